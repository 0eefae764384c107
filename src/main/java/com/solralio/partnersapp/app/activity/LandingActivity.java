package com.solralio.partnersapp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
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
import app.callback.ApiCallback;
import app.constants.Constants;
import app.model.Credentials;
import app.navigation.MenuItem2;
import app.remote.api.DealerApi;
import app.remote.api.EscalationApi;
import app.remote.api.UserApi;
import app.responses.LogOutAction;
import filter.EscalationFilter;
import in.solralio.api.kotlin.exception.APIException;
import kotlinx.coroutines.Deferred;
import message.MessageType;
import retrofit2.Response;
import ui.FragmentTransactions;

import com.solralio.partnersapp.app.util.AppUtils;

/**
 * The screen after login: the sections of the account's role in a navigation drawer, the chosen
 * section in landing_container. It also makes the calls of the lead and escalation lists for them.
 */
public class LandingActivity extends BaseActivity implements DrawerHost {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private MenuItem2.MenuDestination current;

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_landing);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Opens a drawer section. The section already shown is refreshed instead; a section with no
     * screen says so.
     */
    public void openDestination(MenuItem2.MenuDestination destination) {
        drawerLayout.closeDrawers();
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.landing_container);
        if (destination == current && shown instanceof BaseFragment) {
            ((BaseFragment) shown).supportsRefresh();
            return;
        }
        if (destination == MenuItem2.MenuDestination.LOGOUT) {
            new LogOutAction(null, null).execute();
            finish();
            return;
        }
        Fragment fragment = createFragment(destination);
        if (fragment == null) {
            AppUtils.showMessageRes(this, R.string.not_available, MessageType.INFO);
            return;
        }
        current = destination;
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.landing_container);
    }

    /** The screen of a drawer section, or null for a section with no screen. */
    private Fragment createFragment(MenuItem2.MenuDestination destination) {
        Bundle args = new Bundle();
        Fragment fragment;
        switch (destination) {
            case ESCALATION:
                return new EscalationTabListFragment();
            case LEAD_REQUEST_NO:
                return new LeadRequestTabListFragment();
            case HELP:
                return new HelpVideoListFragment();
            case PERFORMANCE:
                return new PerformanceListFragment();
            case NOTIFICATION:
                return new NotificationListFragment();
            default:
                return null;
        }
    }

    /**
     * The lists start the filter and resolve screens from this activity: their results go on to
     * the section shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.landing_container);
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
                          final ApiCallback<LeadRequestResponse> listener) {
        if (LeadToRequestListRequest.requestMap.get(filter.getId())) {
            return;
        }
        LeadToRequestListRequest.requestMap.put(filter.getId(), true);
        final LeadToRequestListRequest request = new LeadToRequestListRequest();
        request.setOffset(page);
        request.setPageSize(pageSize);
        request.setServiceNo(credentials != null ? credentials.getToken() : null);
        new UserModuleService<UserApi, KtBaseCollectionResponse<LeadRequestResponse>>(UserApi.class, this)
                .execute(new apierror.ApiCallback<UserApi, KtBaseCollectionResponse<LeadRequestResponse>>() {
                    @Override
                    public Deferred<Response<KtBaseCollectionResponse<LeadRequestResponse>>> getAPIAsync(UserApi api) {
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
                                 EscalationFilter selectedFilter, final ApiCallback<EscalationResponse> listener) {
        if (EscalationListRequest.requestMap.get(filter.getId())) {
            return;
        }
        EscalationListRequest.requestMap.put(filter.getId(), true);
        final EscalationListRequest request = new EscalationListRequest();
        request.setTag(filter.getType());
        request.setOffset(page);
        request.setPageSize(pageSize);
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
                postComment(leadRequestId, reasonId, remark, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        dialog.dismissAllowingStateLoss();
                        listener.onSuccess();
                        listener.onComplete();
                    }

                    @Override
                    public void onFailure() {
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
                            AppUtils.showMessageRes(LandingActivity.this, R.string.error_somthing_wrong, MessageType.ERROR);
                            resultCallback.onFailure();
                        }
                    }

                    @Override
                    protected void onError(APIException exception) {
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
    }
}
