/*
 * Builds a two-button AlertDialog from a title, a message, two button labels and a cancelable flag
 * that newInstance stores in the argument Bundle, so they survive re-creation of the fragment. The
 * Callback lives only in a field, so after re-creation it is null until setCallback is called
 * again. The negative button reports onCancel and closes as AlertDialog normally does. The
 * positive button closes the dialog only when there is no callback or onConfirm returns true.
 */
package com.solralio.partnersapp.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A confirmation dialog: title, message and two buttons. The callback hears which button was
 * pressed; onConfirm returning true closes the dialog.
 */
public class AlertDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_POSITIVE = "key_positive";
    private static final String KEY_NEGATIVE = "key_negative";
    private static final String KEY_CANCELABLE = "key_cancelable";

    /**
     * Not saved in the arguments, so it is lost when the fragment is re-created.
     */
    private Callback callback;

    /**
     * Every value goes into the Bundle rather than into fields, because the system re-creates
     * fragments with only their arguments.
     */
    public static AlertDialogFragment newInstance(String title, String message, String positive,
                                                  String negative, boolean cancelable) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positive);
        args.putString(KEY_NEGATIVE, negative);
        args.putBoolean(KEY_CANCELABLE, cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Controls whether back or a touch outside can dismiss the dialog.
        setCancelable(args.getBoolean(KEY_CANCELABLE));
        // The positive listener is null here because the real one is set in the show listener
        // below, which stops AlertDialog from closing on that button by itself.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(args.getString(KEY_POSITIVE), null)
                .setNegativeButton(args.getString(KEY_NEGATIVE), (d, which) -> {
                    // AlertDialog closes itself after this listener returns, whether or not a
                    // callback is set.
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
        // The positive button closes the dialog only when the callback says so.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // With no callback, the positive button simply closes the dialog.
            if (callback == null || callback.onConfirm()) {
                dismiss();
            }
        }));
        return dialog;
    }

    /**
     * onConfirm returns true to let the dialog close. onCancel is called only for the negative
     * button, not when the dialog is cancelled by back or an outside touch.
     */
    public interface Callback {
        boolean onConfirm();

        void onCancel();
    }
}
