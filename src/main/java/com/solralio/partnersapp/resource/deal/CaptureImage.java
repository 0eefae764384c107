/*
 * Collects proof photos for a failed deal, as either one photo or a grid of several, uploads each
 * photo through UploadManager, and passes the resulting remote URLs on. A camera shot starts in
 * capturePhoto (request 9905, single view) or prepareCameraImage (request 9999, grid), which store
 * the file path in currentImagePath. onActivityResult compresses that file and uploads it, and
 * uploadingSuccess then uses addingToList to decide whether to show the photo in proofImageView or
 * add it to the adapter. submitProof puts the URLs under "key_proof_gadget" in the arguments
 * bundle. It then either hands the bundle to dealListener or opens an amount dialog, whose submit
 * adds a SignatureFragment.
 */
package com.solralio.partnersapp.resource.deal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.response.ReasonResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.PermissionUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.dialogs.DealExtraAmountConfirmationDialog;
import com.solralio.partnersapp.resource.deal.dealdetails.response.VoucherDetailResponse;
import com.solralio.partnersapp.resource.signature.fragment.SignatureFragment;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.DocumentAdapter;
import app.constants.Constants;
import ui.FragmentTransactions;
import ui.GridSpacingDecoration;
import listeners.ImageListener;
import message.MessageType;
import adapter.DocumentItem;
import listeners.CaptureImageListener;
import uploader.UploadManager;
import uploader.UploadRequest;

/**
 * The fragment is its own click listener, the callback target given to DocumentAdapter, and the
 * listener passed to every UploadRequest, so taps, grid add/remove events and upload results all
 * come back to these methods.
 */
public class CaptureImage extends BaseFragment implements View.OnClickListener, ImageListener, CaptureImageListener {

    private ProgressBar progressBar;
    private ImageView proofImageView;
    private Bundle arguments;
    /**
     * When true, submitting without a photo shows an error, and submission always goes through the
     * amount dialog. When false and dealListener is set, the dialog is skipped.
     */
    private boolean proofRequired;


    private boolean multiplePictures = false;
    /**
     * Path returned by AppUtils.captureImage for the shot in progress, read back by
     * onActivityResult once the camera returns. It is restored from saved state under "curr_path",
     * falling back to the same key in the arguments.
     */
    private String currentImagePath = null;

    private UploadManager imageUploader;
    private AppSettings awsConfig;

    private LinearLayout singlePictureLayout; // Add a LinearLayout for single picture view
    private LinearLayout multiplePicturesLayout; // Add a LinearLayout for multiple pictures view

    /**
     * Starts from the arguments, but submitProof may replace it with the requote amount found in
     * the nested deal bundle.
     */
    private double quoteAmount;
    private double maxPurchasePrice;

