/*
 * Shows the OTP step of login for the number passed in the arguments under "mobileno". Each time
 * it starts or the OTP is resent, a 10-second countdown begins; while it runs, Submit is hidden
 * and the resend and call buttons are disabled. When the countdown ends, Submit appears and both
 * resend options are enabled again. Submit passes the trimmed OTP to LoginActivity.verifyOtp and
 * shows any error it reports. The timer is cancelled in onDestroyView.
 */
package com.solralio.partnersapp.app.fragment;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentLoginOtpBinding;
import com.solralio.partnersapp.login.LoginActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import message.LoadingOverlay;
import message.MessageType;

import verification.OtpVerificationCallback;

public class LoginOtpFragment extends Fragment implements View.OnClickListener {


    private Button  modifyMobileButton, otpCallButton, resendButton, submitButton;
    private TextView otpErrorText;
    private TextView detectTimeText;
    private EditText etxtOtp;

    private TextView registeredMobileText;
    /**
     * Replaced on every startResendTimer call and cancelled in onDestroyView.
     */
    private OtpCountDownTimer countDownTimer;

    /**
     * Gives minutes within the hour and seconds within the minute, zero-padded, and drops any
     * hours. For example, 75000 ms gives "01:15" and 3700000 ms gives "01:40".
     */
    private String formatTime(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    private void hideKeyboard(View view) {
        if (view ==  null){
            return;
        }
        // The keyboard is hidden for any view except the OTP input itself.
        if(view.getId() != R.id.etxt_otp){
            AppUtils.hideKeyboard(getActivity());
        }
    }


    /**
     * Disables both resend options and switches their text color and icons to the disabled style;
     * enableResendButtons reverses each of these changes.
     */
    public void disableResendButtons() {
        otpCallButton.setEnabled(false);
        resendButton.setEnabled(false);
        resendButton.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.button_disabled));
        otpCallButton.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.button_disabled));
        resendButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainApplication.appContext,
                R.mipmap.ic_sms_blue_disabled), null,null,null );
        otpCallButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainApplication.appContext,
                R.mipmap.ic_call_blue_disabled), null,null,null);

    }


    public void enableResendButtons() {
        otpCallButton.setEnabled(true);
        resendButton.setEnabled(true);
        otpCallButton.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.edit_button_color));
        resendButton.setTextColor(ContextCompat.getColor(MainApplication.appContext, R.color.edit_button_color));
        resendButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainApplication.appContext,
                R.mipmap.ic_sms_blue), null,null,null );
        otpCallButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MainApplication.appContext,
                R.mipmap.ic_call_blue), null,null,null);
    }


    public void showMobileNumber() {
        Bundle args = getArguments();
        // Requires the arguments to be set, since getArguments is used without a null check.
        String mobileNo = args.getString("mobileno");
        registeredMobileText.setText(mobileNo);
    }

    public void startResendTimer() {
        detectTimeText.setVisibility(View.VISIBLE);
        // Submit is hidden and disabled for the whole countdown and comes back only in the timer's
        // onFinish.
        submitButton.setVisibility(View.GONE);
        submitButton.setEnabled(false);
        disableResendButtons();
        // Counts down 10000 ms, ticking every 1000 ms.
        countDownTimer = new OtpCountDownTimer(10 * 1000, 1000L);
        countDownTimer.start();
    }

    public void setClickListeners() {
        modifyMobileButton.setOnClickListener(this);
        otpCallButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_mobile:
                FragmentManager fManager = this.requireActivity().getSupportFragmentManager();
                // Pops the back stack to return to the previous screen before reporting the cancel
                // event.
                fManager.popBackStack();
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CANCEL, AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN_OTP, null, getString(R.string.label_modify_mobile_no));
                break;
            case R.id.btn_otp_call:
                ((LoginActivity) getActivity()).otpOnCall(otpCallButton);
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN_OTP, null, getString(R.string.label_otp_on_call));
                break;
            case R.id.btn_resend:
                // Without a network connection, an overlay message is shown and the method returns
                // before sending, so the countdown is not restarted.
                if (!AppUtils.isNetworkConnected()){
                    LoadingOverlay.make(getActivity(), MainApplication.getInstance().getString(R.string.INTERNET_NOT_CONNECTED), MessageType.ERROR).show();
                    return;
                }
                ((LoginActivity) getActivity()).sendOtp();
                ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN_OTP, null, getString(R.string.otp_resend));
                // Restarting the timer disables resend again, so the next resend is possible only
                // after another 10 seconds.
                this.startResendTimer();
                break;
            case R.id.btn_login_submit:
                // Any exception from reporting or verification ends the click without a message.
                try {
                    Map<String, String> map = new HashMap<>();
                    // Tags this submission as typed by hand in the analytics extras.
                    map.put("value", "manual");
                    ProfileReporter.sendWithExtras(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_SUBMIT, AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN_OTP, null, getString(R.string.label_otp_submit_button_clicked), map);
                    ((LoginActivity) getActivity()).verifyOtp(etxtOtp.getText().toString().trim(), new OtpVerificationCallback() {
                        public void onError(String msg) {
                            // Verification failures are shown as the error on the OTP error text
                            // view.
                            otpErrorText.setError(msg);
                        }
                    });
                    break;
                } catch (Exception e) {
                    break;
                }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View otpLoginFragmentRootView = FragmentLoginOtpBinding.inflate(getLayoutInflater()).getRoot();
        ((LoginActivity) getActivity()).setupUI(otpLoginFragmentRootView);
        LoginActivity loginActivity = (LoginActivity) requireActivity();
        // Lets LoginActivity know the OTP screen is now the one shown.
        loginActivity.currentScreen = LoginActivity.Screen.OTP_SCREEN;
        registeredMobileText =  otpLoginFragmentRootView.findViewById(R.id.txt_Registered_Mobile);
        modifyMobileButton = otpLoginFragmentRootView.findViewById(R.id.btn_modify_mobile);
        otpCallButton = otpLoginFragmentRootView.findViewById(R.id.btn_otp_call);
        resendButton = otpLoginFragmentRootView.findViewById(R.id.btn_resend);
        submitButton = otpLoginFragmentRootView.findViewById(R.id.btn_login_submit);
        etxtOtp = otpLoginFragmentRootView.findViewById(R.id.etxt_otp);
        etxtOtp
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // The keyboard's Done action triggers a Submit tap; returning false keeps
                        // the default editor handling.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            submitButton.performClick();
                        }

                        return false;
                    }
                });

        otpErrorText =  otpLoginFragmentRootView.findViewById(R.id.txt_otp_error);
        detectTimeText =  otpLoginFragmentRootView.findViewById(R.id.txt_detect_time);
        // Listeners are attached, the number is shown, and the timer is started before the open
        // event is reported, so the countdown begins as soon as the view exists.
        this.setClickListeners();
        this.showMobileNumber();
        this.startResendTimer();
        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN_OTP, null, getString(R.string.label_otp_screen_viewed));
        return otpLoginFragmentRootView;
    }

    public void onDestroyView() {
        // Stops the ticks from updating views after they are destroyed. It relies on onCreateView
        // having created the timer.
        countDownTimer.cancel();

        super.onDestroyView();
    }


    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideKeyboard(view);

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void onStart() {
        super.onStart();

    }


    /**
     * An inner class so its callbacks can reach the fragment's views and its helper methods.
     */
    private class OtpCountDownTimer extends CountDownTimer {
        OtpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            // The finish callback can fire after the fragment has left its activity, so views are
            // touched only while it is attached to an activity that is not finishing.
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                detectTimeText.setVisibility(View.GONE);
                submitButton.setEnabled(true);
                submitButton.setVisibility(View.VISIBLE);
                enableResendButtons();
            }
        }

        public void onTick(long millisUntilFinished) {
            // Each tick shows the wait message followed by the remaining time from formatTime, for
            // example "00:07".
            detectTimeText.setText(getString(R.string.csh_wait_for_otp) + " " + formatTime(millisUntilFinished));
        }
    }
}
