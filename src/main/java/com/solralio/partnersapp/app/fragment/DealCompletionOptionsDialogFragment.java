/*
 * Asks whether a deal is completed with or without a requote and reports the tapped button to a
 * RequoteListener. The host creates it with newInstance, sets the listener with setListener and
 * then shows it; either button also closes the dialog.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;

/**
 * Asks how a mobile deal is completed: with a requote of the device, or without one.
 */
public class DealCompletionOptionsDialogFragment extends DialogFragment {

    /**
     * Null until setListener is called; while it is null, both buttons only close the dialog.
     */
    private RequoteListener listener;

    public static DealCompletionOptionsDialogFragment newInstance() {
        return new DealCompletionOptionsDialogFragment();
    }

    public void setListener(RequoteListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_complete_deal)
                .setMessage(R.string.msg_complete_with_requote)
                .setPositiveButton(R.string.text_with_requote, (d, which) -> {
                    if (listener != null) {
                        listener.onRequote();
                    }
                })
                .setNegativeButton(R.string.text_without_requote, (d, which) -> {
                    if (listener != null) {
                        listener.onWithoutRequote();
                    }
                })
                .create();
    }

    /**
     * One of its methods runs per tap: onRequote for the positive button, onWithoutRequote for the
     * negative one.
     */
    public interface RequoteListener {
        void onRequote();

        void onWithoutRequote();
    }
}
