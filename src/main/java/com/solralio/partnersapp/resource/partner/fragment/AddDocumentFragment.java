/*
 * Builds the documents screen from two serialized arguments. It fills the PAN and TIN slots,
 * inflates one row per other stored document and keeps each image name in panImage, tinImage or
 * documentImages. A tap on a slot or on the add button stores the tapped view id in pickingFor and
 * opens the gallery. onActivityResult decodes the chosen image, and uploadImage sends it as
 * multipart, then puts the server's stored name into the slot that id named. submitDocuments sends
 * the names held at that moment, so an image reaches it only after its upload succeeded.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.UploadImageResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.partner.request.SubmitDocumentRequest;
import com.solralio.partnersapp.resource.partner.response.DocumentInfoResponse;
import com.solralio.partnersapp.resource.partner.response.DocumentResponse;
import com.solralio.partnersapp.resource.partner.response.PartnerResponse;

import java.io.InputStream;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import apierror.ApiCallback;
import app.constants.Constants;
import app.prefs.AppConfig;
import app.remote.api.PartnerApi;
import in.solralio.api.kotlin.exception.APIException;
import kotlinx.coroutines.Deferred;
import message.MessageType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import ui.ImageRequest;

/**
 * A partner's documents (PARTNER_DETAIL and DOCUMENT_DETAIL arguments, from the partner's detail
 * screen): the PAN and TIN images and the other documents, each with its approval status. A
 * picked image is uploaded at once and shown as pending; submit saves the set for the partner's
 * user.
 */
