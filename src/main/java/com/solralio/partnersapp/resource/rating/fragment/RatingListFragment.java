/*
 * Shows ratings in a RecyclerView filled ten items at a time from RatingApi, with pull-to-refresh,
 * an empty-list message, a no-network banner and an options menu. loadData passes the shared
 * pageOffset to loadPage, which runs a RatingCollectionRequest through UserModuleService. On
 * success the offset moves forward by ten, and the items and a has-more flag go to the adapter's
 * RecyclerPageLoadCallback. onRefresh rewinds the offset and clears the adapter, a static flag on
 * RatingCollectionRequest allows one page request at a time, and a scroll listener enables
 * pull-to-refresh only while the first row is fully visible. The connectivity receiver lives
 * between onResume and onPause.
 */
package com.solralio.partnersapp.resource.rating.fragment;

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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import app.adapter.PagedRecyclerAdapter;
import app.callback.ApiCallback;
import kotlinx.coroutines.Deferred;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import app.remote.api.RatingApi;
import com.solralio.partnersapp.resource.rating.request.RatingCollectionRequest;
import com.solralio.partnersapp.resource.rating.adapter.RatingAdapter;
import com.solralio.partnersapp.resource.rating.response.RatingCollectionDataResponse;
import com.solralio.partnersapp.resource.rating.response.RatingResponse;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class RatingListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private RecyclerView recyclerView;
    private TextView noNetworkView, emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RatingAdapter adapter;
    /**
     * Offset of the next page to request: 0 after createContentView or onRefresh, then 10, 20 and
     * so on for each non-empty page.
     */
    private int pageOffset;

    protected final IntentFilter connectivityFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Registered in onResume and unregistered in onPause, so banner updates only arrive while the
     * fragment is resumed.
     */
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();

    protected class ConnectionDetector extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to connected; noNetworkView must already be assigned by
            // initData before a broadcast arrives.
            boolean noConnectivity = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    private void advancePage(KtBaseCollectionResponse<RatingResponse> response, boolean refresh) {
        // Advances by the fixed page size of 10, matching setPageSize in loadPage, whatever the
        // number of items returned.
        pageOffset += 10;

        // The spinner is left on when refresh is false; the onComplete handler in loadData
        // switches it off.
        swipeRefreshLayout.setRefreshing(!refresh);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Looks views up in rootView, which createContentView inflates first.
        noNetworkView = (TextView) this.rootView.findViewById(R.id.noNetworkAvailable);

        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.ratingListView);

        emptyView = (TextView) this.rootView.findViewById(R.id.noListAvailable);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.list_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);

        // Calls getActivity() without a null check, so initData needs the fragment to be attached
        // to an activity.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while item 0 is fully in view; once it scrolls
                // off, findFirstCompletelyVisibleItemPosition returns a larger index or
                // NO_POSITION, and a downward drag scrolls the list instead of refreshing.
                swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });

        adapter = new RatingAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        setupRefresh();
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts from the first page.
        pageOffset = 0;

        this.rootView =
                inflater.inflate(R.layout.fragment_rating_list, container, false);
        // The in-flight flag is static and shared across instances; clearing it here stops a flag
        // left set by an earlier view from blocking this view's first load.
        RatingCollectionRequest.request = false;

        return this.rootView;
    }

    /**
     * Fetches ten ratings starting at offset and passes the whole collection response or the error
     * to callback, which may be null.
     */
    public void loadPage(int offset, final ApiCallback<RatingResponse> callback) {
        // Only one request may be in flight; a call made meanwhile returns at once and its
        // callback is never invoked.
        if (RatingCollectionRequest.request) {
            return;
        }

        RatingCollectionRequest.request = true;

        RatingCollectionRequest request = new RatingCollectionRequest();
        request.setOffset(offset);
        request.setPageSize(10);

        new UserModuleService<RatingApi, RatingCollectionDataResponse>(RatingApi.class, getActivity()).execute(new apierror.ApiCallback<RatingApi, RatingCollectionDataResponse>() {
            @Override
            protected void onError(@NotNull APIException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @NotNull
            @Override
            public Deferred<Response<RatingCollectionDataResponse>> getAPIAsync(RatingApi service) {
                // request is effectively final, so the anonymous callback reads the offset and
                // page size set on it above.
                return service.listRatings(request.getOffset(), request.getPageSize());
            }

            @Override
            protected void onSuccess(@NotNull RatingCollectionDataResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onComplete() {
                // Clears the in-flight flag so the next loadPage can run; while it is set, all
                // later calls return early.
                RatingCollectionRequest.request = false;
            }

            @Nullable
            @Override
            protected Activity getActivity() {
                // May return null once the fragment is detached.
                return RatingListFragment.this.getActivity();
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
        // The menu itself is built from rating_main in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.rating_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true marks the settings item as handled; any other item goes to the
        // superclass.
        if (id == R.id.action_setting) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Catches a null activity, or the IllegalArgumentException from unregistering a
            // receiver that was never registered, and prints it instead of failing the pause.
            getActivity().unregisterReceiver(connectionDetector);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Rewinds paging: the spinner goes off, the empty message is hidden, the offset returns to
        // 0, and the adapter is emptied and marked as having more, so the next loadData requests
        // the first page.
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
            // A failure to register is printed and otherwise ignored, which leaves the banner
            // without connectivity updates.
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
        return R.string.csh_mkp_rating;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Loads the page at pageOffset and reports it to pageCallback; refresh chooses the spinner
     * state set on an empty first page or by advancePage.
     */
    public void loadData(final boolean refresh, final PagedRecyclerAdapter.RecyclerPageLoadCallback<RatingResponse> pageCallback) {
        // Captures the offset so the response can be matched against it: a request sent at offset
        // 30 is discarded if onRefresh has since set pageOffset to 0, but a request sent at 0 is
        // still used.
        final int requestedOffset = pageOffset;
        loadPage(pageOffset, new ApiCallback<RatingResponse>() {
            @Override
            public void onSuccess(KtBaseCollectionResponse<RatingResponse> response) {
                // A page asked for before a refresh reset the offset no longer belongs to the list.
                if (requestedOffset != pageOffset) return;
                if (response.getData().size() == 0) {
                    // With nothing on page zero the list is empty, so the empty message appears;
                    // an empty later page only ends paging.
                    if (pageOffset == 0) {
                        swipeRefreshLayout.setRefreshing(!refresh);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Reports no items and no further pages.
                    pageCallback.onPageLoaded(null, false);
                } else {
                    emptyView.setVisibility(View.GONE);
                    // The offset advances before the callback runs, so the next loadData call asks
                    // for the following page.
                    advancePage(response, refresh);

                    pageCallback.onPageLoaded(response.getData(), response.hasMoreData());
                }
            }

            @Override
            public void onError(APIException error) {
                // An error stops the spinner and ends paging without adding items.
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {

    }
}
