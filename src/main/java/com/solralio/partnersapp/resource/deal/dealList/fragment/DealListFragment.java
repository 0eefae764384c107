/*
 * Shows a paged list of deals for one deal status and lets the user refresh, filter, sync, and
 * pick several deals to accept or assign to an agent. initData reads the status from the arguments
 * and binds the views. setupRecycler then creates the adapter, which holds the items and the
 * selection. loadDeals fetches pages of 10 through DealApi and hands each page to the caller's
 * callback. The fragment keeps the paging state (offset, lastRefreshTime, selectMode, filter) and
 * a static in-flight flag on DealListRequest. Every refresh path resets that state through
 * refreshList or an identical copy of it. Screens opened for a result report back through
 * onActivityResult, which refreshes the list, applies a new filter, or opens bulk accept.
 */
package com.solralio.partnersapp.resource.deal.dealList.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.DealCounterRequest;
import com.solralio.partnersapp.app.api.response.DealCounterResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.DealCounterManager;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealList.activity.FilterScreenActivity;
import com.solralio.partnersapp.resource.deal.dealList.request.DealListRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.remote.api.DealApi;
import app.base.list.PagedListAdapter;
import apierror.ApiCallback;
import app.constants.Constants;
import app.constants.DealCache;
import filter.FilterParams;
import message.MessageType;
import kotlinx.coroutines.Deferred;
import adapter.DealListAdapter;

