/*
 * Hosts the signed-in account's sections. refreshDrawer builds the drawer's items from the account
 * role. openDestination swaps the chosen section's fragment into landing_container and remembers
 * it in current, so picking the same section again refreshes it instead. On creation it asks for
 * location permission, starts the deal-counter, functionality and config loads, and opens the
 * start section unless the activity is being restored. The section screens call back into it for
 * paged lists of requests, escalations and transactions, each kept to one call per list type by a
 * static in-flight flag that is set before the call and cleared in onComplete. Discount, payment
 * and approval forms go through submit behind the progress dialog.
 */
package com.solralio.partnersapp.app.activity;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.PaymentModeCollectionResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.deal.dealList.fragment.DealListFragment;
import com.solralio.partnersapp.app.util.DocumentService;
import com.solralio.partnersapp.resource.payment.fragment.PaymentGatewayAccountFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionAddDiscountFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionAddPaymentFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionTabListFragment;
import com.solralio.partnersapp.resource.transaction.request.AddDiscountRequest;
import com.solralio.partnersapp.resource.transaction.request.AddPaymentRequest;
import com.solralio.partnersapp.resource.transaction.request.TransactionApprovalRequest;
import com.solralio.partnersapp.resource.transaction.request.TransactionRequest;
import com.solralio.partnersapp.resource.transaction.response.DiscountHeadCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.api.request.MarketPlaceConfig;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.DealCounterManager;
import com.solralio.partnersapp.app.util.LicenseChecker;
import com.solralio.partnersapp.app.util.MarketPlaceConfigLoader;
import com.solralio.partnersapp.app.util.PermissionUtils;
import com.solralio.partnersapp.app.fragment.AgentFragment;
import com.solralio.partnersapp.app.fragment.ProfileFragment;
import com.solralio.partnersapp.app.fragment.UnlockCheckFragment;

import java.util.ArrayList;

import app.adapter.DrawerAdapter;
import app.adapter.DrawerItemListener;

import org.jetbrains.annotations.NotNull;

import apierror.ApiCallback;
import com.solralio.partnersapp.app.fragment.DrawerHost;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationTabListFragment;
import com.solralio.partnersapp.resource.escalation.request.EscalationListRequest;
import com.solralio.partnersapp.resource.escalation.request.MarKEscalationPriorityRequest;
import com.solralio.partnersapp.resource.escalation.response.EscalationResponse;
import com.solralio.partnersapp.resource.help.HelpVideoListFragment;
import com.solralio.partnersapp.resource.notifications.fragment.NotificationListFragment;
import com.solralio.partnersapp.resource.performance.fragment.PerformanceListFragment;
import com.solralio.partnersapp.resource.request_no.dialogs.LeadApprovalConfirmDialog;
import com.solralio.partnersapp.resource.request_no.fragment.LeadRequestTabListFragment;
import com.solralio.partnersapp.resource.request_no.request.LeadResolveRequest;
import com.solralio.partnersapp.resource.request_no.request.LeadToRequestListRequest;
import com.solralio.partnersapp.resource.request_no.response.LeadRequestResponse;

import api.callback.ResultCallback;
import app.base.list.EscalationActionListener;
import app.constants.Constants;
import app.model.Credentials;
import app.navigation.MenuItem2;
import app.remote.api.PaymentApi;
import app.remote.api.TransactionApi;
import app.responses.LogOutAction;
import app.transaction.ui.TransactionListAdapter;
import in.solralio.api.kotlin.exception.APIException;
import kotlinx.coroutines.Deferred;
import menu.AccountRoleProvider;
import message.MessageType;
import model.SearchFilter;
import retrofit2.Response;
import service.DiscountService;
import app.remote.api.DealerApi;
import app.remote.api.EscalationApi;
import app.remote.api.UserApi;
import filter.EscalationFilter;
import ui.FragmentTransactions;

import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.partner.fragment.PartnerListFragment;

