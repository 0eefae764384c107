/*
 * Lets the user type a code by hand and passes it to the listener set through setListener.
 * onViewCreated binds the text field and submit button in the view that onCreateView inflates
 * through view binding. Each submit trims the text and shows a toast when it is empty. It forwards
 * the code when AppUtils.isAlphanumeric accepts it and shows an error message otherwise, and
 * without a listener a submit does nothing.
 */
package com.solralio.partnersapp.resource.deal.dealdetails;

import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentManualPinBinding;

import message.MessageType;

public class ManualPinEntryFragment extends Fragment {

    private EditText barcodeInput;
    private ManualPinEntryFragment.OnManualPinSubmitListener listener;

    /**
     * Trimming comes first, so input made only of spaces counts as empty.
     */
    private void onSubmitClicked(View v) {
        if (listener != null) {
            String barcode = barcodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(barcode)) {
                Toast.makeText(getActivity(), "Barcode Empty", Toast.LENGTH_SHORT).show();
            } else if (AppUtils.isAlphanumeric(barcode))
                listener.onBarcodeSubmitted(barcode);
            else
                AppUtils.showMessageText(getActivity(), getString(R.string.invalid_manual_barcode), MessageType.ERROR);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        barcodeInput = view.findViewById(R.id.et_order_id);
        Button button = view.findViewById(R.id.submit);

        button.setOnClickListener(v -> onSubmitClicked(v));
    }

    /**
     * Takes no arguments; the listener has to be attached separately with setListener.
     */
    public static ManualPinEntryFragment newInstance() {
        ManualPinEntryFragment manualPinEntryFragment = new ManualPinEntryFragment();
        return manualPinEntryFragment;
    }

    /**
     * The listener is a plain field, so it is not restored when the system recreates the fragment.
     */
    public void setListener(ManualPinEntryFragment.OnManualPinSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = FragmentManualPinBinding.inflate(getLayoutInflater()).getRoot();
        return view;
    }

    /**
     * Receives a trimmed, non-empty code that passed the alphanumeric check.
     */
    interface OnManualPinSubmitListener {
        void onBarcodeSubmitted(String barcode);
    }

}
