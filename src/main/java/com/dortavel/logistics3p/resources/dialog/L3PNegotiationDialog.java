/*
 * Shows a dialog with an amount field, a remark error text and submit and cancel buttons, and
 * hides the soft keyboard whenever the user touches anywhere in it except a text field.
 * onCreateDialog inflates the views first, then walks the whole view tree to attach touch
 * listeners, then routes both buttons to onClick, where only cancel has an action and dismisses
 * the dialog. The same tree walk runs again from onViewCreated on the view it is given.
 */
package com.dortavel.logistics3p.resources.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dortavel.logistics3p.R;

public class L3PNegotiationDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private EditText amountInput;
    private TextView remarkError;

    /**
     * Uses the activity's focused view because hideSoftInputFromWindow needs a window token; with
     * no activity or no focused view the call does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if(activity == null) return;
        if(activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the touched view still gets its normal click
     * or scroll handling after the keyboard is hidden.
     */
    private boolean hideKeyboardOnTouch(View v, MotionEvent ev) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Must run before rootView or the fields are used; the null parent inflates the layout without
     * container layout params, since the view is handed to the AlertDialog through setView.
     */
    public void inflateViews() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.nagotiation_dialog, null);
        amountInput = rootView.findViewById(R.id.extra_amount);
        remarkError = rootView.findViewById(R.id.txtremarkerror);
        amountInput.setHint(requireActivity().getString(R.string.l3p_enter_amount));

    }
    /**
     * EditText views are skipped so that touching a text field still opens the keyboard for it,
     * while every other view, groups included, gets the listener; the walk goes depth-first
     * through all descendants.
     */
    public void setTouchListenersRecursively(View view) {
        // Attach touch listener for non-EditText views
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, ev) -> hideKeyboardOnTouch(v, ev));
        }

        // Apply recursively for child views
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setTouchListenersRecursively(innerView);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_cancel){
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflateViews();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView);

        // Apply touch listener recursively to all views
        setTouchListenersRecursively(rootView);

        (rootView.findViewById(R.id.btn_submit)).setOnClickListener(this);
        (rootView.findViewById(R.id.btn_cancel)).setOnClickListener(this);

        return builder.create();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set touch listeners on the root view and its children
        setTouchListenersRecursively(view);
    }


}
