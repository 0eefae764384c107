package com.solralio.partnersapp.resource.deal.dealList.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.AssignDealerRequest;
import com.solralio.partnersapp.app.api.response.DealAssignData;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.partner.fragment.PartnersDealsFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apierror.ApiCallback;
import app.constants.Constants;
import app.remote.api.AssignAgentService;
import app.remote.api.DealApi;
import app.remote.api.DealerApi;
import in.solralio.api.kotlin.exception.APIException;
import kotlinx.coroutines.Deferred;
import message.MessageType;
import retrofit2.Response;

/**
 * The deals selected on a deal list, done together (ChildActivity's DEAL_BULK_ACCEPT, started for
 * result 1909): with DEAL_LIST alone the dealer accepts the available deals; with AGENT_ID and
 * MULTI_ASSIGN_TO_AGENT the deals go to that agent; with DEALER_ID a manager gives a partner its
 * open deals, each at its quoted price, for the reason chosen. The deals go out one after another;
 * the ones the server refuses stay listed with its answer. Once a deal is done the opener is
 * answered 123 (it reloads its list); once all are, the screen closes, and for a partner its deal
 * screen with it.
 */
public class DealBulkAcceptFragment extends BaseFragment implements View.OnClickListener {

    /** The result the openers reload their list on. */
    public static final int RESULT_BULK_DONE = 123;

    /**
     * Starts empty, so a missing DEAL_LIST leaves nothing to submit instead of a null list.
     */
    private ArrayList<DealResponse> deals = new ArrayList<>();
    private int agentId;
    private boolean assignToAgent;
    private int dealerId;
    private String selectedReason;

    /** The deals of the submit under way, and the server's answer for each one it refused. */
    private final ArrayList<DealResponse> submitted = new ArrayList<>();
    /**
     * Keyed by deal id, so a deal listed twice shares a single answer.
     */
    private final Map<Integer, String> failures = new HashMap<>();

    private LinearLayout dealContainer;
    private Button submitButton;