public class AddDocumentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Serialized partner from the arguments; its id and its user's id go into the submit request.
     */
    private PartnerResponse partner;
    private ImageView panImageView, tinImageView;
    private TextView panStatusText, tinStatusText;
    private LinearLayout documentContainer;
    /**
     * Stored names of the PAN and TIN images, taken from the arguments or from the last successful
     * upload to that slot; each is null when neither exists.
     */
    private String panImage, tinImage;
    /**
     * Stored names of the other documents, in the same order as their rows; every upload appends
     * one and nothing here removes any.
     */
    private final ArrayList<String> documentImages = new ArrayList<>();
    /** The view whose image is being picked: the PAN or TIN image, or the add-document button. */
    private int pickingFor;

    @Override
    public int getTitleResId() {
        return R.string.text_documents;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_document, container, false);
        // Both extras are read as Serializable and cast; DOCUMENT_DETAIL may be absent, which
        // leaves every slot empty.
        partner = (PartnerResponse) getArguments().getSerializable(Constants.IntentKey.PARTNER_DETAIL.getIntentKeys());
        DocumentInfoResponse documents = (DocumentInfoResponse) getArguments().getSerializable(Constants.IntentKey.DOCUMENT_DETAIL.getIntentKeys());

        ((TextView) rootView.findViewById(R.id.tv_company_name)).setText(partner.getCompanyName());
        panImageView = rootView.findViewById(R.id.iv_pan);
        tinImageView = rootView.findViewById(R.id.iv_tin);
        panStatusText = rootView.findViewById(R.id.tv_pan_status);
        tinStatusText = rootView.findViewById(R.id.tv_tin_status);
        documentContainer = rootView.findViewById(R.id.documentContainer);
        panImageView.setOnClickListener(this);
        tinImageView.setOnClickListener(this);
        rootView.findViewById(R.id.btn_add_document).setOnClickListener(this);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(this);

        // Each stored document's name is kept as well as shown, so a later submit resends the
        // documents the user did not change.
        if (documents != null) {
            if (documents.getPanDtail() != null) {
                panImage = documents.getPanDtail().getImage();
                showDocument(panImageView, panStatusText, documents.getPanDtail());
            }
            if (documents.getTinDetail() != null) {
                tinImage = documents.getTinDetail().getImage();
                showDocument(tinImageView, tinStatusText, documents.getTinDetail());
            }
            if (documents.getDocDetails() != null) {
                for (DocumentResponse document : documents.getDocDetails()) {
                    documentImages.add(document.getImage());
                    showDocument(null, null, document);
                }
            }
        }
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Shows a stored document in the given views, or in a new row of the other documents when
     * they are null: its image from the image base URL and its approval status.
     */
    private void showDocument(ImageView imageView, TextView statusText, DocumentResponse document) {
        // With no target views a row is inflated and appended to documentContainer, so each such
        // call adds one row at the end; uploadImage relies on this to find the new row as the last
        // child.
        if (imageView == null) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_partner_document, documentContainer, false);
            imageView = row.findViewById(R.id.iv_document);
            statusText = row.findViewById(R.id.tv_document_status);
            documentContainer.addView(row);
        }
        // The status text is set before the image check, so a document without an image name still
        // shows its approval status.
        statusText.setText(Constants.ImageApprovalStatus.search(document.getStatus()).getValue());
        String baseUrl = AppConfig.getInstance().getString("ps_image_base_url");
        // Without an image name or a configured base URL, the view keeps what it showed before;
        // for a new row that is the layout's own image.
        if (AppUtils.isBlank(document.getImage()) || AppUtils.isBlank(baseUrl)) {
            return;
        }
        try {
            // The URL is the base URL, a slash and the stored name; a failure to start the load is
            // swallowed and leaves the view as it was.
            ImageRequest.fromUrl(baseUrl + "/" + document.getImage()).placeholder(R.drawable.default_image).into(imageView);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Any click other than submit opens the gallery; the PAN image, the TIN image and the add
        // button are the other views that have this listener.
        if (view.getId() == R.id.btn_submit) {
            submitDocuments();
            return;
        }
        // The tapped id is stored so the result, which arrives later, knows which slot to fill; a
        // second tap before the result replaces it.
        pickingFor = view.getId();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picker starts only when some app can handle the pick intent; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivityForResult(intent, Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code, a cancel, or a result without a content URI is ignored.
        if (requestCode != Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode() || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        // Try-with-resources closes the stream; a failure to open or decode leaves bitmap null,
        // which is reported below as an image that can't be accessed.
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        if (bitmap == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }
        // pickingFor is read now and passed on as a parameter, so the slot is fixed when the
        // upload starts even if a later pick changes the field.
        uploadImage(bitmap, pickingFor);
    }

    /** Uploads the picked image; the name the server stored it under goes to the picked slot. */
    private void uploadImage(Bitmap bitmap, int target) {
        // The bitmap is sent as JPEG bytes in a form part named img with file name document.jpg;
        // the request body is given no media type.
        MultipartBody.Part image = MultipartBody.Part.createFormData("img", "document.jpg",
                RequestBody.create(null, AppUtils.bitmapToJpegBytes(bitmap)));
        showProgress();
        new UserModuleService<PartnerApi, UploadImageResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, UploadImageResponse>() {
            @NotNull
            @Override
            public Deferred<Response<UploadImageResponse>> getAPIAsync(PartnerApi api) {
                return api.uploadImage(image);
            }

            @Override
            protected Activity getHostActivity() {
                return AddDocumentFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull UploadImageResponse response) {
                // A new upload is shown with the pending status, since the server has not yet
                // reviewed it.
                DocumentResponse uploaded = new DocumentResponse();
                uploaded.setImage(response.getImage());
                uploaded.setStatus(Constants.ImageApprovalStatus.PENDING.getStatusCode());
                // Example: a target equal to R.id.iv_pan replaces panImage and updates the PAN
                // views; any other id apart from TIN, including the add button's, appends a new
                // document row.
                if (target == R.id.iv_pan) {
                    panImage = response.getImage();
                    showDocument(panImageView, panStatusText, uploaded);
                    // The local bitmap is set right after showDocument, so the chosen picture
                    // appears without waiting for the server's copy.
                    panImageView.setImageBitmap(bitmap);
                } else if (target == R.id.iv_tin) {
                    tinImage = response.getImage();
                    showDocument(tinImageView, tinStatusText, uploaded);
                    tinImageView.setImageBitmap(bitmap);
                } else {
                    // The name is appended to documentImages and the row is added at the end,
                    // which keeps names and rows in the same order.
                    documentImages.add(response.getImage());
                    showDocument(null, null, uploaded);
                    ((ImageView) documentContainer.getChildAt(documentContainer.getChildCount() - 1)
                            .findViewById(R.id.iv_document)).setImageBitmap(bitmap);
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /** Saves the PAN, TIN and other document images for the partner's user. */
    private void submitDocuments() {
        // The request takes the names held now: a PAN or TIN slot never filled sends null, and
        // documentImages may be empty.
        SubmitDocumentRequest request = new SubmitDocumentRequest(documentImages, partner.getId(),
                partner.getUser().getUserId(), panImage, tinImage);
        showProgress();
        new UserModuleService<PartnerApi, KtApiBooleanResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {
            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PartnerApi api) {
                return api.submitDocument(request);
            }

            @Override
            protected Activity getHostActivity() {
                return AddDocumentFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                // A false response value keeps the screen open with an error message; true shows a
                // success message and leaves through back.
                if (response.getResponseValue()) {
                    AppUtils.showMessageRes(getActivity(), R.string.alert_documents_submitted, MessageType.SUCCESS);
                    getActivity().onBackPressed();
                } else {
                    AppUtils.showMessageRes(getActivity(), R.string.alert_documents_not_submitted, MessageType.ERROR);
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }
}
