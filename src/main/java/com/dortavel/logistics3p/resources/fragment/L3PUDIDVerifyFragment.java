package com.dortavel.logistics3p.resources.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse;
import com.dortavel.swipebtn.SwipeButton;

import com.solralio.partnersapp.app.util.AppUtils;

import app.res.OtpVerifier;

import app.binding.UdidVerifyBinding;

/**
 * fragment to verify if the UDID is correct or not
 */
public class L3PUDIDVerifyFragment extends BaseL3PFragment {

    /**
     * stores the order Id
     */
    private String orderId;

    /**
     * holds the transaction Id
     */
    private String transactionId;

    /**
     * stores the response recieved when transaction submitted
     */
    private L3PTransactionSubmitResponse submitResponse;

    /**
     * stores the swipe button which is used to proceed
     */
    private SwipeButton swipeButton;

    /**
     * stores the input for the OTP
     */
    private EditText otpInput;

    /**
     * stores the difference between server and device time used for the otp
     */
    private long serverTime;

    /**
     * initialize this method to get the isntance of the view
     *
     * @param orderId       the order to be considered
     * @param trId          the trId to be considered
     * @param response      the submit response from the transaction ID
     * @param serverTimeInt the difference between server and device time
     * @return the instance of this fragment
     */
    public static L3PUDIDVerifyFragment newInstance(String orderId, String trId, L3PTransactionSubmitResponse response, long
            serverTimeInt) {
        // These keys must match those read in onCreate.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_submit_data", response);
        bundle.putString("key_order_id", orderId);
        bundle.putString("key_tr_id", trId);
        bundle.putLong("key_server_time", serverTimeInt);
        L3PUDIDVerifyFragment l3PUDIDFragment = new L3PUDIDVerifyFragment();
        l3PUDIDFragment.setArguments(bundle);

        return l3PUDIDFragment;
    }

    /**
     * get called when the swipe button is swiped completely
     *
     * @param isComplete: is the button swiped completely or not
     */
    private void onSwipeComplete(boolean isComplete) {
        // Reset after every verification attempt, pass or fail, so the user can swipe again.
        if (isComplete) {
            verifyPasskey();
            swipeButton.resetState();
        }
    }

    /**
     * handle the next button click for the keyboard input
     *
     * @param textView:         holds the Text view for editing
     * @param actionId:         holds the current action ID
     * @param keyEventInEvents: holds the event which is triggered
     * @return always false, the event is not consumed
     */
    private boolean handleOtpAction(TextView textView, int actionId, KeyEvent keyEventInEvents) {
        // The Enter key and the IME "done" action both verify. Returning false leaves the event to
        // the default handling.
        if ((keyEventInEvents != null && keyEventInEvents.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            verifyPasskey();
        }
        return false;
    }

    /**
     * verify if the entered UDID is correct or not
     */
    private void verifyPasskey() {
        String otpText = otpInput.getText().toString().trim();
        if (TextUtils.isEmpty(otpText)) {
            Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_passkey_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Leading zeros are dropped, so "012345" becomes 12345. Non-digit input or a value
            // above Integer.MAX_VALUE throws, and the catch below ends the method without
            // feedback.
            int otp = Integer.parseInt(otpText);
            // serverTime holds the server minus device offset in seconds from the scan step. The
            // secret key comes from the submit response.
            if (OtpVerifier.getInstance().verifyOtp(otp, submitResponse.getSecretKey(), serverTime, 30)) {
                if (actionListener != null) {
                    actionListener.startCalculator(orderId, transactionId, submitResponse);
                }
            } else {
                Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_invalid_passkey_expired), Toast.LENGTH_SHORT).show
                        ();
            }
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UdidVerifyBinding binding = UdidVerifyBinding.inflate(getLayoutInflater(), container, false);

        Context context = getContext();
        // The keyboard-hide helper is attached only when a context is available.
        if (context != null) AppUtils.setupHideKeyboardOnTouch(binding.getRoot(), getActivity());

        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.submitResponse = bundle.getParcelable("key_submit_data");
            this.orderId = bundle.getString("key_order_id");
            this.transactionId = bundle.getString("key_tr_id");
            // getLong returns 0 when the key is missing, which means no offset.
            this.serverTime = bundle.getLong("key_server_time");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The error view has none of these ids, so setup is skipped.
        if (errorView != null && view == errorView.getView()) return;

        otpInput = view.findViewById(R.id.etOtp);
        otpInput.setOnEditorActionListener((textView, actionId, keyEventInEvents) -> handleOtpAction(textView, actionId, keyEventInEvents));
        setupTouchToHideKeyboard(view);
        swipeButton = view.findViewById(R.id.btn_complete);
        swipeButton.setText(requireActivity().getString(R.string.txt_proceed));
        swipeButton.setOnStateChangeListener(this::onSwipeComplete);
    }
}
