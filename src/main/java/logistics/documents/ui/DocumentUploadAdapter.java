/*
 * Lists the document types to upload, one DocumentViewHolder per L3PDocumentResponse, and turns
 * the current selections into a submission list. getSubmitDocuments checks the documents in order
 * and stops at the first problem with a toast and a null result, so callers must treat null as
 * failed validation rather than as an empty submission.
 */
package logistics.documents.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.DocumentAction;
import com.dortavel.logistics3p.api.response.L3PAppFunctionalityList;
import com.dortavel.logistics3p.api.response.L3PDocumentCategoryResponse;
import com.dortavel.logistics3p.api.response.L3PDocumentResponse;
import com.dortavel.logistics3p.api.response.L3PSubmitDocument;
import com.dortavel.logistics3p.resources.fragment.L3PDocumentInfo;

import app.utils.AppConfigHelper;
import verification.VerificationApi;

import java.util.ArrayList;
import java.util.List;

public class DocumentUploadAdapter extends RecyclerView.Adapter<DocumentViewHolder> {

    private List<L3PDocumentResponse> documents;
    private VerificationApi verificationApi;
    private Context context;

    public DocumentUploadAdapter(List<L3PDocumentResponse> documentResponse,VerificationApi verificationApi,Context context) {
        this.documents = documentResponse;
        this.verificationApi = verificationApi;
        this.context = context;
    }

    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DocumentViewHolder(inflater.inflate(R.layout.id_upload_holder, parent, false),verificationApi);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        holder.bind(documents.get(position));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public List<L3PSubmitDocument> getSubmitDocuments(Context context) {

        List<L3PSubmitDocument> submitDocumentList = new ArrayList<>();


        for (L3PDocumentResponse documentResponse: documents) {
            // Only the category at the stored selected position is submitted; a category whose key
            // is null counts as no selection and ends validation.
            L3PDocumentCategoryResponse L3PDocumentCategoryResponse = documentResponse.getList().get(documentResponse.getSelectedCategoryPosition());
            if(L3PDocumentCategoryResponse.getKey() != null) {
                for (L3PDocumentInfo info : L3PDocumentCategoryResponse.getDocumentList()) {
                    L3PSubmitDocument L3PSubmitDocument = new L3PSubmitDocument();
                    L3PSubmitDocument.setDocumentSubType(info.getKey());

                    // Each entry needs an image id; one empty id cancels the whole submission.
                    if(TextUtils.isEmpty(info.getImageId())){
                        Toast.makeText(this.context,info.getTitle()+" "+context.getString(R.string.l3p_image_required),Toast.LENGTH_SHORT).show();
                        return null;
                    }

                    DocumentAction action = info.getSelectedAction();
                    DocumentAction DOC = DocumentAction.PDF;
                    String imageId = info.getImageId();
                    if(action == DOC){
                        // A PDF action swaps every ".jpg" in the id for ".pdf"; e.g. "scan.jpg"
                        // becomes "scan.pdf", while an id without ".jpg" is kept as is.
                        imageId = imageId.replace(".jpg",".pdf");
                    }
                    L3PSubmitDocument.setImage(imageId);
                    L3PAppFunctionalityList appFunctionalityList = AppConfigHelper.getAppFunctionalityList(context);
                    // Verification is enforced when the app config is missing or its flag is on;
                    // state 3 is what DocumentViewHolder sets after a successful verify.
                    boolean flag = true;
                    if (appFunctionalityList != null)
                        flag = appFunctionalityList.showDocumentVerificatio();
                    // This check runs inside the entry loop, so a category with no entries adds
                    // nothing and is not checked.
                    if (L3PDocumentCategoryResponse.isVerificationRequire() && flag && L3PDocumentCategoryResponse.getVerificationState() != 3) {
                        Toast.makeText(this.context,L3PDocumentCategoryResponse.getTitle()+" "+context.getString(R.string.l3p_image_verification_required),Toast.LENGTH_SHORT).show();
                        return null;
                    }
                    submitDocumentList.add(L3PSubmitDocument);
                }
            }
            else{
                Toast.makeText(this.context,context.getString(R.string.l3p_text_select)+" "+ documentResponse.getTitle().toLowerCase(),Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        // An empty documents list yields an empty list here, not null.
        return submitDocumentList;
    }
}