import in.solralio.api.kotlin.exception.APIException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public class DealListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Created in setupRecycler only when an activity is attached. setSelectMode,
     * updateSubmitLabel, the submit handler and the refresh methods all read its items and
     * selection.
     */
    private DealListAdapter adapter;
    /**
     * Registered with connectionDetector in onResume and unregistered in onPause, so the
     * no-network banner only reacts while the fragment is resumed.
     */
    protected final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();
    private TextView noNetworkView;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Start index of the next page to request. Refresh resets it to 0, and onPageLoaded adds 10
     * only after a non-empty page arrives, so after pages at 0 and 10 the next request asks from
     * 20. loadDeals also compares it against each response to drop pages that a refresh has made
     * stale.
     */
    private int offset = 0;

    /**
     * Defaults to AVAILABLE in initData, and the arguments can override it. It decides whether the
     * sync row shows, what submit does, who counts as assignable, whether refresh is throttled,
     * whether counters load, and the scenario name.
     */
    private Constants.DealStatus status;
    private LinearLayout syncParent;
    private ImageView syncImage;
    private Animation rotateAnimation;

    /**
     * createContentView replaces this initial object with null. Null means loadDeals sends no
     * filter fields. It is set again from the filter screen's result and cleared by
     * supportsRefresh.
     */
    private FilterParams filter = new FilterParams();

    /**
     * Kept so pages loaded while selecting also get the selection overlay, not only the items
     * present when select mode started.
     */
    private boolean selectMode;
    private TextView productCountView;
    /**
     * Agent chosen on the agent list screen. 0 means none was returned, and then bulk accept is
     * not opened.
     */
    private int selectedAgentId;
    private Button submitButton;

    /**
     * Time in milliseconds of the last page accepted by loadDeals. While it is 0, an auto-refresh
     * on the AVAILABLE list only stops the spinner.
     */
    private long lastRefreshTime = 0;





    /**
     * Needs swipeRefreshLayout and syncParent already bound, so it runs from setupRecycler after
     * bindViews. The sync row is visible only for the LOCKED status.
     */
    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        if (Constants.DealStatus.LOCKED.equals(status)) {
            syncParent.setVisibility(View.VISIBLE);
        } else {
            syncParent.setVisibility(View.GONE);
        }

        syncParent.setOnClickListener(view -> onSyncClick(view));
    }

    /**
     * The sync row's click sends the bulk sync request.
     */
    private void onSyncClick(@NonNull View v) {

        bulkAccept();
    }

    /**
     * Public wrapper so code outside the fragment can update the count on the submit button after
     * the selection changes.
     */
    public void refreshSubmitLabel() {
        updateSubmitLabel();
    }

    /**
     * With three selected deals the button reads the submit string followed by " (3)". With none
     * it shows the plain string.
     */
    private void updateSubmitLabel() {
        ArrayList<DealResponse> selectedItems = adapter.getSelectedDeals();
        if (selectedItems.size() > 0) {
            submitButton.setText(requireActivity().getString(R.string.submit) + " ("+selectedItems.size()+")");
        } else {
            submitButton.setText(requireActivity().getString(R.string.submit));
        }
    }

    /**
     * Starts the sync icon spinning, then calls syncDeals. On success it always shows the server's
     * message. The list is reset and reloaded only when the response value is true. onComplete
     * stops the animation again.
     */
    private void bulkAccept() {

        syncImage.startAnimation(rotateAnimation);

        new UserModuleService<DealApi, KtApiBooleanResponse>(DealApi.class, getActivity()).execute(new ApiCallback<DealApi, KtApiBooleanResponse>() {
            @Override
            protected void onSuccess(@NotNull KtApiBooleanResponse r) {
                AppUtils.showMessage(getActivity(), r.getMsg(), MessageType.RESPONSE_TYPE);
                boolean isSuccess = r.getResponseValue();
                if(isSuccess) {
                    // Posting to a Handler queues the reset on the current thread's looper, so it
                    // runs after this callback has returned instead of inside it.
                    new Handler().post(() -> refreshAfterAction());
                    showFeedbackIfEligible();
                }
            }

            // Same reset as refreshList: the spinner stops, offset returns to 0, the selection is
            // cleared, and the adapter is emptied but marked as having more. The next page request
            // therefore starts from the beginning. Counters reload for COMPLETE and FAIL.
            private void refreshAfterAction() {
                swipeRefreshLayout.setRefreshing(false);
                offset = 0;
                setSelectMode(false);
                adapter.setHasMore(true);
                adapter.clearItems();
                ProfileReporter.send(MainApplication.context, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST, AnalyticsConstants.AnalyticsCategory.NONE, "refresh " + status.getValue().toLowerCase() + " screen");
                loadDealCounter(status);
            }

            @Override
            protected void onError(@NotNull APIException e) {
                // A missing error object, or an error without a message, both fall back to the
                // unknown_error string, so a message is shown in every case.
                if (e.getError() == null) {
                    AppUtils.showMessage(getActivity(), getResources().getString(R.string.unknown_error), MessageType.ERROR_TYPE);
                } else {
                    String msg = e.getError().getMessage() == null ? getResources().getString(R.string.unknown_error) : e.getError().getMessage();
                    AppUtils.showMessage(getActivity(), msg, MessageType.ERROR_TYPE);
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
                syncImage.clearAnimation();
                syncImage.invalidate();
            }

            @Override
            protected Activity getHostActivity() {
                return DealListFragment.this.getActivity();
            }

            // Unlike loadDeals, this request reports no scenario name.
            @Override
            public String getScenario() {
                return null;
            }

            @NotNull
            @Override
            public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi dealApi) {
                return dealApi.syncDeals();
            }
        });
    }

    /**
     * Fetches deal counters through DealCounterManager, but only when isAssignable holds for the
     * current account type and status.
     */
    private void showFeedbackIfEligible() {
        if(isAssignable()) {
            DealCounterManager manager = new DealCounterManager();
            manager.fetchDealCounters();
        }
    }

    /**
     * The step of 10 matches the page size set on every request, keeping offset aligned with the
     * server's pages.
     */
    private void onPageLoaded(boolean isLoadMore){
        offset+=10;
        swipeRefreshLayout.setRefreshing(!isLoadMore);
    }
    /**
     * Dealer, SR manager and manager accounts qualify only on the AVAILABLE list, and agent
     * accounts only on IN_PROGRESS. A null or any other account type never qualifies.
     */
    private boolean isAssignable() {
        if (accountType == null) {
            return false;
        }
        switch (accountType) {
            case DEALER_TYPE:
            case SR_MANAGER_TYPE:
            case MANAGER_TYPE:
                return Constants.DealStatus.AVAILABLE.equals(status);
            case AGENT_TYPE:
                return Constants.DealStatus.IN_PROGRESS.equals(status);
        }
        return false;
    }

    /**
     * Passes only the first selected deal's id along with the multi-assign flag. onActivityResult
     * handles the agent chosen under request code 1982 by opening bulk accept for the whole
     * selection.
     */
    private void openAgentList(int dealId) {
        Intent intent = new Intent(getActivity(), ChildActivity.class);
        intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.AGENT_LIST_FRAGMENT.getChildFragmentType());
        intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), dealId);
        intent.putExtra(Constants.IntentKey.MULTI_ASSIGN_TO_AGENT.getIntentKeys(), true);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, 1982);
        }
    }

    /**
     * Reads from rootView, so it needs the layout already inflated by createContentView. It must
     * run before setupRecycler, whose setupListeners uses syncParent.
     */
    private void bindViews() {
        syncParent = rootView.findViewById(R.id.sync_parent);
        syncImage = rootView.findViewById(R.id.sync_image);
        noNetworkView = rootView.findViewById(R.id.noNetworkAvailable);

        submitButton = rootView.findViewById(R.id.multiSelectSubmitButton);
        submitButton.setOnClickListener(v -> onSubmitClick(v));

        Button cancelButton = rootView.findViewById(R.id.multiSelectCancelButton);
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        productCountView = rootView.findViewById(R.id.tvProductCount);
    }

    /**
     * Returns silently when there is no adapter, nothing is selected, or the fragment is no longer
     * added, so no empty bulk screen is opened. The agent id and multi-assign flag are added only
     * on the assign path. The selected deals are passed as a parcelable list.
     */
    private void openBulkAccept(boolean isAssignToAgent, int assignedAgentId) {
        if(adapter == null) {
            return;
        }
        ArrayList<DealResponse> selectedItems = adapter.getSelectedDeals();
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        Intent intent = new Intent(getActivity(), ChildActivity.class);
        if (isAssignToAgent) {
            intent.putExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), assignedAgentId);
            intent.putExtra(Constants.IntentKey.MULTI_ASSIGN_TO_AGENT.getIntentKeys(), true);
        }
        intent.putParcelableArrayListExtra(Constants.IntentKey.DEAL_LIST.getIntentKeys(), selectedItems);
        intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(), Constants.ChildFragmentType.DEAL_BULK_ACCEPT.getChildFragmentType());
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, 1909);
        }

    }

    /**
     * Builds the list view, the spinner colours and the rotate animation used by the sync icon.
     * The adapter is created only while an activity is attached.
     */
    private void setupRecycler() {
        RecyclerView mRecyclerView = rootView.findViewById(R.id.dealListView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);


        swipeRefreshLayout = rootView.findViewById(R.id.swipeDealContainer);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);

        // Page size 10 matches the step used by onPageLoaded.
        DealListRequest request = new DealListRequest();
        request.setStatus(status);
        request.setPageSize(10);

        FragmentActivity activity = getActivity();
        if (activity != null) {

            // The adapter receives this fragment, status and account type, and the early return
            // keeps the listeners and open event from being set up twice.
            adapter = new DealListAdapter(activity, status, accountType, DealListFragment.this);
            mRecyclerView.setAdapter(adapter);
            setupListeners();
            ProfileReporter.send(MainApplication.context, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST, AnalyticsConstants.AnalyticsCategory.NONE, "open " + status.getValue().toLowerCase() + " screen");
            return;
        }


        if (activity != null) {
            adapter = new DealListAdapter(activity, status, accountType, DealListFragment.this);
        }

        mRecyclerView.setAdapter(adapter);
        setupListeners();
        ProfileReporter.send(MainApplication.context, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST, AnalyticsConstants.AnalyticsCategory.NONE, "open " + status.getValue().toLowerCase() + " screen");



    }

    /**
     * On AVAILABLE the selection goes straight to bulk accept without an agent, since the false
     * flag keeps selectedAgentId out of the intent. For any other status an agent is chosen first.
     */
    private void onSubmitClick(View view) {
        if (status == Constants.DealStatus.AVAILABLE) {
            openBulkAccept(false, selectedAgentId);
        } else {
            ProfileReporter.send(MainApplication.context, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST, AnalyticsConstants.AnalyticsCategory.NONE, "assign agent to multiple submit clicked");
            if (!adapter.getSelectedDeals().isEmpty()) {
                openAgentList(adapter.getSelectedDeals().get(0).getId());
            }
        }
    }

    /**
     * setSelectMode already hides the container when items exist. Hiding it here as well covers an
     * empty list, where setSelectMode returns early.
     */
    private void onCancelClick(View view) {
        setSelectMode(false);
        rootView.findViewById(R.id.multiSelectContainer).setVisibility(View.GONE);
    }

    /**
     * Identical reset to refreshList. onRefresh posts this one on the throttled auto-refresh path.
     */
    private void refreshListAsync(){
        swipeRefreshLayout.setRefreshing(false);
        offset = 0;
        setSelectMode(false);
        adapter.setHasMore(true);
        adapter.clearItems();
        ProfileReporter.send(MainApplication.context, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST, AnalyticsConstants.AnalyticsCategory.NONE, "refresh " + status.getValue().toLowerCase() + " screen");
        loadDealCounter(status);
    }

    /**
     * Stops the spinner, rewinds paging and selection, and empties the adapter while keeping it
     * open for more pages. It also logs the refresh and reloads counters for COMPLETE and FAIL.
     */
    private void refreshList() {
        swipeRefreshLayout.setRefreshing(false);
        offset = 0;
        setSelectMode(false);
        adapter.setHasMore(true);
        adapter.clearItems();
        ProfileReporter.send(MainApplication.context, AnalyticsConstants.EventType.EVENT_CLICKED, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST, AnalyticsConstants.AnalyticsCategory.NONE, "refresh " + status.getValue().toLowerCase() + " screen");
        loadDealCounter(status);
    }

    /**
     * Clears the date range on the current filter before passing it, so the filter screen always
     * opens with empty dates while the other fields stay. The status value goes along, and the
     * result comes back under REQUEST_FILTER.
     */
    private void openFilter(){

        ComponentActivity activity = getActivity();
        if(activity == null){
            return;
        }

        Intent intent = new Intent(activity, FilterScreenActivity.class);

        if(filter != null) {
            filter.setDateFrom(null);
            filter.setDateTo(null);
            intent.putExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys(), filter);
        }
        intent.putExtra(Constants.IntentKey.DEAL_STATUS.getIntentKeys(), status.getValue());
        activity.startActivityForResult(intent, Constants.RequestCode.REQUEST_FILTER.getRequestCode());
    }

    /**
     * Drops any filter and then runs the normal refresh path, so the reload returns every deal for
     * the status.
     */
    @Override
    public boolean supportsRefresh(){
        filter = null;
        onRefresh();
        return true;
    }

    /**
     * Status defaults to AVAILABLE and is replaced by the arguments' status string through
     * searchById. DealCache gets the final value. A missing DEAL_ID yields 0 from getInt, which is
     * not above 0, so no deal detail refresh is requested.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        status = Constants.DealStatus.AVAILABLE;
        DealCache.setStatus(status);
        int dealId = -1;
        Bundle args = getArguments();
        if (args != null) {
            String statusValue = args.getString(Constants.IntentKey.STATUS.getIntentKeys());
            dealId = args.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys());
            status = Constants.DealStatus.searchById(statusValue);
            DealCache.setStatus(status);
        }
        bindViews();


        if(dealId > 0 && dealListener != null){
            dealListener.refreshDealDetail(dealId, true, false, false, false);
        }

        setupRecycler();

        showFeedbackIfEligible();
        loadDealCounter(status);

        if(status == Constants.DealStatus.AVAILABLE){
            ProfileReporter.sendWithDeviceInfo(MainApplication.context, AnalyticsConstants.EventType.EVENT_AVAILABLE, AnalyticsConstants.AnalyticsScreen.SCREEN_DEAL_LIST, null, getString(R.string.label_available_deal_clicked), true);
        }

    }

    /**
     * Resets the static in-flight flag so that a flag left set by an earlier instance cannot block
     * this one's first loadDeals.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DealListRequest.singleRequest = false;
        filter = null;
        rootView = inflater.inflate(R.layout.fragment_deals, container, false);
        return  rootView;
    }

    /**
     * Works only for COMPLETE and FAIL. The parameter shadows the field. It shows the count of the
     * first entry whose status matches case-insensitively: for COMPLETE and an entry with status
     * "complete" and count 5, completed_count is formatted with 5. Errors are ignored, so the view
     * keeps its previous state.
     */
    public void loadDealCounter(Constants.DealStatus status) {
        if(status == Constants.DealStatus.COMPLETE || status == Constants.DealStatus.FAIL) {
            DealCounterRequest request = new DealCounterRequest();
            request.setStatus(status.getValue());
            new UserModuleService<DealApi, KtBaseCollectionResponse<DealCounterResponse>>(DealApi.class, MainApplication.context).execute(
                    new ApiCallback<DealApi, KtBaseCollectionResponse<DealCounterResponse>>() {

                        @Override
                        protected void onSuccess(@NotNull KtBaseCollectionResponse<DealCounterResponse> r) {
                            for (DealCounterResponse status1 : r.getData()) {
                                if(status.getValue().equalsIgnoreCase(status1.getStatus())) {
                                    productCountView.setVisibility(View.VISIBLE);
                                    productCountView.setText(requireActivity().getString(status == Constants.DealStatus.COMPLETE ? R.string.completed_count : R.string.failed_count, status1.getCount()));
                                    break;
                                }
                            }
                        }

                        @Override
                        protected void onError(@NotNull APIException e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        protected Activity getHostActivity() {
                            return DealListFragment.this.getActivity();
                        }

                        @NotNull
                        @Override
                        public Deferred<Response<KtBaseCollectionResponse<DealCounterResponse>>> getAPIAsync(DealApi dealApi) {
                            return dealApi.getDealCounters(request);
                        }
                    });
        }
    }

    /**
     * Three results are handled. An OK filter result replaces the filter and refreshes. Bulk
     * accept returning result code 123 refreshes. An OK agent pick opens bulk accept for that
     * agent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constants.RequestCode.REQUEST_FILTER.getRequestCode() && resultCode == Activity.RESULT_OK){
            if(data != null) {
                // Replaces the filter with whatever the screen returned, possibly null, which then
                // means no filter.
                filter = (FilterParams)data.getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
                onRefresh();
            }
        }

        if (requestCode == 1909 && resultCode == 123) {
            onRefresh();
        }
        if (requestCode == 1982 && resultCode == Activity.RESULT_OK) {
            // A missing AGENT_ID extra gives 0, and the check below then skips bulk accept.
            selectedAgentId = data.getIntExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), 0);
            if (selectedAgentId != 0)
                openBulkAccept(true, selectedAgentId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        // Stored before updateNotificationBadge and refreshMenuItems run, since both work on the
        // current menu.
        optionsMenu = menu;
        updateNotificationBadge();
        refreshMenuItems();
    }

    @Override
    public int getTitleResId() {
        return R.string.title_deals;
    }

    @Override
    public void onDetach() {
        // Stops a spinner that may still be showing when the fragment leaves its activity.
        super.onDetach();

        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the filter action is handled here. Every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_filter:
                openFilter();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which this
     * catch absorbs.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            Activity activity = getActivity();
            if (activity != null)
                activity.unregisterReceiver(connectionDetector);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Without auto-refresh, or on any status other than AVAILABLE, the list always reloads. On
     * AVAILABLE with auto-refresh it reloads only after a page has loaded, an interval is set, and
     * more than that interval has passed. With lastRefreshTime T, a 30 second interval and now
     * T+45000, 45000 > 30000 reloads. At T+20000 the spinner just stops.
     */
    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        AppSettings appSettings = AppSettings.Companion.getInstance(getActivity());
        if (!appSettings.isAutoRefreshEnabled() || !Constants.DealStatus.AVAILABLE.equals(status)) {
            handler.post(() -> refreshList());
            showFeedbackIfEligible();
        } else {
            if (lastRefreshTime != 0 && appSettings.getRefreshIntervalSeconds() != null) {
                long currentTime = System.currentTimeMillis();
                // The elapsed time is in milliseconds, so the interval in seconds is converted
                // to milliseconds before the two are compared.
                if (currentTime - lastRefreshTime > appSettings.getRefreshIntervalSeconds() * 1000L) {
                    handler.post(() -> refreshListAsync());
                    showFeedbackIfEligible();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Paired with onPause, so the connectivity receiver is only live while the fragment is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            Activity activity = getActivity();
            if(activity != null)
                activity.registerReceiver(connectionDetector, connectivityFilter);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.invalidate();
    }

    /**
     * Shows the no-network banner when the broadcast reports no connectivity. A broadcast without
     * that extra counts as connected and hides the banner.
     */
    protected class ConnectionDetector extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {

            if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                noNetworkView.setVisibility(View.VISIBLE);
            }
            else {
                noNetworkView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the overlay flag on every non-null item. Leaving select mode also clears each item's
     * selected state. On an empty list it returns before touching the container. Otherwise the
     * container follows the mode and all rows are redrawn.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        final List<DealResponse> items = adapter.getItems();
        if(items == null || items.isEmpty()){
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final DealResponse dr = items.get(i);
            if(dr != null) {
                dr.setEnableSelectOverlay(this.selectMode);
                if (!selectMode) // when selection closed.
                    dr.setSelected(this.selectMode);
            }
        }
        if(rootView.findViewById(R.id.multiSelectContainer) != null)
            rootView.findViewById(R.id.multiSelectContainer).setVisibility(selectMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }


    public FilterParams getFilter() {
        return filter;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * The static singleRequest flag drops any call made while a request is in flight. onComplete
     * clears the flag. Each request asks for 10 deals from the current offset and copies every
     * filter field when a filter is set.
     */
    public void loadDeals(final boolean isLoadMore, final PagedListAdapter.PageCallback<DealResponse> callback){
        if(DealListRequest.singleRequest){
            return;
        }
        DealListRequest.singleRequest = true;
                final DealListRequest request = new DealListRequest();
                request.setStatus(status);
                request.setOffset(offset);
                request.setPageSize(10);

                if(filter != null){
                    request.setCity(filter.getCity());
                    request.setDealerName(filter.getDealerName());
                    request.agentAssigned(filter.getAgentAssigned());
                    request.setCategory(filter.getCategory());
                    request.setBrand(filter.getBrand());
                    try {
                        // Parses day-month-year text into epoch milliseconds at midnight local
                        // time. A null or unparsable date throws, the exception is caught, and
                        // that bound is left unset.
                        request.setDateFrom(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(filter.getDateFrom()).getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        request.setDateTo(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(filter.getDateTo()).getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    request.setServiceNo(filter.getServiceNo());
                    request.setDateOrderBy(filter.getDateOrderBy());
                    request.setMobileNo(filter.getMobileNo());
                    request.setIMEINo(filter.getIMEINo());
                    request.setSlotId(filter.getSlotId());
                    request.setPinCode(filter.getPinCode());
                }

                new UserModuleService<DealApi, KtBaseCollectionResponse<DealResponse>>(DealApi.class, getContext()).execute(new ApiCallback<DealApi, KtBaseCollectionResponse<DealResponse>>() {

                    @NotNull
                    @Override
                    public Deferred<Response<KtBaseCollectionResponse<DealResponse>>> getAPIAsync(DealApi dealApi) {
                        return dealApi.getDealsList(request.getStatus(), request.getOffset(), request.getPageSize(), request.getCity(),
                                request.getServiceNo(), request.getDealerName(), request.getBrand(), request.getCategory(), request.getDateFrom(),
                                request.getDateTo(), request.getDateOrderBy(), request.getMobile(), request.getSlotId(), request.getIMEINo(),
                                request.getAgentAssigned(), request.getPinCode());
                    }

                    @Override
                    protected void onSuccess(@NotNull KtBaseCollectionResponse<DealResponse> r1) {
                        // A page asked for before a refresh reset the offset no longer belongs to the list;
                        // the progress row is bound again so that the page the guard dropped is asked for.
                        if (request.getOffset() != offset) {
                            callback.onPageLoaded(null, true);
                            return;
                        }
                        // Recorded only for pages that still match the offset, so onRefresh
                        // measures its interval from the last accepted load.
                        lastRefreshTime = System.currentTimeMillis();

                        List<DealResponse> data = r1.getData();
                        int size = data.size();
                        // An empty page shows "no data" when it is the first page and "no more
                        // data" after that, then tells the callback there is nothing more.
                        if (size == 0) {
                            if (request.getOffset() == 0) {
                                AppUtils.showMessage(getActivity(), requireActivity().getString(R.string.no_data_available), MessageType.NO_ITEM_TYPE);
                            } else {
                                AppUtils.showMessage(getActivity(), requireActivity().getString(R.string.no_more_data_available), MessageType.NO_ITEM_TYPE);
                            }
                            callback.onPageLoaded(null, false);
                        } else {
                            // Offset advances before the callback, so a load triggered from the
                            // callback asks for the following page.
                            onPageLoaded(isLoadMore);
                            if (selectMode) {
                                final int size1 = data.size();
                                for (int i = 0; i < size1; i++) {
                                    final DealResponse dr = data.get(i);
                                    if (dr != null)
                                        dr.setEnableSelectOverlay(selectMode);
                                }
                            }
                            // The server's hasMoreData flag decides whether the adapter keeps
                            // asking for further pages.
                            callback.onPageLoaded(data, r1.hasMoreData());
                        }
                    }

                    @Override
                    protected void onError(@NotNull APIException e) {
                        // Any API error ends paging for now, with no items and no further pages
                        // reported.
                        callback.onPageLoaded(null, false);
                    }

                    @Override
                    public void onComplete() {
                        DealListRequest.singleRequest = false;
                    }

                    @Override
                    protected Activity getHostActivity() {
                        return DealListFragment.this.getActivity();
                    }

                    @NonNull
                    @Override
                    public String getScenario() {
                        // AVAILABLE and OPEN lists share one scenario name, and all other statuses
                        // use the other.
                        if (Constants.DealStatus.AVAILABLE.equals(status) || Constants.DealStatus.OPEN.equals(status)) {
                            return "_deal_list_available";
                        }
                        return "_deal_list";
                    }

                    @Override
                    protected void onBalanceLow() {
                        // balanceLowView comes from the base fragment and is only ever made
                        // visible here.
                        balanceLowView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
