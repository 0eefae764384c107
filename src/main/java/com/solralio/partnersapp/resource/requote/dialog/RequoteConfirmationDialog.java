/*
 * Shows a two-button confirmation with a custom layout and forwards the choice to the hosting
 * activity. onAttach binds the activity as the listener only when it implements RequoteListener.
 * Each button then dismisses the dialog before calling onNextClicked or onRetry.
 */
package com.solralio.partnersapp.resource.requote.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;

import listeners.RequoteListener;

public class RequoteConfirmationDialog extends DialogFragment implements View.OnClickListener {


    public RequoteListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, listener stays null and both buttons do
        // nothing, leaving the dialog open.
        if (activity instanceof RequoteListener) {
            listener = (RequoteListener) activity;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_requote:
                if (listener != null) {
                    // Dismissing first closes this dialog before the callback runs and possibly
                    // opens another screen or dialog.
                    dismiss();
                    listener.onNextClicked();
                }

                break;
            case R.id.btn_modify:
                if (listener != null) {
                    dismiss();
                    listener.onRetry();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog supplies the container. The layout must
        // contain btn_requote and btn_modify, or the next lines throw on a null view.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.requote_confirmationdialog,null,false);
        rootView.findViewById(R.id.btn_requote).setOnClickListener(this);
        rootView.findViewById(R.id.btn_modify).setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView);
        Dialog dialog = builder.create();
        return dialog;
    }
}
