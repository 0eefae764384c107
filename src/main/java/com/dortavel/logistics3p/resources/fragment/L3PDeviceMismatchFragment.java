/*
 * Shows a device-mismatch error for one transaction, with proceed, retry and cancel choices
 * controlled by the arguments. Proceed asks for confirmation, submits the transaction id through
 * the host's actionListener, then fetches server time and replaces the container with
 * L3PUDIDVerifyFragment, passing the clock offset. Retry replaces the container with
 * L3PScanTransactionFragment for the same order, and cancel is reported to the host. The loading
 * indicator turned on at submit is turned off on failure, or in onComplete of the server-time
 * call.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import callback.ServerTimeCallback;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.swipebtn.SwipeButton;

import in.solralio.api.kotlin.exception.APIException;

import java.util.Date;

import ui.DialogActionListener;
import ui.DialogHelper;
import ui.FragmentTransactions;
import util.UiUtils;

public class L3PDeviceMismatchFragment extends BaseL3PFragment implements View.OnClickListener {
    private String orderId, errorMessage, transactionId, title;
    /**
     * These two flags control whether the proceed and retry swipe buttons are visible.
     */
    private boolean canRetry, canProceed;
    /**
     * Stays -1 until onCreate reads the arguments.
     */
    private int errorCode = -1;

    /**
     * message is stored as the header title under "key_title", and errorMsg is the body text.
     */
    public static L3PDeviceMismatchFragment newInstance(String order, String trxnId, String errorMsg, boolean isProceed, boolean isRetry, int errorCode, String message) {
        Bundle args = new Bundle();
        args.putString("key_order_id", order);
        args.putString("key_trxn_id", trxnId);
        args.putString("errorMsg", errorMsg);
        args.putBoolean("is_can_proceed", isProceed);
        args.putBoolean("is_can_retry", isRetry);
        args.putInt("key_error_code", errorCode);
        args.putString("key_title", message);

        L3PDeviceMismatchFragment fragment = new L3PDeviceMismatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after a successful submit. It fetches server time and opens the verification screen
     * with the server clock minus the device clock, in seconds. Example: a server time of 1000 and
     * a device time of 990 give 10; a device clock that runs ahead gives a negative value.
     */
    private void navigateToUdidVerify(L3PTransactionSubmitResponse response, String txnId) {
        if (actionListener != null) {
            actionListener.loadServerTime(new ServerTimeCallback() {
                @Override
                public void onStart() {
                    //no op
                }

                @Override
                public void onSuccess(long serverTimeInSeconds) {
                    long currentTime = new Date().getTime() / 1000;
                    long timeDifference = serverTimeInSeconds - currentTime;

                    FragmentActivity activity = getActivity();
                    // The replacement is skipped if the fragment has detached by the time the
                    // server time arrives.
                    if (activity != null) {
                        FragmentTransactions.replaceFragment(activity.getSupportFragmentManager(), L3PUDIDVerifyFragment.newInstance(orderId, txnId, response, timeDifference), R.id.l3p_container);
                    }
                }

                @Override
                public void onComplete() {
                    // Loading is turned off in onComplete rather than in onSuccess, so it stays
                    // visible until the time call ends.
                    if (actionListener != null) {
                        actionListener.showLoading(false);
                    }
                }
            });
        }
    }

    /**
     * On an active swipe, shows a confirmation dialog and submits only from onConfirm. The button
     * is reset right after the dialog is shown, so it can be swiped again whatever the answer.
     */
    private void onSwipeConfirm(SwipeButton swipeButton, boolean isActive) {
        if (isActive) {
            DialogHelper.showOptionsDialog(getActivity(), requireActivity().getString(R.string.l3p_confirm), requireActivity().getString(R.string.l3p_r_u_sure), true, new DialogActionListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    submitTransaction(transactionId);
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    // no op
                }
            });
            swipeButton.resetState();
        }
    }

    /**
     * A null or empty id shows a toast and sends nothing. Otherwise loading is shown and the id is
     * submitted. Success moves on to navigateToUdidVerify, which keeps the loading visible;
     * failure turns loading off and hands the exception to the host.
     */
    private void submitTransaction(final String transactionId) {
        if (TextUtils.isEmpty(transactionId)) {
            Toast.makeText(getContext(),requireActivity().getString(R.string.l3p_empty_transactionId), Toast.LENGTH_SHORT).show();
            return;
        }

        if (actionListener != null) {
            actionListener.showLoading(true);
            actionListener.submitTransactionId(orderId,true, transactionId, new L3PTransactionCallback() {
                @Override
                public void onSuccess(L3PTransactionSubmitResponse result) {
                    navigateToUdidVerify(result, transactionId);
                }

                @Override
                public void onFailure(APIException exception) {
                    if (actionListener != null) {
                        actionListener.showLoading(false);
                    }

                    if (actionListener != null) {
                        actionListener.handleTransactionSubmissionError(exception, orderId, transactionId);
                    }
                }

                @Override
                public void onComplete() {
                    // no op
                }
            });
        }
    }

    /**
     * Acts only on an active swipe. It starts the scan screen again for the same order.
     */
    private void openScanTransaction(boolean isActive) {
        if (!isActive) {
            return;
        }

        if (getActivity() != null) {
            FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), L3PScanTransactionFragment.newInstance(orderId), R.id.l3p_container);
        }
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_l3p_device_mismatch, container, false);
        Context context = getContext();
        if (context != null) {
            UiUtils.applyStyle(context, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * In onViewCreated, only the cancel button is registered with this listener; the proceed
     * control reacts through its swipe state listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_submit) {
        } else if (view.getId() == R.id.button_cancel) {
            if (actionListener != null) {
                actionListener.onPressCancel();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both texts stay null and both flags stay false, so neither swipe
        // button is shown.
        Bundle args = getArguments();
        if (args != null) {
            orderId = args.getString("key_order_id");
            transactionId = args.getString("key_trxn_id");
            title = args.getString("key_title");
            errorMessage = args.getString("errorMsg");
            canProceed = args.getBoolean("is_can_proceed");
            canRetry = args.getBoolean("is_can_retry");
            errorCode = args.getInt("key_error_code");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (errorView != null && view == errorView.getView()) {
            return;
        }

        TextView errorMsgTextView = view.findViewById(R.id.error);
        errorMsgTextView.setText(errorMessage);
        TextView headerTextView = view.findViewById(R.id.header);
        headerTextView.setText(title);

        final SwipeButton proceedSwipe = view.findViewById(R.id.button_submit);
        proceedSwipe.setText(requireActivity().getString(R.string.l3p_text_next));
        proceedSwipe.setOnStateChangeListener(v -> L3PDeviceMismatchFragment.this.onSwipeConfirm(proceedSwipe, v));
        // Proceed appears only when canProceed is true. When it is hidden, the cancel button takes
        // the continue-to-fail text instead.
        proceedSwipe.setVisibility(canProceed ? View.VISIBLE : View.GONE);

        Button cancelSwipe = view.findViewById(R.id.button_cancel);

        if (!canProceed) {
            cancelSwipe.setText(requireActivity().getString(R.string.text_continue_to_fail));
        }

        cancelSwipe.setOnClickListener(this);

        final SwipeButton retrySwipe = view.findViewById(R.id.button_retry);
        retrySwipe.setText(requireActivity().getString(R.string.txt_retry));
        retrySwipe.setOnStateChangeListener(v -> openScanTransaction(v));
        // Retry is shown only when canRetry is true.
        retrySwipe.setVisibility(canRetry ? View.VISIBLE : View.GONE);
    }
}
