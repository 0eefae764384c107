/*
 * Shows a form that creates a partner user or, when the arguments set edit mode, updates an
 * existing one. createContentView first reads the edit flag, the user data and the partner id from
 * the arguments, then initForm builds the inner UserFormController, binds its views and, in edit
 * mode, prefills the form. On submit, the form checks first name, last name, mobile and password
 * in that order and stops at the first failure. It then builds one UpdateUserRequest and sends it
 * either as an add (wrapped in AddUserRequest) or as an update. A ResultCallback passes the
 * outcome back; a true response value opens a dialog, and confirming it clears the form and
 * finishes the activity with RESULT_OK.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.remote.api.PartnerApi;

import apierror.ApiCallback;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentAddUserBinding;
import com.solralio.partnersapp.resource.partner.request.AddUserRequest;
import com.solralio.partnersapp.resource.partner.request.UpdateUserRequest;
import com.solralio.partnersapp.resource.partner.response.PartnerUserResponse;

import app.constants.Constants;

import app.navigation.BaseFormController;

import in.solralio.api.kotlin.exception.APIException;

import kotlinx.coroutines.Deferred;

import message.MessageType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import ui.DialogActionListener;
import ui.DialogHelper;

public class AddUserFragment extends BaseFragment {

    /**
     * Created by initForm; it holds the input views and runs submission, so it exists only after
     * the root view is inflated.
     */
    private UserFormController form;
    /**
     * False when there is no bundle or the key is absent.
     */
    private boolean editMode;
    /**
     * Must be non-null when editMode is true, because onClick reads its user id before an update.
     */
    private PartnerUserResponse userData;
    /**
     * Defaults to 0 when the arguments lack a partner id; this value is sent with every request.
     */
    private int partnerId;

    /**
     * Must run after rootView is assigned, because bindViews looks up every view inside it.
     */
    private void initForm() {
        form = new UserFormController();
        form.bindViews();

        if (editMode) {
            // fillForm ignores null data, so edit mode without user data just leaves the fields
            // empty.
            form.fillForm(userData);
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceBundle) {
        // Inflates through view binding with the fragment's own inflater rather than the one
        // passed in. Only the root view is kept, and views are then found by id.
        rootView = FragmentAddUserBinding.inflate(getLayoutInflater()).getRoot();
        Bundle bundle = getArguments();
        if (bundle != null) {
            editMode = bundle.getBoolean(Constants.IntentKey.USER_EDIT_MODE.getIntentKeys(), false);

            userData = bundle.getParcelable(Constants.IntentKey.DATA.getIntentKeys());
            partnerId = bundle.getInt(Constants.IntentKey.PARTNER_ID.getIntentKeys(), 0);

        }
        // Runs after the arguments are read, so editMode and userData are already set when the
        // form decides whether to prefill.
        initForm();
        return rootView;
    }


    @Override
    public int getTitleResId() {
        return R.string.csh_mkp_add_user;
    }

    @Override
    protected void initData(Bundle savedInstanceBundle) {

    }

    /**
     * An inner, non-static class, so it reads the fragment's rootView, partnerId, editMode and
     * userData directly and calls the fragment's progress methods.
     */
    private class UserFormController extends BaseFormController<PartnerUserResponse> implements View.OnClickListener {

        private EditText firstNameInput, lastNameInput, mobileInput, passwordInput;
        private Button submitButton;

        /**
         * Copies all four fields, password included, from the data field inherited from
         * BaseFormController.
         */
        @Override
        public void populateForm() {
            firstNameInput.setText(data.getFirstName());
            lastNameInput.setText(data.getLastName());
            mobileInput.setText(data.getMobile());
            passwordInput.setText(data.getPassword());
        }

        /**
         * Unlike populateForm, this leaves the password field empty and relabels the submit button
         * as update. Because onClick requires a password, an edit must always include one.
         */
        private void fillForm(PartnerUserResponse data) {
            if (data != null) {
                firstNameInput.setText(data.getFirstName());
                lastNameInput.setText(data.getLastName());
                mobileInput.setText(data.getMobile());
                submitButton.setText(AddUserFragment.this.requireActivity().getString(R.string.text_update_user));
            }
        }

        /**
         * Empties every input; called just before the activity finishes.
         */
        private void clearForm() {
            firstNameInput.setText("");
            lastNameInput.setText("");
            mobileInput.setText("");
            passwordInput.setText("");
        }

        /**
         * Until this runs, the input fields are null, so it must come before fillForm or any
         * click.
         */
        public void bindViews() {

            firstNameInput = rootView.findViewById(R.id.et_first_name);
            lastNameInput = rootView.findViewById(R.id.et_last_name);
            mobileInput = rootView.findViewById(R.id.et_mobile);
            passwordInput = rootView.findViewById(R.id.et_password);
            submitButton = rootView.findViewById(R.id.btn_add_user);
            submitButton.setOnClickListener(this);

        }

        // Checks the input as a phone number; shows the error on the field and as a message otherwise
        private boolean validateField(EditText input, String errorMsg) {
            EditText view = input;

            // The text is trimmed before the check, so surrounding spaces do not make a number
            // invalid.
            String field = input.getText().toString().trim();

            if (AppUtils.isValidPhoneNumber(field)) {
                return true;
            } else {
                view.setError(errorMsg);
                // The error is shown both on the field itself and as a message.
                AppUtils.showMessageText(getActivity(), errorMsg, MessageType.ERROR);
            }
            return false;
        }

        private void sendAddUser(final UpdateUserRequest request, final ResultCallback callback) {
            // The add endpoint takes an AddUserRequest built from the shared UpdateUserRequest. In
            // add mode, onClick never sets a user id on that request.
            final AddUserRequest addRequest = new AddUserRequest(request);
            showProgress();
            UserModuleService<PartnerApi, KtApiBooleanResponse> userModuleService = new UserModuleService<>(PartnerApi.class, getActivity());
            userModuleService.execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {

                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(@NotNull PartnerApi partnerApi) {
                    return partnerApi.addUser(addRequest);
                }

                @Override
                protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                protected void onError(@NotNull APIException e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onComplete() {
                    // Progress is hidden before the caller's onComplete runs.
                    hideProgress();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Nullable
                @Override
                protected Activity getActivity() {
                    return AddUserFragment.this.getActivity();
                }
            });
        }

        private void sendUpdateUser(final UpdateUserRequest request, final ResultCallback callback){
            // A null request sends nothing and shows no progress.
            if(request != null){
                showProgress();
                UserModuleService<PartnerApi, KtApiBooleanResponse> userModuleService = new UserModuleService<>(PartnerApi.class, getActivity());
                userModuleService.execute(new ApiCallback<PartnerApi, KtApiBooleanResponse>() {

                    @NotNull
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(@NotNull PartnerApi partnerApi) {
                        return partnerApi.updatePartnerUser(request);
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                        if(callback != null){
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException e) {

                        if(callback != null){
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                            if(callback != null){
                                callback.onComplete();
                            }
                    }

                    @Nullable
                    @Override
                    protected Activity getActivity() {
                        return AddUserFragment.this.getActivity();
                    }
                });
            }
        }


        /**
         * Each failed check sets an error on its field, shows a message and returns, so only the
         * first failing field is flagged. For example, an empty last name together with a bad
         * mobile reports only the last name.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_add_user) {
                UpdateUserRequest request = new UpdateUserRequest();
                String firstName = firstNameInput.getText().toString().trim();
                if (firstName.isEmpty()) {
                    firstNameInput.setError(requireActivity().getString(R.string.error_field_required));
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_first_name_required), MessageType.ERROR);
                    return;
                } else {
                    request.setFirstName(firstName);
                }

                String lastName = lastNameInput.getText().toString().trim();
                if (lastName.isEmpty()) {
                    lastNameInput.setError(requireActivity().getString(R.string.error_field_required));
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_last_name_required), MessageType.ERROR);
                    return;
                } else {
                    request.setLastName(lastName);
                }

                // validateField shows its own errors, so this branch only needs to return on
                // failure.
                boolean validMobile = validateField(mobileInput, requireActivity().getString(R.string.error_invalid_mobile));

                if (validMobile) {
                    // Reads the field again because validateField returns only a boolean.
                    String mobile = mobileInput.getText().toString().trim();
                    request.setMobile(mobile);
                } else {
                    return;
                }

                // Trimmed like the other fields, so "  pw " is sent as "pw" and a password of only
                // spaces counts as empty.
                String password = passwordInput.getText().toString().trim();
                if (password.isEmpty()) {
                    passwordInput.setError(requireActivity().getString(R.string.error_field_required));
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.error_password_required), MessageType.ERROR);
                    return;
                } else {
                    request.setPassword(password);
                }

                request.setPartnerId(partnerId);
                if(editMode){
                    // Only edit mode sets a user id, and it comes from the arguments' user data.
                    request.setUserId(userData.getUserId());
                    updateUser(request);
                }else{
                    createUser(request);
                }
            }
        }

        /**
         * The server must return true for success; false shows the failure message and keeps the
         * entered data.
         */
        private void createUser(UpdateUserRequest request) {
            sendAddUser(request, new AddUserFragment.ResultCallback() {
                @Override
                public void onSuccess(KtApiBooleanResponse response) {
                    if (response.getResponseValue()) {
                        showResultAndExit(requireActivity().getString(R.string.title_user_created));
                    } else {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_user_creation_fail), MessageType.ERROR);
                    }
                }

                @Override
                public void onError(APIException exception) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        /**
         * Mirrors createUser but calls the update endpoint and uses the update texts.
         */
        private void updateUser(UpdateUserRequest request){
            sendUpdateUser(request, new AddUserFragment.ResultCallback() {
                @Override
                public void onSuccess(KtApiBooleanResponse response) {
                    if (response.getResponseValue()) {
                        showResultAndExit(requireActivity().getString(R.string.title_user_updated));
                    } else {
                        AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_user_updation_fail), MessageType.ERROR);
                    }
                }

                @Override
                public void onError(APIException exception) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        /**
         * Confirming clears the form, marks the host activity's result RESULT_OK and finishes it.
         * Cancelling does nothing, so the form stays filled.
         */
        private void showResultAndExit(String message) {
            DialogHelper.showCancelableOptionsDialog(getActivity(), "",
                    message,
                    false,
                    new DialogActionListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            clearForm();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    }, false);
        }


    }

    /**
     * sendAddUser and sendUpdateUser forward each matching ApiCallback event here, calling
     * onComplete after hiding progress; a null callback is skipped.
     */
    public interface ResultCallback{
        public void onSuccess(KtApiBooleanResponse response);
        public void onError(APIException exception);
        public void onComplete();
    }
}
