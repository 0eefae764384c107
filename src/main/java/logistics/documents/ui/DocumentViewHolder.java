/*
 * Binds one document type to a row with a title, a category spinner, a horizontal image list and
 * verify and submit buttons. bind loads the categories and the stored selection, onItemSelected
 * writes a new choice back into the document response, and updateButtons shows the buttons that
 * fit the selected category's verification state. submit and verifyDocuments call VerificationApi,
 * and their callbacks move that state: a transaction id sets 1, a verify success 3, a verify error
 * 2 with the images cleared, and a submit error -1.
 */
package logistics.documents.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PAppFunctionalityList;
import com.dortavel.logistics3p.api.response.L3PDocumentCategoryResponse;
import com.dortavel.logistics3p.api.response.L3PDocumentResponse;
import com.dortavel.logistics3p.resources.fragment.GridSpacingItemDecoration;
import com.dortavel.logistics3p.resources.fragment.L3PDocumentInfo;

import app.utils.AppConfigHelper;
import verification.VerificationApi;

import java.util.ArrayList;
import java.util.List;

public class DocumentViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener, SubmitListener, View.OnClickListener {


    /**
     * Result hooks passed to VerificationApi; each call site handles only the events it needs and
     * leaves the rest empty.
     */
    public interface VerificationCallback{
        void onSuccess();
        void onError(String msg);
        void onTransactionId(String transactionId);
        void onComplete();
    }
    private TextView titleText;
    private ArrayAdapter<L3PDocumentCategoryResponse> categoryAdapter;
    private final DocumentImageAdapter imageAdapter;
    private TextView verifyButton;
    private TextView submitButton;
    private Spinner imagesSpinner;
    private VerificationApi verificationApi;
    private L3PDocumentResponse documentResponse;
    private L3PDocumentCategoryResponse selectedCategory;

