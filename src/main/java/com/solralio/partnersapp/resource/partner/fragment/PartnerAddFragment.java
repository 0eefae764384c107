/*
 * Builds the form used to create a new partner or edit an existing one, checks it, and sends it to
 * PartnerApi, with profile-photo capture and upload alongside. When the content view is built, the
 * fragment reads the edit flag and any existing PartnerInfoResponse from its arguments, then
 * requests the create info whose lists fill the form's dropdowns; in edit mode the existing
 * partner is then copied into the fields. The inner PartnerFormHolder owns most form views and
 * turns a submit click into a PartnerCreateRequest through a fixed chain of checks, then calls
 * createPartner or updatePartner. The photo path runs from a source dialog through the camera or
 * gallery, back through onActivityResult or the BitmapLoadTask callback, to uploadPartnerImage.
 * That method stores the returned image name in profileImageName, which the next submit sends.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.response.UploadImageResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.BitmapLoadTask;
import com.solralio.partnersapp.app.util.BitmapUtils;
import com.solralio.partnersapp.app.util.PermissionUtils;
import com.solralio.partnersapp.app.view.CircleImageView;
import com.solralio.partnersapp.resource.partner.model.Address;
import com.solralio.partnersapp.resource.partner.model.PartnerInfoResponse;
import com.solralio.partnersapp.resource.partner.request.PartnerCreateRequest;
import com.solralio.partnersapp.resource.partner.request.UploadPartnerImagesRequest;
import com.solralio.partnersapp.resource.partner.response.BusinessTypeResponse;
import com.solralio.partnersapp.resource.partner.response.LogisticsModeResponse;
import com.solralio.partnersapp.resource.partner.response.PartnerCreateInfoResponse;
import com.solralio.partnersapp.resource.partner.response.RManagerResponse;
import com.solralio.partnersapp.resource.partner.response.SubscriptionAccessResponse;

import in.solralio.api.kotlin.exception.APIException;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.remote.api.PartnerApi;
import apierror.ApiCallback;
import app.prefs.AppConfig;
import app.constants.Constants;
import callback.BitmapCallback;
import app.navigation.BaseFormController;
import message.MessageType;
import kotlinx.coroutines.Deferred;
import ui.DialogActionListener;
import ui.DialogHelper;
import ui.ImageRequest;

/**
 * This class is used to create and edit partner.
 **/

public class PartnerAddFragment extends BaseFragment implements BitmapCallback {
    /**
     * Owns the form's views, except the active-state spinner kept on the fragment, and the submit
     * logic; it is created in createContentView just before setupFormData binds it, so it is null
     * until the content view is built.
     */
    private PartnerFormHolder formHolder;
    private Spinner activeStateSpinner;
    private View scrollContainer;
    /**
     * True when the arguments ask to edit an existing partner; it stays false when the flag or the
     * arguments are absent. It decides whether populateSpinners fills the form from partnerInfo
     * and whether submit calls updatePartner or createPartner.
     */
    private boolean editMode;
    /**
     * Existing partner read from the arguments; it is used only in edit mode, by populateForm and
     * for the partner id put on the update request.
     */
    private PartnerInfoResponse partnerInfo;
    /**
     * Image name sent as the request's profileImage; loadProfileImage sets it from the existing
     * partner, a successful upload replaces it with the server's name, and it stays null if
     * neither happens.
     */
    private String profileImageName;
    /**
     * Path of the file created for the camera to write into, kept between openCamera and the
     * result callback because the captured photo is read back from this file, not from the
     * returned intent.
     */
    private String cameraImagePath;
    /**
     * Source chosen in the image dialog; it is reset to NA each time the dialog opens and is read
     * by onImageSourceChosen when OK is pressed.
     */
    private Constants.PhotoSource pendingImageSource = Constants.PhotoSource.NA;


    /**
     * Nothing is prepared here; all setup happens in createContentView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Inflates the layout, reads the arguments, binds and fills the form, and logs a screen-open
     * event. Without arguments editMode stays false and partnerInfo stays null, so the form opens
     * for creation.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        formHolder = new PartnerFormHolder();
        rootView = inflater.inflate(R.layout.fragment_add_partner, container, false);
        Bundle args = getArguments();
        if (args != null) {
            editMode = args.getBoolean(Constants.IntentKey.PARTNER_EDIT_MODE.getIntentKeys(), false);
            // A missing entry leaves partnerInfo null; a present one is cast to
            // PartnerInfoResponse.
            partnerInfo = (PartnerInfoResponse) args.getSerializable(Constants.IntentKey.DATA.getIntentKeys());
        }
        scrollContainer = rootView.findViewById(R.id.mainScrollViewContainer);
        // Must follow the inflate and the argument reads above: bindViews looks views up through
        // rootView, and populateSpinners later consults editMode and partnerInfo.
        setupFormData(rootView);
        // Logs a screen-open analytics event each time the content view is built, with the same
        // label resource in edit mode as in creation.
        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_PARTNER, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_new_partner_creation));
        return rootView;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_add_partner;
    }

    /**
     * Binds the form views, gives the active-state spinner its adapter from a string array
     * resource, and starts the create-info request. The active-state adapter is set synchronously
     * here, so it exists before any edit-mode populateForm call selects a position in it.
     */
    private void setupFormData(View view) {

        formHolder.bindViews();

        activeStateSpinner = view.findViewById(R.id.spinner_active_state);

        // This array supplies the positions that isActiveStateUnselected and applyLogisticsMode
        // interpret: 0 as unselected, 1 as active, and any other position as inactive.
        String[] activeState = getResources().getStringArray(R.array.partner_active_state);

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.sppiner_layout, activeState);

