/*
 * Shows a paged list of lead requests for one ResolutionFilter type. Pages of 10 are fetched
 * through drawerHost.loadItems using the running offset and an optional Credentials filter.
 * loadPage returns each page to the adapter's PageCallback. A pull-to-refresh or a new filter from
 * LeadRequestFilterActivity resets the offset to 0, clears the items and marks the list as having
 * more. A result from RESOLVE_ESCALATION removes the resolved row. A connectivity receiver,
 * registered only between onResume and onPause, shows or hides a no-network banner.
 */
package com.solralio.partnersapp.resource.request_no.fragment;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.request_no.LeadRequestFilterActivity;
import com.solralio.partnersapp.resource.request_no.request.LeadToRequestListRequest;
import com.solralio.partnersapp.resource.request_no.response.LeadRequestResponse;

import java.util.List;

import adapter.LeadRequestListAdapter;
import app.callback.ApiCallback;
import app.constants.Constants;
import in.solralio.api.kotlin.exception.APIException;
import app.base.list.PagedListAdapter;
import app.model.Credentials;

import org.jetbrains.annotations.Nullable;

public class LeadRequestListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected final IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();
    /**
     * Set in onCreate from the fragment arguments; createContentView and initData both rely on it
     * being set first.
     */
    private Constants.ResolutionFilter listType;
    private LeadRequestListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    private Credentials filter;
    private TextView noNetworkView;
    /**
     * Number of rows already requested. It moves by 10 per non-empty page whatever the page size,
     * so a page of 4 still moves it from 0 to 10.
     */
    private int offset;

    private void onPageLoaded(KtBaseCollectionResponse<LeadRequestResponse> response, boolean isRefreshRequest) {
        offset += 10;

        refreshLayout.setRefreshing(!isRefreshRequest);
    }

    private void openFilter() {
        // Skips the call when detached, since getActivity() would then be null.
        if (!isAdded()) {
            return;
        }

        Intent intent = new Intent(getActivity(), LeadRequestFilterActivity.class);
        // The activity, not this fragment, starts the filter screen. The result therefore arrives
        // at the host. LeadRequestTabListFragment.onActivityResult forwards it to the visible
        // page.
        getActivity().startActivityForResult(intent, Constants.RequestCode.REQUEST_LEAD_REQUEST_FILTER.getRequestCode());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        noNetworkView = rootView.findViewById(R.id.noNetworkAvailable);

        emptyView = rootView.findViewById(R.id.noListAvailable);
        refreshLayout = rootView.findViewById(R.id.escalation_list_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);

        RecyclerView recyclerView = rootView.findViewById(R.id.escalationListView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reads the top of the first attached child. Refresh is enabled only while that
                // top is at or below 0, so a list scrolled down cannot trigger it. An empty list
                // reads as 0 and keeps refresh on.
                int scrollPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();

                refreshLayout.setEnabled(scrollPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setAdapter(adapter = new LeadRequestListAdapter(this, listType));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts paging from the first row again.
        offset = 0;
        rootView = inflater.inflate(R.layout.fragment_escalation_list_new, container, false);
        // Resets this list type's entry in the shared static requestMap to false whenever the view
        // is created.
        LeadToRequestListRequest.requestMap.put(listType.getId(), false);
        return rootView;
    }

    public void loadPage(boolean isRefreshRequest, final PagedListAdapter.PageCallback<LeadRequestResponse> pageCallback) {
        // Without a drawerHost nothing is requested and pageCallback is never called.
        if (drawerHost != null) {
            this.drawerHost.loadItems(listType, 10, offset, filter, new ApiCallback<LeadRequestResponse>() {
                @Override
                public void onSuccess(KtBaseCollectionResponse<LeadRequestResponse> response) {
                    List<LeadRequestResponse> values = response.getData();
                    // An empty page shows the empty view only when it is the first page. It then
                    // reports no data and no more pages, which ends paging.
                    if (values.size() == 0) {
                        if (offset == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        pageCallback.onPageLoaded(null, false);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        // Advances offset before the page is handed to the adapter.
                        onPageLoaded(response, isRefreshRequest);
                        pageCallback.onPageLoaded(response.getData(), response.hasMoreData());
                    }
                }

                @Override
                public void onError(@Nullable APIException exception) {
                    // Errors are reported like an empty last page, which stops further loading.
                    pageCallback.onPageLoaded(null, false);
                }

                @Override
                public void onComplete() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.RequestCode.RESOLVE_ESCALATION.getRequestCode()
                && resultCode == Activity.RESULT_OK) {
            // Without data or a valid position nothing is removed.
            if (data == null) {
                return;
            }

            int itemPosition = data.getIntExtra(Constants.IntentKey.ITEM_POSITION.getIntentKeys(), -1);
            if (itemPosition == -1) {
                return;
            }

            adapter.removeItem(itemPosition);
        } else if (requestCode == Constants.RequestCode.REQUEST_LEAD_REQUEST_FILTER.getRequestCode()
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Replaces the filter and resets paging so the next load starts at offset 0 with
                // it.
                filter = (Credentials) data.getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
                refreshLayout.setRefreshing(false);
                offset = 0;
                adapter.setHasMore(true);
                adapter.clearItems();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments must be present and carry ESCALATION_LIST_TYPE, otherwise this line or the
        // lookup fails.
        String escalationTypeString = bundle.getString(Constants.IntentKey.ESCALATION_LIST_TYPE.getIntentKeys());
        listType = Constants.ResolutionFilter.searchByType(escalationTypeString);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        optionsMenu = menu;

        updateNotificationBadge();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            openFilter();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws, so failures are caught and only
        // logged.
        try {
            getActivity().unregisterReceiver(connectionDetector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh drops any active filter, unlike the filter-result path, which sets a new one.
        filter = null;
        refreshLayout.setRefreshing(false);
        offset = 0;
        adapter.setHasMore(true);
        adapter.clearItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            getActivity().registerReceiver(connectionDetector, connectivityFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_lead_request;
    }

    protected class ConnectionDetector extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as connected.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

}
