/*
 * Shows performance entries in a RecyclerView that is filled ten items at a time from
 * PerformanceApi, with pull-to-refresh, an empty-list message and a no-network banner. loadData
 * reads the shared pageOffset and passes it to loadPage, which runs a PerformanceCollectionRequest
 * through UserModuleService. On success pageOffset moves forward, and the items and a has-more
 * flag go to the adapter's page callback. onRefresh sets pageOffset back to zero and empties the
 * adapter, and a static flag on PerformanceCollectionRequest lets only one page request run at a
 * time. The connectivity receiver is registered in onResume and removed in onPause.
 */
package com.solralio.partnersapp.resource.performance.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.callback.ApiCallback;
import kotlinx.coroutines.Deferred;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import app.base.list.PagedListAdapter;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import app.performance.PerformanceListAdapter;
import app.remote.api.PerformanceApi;
import com.solralio.partnersapp.resource.performance.api.request.PerformanceCollectionRequest;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceCollectionResponse;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceResponse;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class PerformanceListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TextView noNetworkView,emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PerformanceListAdapter adapter;
    /**
     * Offset of the next page to fetch: 0 for a fresh view or after a refresh, then 10, 20, 30 as
     * each non-empty page arrives.
     */
    private int pageOffset;

    protected final IntentFilter connectivityFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Receiver that toggles the no-network banner; it is only registered between onResume and
     * onPause.
     */
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();

    protected class ConnectionDetector extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as connected, so the banner shows only when the
            // broadcast says connectivity is gone; it writes to noNetworkView, which initData must
            // have assigned first.
            boolean noConnectivity = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    private void advancePage(KtBaseCollectionResponse<PerformanceResponse> response, boolean refresh) {
        // Steps by the fixed page size of 10, not by the number of items returned, so it stays in
        // line with setPageSize in loadPage.
        pageOffset += 10;
        // Sets the spinner to the opposite of refresh; the onComplete handler in loadData turns it
        // off again.
        swipeRefreshLayout.setRefreshing(!refresh);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Looks views up in rootView, so createContentView must already have inflated the layout.
        noNetworkView = (TextView) this.rootView.findViewById(R.id.noNetworkAvailable);
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.performanceListView);
        emptyView = (TextView) this.rootView.findViewById(R.id.noListAvailable);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.transaction_list_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);

        FragmentActivity activeActivity = getActivity();
        // Without an activity, no adapter is created and the list gets neither an adapter nor a
        // layout manager, leaving adapter null.
        if (activeActivity != null) {
            adapter = new PerformanceListAdapter(activeActivity, this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activeActivity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        setupRefresh();
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // Every new view starts from the first page.
        pageOffset = 0;

        this.rootView =
                inflater.inflate(R.layout.fragment_performance_list, container, false);
        // The flag is static and shared by every instance, so clearing it here keeps a request
        // flagged by an earlier view from blocking the first load of this one.
        PerformanceCollectionRequest.request = false;
        ProfileReporter.send(MainApplication.appContext, AnalyticsConstants.EventType.EVENT_OPEN,
                AnalyticsConstants.AnalyticsScreen.SCREEN_PERFORMANCE,
                AnalyticsConstants.AnalyticsCategory.NONE, MainApplication.appContext.getString(R.string.label_performance_list_open));

        return this.rootView;
    }

    /**
     * Requests one page of ten performance entries starting at the given offset and forwards the
     * whole collection response or the error to callback, which may be null.
     */
    public void loadPage(int page, final ApiCallback<PerformanceResponse> callback) {
        // While a request is in flight, further calls return at once and their callback is never
        // invoked.
        if (PerformanceCollectionRequest.request) return;
        PerformanceCollectionRequest.request = true;

        final PerformanceCollectionRequest request = new PerformanceCollectionRequest();
        request.setOffset(page);
        request.setPageSize(10);

        new UserModuleService<PerformanceApi, PerformanceCollectionResponse>(PerformanceApi.class, getActivity()).execute(new apierror.ApiCallback<PerformanceApi, PerformanceCollectionResponse>() {
            @Override
            protected void onBegin() {
            }

            @Override
            protected void onError(@NotNull APIException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public String getScenario() {
                return null;
            }

            @NotNull
            @Override
            public Deferred<Response<PerformanceCollectionResponse>> getAPIAsync(PerformanceApi performanceApi) {
                return performanceApi.listPerformance(request.getOffset(), request.getPageSize());
            }

            @Override
            protected void onSuccess(@NotNull PerformanceCollectionResponse responseData) {
                if (callback != null) {
                    callback.onSuccess(responseData);
                }
            }

            @Override
            public void onComplete() {
                // Clearing the flag here is what lets the next loadPage through; while it stays
                // set, every later call returns early.
                PerformanceCollectionRequest.request = false;
            }

            @Nullable
            @Override
            protected Activity getActivity() {
                // The fragment's current activity, which is null once the fragment is detached.
                return PerformanceListFragment.this.getActivity();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // getActivity() may be null, and unregisterReceiver throws IllegalArgumentException
            // for a receiver that is not registered; both are caught and printed so the pause goes
            // on.
            getActivity().unregisterReceiver(connectionDetector);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging state: it stops the spinner, hides the empty message, rewinds to offset 0,
        // clears the adapter's items and marks it as having more, so the next loadData asks for
        // the first page again.
        swipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        pageOffset = 0;
        adapter.setHasMore(true);
        adapter.clearItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Errors from a missing activity are caught and printed rather than thrown out of
            // onResume.
            getActivity().registerReceiver(connectionDetector, connectivityFilter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_item_performance;
    }

    /**
     * Loads the page at the current pageOffset and reports it through pageCallback; refresh
     * decides the spinner state in advancePage and in the empty first-page case.
     */
    public void loadData(final boolean refresh, final PagedListAdapter.PageCallback<PerformanceResponse> pageCallback) {
        // Kept so the callback can tell whether onRefresh reset pageOffset while the request ran;
        // for example, a request sent at offset 20 is dropped if the offset is now 0, while one
        // sent at 0 still applies.
        final int requestedOffset = pageOffset;
        loadPage(pageOffset, new ApiCallback<PerformanceResponse>() {
            @Override
            public void onSuccess(KtBaseCollectionResponse<PerformanceResponse> response) {
                // A page asked for before a refresh reset the offset no longer belongs to the list.
                if (requestedOffset != pageOffset) return;
                if (response.getData().size() == 0) {
                    // An empty first page means the list has no entries at all, so the empty
                    // message is shown; an empty later page just ends paging and leaves the
                    // message hidden.
                    if (pageOffset == 0) {
                        swipeRefreshLayout.setRefreshing(!refresh);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Null items with false tells the page callback there is nothing to add and no
                    // further page.
                    pageCallback.onPageLoaded(null, false);
                } else {
                    emptyView.setVisibility(View.GONE);
                    // pageOffset moves forward before the items are handed on, so any loadData
                    // call made after this point asks for the following page.
                    advancePage(response, refresh);

                    pageCallback.onPageLoaded(response.getData(), response.hasMoreData());
                }
            }

            @Override
            public void onError(APIException error) {
                // On failure the spinner stops and paging ends with no items added.
                swipeRefreshLayout.setRefreshing(false);
                pageCallback.onPageLoaded(null, false);
            }

            @Override
            public void onComplete() {
                // Turns the spinner off when the request reports completion.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
