/*
 * Shows a deal's bank or wallet payment details and lets the partner either confirm that payment
 * or switch the deal to cash, with each path ending on the OTP verification page.
 * createContentView reads the bank name, account number, payment mode and deal id from the
 * fragment arguments and fills the views. For a non-zero deal id it also calls fetchFinalPrice to
 * show the total. Tapping the sync row calls fetchDeal, which reloads the bank details and then
 * fetches the price again with refresh off. extraAmount, set by the price call, is shared by both
 * payment paths: each copies it into the arguments bundle and passes it to OTP generation. Leaving
 * the screen goes through a confirmation dialog tracked by exitConfirmed.
 */
package com.solralio.partnersapp.resource.deal.dealdetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import kotlinx.coroutines.Deferred;

import apierror.ApiCallback;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.FinalPriceResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.OTPGenerateResponse;

import app.constants.Constants;

import ui.DialogActionListener;
import ui.DialogHelper;

import app.contracts.OtpGenerateCallback;

import in.solralio.api.kotlin.exception.APIException;

import message.MessageType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.remote.api.DealApi;

import retrofit2.Response;

public class DealCompleteViaBankFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Deal whose details and price are loaded; 0 means no id was passed, and then the first price
     * fetch is skipped.
     */
    private int dealId = 0;
    /**
     * When true, both payment paths open OTP verification directly instead of first asking
     * dealListener to generate an OTP.
     */
    private boolean uniqueOtpExists;
    /**
     * These start from the arguments, with "NA" as the default, and fetchDeal replaces them only
     * when the server returns non-null values.
     */
    private String bankName;
    private String accountNumber;
    private TextView bankNameView;
    private TextView accountNumberView;
    private TextView paymentModeView;
    private TextView totalAmountView;
    /**
     * Extra amount from the last final-price response, starting at 0. It keeps its previous value
     * when a response carries none, and it is added to the final price for display.
     */
    double extraAmount = 0;
    /**
     * Created on the first showProgress call and then reused for every later show and hide.
     */
    private ProgressDialog progressDialog2;
    /**
     * Read from the arguments and used both as the activity title and as this screen's subtitle.
     */
    private String serviceNumber;
    private Animation rotateAnimation;
    private ImageView syncImage;
    private LinearLayout syncParent;
    /**
     * Set once the user confirms leaving; after that supportsRefresh returns true without showing
     * the dialog again.
     */
    private boolean exitConfirmed;


    /**
     * Maps the PAYMENT_MODE argument to a display string, treating missing arguments or a missing
     * key as BANK.
     */
    private String getPaymentModeLabel() {
        String paymentMode;
        if (getArguments() != null) {
            paymentMode = getArguments().getString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), Constants.PaymentMode.BANK.getValue());
        } else {
            paymentMode = Constants.PaymentMode.BANK.getValue();
        }

        Constants.PaymentMode paymentModeType = Constants.PaymentMode.searchByValue(paymentMode);

        switch (paymentModeType) {
            case BANK:
                return requireActivity().getString(R.string.csh_mkp_bank_wallet);
            case VOUCHER:
                return requireActivity().getString(R.string.csh_mkp_voucher);
            case COD:
                return requireActivity().getString(R.string.csh_mkp_cash_on_delivery);
        }

        // Reached for any mode without a case above, so such modes show the bank/wallet label.
        return requireActivity().getString(R.string.csh_mkp_bank_wallet);
    }

    /**
     * Raw mode value for the OTP flow, with the same BANK default as getPaymentModeLabel.
     */
    private String getPaymentMode() {
        if (getArguments() != null) {
            return getArguments().getString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), Constants.PaymentMode.BANK.getValue());
        }
        return Constants.PaymentMode.BANK.getValue();
    }

    @Override
    protected void initData(Bundle args) {

    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return serviceNumber;
    }

    // Asks for confirmation before leaving; returns whether leaving was confirmed
    @Override
    public boolean supportsRefresh() {
        // The dialog answers later, so this call returns false and leaving happens only
        // afterwards, through onConfirm.
        if (!exitConfirmed) {
            DialogHelper.showOptionsDialog(getActivity(), requireActivity().getString(R.string.text_confirm), requireActivity().getString(R.string.progress_will_be_lost), true, new DialogActionListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_SUBMIT, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_progress_lost_ok));
                    ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_payment_screen_closed));
                    // Set before onBackPressed, so a supportsRefresh call made after this point
                    // returns true without opening the dialog again.
                    exitConfirmed = true;
                    ComponentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CANCEL, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_progress_lost_vancel));
                }
            });
        }
        return exitConfirmed;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Precondition: the arguments bundle is set; a missing bank name or account number shows
        // as "NA".
        bankName = getArguments().getString(Constants.IntentKey.BANK_NAME.getIntentKeys(), "NA");
        accountNumber = getArguments().getString(Constants.IntentKey.ACCOUNT_NUMBER.getIntentKeys(), "NA");
        uniqueOtpExists = getArguments().getBoolean(Constants.IntentKey.IS_UNIQUE_OTP_EXISTS.getIntentKeys(), false);
        rootView = inflater.inflate(R.layout.fragment_complete_with_bank_otp, container, false);

        // Cached feature flags decide whether the change-to-cash button is offered; with no cached
        // flags the button is hidden.
        AppFunctionalityList appFunctionality = AppFunctionalityHelper.getCachedAppFunctionality();

        View btnCashPayment = rootView.findViewById(R.id.btnCashPaymentOTP);
        btnCashPayment.setOnClickListener(this);
        rootView.findViewById(R.id.btnBankPaymentOTP).setOnClickListener(this);

        if (appFunctionality != null && appFunctionality.showChangeToCash()) {
            btnCashPayment.setVisibility(View.VISIBLE);
        } else {
            btnCashPayment.setVisibility(View.GONE);
        }

        paymentModeView = (TextView) rootView.findViewById(R.id.tv_mode);
        Bundle arguments = getArguments();
        if (arguments != null) {
            serviceNumber = arguments.getString(Constants.IntentKey.DEAL_SERVICE_NO.getIntentKeys());
            dealId = arguments.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), 0);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle(serviceNumber);
            }
        }
        // Label taken from the arguments; a successful fetchDeal later replaces it with the mode
        // from the server.
        paymentModeView.setText(getPaymentModeLabel());

        bankNameView = (TextView) rootView.findViewById(R.id.tv_bank);
        accountNumberView = (TextView) rootView.findViewById(R.id.tv_accountNo);

        bankNameView.setText(bankName);
        accountNumberView.setText(accountNumber);
        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_payment_screen_open));
        totalAmountView = (TextView) rootView.findViewById(R.id.tv_total_amount_paid);
        // The first price load passes refresh=true, while loads chained from fetchDeal pass false.
        if (dealId != 0)
            fetchFinalPrice(dealId, true);
        syncParent = (LinearLayout) rootView.findViewById(R.id.sync_parent);
        syncImage = (ImageView) rootView.findViewById(R.id.sync_image);
        syncParent.setOnClickListener(this);
        // Rotation played on the sync icon while fetchDeal runs.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);

        return rootView;
    }

    @Override
    protected void showProgress() {
        Activity activity = getActivity();
        // A dialog needs a live activity window, so nothing is shown when the fragment is detached
        // or its activity is finishing.
        if (activity == null || !isAdded() || activity.isFinishing()) {
            return;
        }
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(requireActivity(), R.style.Theme_AppCompat_Light_Dialog);
            progressDialog2.setTitle("");
            progressDialog2.setMessage(requireActivity().getString(R.string.alet_please_wait));
        }
        // Calls made while the dialog is already visible do nothing.
        if (!progressDialog2.isShowing()) {
            progressDialog2.show();

        }
    }

    @Override
    protected void hideProgress() {
        Activity activity;
        // Uses the same lifecycle checks as showProgress; hiding before the dialog was ever
        // created does nothing.
        if (isAdded() && (activity = getActivity()) != null && !activity.isFinishing() && progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The payment paths write into this same bundle, so the extra amount and OTP details added
        // there travel with it to the verification page.
        final Bundle arguments = getArguments();
        switch (v.getId()) {
            case R.id.btnCashPaymentOTP:
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CANCEL, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_change_to_cash_clicked));
                DialogHelper.showCancelableConfirmDialog(getActivity(), requireActivity().getString(R.string.alert_are_you_sure), requireActivity().getString(R.string.alert_change_payment_mode),
                        requireActivity().getString(R.string.csh_mkp_yes),
                        true,
                        requireActivity().getString(R.string.csh_mkp_no), new DialogActionListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // The cast drops the fraction, so 12.75 is stored as 12, while
                                // generateOtp still receives the full double.
                                arguments.putInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), (int) extraAmount);
                                startCashPayment(arguments);
                                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CANCEL, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.CHANGE_TO_CASH_CONFIRMATION, MainApplication.appContext.getString(R.string.label_change_to_cash_confirm));

                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CANCEL, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.CHANGE_TO_CASH_CONFIRMATION, MainApplication.appContext.getString(R.string.label_change_to_cash_cancel));

                            }
                        }, false);

                break;
            case R.id.btnBankPaymentOTP:
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.lable_pay_now_open));
                DialogHelper.showCancelableConfirmDialog(getActivity(), requireActivity().getString(R.string.alert_are_you_sure), requireActivity().getString(R.string.alert_bank_payment_msg),
                        requireActivity().getString(R.string.text_ok),
                        true,
                        requireActivity().getString(R.string.csh_mkp_cancel), new DialogActionListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_SUBMIT, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.PAYMENT_CONFIRMATION, MainApplication.appContext.getString(R.string.lable_pay_now_confirm));
                                arguments.putInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), (int) extraAmount);
                                startBankPayment(arguments);

                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CANCEL, AnalyticsConstants.AnalyticsScreen.SCREEN_PAYMENT, AnalyticsConstants.AnalyticsCategory.PAYMENT_CONFIRMATION, MainApplication.appContext.getString(R.string.label_pay_now_cancel));

                            }
                        }, false);
                break;
            // Sync reloads the deal; as the last case it needs no break.
            case R.id.sync_parent:
                fetchDeal(dealId);
        }
    }

    /**
     * With an existing unique OTP this goes straight to verification. Otherwise it asks
     * dealListener for a new OTP for the current payment type and extraAmount, and opens
     * verification only when the response value is true, adding the request id. Does nothing
     * without a dealListener.
     */
    private void startBankPayment(final Bundle arguments) {
        if (dealListener == null)
            return;
        final String paymentMode = getPaymentMode();
        if (uniqueOtpExists) {
            arguments.putString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), paymentMode);
            openOtpVerification(arguments);
        } else
            dealListener.generateOtp(Constants.PaymentType.searchByValue(paymentMode), new OtpGenerateCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(OTPGenerateResponse otpGenerateResponse) {
                    if (otpGenerateResponse.getResponseValue()) {
                        arguments.putString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), paymentMode);
                        arguments.putString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), otpGenerateResponse.getRequestId());
                        openOtpVerification(arguments);
                    }
                }

                @Override
                public void onComplete() {

                }
            }, extraAmount);
    }

    /**
     * Same flow as startBankPayment, but the mode is COD, OTP generation uses the cash-payment
     * type, and IS_CHANGE_TO_CASH is set to 1 for the verification page.
     */
    private void startCashPayment(final Bundle arguments) {
        if (dealListener == null)
            return;
        if (uniqueOtpExists) {
            arguments.putString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), Constants.PaymentMode.COD.getValue());
            arguments.putInt(Constants.IntentKey.IS_CHANGE_TO_CASH.getIntentKeys(), 1);
            openOtpVerification(arguments);
        } else
            dealListener.generateOtp(Constants.PaymentType.CASH_PAYMENT, new OtpGenerateCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(OTPGenerateResponse otpGenerateResponse) {
                    if (otpGenerateResponse.getResponseValue()) {
                        arguments.putString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), Constants.PaymentMode.COD.getValue());
                        arguments.putInt(Constants.IntentKey.IS_CHANGE_TO_CASH.getIntentKeys(), 1);
                        arguments.putString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), otpGenerateResponse.getRequestId());
                        openOtpVerification(arguments);
                    }
                }

                @Override
                public void onComplete() {

                }
            }, extraAmount);
    }

    /**
     * Passes the collected arguments to the host through dealListener to open the wallet payment
     * OTP page.
     */
    protected void openOtpVerification(Bundle args) {
        if (dealListener == null)
            return;
        dealListener.openPage(Constants.PageType.WALLET_PAYMENT_OTP_VERIFICATION, args);
    }

    /**
     * Same mapping as getPaymentModeLabel, applied to a mode value from a server response.
     */
    private String toPaymentModeLabel(String paymentMode) {
        switch (Constants.PaymentMode.searchByValue(paymentMode)) {
            case BANK:
                return requireActivity().getString(R.string.csh_mkp_bank_wallet);
            case VOUCHER:
                return requireActivity().getString(R.string.csh_mkp_voucher);
            case COD:
                return requireActivity().getString(R.string.csh_mkp_cash_on_delivery);
            default:
                return requireActivity().getString(R.string.csh_mkp_bank_wallet);
        }
    }

    /**
     * Reloads the deal, updates the bank details and mode label, then chains a price fetch with
     * refresh off; the sync icon spins until onComplete.
     */
    private void fetchDeal(final int dealId) {
        syncImage.startAnimation(rotateAnimation);
        new UserModuleService<DealApi, DealResponse>(DealApi.class, dealListener.getActivity()).execute(new ApiCallback<DealApi, DealResponse>() {
            @Override
            @NotNull
            public Deferred<Response<DealResponse>> getAPIAsync(DealApi api) {
                return api.getDealDetails(dealId, null, true);
            }

            @Nullable
            @Override
            protected Activity getCallerActivity() {
                return null;
            }

            @Override
            public void onComplete() {
                syncImage.clearAnimation();
                syncImage.invalidate();
            }

            @Override
            protected void onSuccess(DealResponse response) {
                if (response.getBankName() != null) {
                    bankName = response.getBankName();
                    bankNameView.setText(bankName);
                }
                if (response.getAccountNo() != null) {
                    accountNumber = response.getAccountNo();
                    accountNumberView.setText(accountNumber);
                }
                // The mode label is always replaced on success, which requires the response to
                // carry a payment mode.
                paymentModeView.setText(toPaymentModeLabel(response.getPaymentMode().getValue()));
                // The price is fetched only after the deal loads, so a failed refresh leaves the
                // old total on screen.
                fetchFinalPrice(dealId, false);
            }

            @Override
            protected void onError(@NotNull APIException e) {
                // Codes 409 and 420 get their own messages; any other code shows the generic
                // refresh error.
                if (e.getCode() == 409)
                    AppUtils.showMessageRes(getActivity(), R.string.DEAL_NOT_AVAILABLE, MessageType.ERROR);
                else if (e.getCode() == 420)
                    AppUtils.showMessageRes(getActivity(), R.string.gps_error, MessageType.ERROR);
                else
                    AppUtils.showMessageRes(getActivity(), R.string.ERROR_REFRESHING_DEAL, MessageType.ERROR);
            }

            @Override
            protected void onLowBalance() {
                if (balanceLowView != null) {
                    balanceLowView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public String getScenario() {
                return "_deal_details";
            }
        });
    }

    /**
     * Shows the blocking progress dialog, loads the final price, and hides the dialog in
     * onComplete whatever the outcome.
     */
    private void fetchFinalPrice(final int dealId, final boolean refresh) {
        showProgress();
        new UserModuleService<DealApi, FinalPriceResponse>(DealApi.class, dealListener.getActivity()).execute(new ApiCallback<DealApi, FinalPriceResponse>() {
            @Override
            @NotNull
            public Deferred<Response<FinalPriceResponse>> getAPIAsync(DealApi api) {
                return api.getFinalPrice(dealId, "chk-account-link", refresh);
            }

            @Nullable
            @Override
            protected Activity getCallerActivity() {
                return dealListener.getActivity();
            }

            @Override
            protected void onLowBalance() {

            }

            @Override
            protected void onSuccess(@NotNull FinalPriceResponse response) {
                if (response.getExtraAmount() != null)
                    extraAmount = response.getExtraAmount().doubleValue();
                // When getIpml is true the total shown is finalPrice plus extraAmount as a double
                // string, so 500 and 20 give "520.0". Otherwise the server message is shown as a
                // warning and the total stays unchanged.
                if (response.getmPas().getIpml())
                    totalAmountView.setText("" + (response.getfinalPrice().doubleValue() + extraAmount));
                else
                    AppUtils.showMessageText(dealListener.getActivity(), response.getmPas().getPmsg(), MessageType.WARNING);

            }

            @Override
            protected void onError(@NotNull APIException e) {

            }


            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public String getScenario() {
                return null;
            }
        });
    }

}
