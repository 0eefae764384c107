/*
 * Dialog that asks for a number of hours and passes the entered text to a DelayHoursListener. The
 * OK button's handler rejects empty input with an inline error; otherwise the listener's boolean
 * result decides whether the dialog closes. Any dismissal, including cancelling by back press or
 * tapping outside, notifies the listener's onDismissed.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.databinding.DelayHoursDialogBinding;

import java.util.Objects;

public class DelayHoursFragment extends DialogFragment implements View.OnClickListener {

    private DelayHoursListener listener;
    /**
     * Assigned in onCreateDialog, which runs before any button can be clicked.
     */
    private EditText hoursInput;

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored and the dialog stays open.
        if (listener == null) return;

        if (v.getId() == R.id.customDialogButtonOk) {
            String value = hoursInput.getText().toString();
            // Only emptiness is checked here; any other text, e.g. "abc", is passed to the
            // listener unchanged.
            if (value.isEmpty()) {
                hoursInput.setError(requireActivity().getString(R.string.enter_valid_no));
                return;
            }
            // Returning false keeps the dialog open, e.g. so the listener can reject a value it
            // cannot use.
            boolean dismiss = listener.onHoursEntered(value);
            if (dismiss) {
                // Allows state loss so the dismissal does not throw if the click arrives after the
                // host's state is saved.
                dismissAllowingStateLoss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        getActivity().getLayoutInflater();
        DelayHoursDialogBinding binding = DelayHoursDialogBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_ACTION_BAR);
        }
        view.findViewById(R.id.customDialogButtonOk).setOnClickListener(this);
        hoursInput = view.findViewById(R.id.hours);

        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        ColorDrawable colorDrawable = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void setListener(DelayHoursListener listener) {
        // Passing null throws a NullPointerException with the given message instead of silently
        // clearing the listener.
        this.listener = Objects.requireNonNull(listener, "Listener must not be null");
    }

    /**
     * onHoursEntered is mandatory; onDismissed is optional and defaults to doing nothing.
     */
    public static abstract class DelayHoursListener {
        public abstract boolean onHoursEntered(String hours);

        public void onDismissed() {
        }
    }
}