    /**
     * Local file of the upload in flight. uploadingSuccess decodes the displayed bitmap from it,
     * because that callback only receives the remote URL. Only one path is held, so a newer upload
     * replaces it.
     */
    private String pendingImagePath;
    /**
     * Chooses the uploadingSuccess branch: true for a grid photo (set on request 9999), false for
     * the single proof image (set in loadImageIntoView).
     */
    private boolean addingToList;
    private DocumentAdapter imageAdapter;
    private RecyclerView imageGrid;
    private boolean storePickup = false;
    private ImageView targetImageView = null; //used to load image after uploading to s3
    /**
     * Packs every value into the fragment arguments. reason must be non-null, since its id and
     * image-required flag are read here. The caller's bundle is nested under BUNDLE, and
     * submitProof later looks inside it for DEAL_BUNDLE.
     */
    public static Fragment newInstance(VoucherDetailResponse voucherDetail, ReasonResponse reason, String remarks, Bundle bundle, int offerAmount, double quoteAmount, double maxPurchasePrice, boolean isDuplicateVoucher, int offeredAmount, boolean multiplePictures, boolean storePickup) {
        Fragment captureImage = new CaptureImage();
        Bundle bundleParam = new Bundle();
        bundleParam.putSerializable(Constants.IntentKey.VOUCHER_DETAIL.getIntentKeys(), voucherDetail);
        bundleParam.putString(Constants.IntentKey.REMARK.getIntentKeys(), remarks);
        bundleParam.putInt(Constants.IntentKey.REASON_ID.getIntentKeys(), reason.getId());
        bundleParam.putInt(Constants.IntentKey.EXPECTED_AMOUNT.getIntentKeys(), offerAmount);
        bundleParam.putInt(Constants.IntentKey.OFFERED_AMOUNT.getIntentKeys(), offeredAmount);
        bundleParam.putBoolean(Constants.IntentKey.IS_FAIL_IMAGE_REQUIRED.getIntentKeys(), reason.isFailImageRequired());
        bundleParam.putDouble(Constants.IntentKey.QUOTE_AMOUNT.getIntentKeys(), quoteAmount);
        bundleParam.putDouble(Constants.IntentKey.MAX_PURCHASE_PRICE.getIntentKeys(), maxPurchasePrice);
        bundleParam.putBoolean(Constants.IntentKey.IS_DUPLICATE.getIntentKeys(), isDuplicateVoucher);
        bundleParam.putBundle(Constants.IntentKey.BUNDLE.getIntentKeys(), bundle);
        bundleParam.putBoolean(Constants.IntentKey.MULTIPLE_PICTURES.getIntentKeys(), multiplePictures);
        bundleParam.putBoolean(Constants.IntentKey.IS_STORE_PICKUP.getIntentKeys(), storePickup);
        captureImage.setArguments(bundleParam);

        return captureImage;

    }

    @Override
    public int getTitleResId() {
        return R.string.text_capture_image;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture_image, container, false);
        Bundle arguments = getArguments();
        proofRequired = arguments.getBoolean(Constants.IntentKey.IS_FAIL_IMAGE_REQUIRED.getIntentKeys(), false);
        multiplePictures = arguments.getBoolean(Constants.IntentKey.MULTIPLE_PICTURES.getIntentKeys(), false);
        // On a fresh instance the fallback is the field's default of 0.0, so a missing key yields
        // zero.
        quoteAmount = arguments.getDouble(Constants.IntentKey.QUOTE_AMOUNT.getIntentKeys(), quoteAmount);
        maxPurchasePrice = arguments.getDouble(Constants.IntentKey.MAX_PURCHASE_PRICE.getIntentKeys(), maxPurchasePrice);
        storePickup = arguments.getBoolean(Constants.IntentKey.IS_STORE_PICKUP.getIntentKeys());
        // Must run after multiplePictures is read, because bindViews uses it to choose which
        // layout is visible.
        bindViews(view);

        // A saved instance state takes precedence over the argument value, so a path recorded
        // before recreation is not lost.
        currentImagePath = getArguments().getString("curr_path");
        if (savedInstanceState != null) {
            currentImagePath = savedInstanceState.getString("curr_path");

        }

