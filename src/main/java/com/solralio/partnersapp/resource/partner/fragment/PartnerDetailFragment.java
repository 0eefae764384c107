/*
 * Shows one partner's details in a swipe-to-refresh scroll view and lets the user manage the
 * partner's profile photo, service areas, user and documents. createContentView binds the views,
 * reads the partner id from the arguments and calls loadPartner, whose result is stored in partner
 * and bound by the inner PartnerDetailViewHolder. Photo changes go from showImageSourceDialog to
 * the camera or gallery, come back through onActivityResult, may pass through a background
 * BitmapLoadTask and onBitmapLoaded, and end in uploadProfileImage. Each server call goes through
 * UserModuleService with an ApiCallback that builds the call in getAPIAsync and reacts in
 * onSuccess and onComplete. The add-user, add-document and add-service-area screens are added over
 * R.id.child_container.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.BitmapLoadTask;
import com.solralio.partnersapp.app.util.BitmapUtils;
import com.solralio.partnersapp.app.util.ListViewUtils;
import com.solralio.partnersapp.app.util.AppUtils;
import ui.StringUtils;
import com.solralio.partnersapp.app.view.CircleImageView;
import com.solralio.partnersapp.resource.partner.activity.PartnerAgentsActivity;
import com.solralio.partnersapp.resource.partner.request.ApprovePartnerProfileImageRequest;
import com.solralio.partnersapp.resource.partner.request.DeleteServiceAreaRequest;
import com.solralio.partnersapp.resource.partner.request.GetDocumentDetailRequest;
import com.solralio.partnersapp.resource.partner.request.PartnerDetailRequest;
import com.solralio.partnersapp.resource.partner.request.RejectPartnerProfileImageRequest;
import com.solralio.partnersapp.resource.partner.request.UpdatePartnerProfileImageRequest;
import com.solralio.partnersapp.resource.partner.response.DocumentInfoResponse;
import com.solralio.partnersapp.resource.partner.response.PartnerResponse;
import com.solralio.partnersapp.resource.partner.response.PartnerUserResponse;
import com.solralio.partnersapp.resource.partner.response.ServiceArea;

import adapter.ServiceAreaAdapter;
import apierror.ApiCallback;
import app.prefs.AppConfig;
import app.constants.Constants;
import app.navigation.BaseFormController;
import callback.BitmapCallback;
import message.MessageType;
import app.remote.api.PartnerApi;
import ui.DialogActionListener;
import ui.DialogHelper;
import ui.FragmentTransactions;
import ui.ImageRequest;

import in.solralio.api.kotlin.exception.APIException;

import java.util.List;

import kotlinx.coroutines.Deferred;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Acts as its own click, refresh and bitmap-loaded listener, so onClick, onRefresh and
 * onBitmapLoaded are the entry points for the top-level buttons, pull-to-refresh and background
 * image loads.
 */
public class PartnerDetailFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BitmapCallback {
    private ScrollView mainScrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True once the global layout listener has scrolled the page to the top. It is cleared on each
     * load and refresh so that the next layout pass scrolls up again instead of keeping the old
     * position.
     */
    private boolean autoScrolled = false;
    /**
     * Created with the fragment, but its views are only looked up in bindViews, so it must not
     * touch any view before createContentView runs.
     */
    private PartnerDetailViewHolder detailViewHolder = new PartnerDetailViewHolder();
    /**
     * Read from the arguments in createContentView. Bundle.getInt yields 0 when the key is absent,
     * and 0 passes the non-negative checks in loadPartner and onClick.
     */
    private int partnerId;
    private View serviceAreaContainer;
    private View userDetailContainer;
    private View addUserContainer;
    private View addDocumentContainer;
    private Button addUserButton;
    /**
     * Set by capturePhoto to the location returned by AppUtils.captureImage and read back in
     * loadCapturedImage when the camera result arrives.
     */
    private String capturedImagePath;
    /**
     * Holds the choice made in the photo-source dialog. NA means the user pressed OK without
     * tapping an item, and onPhotoSourceSelected treats it like the preselected first item, taking
     * a photo.
     */
    private Constants.PhotoSource pendingImageSource = Constants.PhotoSource.NA;
    /**
     * The last partner loaded. It is null until the first successful fetch, and the add-user and
     * add-document buttons do nothing while it is null.
     */
    PartnerResponse partner;

