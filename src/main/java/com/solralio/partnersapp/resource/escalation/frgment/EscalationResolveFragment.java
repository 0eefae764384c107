/*
 * Shows a form that resolves one escalation passed in the fragment arguments. It fetches the
 * resolve actions allowed for that escalation and lists them in a spinner behind a placeholder
 * entry, then submits the chosen action with a remark and an optional amount. initData looks up
 * views in rootView, so it needs createContentView to have run first; it then reads the arguments
 * and calls loadActionList, which shows the hidden main layout only when the server returns at
 * least one action. onItemSelected stores the choice in selectedAction, which onClick checks
 * before it validates the inputs and calls resolveEscalation. After a successful resolve the host
 * activity finishes with RESULT_OK, returning the escalation and its list position.
 */
package com.solralio.partnersapp.resource.escalation.frgment;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.remote.api.EscalationApi;

import kotlinx.coroutines.Deferred;

import app.callback.ApiCallback;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentEscalationResolveBinding;
import com.solralio.partnersapp.resource.escalation.request.EscalationResolveActionListRequest;
import com.solralio.partnersapp.resource.escalation.request.EscalationResolveRequest;
import com.solralio.partnersapp.resource.escalation.response.EscalationResolveActionResponse;
import com.solralio.partnersapp.resource.escalation.response.EscalationResponse;

import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import java.util.List;