/**
 * The screen after login: the sections of the account's role in a navigation drawer, the chosen
 * section in landing_container. It also makes the calls of the lead and escalation lists for them.
 */
public class LandingActivity extends BaseActivity implements DiscountService, DrawerHost, DrawerItemListener {

    /** Request code of the location permission the market-place calls need. */
    private static final int REQUEST_LOCATION = 101;

    /**
     * Set in setupContentView; openDestination closes it, so no section can be opened before
     * setupContentView has run.
     */
    private DrawerLayout drawerLayout;
    /**
     * Registered as a drawer listener so its indicator follows the drawer's slide. onPostCreate
     * syncs it, and onOptionsItemSelected lets it take presses of the home button.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * The section last opened into landing_container. It is null until the first one and is not
     * restored after recreation, so the first pick after a restore replaces the screen rather than
     * refreshing it.
     */
    private MenuItem2.MenuDestination current;
    /**
     * Null until setupContentView finds it; refreshDrawer does nothing while it is null.
     */
    private RecyclerView drawerList;
    /**
     * The items last given to the drawer's adapter. getStartDestination takes the first of them,
     * and refreshDrawer replaces the whole list rather than adding to it.
     */
    private ArrayList<MenuItem2> drawerItems = new ArrayList<>();

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_landing);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The two string ids are the open and close descriptions the toggle gives for
        // accessibility; both use the app name.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            // BaseActivity.onCreate sets the up arrow again after this method returns, from
            // hasNavigationDrawer.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The counters are fetched in the background: the drawer shows the latest whenever it opens.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                refreshDrawer();
            }
        });
        drawerList = findViewById(R.id.left_drawer);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        // Builds the items before getStartDestination reads drawerItems below. Without this the
        // start section would fall back to LOGOUT unless a notification asks for one.
        refreshDrawer();

        // REQUEST_LOCATION marks this request in the permission result; the loads below start
        // straight away either way.
        PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        new DealCounterManager().fetchDealCounters();
        // Asynchronous; on success it rebuilds the drawer once more, with the config in place.
        loadConfig();
        // The functions the account has (escalations, payments) decide some of the drawer's items;
        // the drawer shows them when it next opens.
        AppFunctionalityHelper.fetchAppFunctionality(null);
        // Only on a fresh start. After recreation the fragment manager brings back the section
        // that was shown, and opening one here would replace it.
        if (savedInstanceState == null) {
            openDestination(getStartDestination());
        }
    }

    /** The section shown first: the one a notification asks for, else the drawer's first item. */
    private MenuItem2.MenuDestination getStartDestination() {
        Intent intent = getIntent();
        // An escalation notification takes precedence: an intent carrying both flags opens
        // ESCALATION.
        if (intent.getBooleanExtra(Constants.IntentKey.IS_ESCALATION_NOTIFICATION.getIntentKeys(), false)) {
            return MenuItem2.MenuDestination.ESCALATION;
        }
        if (intent.getBooleanExtra(Constants.IntentKey.IS_REQUEST_CUSTOMER_NO.getIntentKeys(), false)) {
            return MenuItem2.MenuDestination.LEAD_REQUEST_NO;
        }
        // With no items this returns LOGOUT, and openDestination then logs out and finishes the
        // activity.
        return drawerItems.isEmpty() ? MenuItem2.MenuDestination.LOGOUT : drawerItems.get(0).getDestination();
    }

    /**
     * Loads the server's config ("lego"), keeps it for every screen, takes its currency and licence
     * settings and rebuilds the drawer by it.
     */
    private void loadConfig() {
        MarketPlaceConfig config = new MarketPlaceConfig(getString(R.string.lego_config_key), "",
                getString(R.string.client_version), "android", getString(R.string.service_version), false);
        new MarketPlaceConfigLoader(this, config).fetchConfig(new MarketPlaceConfigLoader.ConfigListener() {
            @Override
            public void onSuccess(LegoConfigResponse response, String reason) {
                // Saved before the currency, the licence check and the drawer rebuild, so anything
                // read after this point sees the new config.
                AppSettings.saveLegoConfig(response);
                AppUtils.applyCurrencyFromConfig(response);
                new LicenseChecker().showLicenseError(LandingActivity.this, response);
                // The answer can arrive after the user has left this screen; in that case the
                // drawer is not touched.
                if (!isFinishing()) {
                    refreshDrawer();
                }
            }

            // Failures are dropped here: the drawer stays as refreshDrawer last built it, and
            // nothing is retried.
            @Override
            public void onError(APIException error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity has restored its state, so the indicator matches whether the
        // drawer came back open or closed.
        drawerToggle.syncState();
    }

    @Override
    protected boolean hasNavigationDrawer() {
        // Makes BaseActivity turn the up arrow off for this screen; the drawer toggle handles the
        // home button instead.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button, opens or closes the drawer and returns true; every
        // other item falls through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Opens a drawer section. The section already shown is refreshed instead; a section with no
     * screen says so.
     */
    public void openDestination(MenuItem2.MenuDestination destination) {
        // Closed first, so every path below leaves the drawer shut, including the refresh, logout
        // and no-screen paths.
        drawerLayout.closeDrawers();
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.landing_container);
        // Both checks must hold. If current matches but the shown fragment is not a BaseFragment,
        // the section is rebuilt as if it were new.
        if (destination == current && shown instanceof BaseFragment) {
            ((BaseFragment) shown).supportsRefresh();
            return;
        }
        // Logout is handled before createFragment is asked for a screen. finish follows execute
        // directly, so LOGOUT is never stored in current.
        if (destination == MenuItem2.MenuDestination.LOGOUT) {
            new LogOutAction(null, null).execute();
            finish();
            return;
        }
        Fragment fragment = createFragment(destination);
        // current and the shown screen are left as they were, so the previous section stays in
        // place.
        if (fragment == null) {
            AppUtils.showMessageRes(this, R.string.not_available, MessageType.INFO);
            return;
        }
        // Set only once a screen exists, so a section with no screen never becomes current.
        current = destination;
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.landing_container);
    }

    /** The screen of a drawer section, or null for a section with no screen. */
    private Fragment createFragment(MenuItem2.MenuDestination destination) {
        // Always attached, even when empty, so every section's fragment gets a non-null arguments
        // bundle.
        Bundle args = new Bundle();
        Fragment fragment;
        switch (destination) {
            case AVAILABLE:
            case LOCKED:
            case IN_PROGRESS:
            case TODAY:
            case TOMORROW:
            case HOLD:
            case TO_BE_FAILED:
            case OPEN:
            case PENDING:
            case COMPLETE:
            case FAIL:
                fragment = new DealListFragment();
                // The eleven deal lists share one fragment and differ only by the status string
                // under STATUS. For example, TODAY passes the value of its own getStatus().
                args.putString(Constants.IntentKey.STATUS.getIntentKeys(), destination.getStatus().getValue());
                break;
            case PARTNER:
                fragment = new PartnerListFragment();
                break;
            case TRANSACTION:
                fragment = new TransactionTabListFragment();
                break;
            case PAYMENTS:
                fragment = new PaymentGatewayAccountFragment();
                break;
            case ESCALATION:
                fragment = new EscalationTabListFragment();
                break;
            case LEAD_REQUEST_NO:
                fragment = new LeadRequestTabListFragment();
                break;
            case HELP:
                fragment = new HelpVideoListFragment();
                break;
            case PERFORMANCE:
                fragment = new PerformanceListFragment();
                break;
            case NOTIFICATION:
                fragment = new NotificationListFragment();
                break;
            case AGENT:
                fragment = new AgentFragment();
                break;
            case PROFILE:
                fragment = new ProfileFragment();
                break;
            case UNLOCK_CHECK:
                fragment = new UnlockCheckFragment();
                break;
            default:
                // Any other section gets null, which openDestination turns into the not_available
                // message.
                return null;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /** Results of screens the sections started from this activity go back to the section shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.landing_container);
        // Null before any section has been placed; the result then reaches only the activity
        // itself.
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One page of the customer-number requests to be resolved or resolved; page is the offset.
     * A list type whose page is on its way is not asked again.
     */
    @Override
    public void loadItems(final Constants.ResolutionFilter filter, int pageSize, int page, Credentials credentials,
                          final app.callback.ApiCallback<LeadRequestResponse> listener) {
        // The flag is keyed by filter id and shared by every caller through the static map. It is
        // set before the call and cleared only in onComplete, so a second call for the same list
        // while one is running returns without calling the listener at all.
        if (LeadToRequestListRequest.requestMap.get(filter.getId())) {
            return;
        }
        LeadToRequestListRequest.requestMap.put(filter.getId(), true);
        final LeadToRequestListRequest request = new LeadToRequestListRequest();
        request.setOffset(page);
        request.setPageSize(pageSize);
        // The token of the credentials is sent as the service number; without credentials, null is
        // sent.
        request.setServiceNo(credentials != null ? credentials.getToken() : null);
        new UserModuleService<UserApi, KtBaseCollectionResponse<LeadRequestResponse>>(UserApi.class, this)
                .execute(new apierror.ApiCallback<UserApi, KtBaseCollectionResponse<LeadRequestResponse>>() {
                    @Override
                    public Deferred<Response<KtBaseCollectionResponse<LeadRequestResponse>>> getAPIAsync(UserApi api) {
                        // RESOLVED reads the resolved list and every other filter reads the
                        // to-be-resolved one. Status is never set on this request, so it is sent
                        // as whatever LeadToRequestListRequest holds by default.
                        if (filter == Constants.ResolutionFilter.RESOLVED) {
                            return api.listResolvedRequests(request.getOffset(), request.getPageSize(), request.getStatus(), request.getServiceNo());
                        }
                        return api.listToBeResolvedRequests(request.getOffset(), request.getPageSize(), request.getStatus(), request.getServiceNo());
                    }

                    @Override
                    protected void onSuccess(KtBaseCollectionResponse<LeadRequestResponse> response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    protected void onError(APIException exception) {
                        listener.onError(exception);
                    }

                    @Override
                    public void onComplete() {
                        // Cleared before the listener hears onComplete, so the listener can ask
                        // for the next page from inside that callback.
                        LeadToRequestListRequest.requestMap.put(filter.getId(), false);
                        listener.onComplete();
                    }

                    @Override
                    protected Activity getHostActivity() {
                        return LandingActivity.this;
                    }
                });
    }

    /**
     * One page of the escalations of a list type (sent as the tag), narrowed by the status and
     * service number of the chosen filter; page is the offset. A list type whose page is on its
     * way is not asked again.
     */
    @Override
    public void fetchEscalations(final Constants.ResolutionFilter filter, int pageSize, int page,
                                 EscalationFilter selectedFilter, final app.callback.ApiCallback<EscalationResponse> listener) {
        // The same guard as loadItems but with EscalationListRequest's own map, so a running lead
        // list does not block an escalation list with the same id, or the other way round.
        if (EscalationListRequest.requestMap.get(filter.getId())) {
            return;
        }
        EscalationListRequest.requestMap.put(filter.getId(), true);
        final EscalationListRequest request = new EscalationListRequest();
        // The filter is used twice: its id keys the guard, and its type is sent as the tag the
        // list is asked for.
        request.setTag(filter.getType());
        request.setOffset(page);
        request.setPageSize(pageSize);
        // Without a chosen filter, status and service number keep the request's defaults.
        if (selectedFilter != null) {
            request.setStatus(selectedFilter.getStatus());
            request.setServiceNo(selectedFilter.getServiceNo());
        }
        new UserModuleService<EscalationApi, KtBaseCollectionResponse<EscalationResponse>>(EscalationApi.class, this)
                .execute(new apierror.ApiCallback<EscalationApi, KtBaseCollectionResponse<EscalationResponse>>() {
                    @Override
                    public Deferred<Response<KtBaseCollectionResponse<EscalationResponse>>> getAPIAsync(EscalationApi api) {
                        return api.getEscalations(request.getOffset(), request.getPageSize(), request.getTag(),
                                request.getStatus(), request.getServiceNo());
                    }

                    @Override
                    protected void onSuccess(KtBaseCollectionResponse<EscalationResponse> response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    protected void onError(APIException exception) {
                        listener.onError(exception);
                    }

                    @Override
                    public void onComplete() {
                        // Cleared before the listener's onComplete, as in loadItems.
                        EscalationListRequest.requestMap.put(filter.getId(), false);
                        listener.onComplete();
                    }

                    @Override
                    protected Activity getHostActivity() {
                        return LandingActivity.this;
                    }
                });
    }

    /**
     * Asks for the approval or rejection of a customer-number request and its remark; once the
     * server has taken them the listener hears of it.
     */
    @Override
    public void updateLeadStatus(final int leadRequestId, final EscalationActionListener listener) {
        final LeadApprovalConfirmDialog dialog = new LeadApprovalConfirmDialog();
        dialog.setReasonSelectedListener(new LeadApprovalConfirmDialog.ReasonSelectedListener() {
            @Override
            public void onSubmit(int reasonId, String remark) {
                // The action chosen in the dialog is sent as postComment's action id, and the
                // dialog stays open until that call answers.
                postComment(leadRequestId, reasonId, remark, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // dismissAllowingStateLoss is used because the answer may arrive after the
                        // activity has saved its state, where a plain dismiss would throw.
                        dialog.dismissAllowingStateLoss();
                        listener.onSuccess();
                        // postComment's callback has no onComplete of its own, so the listener's
                        // onComplete is called here, after the result, in both branches.
                        listener.onComplete();
                    }

                    @Override
                    public void onFailure() {
                        // The dialog is not dismissed on failure, so the same choice can be sent
                        // again.
                        listener.onFailure();
                        listener.onComplete();
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), LeadApprovalConfirmDialog.class.getName());
    }

    /**
     * Sends the resolution of a customer-number request: the action chosen (0 reject, 1 approve)
     * and the remark.
     */
    @Override
    public void postComment(int leadRequestId, int actionId, String remark, final ResultCallback resultCallback) {
        final LeadResolveRequest request = new LeadResolveRequest();
        request.setRequestID(leadRequestId);
        request.setActionId(actionId);
        request.setRemark(remark);
        // The boolean in the answer decides the outcome, not just the fact that the call
        // succeeded: a false answer counts as failure.
        new UserModuleService<DealerApi, KtApiBooleanResponse>(DealerApi.class, this)
                .execute(new apierror.ApiCallback<DealerApi, KtApiBooleanResponse>() {
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealerApi api) {
                        return api.requestLeadApproval(request);
                    }

                    @Override
                    protected void onSuccess(KtApiBooleanResponse response) {
                        if (response.getResponseValue()) {
                            AppUtils.showMessageRes(LandingActivity.this, R.string.text_success, MessageType.SUCCESS);
                            resultCallback.onSuccess();
                        } else {
                            // A false answer shows the generic error message before the failure is
                            // reported.
                            AppUtils.showMessageRes(LandingActivity.this, R.string.error_somthing_wrong, MessageType.ERROR);
                            resultCallback.onFailure();
                        }
                    }

                    @Override
                    protected void onError(APIException exception) {
                        // A failed call is reported to the caller without any message from this
                        // method.
                        resultCallback.onFailure();
                    }

                    @Override
                    protected Activity getHostActivity() {
                        return LandingActivity.this;
                    }
                });
    }

    /** Marks an escalation as a priority one. */
    @Override
    public void setEscalationPriority(int escalationId, final EscalationActionListener listener) {
        final MarKEscalationPriorityRequest request = new MarKEscalationPriorityRequest();
        request.setEscalationId(escalationId);
        // The same shape as postComment, except that this callback passes onComplete on to the
        // listener itself.
        new UserModuleService<DealerApi, KtApiBooleanResponse>(DealerApi.class, this)
                .execute(new apierror.ApiCallback<DealerApi, KtApiBooleanResponse>() {
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealerApi api) {
                        return api.markEscalationPriority(request);
                    }

                    @Override
                    protected void onSuccess(KtApiBooleanResponse response) {
                        if (response.getResponseValue()) {
                            AppUtils.showMessageRes(LandingActivity.this, R.string.text_success, MessageType.SUCCESS);
                            listener.onSuccess();
                        } else {
                            AppUtils.showMessageRes(LandingActivity.this, R.string.error_somthing_wrong, MessageType.ERROR);
                            listener.onFailure();
                        }
                    }

                    @Override
                    protected void onError(APIException exception) {
                        listener.onFailure();
                    }

                    @Override
                    public void onComplete() {
                        listener.onComplete();
                    }

                    @Override
                    protected Activity getHostActivity() {
                        return LandingActivity.this;
                    }
                });
    }

    /** Brings the drawer's items and counters up to date. */
    public void refreshDrawer() {
        // Looked up again on every call rather than kept, so the drawer reflects whatever the role
        // gives now.
        AccountRoleProvider role = AccountRoleProvider.forLoggedInAccount(this);
        // With no role or no list yet, both the drawer and drawerItems keep their old contents.
        if (role == null || drawerList == null) {
            return;
        }
        ArrayList<MenuItem2> items = role.getMenuItems();
        role.recycleIcons();
        // A null list becomes an empty one, so getStartDestination can read drawerItems without a
        // null check.
        drawerItems = items != null ? items : new ArrayList<>();
        // A new adapter is made on each refresh. This activity is passed in, and onItemSelected2
        // below opens the picked section.
        drawerList.setAdapter(new DrawerAdapter(role, drawerItems, this));
    }

    @Override
    public void onItemSelected2(MenuItem2.MenuDestination item) {
        openDestination(item);
    }

    /**
     * One request per list at a time: the list asks again each time its loading row is drawn, and
     * TransactionRequest.requestMap marks the lists whose page is on its way.
     */
    @Override
    public <T extends KtBaseApiResponse> void getTransactions(final Constants.ScreenType type, final int pageSize, final int offset,
                                                              final app.callback.ApiCallback<T> callback, SearchFilter filter) {
        if (TransactionRequest.requestMap.get(type.getId())) {
            return;
        }
        TransactionRequest.requestMap.put(type.getId(), true);
        // The filter's text is used as the service number, but only some list types send it.
        final String serviceNo = filter != null ? filter.getText() : null;
        new UserModuleService<TransactionApi, KtBaseCollectionResponse<T>>(TransactionApi.class, this).execute(new ApiCallback<TransactionApi, KtBaseCollectionResponse<T>>() {
            @NotNull
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public Deferred<Response<KtBaseCollectionResponse<T>>> getAPIAsync(TransactionApi api) {
                // Each type calls its own endpoint. The raw Deferred cast lets them all be
                // returned as KtBaseCollectionResponse<T>, so the caller's T must match the
                // endpoint's item type; nothing here checks it.
                switch (type) {
                    case DEALER_CREDIT_INFO:
                        // DEALER_CREDIT_INFO sends its type together with the service number.
                        return (Deferred) api.listTransactionsByTypeAndService(type.getType(), offset, pageSize, serviceNo);
                    case DEALER_PAYMENT:
                        // DEALER_PAYMENT sends no service number, so the filter's text has no
                        // effect on this list.
                        return (Deferred) api.listTransactionsByType(type.getType(), offset, pageSize);
                    case REFUND:
                        // REFUND and COMMISSION_TRANSACTION_LIST have endpoints of their own and
                        // send no type.
                        return (Deferred) api.listRefunds(offset, pageSize, serviceNo);
                    case COMMISSION_TRANSACTION_LIST:
                        return (Deferred) api.listCommissions(offset, pageSize, serviceNo);
                    default:
                        // Every other type is asked for as a credit-info list of that type, with
                        // the service number.
                        return (Deferred) api.listCreditInfos(type.getType(), offset, pageSize, serviceNo);
                }
            }

            @Override
            protected void onSuccess(@NotNull KtBaseCollectionResponse<T> response) {
                callback.onSuccess(response);
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                callback.onError(exception);
            }

            @Override
            protected Activity getHostActivity() {
                return LandingActivity.this;
            }

            @Override
            public void onComplete() {
                // Cleared before the caller's onComplete, as in loadItems.
                TransactionRequest.requestMap.put(type.getId(), false);
                callback.onComplete();
            }
        });
    }

    @Override
    public void addDiscount(Bundle discount, final TransactionAddDiscountFragment.SubmitCallback callback) {
        final AddDiscountRequest request = new AddDiscountRequest();
        request.setPartnerId(discount.getInt("key_partner_id"));
        // The amount arrives as a string and is parsed here, so the form must put a decimal number
        // under key_amount; for example, "250.5" becomes 250.5.
        request.setCredits(Double.parseDouble(discount.getString("key_amount")));
        request.setDiscountHead(discount.getInt("key_discount_head"));
        request.setRemark(discount.getString("key_remark"));
        request.setServiceNumber(discount.getString("key_service_number"));
        // On failure the discount screen hears onCancel. addPayment and approveCredit call their
        // screens back only on success.
        submit(new Submission() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> send(TransactionApi api) {
                return api.addDiscount(request);
            }

            @Override
            public void onDone(boolean done) {
                if (done) {
                    callback.onSuccess();
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void addPayment(Bundle payment, final TransactionAddPaymentFragment.SubmitCallback callback) {
        final AddPaymentRequest request = new AddPaymentRequest();
        request.setPartnerId(payment.getInt("key_partner_id"));
        // Parsed the same way as the discount amount, so key_amount must hold a decimal number.
        request.setAmount(Double.parseDouble(payment.getString("key_amount")));
        request.setTransactionDate(payment.getString("key_transaction_date"));
        // The payment mode id is read as a string under "key_paument_mode", so the form must use
        // exactly that key.
        request.setPaymentModeId(payment.getString("key_paument_mode"));
        // Read under "account_type", without the key_ prefix the other fields use.
        request.setAccountType(payment.getInt("account_type"));
        request.setBankName(payment.getString("key_bank_name"));
        request.setInstrumentNumber(payment.getString("key_instrument_number"));
        request.setInstrumentDate(payment.getString("key_instrument_date"));
        request.setRemark(payment.getString("key_remark"));
        submit(new Submission() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> send(TransactionApi api) {
                return api.addPayment(request);
            }

            @Override
            public void onDone(boolean done) {
                // A failure reaches the user only through submit's message; the payment screen is
                // not called back.
                if (done) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void approveCredit(int transactionId, final TransactionListAdapter.DoneCallback callback) {
        final TransactionApprovalRequest request = new TransactionApprovalRequest();
        request.setTransactionId(transactionId);
        submit(new Submission() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> send(TransactionApi api) {
                return api.approveTransaction(request);
            }

            @Override
            public void onDone(boolean done) {
                if (done) {
                    callback.onDone();
                }
            }
        });
    }

    /** A form the transaction screens send: the call, and what the screen does once it is over. */
    private interface Submission {
        Deferred<Response<KtApiBooleanResponse>> send(TransactionApi api);

        /**
         * done is the server's boolean answer, or false when the call failed.
         */
        void onDone(boolean done);
    }

    /** Sends a form behind the progress dialog; the server's answer is shown either way. */
    private void submit(final Submission submission) {
        // Shown before the call and hidden only in onComplete, so it covers the whole exchange
        // whatever the outcome.
        showProgressDialog();
        new UserModuleService<TransactionApi, KtApiBooleanResponse>(TransactionApi.class, this).execute(new ApiCallback<TransactionApi, KtApiBooleanResponse>() {
            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(TransactionApi api) {
                return submission.send(api);
            }

            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                if (response.getResponseValue()) {
                    AppUtils.showMessageRes(LandingActivity.this, R.string.text_success, MessageType.SUCCESS);
                } else {
                    // On a false answer the server's own message is shown rather than a fixed
                    // string.
                    AppUtils.showMessageText(LandingActivity.this, response.getMessage(), MessageType.ERROR);
                }
                submission.onDone(response.getResponseValue());
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                // A failed call gives onDone(false) with no message from here.
                submission.onDone(false);
            }

            @Override
            protected Activity getHostActivity() {
                return LandingActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void fetchPaymentModes(final TransactionAddPaymentFragment.PaymentModeCallback callback) {
        // Not guarded by a flag and not behind the progress dialog; the whole response is handed
        // to the payment screen unchanged.
        new UserModuleService<PaymentApi, PaymentModeCollectionResponse>(PaymentApi.class, this).execute(new ApiCallback<PaymentApi, PaymentModeCollectionResponse>() {
            @NotNull
            @Override
            public Deferred<Response<PaymentModeCollectionResponse>> getAPIAsync(PaymentApi api) {
                return api.getPaymentModes();
            }

            @Override
            protected void onSuccess(@NotNull PaymentModeCollectionResponse response) {
                callback.onLoaded(response);
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                callback.onError();
            }

            @Override
            protected Activity getHostActivity() {
                return LandingActivity.this;
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    @Override
    public void getDiscountHeads(final TransactionAddDiscountFragment.DiscountHeadsCallback callback) {
        // Like fetchPaymentModes, except that the discount screen's success method is onSuccess2
        // and its error method is onFailure.
        new UserModuleService<TransactionApi, DiscountHeadCollectionResponse>(TransactionApi.class, this).execute(new ApiCallback<TransactionApi, DiscountHeadCollectionResponse>() {
            @NotNull
            @Override
            public Deferred<Response<DiscountHeadCollectionResponse>> getAPIAsync(TransactionApi api) {
                return api.getDiscountHeads();
            }

            @Override
            protected void onSuccess(@NotNull DiscountHeadCollectionResponse response) {
                callback.onSuccess2(response);
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                callback.onFailure();
            }

            @Override
            protected Activity getHostActivity() {
                return LandingActivity.this;
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /** Opens the payment's invoice or receipt in the viewer the device has for it. */
    @Override
    public void downloadInvoice(int paymentId) {
        // The document URL is fetched first and then handed to an app that can view it. Only
        // success is handled here.
        new DocumentService().fetchDocumentUrl(paymentId, new DocumentService.DocumentUrlCallback() {
            @Override
            public void onSuccess(String documentUrl) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(documentUrl)));
            }
        });
    }

    /** Asks the server to make the payment's invoice; status 1 means it is ready to download. */
    @Override
    public void checkInvoiceAvailability(final int paymentId, final TransactionListAdapter.InvoiceCallback callback) {
        new DocumentService().fetchInvoice(paymentId, new DocumentService.InvoiceCallback() {
            @Override
            public void onResult(com.solralio.partnersapp.app.api.response.ViewInvoiceInfResponse result) {
                // A null result counts as not ready. For example, status 0 or a null result gives
                // false and status 1 gives true; paymentId tells the adapter which row the answer
                // is for.
                callback.onInvoiceReady(result != null && result.getStatus() == 1, paymentId);
            }
        });
    }
}