    DocumentViewHolder(View itemView, VerificationApi verificationApi) {
        super(itemView);
        this.verificationApi = verificationApi;
        categoryAdapter = new ArrayAdapter<>(itemView.getContext(), R.layout.simple_spinner_item, new ArrayList<L3PDocumentCategoryResponse>());
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        imagesSpinner = (Spinner) itemView.findViewById(R.id.spinnerImages);
        imagesSpinner.setAdapter(categoryAdapter);
        imagesSpinner.setOnItemSelectedListener(this);

        titleText = (TextView) itemView.findViewById(R.id.title);
        verifyButton = (TextView) itemView.findViewById(R.id.btnVerify);
        submitButton = (TextView) itemView.findViewById(R.id.btnSubmit);
        verifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerImages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(10, 3));
        // This holder is the image adapter's submit listener, so the image holders can trigger
        // submit; no upload listener is passed.
        imageAdapter = new DocumentImageAdapter(new ArrayList<L3PDocumentInfo>(),verificationApi,null,this);
        recyclerView.setAdapter(imageAdapter);
    }

    private void updateButtons() {
        L3PAppFunctionalityList appFunctionalityList = AppConfigHelper.getAppFunctionalityList(titleText.getContext());
        boolean flag = true;
        if (appFunctionalityList != null)
            flag = appFunctionalityList.showDocumentVerificatio();
        // With no selection, no verification requirement or the config flag off, only the verify
        // button is hidden and the submit button keeps its current visibility.
        if (selectedCategory == null || !selectedCategory.isVerificationRequire() || !flag) {
            verifyButton.setVisibility(View.GONE);
            return;
        }
        // Unknown states leave both buttons as they are
        switch (selectedCategory.getVerificationState()){
            // States 1 and 4 show only verify, -1 shows only submit, and 0, 2 and 3 hide both.
            case 0: verifyButton.setVisibility(View.GONE);submitButton.setVisibility(View.GONE);break;
            case 1: verifyButton.setVisibility(View.VISIBLE);submitButton.setVisibility(View.GONE);break;
            case 2: verifyButton.setVisibility(View.GONE);submitButton.setVisibility(View.GONE);break;
            case 3: verifyButton.setVisibility(View.GONE);submitButton.setVisibility(View.GONE);break;
            case 4: verifyButton.setVisibility(View.VISIBLE);submitButton.setVisibility(View.GONE);break;
            case -1: verifyButton.setVisibility(View.GONE);submitButton.setVisibility(View.VISIBLE);break;
            default: break;
        }
    }

    private void verifyDocuments() {
        Log.e("verification","onUpdate");
        // Captured in a final local so the callback updates the category that was verified even if
        // another is picked meanwhile; images are cleared only when it is still selected.
        final L3PDocumentCategoryResponse category = selectedCategory;
        // The transaction id comes from submit's onTransactionId callback.
        verificationApi.verify(category.getTransactionId(), new VerificationCallback() {
            @Override
            public void onSuccess() {
                category.setVerificationState(3);
                updateButtons();
            }

            @Override
            public void onError(String msg) {
                category.setVerificationState(2);
                if (category == selectedCategory) {
                    imageAdapter.clearImageData();
                }
                updateButtons();

                if(!TextUtils.isEmpty(msg)){

                }
            }

            @Override
            public void onTransactionId(String transactionId) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void bind(L3PDocumentResponse documentResponse) {
        this.documentResponse = documentResponse;

        titleText.setText(documentResponse.getTitle());
        setCategories(documentResponse.getList());
        categoryAdapter.notifyDataSetChanged();

        int selection = documentResponse.getSelectedCategoryPosition();
        // The stored position must lie inside the list; here an out-of-range value throws, while
        // onItemSelected catches its exceptions.
        selectedCategory = documentResponse.getList().get(selection);
        List<L3PDocumentInfo> verifiedProofInfo  =  selectedCategory.getDocumentList();
        imageAdapter.setItems(verifiedProofInfo);
        // setSelection may also fire onItemSelected, which sets the same category and images
        // again.
        imagesSpinner.setSelection(selection);

        updateButtons();
    }

    /**
     * Refills the spinner in list order; null or empty input leaves it empty.
     */
    void setCategories(List<L3PDocumentCategoryResponse> proofDocumentList) {
        categoryAdapter.clear();
        if (proofDocumentList != null && !proofDocumentList.isEmpty()) {
            for (L3PDocumentCategoryResponse chapter: proofDocumentList) {
                categoryAdapter.insert(chapter, categoryAdapter.getCount());
            }
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void submit() {
        // Submits only for categories that need verification and only when every entry has an
        // image id; an empty entry list passes the check.
        if(selectedCategory == null || !selectedCategory.isVerificationRequire()){
            return;
        }

        List<L3PDocumentInfo> documentInfoList = imageAdapter.getItems();

        for (L3PDocumentInfo info : documentInfoList) {
            if(TextUtils.isEmpty(info.getImageId())){
                return;
            }
        }
        Log.e("verification","onUpdate");
            // The callbacks read selectedCategory when they run, so results apply to whichever
            // category is selected then. A transaction id moves it to state 1, which shows verify;
            // an error moves it to -1, which shows submit again.
            verificationApi.submitForVerification(selectedCategory.getType(),documentInfoList,new VerificationCallback(){

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String msg) {
                    selectedCategory.setVerificationState(-1);
                    updateButtons();
                    if(TextUtils.isEmpty(msg)){

                    }
                }

                @Override
                public void onTransactionId(String transactionId) {
                    selectedCategory.setTransactionId(transactionId);
                    selectedCategory.setVerificationState(1);
                    updateButtons();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; other views are ignored.
        if(v.getId() == R.id.btnVerify){
            verifyDocuments();
        }else if(v.getId() == R.id.btnSubmit){
            submit();
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the choice in the document response so getSubmitDocuments and a later bind use
        // it; an exception from the lookup, such as an index outside the list, is printed and
        // keeps the earlier selection.
        try {
            selectedCategory = documentResponse.getList().get(position);
            documentResponse.setSelectedProofPosition(position);
            imageAdapter.setItems(documentResponse.getList().get(position).getDocumentList());
            updateButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
