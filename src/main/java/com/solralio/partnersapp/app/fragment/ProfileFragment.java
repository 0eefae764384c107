/*
 * Shows the signed-in user's profile and lets users other than agents replace their profile
 * picture. initData builds ProfileViews, which binds the layout's views, and then calls
 * loadProfile; a successful fetch hands the UserResponse to ProfileViews and shows the container.
 * A picture change runs through the chooser dialog, then the camera or gallery, then
 * onActivityResult, then a decode step, and ends in uploadProfileImage, which posts a multipart
 * JPEG. A URL gallery path takes a detour through BitmapLoadTask and onBitmapLoaded. Meanwhile
 * ConnectionDetector, registered in onResume and unregistered in onPause, toggles a no-network
 * banner.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.remote.api.UserApi;
import apierror.ApiCallback;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.PartnerIdActivity;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.UploadImgRequest;
import com.solralio.partnersapp.app.api.request.UserRequest;
import com.solralio.partnersapp.app.api.response.UploadUserProfilePictureResponse;
import com.solralio.partnersapp.app.api.response.UserResponse;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.BitmapLoadTask;
import com.solralio.partnersapp.app.util.BitmapUtils;
import com.solralio.partnersapp.app.util.UriUtils;
import com.solralio.partnersapp.app.view.CircleImageView;
import com.solralio.partnersapp.databinding.FragmentProfileBinding;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;
import app.prefs.AppConfig;
import app.constants.Constants;
import app.navigation.BaseFormController;
import ui.ImageRequest;
import callback.BitmapCallback;
import message.MessageType;

import in.solralio.api.kotlin.exception.APIException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class ProfileFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BitmapCallback {
    /**
     * Receives connectivity-change broadcasts and shows the no-network banner only while the
     * broadcast reports no connectivity. It writes to noNetworkView, which ProfileViews.initViews
     * assigns, so that view must be bound before the receiver is registered.
     */
    protected class ConnectionDetector extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without the extra counts as connected, because the default is false, so
            // the banner is hidden.
            boolean noConnection = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

            if (noConnection) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the profile screen's views and fills them from the UserResponse kept in the
     * controller's data field. It also handles taps on the picture, the edit icon, the show-ID
     * button and the full-rating link.
     */
    private class ProfileViews extends BaseFormController<UserResponse> implements View.OnClickListener {

        private TextView nameView;
        private TextView addressView;
        private TextView mobileView;
        private TextView emailView;
        private TextView accountManagerNameView;
        private TextView accountManagerMobileView;
        private TextView accountManagerEmailView;
        private TextView customerServiceView;
        private SwipeRefreshLayout swipeRefreshLayout;
        private CircleImageView agentImageView;
        private FrameLayout agentImageFrame;
        private ImageView editImage;
        private ImageView statusImage;
        private ProgressBar uploadProgressBar;
        private Button showIdButton;

        /**
         * Reaches the outer profileViews rather than this instance's statusImage; both are the
         * same object once initData has assigned the field.
         */
        private void showProfileImage() {
            // The approval-status icon is set on every bind, whether or not the user has an image.
            profileViews.statusImage.setImageResource(
                    Constants.ImageApprovalStatus.search(data.getProfileImageStatus()).getImageID());
            String imageUrl = AppConfig.getInstance().getString("ps_image_base_url");
            // Only a non-blank image name and a non-blank base URL give a remote image. For
            // example, base "B" and image "x.jpg" are joined as "B/x.jpg". Otherwise the bundled
            // profile_pic resource is shown.
            if (!AppUtils.isBlank(data.getImage()) && !AppUtils.isBlank(imageUrl)) {
                imageUrl = imageUrl + "/" + data.getImage();
                // Loader exceptions are caught and dropped so that a bad URL or image cannot break
                // binding of the rest of the profile.
                try {
                    ImageRequest.fromUrl(imageUrl).placeholder(R.drawable.profile_pic).into(agentImageView);
                } catch (Exception e) {
                    /* swallow */
                }
            } else {
                try {
                    ImageRequest.fromResource(R.drawable.profile_pic).into(agentImageView);
                } catch (Exception e) {
                    /* swallow */
                }

            }
        }

        /**
         * Gives the round avatar a gray border of width 4. The color needs a live activity for its
         * resources, but the width is set even without one.
         */
        private void setupAgentImageBorder() {
            if (!isAdded()) {
                return;
            }
            Activity activity = getActivity();
            if (null != activity) {
                agentImageView.setBorderColor(
                        activity.getResources().getColor(R.color.gray));
            }
            agentImageView.setBorderWidth(4);
        }

        /**
         * All three targets share this controller's onClick, which dispatches on the view id.
         */
        private void setClickListeners() {
            editImage.setOnClickListener(this);
            agentImageFrame.setOnClickListener(this);
            binding.txtShowFull.setOnClickListener(this);
        }

        @Override
        public void bindData() {
            // Joins first and last name with one space. A null part would appear as the text
            // "null", as String.format prints it.
            nameView.setText(String.format("%s %s", data.getFirstName(), data.getLastName()));
            // The address view is only written when the dealer has a company address, so on a
            // refresh without one it keeps whatever text it had.
            if (data.getDealer().getCompany_address() != null ){
                addressView.setText(data.getDealer().getCompany_address().getFormattedAddress());
            }
            mobileView.setText(data.getFormattedMobile());
            emailView.setText(data.getEmail());
            accountManagerNameView.setText(data.getAccountManagerName());
            accountManagerEmailView.setText(data.getAccountManagerEmail());
            accountManagerMobileView.setText(data.getAccountManagerMobile());
            customerServiceView.setText(data.getCustomerService());
            showProfileImage();
        }

        /**
         * Must run after createContentView, because every lookup reads rootView, and before
         * loadProfile, whose success callback writes into these views.
         */
        public void initViews() {
            nameView = rootView.findViewById(R.id.profileName);
            AppFunctionalityList appFunctionalityList = AppFunctionalityHelper.getCachedAppFunctionality();
            // The show-my-ID row stays as the layout defines it unless the cached functionality
            // list exists and enables it. The button listener is attached either way.
            if (appFunctionalityList != null && appFunctionalityList.showMyId()){
                rootView.findViewById(R.id.show_my_id_layout).setVisibility(View.VISIBLE);
            }
            showIdButton = rootView.findViewById(R.id.btnShowId);
            showIdButton.setOnClickListener(this);
            addressView = rootView.findViewById(R.id.profileAddress);
            mobileView = rootView.findViewById(R.id.profileMobile);
            emailView = rootView.findViewById(R.id.profileEmail);
            accountManagerNameView = rootView.findViewById(R.id.accountManagerName);
            accountManagerMobileView = rootView.findViewById(R.id.accountManagerMobile);
            accountManagerEmailView = rootView.findViewById(R.id.accountManagerEmail);
            customerServiceView = rootView.findViewById(R.id.customerService);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeDealContainer);
            // The fragment itself is the refresh listener, so a pull runs
            // ProfileFragment.onRefresh.
            swipeRefreshLayout.setOnRefreshListener(ProfileFragment.this);
            swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue,
                    R.color.swipeGreen,
                    R.color.swipeRed,
                    R.color.swipeYellow);
            // Although it is an outer-fragment field, the banner view is bound here alongside the
            // other views.
            noNetworkView = rootView.findViewById(R.id.noNetworkAvailable);

            agentImageView = rootView.findViewById(R.id.agentImage);
            agentImageFrame = rootView.findViewById(R.id.agentImageFrame);
            editImage = rootView.findViewById(R.id.editImage);

            // Agents cannot upload a profile picture and have no rating
            if(loadAccountType() == Constants.UserRole.AGENT_TYPE) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout. The avatar
                // frame stays clickable, which is why onClick checks the account type again.
                editImage.setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.rating_container).setVisibility(View.GONE);
            }

            statusImage = rootView.findViewById(R.id.image_status);
            uploadProgressBar = rootView.findViewById(R.id.uploadProgressBar);
            setClickListeners();
            setupAgentImageBorder();
        }

        @Override
        public void onClick(View v) {

            // Dispatches on the tapped view's id. The avatar frame and the edit icon share one
            // branch.
            switch (v.getId()) {

                case R.id.agentImageFrame:
                case R.id.editImage: {
                    // Agents may still tap the visible avatar frame, so this early return is what
                    // keeps them from opening the chooser.
                    if(loadAccountType() == Constants.UserRole.AGENT_TYPE) return;

                    ProfileReporter.send(
                            MainApplication.a,
                            AnalyticsConstants.EventType.EVENT_CLICKED,
                            AnalyticsConstants.AnalyticsScreen.SCREEN_PROFILE,
                            AnalyticsConstants.AnalyticsCategory.NONE,
                            MainApplication.a.getString(R.string.label_image_edit_clicked));
                    showImageChooser();
                }
                break;

                case R.id.btnShowId:
                    ProfileReporter.send(
                            MainApplication.a,
                            AnalyticsConstants.EventType.EVENT_CLICKED,
                            AnalyticsConstants.AnalyticsScreen.SCREEN_PROFILE,
                            AnalyticsConstants.AnalyticsCategory.NONE,
                            MainApplication.a.getString(R.string.label_show_my_id_clicked));

                    Activity activity = ProfileFragment.this.getActivity();
                    // Skipped when the fragment is detached, since there is no activity to start
                    // the ID screen from.
                    if (activity != null) {
                        Intent intent = new Intent(ProfileFragment.this.getActivity(), PartnerIdActivity.class);
                        activity.startActivity(intent);
                    }
                    break;

                case R.id.txtShowFull: {
                    // Opens a ChildActivity and tells it through the CHILD_FRAGMENT extra to host
                    // the full-rating view.
                    Intent submitIntent = new Intent(MainApplication.a(), ChildActivity.class);
                    submitIntent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(),
                            Constants.ChildFragmentType.FULL_RATING.getChildFragmentType());
                    ProfileFragment.this.startActivity(submitIntent);
                    break;
                }

            }
        }
    }

    /**
     * Matches the system connectivity broadcast. onResume registers connectionDetector with this
     * filter.
     */
    protected final IntentFilter connectivityFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();
    private TextView noNetworkView;
    /**
     * File path returned by launchCamera for the capture. loadCapturedImage reads it back after
     * the camera result, so it must survive between those two calls.
     */
    private String imagePath;
    private ProfileFragment.ProfileViews profileViews;
    private View profileContainer;
    private FragmentProfileBinding binding;
    /**
     * Source picked in the chooser dialog. showImageChooser resets it to NA each time it opens,
     * and onAddImageConfirm reads it.
     */
    private Constants.PhotoSource pendingImageSource = Constants.PhotoSource.NA;


    /**
     * Does nothing once the fragment's view is gone, which can happen when the profile callback
     * arrives after the view is destroyed.
     */
    private void showRating(float ratingValue) {
        if(getView() == null) return;
        // Makes the rating row visible, then sets both the numeric label and the star bar to the
        // same value, e.g. 4.5 shows "4.5" and four and a half stars.
        View ratingLayout = getView().findViewById(R.id.rating_container);
        ratingLayout.setVisibility(View.VISIBLE);

        TextView ratingView = getView().findViewById(R.id.ratingValue);
        ratingView.setText(String.valueOf(ratingValue));
        RatingBar ratingBar = getView().findViewById(R.id.myRating);
        ratingBar.setRating(ratingValue);
    }

    /**
     * The rating is shown only for agent and dealer account types; any other type leaves the
     * rating row as it is.
     */
    private void updateRating(float ratingValue) {
        switch (loadAccountType()){
            case AGENT_TYPE:
            case DEALER_TYPE:
                showRating(ratingValue);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the profile and shows a progress indicator that onComplete hides. It is called from
     * initData and from every pull-to-refresh.
     */
    private void loadProfile() {
        final UserRequest userRequest = new UserRequest();
        showProgress();
        UserModuleService<UserApi, UserResponse> userService = new UserModuleService<>(UserApi.class, getActivity());
        userService.execute(new ApiCallback<UserApi, UserResponse>() {

            @NotNull
            @Override
            public Deferred<Response<UserResponse>> getAPIAsync(UserApi userModuleAPI) {
                // The query flag is 1 only when the request asks for the balance alone. A fresh
                // UserRequest is built here, so the flag is whatever that object holds by default.
                return userModuleAPI.getUserProfile(userRequest.isGetBalanceOnly() ? 1 : 0);
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return ProfileFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull UserResponse response) {
                // Hands the response to the controller, then reveals the profile container and
                // stops the swipe spinner.
                profileViews.setData(response);
                profileContainer.setVisibility(View.VISIBLE);
                profileViews.swipeRefreshLayout.setRefreshing(false);
                // The rating comes from AppUtils.getRating(), not from this response.
                updateRating(AppUtils.getRating());
            }

            @Override
            protected void onLowBalance() {
                balanceLowView.setVisibility(View.VISIBLE);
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
     * Passes a bitmap fetched from a URL through prepareBitmap and then into the common upload
     * path.
     */
    private void uploadBitmap(Bitmap bitmap) {
        Bitmap bit = prepareBitmap(bitmap);
        uploadProfileImage(bit);
    }

    /**
     * Starts an asynchronous load of a remote image and shows the upload spinner. The result
     * arrives in onBitmapLoaded, since this fragment is the task's callback.
     */
    private void uploadImageFile(String urlStr) {
        // Disabled until onBitmapLoaded runs, so a second URL load cannot start while one is in
        // progress.
        profileViews.editImage.setEnabled(false);
        profileViews.uploadProgressBar.setVisibility(View.VISIBLE);

        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(ProfileFragment.this);
        //noinspection unchecked
        bitmapLoadTask.execute(urlStr);
    }

    /**
     * Dismisses the chooser and records a cancel analytics event. It is static because it uses no
     * fragment state.
     */
    static private void onAddImageCancel(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ProfileReporter.send(
                MainApplication.a,
                AnalyticsConstants.EventType.EVENT_CANCEL,
                AnalyticsConstants.AnalyticsScreen.SCREEN_PROFILE,
                AnalyticsConstants.AnalyticsCategory.ADD_IMAGE_CONFIRMATION_POPUP,
                MainApplication.a.getString(R.string.label_add_image_cancel));
    }

    /**
     * Acts on the source chosen in the dialog after recording the confirm event.
     */
    private void onAddImageConfirm(DialogInterface dialogInterface, int i) {
        ProfileReporter.send(
                MainApplication.a,
                AnalyticsConstants.EventType.EVENT_SUBMIT,
                AnalyticsConstants.AnalyticsScreen.SCREEN_PROFILE,
                AnalyticsConstants.AnalyticsCategory.ADD_IMAGE_CONFIRMATION_POPUP,
                MainApplication.a.getString(R.string.label_add_image_ok_clicked));

        PackageManager pm = getContext().getPackageManager();

        // Gallery opens the picker. Both camera cases return silently when the device has no
        // camera.
        switch (pendingImageSource) {

            case CHOOSE_FROM_GALLERY:
                openGallery();
                break;

            case TAKE_PHOTO: {
                if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                launchCamera();
            }
            break;

            // NA means the user confirmed without tapping a row. The dialog preselects row 0, the
            // take-photo item, so NA is treated as a camera request to match what the user saw
            // checked.
            case NA: {
                if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                launchCamera();
            }
            break;

            default:
                break;

        }
    }

    /**
     * Builds a single-choice dialog listing take-photo and gallery. Only OK acts on the choice,
     * through onAddImageConfirm.
     */
    private void showImageChooser() {
        if (!isAdded()) {
            return;
        }

        // Cleared so that a choice left over from an earlier dialog cannot carry into this one.
        pendingImageSource = Constants.PhotoSource.NA;

        final CharSequence[] items = {
                requireActivity().getString(R.string.afTakePhoto),
                requireActivity().getString(R.string.afChooseFromGallery)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(),
                R.style.Theme_AppCompat_Light_Dialog_Alert);

        builder.setTitle(requireActivity().getString(R.string.afAddPhoto));
        builder.setIcon(R.drawable.solralio_icon);

        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Maps the tapped row back to a source by comparing its label text with the two
                // strings the items were built from.
                if (items[i].equals(requireActivity().getString(R.string.afTakePhoto))) {
                    pendingImageSource = Constants.PhotoSource.TAKE_PHOTO;
                } else if (items[i].equals(requireActivity().getString(R.string.afChooseFromGallery))) {
                    pendingImageSource = Constants.PhotoSource.CHOOSE_FROM_GALLERY;
                }
            }
        });

        builder.setNegativeButton(requireActivity().getString(R.string.csh_mkp_cancel), (dialogInterface, i) -> onAddImageCancel(dialogInterface, i));

        builder.setPositiveButton(requireActivity().getString(R.string.text_ok),
            (dialogInterface, i) -> onAddImageConfirm(dialogInterface, i));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**********
     * Images *
     **********/

    private void loadCapturedImage() {
        // A null path means no capture path was recorded, so an error message is shown instead of
        // an upload.
        if (this.imagePath == null) {
            AppUtils.showMessageText(getActivity(),
                    requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE),
                    MessageType.ERROR);
            return;
        }

        // The stored value is parsed as a Uri and its path part is compressed and then decoded.
        // The local variable shadows the field from here on.
        Uri imageUri = Uri.parse(this.imagePath);
        String imagePath = AppUtils.compressImagePath(imageUri.getPath());
        Bitmap selectedImage = BitmapFactory.decodeFile(imagePath);

        // A null bitmap here means the file could not be decoded.
        if (selectedImage == null) {
            AppUtils.showMessageText(getActivity(),
                    requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE),
                    MessageType.ERROR);
            return;
        }

        uploadProfileImage(selectedImage);
    }

    /**
     * Turns a gallery pick into a bitmap and uploads it. On API 29 and above with a Uri, the Uri
     * is compressed directly. Otherwise the Uri is resolved to a file path first, and a path that
     * is a URL is loaded asynchronously.
     */
    private void handleGalleryResult(Uri selectedImageUri) {
        String imagePath;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && selectedImageUri != null) {
            imagePath = AppUtils.compressImageUri(selectedImageUri, getContext());
        } else {

            if (selectedImageUri == null) {
                AppUtils.showMessageText(getActivity(),
                        requireActivity().getString(R.string.IMAGE_NOT_SELECTED_OR_CAPTURED),
                        MessageType.ERROR);
                return;
            }

            imagePath = UriUtils.getPath(getContext(), selectedImageUri);

            if (imagePath == null) {
                AppUtils.showMessageText(getActivity(),
                        requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE),
                        MessageType.ERROR);
                return;
            }

            // A path that is a URL cannot be decoded locally, so it is fetched off the main thread
            // and the upload continues from onBitmapLoaded.
            if (BitmapUtils.getInstance().isUrl(imagePath)) {
                uploadImageFile(imagePath);
                return;
            }

            // Only local paths reach this point and get compressed. The emptiness check below
            // covers an empty result from either compression branch.
            imagePath = AppUtils.compressImagePath(imagePath);
        }
        if (TextUtils.isEmpty(imagePath)) {
            AppUtils.showMessageText(getActivity(),
                    requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE),
                    MessageType.ERROR);
            return;
        }
        // A failed decode gives null, which uploadProfileImage reports as an error.
        Bitmap selectedImage = BitmapFactory.decodeFile(imagePath);

        uploadProfileImage(selectedImage);
    }

    /**
     * Uploads the bitmap as a multipart form part named "img" with file name "image.jpg". If the
     * server reports success, it shows that bitmap locally with a pending-approval status.
     */
    private void uploadProfileImage(Bitmap selectedImage) {
        if (selectedImage == null) {
            AppUtils.showMessageText(getActivity(),
                    requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE),
                    MessageType.ERROR);
            return;
        }

        final UploadImgRequest uploadImgRequest = new UploadImgRequest();
        uploadImgRequest.setTypedFile(selectedImage);
        profileViews.uploadProgressBar.setVisibility(View.VISIBLE);
        // The bytes are taken back from the request object's image and encoded as JPEG. The
        // request body is given no media type.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("img",
                "image.jpg", RequestBody.create(null,
                        AppUtils.bitmapToJpegBytes(uploadImgRequest.getImage())));

        // Kept in a final local so the anonymous callback can show the uploaded image.
        final Bitmap bitmap = selectedImage;

        UserModuleService<UserApi, UploadUserProfilePictureResponse> userService = new UserModuleService<>(UserApi.class, getActivity());

        userService.execute(new ApiCallback<UserApi, UploadUserProfilePictureResponse>() {

            @NotNull
            @Override
            public Deferred<Response<UploadUserProfilePictureResponse>> getAPIAsync(UserApi userModuleAPI) {
                return userModuleAPI.uploadUserProfilePicture(imagePart);
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return ProfileFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull UploadUserProfilePictureResponse response) {
                // Runs only when the response's own success flag is set; otherwise the old picture
                // and status stay.
                if (response.isSuccess()) {
                    profileViews.agentImageView.setImageBitmap(bitmap);
                    profileViews.statusImage.setImageResource(
                            Constants.ImageApprovalStatus.PENDING.getImageID());
                    AppUtils.showMessageText(getActivity(),
                            requireActivity().getString(R.string.IMAGE_UPLOADED),
                            MessageType.SUCCESS);
                }
            }

            @Override
            protected void onError(@NotNull APIException exception) {
            }

            @Override
            public void onComplete() {
                // Hides the spinner however the call ends. It is the counterpart of the
                // setVisibility call made before the request.
                profileViews.uploadProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The controller must exist and have its views bound before loadProfile, because the
        // profile callback writes into them.
        profileViews = new ProfileFragment.ProfileViews();
        profileViews.initViews();
        loadProfile();

        if (isAdded()) {
            // The cast assumes the host is an AppCompatActivity. The title is a fixed string
            // rather than the resource from getTitleResId.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (null != actionBar) {
                actionBar.setTitle("Profile");
            }
        }
    }

    /**
     * Hook for transforming the loaded image before upload; returns it unchanged.
     *
     * @param bitmap the loaded image
     * @return the image to upload
     */
    private Bitmap prepareBitmap(Bitmap bitmap) {
        return bitmap;
    }

    private void launchCamera() {
        // Stores the path captureImage returns so that loadCapturedImage can read the photo once
        // the camera result comes back.
        imagePath = AppUtils.captureImage(
                getActivity(), "RG_IMG.jpg", Constants.RequestCode.IMAGE_CAPTURE.getRequestCode());
    }

    private void openGallery() {
        AppUtils.pickImageFromGallery(getActivity(), Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode());
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding so that binding.txtShowFull is reachable. The root is also
        // kept in rootView for the findViewById lookups in initViews.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        rootView = binding.getRoot();
        profileContainer = rootView.findViewById(R.id.profileContainer);
        ProfileReporter.send(
                MainApplication.a,
                AnalyticsConstants.EventType.EVENT_OPEN,
                AnalyticsConstants.AnalyticsScreen.SCREEN_PROFILE,
                AnalyticsConstants.AnalyticsCategory.NONE,
                MainApplication.a.getString(R.string.label_profile_open));
        return rootView;
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_item_profile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result does not read the intent. It relies on the path saved by launchCamera.
        if (requestCode == Constants.RequestCode.IMAGE_CAPTURE.getRequestCode()) {

            if (resultCode == Activity.RESULT_OK) {
                loadCapturedImage();
            }

        } else if (requestCode == Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode()) {

            // A gallery pick needs both RESULT_OK and an intent, since the chosen Uri comes from
            // data.getData().
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri selectedImageUri = data.getData();
                handleGalleryResult(selectedImageUri);
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering throws if the receiver is not registered. That exception is caught and
        // printed so that pause still completes.
        try {
            Activity activity = getActivity();
            if (null != activity) {
                activity.unregisterReceiver(connectionDetector);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once. loadProfile then shows its own progress indicator.
        if (this.profileViews != null && this.profileViews.swipeRefreshLayout != null) {
            this.profileViews.swipeRefreshLayout.setRefreshing(false);
        }

        loadProfile();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == Constants.RequestCode.IMAGE_CAPTURE.getRequestCode()) {
            // Any denied entry blocks the camera. An empty result array leaves shouldProceed true,
            // because the loop never runs.
            boolean shouldProceed = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    shouldProceed = false;
                }
            }

            if (shouldProceed) {
                if (requestCode == Constants.RequestCode.IMAGE_CAPTURE.getRequestCode()) {
                    launchCamera();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Activity activity = getActivity();
            if (null != activity) {
                // Registered on the activity for the visible period only, matching the unregister
                // in onPause.
                activity.registerReceiver(connectionDetector, connectivityFilter);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Re-enables the edit icon and hides the spinner before the null check, so both outcomes
        // undo what uploadImageFile set. A successful load then shows the spinner again for the
        // upload.
        profileViews.editImage.setEnabled(true);
        profileViews.uploadProgressBar.setVisibility(View.GONE);
        if (bitmap == null) {
            AppUtils.showMessageText(getActivity(),
                    requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE),
                    MessageType.ERROR);
            return;
        }
        uploadBitmap(bitmap);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
