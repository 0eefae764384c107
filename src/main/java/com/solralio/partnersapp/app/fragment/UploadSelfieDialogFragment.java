package com.solralio.partnersapp.app.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;

import java.util.Collections;
import java.util.List;

import message.MessageType;

/**
 * Asks the agent for a selfie at the customer's place before a deal is completed. The listener
 * hears the paths of the selfies taken and whether the selfie was optional.
 */
public class UploadSelfieDialogFragment extends DialogFragment {

    private static final String KEY_DEAL_ID = "key_deal_id";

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
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_capture_selfie)
                .setMessage(R.string.pls_take_selfie)
                // The selfie capture screen (UploadAgentSelfieActivity) is not in the build yet.
                .setPositiveButton(R.string.text_take_selfie, (d, which) ->
                        AppUtils.showMessageRes(requireActivity(), R.string.not_available, MessageType.INFO))
                .setNegativeButton(R.string.text_skip, (d, which) -> {
                    if (listener != null) {
                        listener.onSelfieUploaded(Collections.singletonList(null), false);
                    }
                })
                .create();
    }

    public interface SelfieListener {
        void onSelfieUploaded(List<String> imagePaths, boolean selfieNotMandatory);
    }
}
