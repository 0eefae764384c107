/*
 * Offers the agent a choice between taking a selfie and skipping it, and reports the outcome to a
 * SelfieListener as a one-element list of paths plus a flag. Taking the selfie starts
 * UploadAgentSelfieActivity with the deal id from the arguments. Its result comes back to
 * onActivityResult, which forwards the returned path and closes the dialog. The host builds it
 * with newInstance(dealId) and calls setListener before showing it.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.UploadAgentSelfieActivity;

import java.util.Collections;
import java.util.List;

/**
 * Asks the agent for a selfie at the customer's place before a deal is completed. The listener
 * hears the paths of the selfies taken and whether the selfie was optional.
 */
public class UploadSelfieDialogFragment extends DialogFragment {

    private static final String KEY_DEAL_ID = "key_deal_id";
    /**
     * onActivityResult compares against this request code to recognise the capture screen's
     * answer.
     */
    private static final int REQUEST_SELFIE = 1401;

    private SelfieListener listener;

    public static UploadSelfieDialogFragment newInstance(int dealId) {
        UploadSelfieDialogFragment fragment = new UploadSelfieDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_DEAL_ID, dealId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(SelfieListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_capture_selfie)
                .setMessage(R.string.pls_take_selfie)
                .setPositiveButton(R.string.text_take_selfie, null)
                .setNegativeButton(R.string.text_skip, (d, which) -> {
                    if (listener != null) {
                        // Skipping reports a list holding one null entry, the same shape as a
                        // capture that returns no path.
                        listener.onSelfieUploaded(Collections.singletonList(null), false);
                    }
                })
                .create();
        // Taking the selfie keeps the dialog: it hears the capture screen's answer (the selfie
        // uploaded) and passes it on.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // startActivityForResult is the fragment's own, so the result returns to this
            // fragment's onActivityResult; the deal id travels under the same key it has in the
            // arguments.
            Intent intent = new Intent(requireActivity(), UploadAgentSelfieActivity.class);
            intent.putExtra(KEY_DEAL_ID, requireArguments().getInt(KEY_DEAL_ID));
            startActivityForResult(intent, REQUEST_SELFIE);
        }));
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELFIE && listener != null) {
            // Example: RESULT_OK with an intent carrying "key_agent_selfie" gives that path; a
            // cancelled capture or a missing intent gives null.
            String selfie = resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra("key_agent_selfie") : null;
            listener.onSelfieUploaded(Collections.singletonList(selfie), false);
        }
        // Runs for every result, including other request codes, so any returning activity closes
        // the dialog.
        dismissAllowingStateLoss();
    }

    public interface SelfieListener {
        void onSelfieUploaded(List<String> imagePaths, boolean selfieNotMandatory);
    }
}