        awsConfig = AppSettings.Companion.getInstance(getActivity());
        // UploadManager is initialised only once, and only when all three config values are
        // non-null. Otherwise the shared instance is taken as is, and uploadImage repeats this
        // check before each upload.
        if (!UploadManager.Companion.isInitialized() && awsConfig.getAccessKey() != null && awsConfig.getSecretKey() != null && awsConfig.getBucketName() != null) {
            imageUploader = UploadManager.Companion.getInstance().init(getActivity(), awsConfig.getAccessKey(), awsConfig.getSecretKey(), awsConfig.getBucketName());
        } else {
            imageUploader = UploadManager.Companion.getInstance();
        }
        return view;
    }

    @Override
    protected void initData(Bundle result) {

    }

    private void bindViews(View view) {

        proofImageView = view.findViewById(R.id.iv_gadget_proof);
        proofImageView.setOnClickListener(this);
        progressBar = view.findViewById(R.id.progressBarOnGadget);

        view.findViewById(R.id.btn_submit).setOnClickListener(this);

        // Initialize the LinearLayouts
        singlePictureLayout = view.findViewById(R.id.singlePictureLayout);
        multiplePicturesLayout = view.findViewById(R.id.multiplePicturesLayout);

        // Show/hide views based on the boolean value
        if (multiplePictures) {
            multiplePicturesLayout.setVisibility(View.VISIBLE);
            singlePictureLayout.setVisibility(View.GONE);
        } else {
            singlePictureLayout.setVisibility(View.VISIBLE);
            multiplePicturesLayout.setVisibility(View.GONE);
        }

        AppUtils.setupHideKeyboardOnTouch(view, getActivity());
        imageGrid = view.findViewById(R.id.ids_image);

        imageGrid.setNestedScrollingEnabled(true);
        // The column count here and in the spacing decoration below must stay equal, or the item
        // spacing will not line up with the columns.
        imageGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));  // 3 columns for the grid
        imageGrid.addItemDecoration(new GridSpacingDecoration(3, 16, true));
        // Passing this routes the adapter's add and remove taps to onAddClicked and
        // onRemoveClicked.
        imageAdapter = new DocumentAdapter(this, false, ViewGroup.LayoutParams.MATCH_PARENT);
        imageGrid.setAdapter(imageAdapter);

    }

    @Override
    public void onClick(View view) {

        PackageManager packageManager = getContext().getPackageManager();

        switch (view.getId()) {
            case R.id.iv_gadget_proof:
                // check for the image capture availability in device
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                if (PermissionUtils.hasCameraPermission(getActivity())) {
                    // 9905 is the request code that onActivityResult maps to the single proof
                    // image.
                    capturePhoto(9905);
                } else {
                    // The capture is not retried after the permission request, so the user must
                    // tap again once it is granted.
                    PermissionUtils.requestCameraPermission(getActivity());
                }
                break;
            case R.id.btn_submit:
                submitProof(multiplePictures);
                break;
        }


    }

    private void submitProof(boolean multiplePictures) {

        FragmentActivity activity = getActivity();
        if (multiplePictures) {
            // These are the remote URLs given to addDocument on upload success, not local file
            // paths.
            ArrayList<String> imagePaths = imageAdapter.getDocumentPaths();
            arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            // With proofRequired set and zero photos, an error is shown and nothing is submitted.
            // Without it, an empty array is stored and the flow continues.
            if (proofRequired && imagePaths.isEmpty()) {
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_capture_proof_gadget), MessageType.ERROR);
                return;
            } else {
                // Add the uploaded image list to the arguments Bundle
                arguments.putStringArray("key_proof_gadget", imagePaths.toArray(new String[0]));
            }

        } else {
            // We are sending value in form of URI
            String proofPath = (String) proofImageView.getTag();
            if (activity == null) return;
            if (proofRequired && (proofPath == null || proofPath.isEmpty())) {
                AppUtils.showMessageText(activity, requireActivity().getString(R.string.error_capture_proof_gadget), MessageType.ERROR);
                return;
            } else {
                arguments = getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }

                if (proofPath != null) {

                    String[] selectedProofs = {proofPath};

                    // Add the selectedProofs array to the arguments Bundle
                    arguments.putStringArray("key_proof_gadget", selectedProofs);
                } else {
                    // No image was captured
                    arguments.putStringArray("key_proof_gadget", null);
                }
            }
        }

        // If proof is optional and a listener exists, the bundle goes straight back and the dialog
        // is skipped. If proof is optional but the listener is null, the dialog path below still
        // runs.
        if (!proofRequired && dealListener != null) {
            dealListener.onProofSubmitted(arguments);
            return;
        }

        boolean isRequote = false;
        // Example: the arguments give quoteAmount 500 and the deal bundle holds REQOUTE_AMOUNT
        // 650, so the dialog gets 650 and 650 is later stored as QUOTE_AMOUNT. If that key is
        // absent, 500 is kept.
        Bundle bundle = arguments.getBundle(Constants.IntentKey.BUNDLE.getIntentKeys());
        if (bundle != null) {
            Bundle dealBundlle = bundle.getBundle(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys());
            if (dealBundlle != null) {
                isRequote = dealBundlle.getBoolean(Constants.IntentKey.IS_REQUOTE.getIntentKeys(), false);
                quoteAmount = dealBundlle.getDouble(Constants.IntentKey.REQOUTE_AMOUNT.getIntentKeys(), quoteAmount);
            }
        }

        DealExtraAmountConfirmationDialog dialog = DealExtraAmountConfirmationDialog.newInstance(quoteAmount, isRequote, Constants.TransactionStatus.FAIL, maxPurchasePrice,storePickup);

        dialog.setCallback(new DealExtraAmountConfirmationDialog.AmountListener() {
            @Override
            public void onSubmitAmount(int amount) {
                // The dialog callback can arrive after the fragment is detached or the activity is
                // closing, and adding a fragment then would target a dead host.
                if (!isAdded() || activity.isFinishing()) {
                    return;
                }
                dialog.dismiss();
                SignatureFragment signatureFragment = new SignatureFragment();
                signatureFragment.setDealStatus(Constants.DealStatus.FAIL);
                // The same arguments bundle, now carrying the chosen amount and the possibly
                // updated quote, becomes the SignatureFragment's arguments.
                arguments.putInt(Constants.IntentKey.EXTRA_AMOUNT.getIntentKeys(), amount);
                arguments.putDouble(Constants.IntentKey.QUOTE_AMOUNT.getIntentKeys(), quoteAmount);

                signatureFragment.setArguments(arguments);
                FragmentTransactions.addFragmentToContainer(activity.getSupportFragmentManager(), signatureFragment, R.id.child_container);
            }

            // Neither of these two callbacks acts in this flow.
            @Override
            public void onRefreshRequested() {

            }

            @Override
            public void onRequestAdmin(int amount) {

            }
        });

        // The dialog is shown only while the host activity is not finishing.
        if (!activity.isFinishing())
            FragmentTransactions.addFragment(activity.getSupportFragmentManager(), dialog);
    }

    /**
     * Assumes the host activity is a ChildActivity; it receives the pending camera path, and null
     * once a grid upload succeeds.
     */
    private void sendImagePath(String path) {
        if (getActivity() != null) {
            ((ChildActivity) getActivity()).setCurrentPath(path);
        }
    }

    /**
     * Unlike prepareCameraImage, the path is kept only in this fragment and is not forwarded to
     * the host activity.
     */
    public void capturePhoto(int code) {
        currentImagePath = AppUtils.captureImage(getActivity(), "RG_IMG.jpg", code);
    }

    /**
     * The tag is set first because loadImageIntoView reads the upload path back from it.
     */
    private void setImageTagAndLoad(String imagePath, ImageView imageView, int requestCode) {
        imageView.setTag(imagePath);
        loadImageIntoView(imageView, requestCode);

    }

    private void loadImageIntoView(ImageView imageView, int requestCode) {
        // When offline, the tag is cleared so that a required-proof submit sees no photo.
        if (AppUtils.isNetworkUnavailable()) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_no_network_connection), MessageType.ERROR);
            imageView.setTag(null);
        } else {
            pendingImagePath = (String) imageView.getTag();
            if (pendingImagePath == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            // Marks this as a single-image upload and records the target view for
            // uploadingSuccess.
            addingToList = false;
            targetImageView = imageView;
            uploadImage(pendingImagePath);
        }
    }


    private void uploadImage(String imagePath) {
        // Null paths and the offline case only show a message, and no upload is started.
        if (imagePath == null) {
            AppUtils.showMessageRes(getActivity(), R.string.csh_mkp_image_not_found, MessageType.ERROR);
        } else if (AppUtils.isNetworkUnavailable()) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_no_network_connection), MessageType.ERROR);
        } else {
            // This progress indicator is hidden again by completeUploading.
            showProgress();
            pendingImagePath = imagePath;
            try {
                HashMap<String, String> tags = new HashMap<String, String>();
                UploadRequest request = new UploadRequest.UploadRequestBuilder().context(getActivity())
                        .fileNamePrefix(getString(R.string.key_file_name_prefix))
                        .filePath(imagePath)
                        .listener(this)
                        .metadata(tags)
                        .folderName(getString(R.string.s3_folder_name))
                        .appVersion("22.2.0")
                        .build();
                // A late initialisation attempt covers the case where the config was incomplete
                // when the view was created.
                if (!UploadManager.Companion.isInitialized() && awsConfig.getAccessKey() != null && awsConfig.getSecretKey() != null && awsConfig.getBucketName() != null) {
                    imageUploader = UploadManager.Companion.getInstance().init(getActivity(), awsConfig.getAccessKey(), awsConfig.getSecretKey(), awsConfig.getBucketName());
                }
                imageUploader.upload(request);

            } catch (Exception e) {
                // Any failure to build or start the request is only printed, and no upload
                // callback follows from this method.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void uploadingSuccess(String imageUrl, UploadRequest uploadRequest) {
        if (isAdded()) {
            if (addingToList) {
                if (isAdded()) {
                    currentImagePath = null;
                    sendImagePath(null);
                    Bitmap docThumb = AppUtils.decodeScaledBitmap(getActivity(), pendingImagePath, 200, 200);
                    if (imageAdapter != null) {
                        imageAdapter.addDocument(docThumb, imageUrl);
                    }
                }
            } else {
                Bitmap bitmap = AppUtils.decodeScaledBitmap(getActivity(), pendingImagePath, targetImageView.getWidth(), targetImageView.getHeight());
                targetImageView.setImageBitmap(bitmap);
                targetImageView.setTag(imageUrl);
            }

        }
    }

    @Override
    public void failedUploading(String mUrl, UploadRequest mUploadRequest) {
        // The progress bar is hidden by completeUploading.
        if (!addingToList && targetImageView != null) {
            targetImageView.setTag(null);
        }
        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_UPLOADED), MessageType.ERROR);
    }

    @Override
    public void completeUploading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        hideProgress();

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 9905:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String imagePath = null;
                        imagePath = AppUtils.compressImagePath(Uri.parse(currentImagePath).getPath());
                        // A null result from compression skips the upload silently.
                        if (imagePath != null) {
                            setImageTagAndLoad(imagePath, proofImageView, requestCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                    }
                }
                break;
            case 9999:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String imagePath = null;
                        imagePath = AppUtils.compressImagePath(Uri.parse(currentImagePath).getPath());
                        if (imagePath != null) {
                            // The flag is set before uploading so that the success callback takes
                            // the grid branch.
                            addingToList = true;
                            uploadImage(imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 333:
                // A denied permission closes the host activity; a granted one needs no further
                // step here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted, nothing more to do
                } else {
                    getActivity().finish();
                }
                break;
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file path across recreation, so the result delivered afterwards can
        // still locate the photo.
        outState.putString("curr_path", currentImagePath);
    }


    @Override
    public void onRemoveClicked(DocumentItem document) {
        if (imageAdapter != null && document != null) {
            imageAdapter.removeDocument(document);
        }
    }

    @Override
    public void onAddClicked() {
        // check for the image capture availability in device
        if (this.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            prepareCameraImage(9999);
        }
    }

    private void prepareCameraImage(int code) {
        // Also hands the path to the host activity, which keeps it until a grid upload succeeds
        // and clears it.
        currentImagePath = AppUtils.captureImage(getActivity(), "RG_IMG.jpg", code);
        sendImagePath(currentImagePath);
    }
}
