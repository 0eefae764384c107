package verification;

import com.dortavel.logistics3p.resources.fragment.L3PDocumentInfo;

import java.util.List;

import callback.DocumentCallback;
import logistics.documents.ui.DocumentViewHolder;

/**
 * What the document list asks of its screen: capture (and upload) one document, verify a
 * category's documents by its transaction id, and submit a category's documents for verification.
 */
public interface VerificationApi {
    /**
     * uploadImage says whether the captured image is uploaded too; the result goes to the
     * DocumentCallback.
     */
    void onDocumentInfoReady(L3PDocumentInfo documentInfo, DocumentCallback callback, boolean uploadImage);

    /**
     * Both verify and submitForVerification key a category by its transaction id and answer
     * through the view holder's callback.
     */
    void verify(String transactionId, DocumentViewHolder.VerificationCallback callback);

    void submitForVerification(String transactionId, List<L3PDocumentInfo> documents, DocumentViewHolder.VerificationCallback callback);
}
