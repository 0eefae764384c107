/*
 * Collects a six-character payment OTP, a remark and, when the arguments enable it, a scanned
 * barcode, then hands the fragment's argument Bundle to the deal listener to complete the
 * transaction. That Bundle is the shared state throughout. createContentView reads the service
 * number and two feature flags from it. The OTP callbacks write the newest request id into it. The
 * submit path writes barcode, OTP and remark into it before passing the same Bundle on. The resend
 * and on-call buttons ask for a fresh OTP and are hidden when a unique OTP already exists. Most
 * user actions also send an analytics event.
 */
package com.solralio.partnersapp.resource.deal.dealdetails;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.contracts.OtpGenerateCallback;
import app.contracts.OtpOnCallCallback;
import app.constants.Constants;
import message.MessageType;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.OtpOnCallResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentCashPaymentOtpVerifyScreenBinding;
import com.solralio.partnersapp.resource.deal.dealdetails.response.OTPGenerateResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.OtpVerifyScreen;

public class WalletPaymentOTPVerifyScreen extends OtpVerifyScreen implements View.OnClickListener {
    /**
     * Read from the arguments in createContentView, used as the activity title and returned by
     * getDealServiceNo; stays null when there are no arguments.
     */
    private String dealServiceNo;

    private EditText otpEditText;
    private EditText remarkEditText;
    private TextView barCodeText;
    private Button scanQrButton;
    private Button submitButton;
    private TextView onCallButton;
    /**
     * Both flags are read once when the view is built and default to false when the arguments or
     * the keys are missing.
     */
    private boolean isBarcodeEnabled;
    private boolean isUniqueOtpExists;

