package com.dortavel.logistics3p.listener;

import android.graphics.Bitmap;

import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;
import com.dortavel.logistics3p.api.response.L3PSubmitDocument;
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse;
import com.dortavel.logistics3p.resources.fragment.L3PDocumentInfo;
import com.dortavel.logistics3p.resources.fragment.L3PTransactionCallback;

import java.util.List;

import callback.CompletionCallback;
import callback.ImageCategoryCallback;
import callback.PaymentModeCallback;
import callback.ServerTimeCallback;
import callback.SignatureCallback;
import callback.SubmitListener;
import callback.UploadListener;
import in.solralio.api.kotlin.exception.APIException;
import logistics.documents.ui.DocumentViewHolder;

/**
 * What the pick-up screens ask of the activity that hosts them: the SDK's configuration, the
 * server calls of the order and the moves to the steps the screens do not open themselves.
 */
public interface L3PActionListener {

    Logistics3P.Config getConfig();

    void showLoading(boolean show);

    /**
     * Loads the document types the order needs ({@link L3PDocumentTypeResponse}) for an
     * Aadhaar-verified customer or not, with or without the invoice.
     */
    void loadImageCategory(ImageCategoryCallback callback, boolean isAadhaarVerified, boolean isBillRequired);

    /** The user cancels the pick-up. */
    void onPressCancel();

    void uploadImage(String path, UploadListener listener);

    /**
     * The callback gets onSuccess, or onError with the server's message, followed by onComplete.
     */
    void verify(String transactionId, DocumentViewHolder.VerificationCallback callback);

    /**
     * Sends each document's key and image id. On success, the callback receives the new
     * transaction id before onSuccess.
     */
    void submitForVerification(String orderId, String transactionId, List<L3PDocumentInfo> documents, DocumentViewHolder.VerificationCallback callback);

    /**
     * listener.onStart is called before the request is sent.
     */
    void submitUserImages(List<L3PSubmitDocument> documents, String orderId, SubmitListener listener);

    /** Completes the pick-up of the order. */
    void onComplete(String orderId, CompletionCallback callback);

    void loadServerTime(ServerTimeCallback callback);

    /**
     * Submits the transaction id the customer's device shows; allowDeviceMismatch accepts a device
     * other than the quoted one (null leaves it to the server).
     */
    void submitTransactionId(String orderId, Boolean allowDeviceMismatch, String transactionId, L3PTransactionCallback callback);

    /**
     * Shows the screen that offers to retry or fail, or, on HTTP 409, to accept the other device.
     */
    void handleTransactionSubmissionError(APIException e, String orderId, String transactionId);

    /** The device is verified: its condition is checked again (the calculator). */
    void startCalculator(String orderId, String transactionId, L3PTransactionSubmitResponse response);

    /** Offers to switch the payout to cash. */
    void showPaymentMode(L3PQuoteSummaryResponse quote, PaymentModeCallback callback);

    void generatePin();

    void showTerms();

    /**
     * The callback receives the image token of the uploaded signature.
     */
    void submitSignature(Bitmap signature, SignatureCallback callback);
}