    @Override
    public int getTitleResId() {
        return R.string.title_bulk_accept;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_deal_bulk_accept, container, false);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Copied into a new list, so replacing deals later leaves the arguments' list as it
            // was.
            ArrayList<DealResponse> selected = args.getParcelableArrayList(Constants.IntentKey.DEAL_LIST.getIntentKeys());
            if (selected != null) {
                deals = new ArrayList<>(selected);
            }
            // 0 when the id is missing. Every check below treats 0 as not given.
            agentId = args.getInt(Constants.IntentKey.AGENT_ID.getIntentKeys(), 0);
            assignToAgent = args.getBoolean(Constants.IntentKey.MULTI_ASSIGN_TO_AGENT.getIntentKeys(), false);
            dealerId = args.getInt(Constants.IntentKey.DEALER_ID.getIntentKeys(), 0);
        }
        dealContainer = rootView.findViewById(R.id.dealContainer);
        submitButton = rootView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        showDeals();
        // A dealer is given a deal for one of the server's reasons.
        if (dealerId > 0 && !deals.isEmpty()) {
            loadReasons();
        }
    }

    /** One row per deal left: title, service number, price, and the server's answer if it refused it. */
    private void showDeals() {
        // Cleared first, since this runs again after a submit to show only the refused deals.
        dealContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DealResponse deal : deals) {
            View row = inflater.inflate(R.layout.list_item_bulk_deal, dealContainer, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(deal.getTitle());
            ((TextView) row.findViewById(R.id.tv_service_no)).setText(deal.getServiceNo());
            ((TextView) row.findViewById(R.id.tv_price)).setText(deal.getFormattedPrice(deal.getQuotedPrice()));
            TextView result = row.findViewById(R.id.tv_result);
            // null for a deal with no refusal recorded, which hides the result line.
            String failure = failures.get(deal.getId());
            result.setText(failure);
            result.setVisibility(failure != null ? View.VISIBLE : View.GONE);
            dealContainer.addView(row);
        }
        // The count of deals left, e.g. 3 deals give "Submit (3)".
        submitButton.setText(getString(R.string.submit) + " (" + deals.size() + ")");
    }

    /** The reasons to give a deal to a dealer, as the server lists them for the first deal. */
    private void loadReasons() {
        // Reasons come from the first deal only and are used for every deal in the batch.
        final int dealId = deals.get(0).getId();
        showProgress();
        new UserModuleService<DealerApi, DealAssignData>(DealerApi.class, getActivity()).execute(new ApiCallback<DealerApi, DealAssignData>() {
            @NotNull
            @Override
            public Deferred<Response<DealAssignData>> getAPIAsync(DealerApi api) {
                return api.getDealerList(dealId);
            }

            @Override
            public String getScenario() {
                return Constants.TransactionSource.DEAL.getValue();
            }

            @Override
            protected Activity getHostActivity() {
                return DealBulkAcceptFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull DealAssignData data) {
                // The answer may arrive after the fragment is detached. requireContext in
                // showReasons would throw then.
                if (isAdded()) {
                    showReasons(data.getReasonList());
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    private void showReasons(List<String> reasons) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, reasons);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner reasonSpinner = rootView.findViewById(R.id.spinner_assign_reason);
        reasonSpinner.setAdapter(adapter);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shown text itself is what goes out as the reason id.
                selectedReason = adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Stays hidden until reasons arrive. Without a reason, the dealer path stops at the check
        // in onClick.
        rootView.findViewById(R.id.reasonContainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Nothing to send once every deal is done.
        if (v.getId() != R.id.btn_submit || deals.isEmpty()) {
            return;
        }
        if (dealerId > 0 && TextUtils.isEmpty(selectedReason)) {
            AppUtils.showMessageRes(getActivity(), R.string.csh_mkp_please_select_reason, MessageType.ERROR);
            return;
        }
        // Disabled until onSubmitted, so a second tap cannot start another run over the same
        // lists.
        submitButton.setEnabled(false);
        // A snapshot of the deals: the calls look deals up by index here, while deals is replaced
        // only at the end.
        submitted.clear();
        submitted.addAll(deals);
        // Old answers are dropped, so a deal refused last time counts as done unless it is refused
        // again.
        failures.clear();
        showProgress();
        submit(0);
    }

    /** Sends the deal at index of the submit, then the next one once the server has answered. */
    private void submit(final int index) {
        // Stops the chain if the fragment is detached mid-run. The remaining deals are not sent,
        // and onSubmitted is not reached.
        if (!isAdded()) {
            return;
        }
        if (index >= submitted.size()) {
            onSubmitted();
            return;
        }
        final DealResponse deal = submitted.get(index);
        // The dealer path wins: when DEALER_ID is set, AGENT_ID is not used.
        if (dealerId > 0) {
            final AssignDealerRequest request = new AssignDealerRequest();
            request.setDealId(deal.getId());
            request.setDealerId(dealerId);
            // Cast to int, so a fractional price such as 499.75 goes out as 499.
            request.setAmount((int) deal.getQuotedPrice());
            request.setReasonId(selectedReason);
            new UserModuleService<DealerApi, KtApiBooleanResponse>(DealerApi.class, getActivity()).execute(new DealCall<DealerApi>(index) {
                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealerApi api) {
                    return api.assignDealer(request);
                }
            });
        } else if (assignToAgent && agentId > 0) {
            // Only when both the flag and an agent id are given. A flag without an id falls
            // through to plain accept.
            new UserModuleService<AssignAgentService, KtApiBooleanResponse>(AssignAgentService.class, getActivity()).execute(new DealCall<AssignAgentService>(index) {
                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(AssignAgentService api) {
                    return api.assignAgent(deal.getId(), agentId);
                }
            });
        } else {
            new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, getActivity()).execute(new DealCall<DealApi>(index) {
                @NotNull
                @Override
                public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi api) {
                    return api.assignDeal(deal.getId());
                }
            });
        }
    }

    /**
     * Every deal has its answer: the done ones leave the list. With none refused the screen
     * closes; otherwise the refused ones stay, each with the server's answer, to be sent again.
     */
    private void onSubmitted() {
        // Reached once, after the last deal has its answer, so the button comes back only then.
        hideProgress();
        submitButton.setEnabled(true);
        Activity activity = getActivity();
        // Kept in submit order: a deal stays only if it has a refusal recorded.
        ArrayList<DealResponse> left = new ArrayList<>();
        for (DealResponse deal : submitted) {
            if (failures.containsKey(deal.getId())) {
                left.add(deal);
            }
        }
        // 123 as soon as any deal went through, even if others were refused, so the opener
        // reloads.
        if (left.size() < submitted.size()) {
            activity.setResult(RESULT_BULK_DONE);
        }
        deals = left;
        if (left.isEmpty()) {
            AppUtils.showMessageRes(activity, dealerId > 0 ? R.string.msg_dealer_assign_updated
                    : assignToAgent ? R.string.AGENT_ASSIGN_UPDATED : R.string.DEAL_ACCEPT_SUCCESS, MessageType.SUCCESS);
            // For a partner, its deal screen closes too, when a listener is registered.
            if (dealerId > 0 && PartnersDealsFragment.currentListener != null) {
                PartnersDealsFragment.currentListener.onClose();
            }
            activity.finish();
            return;
        }
        showDeals();
        // With 2 of 5 refused, the message is filled with 2 and 5.
        AppUtils.showMessageText(activity, getString(R.string.bulk_deals_not_done, left.size(), submitted.size()), MessageType.ERROR);
    }

    /** The call for the deal at index of the submit: its answer is noted, then the next deal goes. */
    private abstract class DealCall<A> extends ApiCallback<A, KtApiBooleanResponse> {

        private final int index;

        DealCall(int index) {
            this.index = index;
        }

        @Override
        protected Activity getHostActivity() {
            return DealBulkAcceptFragment.this.getActivity();
        }

        @Override
        protected void onSuccess(@NotNull KtApiBooleanResponse response) {
            if (!response.getResponseValue()) {
                // The server's msg is preferred over message. With neither, a stock error is
                // recorded.
                String message = response.getMsg() != null ? response.getMsg() : response.getMessage();
                // A false answer is a refusal. A true one records nothing, so the deal counts as
                // done.
                failures.put(submitted.get(index).getId(), message != null ? message : MainApplication.instance.getString(R.string.ERROR_UPDATING_STATUS));
            }
            // The next deal goes only after this answer, so calls never overlap and run in list
            // order.
            submit(index + 1);
        }

        @Override
        protected void onApiError(@NotNull APIException e) {
            String message = e.getError() != null ? e.getError().getMessage() : null;
            // A failed call counts as a refusal too, so one error does not stop the rest of the
            // batch.
            failures.put(submitted.get(index).getId(), !AppUtils.isBlank(message) ? message : MainApplication.instance.getString(R.string.unknown_error));
            submit(index + 1);
        }
    }
}
