/*
 * Runs a one-time-code check for a deal inside a dialog docked at the bottom of the screen. The
 * host creates it with newInstance, which puts the deal in the arguments, and sets an OtpListener.
 * Button taps go out to that listener, and results come back through the ReachedOtpListener
 * methods. onViewCreated also publishes the fragment in the static activeInstance. When onOtpSent
 * or onOtpCallSent arrives, the dialog stores the request id, shows the entry section and starts a
 * 30-second ResendTimer that keeps resend and call disabled. Submitting sends the stored id with
 * the typed code, and a successful validation notifies the listener and closes the dialog.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.response.OtpOnCallResponse;
import com.solralio.partnersapp.app.api.response.OtpSendResponse;
import com.solralio.partnersapp.app.api.response.ValidateOtpResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import message.MessageType;

public class ReachedOtpDialogFragment extends DialogFragment implements View.OnClickListener, ChildActivity.ReachedOtpListener {
    /**
     * Read from the arguments in onCreate. Both send callbacks and the call button dereference it,
     * so the fragment has to be created through newInstance.
     */
    private DealResponse deal;
    private Button submitButton;
    private Button sendButton;
    private EditText otpField;
    private TextView mobileText, emailText;
    private TextView otpMessage;
    /**
     * Set by whichever send callback ran last and passed unchanged to onSubmitOtp. It stays null
     * until one of them has run.
     */
    private String otpRequestId;
    private TextView enterOtpLabel;
    private RelativeLayout otpInfoContainer;
    private TextView resendText,otpCallButton;
    /**
     * Assigned in onViewCreated, so it refers to the instance whose view was created most
     * recently.
     */
    public static ChildActivity.ReachedOtpListener activeInstance;

    /**
     * Shows minutes within the hour and seconds within the minute, dropping whole hours. For
     * example, 30000 ms gives 0 minutes and 30 seconds, so "00:30", and 90000 ms gives "01:30".
     */
    private String formatTime(long timeInMillis) {
        return String.format(Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMillis)),
                TimeUnit.MILLISECONDS.toSeconds(timeInMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillis))
        );
    }

    @Override
    public void onOtpSent(OtpSendResponse response) {
        // Kept for the later submit. onOtpCallSent reads the same value through getRequestId
        // instead.
        otpRequestId = response.getOtpRequestId();
        otpField.setVisibility(View.VISIBLE);
        enterOtpLabel.setVisibility(View.VISIBLE);
        mobileText.setVisibility(View.VISIBLE);
        emailText.setVisibility(View.VISIBLE);
        otpInfoContainer.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        // The send button stays hidden from here on. Later sends go through btnResend, which
        // clicks it programmatically.
        sendButton.setVisibility(View.GONE);

        // Keeps the first three characters before the @ and turns each later one into *, leaving
        // the domain as it is. The \G branch continues from the end of the previous match until it
        // reaches @, so "johndoe@host" becomes "joh****@host". A local part of three characters or
        // fewer matches nothing and is shown unchanged.
        if (!TextUtils.isEmpty(deal.getEmail()))
            this.emailText.setText(Html.fromHtml(requireActivity().getString(R.string.csh_mkp_email) + ": " + "<b>" + deal.getEmail()
                    .replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*") + "</b>"));
        // Masks every character that still has at least four characters after it, so only the last
        // four remain. For example, "9876543210" becomes "******3210", and a value of four
        // characters or fewer is unchanged.
        if (!TextUtils.isEmpty(deal.getCustomerMobileNumber()))
            this.mobileText.setText(Html.fromHtml(requireActivity().getString(R.string.MobNo) + ": " + "<b>" + deal.getCustomerMobileNumber().replaceAll(".(?=.{4})", "*") + "</b>"));

        // Disabled right away rather than waiting for the first timer tick. ResendTimer.onFinish
        // enables it again.
        otpCallButton.setEnabled(false);

        // Counts down 30 seconds in 1-second ticks. onTick keeps resend and call disabled and
        // grey, and onFinish re-enables them.
        new ResendTimer(1000 * 30L, 1000)
                .start();
    }

    /**
     * Makes the same screen change as onOtpSent, for a code delivered by phone call.
     */
    @Override
    public void onOtpCallSent(OtpOnCallResponse response) {
        otpRequestId = response.getRequestId();
        otpField.setVisibility(View.VISIBLE);
        enterOtpLabel.setVisibility(View.VISIBLE);
        mobileText.setVisibility(View.VISIBLE);
        emailText.setVisibility(View.VISIBLE);
        otpInfoContainer.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(deal.getEmail()))
            this.emailText.setText(Html.fromHtml(requireActivity().getString(R.string.csh_mkp_email) + ": " + "<b>" + deal.getEmail()
                    .replaceAll("(^[^@]{3}|(?!^)\\G)[^@]", "$1*") + "</b>"));
        if (!TextUtils.isEmpty(deal.getCustomerMobileNumber()))
            this.mobileText.setText(Html.fromHtml(requireActivity().getString(R.string.MobNo) + ": " + "<b>" + deal.getCustomerMobileNumber().replaceAll(".(?=.{4})", "*") + "</b>"));

        otpCallButton.setEnabled(false);

        new ResendTimer(1000 * 30L, 1000)
                .start();
    }

    @Override
    public void onOtpValidated(ValidateOtpResponse response) {
        // On success the listener is notified first and the dialog is dismissed after. Any other
        // response shows a generic error and leaves the dialog open for another try.
        if (response.isSuccess()) {
            listener.onOtpVerified();
            dismiss();
        } else
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.unknown_error), MessageType.ERROR);
    }

    /**
     * Set through setListener. Every click path checks it for null, so without one the taps only
     * change local UI state.
     */
    private OtpListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_send_otp:
                if (this.listener != null) this.listener.onSendOtp();
                break;
            case R.id.btnResend:
                // Reuses the send button's handler, so a resend goes through onSendOtp the same
                // way as the first send.
                sendButton.performClick();
                break;
            case R.id.btnOtpCall:

                // Disables resend and call for 30 seconds as soon as the tap happens, before any
                // response, and the deal id goes to the listener.
                new ResendTimer(1000 * 30L, 1000)
                        .start();
                if (this.listener != null)
                    this.listener.onRequestOtpCall(deal.getId());
                break;
            case R.id.button_submit_otp:
                // Rejects an empty entry, or one with fewer than six characters after trimming, by
                // setting a field error. For example, "12345 " trims to five characters and is
                // rejected. Entries of six or more characters pass without further checks.
                if (StringUtilsKt.isEmpty(otpField.getText().toString().trim()) || otpField.getText().toString().trim().length() < 6) {
                    otpField.setError(requireActivity().getString(R.string.ENTER_VALID_OTP));
                    return;
                }
                if (this.listener != null)
                    this.listener.onSubmitOtp(otpRequestId, otpField.getText().toString().trim());
                break;
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The key matches the one newInstance writes. Without arguments, deal stays null.
            deal = getArguments().getParcelable("arg_deal_data");
        }

        MainApplication app = MainApplication.instance;
        // Reports an analytics event each time the fragment is created, using the application
        // instance rather than the activity.
        ProfileReporter.sendWithDeviceInfo(app, AnalyticsConstants.EventType.EVENT_REACH_DOORSTEP,
                AnalyticsConstants.AnalyticsScreen.SCREEN_REACH_DOORSTEP, null,
                app.getString(R.string.lable_reach_doorstep_otp_send_clicked), true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // setStyle has to come before super.onCreateDialog, because that call builds the dialog
        // with the style set here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(16);
        View view = inflater.inflate(R.layout.deal_reached_doorstep_otp_fragmnet, container, false);
        return view;
    }

    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists: bottom gravity, the up-down window
        // animation, a transparent background, full width and content height.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Overwritten on each view creation, so a recreated dialog replaces the previous
        // reference.
        activeInstance = this;
        Bundle bundle = getArguments();
        submitButton = view.findViewById(R.id.button_submit_otp);
        sendButton = view.findViewById(R.id.button_send_otp);
        otpField = view.findViewById(R.id.otp_field);
        enterOtpLabel = view.findViewById(R.id.enterOtp);
        mobileText = view.findViewById(R.id.mobileOtp);
        emailText = view.findViewById(R.id.emailOtp);
        otpMessage = view.findViewById(R.id.optmsg);
        resendText = view.findViewById(R.id.btnResend);
        otpInfoContainer = view.findViewById(R.id.otpInfoContainer);
        // All four clickable views share this fragment as listener, and onClick dispatches by view
        // id.
        submitButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        otpCallButton = view.findViewById(R.id.btnOtpCall);
        otpCallButton.setOnClickListener(this);
        otpField.setHint(requireActivity().getString(R.string.text_enter_otp));
    }

    public void setListener(OtpListener listener) {
        this.listener = listener;
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Passes the deal through the arguments bundle, which the fragment restores from when it is
     * recreated.
     */
    public static ReachedOtpDialogFragment newInstance(DealResponse deal) {
        ReachedOtpDialogFragment fragment = new ReachedOtpDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_deal_data", deal);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Outgoing requests to the host. The dialog never sends, calls or verifies anything itself; it
     * only asks through these methods.
     */
    public interface OtpListener {
        void onRequestOtpCall(Integer id);

        void onSendOtp();

        void onSubmitOtp(String requestId, String otp);

        void onOtpVerified();
    }


    /**
     * An inner class so its callbacks can reach the fragment's views. Nothing in this class
     * cancels the countdown when the dialog goes away, so both callbacks first check that the
     * fragment is still attached to a live activity.
     */
    private class ResendTimer extends CountDownTimer {

        ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            if (!isAdded() || getActivity() == null || getActivity().isFinishing())
                return;

            // When time runs out, it shows the OTP message and puts the brand colour back on both
            // options.
            otpMessage.setVisibility(View.VISIBLE);
            resendText.setText(getString(R.string.re_send_otp));
            resendText.setTextColor(ContextCompat.getColor(getActivity(), R.color.brand_blue));
            otpCallButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.brand_blue));
            resendText.setEnabled(true);
            otpCallButton.setEnabled(true);
        }

        public void onTick(long millisUntilFinished) {
            if (!isAdded() || getActivity() == null || getActivity().isFinishing())
                return;

            String resendTime;
            // Builds the label from the localized prefix, formatTime's value (for example
            // "00:25"), and the localized seconds suffix.
            resendTime = requireActivity().getString(R.string.csh_mkp_resend_otp_in) + " " + formatTime(millisUntilFinished) + " " + requireActivity().getString(R.string.csh_mkp_seconds);
            resendText.setText(resendTime);
            resendText.setTextColor(ContextCompat.getColor(getActivity(), R.color.counter_text_bg));
            otpMessage.setVisibility(View.GONE);
            resendText.setEnabled(false);

            otpCallButton.setEnabled(false);
            otpCallButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.counter_text_bg));

        }
    }
}
