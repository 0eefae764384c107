package com.solralio.partnersapp.app.activity;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.DoorStepOtpRequest;
import com.solralio.partnersapp.app.api.request.OtpOnCallRequest;
import com.solralio.partnersapp.app.api.request.ValidateOtpRequest;
import com.solralio.partnersapp.app.api.response.AllotedExtraAmountResponse;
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
import com.solralio.partnersapp.resource.deal.dealdetails.request.AssignToLogisticsRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.DoMyselfRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceApproveRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceMayBeRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.InvoiceRejectRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.RescheduleApproveRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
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
import in.solralio.api.kotlin.exception.APIException;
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
    private static final Map<Integer, OtpValidationRecord> validatedOtps = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DealResponse deal;
    private int dealId;
    private String currentPath;

    /** Whether the customer's doorstep OTP of the deal was checked within the last half hour. */
    public static boolean wasOtpValidRecently(int dealId) {
        OtpValidationRecord record = validatedOtps.get(dealId);
        return record != null && System.currentTimeMillis() - record.getOtpveVerifyTimemillis() < OTP_VALID_MILLIS;
    }

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Constants.ChildFragmentType type = Constants.ChildFragmentType.searchById(
                extras.getString(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));
        if (type == Constants.ChildFragmentType.DEAL_FRAGMENT) {
            // The deal's screen depends on its status, so it comes once the deal is loaded.
            refreshDealDetail(extras.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys()), true, false, false, false);
            return;
        }
        Fragment fragment = createFragment(type, extras);
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(extras);
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.child_container);
    }

    /** The screen a CHILD_FRAGMENT type names, or null for a type with no screen. */
    private Fragment createFragment(Constants.ChildFragmentType type, Bundle extras) {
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
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RequestCode.CALCULATOR.getRequestCode()) {
            // The calculator answers with the requote's summary as JSON.
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("key_requote_detail") != null) {
                showQuote(new Gson().fromJson(data.getStringExtra("key_requote_detail"), QuoteResponse.class));
            }
            return;
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.child_container);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Back asks the screen first: a screen that wants to confirm leaving keeps it. */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.child_container);
        if (shown instanceof BaseFragment && !((BaseFragment) shown).supportsRefresh()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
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
        AppUtils.showMessageRes(this, R.string.not_available, MessageType.INFO);
    }

    // ---- the deal ----

    @Override
    public void refreshDealDetail(int dealId, boolean showLoading, boolean isPaymentPage,
                                  boolean reQuoteAllowedByManualQuestion, boolean proceedWithoutRequote) {
        this.dealId = dealId;
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        int notificationId = extras.getInt(Constants.IntentKey.NOTIFICATION_ID.getIntentKeys(), 0);
        if (showLoading) {
            showProgressDialog();
        }
        new UserModuleService<DealApi, DealResponse>(DealApi.class, this).execute(new ApiCallback<DealApi, DealResponse>() {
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

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void showDealDetails(int dealId, DealResponse dealResponse) {
        if (isFinishing()) {
            return;
        }
        this.dealId = dealId;
        this.deal = dealResponse;
        AccountRoleProvider role = AccountRoleProvider.forLoggedInAccount(this);
        DealDetailsFragment fragment = role != null ? role.createFragment(dealResponse.getStatus()) : null;
        if (fragment == null) {
            showNotAvailable();
            finish();
            return;
        }
        fragment.setDeal(dealResponse);
        fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.child_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void refresh() {
        refreshDealDetail(dealId, true, false, false, false);
    }

    /** A small call on the deal that answers yes or no; yes reloads the deal and the counters. */
    private void runDealAction(final DealActionCall call) {
        showProgressDialog();
        new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, this).execute(new ApiCallback<DealApi, KtApiBooleanResponse>() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi api) {
                return call.start(api);
            }

            @Override
            protected void onSuccess(KtApiBooleanResponse response) {
                if (response.getResponseValue()) {
                    new DealCounterManager().fetchDealCounters();
                    refreshDealDetail(dealId, true, false, false, false);
                } else {
                    AppUtils.showMessageText(ChildActivity.this, response.getMessage() != null ? response.getMessage()
                            : getString(R.string.ERROR_UPDATING_STATUS), MessageType.ERROR);
                }
            }

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    private interface DealActionCall {
        Deferred<Response<KtApiBooleanResponse>> start(DealApi api);
    }

    @Override
    public void launchFragment(Constants.TransactionStatus transactionStatus, Bundle bundle) {
        switch (transactionStatus) {
            case ASSIGN_TO_LOGISTICS: {
                AssignToLogisticsRequest request = new AssignToLogisticsRequest();
                request.setDealId(dealId);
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
            case NA:
                break;
            default:
                showNotAvailable();
        }
    }

    /** The dealer's decision on the deal's invoice goes to the server with his remark. */
    private void askInvoiceRemark(final Constants.TransactionStatus decision) {
        final EditText remarkView = new EditText(this);
        remarkView.setHint(R.string.text_remark);
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_remark)
                .setView(remarkView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String remark = remarkView.getText().toString().trim();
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
            default:
                showNotAvailable();
        }
    }

    /** Shows a page of the deal over the deal's screen; back returns to the deal. */
    private void showPage(Fragment page, Bundle arguments) {
        page.setArguments(arguments != null ? arguments : new Bundle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.child_container, page)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void unassignAgent(int dealId) {
        runDealAction(api -> api.unassignAgent(dealId));
    }

    @Override
    public void approveReschedule() {
        RescheduleApproveRequest request = new RescheduleApproveRequest();
        request.setDealId(dealId);
        showProgressDialog();
        new UserModuleService<AssignAgentService, KtApiBooleanResponse>(AssignAgentService.class, this)
                .execute(new ApiCallback<AssignAgentService, KtApiBooleanResponse>() {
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

                    @Override
                    protected Activity getActivity() {
                        return ChildActivity.this;
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                    }
                });
    }

    @Override
    public void onPriceClicked() {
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
        DoorStepOtpRequest request = new DoorStepOtpRequest();
        request.setDealId(dealId);
        showProgressDialog();
        new UserModuleService<DealApi, OtpSendResponse>(DealApi.class, this).execute(new ApiCallback<DealApi, OtpSendResponse>() {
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

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void requestOtpOnCall(Integer dealId) {
        OtpOnCallRequest request = new OtpOnCallRequest(dealId);
        showProgressDialog();
        new UserModuleService<OtpApi, OtpOnCallResponse>(OtpApi.class, this).execute(new ApiCallback<OtpApi, OtpOnCallResponse>() {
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

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void submitOtpValidation(int dealId, String otp, String requestId) {
        ValidateOtpRequest request = new ValidateOtpRequest();
        request.setDealId(dealId);
        request.setOtp(otp);
        request.setOtpRequestId(requestId);
        showProgressDialog();
        new UserModuleService<DealApi, ValidateOtpResponse>(DealApi.class, this).execute(new ApiCallback<DealApi, ValidateOtpResponse>() {
            @Override
            public Deferred<Response<ValidateOtpResponse>> getAPIAsync(DealApi api) {
                return api.validateOtp(request);
            }

            @Override
            protected void onSuccess(ValidateOtpResponse response) {
                if (response.isSuccess()) {
                    validatedOtps.put(dealId, new OtpValidationRecord(dealId, System.currentTimeMillis()));
                }
                if (ReachedOtpDialogFragment.activeInstance != null) {
                    ReachedOtpDialogFragment.activeInstance.onOtpValidated(response);
                }
            }

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    // ---- screens of other parts of the app, not in it yet ----

    /** The final quote of the deal: complete, fail, reschedule or requote it from there. */
    @Override
    public void showQuote(QuoteResponse quoteResponse) {
        if (quoteResponse == null) {
            return;
        }
        Bundle dealBundle = new Bundle();
        dealBundle.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_quote_response", quoteResponse);
        arguments.putBundle(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys(), dealBundle);
        arguments.putBoolean("key_reschedule_allowed", deal != null && deal.isRescheduleCancelAllowed());
        showPage(new QuoteFragment(), arguments);
    }

    /** Opens the requote calculator for the deal's device; its quote comes back in onActivityResult. */
    @Override
    public void onRequote() {
        if (deal == null) {
            return;
        }
        Bundle productBundle = new Bundle();
        productBundle.putParcelable("product_detail", deal.getCalculatorDetailResponse());
        Intent intent = new Intent(this, CalculatorActivityV2.class);
        intent.putExtra("product_detail_bundle", productBundle);
        intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        intent.putExtra("key_service_no", deal.getServiceNo());
        startActivityForResult(intent, Constants.RequestCode.CALCULATOR.getRequestCode());
    }

    @Override
    public void showRequoteDetail() {
        if (deal == null) {
            return;
        }
        Fragment page = RequoteDetailFragment.newInstance(deal.getRequoteDetail());
        showPage(page, page.getArguments());
    }

    /** Asks the server for the deal's requote as it stands, and shows it. */
    @Override
    public void fetchQuoteStatus(int dealId) {
        QuoteStatusRequest request = new QuoteStatusRequest();
        request.setDealId(dealId);
        showProgressDialog();
        new UserModuleService<QuoteApi, QuoteResponse>(QuoteApi.class, this).execute(new ApiCallback<QuoteApi, QuoteResponse>() {
            @Override
            public Deferred<Response<QuoteResponse>> getAPIAsync(QuoteApi api) {
                return api.getRequoteStatus(request);
            }

            @Override
            protected void onSuccess(QuoteResponse response) {
                showQuote(response);
            }

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    /** The deal's purchase receipt, opened in the viewer the device has for it. */
    @Override
    public void downloadDocument(int documentId) {
        new DocumentService().fetchDocumentUrlAlt(documentId, documentUrl ->
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(documentUrl))));
    }

    @Override
    public void handleCashPayment(Bundle arguments) {
        showNotAvailable();
    }

    @Override
    public void updateQuote(Constants.PaymentType paymentType, OtpGenerateCallback optGenerateCallback, double origin) {
        showNotAvailable();
    }

    /** Escalates the deal with the action and remark (and price) chosen on the escalation page. */
    @Override
    public void markEscalation(EscalationMarkRequest mark) {
        showProgressDialog();
        new UserModuleService<EscalationApi, KtApiBooleanResponse>(EscalationApi.class, this).execute(new ApiCallback<EscalationApi, KtApiBooleanResponse>() {
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(EscalationApi api) {
                return api.markEscalation(mark);
            }

            @Override
            protected void onSuccess(KtApiBooleanResponse response) {
                if (response.getResponseValue()) {
                    AppUtils.showMessageRes(ChildActivity.this, R.string.escalation_submitted, MessageType.SUCCESS);
                    refreshDealDetail(dealId, true, false, false, false);
                } else {
                    AppUtils.showMessageText(ChildActivity.this, response.getMessage() != null ? response.getMessage()
                            : getString(R.string.excalation_fail), MessageType.ERROR);
                }
            }

            @Override
            protected Activity getActivity() {
                return ChildActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    // ---- call feedback and reschedule ----

    /** Loads the call statuses and asks for the feedback of the call to the customer. */
    private void showCallFeedback() {
        showProgressDialog();
        new UserModuleService<FeedbackApi, CallFeedbackInfoCollectionResponse>(FeedbackApi.class, this)
                .execute(new ApiCallback<FeedbackApi, CallFeedbackInfoCollectionResponse>() {
                    @Override
                    public Deferred<Response<CallFeedbackInfoCollectionResponse>> getAPIAsync(FeedbackApi api) {
                        return api.getCallFeedbackInfo();
                    }

                    @Override
                    protected void onSuccess(CallFeedbackInfoCollectionResponse response) {
                        CallFeedbackDialogFragment dialog = new CallFeedbackDialogFragment();
                        dialog.setDeal(deal);
                        dialog.setDealDetailsListener(ChildActivity.this);
                        dialog.setFeedbackInfoCollection(response);
                        FragmentTransactions.addFragment(getSupportFragmentManager(), dialog);
                    }

                    @Override
                    protected Activity getActivity() {
                        return ChildActivity.this;
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                    }
                });
    }

    /** Loads the pickup days and slots open to the deal and the reasons, and asks for the new pickup. */
    private void showReschedule() {
        showProgressDialog();
        new UserModuleService<DealApi, PickupSlotCollectionResponse>(DealApi.class, this)
                .execute(new ApiCallback<DealApi, PickupSlotCollectionResponse>() {
                    @Override
                    public Deferred<Response<PickupSlotCollectionResponse>> getAPIAsync(DealApi api) {
                        return api.getPickupSlots(dealId, deal != null ? deal.getServiceNo() : null);
                    }

                    @Override
                    protected void onSuccess(PickupSlotCollectionResponse slots) {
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
                .execute(new ApiCallback<DealApi, ScheduleReasonResponse>() {
                    @Override
                    public Deferred<Response<ScheduleReasonResponse>> getAPIAsync(DealApi api) {
                        return api.getScheduleReasons();
                    }

                    @Override
                    protected void onSuccess(ScheduleReasonResponse reasons) {
                        RescheduleReasonDialog dialog = RescheduleReasonDialog.newInstance(slots, reasons, getString(R.string.reschedule_reason));
                        dialog.setListener(ChildActivity.this);
                        FragmentTransactions.addFragment(getSupportFragmentManager(), dialog);
                    }

                    @Override
                    protected Activity getActivity() {
                        return ChildActivity.this;
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                    }
                });
    }

    /** The new pickup goes to the server; the deal is shown again as it then stands. */
    @Override
    public void onReschedule(int dateId, int slotId, int reasonId, long slotDateMillis, String remark) {
        UpdateDealStatusRequest request = new UpdateDealStatusRequest(Constants.DealMode.DEAL_IN_PROGRESS_MODE);
        request.setDealId(dealId);
        request.setSerialNumber(deal != null ? deal.getServiceNo() : null);
        request.setStatus(Constants.DealStatus.IN_PROGRESS);
        request.setScheduledPickupDatetime(new DateTime(slotDateMillis));
        request.setSlotId(slotId);
        request.setReScheduleReason(reasonId);
        request.setRemarks(remark);
        runDealAction(api -> api.updateDealStatus(request));
    }

    // ---- the host ----

    @Override
    public void showLoading(boolean status) {
        if (status) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void showAlert(int messageId, String title, String message) {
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
    public void saveState(Bundle outstate) {
        outstate.putInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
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
        void onOtpSent(OtpSendResponse response);

        void onOtpCallSent(OtpOnCallResponse response);

        void onOtpValidated(ValidateOtpResponse response);
    }

    /** What the extra-amount dialog hears from the host's calls. */
    public interface ExtraAmountListener {
        void onAllotedExtraAmount(AllotedExtraAmountResponse response);

        void onSubmitResponse(SubmiitExtraAmountResponse response);
    }
}
