/*
 * Shows a dialog with a service-number field and a submit button. Tapping submit trims the typed
 * text into a SearchFilter and passes it to the listener given through setListener. The views are
 * looked up in onCreateDialog, so onClick relies on that having run first. The click handler
 * itself does not dismiss the dialog.
 */
package com.solralio.partnersapp.resource.transaction.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.databinding.DialogTransactionFilterBinding;

import model.SearchFilter;

import filter.FilterListener;

public class TransactionFilterDialog extends DialogFragment implements View.OnClickListener{

    private Button submitButton;
    private EditText serviceNoInput;
    private View dialogView;
    private FilterListener listener;


    /**
     * Can be set before or after the dialog is shown; with no listener set, submit builds the
     * filter and then drops it.
     */
    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit) {
            SearchFilter filter = new SearchFilter();
            // Input made only of spaces becomes an empty filter text.
            filter.setText(serviceNoInput.getText().toString().trim());
            if(listener != null){
                listener.onFilterSelected(filter);
            }
        }
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getArguments();

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        final DialogTransactionFilterBinding binding = DialogTransactionFilterBinding.inflate(getLayoutInflater());
        dialogView = binding.getRoot();

        alertDialogBuilder.setView(dialogView);
        submitButton = (Button) dialogView.findViewById(R.id.submit);
        serviceNoInput = (EditText) dialogView.findViewById(R.id.et_service_no);

        // This fragment is the click target, which is why onClick checks the view id.
        submitButton.setOnClickListener(this);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        return alertDialog;
    }
}
