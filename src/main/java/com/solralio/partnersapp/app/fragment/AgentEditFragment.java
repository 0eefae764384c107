/*
 * Lets a user edit an existing agent or create a new one, including picking, loading and uploading
 * a profile picture. initData finds the views through FormHolder, reads the edit mode and agent
 * from the fragment arguments and binds the agent into the fields. A photo source is picked in a
 * dialog, captured or chosen through an activity result, decoded either directly or through
 * BitmapLoadTask, then uploaded, and the server's image name is kept in uploadedImageName.
 * Submitting validates the fields, fills a ModifyAgentRequest from them and that image name, and
 * sends it to the create or update endpoint chosen by editMode, finishing the activity on success.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.remote.api.AssignAgentService;
import app.remote.api.UserApi;
import apierror.ApiCallback;
import app.prefs.AppConfig;
import app.constants.Constants;
import app.navigation.BaseFormController;
import ui.ImageRequest;
import callback.BitmapCallback;
import message.MessageType;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.ModifyAgentRequest;
import com.solralio.partnersapp.app.api.request.UploadImgRequest;
import com.solralio.partnersapp.app.api.response.AgentResponse;
import com.solralio.partnersapp.app.api.response.UploadImgResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.BitmapLoadTask;
import com.solralio.partnersapp.app.util.BitmapUtils;
import com.solralio.partnersapp.app.util.UriUtils;
import com.solralio.partnersapp.app.view.CircleImageView;
import com.solralio.partnersapp.databinding.AgentEditFragmentBinding;

import in.solralio.api.kotlin.exception.APIException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class AgentEditFragment extends BaseFragment implements BitmapCallback {
    /**
     * One holder for the screen's views and the agent being edited; its findViews must run, as
     * initData does first, before anything reads a form field.
     */
    private FormHolder form = new FormHolder();

    /**
     * Set by the source dialog's item taps; reset to NA whenever the dialog opens so an earlier
     * choice does not carry over.
     */
    private Constants.PhotoSource imageSource = Constants.PhotoSource.NA;

    /**
     * Parsed from the AGENT_EDIT_MODE argument in initData; bindData and onSubmitClicked both
     * switch on it, for the button label and for the create or update call.
     */
    private Constants.AgentEditMode editMode;

    /**
     * Path returned by AppUtils.captureImage when the camera is launched, read back in
     * loadCapturedImage once the capture result arrives.
     */
    private String capturedImagePath;

    /**
     * Image name sent as the agent image: seeded from the existing agent in loadAgentImage and
     * replaced after each successful upload.
     */
    private String uploadedImageName;

    @Override
    public int getTitleResId(){
        return R.string.text_update;
    }

    /**
     * Populate request data
     * @param request
     */
    private void populateRequest(ModifyAgentRequest request){
        // Each field is trimmed, so input of only spaces reaches the request as an empty string.
        String firstName = form.firstNameField.getText().toString().trim();
        String lastName = form.lastNameField.getText().toString().trim();
        String mobile = form.mobileField.getText().toString().trim();
        String email = form.emailField.getText().toString().trim();

        request.setAgentFirstName(firstName);
        request.setAgentLastName(lastName);
        request.setAgentMobile(mobile);
        // A blank email is left unset on the request; for a create, submitCreate then stops with
        // the email alert.
        if(!AppUtils.isBlank(email)){
            request.setAgentEmail(email);
        }

        // Whatever uploadedImageName holds is copied, null included; for a create, submitCreate
        // rejects an empty image name.
        if(!AppUtils.isBlank(uploadedImageName)){
            request.setAgentImg(uploadedImageName);
        }else{
            request.setAgentImg(uploadedImageName);
        }
    }

    /**
     * Creates a new agent
     * @param request
     */
    private void submitCreate(final ModifyAgentRequest request){
        if(request == null){
            return;
        }

        // Checks run in the order email, first name, last name, image; the first failure shows its
        // alert and returns, so no progress indicator or network call starts.
        if(TextUtils.isEmpty(request.getAgentEmail())){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_email_required),  MessageType.ERROR);
            return;
        }
        if(TextUtils.isEmpty(request.getAgentFirstName())){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_first_name_required),  MessageType.ERROR);
            return;
        }
        if(TextUtils.isEmpty(request.getAgentLastName())){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_last_name_required),  MessageType.ERROR);
            return;
        }
        if(TextUtils.isEmpty(request.getAgentImg())){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_image_required),  MessageType.ERROR);
            return;
        }

        // Progress is shown only after every check passes; onComplete hides it again.
        showProgress();

       new UserModuleService<UserApi, KtApiBooleanResponse>(UserApi.class, getActivity()).execute(new ApiCallback<UserApi, KtApiBooleanResponse>() {

           @NotNull
           @Override
           public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(UserApi service) {
               return service.createAgent(request);
           }

           @Override
           protected void onSuccess(@NotNull KtApiBooleanResponse response) {
               // A false response value means the create was refused; the screen stays open with
               // an error so the user can try again.
               if(response.getResponseValue()){
                   AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_DETAILS_CREATED), MessageType.SUCCESS);
                   ProfileReporter.send(
                           MainApplication.context,
                           AnalyticsConstants.EventType.EVENT_SUBMIT,
                           AnalyticsConstants.AnalyticsScreen.SCREEN_AGENT,
                           AnalyticsConstants.AnalyticsCategory.NONE,
                           MainApplication.context.getString(R.string.label_agent_created)
                   );
                   // isAdded guards finish against the fragment having been detached while the
                   // call was running.
                   if(isAdded()){
                       getActivity().finish();
                   }
               }else{
                   AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_DETAILS_CREATE_ERROR), MessageType.ERROR);
               }
           }

           @Nullable
           @Override
           protected Activity getActivity() {
               // Reads the fragment's current activity on each call, so it is null once the
               // fragment is detached.
               return AgentEditFragment.this.getActivity();
           }

           @Override
           protected void onError(@NotNull APIException e) {

           }

           @Override
           public void onComplete() {
                hideProgress();
           }
       });
    }

    /**
     * Holder for form related UI items
     */
    private class FormHolder extends BaseFormController<AgentResponse> implements View.OnClickListener{

        /**
         * Views are filled in by findViews; none of them are usable before that call.
         */
        private CircleImageView imageView;
        private FrameLayout imageFrame;
        private EditText firstNameField;
        private EditText lastNameField;
        private EditText mobileField;
        private EditText emailField;

        private ImageView editImageButton;

        private TextView updateButton;
        private TextView cancelButton;
        private ProgressBar progressBar;



        /**
         * Falls back to the bundled profile picture when the agent has no image or the configured
         * base URL is blank; otherwise base B and image name a.jpg load B/a.jpg with the same
         * picture as placeholder.
         */
        private void loadAgentImage() {
            String baseUrl = AppConfig.getInstance().getString("ps_image_base_url");
            if (AppUtils.isBlank(data.getImage()) || AppUtils.isBlank(baseUrl)) {
                // Loading failures are ignored so binding the rest of the form continues.
                try {
                    ImageRequest.fromResource(R.drawable.profile_pic).into2(imageView);
                } catch (Exception ignore) {
                }
                return;
            }
            String imageUrl = baseUrl + "/" + data.getImage();
            try {
                ImageRequest.fromUrl(imageUrl).placeholder2(R.drawable.profile_pic).into2(imageView);
            } catch (Exception ignore) {
            }
            // Only a remotely loaded image seeds uploadedImageName, so an update keeps the agent's
            // current image unless a new one is uploaded.
            AgentEditFragment.this.uploadedImageName = data.getImage();
        }

        private void applyBorder(){
            if(!isAdded()) return;
            // isAdded is checked first because the color comes from the activity's resources.
            imageView.setBorderColor(getActivity().getResources().getColor(R.color.gray));
            imageView.setBorderWidth(4);
        }

        private void bindClickListeners(){
            // The edit button and the image frame both lead to the same source dialog through
            // onClick.
            this.editImageButton.setOnClickListener(this);
            this.imageFrame.setOnClickListener(this);
            this.updateButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
        }

        @Override
        public void bindData() {

            // Reads from data, the AgentResponse passed to setData in initData; a blank last name
            // is shown as empty text rather than as the raw value.
            this.firstNameField.setText(data.getFirstName());
            final String lastName = this.data.getLastName();
            this.lastNameField.setText(AppUtils.isBlank(lastName)?"":lastName);
            this.mobileField.setText(this.data.getMobile());
            this.emailField.setText(this.data.getEmail());

            loadAgentImage();


            // The button text follows the mode; any other value leaves the label from the layout.
            switch (editMode){
                case UPDATE:
                    this.updateButton.setText(getString(R.string.text_update));
                    break;
                case CREATE:
                    this.updateButton.setText("Create");
                    break;
            }
        }

        /**
         * Searches rootView, so it needs createContentView to have run; it also wires the click
         * listeners and the image border once, so views are ready before setData binds into them.
         */
        public void findViews() {
            this.imageView = rootView.findViewById(R.id.agentImage);
            this.imageFrame = rootView.findViewById(R.id.agentImageFrame);
            this.firstNameField = rootView.findViewById(R.id.firstName);
            this.lastNameField = rootView.findViewById(R.id.lastName);
            this.mobileField = rootView.findViewById(R.id.editMobile);
            this.emailField = rootView.findViewById(R.id.editEmail);
            this.editImageButton = rootView.findViewById(R.id.editImage);

            this.progressBar = rootView.findViewById(R.id.uploadProgressBar);

            this.updateButton = rootView.findViewById(R.id.update);
            this.cancelButton = rootView.findViewById(R.id.cancel);

            bindClickListeners();

            applyBorder();
        }

        @Override
        public void onClick(View view) {
            // Taps on the edit button or the image frame open the source dialog; update submits;
            // cancel closes the screen.
            switch (view.getId()){
                case R.id.editImage:
                case R.id.agentImageFrame:
                    showImageSourceDialog();
                    break;
                case R.id.update:
                    onSubmitClicked();
                    break;
                case R.id.cancel:
                    // Cancel finishes the host activity without saving, after guarding against a
                    // detached fragment or missing activity.
                    if(isAdded()) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Updates an existing agent
     * @param request
     */
    private void updateAgent(final ModifyAgentRequest request){
        // Unlike submitCreate there are no local field checks here; it relies on validateForm
        // having passed in onSubmitClicked.
        showProgress();

       new UserModuleService<UserApi, KtApiBooleanResponse>(UserApi.class, getActivity()).execute(new ApiCallback<UserApi, KtApiBooleanResponse>() {

           @NotNull
           @Override
           public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(UserApi service) {
               // The agent id set in saveAgent is passed separately alongside the request.
               return service.updateAgent(request.getAgentId(), request);
           }

           @Override
           protected void onSuccess(@NotNull KtApiBooleanResponse response) {
               // A false response value keeps the screen open with an update error.
               if(response.getResponseValue()){
                   AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_DETAILS_UPDATED), MessageType.SUCCESS);
                   if(isAdded()){
                       getActivity().finish();
                   }
               }else{
                   AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_DETAILS_UPDATE_ERROR),MessageType.ERROR);
               }
           }

           @Nullable
           @Override
           protected Activity getActivity() {
               return AgentEditFragment.this.getActivity();
           }

           @Override
           protected void onError(@NotNull APIException e) {

           }

           @Override
           public void onComplete() {
              hideProgress();
           }
       });
    }

    private void showImageSourceDialog() {
        // The dialog needs the activity for its strings and builder, so a detached fragment shows
        // nothing.
        if(!isAdded()) return;
        imageSource = Constants.PhotoSource.NA;



        final CharSequence[] options={
                requireActivity().getString(R.string.afTakePhoto),
                requireActivity().getString(R.string.afChooseFromGallery)
        };
        final String cancel= requireActivity().getString(R.string.csh_mkp_cancel);


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(requireActivity().getString(R.string.afAddPhoto));
        alertDialog.setIcon(R.drawable.solralio_icon);



        // Item 0 is drawn as preselected, but imageSource changes only when an item is tapped;
        // pressing OK without a tap leaves NA, which onSourceChosen handles like taking a photo.
        alertDialog.setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                // The tapped label is compared against the same string resources, not by index, to
                // decide the source.
                if(options[item].equals(requireActivity().getString(R.string.afTakePhoto))) {
                    imageSource = Constants.PhotoSource.TAKE_PHOTO;
                }
               else if(options[item].equals(requireActivity().getString(R.string.afChooseFromGallery))) {
                    imageSource = Constants.PhotoSource.CHOOSE_FROM_GALLERY;
                }
            }
        });

        alertDialog.setNegativeButton(cancel, (dialogInterface, i) -> dismissDialog(dialogInterface, i));

        // OK hands off to onSourceChosen, which acts on the imageSource recorded by the item taps.
        alertDialog.setPositiveButton(requireActivity().getString(R.string.text_ok), (dialogInterface, i) -> onSourceChosen(dialogInterface, i));

        alertDialog.create().show();
    }

    private void openCamera() {
        // The returned path is kept for loadCapturedImage; the capture result comes back through
        // onActivityResult with the IMAGE_CAPTURE request code.
        capturedImagePath = AppUtils.captureImage(getActivity(), "RG_IMG.jpg",
                Constants.RequestCode.IMAGE_CAPTURE.getRequestCode());
    }

    /**
     * Loads and compresses the image at the given path in the background
     * @param imagePath
     */
    private void compressImage(String imagePath){
        // The edit button stays disabled until onBitmapLoaded runs, preventing a second load
        // meanwhile.
        form.editImageButton.setEnabled(false);
        form.progressBar.setVisibility(View.VISIBLE);
        // This fragment is passed as the BitmapCallback, so the loaded bitmap arrives in
        // onBitmapLoaded.
        new BitmapLoadTask(this).execute(imagePath);
    }

    /**
     * Loads the image captured by the camera and uploads it
     */
    private void loadCapturedImage() {

        // Null when openCamera has not run on this instance, so there is no file to read.
        if (capturedImagePath == null){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }

        //fetch image path
        Uri imageUri = Uri.parse(capturedImagePath);
        // Only the path part of the parsed Uri is decoded, scaled to the image view's current
        // width and height.
        Bitmap bmp = BitmapUtils.getInstance().loadOrientedBitmap(imageUri.getPath(), form.imageView.getWidth(), form.imageView.getHeight());
        if (bmp == null) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }
        uploadBitmap(bmp);
    }

    /**
     * Dismisses the given dialog
     * @param dialog
     * @param which
     */
    private static void dismissDialog(DialogInterface dialog, int which){
        // Cancel just closes the dialog; imageSource is not touched.
        dialog.dismiss();
    }

    /**
     * Launches gallery for image selection
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // resolveActivity returns null when no app can pick images, and then nothing is launched.
        if(intent.resolveActivity(getActivity().getPackageManager()) !=null){
            // Started from the activity rather than the fragment, so the result first arrives in
            // the activity's onActivityResult and reaches this fragment's handler only through
            // that activity.
            getActivity().startActivityForResult(intent, Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode());
        }
    }

    /**
     * Invokes as per user's chosen source
     * @param dialog
     * @param which
     */
    private void onSourceChosen(DialogInterface dialog, int which) {

        // On a device without any camera, the camera choice returns without feedback.
        PackageManager pm = getContext().getPackageManager();
        switch (imageSource){
            // NA shares the camera branch, so OK without a selection takes a photo.
            case NA :
            case TAKE_PHOTO:
                if(!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
                    return;
                openCamera();
                return;
            case CHOOSE_FROM_GALLERY:
                openGallery();
                return;
        }
    }

    /**
     * Handles result of image selection from gallery
     * @param imageUri
     */
    private void handleGalleryResult(Uri imageUri) {
        //checking if an image has been selected
        if (imageUri == null){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_SELECTED_OR_CAPTURED), MessageType.ERROR);
            return;
        }

        //reading selected image path
        final String pth = UriUtils.getPath(getContext() , imageUri);
        // UriUtils resolves the picked Uri to a path; null means it could not be resolved.
        if (pth == null){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }

        // Paths that BitmapUtils treats as URLs go through the background loader; local paths are
        // decoded here straight away and uploaded.
        if(BitmapUtils.getInstance().isUrl(pth)){
            compressImage(pth);
            return;
        }
        // A bitmap that fails to load arrives as null and is reported by uploadBitmap's own null
        // check.
        uploadBitmap(BitmapUtils.getInstance().loadOrientedBitmap(pth, form.imageView.getWidth(), form.imageView.getHeight()));
    }

    private void showBitmap(Bitmap bmp) {
        // The preview is set before the upload starts; setPreview returns its argument, so a null
        // bitmap still reaches uploadBitmap's check.
        uploadBitmap(setPreview(bmp));
    }

    private Bitmap setPreview(Bitmap bmp) {
        if(bmp!=null)
            form.imageView.setImageBitmap(bmp);
        return bmp;
    }

    /**
     * Uploads bitmap to server
     *
     */
    private void uploadBitmap(final Bitmap bitmap) {

        // Every image path ends here, so this one null check covers camera, gallery and background
        // loads.
        if (bitmap == null)   {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE), MessageType.ERROR);
            return;
        }

        final UploadImgRequest request = new UploadImgRequest();
        // The bitmap passes through UploadImgRequest and comes back out via getImage for JPEG
        // encoding.
        request.setTypedFile(bitmap);



        form.progressBar.setVisibility(View.VISIBLE);
        byte[] imageBytes = AppUtils.bitmapToJpegBytes(request.getImage());
        // Sent as multipart field "profile" with file name "profile.jpg" and no declared media
        // type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("profile", "profile.jpg", RequestBody.create(null, imageBytes));
       new UserModuleService<AssignAgentService, UploadImgResponse>(AssignAgentService.class, getActivity()).execute(new ApiCallback<AssignAgentService, UploadImgResponse>() {
           @Nullable
           @Override
           protected Activity getActivity() {
               return AgentEditFragment.this.getActivity();
           }

           @Override
           protected void onError(@NotNull APIException e) {
               // An upload failure leaves uploadedImageName as it was, so a later submit sends the
               // previous image name.
               AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_UPLOADED), MessageType.ERROR);
           }

           @Override
           public void onComplete() {
               // Hides the progress bar shown before the call.
               form.progressBar.setVisibility(View.GONE);
           }

           @NotNull
           @Override
           public Deferred<Response<UploadImgResponse>> getAPIAsync(AssignAgentService service) {
               return service.uploadImage(part);
           }

           @Override
           protected void onSuccess(@NotNull UploadImgResponse response) {
               // The returned name replaces uploadedImageName, and populateRequest sends it on the
               // next submit; the image view is set only after the upload succeeds.
               uploadedImageName = response.getImageName();
               AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_UPLOADED), MessageType.SUCCESS);
               form.imageView.setImageBitmap(bitmap);
           }
       });
    }

    private boolean isValidMobile(String phone) {
        // Only the length is checked: after trimming, "9876543210" passes and a 9-character entry
        // fails with an alert shown here.
        if(phone == null || phone.isEmpty() || phone.length() != 10){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.ENTER_VALID_MOBILE_NUMBER),  MessageType.ERROR);
            return false;
        }
        return true;
    }
                                                            
    /**
     * Validates the name, mobile and email fields.
     * Returns true if all of them are valid
     * @return
     */
    public boolean validateForm(){

        // Only first name, mobile and email are checked here; last name and image are checked only
        // in submitCreate.
        final String name = form.firstNameField.getText().toString().trim();
        final String mobile = form.mobileField.getText().toString().trim();
        final String email = form.emailField.getText().toString().trim();
        //name is required
        if(AppUtils.isBlank(name)){
            if(isAdded())
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.PLEASE_ENTER_FIRST_NAME),  MessageType.ERROR);
            return false;
        }

        // isValidMobile shows its own alert, so this branch only returns.
        if(!isValidMobile(mobile)){
            return false;
        }

        // Email is optional here: blank passes, a non-blank value must match the pattern.
        if(!AppUtils.isBlank(email) && !isValidEmail(email)){
            if(isAdded())
                AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.PLEASE_ENTER_VALID_EMAIL),  MessageType.ERROR);
            return false;
        }

        return true;
    }

    /**
     * Checks if the given email is valid
     * @param email
     * @return
     */
    private boolean isValidEmail(String email) {
        String regex = "^[_\\w-\\+]+(\\.[_\\w-]+)*@([\\w-]+\\.)+[\\w-]{2,}$";
        return email.matches(regex);
    }
    /**
     * Handles result of camera capture and gallery selection
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled capture, is ignored; a gallery
        // result also needs intent data.
        if(requestCode == Constants.RequestCode.IMAGE_CAPTURE.getRequestCode() && resultCode == Activity.RESULT_OK) {
            loadCapturedImage();
        }
        else if (requestCode == Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode() && resultCode == Activity.RESULT_OK && data != null){
            handleGalleryResult(data.getData());
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The root view is stored in rootView, which FormHolder.findViews searches later.
        rootView = AgentEditFragmentBinding.inflate(getLayoutInflater())
                .getRoot();

        // An open event is reported each time the content view is created.
        ProfileReporter.send(
                MainApplication.context,
                AnalyticsConstants.EventType.EVENT_OPEN,
                AnalyticsConstants.AnalyticsScreen.SCREEN_AGENT,
                AnalyticsConstants.AnalyticsCategory.NONE,
                MainApplication.context.getString(R.string.label_agent_creation_open)
        );
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are found before the arguments are read, so they exist when setData binds the
        // agent; this runs even when there are no arguments.
        form.findViews();

        final Bundle bdl = getArguments();
        // With no arguments, editMode stays unset and no agent is bound.
        if(bdl == null){
            return;
        }
        //check assign mode
        final String editModeVal = bdl.getString(Constants.IntentKey.AGENT_EDIT_MODE.getIntentKeys());
        if(!AppUtils.isBlank(editModeVal)){
            // A blank value leaves editMode unchanged.
            editMode = Constants.AgentEditMode.searchById(editModeVal);
        }


        //fetch agent details from intent
        final AgentResponse agent = bdl.getParcelable(Constants.IntentKey.AGENT_DETAILS.getIntentKeys());
        // With no agent passed, only the default picture is shown and the fields stay empty, as
        // for a create.
        if(agent == null){
            try {
                ImageRequest.fromResource(R.drawable.profile_pic).into2(form.imageView);
            } catch (Exception ignore) {
            }
            return;
        }
        form.setData(agent);
    }

    /**
     * Shows and uploads the compressed image
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The button and progress bar are reset before the null check, so a failed load still
        // allows another try.
        form.editImageButton.setEnabled(true);
        form.progressBar.setVisibility(View.GONE);
        if (bitmap == null){
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.IMAGE_NOT_ACCESSIBLE),  MessageType.ERROR);
            return;
        }
        showBitmap(bitmap);

    }




    private void onSubmitClicked(){
        // validateForm shows its own alerts, so a failure here only stops the submit.
        if(!validateForm()){
            return;
        }
        // UPDATE sends the bound agent's id to the update endpoint; CREATE goes through
        // submitCreate's extra checks.
        switch (editMode){
            case UPDATE:
                saveAgent(true);
                break;
            case CREATE:
                saveAgent(false);
                break;
        }
    }

    private void saveAgent (boolean isUpdate) {
        // The request is told whether it is an update when constructed.
        ModifyAgentRequest request = new ModifyAgentRequest(isUpdate);
            if (isUpdate) {
                // The id comes from the agent bound in initData, so update mode needs that
                // argument to have been given.
                request.setAgentId(form.getValue().getId());
            }
            // The id is set before the fields are copied; populateRequest does not touch it.
            populateRequest(request);

            if (isUpdate) {
                updateAgent(request);
            } else {
                submitCreate(request);
            }
    }
}
