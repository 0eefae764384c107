/*
 * Lets the user pick a dealer and a reason for one deal, enter a whole-number amount and an
 * optional remark, and then assign or reassign that dealer. The deal id and the reassign flag come
 * from the fragment arguments in initData. onStart starts loadDealers, which fetches the dealer
 * and reason lists and fills the two spinners. A swipe refresh clears the selections and lists and
 * fetches again. Tapping OK runs submitAssignment, which validates the input and hands off to
 * assignDealer, and isReassign picks both the endpoint and the result messages.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.AssignDealerRequest;
import com.solralio.partnersapp.app.api.response.DealAssignData;
import com.solralio.partnersapp.app.api.response.DealerListResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentAssignDealerBinding;
import com.solralio.partnersapp.resource.transaction.request.DealerListRequest;

import app.constants.Constants;
import app.remote.api.DealerApi;
import app.contracts.DealActionListener;
import apierror.ApiCallback;
import message.MessageType;
import kotlinx.coroutines.Deferred;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * Deal fragment class to display : 1. dealer list,
 * 2. reason list,
 * 3. allow user to add amount
 * 4. allows user to add remark
 */
public class DealerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Set up in onStart. It is the same view as dealerContainer, because both are looked up by the
     * id swipeDealerContainer.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button okButton, cancelButton;
    private TextView noNetworkText, dealerNotCreatedText;
    private EditText remarkInput;
    private EditText amountInput;
    private View dealerListContainer, dealerContainer, buttonContainer;
    /**
     * -1 means no dealer is chosen, and submitAssignment rejects any negative value. It is set
     * only by the dealer spinner's selection listener and is reset to -1 by onRefresh.
     */
    private int selectedDealerId = -1;
    /**
     * Holds the reason text itself, and assignDealer later sends this string as the reason id.
     */
    private String selectedReason;

    /**
     * Backs the dealer spinner adapter and doubles as the "already loaded" flag: loadDealers
     * fetches only while this list is empty.
     */
    private List<DealerListResponse> dealers;
    private List<String> reasons = new ArrayList<>();

    /**
     * Left at 0 when the arguments are missing or lack the deal id key, since Bundle.getInt
     * defaults to 0.
     */
    private int dealId;
    /**
     * When true, assignDealer calls reassignDealer instead of assignDealer and shows the reassign
     * variants of the success and error messages.
     */
    private boolean isReassign = false;

    private void populateDealers(List<DealerListResponse> dealerList) {

        // The result can arrive after the view is gone, so filling the spinner is skipped when the
        // fragment has no view or is detached.
        if (getView() == null || !isAdded())
            return;
        // The contents are swapped in place rather than replacing the list, so the dealers field
        // stays the same list that the adapter below wraps.
        dealers.clear();
        dealers.addAll(dealerList);
        final ArrayAdapter<DealerListResponse> adapter = new ArrayAdapter<DealerListResponse>(getContext(), android.R.layout.simple_spinner_item, dealers);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        Spinner dealerListSpinner = (Spinner) getView().findViewById(R.id.spinner_dealer_list);
        dealerListSpinner.setAdapter(adapter);
        dealerListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {
                // Maps the selected row back to its dealer id, including a selection made by
                // setSelection below.
                selectedDealerId = adapter.getItem(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Preselects the first dealer flagged as selected, for example the dealer currently on the
        // deal when reassigning; if none is flagged the spinner stays on its default row.
        for (DealerListResponse dealer : dealers) {
            if (dealer.isSelected()) {
                dealerListSpinner.setSelection(adapter.getPosition(dealer));
                break;
            }
        }
        // Stops the swipe indicator for both the loader path and the swipe path.
        swipeRefreshLayout.setRefreshing(false);
        // With no dealers, the list and buttons are hidden and the "dealer not created" text is
        // shown. INVISIBLE keeps their layout space, so the screen does not jump when a later load
        // finds dealers.
        if (dealers.size() == 0){
            buttonContainer.setVisibility(View.INVISIBLE);
            dealerNotCreatedText.setVisibility(View.VISIBLE);
            dealerListContainer.setVisibility(View.INVISIBLE);
        }
        else {
            buttonContainer.setVisibility(View.VISIBLE);
            dealerNotCreatedText.setVisibility(View.GONE);
            dealerListContainer.setVisibility(View.VISIBLE);
        }

    }

    private void populateReasons(List<String> reasonList) {

        if (getView() == null || !isAdded())
            return;
        // Refilled in place like dealers, so the adapter below keeps showing this list.
        reasons.clear();
        reasons.addAll(reasonList);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, reasons);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner reasonSpinner = (Spinner) rootView.findViewById(R.id.spinner_assign_reason);
        reasonSpinner.setAdapter(adapter);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long arg3) {
                selectedReason = adapter.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     *Validate input and process the dealer assignment logic
     */
    private void submitAssignment() {

        // The checks run in order: dealers exist, a dealer is selected, a reason is selected, then
        // the amount. The first failure shows its own message and stops, so only one error appears
        // at a time.
        if(dealers.size() == 0) {
            AppUtils.showMessageRes(getActivity(), R.string.not_available, MessageType.ERROR);
            return;
        }

        if (selectedDealerId < 0) {
            AppUtils.showMessageRes(getActivity(), R.string.error_select_dealer, MessageType.ERROR);
            return;
        }
        if (TextUtils.isEmpty(selectedReason)) {
            AppUtils.showMessageRes(getActivity(), R.string.csh_mkp_please_select_reason, MessageType.ERROR);
            return;
        }

        // The amount must be non-empty after trimming and a whole number that fits in an int.
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || !isValidAmount(amount)) {
            AppUtils.showMessageRes(getActivity(), R.string.csh_mkp_please_enter_market_price, MessageType.ERROR);
            return;
        }

        // The remark is only trimmed and is never validated, so an empty remark is sent as is.
        String remark = remarkInput.getText().toString().trim();
        assignDealer(dealId, selectedDealerId, selectedReason, amount, remark);

    }

    /**
     * isDigitsOnly rejects signs, decimal points and spaces, and parseInt then rejects values
     * above Integer.MAX_VALUE. For example "250" passes, while "-5", "12.5" and "2147483648" all
     * fail.
     */
    private static boolean isValidAmount(String amount) {
        if (!TextUtils.isDigitsOnly(amount))
            return false;
        try {
            Integer.parseInt(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void loadDealers(final boolean showLoader) {
        // Skips the network call when dealers are already loaded. onRefresh clears the list first,
        // so a swipe always fetches again.
        if (dealers.size() > 0)
            return;
        final DealerListRequest request = new DealerListRequest();
        request.setDealId(dealId);
        // The full-screen loader is shown only on the first load from onStart; a swipe refresh
        // already shows its own indicator, so it passes false.
        if (showLoader) {
            showProgress();
        }
        new UserModuleService<DealerApi, DealAssignData>(DealerApi.class, getActivity()).execute(new ApiCallback<DealerApi, DealAssignData>() {
            @Override
            protected void onSuccess(@NotNull DealAssignData dealAssignData) {

                // The list is hidden first, and populateDealers shows it again only when at least
                // one dealer came back.
                dealerListContainer.setVisibility(View.INVISIBLE);
                dealerContainer.setVisibility(View.VISIBLE);
                populateDealers(dealAssignData.getDealerList());
                populateReasons(dealAssignData.getReasonList());

            }

            @Override
            protected void onError(@NotNull APIException e) {

                // On failure, both spinners are filled with empty lists, so the screen falls into
                // the same "no dealer" state as an empty response.
                swipeRefreshLayout.setRefreshing(false);
                populateDealers(new ArrayList<DealerListResponse>());
                populateReasons(new ArrayList<String>());

            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return DealerListFragment.this.getActivity();
            }

            @Override
            public void onComplete() {
                // Mirrors the showProgress call above, so hideProgress runs only when the loader
                // was actually shown.
                if (showLoader) {
                    hideProgress();
                }

            }

            @Override
            public String getScenario() {
                return Constants.TransactionSource.DEAL.getValue();
            }

            @NotNull
            @Override
            public Deferred<Response<DealAssignData>> getAPIAsync(DealerApi api) {
                // The request object only carries the deal id for this call.
                return api.getDealerList(request.getDealId());
            }
        });
    }

    private void setClickListeners(){

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before the views are bound; loadDealers and assignDealer both rely on dealId
            // being set here.
            dealId = bundle.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys());
            isReassign = bundle.getBoolean(Constants.IntentKey.IS_REASSIGN.getIntentKeys(), false);
        }

        okButton = ((Button) rootView.findViewById(R.id.ok));
        // Same view that onStart later casts to SwipeRefreshLayout.
        dealerContainer = rootView.findViewById(R.id.swipeDealerContainer);
        buttonContainer = rootView.findViewById(R.id.ok_cancel_container);
        cancelButton = rootView.findViewById(R.id.cancel);
        noNetworkText = rootView.findViewById(R.id.noNetworkAvailable);
        dealerListContainer  = rootView.findViewById(R.id.dealerListContainer);
        dealerNotCreatedText = rootView.findViewById(R.id.isDealerNotCreated);
        remarkInput = rootView.findViewById(R.id.et_remark);
        amountInput =  rootView.findViewById(R.id.et_amount);

        // Must run after the buttons are looked up above, or the listener calls would hit null
        // fields.
        setClickListeners();

    }

    /**
     * Function to process the dealer Assignment or reassign
     * @param dealId
     * @param selectedDealerId
     * @param selectedReason
     * @param amount
     * @param remark
     */
    public void assignDealer(int dealId, int selectedDealerId, String selectedReason,  String amount, String remark) {

        final AssignDealerRequest dealerRequest = new AssignDealerRequest();
        dealerRequest.setDealId(dealId);
        dealerRequest.setDealerId(selectedDealerId);
        // The selected reason text is sent as the reason id.
        dealerRequest.setReasonId(selectedReason);
        // Only a whole number that fits in an int is set as the amount.
        if(isValidAmount(amount))
            dealerRequest.setAmount(Integer.parseInt(amount));
        dealerRequest.setRemark(remark);
        showProgress();
        new UserModuleService<DealerApi, KtApiBooleanResponse>(DealerApi.class, getActivity()).execute(new ApiCallback<DealerApi, KtApiBooleanResponse>() {
            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse dealActionResponse) {

                // A true response value means the server accepted the change. A false value shows
                // the assign or reassign error message instead, and the listener is not notified.
                if (dealActionResponse.getResponseValue()) {
                    AppUtils.showMessageRes(getActivity(), isReassign ? R.string.msg_dealer_reassign_updated : R.string.msg_dealer_assign_updated , MessageType.SUCCESS);
                    supportsRefresh();
                    // The listener is read once into a local, so the null check and the call use
                    // the same reference.
                    DealActionListener listener = dealListener;
                    if (listener != null) {
                        listener.refreshDealDetail(dealId, false, true, false, false);
                    }
                } else {
                    AppUtils.showMessageRes(getActivity(), isReassign ? R.string.error_dealer_reassign_update_error : R.string.error_dealer_assign_update_error, MessageType.ERROR);
                }
            }

            @Override
            protected void onError(@NotNull APIException e) {
                // Errors without details show no message, and onComplete still hides the loader in
                // every case.
                if (e.hasError()) {
                    AppUtils.showMessageText(getActivity(), e.getError().getMessage(), MessageType.ERROR);
                }
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return DealerListFragment.this.getActivity();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealerApi api) {
                // The same request body goes to either endpoint; only isReassign decides which one
                // is called.
                return isReassign ? api.reassignDealer(dealerRequest) : api.assignDealer(dealerRequest);
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
        case R.id.ok:
            submitAssignment();
            break;
        case R.id.cancel:
            // Checking isAdded first guards getActivity, which would return null once the fragment
            // is detached.
            if (!isAdded())
                return;
            getActivity().onBackPressed();
            break;
        }

    }

    @Override
    public void onRefresh() {

        // The selections and both lists are reset, so the emptiness guard in loadDealers lets the
        // fetch through and stale choices cannot be submitted.
        selectedDealerId = -1;
        selectedReason = null;
        dealers.clear();
        reasons.clear();
        loadDealers(false);

    }

    @Override
    public void onStart() {

        super.onStart();
        // A new empty list is created on each start, so every start fetches the dealers again with
        // the loader shown.
        dealers = new ArrayList<>();
        swipeRefreshLayout = ((SwipeRefreshLayout) rootView.findViewById(R.id.swipeDealerContainer));
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.green, R.color.red, R.color.yellow);
        // Swipe gestures are routed to onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        if (dealers != null && dealers.size() > 0)
            return;
        dealers.clear();
        loadDealers(true);

    }

    @Override
    public int getTitleResId() {
        return R.string.title_dealers;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Stores the inflated root in the inherited rootView field, which initData and
         // populateReasons use for their view lookups.
         return rootView = FragmentAssignDealerBinding.inflate(getLayoutInflater()).getRoot();

    }

    /**
     * Shows or hides the no-network text from the connectivity broadcast's EXTRA_NO_CONNECTIVITY
     * flag, which defaults to false (connected) when absent. The fragment field must be assigned
     * before a broadcast arrives.
     */
    protected class ConnectionDetector extends BroadcastReceiver {

        DealerListFragment fragment;

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean noConnectivity = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

            if (noConnectivity) {
                fragment.noNetworkText.setVisibility(View.VISIBLE);

            } else {
                fragment.noNetworkText.setVisibility(View.GONE);
            }

        }
    }
}
