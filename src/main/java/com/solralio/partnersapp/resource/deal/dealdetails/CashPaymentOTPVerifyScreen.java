/*
 * Runs the OTP step for completing a deal's payment. createView reads the deal number and the
 * barcode and unique-OTP flags from the fragment arguments, and uses them to show or hide the
 * barcode section and the resend and OTP-on-call buttons. Submit checks the scanned barcode (only
 * when barcode scanning is on), a six-character OTP and a non-empty remark, writes each into the
 * arguments bundle, and passes that bundle to screenListener to navigate on. The arguments bundle
 * is state shared by every action here: the resend and on-call callbacks also store the newest OTP
 * request id in it.
 */
package com.solralio.partnersapp.resource.deal.dealdetails;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.AnalyticsConstants;
import app.analytics.AnalyticsConstants.AnalyticsCategory;
import app.analytics.AnalyticsConstants.EventType;
import app.analytics.ProfileReporter;
import callbacks.OtpGenerateCallback;
import callbacks.OtpOnCallCallback;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.OtpOnCallResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentCashPaymentOtpVerifyScreenBinding;
import com.solralio.partnersapp.resource.deal.dealdetails.response.OTPGenerateResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.OtpVerifyScreen;
import app.constants.Constants;
import ui.DialogActionListener;
import ui.DialogHelper;
import message.MessageType;

