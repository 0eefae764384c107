/*
 * Lets the user mark an escalation on a deal with a refund type, an amount and a remark, sent as
 * an EscalationMarkRequest through dealListener. initData reads the deal id, hides the form and
 * fetches the refund types, which do not depend on the deal. A non-empty result shows the form and
 * fills the spinner behind a placeholder entry with no id. Choosing an entry updates
 * selectedRefundType and the hint above the amount field, and a submit click sends the request
 * only after validateInput passes.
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
import android.widget.TextView;

import app.remote.api.EscalationApi;

import kotlinx.coroutines.Deferred;

import app.callback.ApiCallback;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentEscalationPricingMarkBinding;
import com.solralio.partnersapp.resource.deal.dealdetails.response.RefundTypeResponse;
import com.solralio.partnersapp.resource.escalation.request.EscalationMarkRequest;

import app.constants.Constants;

import in.solralio.api.kotlin.exception.APIException;

import java.util.List;

import message.MessageType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;


public class EscalationPricingMarkFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Button submitButton;
    private EditText remarkInput;
    private TextView levelHint;
    /**
     * From the arguments in initData; it stays 0 if none are given.
     */
    private int dealId;
    private Spinner refundSpinner;
    /**
     * Current spinner choice; the placeholder's null id fails validation.
     */
    private RefundTypeResponse selectedRefundType;
    private LinearLayout mainLayout;
    private EditText priceInput;
    /**
     * Static, so it is shared by all instances; each initData assigns it again before the fetch
     * that uses it.
     */
    private static String selectPrompt;

    private void populateRefundTypes(KtBaseCollectionResponse<RefundTypeResponse> refundCollection) {

        List<RefundTypeResponse> dealMarkList = refundCollection.getData();
        // A missing or empty list leaves the spinner without entries.
        if (dealMarkList == null || dealMarkList.size() == 0) {
            return;
        }

        // Placeholder entry without an id, shown first in the spinner
        RefundTypeResponse refundType = new RefundTypeResponse();
        refundType.setName(selectPrompt);
        refundType.setId(null);

        // Put at index 0 of the response's own list, so real refund types start at position 1.
        dealMarkList.add(0, refundType);


        // Rows are labelled with each item's toString().
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, dealMarkList);
        dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        refundSpinner.setAdapter(dataAdapter);
        // Starts on the placeholder without animation, before the selection listener is attached.
        refundSpinner.setSelection(0, false);
        refundSpinner.setOnItemSelectedListener(this);
        refundSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(getActivity(), v);
                // Returning false keeps the normal spinner touch handling after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    private boolean validateInput() {

        // Fields are checked in the order amount, refund type, remark, and only the first failure
        // is reported.
        if (priceInput.getText().toString().trim().isEmpty()) {
            priceInput.setError(getString(R.string.aler_enter_amount));
            AppUtils.showMessageText(getActivity(), getString(R.string.aler_enter_amount), MessageType.ALERT);
            return false;
        }

        // Rejects the placeholder and any entry whose id is null or empty.
        if (selectedRefundType == null || selectedRefundType.getId() == null || selectedRefundType.getId().isEmpty()) {
            AppUtils.showMessageText(getActivity(), getString(R.string.alert_select_action), MessageType.ALERT);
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

    private void submitMark(int dealId, String tag, String remark, double price) {
        EscalationMarkRequest request = new EscalationMarkRequest();
        request.setDealId(dealId);
        request.setTag(tag);
        // The parsed amount travels in the same request as the refund type id, which is used as
        // the tag.
        request.setPrice(price);
        request.setRemark(remark);
        // Without a listener the request is dropped and no message is shown.
        if (dealListener != null)
            dealListener.markEscalation(request);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be set before the refund types arrive, since it labels the placeholder.
        selectPrompt = getString(R.string.csh_mkp_select);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dealId = bundle.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys());
        }
        mainLayout = rootView.findViewById(R.id.main_layout);
        // Kept hidden until a non-empty refund type list is returned.
        mainLayout.setVisibility(View.GONE);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        levelHint = rootView.findViewById(R.id.levelForPrice);
        refundSpinner = rootView.findViewById(R.id.spinner_action_list);
        remarkInput = rootView.findViewById(R.id.et_remark);
        priceInput = rootView.findViewById(R.id.et_price);
        loadRefundTypes();
        setupSubmit();
    }

    public void fetchRefundTypes(final ApiCallback<RefundTypeResponse> callback) {

        // A detached fragment skips the fetch, and the callback is not called.
        if (getActivity() == null) return;

        // Paired with hideProgress in this request's onComplete.
        showProgress();
        final UserModuleService<EscalationApi, KtBaseCollectionResponse<RefundTypeResponse>> service = new UserModuleService<>(EscalationApi.class, getActivity());
        service.execute(new apierror.ApiCallback<EscalationApi, KtBaseCollectionResponse<RefundTypeResponse>>() {

            @NotNull
            @Override
            public Deferred<Response<KtBaseCollectionResponse<RefundTypeResponse>>> getAPIAsync(EscalationApi api) {
                // The refund type list takes no deal id.
                return api.getRefundTypes();
            }

            @Override
            protected void onSuccess(@NotNull KtBaseCollectionResponse<RefundTypeResponse> baseResponse) {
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
                // The host is the fragment's own activity, read each time it is asked for.
                return EscalationPricingMarkFragment.this.getActivity();
            }

            public void onComplete() {
                // Clears progress before forwarding completion, after either success or error.
                hideProgress();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });

    }

    @Override
    public int getTitleResId() {
        return R.string.text_escalation;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the root of the binding is kept and used as rootView.
        FragmentEscalationPricingMarkBinding binding = FragmentEscalationPricingMarkBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (validateInput()) {
                    // The trimmed amount text is parsed as a double, so " 250 " is sent as 250.0;
                    // validateInput has already ensured a refund type with an id.
                    submitMark(dealId
                            , selectedRefundType.getId(), remarkInput.getText().toString().trim(),
                            Double.valueOf(
                                    priceInput.getText().toString().trim().isEmpty() ? "0.0"
                                            : priceInput.getText().toString().trim()));
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedRefundType = (RefundTypeResponse) refundSpinner.getAdapter().getItem(position);
        // A null item is ignored and the hint stays unchanged.
        if (selectedRefundType == null) return;
        // A real entry names itself in the hint, so a type named Full gives "Enter Full Value
        // Required"; the placeholder gets the generic text.
        if (selectedRefundType.getId() != null)
            levelHint.setText("Enter " + selectedRefundType.getName() + " Value Required");
        else
            levelHint.setText("Enter Value Required");
    }

    private void loadRefundTypes() {
        fetchRefundTypes(new ApiCallback<RefundTypeResponse>() {
            @Override
            public void onSuccess(KtBaseCollectionResponse<RefundTypeResponse> responseCollection) {
                if (responseCollection.getData().isEmpty()) {
                    // An empty list only shows a message and keeps the form hidden.
                    AppUtils.showMessageText(getActivity(), EscalationPricingMarkFragment.this.requireActivity().getString(R.string.no_data_available), MessageType.ALERT);
                    return;
                }
                mainLayout.setVisibility(View.VISIBLE);
                populateRefundTypes(responseCollection);
            }

            // Errors leave the form hidden; fetchRefundTypes has already cleared the progress.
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
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
