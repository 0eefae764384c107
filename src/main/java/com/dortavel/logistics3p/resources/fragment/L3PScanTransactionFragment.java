package com.dortavel.logistics3p.resources.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse;

import ui.FragmentTransactions;

import in.dortavel.barcode_scanner.BarcodeReaderFragment;
import in.solralio.api.kotlin.exception.APIException;

import java.util.Date;
import java.util.List;

import barcode.Barcode;

import app.binding.ScanQuoteIdBinding;

import org.jetbrains.annotations.NotNull;

import callback.ServerTimeCallback;

/**
 * this fragment deals with scanning barcode and entering the
 * transaction Id
 */
public class L3PScanTransactionFragment extends BaseL3PFragment implements View.OnClickListener, BarcodeReaderFragment.BarcodeReaderListener {

    /**
     * store the order Id
     */
    private String orderId;

    /**
     * stores the barcode reader object
     */
    private BarcodeReaderFragment barcodeReaderFragment;

    /**
     * stores the view to enter the transaction Id manually
     */
    private EditText qrCodeInput;

    /**
     * init method to be called when a new instance of this fragment is requested
     *
     * @param orderId: accepts the order Id
     * @return: returns the instance of #{@link L3PScanTransactionFragment}
     */
    public static L3PScanTransactionFragment newInstance(String orderId) {
        // The key "key_order_id" must match the one read back in onCreate, or orderId stays null.
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", orderId);

        L3PScanTransactionFragment l3PScanTransactionFragment = new L3PScanTransactionFragment();
        l3PScanTransactionFragment.setArguments(bundle);
        return l3PScanTransactionFragment;
    }

    /**
     * loads the server time and opens the verification step with the submitted transaction data
     *
     * @param response: the data from submit of transaction Id
     */
    private void openVerifyFragment(final L3PTransactionSubmitResponse response, final String transactionId) {
        // Without a listener there is nothing to load the time, so the loading state set in
        // submitTransaction is left as it is.
        if (actionListener == null) return;

        actionListener.loadServerTime(new ServerTimeCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                // The loading indicator is hidden here, after the time request ends, so it stays
                // visible from submit until the verify step is ready.
                if (actionListener == null) return;

                actionListener.showLoading(false);
            }

            @Override
            public void onSuccess(long serverTime) {
                // Device time in whole seconds. The difference only makes sense if serverTime is
                // in seconds too. For example, server 1000 and device 990 give timeDiff 10, which
                // the verify step uses for the OTP.
                long systemTime = new Date().getTime() / 1000;
                long timeDiff = serverTime - systemTime;


                FragmentActivity fragmentActivity = getActivity();
                // The fragment may have been detached while the request was running; in that case
                // no navigation happens.
                if (fragmentActivity == null) return;

                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                FragmentTransactions.replaceFragment(fragmentManager, L3PUDIDVerifyFragment.newInstance(orderId, transactionId, response, timeDiff), R.id.l3p_container);

            }
        });
    }

    /**
     * check to handle the enter key and call the button click
     *
     * @param button:          the UI element of button to submit the entered Id
     * @param textView:        the edit text which is keyed by user
     * @param actionId:        the action ID
     * @param keyEventInEvent: the keys event
     * @return always false, the event is not consumed
     */
    private static boolean handleSubmitKey(Button button, TextView textView, int actionId, KeyEvent keyEventInEvent) {
        // A hardware Enter key and the IME "done" action both trigger the same submit click.
        // Returning false leaves the event to the default handling.
        if ((keyEventInEvent != null && keyEventInEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE)
            button.performClick();
        return false;
    }

    /**
     * hits the api to submit the transaction Id
     *
     * @param trId: the transaction Id to be submitted
     */
    private void submitTransaction(final String trId) {
        // This repeats the check in submitEnteredId so that direct callers cannot submit an empty
        // Id.
        if (TextUtils.isEmpty(trId)) {
            Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_empty_transactionId), Toast.LENGTH_SHORT).show();
            return;
        }
        if (actionListener == null) return;

        // Loading is turned off in onFailure on failure. On success it stays on until the server
        // time callback completes.
        actionListener.showLoading(true);
        actionListener.submitTransactionId(orderId, null, trId, new L3PTransactionCallback() {
            @Override
            public void onSuccess(@NotNull L3PTransactionSubmitResponse l3PTransactionSubmitResponse) {
                // trId is captured so the verify step receives exactly the string that was
                // submitted.
                openVerifyFragment(l3PTransactionSubmitResponse, trId);
            }

            @Override
            public void onFailure(APIException e) {
                if (actionListener != null) {
                    actionListener.showLoading(false);
                }
                if (actionListener != null) {
                    actionListener.handleTransactionSubmissionError(e, orderId, trId);
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * this will initialize the barcode reader view to scan the UDID
     */
    private void setupBarcodeReader() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        boolean useFlash = false;
        boolean autoFocus = true;
        // Autofocus is on and the flash is off.
        barcodeReaderFragment = BarcodeReaderFragment.newInstance(autoFocus, useFlash);
        barcodeReaderFragment.setListener(this);
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.scanFramLayout, barcodeReaderFragment, "barcode");
        // Allows the commit even after state has been saved. A reader lost on restore is added
        // again, because onViewCreated calls this every time.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        ScanQuoteIdBinding binding = ScanQuoteIdBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    /**
     * @param currentScannedStr: the transaction ID entered
     */
    public void submitEnteredId(final String currentScannedStr) {
        if (TextUtils.isEmpty(currentScannedStr)) {
            Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_invalid_entry), Toast.LENGTH_SHORT).show();
            return;
        }

        submitTransaction(currentScannedStr);
    }

    @Override
    public void onScanned(final Barcode result) {
        // A scanned code takes the same path as manual entry. An empty displayValue shows the
        // invalid entry toast.
        submitEnteredId(result.displayValue);
    }

    @Override
    public void onScannedMultiple(final List<Barcode> list) {

    }

    public void onBitmapScanned(final SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(final String errorMessage) {

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.button_submit) {
            // Trimmed so that input made only of whitespace counts as empty.
            submitEnteredId(qrCodeInput.getText().toString().trim());
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null)
            orderId = args.getString("key_order_id");
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the base class shows its error view, none of these ids exist, so all setup is
        // skipped.
        if (errorView != null && view == errorView.getView()) return;

        TextView orderIdTV = view.findViewById(R.id.orderId);
        // If no order Id was passed, String.format prints "null" here.
        orderIdTV.setText(String.format("%s : %s", requireActivity().getString(R.string.l3p_order_no), orderId));

        qrCodeInput = view.findViewById(R.id.et_qr_code);
        Button button = view.findViewById(R.id.button_submit);
        button.setOnClickListener(this);

        setupBarcodeReader();

        // Set after the button is found so the lambda can capture it.
        qrCodeInput.setOnEditorActionListener((textView, actionId, keyEvent) -> handleSubmitKey(button, textView, actionId, keyEvent));
        setupTouchToHideKeyboard(view);
    }
}