public class CashPaymentOTPVerifyScreen extends OtpVerifyScreen implements View.OnClickListener {
    private TextView barcodeTextView;
    private Button scanQrButton;
    private TextView otpOnCallButton;
    /**
     * Comes from the arguments. When true, submit also requires a barcode shown by showBarcode.
     */
    private boolean barcodeEnabled;
    private EditText otpEditText;
    private EditText remarkEditText;
    private String dealServiceNo;
    /**
     * When true, the resend and OTP-on-call buttons are hidden, so no new OTP can be asked for
     * from this screen.
     */
    private boolean uniqueOtpExists;
    /**
     * Stays false until the user confirms leaving in the back-press dialog. After that, back
     * presses pass through.
     */
    private boolean backConfirmed;
    private Button submitButton;
    /**
     * Takes the result of an OTP-on-call request made from the on-call button. Only a successful
     * response is used.
     */
    private OtpOnCallCallback otpOnCallCallback = new OtpOnCallCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onSuccess(OtpOnCallResponse otpOnCallResponse) {
            // A response with a false status leaves any earlier request id in place. A true one
            // overwrites it.
            if (otpOnCallResponse.getStatus()) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.putString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), otpOnCallResponse.getRequestId());
                }
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Takes the result of the resend request made through screenListener.processPayment for the
     * COD payment mode.
     */
    private OtpGenerateCallback otpGenerateCallback = new OtpGenerateCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onSuccess(OTPGenerateResponse otpGenerateResponse) {
            // Same rule as the on-call callback: the stored request id changes only on a true
            // response value.
            if (otpGenerateResponse.getResponseValue()) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    bundle.putString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), otpGenerateResponse.getRequestId());
                }
            }
        }

        @Override
        public void onComplete() {

        }
    };

    //handle screen back key
    @Override
    public boolean handleBackPressed() {
        // The first press shows the dialog and returns false. On confirm, the flag is set and the
        // activity's back press runs again, and this time the method returns true. Cancelling
        // leaves the flag false, so the dialog shows again on the next press.
        if (!backConfirmed) {
            DialogHelper.showConfirmationDialog(getActivity(), "Confirm", "Progress will lost. Are you sure?", true, new DialogActionListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    backConfirmed = true;
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }

        // Returns the flag as it is now. While the dialog is open this is still false, because the
        // dialog does not block.
        return backConfirmed;
    }

    @Override
    public int getHeaderLayoutId() {
        // Zero means no header layout id is given for this screen.
        return 0;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCashPaymentOtpVerifyScreenBinding binding = FragmentCashPaymentOtpVerifyScreenBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        submitButton = rootView.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);
        rootView.findViewById(R.id.btnResend).setOnClickListener(this);
        barcodeTextView = rootView.findViewById(R.id.text_bar_code);
        scanQrButton = rootView.findViewById(R.id.btnScanQrCode);
        scanQrButton.setOnClickListener(this);
        otpOnCallButton = rootView.findViewById(R.id.btnOtpOnCall);
        otpOnCallButton.setOnClickListener(this);
        // The on-call button starts enabled. Whether it shows depends on uniqueOtpExists below.
        otpOnCallButton.setEnabled(true);
        rootView.findViewById(R.id.btnChangePaymentMode).setOnClickListener(this);
        otpEditText = rootView.findViewById(R.id.et_otp);
        remarkEditText = rootView.findViewById(R.id.et_remark);
        Bundle bundle = getArguments();
        // With no arguments, the fields keep their defaults: barcode off, no unique OTP, so both
        // request buttons show. The title is left alone and dealServiceNo stays null.
        if (bundle != null) {
            dealServiceNo = bundle.getString(Constants.IntentKey.DEAL_SERVICE_NO.getIntentKeys());
            barcodeEnabled = bundle.getBoolean(Constants.IntentKey.IS_BARCODE_ENABLE.getIntentKeys(), false);
            uniqueOtpExists = bundle.getBoolean(Constants.IntentKey.IS_UNIQUE_OTP_EXISTS.getIntentKeys(), false);
            // The barcode section is hidden unless the flag is true. A missing key counts as
            // false.
            rootView.findViewById(R.id.barcode_scan_main).setVisibility(barcodeEnabled ? View.VISIBLE : View.GONE);
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle(dealServiceNo);
            }
        }

        if (uniqueOtpExists) {
            otpOnCallButton.setVisibility(View.GONE);
            rootView.findViewById(R.id.btnResend).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.btnResend).setVisibility(View.VISIBLE);
            otpOnCallButton.setVisibility(View.VISIBLE);
        }

        //analytics
        ProfileReporter.send(MainApplication.appContext, EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION, AnalyticsCategory.NONE, getString(R.string.label_complete_transaction_open));

        return rootView;
    }

    @Override
    protected void showBarcode(String rawResult) {
        // A null or empty scan result changes nothing, so an earlier scan stays shown.
        if (!TextUtils.isEmpty(rawResult)) {
            barcodeTextView.setVisibility(View.VISIBLE);
            scanQrButton.setText("Re-Scan Barcode");
            barcodeTextView.setText(rawResult);
        }
    }

    @Override
    public void onClick(View v) {
        // This is the fragment's own arguments object, not a copy. Every putString below changes
        // what later actions and the next screen see.
        Bundle bundle = getArguments();
        switch (v.getId()) {
            case R.id.btnSubmit:
                // With no listener, nothing happens: no checks run and no analytics are sent.
                if (screenListener == null) {
                    return;
                }
                // The barcode is read back from the text view, which only showBarcode fills. Until
                // a scan succeeds, submit stops here.
                if (barcodeEnabled) {
                    String barcode = barcodeTextView.getText().toString();
                    if (TextUtils.isEmpty(barcode)) {
                        AppUtils.showMessageText(getActivity(), "Scan Barcode from device.", MessageType.ERROR);
                        return;
                    }
                    if (bundle != null) {
                        bundle.putString(Constants.IntentKey.BAR_CODE.getIntentKeys(), barcode);
                    }
                }

                String otpText = otpEditText.getText().toString().trim();
                // The trimmed text must be exactly six characters. For example, " 12345 " trims to
                // five characters and is rejected. Other characters are not checked here.
                if (otpText.isEmpty() || otpText.length() != 6) {
                    otpEditText.setError(getString(R.string.error_invalid_otp));
                    AppUtils.showMessageRes(getActivity(), R.string.error_invalid_otp, MessageType.ERROR);
                    return;
                }

                // Checks run in order: barcode, then OTP, then remark. The OTP is written before
                // the remark is checked, so a submit that fails on the remark still leaves the OTP
                // in the bundle.
                if (bundle != null) {
                    bundle.putString(Constants.IntentKey.PAYMENT_OTP.getIntentKeys(), otpText);
                }

                String remark = remarkEditText.getText().toString().trim();
                if (remark.isEmpty()) {
                    remarkEditText.setError(getString(R.string.error_remark_required));
                    AppUtils.showMessageRes(getActivity(), R.string.error_remark_required, MessageType.ERROR);
                    return;
                }

                if (bundle != null) {
                    bundle.putString(Constants.IntentKey.REMARK.getIntentKeys(), remark);

                }

                // Progress is shown only after all checks pass, just before navigating.
                showProgress(submitButton);

                //Analytics
                ProfileReporter.send(MainApplication.appContext, EventType.EVENT_SUBMIT, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION, AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_complete_transaction));
                screenListener.navigate(Constants.TransactionStatus.COMPLETE_USING_PAYMENT_MODE, bundle);
                break;
            case R.id.btnResend:
                if (screenListener == null) {
                    return;
                }
                // A missing bundle or key gives null here. The mode is looked up from the stored
                // string value.
                String paymentModeValue = bundle != null ? bundle.getString(Constants.IntentKey.PAYMENT_MODE.getIntentKeys(), null) : null;
                Constants.PaymentMode paymentMode = Constants.PaymentMode.searchByValue(paymentModeValue);
                // Only COD asks for a new OTP. Every other mode skips the request, but the
                // resend-click analytics event is still sent below.
                switch (paymentMode) {
                    case COD:
                        // A missing amount becomes 0, and that 0 is passed on to processPayment.
                        int paymentAmount = bundle != null ? bundle.getInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), 0) : 0;
                        screenListener.processPayment(Constants.PaymentType.COMPLETE_CASH_DEAL, otpGenerateCallback, paymentAmount);
                        break;
                    default:
                        break;
                }

                ProfileReporter.send(MainApplication.appContext, EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION, AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_resend_otp_clicked));
                break;
            case R.id.btnScanQrCode:
                openScanner();
                break;
            case R.id.btnOtpOnCall:
                if (screenListener == null) {
                    return;
                }
                String otpRequestId = bundle != null ? bundle.getString(Constants.IntentKey.OTP_REQUEST_ID.getIntentKeys(), null) : null;
                // The deal id is read under a literal key and defaults to -1. Only a non-negative
                // id sends the on-call request and its analytics event.
                int dealId = bundle != null ? bundle.getInt("key_deal_id", -1) : -1;
                if (dealId >= 0) {
                    requestOtpOnCall(otpOnCallCallback, dealId);
                    ProfileReporter.send(MainApplication.appContext, EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION, AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_otp_on_call_clicked));
                }
                break;
            case R.id.btnChangePaymentMode:
                if (screenListener == null) {
                    return;
                }
                //analytics
                ProfileReporter.send(MainApplication.appContext, EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_COMPLETE_TRANSACTION, AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_change_payment_mode_clicked));
                // Hands over the same bundle, including any OTP, remark or barcode already written
                // by earlier submit attempts.
                screenListener.navigate(Constants.TransactionStatus.CHANGE_PAYMENT_MODE, bundle);
                break;
        }
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        // Adds nothing beyond the parent's restore logic.
        super.onRestoreState(savedInstanceState);
    }

    @Override
    public String getDealServiceNo() {
        // This is null when the fragment had no arguments.
        return dealServiceNo;
    }
}
