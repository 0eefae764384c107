/*
 * Shows one type of escalation list page by page, lets the user pull to refresh, narrow the list
 * with a filter screen, and see a banner while the network is down. The list type comes from the
 * arguments in onCreate and keys both the adapter and every fetch. loadEscalations fetches 10
 * items at the current offset through drawerHost and reports each page to a
 * PagedListAdapter.PageCallback. Offset grows with every non-empty page and is reset to 0,
 * together with clearing the adapter, on refresh or when a filter result arrives. The connectivity
 * receiver is registered in onResume and unregistered in onPause.
 */
package com.solralio.partnersapp.resource.escalation.frgment;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.escalation.activity.EscalationFilterActivity;
import com.solralio.partnersapp.resource.escalation.request.EscalationListRequest;
import com.solralio.partnersapp.resource.escalation.response.EscalationResponse;

import app.callback.ApiCallback;

import app.constants.Constants;

import filter.EscalationFilter;

import in.solralio.api.kotlin.exception.APIException;

import app.base.list.EscalationListAdapter;
import app.base.list.PagedListAdapter;

import org.jetbrains.annotations.Nullable;

public class EscalationListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Start index of the next page to request; it advances by the fixed page size of 10, so after
     * two loaded pages it is 20.
     */
    private int offset;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Resolved in onCreate from the arguments, so it is set before createContentView and initData
     * read it.
     */
    private Constants.ResolutionFilter listType;
    private EscalationListAdapter adapter;
    private TextView noNetworkView;
    private TextView emptyListView;
    /**
     * Matches the system connectivity-change broadcast that ConnectionDetector reacts to.
     */
    protected final IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();
    /**
     * Criteria sent with every fetch; null means unfiltered. It is set from the filter screen's
     * result and cleared by pull-to-refresh.
     */
    private EscalationFilter filter;

    private void onPageLoaded(KtBaseCollectionResponse<EscalationResponse> _responses, boolean loadMore) {
        // Adds the requested page size rather than the number of items returned, so a last page of
        // 4 items still moves offset by 10.
        offset += 10;
        // Turns the indicator on for a first page and off for a load-more page; onComplete of the
        // fetch then turns it off in both cases.
        swipeRefreshLayout.setRefreshing(!loadMore);
    }

    private void openFilter() {
        // getActivity is only dereferenced once the fragment is attached.
        if (!isAdded()) return;
        Intent intent = new Intent(getActivity(), EscalationFilterActivity.class);
        // Launched from the host activity with the filter request code, which matches the filter
        // branch of onActivityResult.
        getActivity().startActivityForResult(intent, Constants.RequestCode.REQUEST_ESACALATION_FILTER.getRequestCode());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // rootView was inflated in createContentView, which runs before this.
        noNetworkView = rootView.findViewById(R.id.noNetworkAvailable);
        emptyListView = rootView.findViewById(R.id.noListAvailable);
        swipeRefreshLayout = rootView.findViewById(R.id.escalation_list_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);
        RecyclerView chatListView = rootView.findViewById(R.id.escalationListView);
        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Pull-to-refresh is only allowed while the list is scrolled to the top
                int topRowVerticalPosition =
                        (view == null || view.getChildCount() == 0) ?
                                0 : view.getChildAt(0).getTop();
                // With no visible children the top counts as 0, so an empty list keeps refresh
                // enabled.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        chatListView.setLayoutManager(layoutManager);

        // Built after listType is known; the fragment itself is passed in as well.
        adapter = new EscalationListAdapter(this, listType);

        chatListView.setAdapter(adapter);

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view starts paging again from the first item.
        offset = 0;
        rootView = inflater.inflate(R.layout.fragment_escalation_list_new, container, false);
        // Records false under this list type's id in the static map held by EscalationListRequest;
        // listType must already be non-null here.
        EscalationListRequest.requestMap.put(listType.getId(), false);

        return rootView;
    }

    public void loadEscalations(final boolean loadMore, final PagedListAdapter.PageCallback<EscalationResponse> callback) {
        // Without a host the fetch is skipped and the callback is never called.
        if (drawerHost == null) return;
        drawerHost.fetchEscalations(listType, 10, offset, filter, new ApiCallback<EscalationResponse>() {

            @Override
            public void onSuccess(KtBaseCollectionResponse<EscalationResponse> responseCollection) {
                // An empty page ends paging. The empty-state view appears only when nothing has
                // been loaded yet (offset 0), and the callback gets null with no more data.
                if (responseCollection.getData().size() == 0) {
                    if (offset == 0)
                        emptyListView.setVisibility(View.VISIBLE);
                    callback.onPageLoaded(null, false);
                    return;
                }
                emptyListView.setVisibility(View.GONE);

                // Offset is advanced before the adapter receives the page, so the next request
                // already starts after it.
                onPageLoaded(responseCollection, loadMore);
                callback.onPageLoaded(responseCollection.getData(), responseCollection.hasMoreData());
            }

            @Override
            public void onError(@Nullable APIException exception) {
                // A failed request is reported to the adapter as the end of the list.
                callback.onPageLoaded(null, false);
            }

            @Override
            public void onComplete() {
                // Runs after either success or error, so the refresh spinner never stays on.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A resolved escalation comes back with its adapter position; -1 stands for a missing
        // extra and leaves the list unchanged.
        if (requestCode == Constants.RequestCode.RESOLVE_ESCALATION.getRequestCode() && resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            int position = data.getIntExtra(Constants.IntentKey.ITEM_POSITION.getIntentKeys(), -1);
            if (position == -1)
                return;
            adapter.removeItem(position);
        } else if (requestCode == Constants.RequestCode.REQUEST_ESACALATION_FILTER.getRequestCode()
                && resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            // Keeps the new filter and resets paging the same way onRefresh does, but without
            // clearing the filter.
            filter = (EscalationFilter) data.getSerializableExtra(Constants.IntentKey.FILTER_VALUE.getIntentKeys());
            swipeRefreshLayout.setRefreshing(false);
            offset = 0;
            adapter.setHasMore(true);
            adapter.clearItems();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present and carry the list type key; this runs before the view is
        // created.
        listType = Constants.ResolutionFilter.searchByType(getArguments().getString(Constants.IntentKey.ESCALATION_LIST_TYPE.getIntentKeys()));
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        // The menu is stored in the base class field before the badge is updated.
        this.optionsMenu = menu;
        updateNotificationBadge();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            openFilter();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught and printed here.
        try {
            getActivity().unregisterReceiver(connectionDetector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops any filter and restarts paging at offset 0 with an empty adapter.
        filter = null;
        swipeRefreshLayout.setRefreshing(false);
        offset = 0;
        adapter.setHasMore(true);
        adapter.clearItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Paired with the unregister in onPause, so the receiver only runs while the fragment
            // is resumed.
            getActivity().registerReceiver(connectionDetector, connectivityFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.text_escalation;
    }


    protected class ConnectionDetector extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to false, so a broadcast without it hides the banner.
            boolean networkDown = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (networkDown) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }
}
