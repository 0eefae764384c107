/*
 * Hosts one child screen in the child container: the CHILD_FRAGMENT extra picks a fixed fragment,
 * except for a deal, which is loaded first and then shown through a fragment chosen by the
 * logged-in account's role and the deal's status. As the deal screen's DealActionListener, the
 * activity turns that screen's requests into server calls through UserModuleService. Most of those
 * calls use HostCallback, which reports errors here and hides the progress dialog when the call
 * ends, and most successful actions end by reloading the deal, which rebuilds the screen from
 * scratch. Pages pushed with showPage go on the back stack. The deal, its id and a static map of
 * checked doorstep OTPs are shared by every action, and actions that read the deal do nothing
 * until a load has set it.
 */
package com.solralio.partnersapp.app.activity;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.DoorStepOtpRequest;
import com.solralio.partnersapp.app.api.request.LogExtraAmountRequest;
import com.solralio.partnersapp.app.api.request.SubmitExcessAmountRequest;
import com.solralio.partnersapp.app.api.request.UpdateDealStatusRequest;
import com.solralio.partnersapp.app.api.request.OtpOnCallRequest;
import com.solralio.partnersapp.app.api.request.ValidateOtpRequest;
import com.solralio.partnersapp.app.api.response.AllotedExtraAmountResponse;
import com.solralio.partnersapp.app.api.response.FailReasonResponse;
import com.solralio.partnersapp.app.api.response.OtpOnCallResponse;
import com.solralio.partnersapp.app.api.response.OtpSendResponse;
import com.solralio.partnersapp.app.api.response.SubmiitExtraAmountResponse;
import com.solralio.partnersapp.app.api.response.ValidateOtpResponse;
import com.solralio.partnersapp.app.fragment.AgentEditFragment;
import com.solralio.partnersapp.app.fragment.AgentListFragment;
import com.solralio.partnersapp.app.fragment.DealerListFragment;
import com.solralio.partnersapp.app.fragment.QuoteCompareFragment;
import com.solralio.partnersapp.app.fragment.QuoteFragment;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.deal.dealList.fragment.DealBulkAcceptFragment;
import com.solralio.partnersapp.resource.partner.fragment.AgentDetailFragment;
import com.solralio.partnersapp.resource.partner.fragment.PartnerAddFragment;
import com.solralio.partnersapp.resource.partner.fragment.PartnerDetailFragment;
import com.solralio.partnersapp.resource.payment.fragment.PaymentAccountFragment;
import com.solralio.partnersapp.resource.payment.fragment.PaymentConfirmationFragment;
import com.solralio.partnersapp.resource.transaction.fragment.TransactionAddPaymentFragment;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationMarkFragment;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationPricingMarkFragment;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationResolveFragment;
import com.solralio.partnersapp.resource.performance.fragment.PerformanceDetailFragment;
import com.solralio.partnersapp.resource.rating.fragment.RatingListFragment;
import com.solralio.partnersapp.app.fragment.DealDetailsFragment;
import com.solralio.partnersapp.app.fragment.ReachedOtpDialogFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.DealCounterManager;
import com.solralio.partnersapp.app.util.DocumentService;
import com.solralio.partnersapp.app.api.request.UpdateDealStatusRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.CallFeedbackDialogFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.RescheduleReasonDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.response.CallFeedbackInfoCollectionResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.PickupSlotCollectionResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.ScheduleReasonResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments.RequoteDetailFragment;
import com.solralio.partnersapp.resource.requote.request.QuoteStatusRequest;
import com.solralio.partnersapp.resource.deal.CaptureImage;
import com.solralio.partnersapp.resource.deal.ConfirmDealCompletePaymentStatusFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.DealCompleteViaBankFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.WalletPaymentOTPVerifyScreen;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.DealExtraAmountConfirmationDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.DealFailureDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.request.ChangePaymentTypeRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.DealCompleteCashOTPRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.PaymentBankOTPRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.PaymentChangeToCashOTPRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.AssignToLogisticsRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.DoMyselfRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceApproveRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceMayBeRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceRejectRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.RescheduleApproveRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.OTPGenerateResponse;
import com.solralio.partnersapp.resource.escalation.request.EscalationMarkRequest;
import com.solralio.partnersapp.resource.requote.response.QuoteResponse;
import com.solralio.partnersapp.resource.requote.ui.CalculatorActivityV2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import apierror.ApiCallback;
import app.constants.Constants;
import app.contracts.DealActionListener;
import app.contracts.OtpGenerateCallback;
import app.deal.model.OtpValidationRecord;
import app.melvirio.MelviRioDialog;
import app.remote.api.AssignAgentService;
import app.remote.api.DealApi;
import app.remote.api.EscalationApi;
import app.remote.api.FeedbackApi;
import app.remote.api.OtpApi;
import app.remote.api.QuoteApi;
import app.remote.api.PaymentApi;
import in.solralio.api.kotlin.exception.APIException;
import in.solralio.api.kotlin.response.APIResponse;
import kotlinx.coroutines.Deferred;
import menu.AccountRoleProvider;
import org.joda.time.DateTime;
import message.MessageType;
import retrofit2.Response;
import ui.FragmentTransactions;

/**
 * Hosts one screen opened from another: the CHILD_FRAGMENT extra names it, the other extras are
 * its arguments, and its result goes back to the screen that opened it. For a deal it loads the
 * deal and shows the screen of the account's role for the deal's status, and carries out the
 * actions that screen asks for.
 */
public class ChildActivity extends BaseActivity implements DealActionListener, RescheduleListener {

    /** How long a customer's doorstep OTP, once checked, stands for the deal. */
    private static final long OTP_VALID_MILLIS = 30 * 60 * 1000L;
    /**
     * Maps a deal id to the time its doorstep OTP last passed validation. The map is static, so it
     * outlives this activity and is seen by every ChildActivity in the process. Only
     * submitOtpValidation writes to it, and a later success for the same deal replaces the record,
     * which restarts the half-hour window.
     */
    private static final Map<Integer, OtpValidationRecord> validatedOtps = new HashMap<>();

    /**
     * Bound to the main looper, so the delayed requote check posted by onRequotePending runs on
     * the UI thread; onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first load succeeds. It is not saved with the instance state, so after
     * recreation it stays null until a refresh, and every action guarded on it does nothing until
     * then.
     */
    private DealResponse deal;
    /**
     * Set by every load and by showDealDetails, and saved in saveState; most actions build their
     * requests from this field rather than from a parameter.
     */
    private int dealId;
    /**
     * Only stored and returned here, for the fragment that takes the picture.
     */
    private String currentPath;

