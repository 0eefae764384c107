/*
 * Loads the actions available for one deal, lets the user pick one from a spinner and enter a
 * remark, and submits both as an EscalationMarkRequest through dealListener. initData reads the
 * deal id, hides the form and starts the fetch. Only a non-empty result makes the form visible and
 * fills the spinner, with a placeholder entry that has no id placed first. Spinner selections
 * update selectedAction, and a submit click sends the request only when validateInput passes, so
 * the placeholder can never be submitted.
 */
package com.solralio.partnersapp.resource.escalation.frgment;

import android.app.Activity;
import android.os.Bundle;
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

import app.remote.api.EscalationApi;

import kotlinx.coroutines.Deferred;

import app.callback.ApiCallback;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentEscalationMarkBinding;
import com.solralio.partnersapp.resource.escalation.request.EscalationActionListRequest;
import com.solralio.partnersapp.resource.escalation.request.EscalationMarkRequest;
import com.solralio.partnersapp.resource.escalation.response.EscalationActionResponse;

import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import java.util.List;

import message.MessageType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;


public class EscalationMarkFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Button submitButton;
    private EditText remarkInput;
    /**
     * Read from the arguments in initData; it stays 0 if no arguments were given.
     */
    private int dealId;
    private Spinner actionSpinner;
    private LinearLayout mainLayout;
    /**
     * Last spinner choice; the placeholder has a null id and fails validation.
     */
    private EscalationActionResponse selectedAction;
    /**
     * Loaded in initData before the fetch that uses it as the placeholder label.
     */
    private String selectPrompt;

    private void populateActions(KtBaseCollectionResponse<EscalationActionResponse> actionCollection) {

        List<EscalationActionResponse> dealMarkList = actionCollection.getData();
        // A missing or empty list leaves the spinner without entries.
        if (dealMarkList == null || dealMarkList.size() == 0) {
            return;
        }

        // Placeholder entry without an id, shown first in the spinner
        EscalationActionResponse selectItem = new EscalationActionResponse();
        selectItem.setActionName(selectPrompt);
        selectItem.setId(null);

        // Inserted into the response's own list at index 0, so server entries move to positions 1
        // and onward.
        dealMarkList.add(0, selectItem);


        // ArrayAdapter labels each row with the item's toString().
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, dealMarkList);
        dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        actionSpinner.setAdapter(dataAdapter);
        // Selects the placeholder without animation before the listener is attached.
        actionSpinner.setSelection(0, false);
        actionSpinner.setOnItemSelectedListener(this);
        actionSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(getActivity(), v);
                // Returning false lets the spinner still handle the touch and open its drop-down
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    private boolean validateInput() {

        // A null or empty id rejects both the placeholder and a missing selection. The action is
        // checked before the remark, so only the first problem is reported.
        if (selectedAction == null || selectedAction.getId() == null || selectedAction.getId().isEmpty()) {
            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.alert_select_action), MessageType.ALERT);
            return false;
        }

        // A remark made only of whitespace counts as empty.
        if (remarkInput.getText().toString().trim().isEmpty()) {
            remarkInput.setError(getString(R.string.alert_enter_remark));
            AppUtils.showMessageText(getActivity(), getString(R.string.alert_enter_remark), MessageType.ALERT);
            return false;
        }

        return true;
    }

    private void fetchActions(final ApiCallback<EscalationActionResponse> callback) {
        // With no listener the request is skipped, and neither the progress nor the callback runs.
        if (dealListener == null) return;
        final EscalationActionListRequest actionsRequest = new EscalationActionListRequest();
        actionsRequest.setDealId(dealId);
        // Shown here and hidden in this request's onComplete.
        showProgress();
        final UserModuleService<EscalationApi, KtBaseCollectionResponse<EscalationActionResponse>> service = new UserModuleService<>(EscalationApi.class, dealListener.getActivity());
        service.execute(new apierror.ApiCallback<EscalationApi, KtBaseCollectionResponse<EscalationActionResponse>>() {

            @NotNull
            @Override
            public Deferred<Response<KtBaseCollectionResponse<EscalationActionResponse>>> getAPIAsync(EscalationApi api) {
                // Actions are requested for the deal id copied into the request.
                return api.getEscalationActions(actionsRequest.getDealId());
            }

            @Override
            protected void onSuccess(@NotNull KtBaseCollectionResponse<EscalationActionResponse> baseResponse) {
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return dealListener.getActivity();
            }

            public void onComplete() {
                // Hides the progress before passing completion on, whether success or error came
                // first.
                hideProgress();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    private void submitMark(int dealId, String tag, String remark) {
        EscalationMarkRequest request = new EscalationMarkRequest();
        request.setDealId(dealId);
        request.setTag(tag);
        request.setRemark(remark);
        // Without a listener nothing is sent and no message is shown.
        if (dealListener != null)
            dealListener.markEscalation(request);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        selectPrompt = getString(R.string.csh_mkp_select);
        if (bundle != null) {
            dealId = bundle.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys());
        }
        mainLayout = rootView.findViewById(R.id.main_layout);
        // Hidden until a non-empty action list arrives in loadActions.
        mainLayout.setVisibility(View.GONE);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        actionSpinner = (Spinner) rootView.findViewById(R.id.spinner_action_list);
        remarkInput = (EditText) rootView.findViewById(R.id.et_remark);
        loadActions();
        setupSubmit();
    }

    @Override
    public int getTitleResId() {
        return R.string.text_escalation;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to a container; only the root
        // view is kept.
        FragmentEscalationMarkBinding binding = FragmentEscalationMarkBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (validateInput()) {
                    // validateInput has already guaranteed that selectedAction and its id are
                    // non-null; the remark is sent trimmed.
                    submitMark(dealId, selectedAction.getId(), remarkInput.getText().toString().trim());
                }
                break;
        }
    }

    private void loadActions() {
        fetchActions(new ApiCallback<EscalationActionResponse>() {
            @Override
            public void onSuccess(KtBaseCollectionResponse<EscalationActionResponse> responseCollection) {
                // An empty list shows a message and keeps the form hidden.
                if (responseCollection.getData().isEmpty()) {
                    AppUtils.showMessageText(getActivity(), EscalationMarkFragment.this.requireActivity().getString(R.string.no_data_available), MessageType.ALERT);
                    return;
                }
                mainLayout.setVisibility(View.VISIBLE);
                populateActions(responseCollection);
            }

            // Failures leave the form hidden; fetchActions has already cleared the progress.
            @Override
            public void onError(APIException excpetion) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setupSubmit() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 yields the placeholder, which keeps submit blocked until a real action is
        // picked.
        selectedAction = (EscalationActionResponse) actionSpinner.getAdapter().getItem(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