    /**
     * Used by the on-call branch of onClick. On a response whose status is true it stores the
     * returned request id in the arguments, so a later resend or call can see it; error and
     * completion do nothing here.
     */
    private OtpOnCallCallback otpOnCallCallback = new OtpOnCallCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onSuccess(OtpOnCallResponse response) {
            if (response.getStatus()) {
                // With no arguments Bundle the request id is dropped rather than stored elsewhere.
                Bundle args = getArguments();
                if (args != null) {
                    args.putString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), response.getRequestId());
                }
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Passed to every generateOtp call from the resend branch; it stores the new request id in the
     * arguments only when getResponseValue is true, overwriting any earlier id.
     */
    private OtpGenerateCallback otpGenerateCallback = new OtpGenerateCallback() {
        @Override
        public void onSuccess(OTPGenerateResponse response) {
            if (response.getResponseValue()) {
                Bundle args = getArguments();
                if (args != null) {
                    args.putString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), response.getRequestId());
                }
            }
        }

        @Override
        public void onError() {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // The binding's root is also assigned to the inherited rootView field, so the base class
       // works on the same view tree.
       FragmentCashPaymentOtpVerifyScreenBinding binding   = FragmentCashPaymentOtpVerifyScreenBinding.inflate(getLayoutInflater());
        View view = rootView = binding.getRoot();
        submitButton = view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);

        view.findViewById(R.id.btnResend).setOnClickListener(this);
        barCodeText = view.findViewById(R.id.text_bar_code);
        scanQrButton = view.findViewById(R.id.btnScanQrCode);
        scanQrButton.setOnClickListener(this);
        onCallButton = view.findViewById(R.id.btnOtpOnCall);
        onCallButton.setOnClickListener(this);
        onCallButton.setEnabled(true);
        // Without arguments the flags keep their false defaults, so the barcode section stays in
        // its layout state and the resend and on-call buttons are shown.
        Bundle args = getArguments();
        if (args != null) {
            dealServiceNo = args.getString(Constants.IntentKey.DEAL_SERVICE_NO.getIntentKeys());
            isBarcodeEnabled = args.getBoolean(Constants.IntentKey.IS_BARCODE_ENABLE.getIntentKeys(), false);
            isUniqueOtpExists = args.getBoolean(Constants.IntentKey.IS_UNIQUE_OTP_EXISTS.getIntentKeys(), false);
            // The whole barcode block is removed from layout with GONE, not just hidden, when
            // scanning is not enabled.
            view.findViewById(R.id.barcode_scan_main).setVisibility(isBarcodeEnabled ? View.VISIBLE : View.GONE);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle(dealServiceNo);
            }
        }
        view.findViewById(R.id.btnChangePaymentMode).setOnClickListener(this);
        otpEditText = view.findViewById(R.id.et_otp);
        remarkEditText = view.findViewById(R.id.et_remark);
        // When a unique OTP already exists, there is nothing to resend, so both the resend and
        // on-call buttons are removed from the layout.
        if (isUniqueOtpExists) {
            view.findViewById(R.id.btnResend).setVisibility(View.GONE);
            onCallButton.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.btnResend).setVisibility(View.VISIBLE);
            onCallButton.setVisibility(View.VISIBLE);
        }
        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION,
                AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_complete_transaction_open));
        return view;
    }

    /**
     * Null or empty scan results are ignored, so any previously shown barcode stays. A non-empty
     * value is shown in the label that the submit check reads, and the scan button switches to its
     * rescan text.
     */
    @Override
    protected void onBarcodeScanned(String value) {
        if (!TextUtils.isEmpty(value)) {
            barCodeText.setVisibility(View.VISIBLE);
            scanQrButton.setText(requireActivity().getString(R.string.csh_mkp_rescan_barcode));
            barCodeText.setText(value);
        }
    }

    /**
     * The shared arguments Bundle is fetched once here and then read or written by each branch.
     */
    @Override
    public void onClick(View view) {
        Constants.PaymentMode paymentMode = null;
        Bundle args = getArguments();
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Without a listener the click does nothing at all, not even the validation
                // messages.
                if (dealListener == null) {
                    return;
                }

                // Checks run in the order barcode, OTP, remark, and each failure shows an error
                // and returns. Values that pass are written into the arguments at once, so a later
                // failure still leaves the earlier values in the Bundle.
                if (isBarcodeEnabled) {
                    // Reads the barcode from the label, so only a value passed through onBarcodeScanned
                    // can satisfy this check.
                    String barCode = barCodeText.getText().toString();
                    if (TextUtils.isEmpty(barCode)) {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.csh_mkp_scan_barcode_from_device), MessageType.ERROR);
                        return;
                    }

                    if (args != null) {
                        args.putString(Constants.IntentKey.BAR_CODE.getIntentKeys(), barCode);
                    }
                }

                String otp = otpEditText.getText().toString().trim();

                // The length is checked after trimming and must be exactly 6. For example, " 12345
                // " trims to 5 characters and is rejected, while the content itself is not checked
                // for digits.
                if (otp.isEmpty() || otp.length() != 6) {
                    otpEditText.setError(requireActivity().getString(R.string.error_invalid_otp));
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_invalid_otp), MessageType.ERROR);
                    return;
                }

                if (args != null) {
                    args.putString(Constants.IntentKey.PAYMENT_OTP.getIntentKeys(), otp);
                }

                String remark = remarkEditText.getText().toString().trim();

                // The remark is mandatory, and whitespace alone counts as empty because of the
                // trim.
                if (remark.isEmpty()) {
                    remarkEditText.setError(requireActivity().getString(R.string.error_remark_required));
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_remark_required), MessageType.ERROR);
                    return;
                }

                // Reached only after every check has passed, so failed attempts leave the button
                // usable.
                disableButtonTemporarily(submitButton);
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_SUBMIT, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION,
                        AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_complete_transaction));
                if (args != null) {
                    args.putString(Constants.IntentKey.REMARK.getIntentKeys(), remark);
                }
                // The Bundle now carries the barcode (when enabled), the OTP and the remark for
                // the completion step.
                dealListener.launchFragment(Constants.TransactionStatus.COMPLETE_USING_PAYMENT_MODE, args);
                break;
            case R.id.btnResend:
                if (dealListener == null) {
                    return;
                }
                String mode = null;
                if (args != null) {
                    mode = args.getString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), null);
                }
                // The stored payment-mode string is mapped to an enum. Only COD, BANK and VOUCHER
                // trigger generateOtp, each with its own payment type and with the amount
                // defaulting to 0 when EXTRA_AMOUNT is missing. Any other mode requests nothing,
                // though the analytics event below is still sent.
                paymentMode = Constants.PaymentMode.searchByValue(mode);
                switch (paymentMode) {
                    case COD:
                        dealListener.generateOtp(Constants.PaymentType.CASH_PAYMENT, otpGenerateCallback, args.getInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), 0));
                        break;
                    case BANK:
                        dealListener.generateOtp(Constants.PaymentType.BANK_PAYMENT, otpGenerateCallback, args.getInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), 0));
                        break;
                    case VOUCHER:
                        dealListener.generateOtp(Constants.PaymentType.VOUCHER_PAYMENT, otpGenerateCallback, args.getInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), 0));
                        break;
                }
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION,
                        AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_resend_otp_clicked));
                break;
            case R.id.btnOtpOnCall:
                if (dealListener == null) {
                    return;
                }
                String requestId = null;
                if (args != null) {
                    requestId = args.getString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), null);
                }
                // -1 marks "no deal id"; it stays when there are no arguments or the key is
                // absent.
                int dealId = -1;
                if (args != null) {
                    dealId = args.getInt("key_deal_id", -1);
                }

                // Only a non-negative deal id leads to a call request and its analytics event;
                // otherwise the click has no effect.
                if (dealId >= 0) {
                    requestOtpOnCall(otpOnCallCallback, dealId);
                    ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION,
                            AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_otp_on_call_clicked));
                }
                break;
            case R.id.btnScanQrCode:
                openBarcodeScanner();
                break;
            case R.id.btnChangePaymentMode:
                if (dealListener == null) {
                    return;
                }
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION,
                        AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_change_payment_mode_clicked));
                // The unchanged arguments are forwarded, so the next screen receives whatever OTP,
                // barcode or remark were already stored.
                dealListener.launchFragment(Constants.TransactionStatus.CHANGE_PAYMENT_MODE, args);
                break;
        }
    }

    @Override
    public int getTitleResId() {
        // Returns 0 because the title is set directly from the deal service number in
        // createContentView.
        return 0;
    }

    @Override
    public String getDealServiceNo() {
        return dealServiceNo;
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
    }
}
