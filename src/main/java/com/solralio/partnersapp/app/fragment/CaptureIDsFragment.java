/*
 * Collects the documents for a deal inside an upload screen: a front and back ID image, an
 * optional bill image, at least six gadget images in a three-column grid, and a serial number or,
 * for mobile deals, two IMEIs with a server check of the first. Each image follows the same path:
 * a tap starts the camera with a request code, onActivityResult compresses the photo,
 * prepareUpload and uploadImage hand it to the shared UploadManager with this fragment as
 * listener, and uploadingSuccess replaces the view's tag (the local path) with the upload id. The
 * two ID images can be sent to a verification service, whose transaction status is polled until it
 * settles. submitForm checks its rules in a fixed order, writes the ids and numbers into the deal
 * bundle and finishes the host activity with RESULT_OK. View tags, currentImageView,
 * currentProgress, uploadKey and multiImageMode hold the state of the upload in progress, so each
 * new upload overwrites what the previous one left.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.UploadIDsActivity;
import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService;
import com.solralio.partnersapp.app.api.kotlin.response.DocumentVerificationResponse;
import com.solralio.partnersapp.app.api.kotlin.response.DocumentVerificationSubmitResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.DocumentInfoRequest;
import com.solralio.partnersapp.app.api.request.DocumentVerificationRequest;
import com.solralio.partnersapp.app.api.request.DocumentVerificationSubmitData;
import com.solralio.partnersapp.app.api.request.DocumentVerificationSubmitRequest;
import com.solralio.partnersapp.app.api.response.IDInfo;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.PermissionUtils;
import com.solralio.partnersapp.databinding.FragmentEntryIdsBinding;
import com.solralio.partnersapp.resource.deal.dealdetails.request.IMEIVerifyRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.IMEIVerifyResponse;
import com.solralio.partnersapp.resource.deal.dealdetails.response.InvoiceInfoResponse;

import adapter.DocumentAdapter;
import adapter.DocumentItem;
import kotlinx.coroutines.Deferred;
import apierror.ApiCallback;
import listeners.CaptureImageListener;
import app.prefs.AppConfig;
import app.constants.Constants;
import ui.ImageRequest;
import listeners.ImageListener;
import message.MessageType;
import app.remote.api.CasApi;
import app.remote.api.DealApi;
import uploader.UploadManager;
import uploader.UploadRequest;

import in.dortavel.dortavel_vision.OcrCaptureActivity;
import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Acts as its own click listener, grid listener (CaptureImageListener, for adding a gadget image)
 * and upload listener (ImageListener). The tag of each single-image view is the key piece of
 * state: null means not captured, a local path means captured and uploading, and the upload
 * request id means uploaded; submitForm and the verify button read these tags.
 */
public class CaptureIDsFragment extends BaseFragment implements View.OnClickListener, CaptureImageListener, ImageListener {
    /**
     * True while a gadget image for the grid is being uploaded, false for the ID proof and bill images
     */
    private boolean multiImageMode = false;

    private int dealId;
    /**
     * Bundle passed in by the caller; submitForm adds the image ids and numbers to it and
     * finishWithResult returns it as the result extras.
     */
    private Bundle dealBundle;
    private IDInfo idInfo;
    private String dealCategory;
    private ImageView idProofImage;
    private ImageView idProofBackImage;
    private ProgressBar idProofProgress;
    private ProgressBar idBackProgress;
    private EditText serialNumberInput;
    private View rootView2;
    private ImageView currentImageView = null;
    private ProgressBar currentProgress = null;                      // Progress bar of the single image being uploaded
    /**
     * Set only by a positive IMEI check and cleared again by any edit of the IMEI field, so
     * submitForm can only pass for a mobile deal when the current text is the one that was
     * verified.
     */
    private boolean imeiVerified;

    /**
     * Multi IDs
     */
    private DocumentAdapter imageAdapter;
    private RecyclerView imagesRecycler;

    private boolean billRequired;
    private LinearLayout idProofContainer;

    private EditText imei2Input;
    private ImageView billImage;
    private ProgressBar billProgress;
    private AppSettings uploadConfig;
    private UploadManager uploadManager;
    /**
     * Ends up holding the local file path of the image being uploaded, because uploadImage
     * overwrites the tag value set in prepareUpload; uploadingSuccess decodes the preview bitmap
     * from this path.
     */
    private String uploadKey;
    /**
     * Gate checked by submitForm. It starts true when the view type is "OTHER" or verification is
     * not required; otherwise only a verification response can set it.
     */
    private boolean documentVerified;
    private Boolean verificationRequired;
    private ImageButton scanImeiButton;
    private ImageButton scanImei2Button;
    private TextView infoText, changeText;
    private ArrayList<DocumentInfoRequest> documentInfoList;
    private String serviceNo;
    private Button verifyDocButton;
    private String documentViewType;
    private TextView proofFrontText;
    private TextView proofBackText;
    private String documentTitle;
    /**
     * Delay between status polls in verifyTransaction; multiplied by 1000 to get milliseconds, so
     * 1 gives a one-second wait.
     */
    private Integer retryDelaySeconds = 1;
    /**
     * Non-null only between onAttach and onDetach; the polling retry checks it so a detached
     * fragment stops polling.
     */
    private Context attachedContext;

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own layout through the binding and ignores the supplied inflater and
        // container.
        rootView2 = FragmentEntryIdsBinding.inflate(getLayoutInflater()).getRoot();
        if (savedInstanceState != null) {
            // Restores the camera output path saved in onSaveInstanceState, so onActivityResult
            // can still find the captured file if the fragment was recreated while the camera was
            // open.
            currentPhotoPath = savedInstanceState.getString("curr_path");
        }
        // Missing view type defaults to "OTHER", which initViews treats as already verified.
        documentViewType = getArguments().getString(Constants.IntentKey.DOCUMENT_VIEW_TYPE.getIntentKeys(), "OTHER");
        verificationRequired = getArguments().getBoolean(Constants.IntentKey.DOCUMENT_VERIFICATION_REQUIRED.getIntentKeys(), false);
        // Optional details of images captured earlier; loadExistingImages shows them and pre-tags
        // the front ID image when present.
        idInfo = (IDInfo) getArguments().getSerializable(Constants.IntentKey.IDS_INFO.getIntentKeys());
        dealCategory = getArguments().getString(Constants.IntentKey.DEAL_CATEGORY.getIntentKeys());
        dealId = getArguments().getInt(Constants.IntentKey.DEAL_ID.getIntentKeys(), 0);
        dealBundle = getArguments().getBundle(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys());
        idProofContainer = rootView2.findViewById(R.id.IdProofContainer);