    /**
     * Deletes one service area on the server and removes the matching row locally only when the
     * server answers true. position is the adapter index of that row, so it must still point at
     * the same item when the response arrives.
     */
    private void deleteServiceArea(int areaId, final int position) {
        DeleteServiceAreaRequest deleteServiceAreaRequest = new DeleteServiceAreaRequest();
        deleteServiceAreaRequest.setServiceAreaId(areaId);
        showProgress();
        // The service runs the call built in getAPIAsync and reports back through this callback.
        // getHostActivity supplies the current activity, which is null once the fragment is
        // detached.
        new UserModuleService<PartnerApi, KtApiBooleanResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {
            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse data) {
                if (data.getResponseValue()) {
                    ((ServiceAreaAdapter) detailViewHolder.serviceAreaList.getAdapter())
                            .removeItem(position);
                    // The list's height is set from its children, so it is recomputed after a row
                    // is removed; otherwise the old height would remain.
                    ListViewUtils.setListViewHeightBasedOnChildren((detailViewHolder.serviceAreaList));
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_service_area_deleted), MessageType.SUCCESS);
                } else
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_service_area_deletion_fail), MessageType.ERROR);
            }

            @Override
            protected void onError(@NotNull APIException exception) {

            }

            @Override
            public void onComplete() {
                // onComplete is the only hook here that hides the spinner shown before execute.
                hideProgress();
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerDetailFragment.this.getActivity();
            }

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PartnerApi api) {
                return api.deleteServiceArea(deleteServiceAreaRequest);
            }
        });
    }

    /**
     * Fetches the document info for the current partner and, on success, opens the document form
     * with it. onClick calls this only after partner has been loaded, because the form also
     * receives partner.
     */
    private void loadDocumentDetail() {
        final GetDocumentDetailRequest request = new GetDocumentDetailRequest();
        request.setPartnerId(partnerId);

        KtBaseAuthService service = new UserModuleService<>(PartnerApi.class, getActivity());
        showProgress();
        service.execute(new ApiCallback<PartnerApi, DocumentInfoResponse>() {
            @NotNull
            @Override
            public Deferred<Response<DocumentInfoResponse>> getAPIAsync(PartnerApi api) {
                return api.getDocumentInfo(request.getPartnerId());
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerDetailFragment.this.getActivity();
            }

            @Override
            protected void onError(@NotNull APIException exception) {

            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            protected void onSuccess(@NotNull DocumentInfoResponse data) {
                showDocumentForm(data);
            }

        });
    }


    /**
     * Receives bitmaps decoded in the background and passes them through processBitmap, which
     * returns its input unchanged, before the upload.
     */
    private void onPhotoSelected(Bitmap bitmap) {
        Bitmap processedBitmap = processBitmap(bitmap);
        uploadProfileImage(processedBitmap);
    }


    /**
     * Disables the edit icon and shows the upload spinner while BitmapLoadTask loads the file.
     * onBitmapLoaded reverses both changes, so the two methods must stay paired.
     */
    private void uploadImageFile(String filePath) {
        detailViewHolder.editImageView.setEnabled(false);
        detailViewHolder.uploadProgressBar.setVisibility(View.VISIBLE);
        new BitmapLoadTask(this).execute(filePath);
    }

    /**
     * Positive-button handler of the photo-source dialog. The action comes from
     * pendingImageSource, which the item listener sets. When the device reports no camera feature,
     * the TAKE_PHOTO and NA cases start nothing.
     */
    private void onPhotoSourceSelected(DialogInterface dialog, int which) {
        PackageManager pm = getContext().getPackageManager();
        switch (pendingImageSource) {
            case TAKE_PHOTO:
            case NA:
                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    capturePhoto();
                }
                break;
            case CHOOSE_FROM_GALLERY:
                pickImageFromGallery();
                break;
            default:
                break;
        }
    }


    /**
     * Static so it can serve as a method reference for the dialog's negative button.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private Bitmap processBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Puts the loaded partner and the fetched document info into the arguments under the
     * PARTNER_DETAIL and DOCUMENT_DETAIL keys, then adds AddDocumentFragment over
     * R.id.child_container.
     */
    private void showDocumentForm(DocumentInfoResponse data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.IntentKey.PARTNER_DETAIL.getIntentKeys(), partner);
        bundle.putSerializable(Constants.IntentKey.DOCUMENT_DETAIL.getIntentKeys(), data);

        AddDocumentFragment fragment = new AddDocumentFragment();
        fragment.setArguments(bundle);
        FragmentTransactions.addFragmentToContainer(getActivity().getSupportFragmentManager(), fragment, R.id.child_container);
    }

    /**
     * The request code must match the IMAGE_CAPTURE check in onActivityResult. The returned path
     * is kept for loadCapturedImage.
     */
    private void capturePhoto() {
        capturedImagePath = AppUtils.captureImage(getActivity(), "RG_IMG.jpg", Constants.RequestCode.IMAGE_CAPTURE.getRequestCode());
    }

    /**
     * Started from the host activity with the CHOOSE_FROM_GALLERY code that onActivityResult
     * checks. If no app can handle the pick intent, nothing is started and no message is shown.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivityForResult(intent, Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode());
        }
    }

    /**
     * Loads one partner and forwards the outcome to callback, which may be null. agentId is the
     * partner id sent to getPartner. The spinner is hidden in onComplete before
     * callback.onComplete runs.
     */
    private void fetchPartner(int agentId, PartnerLoadCallback callback) {
        final PartnerDetailRequest request = new PartnerDetailRequest();
        request.setPartnerId(agentId);

        showProgress();
        new UserModuleService<PartnerApi, PartnerResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, PartnerResponse>() {
            @NotNull
            @Override
            public Deferred<Response<PartnerResponse>> getAPIAsync(PartnerApi api) {
                return api.getPartner(request.getPartnerId());
            }

            @Override
            protected void onSuccess(@NotNull PartnerResponse data) {
                if (callback != null) {
                    callback.onLoaded(data);
                }
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerDetailFragment.this.getActivity();
            }

            @Override
            public String getScenario() {
                return "partner_detail";
            }
        });
    }


    private void showImageSourceDialog() {
        // The isAdded guard keeps the requireActivity calls below from throwing while the fragment
        // is detached.
        if(!isAdded()) {
            return;
        }
        // Reset so that a choice from an earlier dialog does not carry into this one.
        pendingImageSource = Constants.PhotoSource.NA;
        final CharSequence[] items = {requireActivity().getString(R.string.afTakePhoto), requireActivity().getString(R.string.afChooseFromGallery)};
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(requireActivity().getString(R.string.afAddPhoto));
        dialog.setIcon(R.drawable.solralio_icon);
        // Index 0 is preselected, but this listener fires only on a tap, which is why NA is
        // handled as taking a photo.
        dialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The tapped item is identified by comparing its label with the same string
                // resources used to build items.
                if (items[item].equals(requireActivity().getString(R.string.afTakePhoto))) {
                    pendingImageSource = Constants.PhotoSource.TAKE_PHOTO;
                } else if (items[item].equals(requireActivity().getString(R.string.afChooseFromGallery))) {
                    pendingImageSource = Constants.PhotoSource.CHOOSE_FROM_GALLERY;
                }
            }
        });
        dialog.setNegativeButton(requireActivity().getString(R.string.csh_mkp_cancel), PartnerDetailFragment::dismissDialog);
        dialog.setPositiveButton(requireActivity().getString(R.string.text_ok), this::onPhotoSourceSelected);
        dialog.create().show();
    }

    /**
     * Does nothing for negative ids. On success it resets autoScrolled, stores the partner, binds
     * it through the view holder and reveals the scroll view. The spinner is left to fetchPartner.
     */
    private void loadPartner() {
        if (partnerId > -1) {
            fetchPartner(partnerId, new PartnerLoadCallback() {
                @Override
                public void onLoaded(PartnerResponse data) {
                    autoScrolled=false;
                    partner = data;
                    detailViewHolder.setModel(data);
                    mainScrollView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(APIException exception) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Handles a camera result. The stored path is parsed as a URI, its path part is compressed
     * with AppUtils.compressImagePath, and the result is decoded. A missing path or an undecodable
     * file shows the not-accessible message and uploads nothing.
     */
    private void loadCapturedImage() {
        if (capturedImagePath == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }
        Uri imageUri = Uri.parse(capturedImagePath);
        String path = imageUri.getPath();
        String compressedImagePath = AppUtils.compressImagePath(path);
        Bitmap bitmap = BitmapFactory.decodeFile(compressedImagePath);

        if (bitmap == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }

        uploadProfileImage(bitmap);
    }

    /**
     * Resolves the picked URI to a path with getPathFromUri. A null URI or an unresolved path
     * shows an error message and stops.
     */
    private void handleGalleryResult(Uri galleryUri) {
        if (galleryUri == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_SELECTED_OR_CAPTURED), MessageType.ERROR);
            return;
        }
        String path = getPathFromUri(galleryUri);
        boolean localPath = true;
        if (path == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }
        // web urls are loaded in the background, local files are decoded directly
        if (BitmapUtils.getInstance().isUrl(path)) {
            localPath = false;
        }

        // URL paths go to uploadImageFile and reach uploadProfileImage later through
        // onBitmapLoaded. localPath stays true for every other path.
        if (!localPath) {
            uploadImageFile(path);//asyn loading of image.
            return;
        }

        // A local file that fails to decode yields null, which uploadProfileImage reports as not
        // accessible.
        Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.compressImagePath(path));

        uploadProfileImage(bitmap);
    }

    /**
     * Uploads the bitmap with the partner id. On a true response, the same bitmap is shown in
     * agentImage and the approve/reject container is hidden.
     */
    private void uploadProfileImage(Bitmap bitmap) {
        if (bitmap == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }

        final UpdatePartnerProfileImageRequest request = new UpdatePartnerProfileImageRequest();
        request.setImage(bitmap);
        request.setPartnerId(partnerId);
        detailViewHolder.uploadProgressBar.setVisibility(View.VISIBLE);

        // The part is built once, before execute, and captured by getAPIAsync. It is named img
        // with file name profile.jpg, and RequestBody.create gets a null media type, so the part
        // carries no content type.
        MultipartBody.Part profilePicture = MultipartBody.Part.createFormData("img", "profile.jpg",
                RequestBody.create(null, AppUtils.bitmapToJpegBytes(request.getImage())));

        new UserModuleService<PartnerApi, KtApiBooleanResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerDetailFragment.this.getActivity();
            }

            @Override
            protected void onError(@NotNull APIException exception) {

            }

            @Override
            public void onComplete() {
                // Hides only the upload spinner; this method never calls showProgress.
                detailViewHolder.uploadProgressBar.setVisibility(View.GONE);
            }

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PartnerApi api) {
                return api.uploadPartnerProfilePicture(profilePicture, request.getPartnerId());
            }

            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse data) {
                if (data.getResponseValue()) {
                    detailViewHolder.agentImage.setImageBitmap(bitmap);
                    detailViewHolder.approveContainer.setVisibility(View.GONE);
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_UPLOADED), MessageType.SUCCESS);
                }
                return;
            }

        });
    }

    /**
     * Looks up the DATA column for the URI through the content resolver. If the query returns no
     * cursor, it falls back to the URI's own path. If the column is absent, or the fragment is
     * detached, the result is null.
     */
    public String getPathFromUri(final Uri resourceUri) {
        if (!isAdded()) {
            return null;
        }
        String filePath = null;
        Cursor cursor = getActivity().getContentResolver().query(resourceUri, null, null, null,
                null);
        if (cursor == null) {
            filePath = resourceUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (idx != -1)
                filePath = cursor.getString(idx);
            cursor.close();
        }
        return filePath;
    }

    @Override
    public int getTitleResId() {
        return R.string.csh_mkp_detail;
    }

    @Override
    protected void initData(Bundle arguments) {
    }

    /**
     * Inflates the layout, wires the listeners, sets button states from AppSettings and then
     * starts the first partner load.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_partner_detail, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeDealContainer);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);
        swipeRefreshLayout.setOnRefreshListener(this);
        mainScrollView = (ScrollView) rootView.findViewById(R.id.mainScrollViewContainer);

        // Runs on every layout pass of the scroll view, but autoScrolled limits the scroll to the
        // top to once per load.
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!autoScrolled) {
                    mainScrollView.fullScroll(View.FOCUS_UP);
                    autoScrolled = true;
                }
            }
        };
        mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        Button addServiceAreaButton = (Button) rootView.findViewById(R.id.btnAddServiceArea);
        addServiceAreaButton.setOnClickListener(this);
        AppSettings appSettings = AppSettings.Companion.getInstance(getActivity());
        // Each button is enabled from its matching AppSettings flag. Disabled buttons still get
        // the click listener.
        addServiceAreaButton.setEnabled(appSettings.isServiceAreaAllowed());

        serviceAreaContainer = rootView.findViewById(R.id.serviceAreaContainerLayout);
        userDetailContainer = rootView.findViewById(R.id.user_detail);
        addUserButton = (Button) rootView.findViewById(R.id.btnAddUser);
        addUserButton.setOnClickListener(this);
        addUserButton.setEnabled(appSettings.isUserAllowed());

        Button viewAgentsButton = (Button) rootView.findViewById(R.id.btnViewAgents);
        viewAgentsButton.setOnClickListener(this);
        viewAgentsButton.setEnabled(appSettings.isAgentsAllowed());

        addUserContainer = rootView.findViewById(R.id.addUserContainer);
        addDocumentContainer = rootView.findViewById(R.id.addDocumentContainer);
        Button addDocumentButton = (Button) rootView.findViewById(R.id.btnAddDocs);
        addDocumentButton.setOnClickListener(this);
        addDocumentButton.setEnabled(appSettings.isDocumentAllowed());

        // bindViews runs before loadPartner so that the holder's views exist before a response can
        // be bound.
        detailViewHolder.bindViews();
        partnerId = getArguments().getInt(Constants.IntentKey.PARTNER_ID.getIntentKeys());
        loadPartner();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.RequestCode.IMAGE_CAPTURE.getRequestCode() && resultCode == Activity.RESULT_OK) {
            loadCapturedImage();
        } else if (requestCode == Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode() && resultCode == Activity.RESULT_OK && data != null) {
            Uri targetUri = data.getData();
            handleGalleryResult(targetUri);
        }
    }

    @Override
    public void onClick(View view) {
        // btnAddDocs and btnAddUser need a loaded partner. btnViewAgents needs a non-negative id
        // and passes it under the literal key key_partner_id. btnAddServiceArea has no guard.
        switch (view.getId()) {
            case R.id.btnAddDocs:
                if (partner != null)
                    loadDocumentDetail();
                break;
            case R.id.btnViewAgents:
                if (partnerId >= 0) {
                    Intent intent = new Intent(getActivity(), PartnerAgentsActivity.class);
                    intent.putExtra("key_partner_id", partnerId);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.btnAddUser:

                if (partner != null) {
                    Bundle bundle = new Bundle();
                    // The id is stored with putSerializable, as a boxed Integer, under PARTNER_ID.
                    bundle.putSerializable(Constants.IntentKey.PARTNER_ID.getIntentKeys(), partnerId);
                    PartnerUserResponse user = partner.getUser();
                    // When a user exists, the form opens in edit mode with that user, after its
                    // partner id is set on the object held in partner.
                    if (user != null) {
                        user.setPartnerId(partnerId);
                        bundle.putBoolean(Constants.IntentKey.USER_EDIT_MODE.getIntentKeys(), true);
                        bundle.putSerializable(Constants.IntentKey.DATA.getIntentKeys(), user);
                    }

                    AddUserFragment fragment = new AddUserFragment();
                    fragment.setArguments(bundle);
                    FragmentTransactions.addFragmentToContainer(getActivity().getSupportFragmentManager(), fragment, R.id.child_container);
                }
                break;
            case R.id.btnAddServiceArea:
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.IntentKey.PARTNER_ID.getIntentKeys(), partnerId);
                AddServiceAreaFragment addServiceAreaFragment = new AddServiceAreaFragment();
                // Reloads the partner when the add-service-area screen reports a change, so the
                // list shows the new area.
                addServiceAreaFragment.setDealsChangeListener(new DealsChangeListener() {
                    @Override
                    public void onDealsChanged() {
                        loadPartner();
                    }
                });
                addServiceAreaFragment.setArguments(bundle);
                FragmentTransactions.addFragmentToContainer(getActivity().getSupportFragmentManager(), addServiceAreaFragment, R.id.child_container);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // The swipe indicator is stopped at once; the load shows its own progress through
        // showProgress in fetchPartner.
        autoScrolled = false;
        swipeRefreshLayout.setRefreshing(false);
        loadPartner();
    }

    /**
     * Called by BitmapLoadTask. It undoes the disabled edit icon and the spinner set in
     * uploadImageFile before passing a non-null bitmap on; uploadProfileImage then shows the
     * spinner again.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        detailViewHolder.editImageView.setEnabled(true);
        detailViewHolder.uploadProgressBar.setVisibility(View.GONE);

        if (bitmap == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
        } else {
            onPhotoSelected(bitmap);
        }
    }

    /**
     * Holds the detail views, binds a PartnerResponse model into them and handles the photo edit,
     * approve and reject clicks. model is inherited from BaseFormController and is set by setModel
     * in loadPartner.
     */
    private class PartnerDetailViewHolder extends BaseFormController<PartnerResponse> implements View.OnClickListener {
        private TextView companyNameText;
        private TextView subscriptionText;
        private TextView creditText;
        private TextView managerText;
        private TextView userNameText;
        private TextView mobileText;
        private TextView businessTypeText;
        private TextView firstNameText;
        private TextView lastNameText;
        private TextView userMobileText;
        private CircleImageView agentImage;
        private ListView serviceAreaList;
        private ImageView editImageView;
        private ProgressBar uploadProgressBar;
        private Button approveButton;
        private View approveContainer;
        private Button rejectButton;
        private FrameLayout profileImageFrame;

        /**
         * Asks the server to approve the current profile image for the model's id. On a true
         * answer the approve/reject container is hidden; on false an error message is shown and
         * the container stays.
         */
        private void approveProfileImage() {
            final ApprovePartnerProfileImageRequest request = new ApprovePartnerProfileImageRequest();
            request.setPartnerId(model.getId());
            showProgress();

            new UserModuleService<PartnerApi, KtApiBooleanResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {
                @Nullable
                @Override
                protected Activity getHostActivity() {
                    return PartnerDetailFragment.this.getActivity();
                }

                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PartnerApi api) {
                    return api.approvePartnerProfileImage(request);
                }

                @Override
                protected void onSuccess(@NotNull KtApiBooleanResponse data) {
                    if (data.getResponseValue()) {
                        detailViewHolder.approveContainer.setVisibility(View.GONE);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.profile_picture_approved), MessageType.SUCCESS);
                    } else {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.profile_picture_not_approved), MessageType.ERROR);
                    }

                }

                @Override
                protected void onError(@NotNull APIException exception) {

                }

                @Override
                public void onComplete() {
                    hideProgress();
                }
            });

        }

        /**
         * Hides the photo frame and the approval controls when the partner has no user. Otherwise
         * the approval container is shown only for PENDING, hidden for the three other listed
         * statuses and left unchanged for any other value that search returns.
         */
        private void bindProfileImage() {

            if (model.getUser() == null) {
                detailViewHolder.approveContainer.setVisibility(View.GONE);
                detailViewHolder.profileImageFrame.setVisibility(View.GONE);
                return;
            }

            detailViewHolder.profileImageFrame.setVisibility(View.VISIBLE);

            switch (Constants.ImageApprovalStatus.search(model.getProfileImageStatus())) {
                case PENDING:
                    detailViewHolder.approveContainer.setVisibility(View.VISIBLE);
                    break;
                case APPROVED:
                case REJECTED:
                case IMAGE_NOT_ADDED:
                    detailViewHolder.approveContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // The image is loaded from the configured base URL. When the image name or the base
            // URL is blank, the default profile drawable is shown instead.
            String baseUrl = AppConfig.getInstance().getString("ps_image_base_url");
            if (StringUtils.isBlank(model.getProfileImage()) || StringUtils.isBlank(baseUrl)) {
                try {
                    ImageRequest.fromResource(R.drawable.profile_pic).into2(agentImage);
                } catch (Exception e) {
                    return;
                }
                return;
            }

            // For an image name p1.jpg, the URL is the base URL, a slash, then p1.jpg, with the
            // default drawable shown as the placeholder.
            final String url = baseUrl + "/" + model.getProfileImage();
            try {
                // Exceptions from image loading are swallowed, and the current image is kept.
                ImageRequest.fromUrl(url).placeholder2(R.drawable.profile_pic).into2(agentImage);
            } catch (Exception e) {
                return;
            }

        }

        /**
         * Works like approveProfileImage but calls rejectPartnerProfileImage and shows the
         * rejection messages.
         */
        private void rejectProfileImage() {
            final RejectPartnerProfileImageRequest request = new RejectPartnerProfileImageRequest();
            request.setPartnerId(model.getId());
            showProgress();

            new UserModuleService<PartnerApi, KtApiBooleanResponse>(PartnerApi.class, getActivity()).execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {
                @Nullable
                @Override
                protected Activity getHostActivity() {
                    return PartnerDetailFragment.this.getActivity();
                }

                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PartnerApi api) {
                    return api.rejectPartnerProfileImage(request);
                }

                @Override
                protected void onSuccess(@NotNull KtApiBooleanResponse data) {
                    if (data.getResponseValue()) {
                        detailViewHolder.approveContainer.setVisibility(View.GONE);
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.profile_picture_rejected), MessageType.SUCCESS);
                    } else {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.profile_picture_not_rejected), MessageType.ERROR);
                    }

                }

                @Override
                protected void onError(@NotNull APIException exception) {

                }

                @Override
                public void onComplete() {
                    hideProgress();
                }
            });

        }

        /**
         * Fills the text fields, then shows the user block and the document section only when a
         * user exists, and relabels the add-user button to update. Service areas and the photo are
         * bound last.
         */
        @Override
        public void bindData() {
            companyNameText.setText(model.getCompanyName());
            subscriptionText.setText(model.getSubscriptionAccess());
            creditText.setText(model.getFormattedPrice(model.getCredit()));
            managerText.setText(model.getManagerName());
            userNameText.setText(model.getUserName());
            mobileText.setText(model.getMobile());
            businessTypeText.setText(model.getBusinessType());

            addUserContainer.setVisibility(View.VISIBLE);
            PartnerUserResponse user = model.getUser();

            if (user != null) {
                userDetailContainer.setVisibility(View.VISIBLE);
                firstNameText.setText(user.getFirstName());
                lastNameText.setText(user.getLastName());
                userMobileText.setText(user.getMobile());
                addDocumentContainer.setVisibility(View.VISIBLE);
                addUserButton.setText(R.string.text_update_user);
            } else {
                addDocumentContainer.setVisibility(View.GONE);
            }
            bindServiceAreas();
            bindProfileImage();
        }

        /**
         * Hides the section for a null or empty list. Otherwise it stores the ListView in
         * serviceAreaList, which deleteServiceArea reads later, and sets a new adapter. Without a
         * context, the list keeps its previous adapter.
         */
        protected void bindServiceAreas() {
            List<ServiceArea> areas = model.getServiceAreaList();
            if (areas == null || areas.isEmpty()) {
                serviceAreaContainer.setVisibility(View.GONE);
                return;
            }
            serviceAreaContainer.setVisibility(View.VISIBLE);
            ListView listView = rootView.findViewById(R.id.detail);
            serviceAreaList = listView;
            Context context = getContext();
            if (context != null) {

                ServiceAreaAdapter serviceAreaAdapter = new ServiceAreaAdapter(context, areas, PartnerDetailFragment.this);
                serviceAreaList.setAdapter(serviceAreaAdapter);

                ListViewUtils.setListViewHeightBasedOnChildren(listView);
            }
        }

        /**
         * Looks up every view and sets this holder as the click listener for the edit icon,
         * approve, reject and the image frame. It must run after the root view has been inflated.
         */
        public void bindViews() {
            companyNameText = rootView.findViewById(R.id.tv_company_name);
            subscriptionText = rootView.findViewById(R.id.tv_subscription_name);
            creditText = rootView.findViewById(R.id.tv_credit);
            managerText = rootView.findViewById(R.id.tv_manager);
            userNameText = rootView.findViewById(R.id.tv_user_name);
            mobileText = rootView.findViewById(R.id.tv_mobile);
            businessTypeText = rootView.findViewById(R.id.tv_business_type);
            firstNameText = rootView.findViewById(R.id.tv_first_name);
            lastNameText = rootView.findViewById(R.id.tv_last_name);
            userMobileText = rootView.findViewById(R.id.tv_user_mobile);
            agentImage = rootView.findViewById(R.id.agentImage);
            profileImageFrame = rootView.findViewById(R.id.profileImageFrame);
            editImageView = rootView.findViewById(R.id.editImage);
            uploadProgressBar = rootView.findViewById(R.id.uploadProgressBar);
            approveButton = rootView.findViewById(R.id.btn_approve);
            rejectButton = rootView.findViewById(R.id.btn_reject);
            editImageView.setOnClickListener(this);
            approveButton.setOnClickListener(this);
            rejectButton.setOnClickListener(this);
            profileImageFrame.setOnClickListener(this);
            approveContainer = rootView.findViewById(R.id.approveContainer);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Tapping the edit icon or the image frame opens the same photo-source dialog.
                case R.id.editImage:
                case R.id.profileImageFrame:
                    showImageSourceDialog();
                    break;
                case R.id.btn_approve:
                    approveProfileImage();
                    break;
                case R.id.btn_reject:
                    rejectProfileImage();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a cancelable yes/no dialog. Only confirming calls deleteServiceArea, with the same
     * areaId and position; cancel does nothing.
     */
    public void confirmDeleteServiceArea(int areaId, int position) {
        DialogHelper.showCancelableConfirmDialog(getActivity(),
                requireActivity().getString(R.string.text_confirm),
                requireActivity().getString(R.string.alert_are_you_sure),
                requireActivity().getString(R.string.csh_mkp_yes), true,
                requireActivity().getString(R.string.csh_mkp_no),
                new DialogActionListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        deleteServiceArea(areaId, position);
                    }

                }, false);
    }

    /**
     * Hooks that fetchPartner calls from its service callback: onLoaded with the partner, onError
     * with the failure, and onComplete after hideProgress.
     */
    public interface PartnerLoadCallback {
        void onError(APIException exception);

        void onLoaded(PartnerResponse response);

        void onComplete();
    }

}