        activeStateSpinner.setAdapter(stateAdapter);
        fetchCreateInfo(new CreateInfoCallback() {
            @Override
            public void onSuccess(PartnerCreateInfoResponse response) {
                // The scroll container is made visible only when the create info arrives; the
                // empty onError leaves its visibility as the layout set it.
                scrollContainer.setVisibility(View.VISIBLE);
                // populateSpinners and the find*Index helpers read their lists from the inherited
                // createInfo field.
                formHolder.setData(response);
            }

            @Override
            public void onError(APIException error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows progress, then runs PartnerApi.getCreateInfo through UserModuleService and forwards
     * each outcome to the given callback, which may be null. Progress is hidden in onComplete
     * before the callback's own onComplete runs.
     */
    private void fetchCreateInfo(CreateInfoCallback callback) {
        showProgress();
        UserModuleService<PartnerApi, PartnerCreateInfoResponse> service = new UserModuleService<>(PartnerApi.class, getActivity());
        service.execute(new ApiCallback<PartnerApi, PartnerCreateInfoResponse>() {

            @Override
            public String getScenario() {
                // The scenario reported for this call is the account name returned by
                // loadAccountType().
                return loadAccountType().getAccountName();
            }

            @NotNull
            @Override
            public Deferred<Response<PartnerCreateInfoResponse>> getAPIAsync(PartnerApi tbApi) {
                return tbApi.getCreateInfo();
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerAddFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull PartnerCreateInfoResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            protected void onError(@NotNull APIException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Lets fetchCreateInfo report success, failure and completion of the create-info request to
     * its caller.
     */
    public interface CreateInfoCallback {
        void onSuccess(PartnerCreateInfoResponse response);

        void onError(APIException error);

        void onComplete();
    }

    /**
     * Form controller over the inherited createInfo: it binds views, builds the dropdowns, copies
     * an existing partner into them, and on submit checks the input and assembles a
     * PartnerCreateRequest. Its requireField, validate*Address, validateCompanyFields and apply*
     * helpers return true when a check fails, so callers stop with "if (check) return";
     * validateEmail, validateMobile and validatePincode use the opposite sense and return true
     * when the value is acceptable.
     */
    private class PartnerFormHolder extends BaseFormController<PartnerCreateInfoResponse> implements View.OnClickListener {
        private Spinner logisticsSpinner;
        private Spinner rmSpinner;
        private Spinner subscriptionSpinner;
        private Spinner businessTypeSpinner;
        private EditText companyName;
        private EditText email;
        private EditText tin;
        private EditText pan;
        private EditText maxDealCount;
        private EditText minCreditBalance;
        private EditText partnerMobile;
        private EditText companyLine1;
        private EditText companyLine2;
        private EditText companyCity;
        private EditText companyState;
        private EditText companyCountry;
        private EditText companyPincode;
        private EditText businessLine1;
        private EditText businessLine2;
        private EditText businessCity;
        private EditText businessState;
        private EditText businessCountry;
        private EditText businessPincode;
        private EditText maxPendingDeal;
        private Button submitButton;
        private CheckBox checkSameAddress;
        private CircleImageView agentImage;
        private FrameLayout agentImageFrame;
        private ImageView editImageButton;
        private ProgressBar progressBar;

        /**
         * Returns the position of the manager whose value equals rmId, counting the placeholder
         * that populateSpinners inserts at index 0; when nothing matches it returns 0, which
         * selects that placeholder. Example: list [placeholder -1, 7, 12] with rmId 12 returns 2.
         */
        private int findRManagerIndex(int rmId) {
            int index = 0;
            for (RManagerResponse managerResponse : createInfo.getrManagerResponses()) {
                if (managerResponse.getValue() == rmId) {
                    return index;
                }
                index += 1;
            }
            return 0;
        }

        /**
         * Returns true when the trimmed text is empty, after marking the field with an inline
         * error and showing the same message as a toast-style notice; whitespace-only input such
         * as "   " counts as empty.
         */
        private boolean requireField(EditText field, String message) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(message);
                AppUtils.showMessageText(getActivity(), message, MessageType.ERROR);
                return true;
            }
            return false;
        }

        /**
         * Returns true when AppUtils.isValidEmail accepts the trimmed text; otherwise it marks the
         * field, shows the message and returns false, the reverse sense of requireField.
         */
        private boolean validateEmail(EditText field, String message) {
            String value = field.getText().toString().trim();
            if (AppUtils.isValidEmail(value)) {
                return true;
            }
            field.setError(message);
            AppUtils.showMessageText(getActivity(), message, MessageType.ERROR);
            return false;
        }

        /**
         * Same shape as validateEmail, with AppUtils.isValidPhoneNumber deciding on the trimmed
         * text.
         */
        private boolean validateMobile(EditText field, String message) {
            String value = field.getText().toString().trim();
            if (AppUtils.isValidPhoneNumber(value)) {
                return true;
            }
            field.setError(message);
            AppUtils.showMessageText(getActivity(), message, MessageType.ERROR);
            return false;
        }

        /**
         * Same shape as validateEmail; the trimmed pincode passes when AppUtils.isValidOtp accepts
         * it.
         */
        private boolean validatePincode(EditText field, String message) {
            String value = field.getText().toString().trim();
            if (AppUtils.isValidOtp(value)) {
                return true;
            }
            field.setError(message);
            AppUtils.showMessageText(getActivity(), message, MessageType.ERROR);
            return false;
        }

        /**
         * Sends the request through PartnerApi.updatePartner and relays the outcome to the
         * callback, which may be null. A null request returns before showProgress, so no progress
         * indicator is left showing; otherwise hideProgress runs in onComplete ahead of the
         * callback's onComplete.
         */
        private void callUpdateApi(PartnerCreateRequest request, PartnerSaveCallback callback) {
            if (request == null) {
                return;
            }
            showProgress();
            UserModuleService<PartnerApi, KtApiBooleanResponse> service = new UserModuleService<>(PartnerApi.class, getActivity());
            service.execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {
                @Nullable
                @Override
                protected Activity getHostActivity() {
                    return PartnerAddFragment.this.getActivity();
                }

                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PartnerApi api) {
                    return api.updatePartner(request);
                }

                @Override
                protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                }

                @Override
                protected void onError(@NotNull APIException error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }

        /**
         * Copies an existing partner into the form. It must run after populateSpinners has set the
         * adapters and inserted the placeholders, because the find*Index helpers count positions
         * in those same lists. Numbers are shown with String.valueOf, so a maximum deal count of 5
         * appears as "5".
         */
        private void populateForm(PartnerInfoResponse partnerInfo) {
            logisticsSpinner.setSelection(findLogisticsIndex(partnerInfo.getLogisticsMode()));
            // Only the senior-manager role has a manager adapter, so only then is a manager
            // selected.
            if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.SR_MANAGER_TYPE.getAccountName())) {
                rmSpinner.setSelection(findRManagerIndex(partnerInfo.getAssignedRM()));
            }
            subscriptionSpinner.setSelection(findSubscriptionIndex(partnerInfo.getSubscriptionAccess()));
            businessTypeSpinner.setSelection(findBusinessTypeIndex(partnerInfo.getBusinessType()));
            // true maps to position 1 and false to position 2; position 0 is left for the
            // unselected prompt that isActiveStateUnselected rejects.
            activeStateSpinner.setSelection(partnerInfo.getActiveState() ? 1 : 2);
            companyName.setText(partnerInfo.getCompanyName());
            email.setText(partnerInfo.getEmail());
            tin.setText(partnerInfo.getTin());
            pan.setText(partnerInfo.getPan());
            maxDealCount.setText(String.valueOf(partnerInfo.getDealerMaximumDeal()));
            minCreditBalance.setText(String.valueOf(partnerInfo.getMinimumCreditBalance()));
            partnerMobile.setText(partnerInfo.getPartnerMobile());
            companyLine1.setText(partnerInfo.getCompanyAddress().getLine1());
            companyLine2.setText(partnerInfo.getCompanyAddress().getLine2());
            companyCity.setText(partnerInfo.getCompanyAddress().getCity());
            companyState.setText(partnerInfo.getCompanyAddress().getState());
            companyCountry.setText(partnerInfo.getCompanyAddress().getCountry());
            companyPincode.setText(partnerInfo.getCompanyAddress().getPincode());
            businessLine1.setText(partnerInfo.getBusinessAddress().getLine1());
            businessLine2.setText(partnerInfo.getBusinessAddress().getLine2());
            businessCity.setText(partnerInfo.getBusinessAddress().getCity());
            businessState.setText(partnerInfo.getBusinessAddress().getState());
            businessCountry.setText(partnerInfo.getBusinessAddress().getCountry());
            businessPincode.setText(partnerInfo.getBusinessAddress().getPincode());
            maxPendingDeal.setText(String.valueOf(partnerInfo.getDealerMaximumPendingDeal()));
            loadProfileImage(partnerInfo);
        }

        /**
         * Shows the partner's stored image from the base URL kept under "ps_image_base_url" in
         * AppConfig, and falls back to the bundled placeholder drawable when either the image name
         * or the base URL is blank.
         */
        private void loadProfileImage(PartnerInfoResponse partnerInfo) {
            String imageUrl;
            String imageBase = AppConfig.getInstance().getString("ps_image_base_url");
            if (!AppUtils.isBlank(partnerInfo.getProfileImage()) && !AppUtils.isBlank(imageBase)) {
                // Joins base and name with a slash: base "B" and name "p.jpg" give "B/p.jpg".
                imageUrl = imageBase + "/" + partnerInfo.getProfileImage();
                // An exception while starting the load is swallowed and the view keeps what it
                // had; the image name is still recorded below.
                try {
                    ImageRequest.fromUrl(imageUrl)
                            .placeholder2(R.drawable.profile_pic)
                            .into2(agentImage);
                } catch (Exception e) {
                    // image not accessible
                }
                // Recorded so that saving an edit without a new upload sends the existing image
                // name back through fillBasicFields.
                profileImageName = partnerInfo.getProfileImage();
            } else {
                try {
                    ImageRequest.fromResource(R.drawable.profile_pic)
                            .into2(agentImage);
                } catch (Exception e) {
                    // image not accessible
                }
            }
        }

        /**
         * Same flow as callUpdateApi, including the early return on a null request, but through
         * PartnerApi.createPartner.
         */
        private void callCreateApi(PartnerCreateRequest request, PartnerSaveCallback callback) {
            if (request == null) {
                return;
            }
            showProgress();
            UserModuleService<PartnerApi, KtApiBooleanResponse> service = new UserModuleService<>(PartnerApi.class, getActivity());
            service.execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {
                @Nullable
                @Override
                protected Activity getHostActivity() {
                    return PartnerAddFragment.this.getActivity();
                }

                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(PartnerApi api) {
                    return api.createPartner(request);
                }

                @Override
                protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }

                }

                @Override
                protected void onError(@NotNull APIException error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }

                @Override
                public void onComplete() {
                    hideProgress();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });

        }

        /**
         * Same lookup as findRManagerIndex over the business-type list, returning 0, the
         * placeholder, when nothing matches.
         */
        private int findBusinessTypeIndex(int businessType) {
            int index = 0;
            for (BusinessTypeResponse businessTypeResponse : createInfo.getBusinessTypeResponses()) {
                if (businessTypeResponse.getValue() == businessType) {
                    return index;
                }
                index += 1;
            }
            return 0;
        }

        /**
         * Same lookup over the logistics-mode list, returning 0, the placeholder, when nothing
         * matches.
         */
        private int findLogisticsIndex(int logisticsMode) {
            int index = 0;
            for (LogisticsModeResponse logisticsModeResponse : createInfo.getLogisticsModes()) {
                if (logisticsModeResponse.getValue() == logisticsMode) {
                    return index;
                }
                index += 1;
            }
            return 0;
        }

        /**
         * Same lookup over the subscription list, returning 0, the placeholder, when nothing
         * matches.
         */
        private int findSubscriptionIndex(int subscriptionAccess) {
            int index = 0;
            for (SubscriptionAccessResponse subscriptionAccessResponse : createInfo.getSubscriptionAccessResponses()) {
                if (subscriptionAccessResponse.getValue() == subscriptionAccess) {
                    return index;
                }
                index += 1;
            }
            return 0;
        }

        /**
         * Looks up the form views through the fragment's rootView and attaches the click and
         * checkbox listeners, so rootView must already be inflated. For the manager role the
         * manager spinner and its label are hidden, which matches applyManager skipping the
         * manager check for that role.
         */
        public void bindViews() {
            logisticsSpinner = rootView.findViewById(R.id.spinner_logistics_mode);
            rmSpinner = rootView.findViewById(R.id.spinner_rm_list);
            if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName())){
                rmSpinner.setVisibility(View.GONE);
                rootView.findViewById(R.id.textRM).setVisibility(View.GONE);
            }
            subscriptionSpinner = rootView.findViewById(R.id.spinner_subscription_access);
            businessTypeSpinner = rootView.findViewById(R.id.spinner_business_type);
            companyName = rootView.findViewById(R.id.et_company_name);
            email = rootView.findViewById(R.id.et_email);
            tin = rootView.findViewById(R.id.et_tin);
            pan = rootView.findViewById(R.id.et_pan);
            maxDealCount = rootView.findViewById(R.id.et_dealer_maximum_deal);
            maxPendingDeal = rootView.findViewById(R.id.et_dealer_maximum_prnding_deal);
            minCreditBalance = rootView.findViewById(R.id.et_minimum_credit_balance);
            partnerMobile = rootView.findViewById(R.id.et_partner_mobile);
            submitButton = rootView.findViewById(R.id.btn_submit);
            submitButton.setOnClickListener(this);
            companyLine1 = rootView.findViewById(R.id.et_ca_l1);
            companyLine2 = rootView.findViewById(R.id.et_ca_l2);
            companyCity = rootView.findViewById(R.id.et_ca_city);
            companyState = rootView.findViewById(R.id.et_ca_state);
            companyCountry = rootView.findViewById(R.id.et_ca_country);
            companyPincode = rootView.findViewById(R.id.et_ca_pincode);
            checkSameAddress = rootView.findViewById(R.id.checkbox_same_address);
            // When ticked, the business fields receive copies of the current company text;
            // unticking leaves them as they are. The business fields it writes are assigned a few
            // lines below, and are set by the time a user can tick the box.
            checkSameAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        businessLine1.setText(companyLine1.getText());
                        businessLine2.setText(companyLine2.getText());
                        businessCity.setText(companyCity.getText());
                        businessState.setText(companyState.getText());
                        businessCountry.setText(companyCountry.getText());
                        businessPincode.setText(companyPincode.getText());
                    }
                }
            });
            businessLine1 = rootView.findViewById(R.id.et_ba_l1);
            businessLine2 = rootView.findViewById(R.id.et_ba_l2);
            businessCity = rootView.findViewById(R.id.et_ba_city);
            businessState = rootView.findViewById(R.id.et_ba_state);
            businessCountry = rootView.findViewById(R.id.et_ba_country);
            businessPincode = rootView.findViewById(R.id.et_ba_pincode);
            agentImage = rootView.findViewById(R.id.agentImage);
            agentImageFrame = rootView.findViewById(R.id.agentImageFrame);
            editImageButton = rootView.findViewById(R.id.editImage);
            progressBar = rootView.findViewById(R.id.uploadProgressBar);
            // Both the pencil button and the image frame open the image-source dialog through
            // onClick.
            editImageButton.setOnClickListener(this);
            agentImageFrame.setOnClickListener(this);

        }

        /**
         * Builds each dropdown from its list in createInfo after inserting at index 0 a
         * placeholder entry with value -1 and a prompt label. The lists themselves are changed, so
         * the placeholder holds position 0 both in the spinner and in the find*Index counts, and
         * the apply* checks reject any selection whose value is below 0.
         */
        @Override
        public void populateSpinners() {
            List<LogisticsModeResponse> logisticsModes = createInfo.getLogisticsModes();
            LogisticsModeResponse logisticsModeResponse = new LogisticsModeResponse();
            Activity activity = getActivity();
            // Without an attached activity the method returns before any placeholder is inserted
            // or adapter built.
            if (activity == null) {
                return;
            }
            logisticsModeResponse.setLabel(activity.getString(R.string.alert_select_logistics_mode));
            logisticsModeResponse.setValue(-1);
            logisticsModes.add(0, logisticsModeResponse);
            ArrayAdapter<LogisticsModeResponse> logicsticdModesAdapter = new ArrayAdapter<LogisticsModeResponse>(activity, R.layout.sppiner_layout, logisticsModes);
            logisticsSpinner.setAdapter(logicsticdModesAdapter);

            // Only the senior-manager role gets a manager list; for other roles this method gives
            // rmSpinner no adapter.
            if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.SR_MANAGER_TYPE.getAccountName())) {
                List<RManagerResponse> rManagerResponseList = createInfo.getrManagerResponses();
                RManagerResponse rManagerResponse = new RManagerResponse();
                rManagerResponse.setLabel(getContext().getString(R.string.text_select_manager));
                rManagerResponse.setValue(-1);
                rManagerResponseList.add(0, rManagerResponse);
                ArrayAdapter<RManagerResponse> rManagerAdapter = new ArrayAdapter<RManagerResponse>(activity, R.layout.sppiner_layout, createInfo.getrManagerResponses());
                rmSpinner.setAdapter(rManagerAdapter);
            }


            List<SubscriptionAccessResponse> subscriptionResponse = createInfo.getSubscriptionAccessResponses();
            SubscriptionAccessResponse subscriptionAccessResponse = new SubscriptionAccessResponse();
            subscriptionAccessResponse.setLabel(getContext().getString(R.string.text_select_subscription_response));
            subscriptionAccessResponse.setValue(-1);
            subscriptionResponse.add(0, subscriptionAccessResponse);
            ArrayAdapter<SubscriptionAccessResponse> subscriptionAccessResponseArrayAdapter = new ArrayAdapter<SubscriptionAccessResponse>(activity, R.layout.sppiner_layout, subscriptionResponse);
            subscriptionSpinner.setAdapter(subscriptionAccessResponseArrayAdapter);

            List<BusinessTypeResponse> businessResponse = createInfo.getBusinessTypeResponses();
            BusinessTypeResponse businessTypeResponse = new BusinessTypeResponse();
            businessTypeResponse.setLabel(getContext().getString(R.string.alert_select_business_type));
            businessTypeResponse.setValue(-1);
            businessResponse.add(0, businessTypeResponse);
            ArrayAdapter<BusinessTypeResponse> businessTypeResponseArrayAdapter = new ArrayAdapter<BusinessTypeResponse>(activity, R.layout.sppiner_layout, businessResponse);
            businessTypeSpinner.setAdapter(businessTypeResponseArrayAdapter);
            // Edit mode fills the form only now, after every adapter is in place, so the index
            // lookups and setSelection calls see the placeholder-shifted lists.
            if (editMode) {
                populateForm(partnerInfo);
            }
        }

        /**
         * Submit runs a fixed chain: basic fields, manager, active state, logistics, subscription,
         * business type, company address, then business address. The first failing check shows its
         * message and ends the click with nothing sent; when all pass, the request goes out as an
         * update in edit mode, carrying the partner id, or as a create, and the submit event is
         * logged.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    PartnerCreateRequest request = new PartnerCreateRequest();
                    if (validateCompanyFields()) return;
                    // Reads and parses the basic fields only after validateCompanyFields has
                    // confirmed they are not blank.
                    fillBasicFields(request);
                    // The manager check comes before the active-state check, so with both missing
                    // the manager message is the one shown.
                    if (applyManager(request)) return;
                    if (isActiveStateUnselected()) {
                        AppUtils.showMessageText(getActivity(), getContext().getString(R.string.alert_select_active_state), MessageType.ERROR);
                        return;
                    }
                    if (applyLogisticsMode(request)) return;
                    if (applySubscription(request)) return;
                    if (applyBusinessType(request)) return;
                    if (validateCompanyAddress()) return;
                    // The company address must be filled before fillBusinessAddress, because with
                    // the same-address box ticked the business address becomes this same Address
                    // object.
                    fillCompanyAddress(request);
                    // With the box ticked, the business fields are neither checked nor read; the
                    // company address, already checked above, serves as both.
                    if (!checkSameAddress.isChecked()) {
                        if (validateBusinessAddress()) {
                            return;
                        }
                    }
                    fillBusinessAddress(request);
                    if (editMode) {
                        request.setPartnerId(partnerInfo.getPartnerId());
                        submitUpdate(request);
                    } else {
                        submitCreate(request);
                    }
                    // Logged as soon as the call has been started, before its outcome is known.
                    ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_SUBMIT, AnalyticsConstants.AnalyticsScreen.SCREEN_PARTNER, AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_new_partner_creation) + " Submit");
                    break;
                case R.id.agentImageFrame:
                case R.id.editImage:
                    showImageSourceDialog();
                    break;
            }

        }

        /**
         * Shows a result dialog with the given title; confirming sets RESULT_OK on the host
         * activity and finishes it, while cancelling leaves the form open.
         */
        private void showResultDialog(String title) {
            DialogHelper.showCancelableOptionsDialog(getActivity(), "", title, false, new DialogActionListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            }, false);
        }

        /**
         * Sends the update and reacts to a completed response: a true response value opens the
         * result dialog, false shows the update-failure message. The empty onError and onComplete
         * add nothing; the progress indicator is hidden inside callUpdateApi.
         */
        private void submitUpdate(PartnerCreateRequest request) {
            if (request == null) {
                return;
            }
            callUpdateApi(request, new PartnerSaveCallback() {
                @Override
                public void onSuccess(KtApiBooleanResponse response) {
                    if (response.getResponseValue()) {
                        showResultDialog(getContext().getString(R.string.title_partner_updated));
                    } else {
                        AppUtils.showMessageRes(getActivity(), R.string.alert_partner_updation_fail, MessageType.ERROR);
                    }
                }

                @Override
                public void onError(APIException error) {

                }

                @Override
                public void onComplete() {

                }
            });

        }

        /**
         * Same handling as submitUpdate, with the creation messages and callCreateApi.
         */
        private void submitCreate(PartnerCreateRequest request) {
            if (request == null) {
                return;
            }
            callCreateApi(request, new PartnerSaveCallback() {
                @Override
                public void onSuccess(KtApiBooleanResponse response) {
                    if (response.getResponseValue()) {
                        showResultDialog(getContext().getString(R.string.title_partner_created));
                    } else {
                        AppUtils.showMessageRes(getActivity(), R.string.alert_partner_creation_fail, MessageType.ERROR);
                    }
                }

                @Override
                public void onError(APIException error) {

                }

                @Override
                public void onComplete() {

                }
            });

        }

        /**
         * Checks the six company-address fields in order and stops at the first blank one, then
         * checks the pincode's format. Returning true on the first failure means only one message
         * is shown per submit.
         */
        protected boolean validateCompanyAddress() {
            if (requireField(companyLine1, getContext().getString(R.string.alert_company_address_line_one_required))) {
                return true;
            }
            if (requireField(companyLine2, getContext().getString(R.string.alert_company_address_line_two_required))) {
                return true;
            }
            if (requireField(companyCity, getContext().getString(R.string.alert_company_address_city_required))) {
                return true;
            }
            if (requireField(companyState, getContext().getString(R.string.alert_company_address_state_required))) {
                return true;
            }
            if (requireField(companyCountry, getContext().getString(R.string.alert_company_address_county_required))) {
                return true;
            }
            if (requireField(companyPincode, getContext().getString(R.string.alert_company_address_pin_required))) {
                return true;
            }
            if (!validatePincode(companyPincode, getContext().getString(R.string.error_company_address_invalid_pincode))) {
                return true;
            }
            return false;
        }

        /**
         * Copies the trimmed basic fields into the request together with the current
         * profileImageName, which is null when no image name was loaded or uploaded.
         */
        void fillBasicFields(PartnerCreateRequest request) {
            request.setCompanyName(companyName.getText().toString().trim());
            request.setProfileImage(profileImageName);
            request.setEmail(email.getText().toString().trim());
            request.setTin(tin.getText().toString().trim());
            request.setPan(pan.getText().toString().trim());
            // The text is trimmed before parsing, so " 10 " becomes 10.
            request.setDealerMaximumDeal(Integer.parseInt(maxDealCount.getText().toString().trim()));
            request.setDealerMaximumPendingDeal(Integer.parseInt(maxPendingDeal.getText().toString().trim()));
            request.setMinimumCreditBalance(Double.parseDouble(minCreditBalance.getText().toString().trim()));
            request.setPartnerMobile(partnerMobile.getText().toString().trim());
        }

        /**
         * Unticked: writes the trimmed business fields into the Address that the request's
         * getBusinessAddress returns. Ticked: sets the business address to the company Address, so
         * both request fields refer to one object.
         */
        void fillBusinessAddress(PartnerCreateRequest request) {
            if (!checkSameAddress.isChecked()) {
                Address partnerBusinessAddress = request.getBusinessAddress();
                partnerBusinessAddress.setLine1(businessLine1.getText().toString().trim());
                partnerBusinessAddress.setLine2(businessLine2.getText().toString().trim());
                partnerBusinessAddress.setCity(businessCity.getText().toString().trim());
                partnerBusinessAddress.setState(businessState.getText().toString().trim());
                partnerBusinessAddress.setCountry(businessCountry.getText().toString().trim());
                partnerBusinessAddress.setPincode(businessPincode.getText().toString().trim());
            } else {
                request.setBusinessAddress(request.getCompanyAddress());
            }
        }


        /**
         * Writes the trimmed company fields into the Address that the request's getCompanyAddress
         * returns.
         */
        void fillCompanyAddress(PartnerCreateRequest request) {
            Address partnerAddress = request.getCompanyAddress();
            partnerAddress.setLine1(companyLine1.getText().toString().trim());
            partnerAddress.setLine2(companyLine2.getText().toString().trim());
            partnerAddress.setCity(companyCity.getText().toString().trim());
            partnerAddress.setState(companyState.getText().toString().trim());
            partnerAddress.setCountry(companyCountry.getText().toString().trim());
            partnerAddress.setPincode(companyPincode.getText().toString().trim());
        }

        /**
         * Mirror of validateCompanyAddress for the business fields; onClick calls it only while
         * the same-address box is unticked.
         */
        boolean validateBusinessAddress() {
            if (requireField(businessLine1, getContext().getString(R.string.alert_business_address_line_one_required))) {
                return true;
            }
            if (requireField(businessLine2, getContext().getString(R.string.alert_business_address_line_two_required))) {
                return true;
            }
            if (requireField(businessCity, getContext().getString(R.string.alert_business_address_city_required))) {
                return true;
            }
            if (requireField(businessState, getContext().getString(R.string.alert_business_address_state_required))) {
                return true;
            }
            if (requireField(businessCountry, getContext().getString(R.string.alert_business_address_country_required))) {
                return true;
            }
            if (requireField(businessPincode, getContext().getString(R.string.alert_business_address_pin_required))) {
                return true;
            }
            if (!validatePincode(businessPincode, getContext().getString(R.string.error_business_address_invalid_pin))) {
                return true;
            }
            return false;
        }

        /**
         * Checks the basic fields in order and returns true at the first failure. Email is checked
         * for presence and then format, the mobile number likewise; the numeric fields are checked
         * only for being non-blank.
         */
        boolean validateCompanyFields() {
            //validation for company basic details
            if ((requireField(companyName, getContext().getString(R.string.alert_company_required)))) {
                return true;
            }
            if ((requireField(email, getContext().getString(R.string.alert_email_required)))) {
                return true;
            }
            if (!(validateEmail(email, getContext().getString(R.string.error_invalid_email)))) {
                return true;
            }
            if ((requireField(tin, getContext().getString(R.string.alert_tin_required)))) {
                return true;
            }
            if ((requireField(pan, getContext().getString(R.string.alert_pan_required)))) {
                return true;
            }
            if ((requireField(maxDealCount, getContext().getString(R.string.alert_max_deal_count_required)))) {
                return true;
            }
            if ((requireField(maxPendingDeal, getContext().getString(R.string.alert_max_pending_desl_count_required)))) {
                return true;
            }
            if ((requireField(minCreditBalance, getContext().getString(R.string.alert_min_balance_required)))) {
                return true;
            }
            if ((requireField(partnerMobile, getContext().getString(R.string.alert_mobile_no_required)))) {
                return true;
            }
            if (!validateMobile(partnerMobile, getContext().getString(R.string.error_invalid_mobile))) {
                return true;
            }
            return false;
        }

        /**
         * Position 0 of the active-state array is taken as the unselected prompt.
         */
        public boolean isActiveStateUnselected() {
            return activeStateSpinner.getSelectedItemPosition() == 0;
        }

        /**
         * The placeholder's -1 fails the check with a message; any value of 0 or more goes onto
         * the request and false is returned.
         */
        protected boolean applySubscription(PartnerCreateRequest request) {
            SubscriptionAccessResponse subscriptionAccessResponse = (SubscriptionAccessResponse) subscriptionSpinner.getSelectedItem();
            if (subscriptionAccessResponse.getValue() < 0) {
                AppUtils.showMessageText(getActivity(), getContext().getString(R.string.alert_select_subscription_access), MessageType.ERROR);
                return true;
            }
            request.setSubscriptionAccess(subscriptionAccessResponse.getValue());
            return false;
        }

        /**
         * For the manager role the check is skipped and no assigned manager is set, matching the
         * hidden spinner. For other roles the selected entry must carry a value of 0 or more,
         * which then becomes the assigned manager.
         */
        protected boolean applyManager(PartnerCreateRequest request) {
            if (accountType.getAccountName().equalsIgnoreCase(Constants.UserRole.MANAGER_TYPE.getAccountName())) {
                return false;
            }
            RManagerResponse rManagerResponse = (RManagerResponse) rmSpinner.getSelectedItem();
            if (rManagerResponse.getValue() < 0) {
                AppUtils.showMessageText(getActivity(), getContext().getString(R.string.alert_select_manager), MessageType.ERROR);
                return true;
            }
            request.setAssignedRM(rManagerResponse.getValue());
            return false;
        }

        /**
         * Same check as applySubscription for the business-type selection.
         */
        protected boolean applyBusinessType(PartnerCreateRequest request) {
            BusinessTypeResponse businessTypeResponse = (BusinessTypeResponse) businessTypeSpinner.getSelectedItem();
            if (businessTypeResponse.getValue() < 0) {
                AppUtils.showMessageText(getActivity(), getContext().getString(R.string.alert_select_business_type), MessageType.ERROR);
                return true;
            }
            request.setBusinessType(businessTypeResponse.getValue());
            return false;
        }

        /**
         * Also sets the active state, since it runs right after isActiveStateUnselected has
         * passed: position 1 gives 1 and position 2 gives 0. The logistics selection is then
         * checked like the other spinners.
         */
        protected boolean applyLogisticsMode(PartnerCreateRequest request) {
            request.setActiveState(activeStateSpinner.getSelectedItemPosition() == 1 ? 1 : 0);
            LogisticsModeResponse logisticsModeResponse = (LogisticsModeResponse) logisticsSpinner.getSelectedItem();
            if (logisticsModeResponse.getValue() < 0) {
                AppUtils.showMessageText(getActivity(), getContext().getString(R.string.alert_select_logistics_mode), MessageType.ERROR);
                return true;
            }
            request.setLogisticsMode(logisticsModeResponse.getValue());
            return false;
        }
    }

    /**
     * Reports the outcome of a create or update call to submitCreate or submitUpdate.
     */
    public interface PartnerSaveCallback {
        void onSuccess(KtApiBooleanResponse response);

        void onError(APIException error);

        void onComplete();
    }

    //-------------------Camera Pick Image

    private void onPhotoBitmap(Bitmap bitmap) {
        // Reached from onBitmapLoaded with a non-null bitmap, which is uploaded as is because
        // returnBitmap returns its argument unchanged.
        Bitmap photo = returnBitmap(bitmap);
        uploadPartnerImage(photo);
    }

    private Bitmap returnBitmap(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * The edit button stays disabled until onBitmapLoaded runs, which then enables it again
     * whatever the result.
     */
    private void startImageCompression(String url) {
        formHolder.editImageButton.setEnabled(false);
        formHolder.progressBar.setVisibility(View.VISIBLE);
        // The task gets this fragment as its BitmapCallback, which is how onBitmapLoaded is
        // reached.
        BitmapLoadTask loadTask = new BitmapLoadTask(this);
        loadTask.execute(url);
    }

    /**
     * Offers camera or gallery and records a tap in pendingImageSource; nothing is launched until
     * OK is pressed. The isAdded guard comes first because requireActivity throws when the
     * fragment is not attached.
     */
    private void showImageSourceDialog() {
        if (!isAdded()) return;
        //reset
        pendingImageSource = Constants.PhotoSource.NA;

        final CharSequence[] options = {
                requireActivity().getString(R.string.afTakePhoto),
                requireActivity().getString(R.string.afChooseFromGallery)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(requireActivity().getString(R.string.afAddPhoto));
        builder.setIcon(R.drawable.solralio_icon);

        // The dialog opens with the first option, taking a photo, shown as checked, but
        // pendingImageSource changes only on a tap; pressing OK without a tap leaves it NA, which
        // onImageSourceChosen handles like taking a photo.
        builder.setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The source is chosen by comparing the tapped label with the two resource
                // strings.
                if (options[which].equals(requireActivity().getString(R.string.afTakePhoto))) {
                    pendingImageSource = Constants.PhotoSource.TAKE_PHOTO;
                } else if (options[which].equals(requireActivity().getString(R.string.afChooseFromGallery))) {
                    pendingImageSource = Constants.PhotoSource.CHOOSE_FROM_GALLERY;
                }
            }
        });
        builder.setNegativeButton(requireActivity().getString(R.string.csh_mkp_cancel), (dialog, which) -> {
            dismissDialog(dialog, which);
        });
        builder.setPositiveButton(requireActivity().getString(R.string.text_ok), (dialog, which) -> {
            onImageSourceChosen(dialog, which);
        });
        AlertDialog ad = builder.create();
        ad.show();

    }

    /**
     * Static because it uses only the dialog it is given.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Acts on pendingImageSource when OK is pressed. A camera choice or NA needs a camera feature
     * and the camera permission: without the feature nothing happens, and without the permission
     * it is requested and the camera is not opened on this press. A gallery choice opens the
     * picker directly.
     */
    private void onImageSourceChosen(DialogInterface dialog, int which) {
        PackageManager packageManager = getContext().getPackageManager();
        switch (pendingImageSource) {
            case TAKE_PHOTO:
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                if (!PermissionUtils.hasCameraPermission(getActivity())) {
                    PermissionUtils.requestCameraPermission(getActivity());
                    break;
                }
                openCamera();
                break;
            case CHOOSE_FROM_GALLERY:
                openGalleryPicker();
                break;
            case NA:
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    return;
                }
                Log.e("Permission", "" + PermissionUtils.hasCameraPermission(getActivity()));
                if (!PermissionUtils.hasCameraPermission(getActivity())) {
                    PermissionUtils.requestCameraPermission(getActivity());
                    break;
                }
                openCamera();
                break;
        }
    }

    private void openCamera() {
        // Checking whether device has camera or not.
        if (isAdded() && !getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            AppUtils.showMessageRes(getActivity(), R.string.NO_CAMERA_ON_THIS_DEVICE, MessageType.ERROR);
            return;
        }

        // Create and start camera intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!AppUtils.isIntentResolvable(MainApplication.appContext, cameraIntent)) {
            AppUtils.showMessageText(getActivity(),
                    "No camera application available. Please install camera app ", MessageType.ERROR);
            return;
        }
        // Launching only when an activity resolves the capture intent; otherwise the method ends
        // silently.
        if (cameraIntent.resolveActivity(getActivity()
                .getPackageManager()) != null) {
            File photoFile = null;
            try {
                // If createImageFile throws, photoFile stays null and the camera is not started.
                photoFile = BitmapUtils.getInstance().createImageFile();
                cameraImagePath = BitmapUtils.getInstance().getFilePath(photoFile);
            } catch (Exception ex) {
            }

            if (photoFile != null) {
                // A content address of the app's file provider: a "file:" address may not leave
                // the app.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".fileprovider", photoFile));
                // The write grant lets the camera app save into the provider-backed file; the
                // authority is the package name plus ".fileprovider", for example
                // "a.b.fileprovider" for package "a.b".
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getActivity().startActivityForResult(cameraIntent,
                        Constants.RequestCode.IMAGE_CAPTURE.getRequestCode());
            }
        }

    }

    /**
     * Reads back the photo the camera wrote to cameraImagePath: the stored string is parsed as a
     * Uri and its path handed to AppUtils.compressImagePath before decoding. A missing path or a
     * failed decode shows the not-accessible message instead of uploading.
     */
    private void loadCapturedImage() {
        String imagePath = cameraImagePath;
        if (imagePath == null) {
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_ACCESSIBLE, MessageType.ERROR);
            return;
        }
        Uri uri = Uri.parse(imagePath);
        Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.compressImagePath(uri.getPath()));
        if (bitmap == null) {
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_ACCESSIBLE, MessageType.ERROR);
            return;
        }
        uploadPartnerImage(bitmap);
    }

    /**
     * Launches the system picker over external images through the host activity; when no app
     * resolves the intent, nothing happens and no message is shown.
     */
    private void openGalleryPicker() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (pickPhoto.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivityForResult(pickPhoto, Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode());
        }
    }

    /**
     * Turns a picked Uri into a file path: null when the fragment is detached, the Uri's own path
     * when the resolver returns no cursor, and otherwise the DATA column of the first row, or null
     * when that column is absent. The cursor is closed before returning.
     */
    public String getPathFromUri(Uri uri) {
        if (!isAdded()) return null;
        String imagePath = null;
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

        if (cursor == null) {
            return uri.getPath();
        } else {
            int column_index;
            cursor.moveToFirst();
            column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index != -1)
                imagePath = cursor.getString(column_index);
            cursor.close();
        }
        return imagePath;
    }

    /**
     * Remote paths are loaded asynchronously through BitmapLoadTask, which calls back into
     * onBitmapLoaded. Local files are decoded and uploaded directly.
     */
    private void handleGalleryUri(Uri fileUri) {
        // A null Uri and an unresolvable path each end with a message and no upload.
        if (fileUri == null) {
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_SELECTED_OR_CAPTURED, MessageType.ERROR);
            return;
        }

        String filePath = getPathFromUri(fileUri);
        if (filePath == null) {
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_ACCESSIBLE, MessageType.ERROR);
            return;
        }

        if (BitmapUtils.getInstance().isUrl(filePath)) {
            startImageCompression(filePath);
            return;
        }
        // A failed decode yields null, which uploadPartnerImage reports as not accessible.
        Bitmap bitmapTobeUploaded = BitmapFactory.decodeFile(AppUtils.compressImagePath(filePath));
        uploadPartnerImage(bitmapTobeUploaded);
    }

    /**
     * Uploads a bitmap as the partner's profile image and, on success, keeps the server's image
     * name for the next submit and shows the bitmap in the avatar. A null bitmap shows the
     * not-accessible message and sends nothing. The upload progress bar is shown before the call
     * and hidden in onComplete, apart from the fragment-wide showProgress.
     */
    private void uploadPartnerImage(Bitmap bitmap) {
        if (bitmap == null) {
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_ACCESSIBLE, MessageType.ERROR);
            return;
        }
        UploadPartnerImagesRequest request = new UploadPartnerImagesRequest();
        // The bitmap is held on the request and read back when the multipart body is built in
        // getAPIAsync.
        request.setImage(bitmap);

        formHolder.progressBar.setVisibility(View.VISIBLE);

        UserModuleService<PartnerApi, UploadImageResponse> service = new UserModuleService<>(PartnerApi.class, getActivity());
        service.execute(new ApiCallback<PartnerApi, UploadImageResponse>() {
            @Override
            public void onComplete() {
                formHolder.progressBar.setVisibility(View.GONE);
            }

            @NotNull
            @Override
            public Deferred<Response<UploadImageResponse>> getAPIAsync(PartnerApi partnerApi) {
                // The bitmap goes as JPEG bytes in a multipart part named "img" with file name
                // "profile.jpg" and no declared media type.
                return partnerApi.uploadImage(MultipartBody.Part.createFormData("img", "profile.jpg",
                        RequestBody.create(null, AppUtils.bitmapToJpegBytes(request.getImage()))));
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PartnerAddFragment.this.getActivity();
            }

            // The name and avatar change only after the server accepts the upload, so a failed
            // upload leaves the previous image and profileImageName as they were.
            @Override
            protected void onSuccess(@NotNull UploadImageResponse response) {
                //Set the image file
                profileImageName = response.getImage();
                formHolder.agentImage.setImageBitmap(bitmap);
                AppUtils.showMessageRes(getActivity(), R.string.IMAGE_UPLOADED, MessageType.SUCCESS);
            }

            @Override
            protected void onError(@NotNull APIException error) {
                AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_UPLOADED, MessageType.ERROR);
            }


        });
    }

    /**
     * Routes a successful camera result to loadCapturedImage and a successful gallery result with
     * a non-null intent to handleGalleryUri; cancelled results and other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == Constants.RequestCode.IMAGE_CAPTURE.getRequestCode()
                && resultCode == Activity.RESULT_OK) {
            loadCapturedImage();
        } else if (requestCode == Constants.RequestCode.CHOOSE_FROM_GALLERY.getRequestCode() && resultCode == Activity.RESULT_OK
                && null != intent) {
            Uri imageUri = intent.getData();
            handleGalleryUri(imageUri);
        }
    }

    /**
     * Called by BitmapLoadTask when a remote image has loaded or failed. The progress bar is
     * hidden before the null check, so a failure restores it too; a non-null bitmap then goes on
     * to uploadPartnerImage, which shows the bar again for the upload.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        formHolder.editImageButton.setEnabled(true);
        formHolder.progressBar.setVisibility(View.GONE);
        if (bitmap == null) {
            AppUtils.showMessageRes(getActivity(), R.string.IMAGE_NOT_ACCESSIBLE, MessageType.ERROR);
            return;
        }
        onPhotoBitmap(bitmap);
    }
}