    /** Whether the customer's doorstep OTP of the deal was checked within the last half hour. */
    public static boolean wasOtpValidRecently(int dealId) {
        // The window is strict: with OTP_VALID_MILLIS at 1,800,000 ms, a record 29 minutes old
        // (1,740,000 ms) counts, and one exactly 30 minutes old does not. A deal with no record
        // gives false.
        OtpValidationRecord record = validatedOtps.get(dealId);
        return record != null && System.currentTimeMillis() - record.getOtpveVerifyTimemillis() < OTP_VALID_MILLIS;
    }

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        // The layout goes first so the child container exists before any fragment is put into it.
        setContentView(R.layout.activity_child);
        // After recreation the shown fragment is not rebuilt here and nothing is loaded; only
        // dealId is read back.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            return;
        }
        // An intent without extras gives an empty bundle, so the lookups below find null or 0
        // instead of failing on a null bundle.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Constants.ChildFragmentType type = Constants.ChildFragmentType.searchById(
                extras.getString(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));
        // A deal takes the screen its status calls for, chosen in showDealDetails after the load.
        // The spinner is shown while it loads.
        if (type == Constants.ChildFragmentType.DEAL_FRAGMENT) {
            // The deal's screen depends on its status, so it comes once the deal is loaded.
            refreshDealDetail(extras.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys()), true, false, false, false);
            return;
        }
        // A type that createFragment does not map closes the activity rather than leaving an empty
        // container.
        Fragment fragment = createFragment(type, extras);
        if (fragment == null) {
            finish();
            return;
        }
        // The whole intent extras bundle becomes the screen's arguments, so the screen reads the
        // same keys the caller put on the intent.
        fragment.setArguments(extras);
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.child_container);
    }

    /** The screen a CHILD_FRAGMENT type names, or null for a type with no screen. */
    private Fragment createFragment(Constants.ChildFragmentType type, Bundle extras) {
        // DEAL_FRAGMENT falls to the default here, because setupContentView handles it before
        // calling this method.
        switch (type) {
            case PARTNER_DETAIL_FRAGMENT:
                return new PartnerDetailFragment();
            case PARTNER_CREATE_FRAGMENT:
                return new PartnerAddFragment();
            case ADD_PAYMENT_FRAGMENT:
                // A payment method row sends the account and method: the wallet top-up; the
                // transaction list sends neither: a payment booked for a dealer.
                return extras.containsKey("key_method") ? new PaymentAccountFragment() : new TransactionAddPaymentFragment();
            case PAYMENT_CONFIRMATION_FRAGMENT:
                return new PaymentConfirmationFragment();
            case ESCALATION_RESOLVE_FRAGMENT:
                return new EscalationResolveFragment();
            case PERFORMANCE_DETAIL_FRAGMENT:
                return new PerformanceDetailFragment();
            case FULL_RATING:
                return new RatingListFragment();
            case AGENT_MODIFY_FRAGMENT:
                return new AgentEditFragment();
            case AGENT_LIST_FRAGMENT:
                return new AgentListFragment();
            case DEAL_BULK_ACCEPT:
                return new DealBulkAcceptFragment();
            case AGENT_DETAIL_FRAGMENT:
                return new AgentDetailFragment();
            default:
                return null;
        }
    }

    /** Results of screens the shown screen started through this activity go to that screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class sees every result first; only after that is the result routed below.
        super.onActivityResult(requestCode, resultCode, data);
        // The calculator's result is handled here and never forwarded to the shown fragment. A
        // cancel, or a result without the JSON extra, does nothing.
        if (requestCode == Constants.RequestCode.CALCULATOR.getRequestCode()) {
            // The calculator answers with the requote's summary as JSON.
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("key_requote_detail") != null) {
                // The JSON is parsed with Gson into a QuoteResponse and opened as the quote page
                // over the deal screen.
                showQuote(new Gson().fromJson(data.getStringExtra("key_requote_detail"), QuoteResponse.class));
            }
            return;
        }
        // Any other result goes to whichever fragment is in the container at the time. It goes
        // nowhere when the container is empty.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.child_container);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Back asks the screen first: a screen that wants to confirm leaving keeps it. */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.child_container);
        // A BaseFragment whose supportsRefresh() returns false swallows the press. Any other
        // fragment, or none, lets the default back run, which pops a page pushed by showPage
        // before it finishes the activity.
        if (shown instanceof BaseFragment && !((BaseFragment) shown).supportsRefresh()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed, so the same rule decides whether
            // it leaves.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending message, which drops a requote check that
        // onRequotePending posted and that has not run yet.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The path of the picture being taken for the screen shown. */
    public void setCurrentPath(String path) {
        currentPath = path;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /** An action whose screen is not in the app yet. */
    private void showNotAvailable() {
        // Used by the default branches of launchFragment and openPage, and when no role fragment
        // exists for a deal's status.
        AppUtils.showMessageRes(this, R.string.not_available, MessageType.INFO);
    }

    // ---- the deal ----

    @Override
    public void refreshDealDetail(int dealId, boolean showLoading, boolean isPaymentPage,
                                  boolean reQuoteAllowedByManualQuestion, boolean proceedWithoutRequote) {
        // The id is stored before the call, so refresh() and the actions use the new deal even
        // while it is still loading.
        this.dealId = dealId;
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // The notification id is read from the launching intent on every reload, so each reload
        // sends the same one. Zero, the default when the key is missing, is sent as null.
        int notificationId = extras.getInt(Constants.IntentKey.NOTIFICATION_ID.getIntentKeys(), 0);
        // Polling after a requote passes false, so that reload runs without the spinner;
        // HostCallback still hides the dialog when the call ends.
        if (showLoading) {
            showProgressDialog();
        }
        new UserModuleService<DealApi, DealResponse>(DealApi.class, this).execute(new HostCallback<DealApi, DealResponse>() {
            @Override
            public Deferred<Response<DealResponse>> getAPIAsync(DealApi api) {
                return api.getDealDetails(dealId, notificationId > 0 ? notificationId : null, isPaymentPage);
            }

            @Override
            public String getScenario() {
                return DealResponse.SCENARIO_DETAILS;
            }

            @Override
            protected void onSuccess(DealResponse response) {
                // These two flags do not come from the server. They are copied from the caller
                // onto the response so the deal fragment can read them from the deal it is given.
                response.setReQuoteAllowdByManualQuestion(reQuoteAllowedByManualQuestion);
                response.setProceedWithoutRequote(proceedWithoutRequote);
                showDealDetails(dealId, response);
            }

            @Override
            protected void onApiError(APIException ex) {
                // The message comes from the error handler; with no deal shown there is nothing
                // left on this screen.
                if (deal == null) {
                    finish();
                }
            }
        });
    }

    @Override
    public void showDealDetails(int dealId, DealResponse dealResponse) {
        // A response that arrives after finish() has been called is dropped, so no fragment
        // transaction runs on a closing activity.
        if (isFinishing()) {
            return;
        }
        this.dealId = dealId;
        this.deal = dealResponse;
        // The role of the logged-in account picks the fragment class for the deal's status. A
        // missing role, or a status that role has no screen for, shows the not-available message
        // and closes the activity.
        AccountRoleProvider role = AccountRoleProvider.forLoggedInAccount(this);
        DealDetailsFragment fragment = role != null ? role.createFragment(dealResponse.getStatus()) : null;
        if (fragment == null) {
            showNotAvailable();
            finish();
            return;
        }
        fragment.setDeal(dealResponse);
        // A new Bundle copies the extras' entries, so the fragment's argument map is separate from
        // the intent's. Every deal screen gets the same extras as the first one.
        fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
        // With a null name and the inclusive flag, every page pushed over the previous deal screen
        // is popped, so the reloaded screen becomes the root.
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The commit allows state loss because the load can finish after the state was saved. A
        // replacement made then may not survive recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.child_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void refresh() {
        // Reloads with every flag false and without the payment page, so flags passed by an
        // earlier call are not kept.
        refreshDealDetail(dealId, true, false, false, false);
    }

    /** A small call on the deal that answers yes or no; yes reloads the deal and the counters. */
    private void runDealAction(final DealActionCall call) {
        // The spinner shown here is hidden by HostCallback's onComplete.
        showProgressDialog();
        new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, this).execute(new HostCallback<DealApi, KtApiBooleanResponse>() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi api) {
                return call.start(api);
            }

            @Override
            protected void onSuccess(KtApiBooleanResponse response) {
                // True fetches the deal counters and reloads the deal. False shows the server's
                // message, or the generic status error when the server sent none, and the screen
                // is left as it was.
                if (response.getResponseValue()) {
                    new DealCounterManager().fetchDealCounters();
                    refreshDealDetail(dealId, true, false, false, false);
                } else {
                    AppUtils.showMessageText(ChildActivity.this, response.getMessage() != null ? response.getMessage()
                            : getString(R.string.ERROR_UPDATING_STATUS), MessageType.ERROR);
                }
            }
        });
    }

    /**
     * Lets each caller name the DealApi method and its request in a lambda while runDealAction
     * handles the response the same way for all of them.
     */
    private interface DealActionCall {
        Deferred<Response<KtApiBooleanResponse>> start(DealApi api);
    }

    /** A call made from this screen: its errors show here, and its end hides the progress dialog. */
    private abstract class HostCallback<A, R extends APIResponse> extends ApiCallback<A, R> {
        @Override
        protected Activity getActivity() {
            // API errors are reported against this activity.
            return ChildActivity.this;
        }

        @Override
        public void onComplete() {
            // Hides the dialog opened by showProgressDialog before the call; a call that never
            // showed it just hides nothing.
            hideProgressDialog();
        }
    }

    @Override
    public void launchFragment(Constants.TransactionStatus transactionStatus, Bundle bundle) {
        // Only COMPLETE_USING_PAYMENT_MODE reads the bundle. ASSIGN_TO_LOGISTICS, DO_MYSELF and
        // the invoice decisions are sent straight away (the invoice decisions after a remark is
        // typed); the other known statuses open a dialog or a page first. NA does nothing, and any
        // unmapped status shows the not-available message.
        switch (transactionStatus) {
            case ASSIGN_TO_LOGISTICS: {
                AssignToLogisticsRequest request = new AssignToLogisticsRequest();
                request.setDealId(dealId);
                // The request is captured by the lambda and sent when runDealAction starts the
                // call.
                runDealAction(api -> api.assignToLogistics(request));
                break;
            }
            case DO_MYSELF: {
                DoMyselfRequest request = new DoMyselfRequest();
                request.setDealId(dealId);
                runDealAction(api -> api.doMyself(request));
                break;
            }
            case INVOICE_APPROVE:
            case INVOICE_REJECT:
            case INVOICE_MAY_BE:
                askInvoiceRemark(transactionStatus);
                break;
            case SUBMIT_CALL_FEEDBACK:
                showCallFeedback();
                break;
            case SCHEDULED:
                showReschedule();
                break;
            case COMPLETE:
            case COMPLETE_MOBILE:
                askFinalPrice();
                break;
            case COMPLETE_USING_PAYMENT_MODE:
                completeDeal(bundle);
                break;
            case CHANGE_PAYMENT_MODE:
                changePaymentMode();
                break;
            case FAIL:
                askFailureReason();
                break;
            case NA:
                break;
            default:
                showNotAvailable();
        }
    }

    /** The dealer's decision on the deal's invoice goes to the server with his remark. */
    private void askInvoiceRemark(final Constants.TransactionStatus decision) {
        // A new EditText is made for each dialog, so a remark typed earlier never carries over.
        final EditText remarkView = new EditText(this);
        remarkView.setHint(R.string.text_remark);
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_remark)
                .setView(remarkView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The remark is trimmed and may be empty; an empty string is sent as it is.
                    String remark = remarkView.getText().toString().trim();
                    // Only INVOICE_APPROVE, INVOICE_REJECT and INVOICE_MAY_BE reach this method,
                    // so the final else is the maybe decision. Cancel sends nothing.
                    if (decision == Constants.TransactionStatus.INVOICE_APPROVE) {
                        InvoiceApproveRequest request = new InvoiceApproveRequest();
                        request.setDealId(dealId);
                        request.setRemark(remark);
                        runDealAction(api -> api.approveInvoice(request));
                    } else if (decision == Constants.TransactionStatus.INVOICE_REJECT) {
                        InvoiceRejectRequest request = new InvoiceRejectRequest();
                        request.setDealId(dealId);
                        request.setRemark(remark);
                        runDealAction(api -> api.rejectInvoice(request));
                    } else {
                        InvoiceMayBeRequest request = new InvoiceMayBeRequest();
                        request.setDealId(dealId);
                        request.setRemark(remark);
                        runDealAction(api -> api.markInvoiceMayBe(request));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void openPage(Constants.PageType selectedPageType, Bundle arguments) {
        // Each page is pushed over the deal screen with the caller's arguments; back returns to
        // the deal screen.
        switch (selectedPageType) {
            case AGENT_LIST_FRAGMENT:
                showPage(new AgentListFragment(), arguments);
                break;
            case DEALER_LIST_FRAGMENT:
                showPage(new DealerListFragment(), arguments);
                break;
            case QUOTE_COMPARE_FRAGMENT:
                showPage(new QuoteCompareFragment(), arguments);
                break;
            case ESCALATION:
                showPage(new EscalationMarkFragment(), arguments);
                break;
            case ESCALATION_PRICING:
                showPage(new EscalationPricingMarkFragment(), arguments);
                break;
            case COMPLETE_VIA_PAYMENT:
                showPage(new DealCompleteViaBankFragment(), arguments);
                break;
            case WALLET_PAYMENT_OTP_VERIFICATION:
                showPage(new WalletPaymentOTPVerifyScreen(), arguments);
                break;
            case CONFIRM_DEAL_PAYMENT_STATUS:
                // The payment's status replaces the pages of the completed deal.
                getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Null arguments keep the ones newInstance set on the page. The service number is
                // null when no deal is loaded.
                showPage(ConfirmDealCompletePaymentStatusFragment.newInstance(dealId, deal != null ? deal.getServiceNo() : null), null);
                break;
            default:
                showNotAvailable();
        }
    }

    /** A page of the deal over the one shown; back returns to it. */
    private void showPage(Fragment page, @Nullable Bundle arguments) {
        // Given arguments always replace the page's own. Null keeps arguments a factory method
        // set, and a page with none gets an empty bundle so getArguments() is never null
        // afterwards.
        if (arguments != null || page.getArguments() == null) {
            page.setArguments(arguments != null ? arguments : new Bundle());
        }
        // The tag is the page's class name. The transaction goes on the back stack so back pops
        // it, and it allows state loss because pages are often opened from async callbacks.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.child_container, page, page.getClass().getName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void unassignAgent(int dealId) {
        // The request uses the dealId parameter, but runDealAction reloads the deal held in the
        // field.
        runDealAction(api -> api.unassignAgent(dealId));
    }

    @Override
    public void approveReschedule() {
        // This goes through AssignAgentService, not DealApi, and only a true response reloads the
        // deal. A false one is dropped without a message.
        RescheduleApproveRequest request = new RescheduleApproveRequest();
        request.setDealId(dealId);
        showProgressDialog();
        new UserModuleService<AssignAgentService, KtApiBooleanResponse>(AssignAgentService.class, this)
                .execute(new HostCallback<AssignAgentService, KtApiBooleanResponse>() {
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(AssignAgentService api) {
                        return api.approveReschedule(request);
                    }

                    @Override
                    protected void onSuccess(KtApiBooleanResponse response) {
                        if (response.getResponseValue()) {
                            refreshDealDetail(dealId, true, false, false, false);
                        }
                    }
                });
    }

    @Override
    public void onPriceClicked() {
        // With no deal loaded there is no price to show, so the tap does nothing.
        if (deal == null) {
            return;
        }
        MelviRioDialog dialog = new MelviRioDialog(this, deal);
        dialog.show();
        dialog.populateRows();
    }

    @Override
    public void onRequotePending(int seconds) {
        // The requote waits for the customer's answer: the deal is looked at again after a while.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                refreshDealDetail(dealId, false, false, false, false);
            }
        }, seconds * 1000L);
    }

    // ---- the customer's doorstep OTP ----

    @Override
    public void requestOtpForDeal(int dealId, DealResponse deal) {
        // The reply goes to ReachedOtpDialogFragment.activeInstance, a static field. When no such
        // dialog is open, the reply is dropped.
        DoorStepOtpRequest request = new DoorStepOtpRequest();
        request.setDealId(dealId);
        showProgressDialog();
        new UserModuleService<DealApi, OtpSendResponse>(DealApi.class, this).execute(new HostCallback<DealApi, OtpSendResponse>() {
            @Override
            public Deferred<Response<OtpSendResponse>> getAPIAsync(DealApi api) {
                return api.sendPickupLeadOtp(request);
            }

            @Override
            protected void onSuccess(OtpSendResponse response) {
                if (ReachedOtpDialogFragment.activeInstance != null) {
                    ReachedOtpDialogFragment.activeInstance.onOtpSent(response);
                }
            }
        });
    }

    @Override
    public void requestOtpOnCall(Integer dealId) {
        // The OTP is requested as a phone call through OtpApi; its reply goes to the same static
        // dialog instance.
        OtpOnCallRequest request = new OtpOnCallRequest(dealId);
        showProgressDialog();
        new UserModuleService<OtpApi, OtpOnCallResponse>(OtpApi.class, this).execute(new HostCallback<OtpApi, OtpOnCallResponse>() {
            @Override
            public Deferred<Response<OtpOnCallResponse>> getAPIAsync(OtpApi api) {
                return api.requestOtpCall(request);
            }

            @Override
            protected void onSuccess(OtpOnCallResponse response) {
                if (ReachedOtpDialogFragment.activeInstance != null) {
                    ReachedOtpDialogFragment.activeInstance.onOtpCallSent(response);
                }
            }
        });
    }

    @Override
    public void submitOtpValidation(int dealId, String otp, String requestId) {
        // The request id from the earlier send is sent with the OTP, so the server can match them.
        ValidateOtpRequest request = new ValidateOtpRequest();
        request.setDealId(dealId);
        request.setOtp(otp);
        request.setOtpRequestId(requestId);
        showProgressDialog();
        new UserModuleService<DealApi, ValidateOtpResponse>(DealApi.class, this).execute(new HostCallback<DealApi, ValidateOtpResponse>() {
            @Override
            public Deferred<Response<ValidateOtpResponse>> getAPIAsync(DealApi api) {
                return api.validateOtp(request);
            }

            @Override
            protected void onSuccess(ValidateOtpResponse response) {
                // A success is recorded, with the current time, before the dialog is told, so
                // wasOtpValidRecently is already true when the dialog reacts. A failure adds
                // nothing and leaves an earlier record in place.
                if (response.isSuccess()) {
                    validatedOtps.put(dealId, new OtpValidationRecord(dealId, System.currentTimeMillis()));
                }
                if (ReachedOtpDialogFragment.activeInstance != null) {
                    ReachedOtpDialogFragment.activeInstance.onOtpValidated(response);
                }
            }
        });
    }

    // ---- completing and failing the deal ----

    /**
     * The deal is completed: the price the device is bought at comes first (any amount above the
     * quote is the extra), then its payment.
     */
    private void askFinalPrice() {
        // Without a loaded deal there is no quote or limit to offer, so nothing opens.
        if (deal == null) {
            return;
        }
        // The dialog gets the quoted price, the requote flag, the COMPLETE status, the maximum
        // purchase price and the store pickup flag, and checks the amount against them itself.
        final DealExtraAmountConfirmationDialog dialog = DealExtraAmountConfirmationDialog.newInstance(deal.getQuotedPrice(),
                deal.isReQuote(), Constants.TransactionStatus.COMPLETE, deal.getMaxPurchasePrice(), deal.isStorePickup());
        // Submitting logs the extra and moves on to payment. A refresh asks for the admin's
        // allotted extra, and a request asks the admin to allow an amount. The answers to the last
        // two reach the dialog through its companion's static listener, not through this dialog
        // object.
        dialog.setCallback(new DealExtraAmountConfirmationDialog.AmountListener() {
            @Override
            public void onSubmitAmount(int extraAmount) {
                logExtraAmount(dialog, extraAmount);
            }

            @Override
            public void onRefreshRequested() {
                fetchAllotedExtraAmount();
            }

            @Override
            public void onRequestAdmin(int extraAmount) {
                requestExtraAmount(extraAmount);
            }
        });
        FragmentTransactions.addFragment(getSupportFragmentManager(), dialog);
    }

    /** The extra goes on the deal's record; then the payment page opens. */
    private void logExtraAmount(final DealExtraAmountConfirmationDialog dialog, final int extraAmount) {
        // The extra goes on the deal's record through its own call before any payment page opens.
        LogExtraAmountRequest request = new LogExtraAmountRequest();
        request.setDealId(dealId);
        request.setAmount(extraAmount);
        showProgressDialog();
        new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, this).execute(new HostCallback<DealApi, KtApiBooleanResponse>() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi api) {
                return api.logExtraAmount(request);
            }

            @Override
            protected void onSuccess(KtApiBooleanResponse response) {
                // On false the dialog stays open with the server's message, so the amount can be
                // changed and sent again.
                if (!response.getResponseValue()) {
                    AppUtils.showMessageText(ChildActivity.this, response.getMessage(), MessageType.ERROR);
                    return;
                }
                // The dialog is dismissed only after the server accepted the extra. The payment
                // page then gets the deal's payment data plus EXTRA_AMOUNT, which completeDeal
                // later reads back.
                dialog.dismissAllowingStateLoss();
                Bundle arguments = paymentArguments();
                arguments.putInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), extraAmount);
                openPage(Constants.PageType.COMPLETE_VIA_PAYMENT, arguments);
            }
        });
    }

    /** The admin's answer to the extra asked for, for the extra-amount dialog. */
    private void fetchAllotedExtraAmount() {
        // A plain ApiCallback with no onComplete override: this refresh runs without the spinner
        // and never hides one.
        new UserModuleService<DealApi, AllotedExtraAmountResponse>(DealApi.class, this).execute(new ApiCallback<DealApi, AllotedExtraAmountResponse>() {
            @Override
            public Deferred<Response<AllotedExtraAmountResponse>> getAPIAsync(DealApi api) {
                return api.getExcessAmount(dealId);
            }

            @Override
            protected void onSuccess(AllotedExtraAmountResponse response) {
                // The response reaches the open extra-amount dialog through its companion's static
                // listener.
                DealExtraAmountConfirmationDialog.Companion.getListener().onAllotedExtraAmount(response);
            }

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }
        });
    }

    /** Asks the admin to allow an extra above the quote. */
    private void requestExtraAmount(int extraAmount) {
        SubmitExcessAmountRequest request = new SubmitExcessAmountRequest();
        request.setDealId(dealId);
        request.setExtraAmount(extraAmount);
        // Shown here and hidden by HostCallback when the request ends.
        showProgressDialog();
        new UserModuleService<DealApi, SubmiitExtraAmountResponse>(DealApi.class, this).execute(new HostCallback<DealApi, SubmiitExtraAmountResponse>() {
            @Override
            public Deferred<Response<SubmiitExtraAmountResponse>> getAPIAsync(DealApi api) {
                return api.submitExcessAmount(request);
            }

            @Override
            protected void onSuccess(SubmiitExtraAmountResponse response) {
                // The admin request's answer goes to the same static listener.
                DealExtraAmountConfirmationDialog.Companion.getListener().onSubmitResponse(response);
            }
        });
    }

    /** What the payment pages read of the deal. */
    private Bundle paymentArguments() {
        // Reads the deal without a null check, so callers must have a loaded deal; askFinalPrice
        // and handleCashPayment check for one before this runs.
        Bundle arguments = new Bundle();
        arguments.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        // The id is stored under DEAL_ID and under "key_deal_id", so a payment page reading either
        // key finds it.
        arguments.putInt("key_deal_id", dealId);
        arguments.putString(Constants.IntentKey.DEAL_SERVICE_NO.getIntentKeys(), deal.getServiceNo());
        arguments.putString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), deal.getPaymentMode().getValue());
        // The bank name and account number are added only when present, so a page can treat a
        // missing key as none.
        if (deal.getBankName() != null) {
            arguments.putString(Constants.IntentKey.BANK_NAME.getIntentKeys(), deal.getBankName());
        }
        if (deal.getAccountNo() != null) {
            arguments.putString(Constants.IntentKey.ACCOUNT_NUMBER.getIntentKeys(), deal.getAccountNo());
        }
        arguments.putBoolean(Constants.IntentKey.IS_UNIQUE_OTP_EXISTS.getIntentKeys(), deal.isOtpUniqueCodeExists());
        arguments.putBoolean(Constants.IntentKey.IS_BARCODE_ENABLE.getIntentKeys(), deal.isBarcodeEnable());
        return arguments;
    }

    /**
     * Sends the customer the OTP that confirms the payment: for a bank, wallet or voucher payment,
     * for a change to cash, or for a cash deal.
     */
    @Override
    public void generateOtp(Constants.PaymentType paymentType, OtpGenerateCallback optGenerateCallback, double origin) {
        // Origin is sent as the request's extra amount. BANK_PAYMENT and VOUCHER_PAYMENT share one
        // request. Any other PaymentType matches no case: no call is made, and the callback hears
        // nothing.
        switch (paymentType) {
            case BANK_PAYMENT:
            case VOUCHER_PAYMENT: {
                PaymentBankOTPRequest request = new PaymentBankOTPRequest();
                request.setDealId(dealId);
                request.setExtraAmount(origin);
                requestPaymentOtp(PaymentApi.class, api -> api.requestBankPaymentOtp(request), optGenerateCallback);
                break;
            }
            case CASH_PAYMENT: {
                PaymentChangeToCashOTPRequest request = new PaymentChangeToCashOTPRequest();
                request.setDealId(dealId);
                request.setExtraAmount(origin);
                requestPaymentOtp(PaymentApi.class, api -> api.requestCashPaymentOtp(request), optGenerateCallback);
                break;
            }
            case COMPLETE_CASH_DEAL: {
                DealCompleteCashOTPRequest request = new DealCompleteCashOTPRequest();
                request.setDealId(dealId);
                // The cash-deal request takes an int, so the amount is cut, not rounded: 150.75 is
                // sent as 150.
                request.setExtraAmount((int) origin);
                requestPaymentOtp(OtpApi.class, api -> api.generateCompleteLeadOtp(request), optGenerateCallback);
                break;
            }
        }
    }

    /**
     * Lets generateOtp pick the API class and method per payment type while requestPaymentOtp
     * handles the reply for all of them.
     */
    private interface OtpCall<A> {
        Deferred<Response<OTPGenerateResponse>> start(A api);
    }

    private <A> void requestPaymentOtp(Class<A> apiClass, final OtpCall<A> call, final OtpGenerateCallback callback) {
        showProgressDialog();
        // A plain ApiCallback instead of HostCallback, because the caller's callback must also
        // hear the error and the end of the call.
        new UserModuleService<A, OTPGenerateResponse>(apiClass, this).execute(new ApiCallback<A, OTPGenerateResponse>() {
            @Override
            public Deferred<Response<OTPGenerateResponse>> getAPIAsync(A api) {
                return call.start(api);
            }

            @Override
            protected void onSuccess(OTPGenerateResponse response) {
                // On false the server's message is shown, but the response still goes to the
                // callback, which decides by getResponseValue whether to move on.
                if (!response.getResponseValue()) {
                    AppUtils.showMessageText(ChildActivity.this, response.getMessage(), MessageType.ERROR);
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            protected void onApiError(APIException ex) {
                // Only API errors reach the callback's onError.
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                // The spinner is hidden before the callback's onComplete, so the callback does not
                // need to hide it.
                hideProgressDialog();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * A device whose diagnostics ended is paid in cash against its barcode: the customer gets the
     * cash deal's OTP, and the OTP page asks for it with the barcode.
     */
    @Override
    public void handleCashPayment(Bundle arguments) {
        // Without a loaded deal there is nothing to pay for.
        if (deal == null) {
            return;
        }
        // The deal's payment data goes in first and the caller's arguments override it. COD and
        // the barcode flag are put after putAll, so they win over both sources.
        final Bundle pageArguments = paymentArguments();
        pageArguments.putAll(arguments);
        pageArguments.putString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), Constants.PaymentMode.COD.getValue());
        pageArguments.putBoolean(Constants.IntentKey.IS_BARCODE_ENABLE.getIntentKeys(), true);
        // onError and onComplete stay empty because requestPaymentOtp already shows the message
        // and hides the spinner.
        generateOtp(Constants.PaymentType.COMPLETE_CASH_DEAL, new OtpGenerateCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(OTPGenerateResponse response) {
                // The OTP page opens only when the OTP was sent, carrying the request id that
                // completeDeal later sends back. On false the user stays where they are, with the
                // message requestPaymentOtp showed.
                if (response.getResponseValue()) {
                    pageArguments.putString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), response.getRequestId());
                    openPage(Constants.PageType.WALLET_PAYMENT_OTP_VERIFICATION, pageArguments);
                }
            }

            @Override
            public void onComplete() {
            }
        }, deal.getExtraAmount());
    }

    /** The customer's payment OTP completes the deal; the payment's status is shown next. */
    private void completeDeal(Bundle arguments) {
        // The mode passed to the constructor and the COMPLETE status make this a completion.
        UpdateDealStatusRequest request = new UpdateDealStatusRequest(Constants.DealMode.DEAL_COMPLETE_MODE);
        request.setDealId(dealId);
        request.setStatus(Constants.DealStatus.COMPLETE);
        // Every value comes from the OTP page's arguments. Missing strings are sent as null, and
        // EXTRA_AMOUNT and IS_CHANGE_TO_CASH default to 0.
        request.setPaymentMode(arguments.getString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys()));
        request.setPaymentOtp(arguments.getString(Constants.IntentKey.PAYMENT_OTP.getIntentKeys()));
        request.setOtpRequestId(arguments.getString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys()));
        request.setRemarks(arguments.getString(Constants.IntentKey.REMARK.getIntentKeys()));
        request.setBarCode(arguments.getString(Constants.IntentKey.BAR_CODE.getIntentKeys()));
        request.setExtraAmount(arguments.getInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), 0));
        request.setChangeToCash(arguments.getInt(Constants.IntentKey.IS_CHANGE_TO_CASH.getIntentKeys(), 0));
        // Once the server accepts, the payment status page replaces every pushed page; openPage
        // pops the back stack for it.
        updateDealStatus(request, () -> openPage(Constants.PageType.CONFIRM_DEAL_PAYMENT_STATUS, null));
    }

    /** The deal is paid in cash instead; it is shown again with its new mode. */
    private void changePaymentMode() {
        ChangePaymentTypeRequest request = new ChangePaymentTypeRequest();
        request.setDealId(dealId);
        // The pushed pages close as soon as the change is asked for, before the server answers,
        // even if the call then fails.
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showProgressDialog();
        new UserModuleService<PaymentApi, KtApiBooleanResponse>(PaymentApi.class, this).execute(new HostCallback<PaymentApi, KtApiBooleanResponse>() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PaymentApi api) {
                return api.changePaymentMode(request);
            }

            @Override
            protected void onSuccess(KtApiBooleanResponse response) {
                // The deal is reloaded after any successful reply without looking at the response
                // value, so the screen shows whatever mode the server now holds.
                refreshDealDetail(dealId, true, false, false, false);
            }
        });
    }

    /** The reasons a deal may fail, then the failure dialog. */
    private void askFailureReason() {
        // The failure dialog reads the deal, so nothing happens before one is loaded.
        if (deal == null) {
            return;
        }
        showProgressDialog();
        new UserModuleService<DealApi, FailReasonResponse>(DealApi.class, this).execute(new HostCallback<DealApi, FailReasonResponse>() {
            @Override
            public Deferred<Response<FailReasonResponse>> getAPIAsync(DealApi api) {
                // The server is asked for the reasons that fit the deal: 1 for a requote, 0
                // otherwise.
                return api.getFailReasons(deal.isReQuote() ? 1 : 0, dealId);
            }

            @Override
            protected void onSuccess(FailReasonResponse response) {
                showFailureDialog(response);
            }
        });
    }

    /** The reason and remark of the failure, then the proof of it. */
    private void showFailureDialog(FailReasonResponse reasons) {
        final DealFailureDialog dialog = DealFailureDialog.newInstance(reasons, deal.isReQuote());
        // Choosing a reason closes the dialog and pushes the proof page. That page gets the deal's
        // voucher details, prices and pickup flag with the chosen values, and an empty bundle of
        // its own.
        dialog.setListener((reason, remark, expectedAmount, isDuplicate, offeredAmount) -> {
            dialog.dismissAllowingStateLoss();
            showPage(CaptureImage.newInstance(deal.getVoucherDetailResponse(), reason, remark, new Bundle(), expectedAmount,
                    deal.getQuotedPrice(), deal.getMaxPurchasePrice(), isDuplicate, offeredAmount, false, deal.isStorePickup()), null);
        });
        FragmentTransactions.addFragment(getSupportFragmentManager(), dialog);
    }

    /** The proof of the failure is taken: the deal fails with its reason, remark and proofs. */
    @Override
    public void onProofSubmitted(Bundle arguments) {
        UpdateDealStatusRequest request = new UpdateDealStatusRequest(Constants.DealMode.DEAL_FAIL_MODE);
        request.setDealId(dealId);
        request.setStatus(Constants.DealStatus.FAIL);
        // Values missing from the bundle become 0 or false. Both amounts arrive as ints and are
        // widened, so 1200 is sent as 1200.0.
        request.setFailureReason(arguments.getInt(Constants.IntentKey.REASON_ID.getIntentKeys()));
        request.setRemarks(arguments.getString(Constants.IntentKey.REMARK.getIntentKeys()));
        request.setIsDuplicate(arguments.getBoolean(Constants.IntentKey.IS_DUPLICATE.getIntentKeys()));
        request.setExpectedAmount((double) arguments.getInt(Constants.IntentKey.EXPECTED_AMOUNT.getIntentKeys()));
        request.setOfferedAmt((double) arguments.getInt(Constants.IntentKey.OFFERED_AMOUNT.getIntentKeys()));
        request.setGadgetImage(arguments.getStringArray("key_proof_gadget"));
        request.setSignature(arguments.getStringArray("key_signature"));
        // The extra is set only when the key is there, so otherwise the request keeps its own
        // default.
        if (arguments.containsKey(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys())) {
            request.setExtraAmount(arguments.getInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys()));
        }
        // After the server accepts the failure, the proof and quote pages are popped and the deal
        // is reloaded, so the screen shows the failed status.
        updateDealStatus(request, () -> {
            getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            refreshDealDetail(dealId, true, false, false, false);
        });
    }

    /** Sends the deal's new status; once the server took it, the counters and then done follow. */
    private void updateDealStatus(final UpdateDealStatusRequest request, final Runnable done) {
        // A request that fails its own check is never sent. The generic error is shown, no spinner
        // opens and done does not run.
        if (!request.isValid(null)) {
            AppUtils.showMessageRes(this, R.string.ERROR_UPDATING_STATUS, MessageType.ERROR);
            return;
        }
        showProgressDialog();
        new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, this).execute(new HostCallback<DealApi, KtApiBooleanResponse>() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi api) {
                return api.updateDealStatus(request);
            }

            @Override
            protected void onSuccess(KtApiBooleanResponse response) {
                // Counters are refreshed before done runs; done may open a page or reload the
                // deal.
                if (response.getResponseValue()) {
                    new DealCounterManager().fetchDealCounters();
                    done.run();
                } else {
                    AppUtils.showMessageText(ChildActivity.this, response.getMessage() != null ? response.getMessage()
                            : getString(R.string.ERROR_UPDATING_STATUS), MessageType.ERROR);
                }
            }
        });
    }

    // ---- screens of other parts of the app, not in it yet ----

    /** The final quote of the deal: complete, fail, reschedule or requote it from there. */
    @Override
    public void showQuote(QuoteResponse quoteResponse) {
        // A null quote, for example one that did not parse, opens nothing.
        if (quoteResponse == null) {
            return;
        }
        Bundle dealBundle = new Bundle();
        // The quote page gets the deal id inside a nested DEAL_BUNDLE, not at the top level.
        dealBundle.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_quote_response", quoteResponse);
        arguments.putBundle(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys(), dealBundle);
        // Without a loaded deal, rescheduling from the quote page is off.
        arguments.putBoolean("key_reschedule_allowed", deal != null && deal.isRescheduleCancelAllowed());
        showPage(new QuoteFragment(), arguments);
    }

    /** Opens the requote calculator for the deal's device; its quote comes back in onActivityResult. */
    @Override
    public void onRequote() {
        // Without a deal there is no calculator detail to price, so nothing opens.
        if (deal == null) {
            return;
        }
        Bundle productBundle = new Bundle();
        productBundle.putParcelable("product_detail", deal.getCalculatorDetailResponse());
        Intent intent = new Intent(this, CalculatorActivityV2.class);
        intent.putExtra("product_detail_bundle", productBundle);
        intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        intent.putExtra("key_service_no", deal.getServiceNo());
        // The request code is the one onActivityResult matches to show the returned quote.
        startActivityForResult(intent, Constants.RequestCode.CALCULATOR.getRequestCode());
    }

    @Override
    public void showRequoteDetail() {
        if (deal == null) {
            return;
        }
        // The page's own arguments are passed back, so showPage keeps what newInstance put in
        // them.
        Fragment page = RequoteDetailFragment.newInstance(deal.getRequoteDetail());
        showPage(page, page.getArguments());
    }

    /** Asks the server for the deal's requote as it stands, and shows it. */
    @Override
    public void fetchQuoteStatus(int dealId) {
        QuoteStatusRequest request = new QuoteStatusRequest();
        // The request uses the dealId parameter, while showQuote puts the field dealId into the
        // quote page's bundle.
        request.setDealId(dealId);
        showProgressDialog();
        new UserModuleService<QuoteApi, QuoteResponse>(QuoteApi.class, this).execute(new HostCallback<QuoteApi, QuoteResponse>() {
            @Override
            public Deferred<Response<QuoteResponse>> getAPIAsync(QuoteApi api) {
                return api.getRequoteStatus(request);
            }

            @Override
            protected void onSuccess(QuoteResponse response) {
                showQuote(response);
            }
        });
    }

    /** The deal's purchase receipt, opened in the viewer the device has for it. */
    @Override
    public void downloadDocument(int documentId) {
        // Runs without the spinner. The URL the service returns is parsed into a Uri and opened
        // with ACTION_VIEW, so Android picks the app that shows it.
        new DocumentService().fetchDocumentUrlAlt(documentId, documentUrl ->
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(documentUrl))));
    }

    /** Escalates the deal with the action and remark (and price) chosen on the escalation page. */
    @Override
    public void markEscalation(EscalationMarkRequest mark) {
        showProgressDialog();
        new UserModuleService<EscalationApi, KtApiBooleanResponse>(EscalationApi.class, this).execute(new HostCallback<EscalationApi, KtApiBooleanResponse>() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(EscalationApi api) {
                return api.markEscalation(mark);
            }

            @Override
            protected void onSuccess(KtApiBooleanResponse response) {
                // On true a success message is shown and the deal is reloaded. On false the
                // server's message is shown, or the generic escalation failure if it sent none.
                if (response.getResponseValue()) {
                    AppUtils.showMessageRes(ChildActivity.this, R.string.escalation_submitted, MessageType.SUCCESS);
                    refreshDealDetail(dealId, true, false, false, false);
                } else {
                    AppUtils.showMessageText(ChildActivity.this, response.getMessage() != null ? response.getMessage()
                            : getString(R.string.excalation_fail), MessageType.ERROR);
                }
            }
        });
    }

    // ---- call feedback and reschedule ----

    /** Loads the call statuses and asks for the feedback of the call to the customer. */
    private void showCallFeedback() {
        // The feedback dialog opens only after the call statuses arrive. If the call fails,
        // HostCallback reports it and nothing opens.
        showProgressDialog();
        new UserModuleService<FeedbackApi, CallFeedbackInfoCollectionResponse>(FeedbackApi.class, this)
                .execute(new HostCallback<FeedbackApi, CallFeedbackInfoCollectionResponse>() {
                    @Override
                    public Deferred<Response<CallFeedbackInfoCollectionResponse>> getAPIAsync(FeedbackApi api) {
                        return api.getCallFeedbackInfo();
                    }

                    @Override
                    protected void onSuccess(CallFeedbackInfoCollectionResponse response) {
                        CallFeedbackDialogFragment dialog = new CallFeedbackDialogFragment();
                        // The dialog gets the deal held here, which may still be null, and this
                        // activity as its listener.
                        dialog.setDeal(deal);
                        dialog.setDealDetailsListener(ChildActivity.this);
                        dialog.setFeedbackInfoCollection(response);
                        FragmentTransactions.addFragment(getSupportFragmentManager(), dialog);
                    }
                });
    }

    /** Loads the pickup days and slots open to the deal and the reasons, and asks for the new pickup. */
    private void showReschedule() {
        showProgressDialog();
        // This call overrides onError but not onComplete. The spinner is hidden in onError when
        // the chain stops there, and on success by showRescheduleReasons' HostCallback when the
        // second call ends.
        new UserModuleService<DealApi, PickupSlotCollectionResponse>(DealApi.class, this)
                .execute(new ApiCallback<DealApi, PickupSlotCollectionResponse>() {
                    @Override
                    public Deferred<Response<PickupSlotCollectionResponse>> getAPIAsync(DealApi api) {
                        return api.getPickupSlots(dealId, deal != null ? deal.getServiceNo() : null);
                    }

                    @Override
                    protected void onSuccess(PickupSlotCollectionResponse slots) {
                        // The slots are passed on, so the dialog opens only after both the slots
                        // and the reasons have arrived.
                        showRescheduleReasons(slots);
                    }

                    @Override
                    protected Activity getActivity() {
                        return ChildActivity.this;
                    }

                    @Override
                    protected void onError(APIException ex) {
                        hideProgressDialog();
                    }
                });
    }

    private void showRescheduleReasons(final PickupSlotCollectionResponse slots) {
        new UserModuleService<DealApi, ScheduleReasonResponse>(DealApi.class, this)
                .execute(new HostCallback<DealApi, ScheduleReasonResponse>() {
                    @Override
                    public Deferred<Response<ScheduleReasonResponse>> getAPIAsync(DealApi api) {
                        return api.getScheduleReasons();
                    }

                    @Override
                    protected void onSuccess(ScheduleReasonResponse reasons) {
                        // The dialog gets the slots from the first call, the reasons from this one
                        // and the reason title. This activity is its listener, so the choice comes
                        // back through onReschedule.
                        RescheduleReasonDialog dialog = RescheduleReasonDialog.newInstance(slots, reasons, getString(R.string.reschedule_reason));
                        dialog.setListener(ChildActivity.this);
                        FragmentTransactions.addFragment(getSupportFragmentManager(), dialog);
                    }
                });
    }

    /** The new pickup goes to the server; the deal is shown again as it then stands. */
    @Override
    public void onReschedule(int dateId, int slotId, int reasonId, long slotDateMillis, String remark) {
        // The reschedule is sent as a move back to IN_PROGRESS with a new pickup time. The serial
        // number is the deal's service number, or null when no deal is loaded.
        UpdateDealStatusRequest request = new UpdateDealStatusRequest(Constants.DealMode.DEAL_IN_PROGRESS_MODE);
        request.setDealId(dealId);
        request.setSerialNumber(deal != null ? deal.getServiceNo() : null);
        request.setStatus(Constants.DealStatus.IN_PROGRESS);
        // The slot's time in epoch milliseconds becomes a Joda DateTime in the default zone.
        request.setScheduledPickupDatetime(new DateTime(slotDateMillis));
        request.setSlotId(slotId);
        request.setReScheduleReason(reasonId);
        request.setRemarks(remark);
        // Through runDealAction, a true response refreshes the counters and reloads the deal.
        runDealAction(api -> api.updateDealStatus(request));
    }

    // ---- the host ----

    @Override
    public void showLoading(boolean status) {
        // Lets fragments show and hide the same progress dialog the activity's calls use.
        if (status) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void showAlert(int messageId, String title, String message) {
        // A non-null message wins; otherwise the string resource is shown. The title may be null.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message != null ? message : getString(messageId))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showMessage(int resource) {
        AppUtils.showMessageRes(this, resource, MessageType.INFO);
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void dismissDialog() {
        hideProgressDialog();
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Framework state is saved first; then only the deal id is added.
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    public void saveState(Bundle outstate) {
        // Only the id is kept; the deal itself is loaded again when needed.
        outstate.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key keeps the current dealId instead of resetting it to 0.
            dealId = savedInstanceState.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        }
    }

    /** This host has no tabs, badge or action buttons of its own. */
    @Override
    public void setActionVisibility(int dealId, boolean visiblityStatus, boolean dialerVisibility, boolean cameraStatus, boolean isReschedule) {
    }

    @Override
    public void selectTab(int pageNumber) {
    }

    @Override
    public void setCurrentTab(int pageNumber) {
    }

    @Override
    public void navigateToPage(int pageNumber) {
    }

    @Override
    public void updateBadge(int count) {
    }

    /** What the doorstep OTP dialog hears from the host's calls. */
    public interface ReachedOtpListener {
        /**
         * The methods match the replies passed to ReachedOtpDialogFragment.activeInstance: the OTP
         * sent, the OTP call placed, and the validation result.
         */
        void onOtpSent(OtpSendResponse response);

        void onOtpCallSent(OtpOnCallResponse response);

        void onOtpValidated(ValidateOtpResponse response);
    }

    /** What the extra-amount dialog hears from the host's calls. */
    public interface ExtraAmountListener {
        /**
         * The methods match the replies passed to the extra-amount dialog's companion listener:
         * the admin's allotted amount from fetchAllotedExtraAmount and the answer to
         * requestExtraAmount.
         */
        void onAllotedExtraAmount(AllotedExtraAmountResponse response);

        void onSubmitResponse(SubmiitExtraAmountResponse response);
    }
}
