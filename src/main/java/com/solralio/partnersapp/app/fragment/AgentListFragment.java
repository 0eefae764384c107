/*
 * Lets the user pick one agent for a deal. The pick either assigns a first agent, reassigns, or in
 * multi-assign mode is just returned to the calling activity. Arguments read in initData fix the
 * deal, the current agent, the mode and the multi-assign switch. onStart builds a fresh list and
 * loads all assignable agents in one request without paging, and each response rebuilds the
 * adapter through updateList. The OK button checks the selection, then either finishes with a
 * result or sends the assign or reassign call chosen by resolveAssignMode; on success, while still
 * added, both calls go back and ask the deal listener to refresh the deal.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.AssignAgentListRequest;
import com.solralio.partnersapp.app.api.request.AssignAgentStatusRequest;
import com.solralio.partnersapp.app.api.response.AssignAgentResponse;
import com.solralio.partnersapp.app.util.AppUtils;

import app.adapter.AssignAgentAdapter;
import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import apierror.ApiCallback;
import app.constants.Constants;
import message.MessageType;
import app.remote.api.AssignAgentService;
import kotlinx.coroutines.Deferred;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class AgentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener {

    /**
     * Raw list filled by loadAssignableAgents; it is created in onStart, so it is null before the
     * first onStart.
     */
    private List agents;
    /**
     * Replaced on every updateList and null until the first load returns, which is why onClick
     * checks it before reading the selection.
     */
    private AssignAgentAdapter adapter;

    private TextView noNetworkText;
    private ListView listView;
    private Context context;
    private TextView emptyText;

    private SwipeRefreshLayout refreshLayout;
    private Button okButton;
    private Button cancelButton;

    /**
     * Deal whose agent is being set; it stays 0 when the argument is missing.
     */
    private int dealId;
    /**
     * Mode string from the arguments, mapped to AssignMode on submit; null or unknown values
     * become NA.
     */
    private String assignMode;
    /**
     * Agent already on the deal, or -1 when none was passed. It is given to each new adapter and
     * used to reject picking the same agent again.
     */
    private int assignAgentId;
    /**
     * When true, the choice is returned to the caller instead of being sent to the server.
     */
    private boolean multiAssign;

    @Override
    public int getTitleResId() {
        return R.string.title_agents;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assign_agent, container, false);
        return rootView;
    }

    private void updateList() {
        // A new adapter is built on each call instead of reusing the old one, so any selection
        // held by the previous adapter is dropped.
        adapter = new AssignAgentAdapter(MainApplication.getAppContext(), assignAgentId);
        adapter.replaceItems(agents);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);

        // The empty-state text also covers a failed load, since onError calls this method with the
        // list unchanged.
        if (agents.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * The progress indicator shown by submitSelection is hidden in onComplete. An error shows no
     * message because onError does nothing.
     */
    private void assignAgent(final AssignAgentStatusRequest request) {

        new UserModuleService<AssignAgentService, KtApiBooleanResponse>(AssignAgentService.class, getActivity())
                .execute(new ApiCallback<AssignAgentService, KtApiBooleanResponse>() {
                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(AssignAgentService service) {
                        return service.assignAgent(request.getDealId(), request.getAgentId());
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                        boolean isAssigned = response.getResponseValue();
                        FragmentActivity activity = AgentListFragment.this.getActivity();
                        // All UI work is skipped when the host activity is gone or finishing,
                        // since messages and navigation need a live activity.
                        if (activity != null && !activity.isFinishing()) {
                            if (isAssigned) {
                                AppUtils.showMessageText(activity, requireActivity().getString(R.string.AGENT_ASSIGN_UPDATED),
                                        MessageType.SUCCESS_TOAST_TYPE);


                                // Goes back before asking for the deal refresh, and only while
                                // still added, so a result that arrives after the user has left
                                // does not navigate.
                                if (isAdded()) {
                                    activity.onBackPressed();
                                    navigateToDealPage(dealId);
                                    ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_SUBMIT,
                                            AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.NONE,
                                            MainApplication.instance.getString(R.string.label_agent_assigned_from_list));
                                }
                            } else {
                                AppUtils.showMessageText(activity, requireActivity().getString(R.string.AGENT_ASSIGN_UPDATE_ERROR),
                                        MessageType.ERROR_TOAST_TYPE);
                            }
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {

                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return AgentListFragment.this.getActivity();
                    }
                });
    }

    /**
     * Same flow as assignAgent but with the reassign endpoint. It sends no analytics event, does
     * not check whether the activity is finishing, and shows a message on error while attached.
     */
    private void reassignAgent(final AssignAgentStatusRequest request) {

        new UserModuleService<AssignAgentService, KtApiBooleanResponse>(AssignAgentService.class, getActivity())
                .execute(new ApiCallback<AssignAgentService, KtApiBooleanResponse>() {
                    @NotNull
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(AssignAgentService service) {
                        return service.reassignAgent(request.getDealId(), request.getAgentId());
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse response) {
                        boolean isAssigned = response.getResponseValue();
                        if (isAssigned) {
                            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_REASSIGN_UPDATED),
                                    MessageType.SUCCESS_TOAST_TYPE);

                            if (isAdded()) {
                                getActivity().onBackPressed();
                                navigateToDealPage(dealId);
                            }
                        } else {
                            AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.AGENT_REASSIGN_UPDATE_ERROR),
                                    MessageType.ERROR_TOAST_TYPE);
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {
                        // context is null after onDetach, so this guards requireContext and
                        // requireActivity, which throw when the fragment is detached.
                        if (context != null) {
                            AppUtils.showMessageText((Activity) requireContext(), requireActivity().getString(R.string.AGENT_REASSIGN_NOT_UPDATED),
                                    MessageType.ERROR_TOAST_TYPE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return AgentListFragment.this.getActivity();
                    }
                });
    }

    /**
     * Returns early while agents already holds items, so a caller that wants fresh data must clear
     * the list first, as onRefresh does. The whole list comes back in one response.
     */
    private void loadAssignableAgents(final boolean isSingle) {
        if (agents.size() > 0) {
            return;
        }

        AssignAgentListRequest request = new AssignAgentListRequest();
        request.setDealId(dealId);

        // A blocking progress indicator is used only for the initial load (isSingle true); a swipe
        // refresh already shows its own spinner.
        if (isSingle) {
            showProgress();
        }
        new UserModuleService<AssignAgentService, KtBaseCollectionResponse<AssignAgentResponse>>(AssignAgentService.class, getActivity())
                .execute(new ApiCallback<AssignAgentService, KtBaseCollectionResponse<AssignAgentResponse>>() {
                    @Override
                    public void onComplete() {
                        if (isSingle) {
                            hideProgress();
                        }
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<KtBaseCollectionResponse<AssignAgentResponse>>> getAPIAsync(AssignAgentService service) {
                        return service.getAssignableAgents(request.getDealId());
                    }

                    @Override
                    protected void onSuccess(@NotNull KtBaseCollectionResponse<AssignAgentResponse> response) {
                        // Appends to the list, which was empty when this request was sent because
                        // of the early return above.
                        agents.addAll(response.getData());
                        updateList();
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {
                        refreshLayout.setRefreshing(false);
                        // Rebuilds with whatever the list holds, so a failed first load shows the
                        // empty-state text.
                        updateList();
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return AgentListFragment.this.getActivity();
                    }
                });

    }

    private void bindClickListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Progress is shown before the mode switch and hidden by the chosen call's onComplete. NA
     * makes no call, so that branch hides the progress itself.
     */
    private void submitSelection() {
        AssignAgentStatusRequest assignAgentStatusRequest = new AssignAgentStatusRequest();
        assignAgentStatusRequest.setDealId(dealId);
        assignAgentStatusRequest.setAgentId(adapter.getSelectedId());
        showProgress();
        switch (resolveAssignMode()) {
            case ASSIGN:
                assignAgent(assignAgentStatusRequest);
                break;
            case RE_ASSIGN:
                reassignAgent(assignAgentStatusRequest);
                break;
            case NA:
                hideProgress();
                break;
            default:
                break;
        }
    }

    private void navigateToDealPage(int dealId) {
        // dealListener is inherited and may be null, in which case no refresh is requested.
        if (dealListener == null) return;
        dealListener.refreshDealDetail(dealId, false, false, false, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // -1 marks no current agent, and it never matches an accepted pick because onClick
            // rejects selected ids below 0.
            assignAgentId = bundle.getInt(Constants.IntentKey.ASSIGN_AGENT_ID.getIntentKeys(), -1);
            dealId = bundle.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys());
            assignMode = bundle.getString(Constants.IntentKey.ASSIGN_MODE.getIntentKeys());
            multiAssign = bundle.getBoolean(Constants.IntentKey.MULTI_ASSIGN_TO_AGENT.getIntentKeys(), false);
        }

        okButton = (Button) rootView.findViewById(R.id.ok);
        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        noNetworkText = (TextView) rootView.findViewById(R.id.noNetworkAvailable);
        emptyText = (TextView) rootView.findViewById(R.id.isAgentNotCreated);
        bindClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ok:
                // Checks run in order: no agents, no adapter yet, nothing selected (negative id),
                // then the current agent picked again; only a new valid pick goes on. Example:
                // with assignAgentId 7, choosing agent 7 shows the already-assigned message, while
                // choosing 9 proceeds.
                if (agents.size() == 0) {
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.plz_create_agent),
                            MessageType.NO_DATA_TOAST_TYPE);
                } else if (adapter == null) {
                } else if (adapter.getSelectedId() < 0) {
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.plz_select_agent),
                            MessageType.NO_DATA_TOAST_TYPE);
                } else if (assignAgentId == adapter.getSelectedId()) {
                    AppUtils.showMessageText(getActivity(), requireActivity().getString(R.string.ALREADY_ASSIGNED),
                            MessageType.ERROR_TOAST_TYPE);
                } else {
                    // In multi-assign mode the pick goes back to the calling activity as a result
                    // extra and that activity finishes; no server call is made here.
                    if (multiAssign) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            Intent data = new Intent();
                            data.putExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), adapter.getSelectedId());
                            activity.setResult(Activity.RESULT_OK, data);
                            activity.finish();
                        }
                    } else {
                        submitSelection();
                    }
                }
                break;
            case R.id.cancel:
                // getActivity is used right after this, so the cancel path stops when the fragment
                // is not added.
                if (!isAdded()) return;
                ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_CANCEL,
                        AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_DETAIL, AnalyticsConstants.AnalyticsCategory.NONE,
                        MainApplication.instance.getString(R.string.label_agent_assign_cancel));
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the reassign error handler can tell the fragment has been detached.
        this.context = null;
    }

    @Override
    public void onRefresh() {
        // Clearing is required because loadAssignableAgents does nothing while the list holds
        // items.
        agents.clear();
        loadAssignableAgents(false);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Refresh stays enabled while the list has no rows. Otherwise the pull gesture is allowed
        // only when the first row sits flush at the top, so scrolling up inside the list is not
        // taken as a refresh.
        boolean enable = true;
        if (listView != null && listView.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        refreshLayout.setEnabled(enable);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // A new empty list is made on every start, so each return to this screen fetches the
        // agents again and shows the progress indicator.
        agents = new ArrayList<>();
        listView = (ListView) rootView.findViewById(R.id.assignAgentListView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeAgentContainer);
        refreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.green, R.color.red, R.color.yellow);
        refreshLayout.setOnRefreshListener(this);
        if (agents != null && agents.size() > 0)
            return;

        agents.clear();
        loadAssignableAgents(true);
        bindScrollListener();
    }

    private void bindScrollListener() {
        listView.setOnScrollListener(this);
    }

    /**
     * Resolved on each submit from the mode string read in initData.
     */
    public AssignMode resolveAssignMode() {
        return AssignMode.searchById(assignMode);
    }

    private enum AssignMode {
        ASSIGN("assign"),
        RE_ASSIGN("reAssign"),
        NA("NA");

        private String mAssign;

        AssignMode(String mAssign) {
            this.mAssign = mAssign;
        }

        /**
         * Matches case-insensitively against each constant's string, and blank or unmatched ids
         * give NA. For example, "REASSIGN" matches "reAssign" and yields RE_ASSIGN, while
         * "re-assign" yields NA.
         */
        public static AssignMode searchById(String id) {
            if (AppUtils.isBlank(id)) {
                return NA;
            }

            for (AssignMode assignMode : AssignMode.values()) {
                if (assignMode.getAssignMode().equalsIgnoreCase(id)) {
                    return assignMode;
                }
            }

            return NA;
        }

        public String getAssignMode() {
            return mAssign;
        }
    }

    /**
     * Shows the no-network text when a connectivity broadcast reports no connectivity and hides it
     * otherwise; a missing extra counts as connected.
     */
    protected class ConnectionDetector extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                noNetworkText.setVisibility(View.VISIBLE);
            } else {
                noNetworkText.setVisibility(View.GONE);
            }
        }
    }


}