        billRequired = getArguments().getBoolean(Constants.IntentKey.BILL.getIntentKeys(), false);
        documentInfoList = getArguments().getParcelableArrayList(Constants.IntentKey.DOCUMENT_INFO.getIntentKeys());
        serviceNo = getArguments().getString(Constants.IntentKey.SERVICE_NO.getIntentKeys());
        documentTitle = getArguments().getString(Constants.IntentKey.DOCUMENT_TITLE.getIntentKeys());

        imagesRecycler = (RecyclerView) rootView2.findViewById(R.id.ids_image);
        // Three columns for the gadget image grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        imagesRecycler.setLayoutManager(layoutManager);

        uploadConfig = AppSettings.Companion.getInstance(getActivity());
        UploadManager.Companion instance = UploadManager.Companion;
        // Initializes the shared upload manager only once and only when all three credentials are
        // present; in every other case the existing instance is taken as is, even if it was never
        // initialized, and uploadImage tries the init again.
        if (!instance.isInitialized() && uploadConfig.getAccessKey() != null && uploadConfig.getSecretKey() != null && uploadConfig.getBucketName() != null) {
            uploadManager = instance.getInstance().init(getActivity(), uploadConfig.getAccessKey(), uploadConfig.getSecretKey(), uploadConfig.getBucketName());
        } else {
            uploadManager = instance.getInstance();
        }
        // View setup runs on the UI thread after the root view is returned.
        getActivity().runOnUiThread(this::initViewsOnUi);
        return rootView2;
    }

    /**
     * Creates the grid adapter with the ID container's width; called through View.post from
     * initViews so the container has been laid out and reports a real width instead of 0.
     */
    private void setupAdapter() {
        idProofContainer.getWidth();
        int containerWidth = idProofContainer.getWidth();
        // The fragment is passed as the adapter's listener, so the grid's add button reaches
        // onAddClicked.
        imageAdapter = new DocumentAdapter(this, false, containerWidth);
        imagesRecycler.setAdapter(imageAdapter);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Only request code 12 is handled: an empty or denied result closes the host activity, so
        // the screen is never used without the permission.
        if (requestCode == 12) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                getActivity().finish();
            }
        }
    }

    String currentPhotoPath = null;

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera output path across recreation; createContentView reads it back.
        outState.putString("curr_path", currentPhotoPath);
    }

    /**
     * Sends one (key, image id) pair per document for the order in serviceId, then hands a
     * successful submission to verifyTransaction. The progress indicator shown here stays up while
     * polling and is hidden by whichever response ends the flow.
     */
    private void submitDocumentVerification(String serviceId, List<DocumentInfoRequest> documentInfoRequests) {
        DocumentVerificationSubmitRequest request = new DocumentVerificationSubmitRequest();

        request.setOrderId(serviceId);
        List<DocumentVerificationSubmitData> list;
        list = new ArrayList<>();
        for (DocumentInfoRequest docInfo : documentInfoRequests) {
            list.add(new DocumentVerificationSubmitData(docInfo.getKey(), docInfo.getImageId()));
        }
        request.setList(list);
        showProgress();
        new UserModuleService<CasApi, DocumentVerificationSubmitResponse>(CasApi.class, getActivity()).execute(new ApiCallback<CasApi, DocumentVerificationSubmitResponse>() {
            @Override
            protected void onSuccess(@NotNull DocumentVerificationSubmitResponse submitResponse) {
                Log.d("verification", "submitForVerification:onSuccess");
                // Message code "50008" from the server ends the flow at once: both labels switch
                // to the "other" document text, the document counts as verified and the verify,
                // info and change controls are hidden.
                if ("50008".equals(submitResponse.getMsgCode())) {
                    hideProgress();
                    proofBackText.setText(getString(R.string.other) + " " + getString(R.string.document_back));
                    proofFrontText.setText(getString(R.string.other) + " " + getString(R.string.document_front));
                    documentVerified = true;
                    verifyDocButton.setVisibility(View.GONE);
                    infoText.setVisibility(View.GONE);
                    changeText.setVisibility(View.GONE);
                    return;
                }
                if (submitResponse.isSuccess()) {
                    // Progress is left visible here on purpose; verifyTransaction hides it once
                    // the status settles.
                    verifyTransaction(submitResponse.getTransactionId());
                } else {
                    hideProgress();
                    AppUtils.showMessageText(getActivity(), submitResponse.getMessage(), MessageType.ERROR);
                }

            }

            @Override
            protected void onError(@NonNull APIException e) {
                hideProgress();
                // The same "50008" code may arrive as an error body; it is handled like the
                // success case above instead of being shown as an error.
                if ((e.getError() != null) && (e.getError().getCode() == 50008)) {
                    proofBackText.setText(getString(R.string.other) + " " + getString(R.string.document_back));
                    proofFrontText.setText(getString(R.string.other) + " " + getString(R.string.document_front));
                    documentVerified = true;
                    verifyDocButton.setVisibility(View.GONE);
                    infoText.setVisibility(View.GONE);
                    changeText.setVisibility(View.GONE);
                    return;
                }
                // Prefers the server's error message and falls back to the exception's own message
                // when no error body was parsed.
                String msg = e.getError() != null ? e.getError().getMessage() : e.getMessage();
                AppUtils.showMessageText(getActivity(), msg, MessageType.ERROR);
            }


            @NotNull
            @Override
            public Deferred<Response<DocumentVerificationSubmitResponse>> getAPIAsync(CasApi api) {
                return api.submitVerification(request);
            }

            @Override
            @Nullable
            protected Activity getHostActivity() {
                return CaptureIDsFragment.this.getActivity();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Despite the name, starts the upload of the local image whose path is in the view's tag,
     * picking the progress bar by request code: 9901 front ID, 9903 back ID, 9904 bill. Any other
     * code does nothing.
     */
    private void downloadImageForView(ImageView iView, int requestCode) {
        if (AppUtils.isNetworkUnavailable()) {
            AppUtils.showMessageText(this.getActivity(), requireActivity().getString(R.string.error_no_network_connection), MessageType.ERROR);
            // Clearing the tag on a network failure keeps the view marked as not captured, so
            // submitForm will ask for it again.
            iView.setTag(null);
            return;
        }
        String imgUrl = (String) iView.getTag();
        if (imgUrl == null) {
            return;
        }
        switch (requestCode) {
            case 9901:
                idProofProgress.setVisibility(View.VISIBLE);
                prepareUpload(imgUrl, idProofProgress, iView);
                break;
            case 9903:
                idBackProgress.setVisibility(View.VISIBLE);
                prepareUpload(imgUrl, idBackProgress, iView);
                break;
            case 9904:
                billProgress.setVisibility(View.VISIBLE);
                prepareUpload(imgUrl, billProgress, iView);
                break;
        }
    }

    // ----- Image upload ------------------------------------------------------------------------
    private void uploadImage(String imagePath) {
        // Shared upload entry for both modes. In grid mode the fragment-wide progress is shown
        // here and hidden in completeUploading; in single mode the caller has already shown the
        // view's own progress bar.
        if (imagePath == null) {
            AppUtils.showMessageRes(getActivity(), R.string.csh_mkp_image_not_found, MessageType.ERROR);
            return;
        }

        if (AppUtils.isNetworkUnavailable()) {
            AppUtils.showMessageRes(getActivity(), R.string.error_no_network_connection, MessageType.ERROR);
            return;
        }
        if (multiImageMode) {
            showProgress();
        }
        // Overwrites the tag value set by prepareUpload; uploadingSuccess decodes its preview from
        // this local path.
        uploadKey = imagePath;
        try {
            UploadRequest uploadRequest =
                    new UploadRequest.UploadRequestBuilder().context(getActivity())
                            .fileNamePrefix(getString(R.string.key_file_name_prefix))
                            .filePath(imagePath)
                            .setPublic(true)
                            .listener(this)
                            .metadata(new HashMap<>())
                            .folderName(getString(R.string.s3_folder_name))
                            .appVersion("22.2.0")
                            .build();
            // If initialization failed in createContentView, this is retried here. When the
            // credentials are still missing, the upload fails and the exception is swallowed by
            // the catch below.
            if (!UploadManager.Companion.isInitialized()) {
                if (uploadConfig.getAccessKey() != null && uploadConfig.getSecretKey() != null && uploadConfig.getBucketName() != null) {
                    uploadManager = UploadManager.Companion.getInstance().init(getActivity(), uploadConfig.getAccessKey(), uploadConfig.getSecretKey(), uploadConfig.getBucketName());
                }
            }
            // Progress and the result come back through uploadingSuccess, failedUploading and
            // completeUploading, since this fragment is the request's listener.
            uploadManager.upload(uploadRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records which view and progress bar the upload belongs to before starting it; the upload
     * callbacks read these fields to update the right view.
     */
    private void prepareUpload(final String photoPath, final ProgressBar progressBar, final ImageView imageView) {
        currentImageView = imageView;
        uploadKey = (String) imageView.getTag();
        currentProgress = progressBar;
        uploadImage(photoPath);
    }

    private void verifyImei() {
        // The mobile test accepts an exact case-insensitive "Mobile" or any name containing
        // "mobile", "Mobile" or "MOBILE"; for example "Mobile Phones" and "Smart mobile" match,
        // "Tablet" does not. Other categories skip the check entirely.
        if (dealCategory != null && (dealCategory.equalsIgnoreCase("Mobile") || dealCategory.contains("mobile") || dealCategory.contains("Mobile") || dealCategory.contains("MOBILE"))) {
            // Rejects a trimmed IMEI shorter than 15 characters; 14 digits fail here, while 15 or
            // more are sent to the server.
            if (serialNumberInput.getText().toString().trim().length() < 15) {
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_invalid_imei), MessageType.ERROR);
                return;
            }
            IMEIVerifyRequest imeiVerifyRequest = new IMEIVerifyRequest();
            imeiVerifyRequest.setImei(serialNumberInput.getText().toString().trim());
            imeiVerifyRequest.setDealId(dealId);

            verifyImeiRequest(imeiVerifyRequest);
        }
    }

    /**
     * Does nothing on devices without any camera; request code 9995 routes the result to the grid
     * branch of onActivityResult.
     */
    private void launchCameraIfAvailable() {
        PackageManager packageManager = getContext().getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return;
        }
        openCamera(9995);
    }

    private void initViews(View root_view) {
        // Posted so the adapter is created after layout, when the container width is known.
        idProofContainer.post(() -> setupAdapter());
        this.verifyDocButton = root_view.findViewById(R.id.btn_verify_doc);
        this.infoText = root_view.findViewById(R.id.txtInfo);
        this.changeText = root_view.findViewById(R.id.txtChange);
        this.proofFrontText = root_view.findViewById(R.id.txtProofFront);
        this.proofBackText = root_view.findViewById(R.id.txtProofBack);
        idProofImage = root_view.findViewById(R.id.iv_id_proof);
        billImage = root_view.findViewById(R.id.iv_bill);
        idProofBackImage = root_view.findViewById(R.id.iv_id_proof_back);
        // Runs before the click listeners are set, so pre-filled images are in place when the user
        // can first tap.
        loadExistingImages();

        billImage.setOnClickListener(this);
        idProofBackImage.setOnClickListener(this);
        idProofImage.setOnClickListener(this);

        idProofProgress = root_view.findViewById(R.id.progressBarOnIdProof);
        idBackProgress = root_view.findViewById(R.id.progressBarOnIdBack);
        billProgress = root_view.findViewById(R.id.progressBarBill);
        TextView serialNumberText = root_view.findViewById(R.id.tv_serial_number);
        serialNumberInput = root_view.findViewById(R.id.et_serial_number);

        // Change Button
        changeText.setText(requireActivity().getString(R.string.change));
        // Adds the underline flag while keeping the existing paint flags.
        changeText.setPaintFlags(changeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeText.setOnClickListener(this);
        // "OTHER" needs no verification at all. Any other view type shows the chosen document
        // title and a change link, and only skips verification when the caller did not require it.
        switch (documentViewType) {
            case "OTHER":
                documentVerified = true;
                verifyDocButton.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
                changeText.setVisibility(View.GONE);
                break;
            default:
                infoText.setVisibility(View.VISIBLE);
                changeText.setVisibility(View.VISIBLE);
                // Html.fromHtml returns styled text, but concatenation turns it into a plain
                // string, so only the text of the resource is kept.
                String message = Html.fromHtml(getString(R.string.document_selected)) + documentTitle;
                infoText.setText(message);
                proofBackText.setText(documentTitle + " " + getString(R.string.document_back));
                proofFrontText.setText(documentTitle + " " + getString(R.string.document_front));
                if (!verificationRequired) {
                    documentVerified = true;
                    verifyDocButton.setVisibility(View.GONE);
                }
                break;
        }
        // For mobile deals the input used everywhere else is switched to the IMEI field and the
        // IMEI rows and verify button are shown; otherwise the serial number field is used.
        if (dealCategory != null && (dealCategory.equalsIgnoreCase("Mobile") || dealCategory.contains("mobile") || dealCategory.contains("Mobile") || dealCategory.contains("MOBILE"))) {
            serialNumberInput = root_view.findViewById(R.id.et_imei_number);
            root_view.findViewById(R.id.imei_layout).setVisibility(View.VISIBLE);
            root_view.findViewById(R.id.imei2_layout).setVisibility(View.VISIBLE);
            serialNumberText.setText(requireActivity().getString(R.string.text_label_enter_imei_no));
            root_view.findViewById(R.id.btn_verify).setOnClickListener(this);
            serialNumberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any change after a successful check drops the verified state and brings back
                    // the verify button, forcing a new check.
                    if (imeiVerified) {  // IMEI in text box is modified, need to verify again
                        imeiVerified = false;
                        root_view.findViewById(R.id.btn_verify).setVisibility(View.VISIBLE);
                        root_view.findViewById(R.id.iv_tick).setVisibility(View.GONE);
                    }
                }
            });
        } else {
            serialNumberInput = root_view.findViewById(R.id.et_serial_number);
            serialNumberInput.setVisibility(View.VISIBLE);
        }

        Button submitButton = root_view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        AppUtils.setupHideKeyboardOnTouch(root_view, getActivity());
        scanImeiButton = root_view.findViewById(R.id.scan_imei_btn);
        scanImei2Button = root_view.findViewById(R.id.scan_imei2_btn);
        scanImei2Button.setOnClickListener(this);
        scanImeiButton.setOnClickListener(this);
        verifyDocButton.setOnClickListener(this);
        // Second IMEI field; looked up for every category, and submitForm compares it with the
        // first field even for non-mobile deals.
        imei2Input = root_view.findViewById(R.id.et_imei2_number);
    }

    /**
     * Sizes the request to the bill view's current width and height, which is why the caller posts
     * this after layout. The tag becomes the invoice image name, so an existing bill counts as
     * captured in submitForm.
     */
    private void loadBillImage(String url, InvoiceInfoResponse invoiceInfoResponse) {
        ImageRequest.fromUrl(url)
                .placeholder(R.drawable.empty_photo)
                .resize(billImage.getWidth(), billImage.getHeight())
                .into(billImage);
        this.billImage.setTag(invoiceInfoResponse.getInvoiceImageName());
    }

    private void initViewsOnUi() {
        initViews(rootView2);
    }

    @Override
    public void onClick(View v) {
        // Each image tap is ignored on devices without a camera and asks for permission instead of
        // opening the camera when it is missing.
        PackageManager packageManager = getContext().getPackageManager();
        switch (v.getId()) {
            case R.id.btn_submit:
                submitForm();
                break;
            case R.id.iv_id_proof_back:
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                if (PermissionUtils.hasCameraPermission(this.getActivity())) {
                    // Cleared before every single-image capture so uploadingSuccess does not chain
                    // straight into another grid capture.
                    cameraCaptureFlag = false;
                    openCameraPublic(9903);
                } else {
                    PermissionUtils.requestCameraPermission(this.getActivity());
                }
                break;
            case R.id.iv_id_proof:
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                if (PermissionUtils.hasCameraPermission(this.getActivity())) {
                    cameraCaptureFlag = false;
                    openCameraPublic(9901);
                } else {
                    PermissionUtils.requestCameraPermission(this.getActivity());
                }
                break;
            case R.id.iv_bill:
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                if (PermissionUtils.hasCameraPermission(this.getActivity())) {
                    cameraCaptureFlag = false;
                    openCameraPublic(9904);
                } else {
                    PermissionUtils.requestCameraPermission(this.getActivity());
                }
                break;
            case R.id.btn_verify:
                verifyImei();
                break;
            case R.id.scan_imei2_btn:
            case R.id.scan_imei_btn:
                // Both scan buttons start the same OCR screen; its result fills both IMEI fields
                // in onActivityResult.
                startOcrScan();
                break;
            case R.id.txtChange:
                // Returns to the previous screen so another document type can be chosen.
                getActivity().finish();
                break;
            case R.id.btn_verify_doc:
                // Requires a service number and a document list. With at least two entries, entry
                // 0 gets the back image and entry 1 the front image, each as the prefix resource
                // plus folder plus "/" plus the upload id from the tag; a shorter list is
                // submitted as it is.
                if (serviceNo != null && documentInfoList != null) {
                    if (!documentInfoList.isEmpty() && documentInfoList.size() > 1) {
                        documentInfoList.get(0).setImageId(getString(R.string.cloudfront_prefix) + getString(R.string.s3_folder_name) + "/" + (String) idProofBackImage.getTag());
                        documentInfoList.get(1).setImageId(getString(R.string.cloudfront_prefix) + getString(R.string.s3_folder_name) + "/" + (String) idProofImage.getTag());
                    }
                    submitDocumentVerification(serviceNo, documentInfoList);
                }
                break;
        }
    }

    /**
     * Asks the deal service whether the IMEI is valid for this deal; the progress shown here is
     * hidden in onComplete for every outcome.
     */
    private void verifyImeiRequest(final IMEIVerifyRequest imeiVerifyRequest) {

        KtBaseAuthService<DealApi, IMEIVerifyResponse> service = new UserModuleService<>(DealApi.class, getActivity());
        showProgress();
        service.execute(new ApiCallback<DealApi, IMEIVerifyResponse>() {
            @Override
            protected void onSuccess(@NotNull IMEIVerifyResponse imeiVerifyResponse) {
                if (imeiVerifyResponse.getResponseValue()) {
                    imeiVerified = true;
                    rootView2.findViewById(R.id.btn_verify).setVisibility(View.GONE);
                    rootView2.findViewById(R.id.iv_tick).setVisibility(View.VISIBLE);
                    // A message that comes with a positive result is still shown with the error
                    // style.
                    if (!TextUtils.isEmpty(imeiVerifyResponse.getMessage()))
                        AppUtils.showMessageText(getActivity(), imeiVerifyResponse.getMessage(), MessageType.ERROR);
                } else {
                    // An empty server message falls back to the generic error text, so a failure
                    // is always reported.
                    if (TextUtils.isEmpty(imeiVerifyResponse.getMessage())) {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                    } else {
                        AppUtils.showMessageText(getActivity(), imeiVerifyResponse.getMessage(), MessageType.ERROR);
                    }
                }
            }

            @Override
            protected void onError(@NonNull APIException e) {

            }

            @NotNull
            @Override
            public Deferred<Response<IMEIVerifyResponse>> getAPIAsync(DealApi api) {
                return api.verifyImei(imeiVerifyRequest);
            }

            @Override
            @Nullable
            protected Activity getHostActivity() {
                return CaptureIDsFragment.this.getActivity();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * Checks in this order and stops at the first failure: front ID, back ID, document
     * verification, bill (only when required), gadget image count, serial or IMEI text, the two
     * numbers being different, and IMEI verification for mobile deals. Only then is the bundle
     * filled and the activity finished.
     */
    private void submitForm() {
        String idFrontId = (String) idProofImage.getTag();
        String idBackId = (String) idProofBackImage.getTag();
        // The bill may be missing; it is only required when billRequired is set.
        String billImgId = billImage.getTag() != null ? (String) billImage.getTag() : null;
        ArrayList<String> gadgetIds = imageAdapter.getDocumentPaths();
        if (idFrontId == null || idFrontId.isEmpty()) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_capture_proof_id), MessageType.ERROR);
            return;
        }
        if (idBackId == null || idBackId.isEmpty()) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_capture_proof_gadget_back), MessageType.ERROR);
            return;
        }
        if (!documentVerified) {
            AppUtils.showMessageRes(getActivity(), R.string.error_document_verify, MessageType.ERROR);
            return;
        }
        if (billRequired && (billImgId == null || billImgId.isEmpty())) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_capture_bill), MessageType.ERROR);
            return;
        }
        // Zero gadget images and one to five give different messages; six or more pass. For
        // example 4 images fail with the "at least six" message.
        if (gadgetIds.size() == 0) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.gadget_image_required), MessageType.ERROR);
            return;
        } else if (gadgetIds.size() < 6) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.atleast_six_gadget_image_required), MessageType.ERROR);
            return;
        }

        if (TextUtils.isEmpty(serialNumberInput.getText().toString().trim())) {
            if (dealCategory != null && (dealCategory.equalsIgnoreCase("Mobile") || dealCategory.contains("mobile") || dealCategory.contains("Mobile") || dealCategory.contains("MOBILE"))) {
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_field_imei_required), MessageType.ERROR);
            } else {
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_field_required_serial_number), MessageType.ERROR);
            }
            return;
        }

        // Compares the raw, untrimmed texts. For a non-mobile deal the second field is usually
        // empty, so it passes as long as a serial was entered.
        if (serialNumberInput.getText().toString().equals(imei2Input.getText().toString())) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_imeis_not_same), MessageType.ERROR);
            return;
        }

        if (dealCategory != null && (dealCategory.equalsIgnoreCase("Mobile") || dealCategory.contains("mobile") || dealCategory.contains("Mobile") || dealCategory.contains("MOBILE")) && !imeiVerified) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_unverify_imei), MessageType.ERROR);
            return;
        }

        // Each single image is stored as a one-element array, and the bill key is explicitly set
        // to null when there is no bill.
        dealBundle.putStringArray("key_proof_id", new String[]{idFrontId});
        if (billImgId != null) {
            dealBundle.putStringArray("key_bill", new String[]{billImgId});
        } else {
            dealBundle.putStringArray("key_bill", null);
        }
        dealBundle.putStringArray("key_proof_id_back", new String[]{idBackId});
        dealBundle.putStringArray("key_proof_gadget", gadgetIds.toArray(new String[gadgetIds.size()]));
        dealBundle.putString("key_imei_no", serialNumberInput.getText().toString().trim());
        dealBundle.putString("key_imei2_no", imei2Input.getText().toString().trim());
        finishWithResult();
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private void finishWithResult() {
        if (this.getActivity() == null) {
            return;
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtras(dealBundle);
        this.getActivity().setResult(Activity.RESULT_OK, returnIntent);
        this.getActivity().finish();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedContext = null;
    }

    /**
     * Tells the host activity the path the camera will write to, or null once a grid image is
     * uploaded. A host that is not an UploadIDsActivity makes the cast throw, which is caught and
     * recorded.
     */
    private void sendToUploadActivity(String photoPath) {
        try {
            if (this.getActivity() != null) {
                ((UploadIDsActivity) this.getActivity()).updateCapturedImagePath(photoPath);  // photoPath could be null
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The tag first holds the local path; downloadImageForView reads it and starts the upload, and
     * uploadingSuccess later replaces it with the upload id.
     */
    private void setImageAndDownload(String imagePath, ImageView imageView, int requestImageIdType) {
        imageView.setTag(imagePath);
        downloadImageForView(imageView, requestImageIdType);
    }

    private void loadExistingImages() {
        if (idInfo == null) {
            return;
        }

        // A front ID needs both an id and a URL; the id becomes the tag, so it counts as uploaded
        // without another capture.
        if (idInfo.getIdProofId() != null && idInfo.getIdProofUrl() != null) {
            try {
                ImageRequest.fromUrl(idInfo.getIdProofUrl())
                        .placeholder(R.drawable.empty_photo)
                        .into(idProofImage);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            idProofImage.setTag(idInfo.getIdProofId());
        }

        if (idInfo != null && idInfo.getInvoiceInfoResponse() != null) {
            try {
                InvoiceInfoResponse invoiceInfoResponse = idInfo.getInvoiceInfoResponse();
                // The bill URL is the configured base URL, a "/", and the invoice image path;
                // nothing is loaded when either part is blank.
                String baseUrl = AppConfig.getInstance().getString("ps_image_base_url");
                if (!AppUtils.isBlank(invoiceInfoResponse.getImageUrl()) && !AppUtils.isBlank(baseUrl)) {
                    String url = baseUrl + "/" + invoiceInfoResponse.getImageUrl();
                    // Posted so the bill view has its final size before the image request resizes
                    // to it.
                    billImage.post(() -> loadBillImage(url, invoiceInfoResponse));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Static, so its value is shared by every instance of this fragment. When true,
     * uploadingSuccess launches the camera again while the grid holds fewer than six images.
     */
    public static boolean cameraCaptureFlag;

    // ----- Camera ------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes map to targets: 9995 grid image, 9901 front ID, 9903 back ID, 9904 bill,
        // 1003 OCR scan. Results other than RESULT_OK are ignored, except for 1003.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9995:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The camera result is read from currentPhotoPath, not from the returned
                        // intent, so the path must have been set by the capture call or restored
                        // from saved state.
                        String imagePath = AppUtils.compressImagePath(Uri.parse(currentPhotoPath).getPath());
                        if (imagePath != null) {
                            // Grid mode is set before the upload so the shared callbacks add the
                            // image to the grid instead of a single view.
                            multiImageMode = true;
                            uploadImage(imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                    }
                }
                break;
            case 9901:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String imagePath = AppUtils.compressImagePath(Uri.parse(currentPhotoPath).getPath());
                        if (imagePath != null) {
                            multiImageMode = false;
                            setImageAndDownload(imagePath, idProofImage, 9901);
                        } else if (currentPhotoPath != null) {
                            multiImageMode = false;
                            setImageAndDownload(currentPhotoPath, idProofImage, 9901);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                    }
                }
                break;
            case 9903:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String imagePath = AppUtils.compressImagePath(Uri.parse(currentPhotoPath).getPath());
                        if (imagePath != null) {
                            multiImageMode = false;
                            setImageAndDownload(imagePath, idProofBackImage, 9903);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                    }
                }
                break;
            case 9904:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String imagePath = AppUtils.compressImagePath(Uri.parse(currentPhotoPath).getPath());
                        if (imagePath != null) {
                            multiImageMode = false;
                            setImageAndDownload(imagePath, billImage, 9904);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                    }
                }
                break;
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The OCR screen returns its numbers in a string list extra under the key
                        // "String"; an empty or missing list leaves both fields untouched.
                        ArrayList<String> imei_list = data.getStringArrayListExtra("String");
                        if (imei_list == null || imei_list.size() == 0) {
                            return;
                        }
                        serialNumberInput.setText(imei_list.get(0));
                        // The second number fills the second field only when it differs from the
                        // first, so a repeated read such as ["123…", "123…"] fills only the first
                        // field.
                        if (imei_list.size() > 1 && !imei_list.get(1).equals(imei_list.get(0))) {
                            imei2Input.setText(imei_list.get(1));
                        }
                    }
                } else {
                    // A cancelled or failed scan clears both IMEI fields.
                    serialNumberInput.setText("");
                    imei2Input.setText("");
                }
                break;
        }
    }

    private void startOcrScan() {
        Intent scannerIntent = new Intent(getActivity(), OcrCaptureActivity.class);
        // Turns off the help toast on the scanner screen.
        scannerIntent.putExtra("DisplayHelpToast", false);
        startActivityForResult(scannerIntent, 1003);
    }

    @Override
    public void onAddClicked() {
        // Adding a grid image means taking a new photo; nothing happens on devices without a
        // camera.
        launchCameraIfAvailable();
    }

    @Override
    public void onRemoveClicked(DocumentItem item) {
    }

    /**
     * Polls the verification status of a submitted transaction. It recurses through
     * retryVerification every retryDelaySeconds while the server answers "50007", and each other
     * outcome ends the flow by hiding progress.
     */
    public void verifyTransaction(@NonNull String transactionId) {
        DocumentVerificationRequest request = new DocumentVerificationRequest();
        request.setTransactionId(transactionId);
        new UserModuleService<CasApi, DocumentVerificationResponse>(CasApi.class, getActivity()).execute(new ApiCallback<CasApi, DocumentVerificationResponse>() {
            @Override
            protected void onSuccess(@NotNull DocumentVerificationResponse data) {
                Log.d("verification", "submitForVerification:onSuccess");
                String message = data.getMessage();
                // Handles "50008" like the submission step but does not return, so the isSuccess
                // branch below still runs on the same response.
                if ("50008".equals(data.getMsgCode())) {
                    hideProgress();
                    proofBackText.setText(getString(R.string.other) + " " + getString(R.string.document_back));
                    proofFrontText.setText(getString(R.string.other) + " " + getString(R.string.document_front));
                    documentVerified = true;
                    verifyDocButton.setVisibility(View.GONE);
                    infoText.setVisibility(View.GONE);
                    changeText.setVisibility(View.GONE);
                }
                // A successful status marks the documents verified, which satisfies the check in
                // submitForm.
                if (data.isSuccess()) {
                    documentVerified = true;
                    verifyDocButton.setVisibility(View.GONE);
                    hideProgress();
                } else {
                    // "50007" keeps the progress visible and schedules another poll; the delay is
                    // retryDelaySeconds times 1000 milliseconds, so one second with the default
                    // value.
                    if (data.getMsgCode().equals("50007")) {
                        // Poll the status again after a delay
                        new Handler().postDelayed(() ->
                                retryVerification(transactionId), retryDelaySeconds * 1000);
                    }
                    // "50005" rejects the captured documents: both ID tags are cleared so
                    // submitForm asks for new photos, and the views show the empty placeholder as
                    // background.
                    if (data.getMsgCode().equals("50005")) {
                        documentVerified = false;
                        idProofImage.setTag(null);
                        idProofBackImage.setTag(null);
                        idProofImage.setBackgroundResource(R.drawable.empty_photo);
                        idProofBackImage.setBackgroundResource(R.drawable.empty_photo);
                        hideProgress();
                        if (!TextUtils.isEmpty(message))
                            AppUtils.showMessageText(getActivity(), message, MessageType.ERROR);
                    } else if (!data.getMsgCode().equals("50007") && !data.getMsgCode().equals("50008")) {
                        hideProgress();
                        if (!TextUtils.isEmpty(message))
                            AppUtils.showMessageText(getActivity(), message, MessageType.ERROR);
                    }
                }

            }

            @Override
            protected void onError(@NonNull APIException e) {
                hideProgress();
                if ((e.getError() != null) && (e.getError().getCode() == 50008)) {
                    proofBackText.setText(getString(R.string.other) + " " + getString(R.string.document_back));
                    proofFrontText.setText(getString(R.string.other) + " " + getString(R.string.document_front));
                    documentVerified = true;
                    verifyDocButton.setVisibility(View.GONE);
                    infoText.setVisibility(View.GONE);
                    changeText.setVisibility(View.GONE);
                    return;
                }
                String msg = e.getError() != null ? e.getError().getMessage() : e.getMessage();
                AppUtils.showMessageText(getActivity(), msg, MessageType.ERROR);
            }

            @NotNull
            @Override
            public Deferred<Response<DocumentVerificationResponse>> getAPIAsync(CasApi api) {
                // Only the transaction id is sent, as an argument of the status call rather than a
                // request body.
                return api.getVerificationStatus(request.getTransactionId());
            }

            // Polls again only while the fragment is attached; after onDetach the loop stops.
            private void retryVerification(@NonNull String transactionId) {
                if (attachedContext != null) {
                    verifyTransaction(transactionId);
                }
            }

            @Override
            @Nullable
            protected Activity getHostActivity() {
                return CaptureIDsFragment.this.getActivity();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // ----- Camera ------------------------------------------------------------------------------
    public void openCameraPublic(int requestCode) {
        // Writes to a fixed file name and stores the path the camera will use, so onActivityResult
        // can read it. Failures are only printed, unlike openCamera, which also records them to
        // Crashlytics.
        try {
            String imageFileName = "RG_IMG.jpg";
            currentPhotoPath = AppUtils.captureImage(getActivity(), imageFileName, requestCode);
            sendToUploadActivity(currentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid counterpart of openCameraPublic; the same capture and path handling, with failures also
     * recorded to Crashlytics.
     */
    private void openCamera(int requestCode) {
        try {
            String imageFileName = "RG_IMG.jpg";
            currentPhotoPath = AppUtils.captureImage(getActivity(), imageFileName, requestCode);
            sendToUploadActivity(currentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void uploadingSuccess(String requestId, UploadRequest uploadRequest) {
        // Ignores results that arrive after the fragment has left its activity, since the code
        // below needs getActivity().
        if (!isAdded()) {
            return;
        }
        if (multiImageMode) {
            // Clears the pending path and tells the host activity that no capture is pending any
            // more.
            currentPhotoPath = null;
            sendToUploadActivity(null);
            // Grid previews are scaled to the front ID view's size; the bitmap is decoded from the
            // local file in uploadKey.
            Bitmap bitmap = AppUtils.decodeScaledBitmap(getActivity(), uploadKey, idProofImage.getWidth(), idProofImage.getHeight());
            if (imageAdapter != null) {
                getActivity().runOnUiThread(() -> addUploadedImage(bitmap, requestId));
            }
        } else {
            Bitmap bitmap = AppUtils.decodeScaledBitmap(getActivity(), uploadKey, currentImageView.getWidth(), currentImageView.getHeight());
            getActivity().runOnUiThread(() -> showIdProofBitmap(bitmap));
            // The upload request id replaces the local path in the tag, and it is this id that
            // submitForm and the verify button send.
            currentImageView.setTag(requestId);
        }
        // Chains grid captures while fewer than six gadget images exist and the static flag is
        // set.
        if ((imageAdapter.getDocumentPaths().size() < 6) && cameraCaptureFlag) {
            launchCameraIfAvailable();
        }
        // The verify button appears once both ID images are tagged and the documents are not yet
        // verified.
        if (idProofBackImage.getTag() != null && idProofImage.getTag() != null && !documentVerified) {
            verifyDocButton.setVisibility(View.VISIBLE);
        }
    }

    private void addUploadedImage(Bitmap bitmap, String requestId) {
        imageAdapter.addDocument(bitmap, requestId);
    }

    private void showIdProofBitmap(Bitmap bitmap) {
        currentImageView.setImageBitmap(bitmap);
    }

    @Override
    public void failedUploading(String errorMessage, UploadRequest uploadReqBuilder) {
        // Shows a fixed message resource and ignores the error text passed in.
        AppUtils.showMessageRes(getActivity(), R.string.ALREADY_ASSIGNED, MessageType.ERROR);
        if (!multiImageMode) {
            // In single mode the view's tag is cleared so the failed image is treated as not
            // captured.
            currentImageView.setTag(null);
        }
    }

    @Override
    public void completeUploading() {
        // Single-image uploads hide their own progress bar; grid uploads hide the fragment-wide
        // progress shown in uploadImage.
        if (!multiImageMode) {
            if (currentProgress != null) {
                currentProgress.setVisibility(View.GONE);
            }
        } else {
            hideProgress();
        }
    }

    @Override
    protected void initData(Bundle data) {
    }
}