import message.MessageType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class EscalationResolveFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    /**
     * Starts hidden in initData and becomes visible only after a non-empty action list arrives.
     */
    private LinearLayout mainLayout;
    private Spinner actionSpinner;
    private Button submitButton;
    private EditText remarkInput, priceInput;
    /**
     * Read from the arguments, but loadActionList and onClick call getId() on it with no null
     * check, so the arguments must carry it.
     */
    private EscalationResponse escalation;
    /**
     * Stays null until the spinner reports a selection; an id of -1 marks the placeholder entry.
     */
    private EscalationResolveActionResponse selectedAction;
    /**
     * Not used here except to be copied unchanged into the result intent, so the caller can find
     * the row that was resolved.
     */
    private int itemPosition;
    /**
     * Label for the placeholder entry, set in initData before the action list is requested.
     */
    private String defaultActionName;
    private TextView priceLabel;

    @Override
    public int getTitleResId() {
        return R.string.title_escalation_resolve;
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentEscalationResolveBinding binding = FragmentEscalationResolveBinding.inflate(getLayoutInflater());
        // The root is kept in rootView, the view that initData later searches with findViewById.
        rootView = binding.getRoot();
        return rootView;
    }


    /**
     * Puts a placeholder entry at the front of the server's list and binds the list to the
     * spinner. For example, a server list [A, B] becomes [Select, A, B], so every server action
     * sits one position later. It returns without touching the spinner when the data is null or
     * empty.
     */
    private void populateActionSpinner(KtBaseCollectionResponse<EscalationResolveActionResponse> collectionResponse) {
        List<EscalationResolveActionResponse> actions = collectionResponse.getData();
        if (actions == null || actions.size() == 0)
            return;
        // Placeholder entry shown first; its negative id blocks submission
        EscalationResolveActionResponse escalationResolveAction = new EscalationResolveActionResponse();
        escalationResolveAction.setActionName(defaultActionName);
        // The negative id lets onClick reject a submit while the placeholder is still selected.
        escalationResolveAction.setId(-1);
        actions.add(0, escalationResolveAction);
        ArrayAdapter<EscalationResolveActionResponse> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, actions);
        adapter.setDropDownViewResource(android.R.layout
                .select_dialog_singlechoice);
        // Apply the adapter to the spinner
        actionSpinner.setAdapter(adapter);
        // Starts on the placeholder, and the selection listener is attached only after this call.
        actionSpinner.setSelection(0, false);
        actionSpinner.setOnItemSelectedListener(this);
        // Hides the soft keyboard on any touch of the spinner. Returning false lets the spinner
        // still handle the touch and open its dropdown.
        actionSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AppUtils.hideKeyboard(getActivity(), view);
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Set before loadActionList runs, so the placeholder label is ready when the response
        // arrives.
        defaultActionName = requireActivity().getString(R.string.csh_mkp_select);
        if (bundle != null) {
            escalation = (EscalationResponse) bundle.getSerializable(
                    Constants.IntentKey.ESCALATION_RESPONSE.getIntentKeys());
            itemPosition = bundle.getInt(Constants.IntentKey.ITEM_POSITION.getIntentKeys());
        }
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        mainLayout.setVisibility(View.GONE);
        submitButton = (Button) rootView.findViewById(R.id.btnSubmit);
        actionSpinner = (Spinner) rootView.findViewById(R.id.spinner_action_list);
        priceInput = (EditText) rootView.findViewById(R.id.et_price);
        priceLabel = (TextView) rootView.findViewById(R.id.levelForPrice);
        remarkInput = (EditText) rootView.findViewById(R.id.et_remark);
        // The price field and its label are made visible only for escalations whose view type maps
        // to PRICING; onClick makes the price mandatory for the same type.
        if (escalation != null && Constants.ViewType2.searchById(escalation.getViewType())
                == Constants.ViewType2.PRICING) {
            priceInput.setVisibility(View.VISIBLE);
            priceLabel.setVisibility(View.VISIBLE);
        }
        loadActionList();
        bindListeners();
    }


    /**
     * Returns at once, with no progress and no callback, when the fragment has no activity.
     * Otherwise it shows progress and hands a task to UserModuleService, which calls getAPIAsync
     * with an EscalationApi and reports through onSuccess, onError and onComplete. Each hook
     * passes the result on to the optional callback.
     */
    public void loadActions(int id, final ApiCallback<EscalationResolveActionResponse> callback) {
        if (getActivity() == null)
            return;
        final EscalationResolveActionListRequest request = new EscalationResolveActionListRequest();
        request.setEscalationId(id);

        showProgress();

        apierror.ApiCallback<EscalationApi, KtBaseCollectionResponse<EscalationResolveActionResponse>> backGroundTask =
                new apierror.ApiCallback<EscalationApi, KtBaseCollectionResponse<EscalationResolveActionResponse>>() {

                    @Override
                    protected void onError(@NotNull APIException exception) {
                        if (callback != null)
                            callback.onError(exception);
                    }

                    @Override
                    public void onComplete() {
                        // The progress shown before the request is hidden only here, so it depends
                        // on this hook being called.
                        hideProgress();
                        if (callback != null)
                            callback.onComplete();
                    }

                    @Override
                    protected void onSuccess(@NotNull KtBaseCollectionResponse<EscalationResolveActionResponse> value) {
                        if (callback != null)
                            callback.onSuccess(value);
                    }

                    @Override
                    protected @Nullable
                    Activity getHostActivity() {
                        // Gives the task the fragment's current activity, which is null once the
                        // fragment is detached.
                        return EscalationResolveFragment.this.getActivity();
                    }

                    @Override
                    public @NotNull
                    Deferred<Response<KtBaseCollectionResponse<EscalationResolveActionResponse>>> getAPIAsync(EscalationApi escalationApi) {
                        // The request object only carries the id; only that id is passed to the
                        // API.
                        return escalationApi.getResolveActions(request.getEscalationId());
                    }
                };
        UserModuleService<EscalationApi, KtBaseCollectionResponse<EscalationResolveActionResponse>> userModuleService = new UserModuleService<>(EscalationApi.class, getActivity());
        userModuleService.execute(backGroundTask);
    }

    /**
     * Errors and completion are ignored here. On a non-empty list it shows the form and fills the
     * spinner; on an empty or null list it shows a generic error and the form stays hidden.
     */
    private void loadActionList() {
        loadActions(escalation.getId(), new ApiCallback<EscalationResolveActionResponse>() {
            @Override
            public void onError(APIException exception) {

            }

            @Override
            public void onSuccess(KtBaseCollectionResponse<EscalationResolveActionResponse> collectionResponse) {

                if (collectionResponse.getData() != null && !collectionResponse.getData().isEmpty()) {

                    mainLayout.setVisibility(View.VISIBLE);
                    populateActionSpinner(collectionResponse);
                } else {
                    AppUtils.showMessageText(getActivity(),
                            requireActivity().getString(R.string.error_somthing_wrong), MessageType.ERROR);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the escalation id, action id, remark and amount in one request. onClick passes 0.0 as
     * the amount when the price field is blank.
     */
    public void resolveEscalation(final int escalationId,
                                  final int actionId,
                                  final String remark,
                                  final Double amt,
                                  final ResolveCallback callback) {
        if (getActivity() == null)
            return;
        final EscalationResolveRequest request = new EscalationResolveRequest();
        request.setRemark(remark);
        request.setActionId(actionId);
        request.setEscalationId(escalationId);
        request.setAmount(amt);

        showProgress();
        apierror.ApiCallback<EscalationApi, KtApiBooleanResponse> backGroundTask =
                new apierror.ApiCallback<EscalationApi, KtApiBooleanResponse>() {
                    @Override
                    protected @Nullable Activity getHostActivity() {
                        return EscalationResolveFragment.this.getActivity();
                    }

                    @Override
                    public @NotNull Deferred<Response<KtApiBooleanResponse>> getAPIAsync(EscalationApi escalationApi) {
                        return escalationApi.resolveEscalation(request);
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {
                        if (callback != null)
                            callback.onError();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                        if (callback != null)
                            callback.onComplete();
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse value) {
                        // The success message and callback.onSuccess need both a non-null callback
                        // and a true response. A false response shows the failure text instead,
                        // and the activity stays open. A true response with a null callback shows
                        // nothing.
                        if (callback != null && value.getResponseValue()) {
                            AppUtils.showMessageText(getActivity(),
                                    requireActivity().getString(R.string.title_escalation_resolved), MessageType.INFO);
                            callback.onSuccess();
                        } else if (!value.getResponseValue()) {
                            AppUtils.showMessageText(getActivity(),
                                    requireActivity().getString(R.string.title_escalation_resolve_fail), MessageType.INFO);

                        }
                    }
                };
        UserModuleService<EscalationApi, KtApiBooleanResponse> userModuleService = new UserModuleService<>(EscalationApi.class, getActivity());
        userModuleService.execute(backGroundTask);
    }


    private void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order, and each failure stops the submit: a real action must be
     * chosen, the price must be filled for PRICING escalations, the remark must be filled, and the
     * price must parse as a number.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnSubmit:
                // Returns silently with no message when nothing or the placeholder is selected.
                if (selectedAction == null || selectedAction.getId() < 0)
                    return;
                String price = priceInput.getText().toString().trim();
                if (Constants.ViewType2.searchById(escalation.getViewType())
                        == Constants.ViewType2.PRICING && price.isEmpty()) {
                    priceInput.setError(requireActivity().getString(R.string.aler_enter_amount));
                    AppUtils.showMessageText(getActivity(),
                            requireActivity().getString(R.string.aler_enter_amount), MessageType.ERROR);
                    return;
                }

                // The remark is required for every view type, and surrounding whitespace is
                // trimmed before the check.
                String remark = remarkInput.getText().toString().trim();
                if (remark.isEmpty()) {
                    remarkInput.setError(requireActivity().getString(R.string.alert_enter_remark));
                    AppUtils.showMessageText(getActivity(),
                            requireActivity().getString(R.string.alert_enter_remark), MessageType.ERROR);
                    return;
                }

                Double amount;
                try {
                    // A blank price can only reach this point for non-PRICING escalations, and it
                    // becomes 0.0. Text such as "250" gives 250.0, while "12,5" throws and shows
                    // the amount error.
                    amount = Double.valueOf(priceInput.getText().toString().trim().isEmpty() ?
                            "0.0" : priceInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    priceInput.setError(requireActivity().getString(R.string.aler_enter_amount));
                    AppUtils.showMessageText(getActivity(),
                            requireActivity().getString(R.string.aler_enter_amount), MessageType.ERROR);
                    return;
                }
                resolveEscalation(escalation.getId(), selectedAction.getId(), remark,
                        amount,
                        new ResolveCallback() {
                            @Override
                            public void onSuccess() {
                                // The analytics event is sent only after the server has confirmed
                                // the resolve.
                                ProfileReporter.send(MainApplication.instance,
                                        AnalyticsConstants.EventType.EVENT_SUBMIT,
                                        AnalyticsConstants.AnalyticsScreen.SCREEN_ESCALATION,
                                        AnalyticsConstants.AnalyticsCategory.NONE,
                                        MainApplication.instance.getString(R.string.label_resolve_action_submit));


                                Intent intent = new Intent();
                                // The escalation was read as Serializable but is stored here as
                                // Parcelable, so the cast needs its class to implement both.
                                intent.putExtra(Constants.IntentKey.ESCALATION_RESPONSE.getIntentKeys(),
                                        (Parcelable) escalation);
                                intent.putExtra(Constants.IntentKey.ITEM_POSITION.getIntentKeys(),
                                        itemPosition);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Looks up the item by position in the adapter, so position 0 gives the placeholder with
        // id -1.
        selectedAction = (EscalationResolveActionResponse) actionSpinner.getAdapter().getItem(pos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Lets onClick react to the outcome of resolveEscalation. onSuccess is called only after the
     * server returns true.
     */
    public interface ResolveCallback {
        void onSuccess();

        void onError();

        void onComplete();

    }
}
