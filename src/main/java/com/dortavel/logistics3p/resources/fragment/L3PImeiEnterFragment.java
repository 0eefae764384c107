/*
 * Collects one or two IMEI numbers and a passkey, verifies them through `LogisticsServiceApi`,
 * submits the transaction and hands off to the calculator screen. The three input fields start
 * disabled and are only enabled once the OCR scan activity returns, filling them from the scanned
 * list or clearing them. Swiping the submit button validates the input and then runs a chain:
 * `verifyManualImei`, then `submitTransactionId` through the host listener, then
 * `startCalculator`. A successful submission response is cached in `transactionResponse`, so a
 * later swipe skips verification and submission and goes straight to the calculator. Every failure
 * resets the swipe button and hides the loading indicator so the user can retry.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.base.L3PBaseApiCallback;
import com.dortavel.logistics3p.api.request.L3PUuidVerifyRequest;
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse;
import com.dortavel.logistics3p.api.response.L3PUuidVerifyResponse;
import com.dortavel.logistics3p.api.service.L3PModuleService;
import com.dortavel.logistics3p.api.service.LogisticsServiceApi;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.swipebtn.SwipeButton;

import in.dortavel.dortavel_vision.OcrCaptureActivity;
import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;

import app.binding.ImeiBottomSheetBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class L3PImeiEnterFragment extends BaseL3PFragment implements View.OnClickListener {

    /**
     * Tags the OCR capture launch; `onActivityResult` acts only on results carrying this code.
     */
    private static final int REQUEST_IMEI_SCAN = 9003;
    private EditText imeiField1;
    private EditText passkeyField;
    private SwipeButton submitButton;
    private EditText imeiField2;
    /**
     * Read from the arguments in `onCreate` and sent with both the verify request and the
     * transaction submission.
     */
    @Keep
    private String transactionId;
    private String orderId;
    /**
     * Set in `onAttach` only when the host activity implements `L3PActionListener`. While it is
     * null, submitting does nothing at all.
     */
    @Keep
    protected L3PActionListener l3pActionListener;
    /**
     * Null until a submission succeeds; once set, `validateAndSubmit` reuses it instead of calling
     * the API again.
     */
    private L3PTransactionSubmitResponse transactionResponse;

    @NonNull
    public static L3PImeiEnterFragment newInstance(String orderId, String transactionId) {
        Bundle args = new Bundle();
        args.putString("key_order_id", orderId);
        args.putString("key_transaction_id", transactionId);
        L3PImeiEnterFragment fragment = new L3PImeiEnterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Despite its name, the first parameter is the submit response. Loading is switched on here,
     * and this method does not switch it off again.
     */
    private void openCalculator(L3PTransactionSubmitResponse orderId, String orderNo, String transId) {
        if (l3pActionListener != null) {
            l3pActionListener.showLoading(true);
            l3pActionListener.startCalculator(orderNo, transId, orderId);
        }
    }

    /**
     * The service is configured with the listener's config, which is why the whole call sits
     * inside the null check on `l3pActionListener`.
     */
    private void submitImei(String imei1, String imei2,String passkey) {
        if (l3pActionListener != null) {
            l3pActionListener.showLoading(true);


            final L3PUuidVerifyRequest request = new L3PUuidVerifyRequest(transactionId, imei1, imei2, orderId,passkey);
            // The generic callback supplies the actual request through `getAPIAsync` and reports
            // back through `handleSuccess` or `handleFailure`.
            new L3PModuleService<LogisticsServiceApi, L3PUuidVerifyResponse>(LogisticsServiceApi.class, getActivity(), l3pActionListener.getConfig())
                    .execute(new L3PBaseApiCallback<LogisticsServiceApi, L3PUuidVerifyResponse>(getActivity()) {
                @Override
                @NotNull
                public Deferred<Response<L3PUuidVerifyResponse>> getAPIAsync(LogisticsServiceApi module) {
                    return module.verifyManualImei(request);
                }

                @Override
                protected void handleSuccess(@NotNull L3PUuidVerifyResponse result) {
                    // A verified IMEI leads straight into transaction submission, with null passed
                    // as the second argument. The loading indicator stays on until that submission
                    // completes.
                    if (result.isVerified()) {
                        if (l3pActionListener != null) {
                            l3pActionListener.submitTransactionId(orderId, null, L3PImeiEnterFragment.this.transactionId, new L3PTransactionCallback() {
                                @Override
                                public void onSuccess(L3PTransactionSubmitResponse transactionResponse) {

                                    // Caching the response lets a later swipe, for example after
                                    // coming back from the calculator, skip both API calls.
                                    L3PImeiEnterFragment.this.transactionResponse = transactionResponse;
                                    openCalculator(transactionResponse, orderId, transactionId);
                                }

                                @Override
                                public void onFailure(APIException e) {
                                    // On submission failure, loading is hidden and the swipe is
                                    // reset so it can be retried. The error itself is passed to
                                    // the host to handle with the order and transaction ids.
                                    if (l3pActionListener != null) {
                                        l3pActionListener.showLoading(false);
                                    }
                                    submitButton.resetState();
                                    if (l3pActionListener != null) {
                                        l3pActionListener.handleTransactionSubmissionError(e, orderId, transactionId);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    if (l3pActionListener != null) {
                                        l3pActionListener.showLoading(false);
                                    }
                                }
                            });

                        }
                    } else {
                        // An unverified IMEI is not an API error: the swipe is reset, loading is
                        // hidden and an invalid-IMEI toast is shown.
                        submitButton.resetState();
                        if (l3pActionListener != null) {
                            l3pActionListener.showLoading(false);
                        }
                        Toast.makeText(getActivity(), requireActivity().getString(R.string.l3p_invalid_imei), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void handleFailure(@NotNull APIException e) {
                    if (l3pActionListener != null) {
                        l3pActionListener.showLoading(false);
                    }
                    submitButton.resetState();
                    // Prefers the server's error message when the exception carries one, and
                    // otherwise falls back to the generic validation-failure string.
                    Toast.makeText(getActivity(), e.hasError() ? e.getError().getMessage() :
                            requireActivity().getString(R.string.l3p_imei_validation_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void onSubmitSwipe(boolean active) {
        // Only the activated state triggers a submit; a swipe back to inactive is ignored.
        if (active) {
            String imei1 = imeiField1.getText().toString().trim();
            String imei2 = imeiField2.getText().toString().trim();
            validateAndSubmit(imei1, imei2);
        }
    }

    private void startImeiScan() {
        Intent intent = new Intent(getActivity(), OcrCaptureActivity.class);
        // Asks the OCR activity not to show its help toast.
        intent.putExtra("DisplayHelpToast", false);
        startActivityForResult(intent, REQUEST_IMEI_SCAN);
    }


    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through view binding, but only the root view is returned. The fields are looked
        // up by id in `onViewCreated`.
        return ImeiBottomSheetBinding.inflate(getLayoutInflater(), container, false).getRoot();
    }

    /**
     * The checks run in order, and the first one that fails shows a toast, resets the swipe and
     * stops. IMEI 1 must be non-empty and at least 15 characters long. IMEI 2 may be empty, but if
     * given it must also be at least 15 characters. For example, "12345" in IMEI 1 fails the
     * length check, while IMEI 2 left blank passes. Only the length is checked, so any 15 or more
     * characters are accepted.
     */
    public void validateAndSubmit(String imei1, String imei2) {
        if (imei1.isEmpty()) {
            Toast.makeText(getActivity(), requireActivity().getString(R.string.l3p_please_enter_imei1), Toast.LENGTH_SHORT).show();
            submitButton.resetState();
            return;
        } else if (imei1.length() < 15) {
            Toast.makeText(getActivity(), requireActivity().getString(R.string.l3p_enter_valid_imei1), Toast.LENGTH_SHORT).show();
            submitButton.resetState();
            return;
        } else if (!imei2.isEmpty() && imei2.length() < 15) {
            Toast.makeText(getActivity(), requireActivity().getString(R.string.l3p_enter_valid_imei2), Toast.LENGTH_SHORT).show();
            submitButton.resetState();
            return;
        }

        // The passkey is checked only after both IMEIs pass and is trimmed like them; a blank or
        // whitespace-only passkey stops the submit.
        String passkey = passkeyField.getText().toString().trim();
        if (TextUtils.isEmpty(passkey)){
            Toast.makeText(getContext(), requireActivity().getString(R.string.l3p_passkey_empty), Toast.LENGTH_SHORT).show();
            submitButton.resetState();
            return;
        }

        // Once a submission has succeeded, the values in the fields are not sent again; the cached
        // response is reused with the stored order and transaction ids.
        if (this.transactionResponse != null) {
            openCalculator(this.transactionResponse, orderId, transactionId);
        } else {
            submitImei(imei1, imei2,passkey);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMEI_SCAN) {
            // The fields are enabled on any return from the scan, even a cancelled one, so a scan
            // attempt is what unlocks manual editing.
            imeiField1.setEnabled(true);
            imeiField2.setEnabled(true);
            passkeyField.setEnabled(true);
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The scanned IMEIs are read from a string-list extra whose key is the literal
                    // "String".
                    ArrayList<String> imeis = data.getStringArrayListExtra("String");
                    // A missing or empty list leaves whatever is already in the fields untouched.
                    if (imeis == null || imeis.size() == 0) {
                        return;
                    }

                    // One scanned value fills only IMEI 1 and two fill both fields. A list of
                    // three or more leaves both fields unchanged.
                    if (imeis.size() == 1) {
                        imeiField1.setText(imeis.get(0));
                    } else if (imeis.size() == 2) {
                        imeiField1.setText(imeis.get(0));
                        imeiField2.setText(imeis.get(1));
                    }

                }
            } else {
                // A non-OK result clears all three fields, including the passkey.
                imeiField1.setText("");
                imeiField2.setText("");
                passkeyField.setText("");
            }

        }
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The listener is taken from the host context; other hosts leave it null.
        if (context instanceof L3PActionListener){
            l3pActionListener = (L3PActionListener)context;
        }
    }



    @Override
    public void onClick(View v) {
        // The scan button and the scan image act the same way.
        if (v.getId() == R.id.scan_imei_btn || v.getId() == R.id.scan_imei_image) {
            startImeiScan();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to null, which is then sent as-is in the request and the
            // submission.
            transactionId = arguments.getString("key_transaction_id", null);
            orderId = arguments.getString("key_order_id", null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTouchToHideKeyboard(view);
        imeiField1 = view.findViewById(R.id.et_imei);
        passkeyField = view.findViewById(R.id.etOtp);
        imeiField2 = view.findViewById(R.id.et_imei2);
        Button scanImeiButton = view.findViewById(R.id.scan_imei_btn);
        ImageView scanImeiImageView = view.findViewById(R.id.scan_imei_image);
        scanImeiButton.setOnClickListener(this);
        scanImeiImageView.setOnClickListener(this);
        submitButton = view.findViewById(R.id.button_submit);
        submitButton.setText(requireActivity().getString(R.string.l3p_text_next));
        submitButton.setOnStateChangeListener(this::onSubmitSwipe);

        // The fields stay locked until `onActivityResult` handles a scan result.
        imeiField1.setEnabled(false);
        imeiField2.setEnabled(false);
        passkeyField.setEnabled(false);

    }

}
