/*
 * Shows one performance's per-partner lead rows as a swipe-refreshable, paged list.
 * createContentView takes the PerformanceResponse from the arguments, initData finds the views and
 * attaches a PerformanceDetailListAdapter, and loadPage fetches ten rows at the current offset
 * through loadDetails for the adapter's page callback. The offset field ties these together:
 * loadPage advances it on each non-empty page and onRefresh sets it back to zero while clearing
 * the adapter. A connectivity receiver, live only between onResume and onPause, shows or hides the
 * no-network text.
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

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.performance.api.request.PerformanceCollectionRequest;
import com.solralio.partnersapp.resource.performance.api.request.PerformanceDetailRequest;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceDetailItemResponse;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceDetailResponse;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceResponse;

import app.performance.PerformanceDetailListAdapter;

import kotlinx.coroutines.Deferred;

import app.constants.Constants;

import apierror.ApiCallback;

import in.solralio.api.kotlin.exception.APIException;

import app.base.list.PagedListAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.remote.api.PerformanceApi;

import retrofit2.Response;

public class PerformanceDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    protected final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    protected final ConnectionDetector connectionDetector = new ConnectionDetector();
    private SwipeRefreshLayout refreshLayout;
    private PerformanceDetailListAdapter adapter;
    private TextView noListText;
    private TextView noNetworkText;
    /**
     * Offset of the next page: 0 after createContentView and onRefresh, raised by 10 per non-empty
     * page to match the page size in loadDetails.
     */
    private int offset;
    /**
     * Summary passed in the arguments; stays null without arguments or that key, and then loadPage
     * does nothing.
     */
    private PerformanceResponse performance;

    /**
     * After two non-empty pages offset is 20. The spinner is set on for an ordinary load and off
     * when rows are being appended.
     */
    private void advancePage(boolean isMoreLoading) {
        offset += 10;
        refreshLayout.setRefreshing(!isMoreLoading);
    }

    /**
     * Builds a request with the given offset, page size 10 and the performance id, runs it through
     * UserModuleService and forwards success or error to callback. A call made while the shared
     * flag is set returns without any callback.
     */
    private void loadDetails(int performanceId, int offset, final app.callback.ApiCallback<PerformanceDetailItemResponse> callback) {
        // only one detail request may run at a time
        if (PerformanceDetailRequest.request)
            return;

        PerformanceDetailRequest.request = true;
        final PerformanceDetailRequest detailRequest = new PerformanceDetailRequest();
        detailRequest.setOffset(offset);
        detailRequest.setPageSize(10);
        detailRequest.setPerformanceId(performanceId);

        new UserModuleService<PerformanceApi, PerformanceDetailResponse>(PerformanceApi.class, getActivity()).execute(new ApiCallback<PerformanceApi, PerformanceDetailResponse>() {

            @Override
            protected void onError(@NotNull APIException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @NotNull
            @Override
            public Deferred<Response<PerformanceDetailResponse>> getAPIAsync(PerformanceApi service) {
                return service.getPerformanceDetail(detailRequest.getPerformanceId(), detailRequest.getOffset(), detailRequest.getPageSize());
            }

            @Override
            protected void onSuccess(@NotNull PerformanceDetailResponse collectionResponse) {
                if (callback != null) {
                    callback.onSuccess(collectionResponse);
                }
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return PerformanceDetailFragment.this.getActivity();
            }

            @Override
            public String getScenario() {
                return null;
            }

            @Override
            public void onComplete() {
                // Releases the shared flag; until this runs every later loadDetails call is
                // ignored.
                PerformanceDetailRequest.request = false;
            }
        });
    }

    /**
     * Reads its views from rootView, which createContentView inflates. The adapter and layout
     * manager are only created when the fragment has an activity, since both need a context.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        noNetworkText = rootView.findViewById(R.id.noNetworkAvailable);
        RecyclerView recyclerView = rootView.findViewById(R.id.performanceListView);
        noListText = rootView.findViewById(R.id.noListAvailable);
        refreshLayout = rootView.findViewById(R.id.transaction_list_container);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.swipeBlue,
                R.color.swipeGreen,
                R.color.swipeRed,
                R.color.swipeYellow
        );


        FragmentActivity activity = getActivity();
        if (activity != null) {
            adapter = new PerformanceDetailListAdapter(activity, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
        }

        bindRefreshListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        offset = 0;

        Bundle bundle = getArguments();

        if (bundle != null) {
            performance = (PerformanceResponse) bundle.getSerializable(Constants.IntentKey.PERFORMANCE_RESPONSE.getIntentKeys());
        }

        rootView = inflater.inflate(R.layout.fragment_performance_detail, container, false);

        // Resets this screen's shared request flag so a request left running by an earlier view
        // does not block this one.
        PerformanceDetailRequest.request = false;

        return rootView;
    }

    /**
     * Asks for the page at the current offset. With offset 0 and ten rows back, the empty text is
     * hidden, offset becomes 10 and the rows go to callback with hasMoreData. An empty reply
     * reports null and false; on the first page it also shows the empty text.
     */
    public void loadPage(final boolean isMoreLoading, final PagedListAdapter.PageCallback<PerformanceDetailItemResponse> callback) {
        if (performance == null)
            return;

        // If this asks at offset 20 and a refresh then sets offset to 0, the later reply fails the
        // check below and is dropped.
        final int requestedOffset = offset;
        loadDetails(performance.getId(), offset, new app.callback.ApiCallback<PerformanceDetailItemResponse>() {
            @Override
            public void onSuccess(KtBaseCollectionResponse<PerformanceDetailItemResponse> responseModel) {
                // A page asked for before a refresh reset the offset no longer belongs to the list.
                if (requestedOffset != offset) return;

                if (responseModel.getData().size() == 0) {

                    // Only an empty first page means there are no rows at all; on later pages it
                    // just marks the end.
                    if (offset == 0) {
                        refreshLayout.setRefreshing(!isMoreLoading);
                        noListText.setVisibility(View.VISIBLE);
                    }
                    callback.onPageLoaded(null, false);
                } else {
                    noListText.setVisibility(View.GONE);
                    // The offset moves past this page before callback hears of it, so a load
                    // started from there asks for the next page.
                    advancePage(isMoreLoading);

                    callback.onPageLoaded(responseModel.getData(), responseModel.hasMoreData());
                }
            }


            @Override
            public void onError(APIException error) {
                // On error the spinner stops and callback is told there is nothing more; offset is
                // unchanged, so a later load asks for the same page again.
                refreshLayout.setRefreshing(false);
                callback.onPageLoaded(null, false);
            }

            @Override
            public void onComplete() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch keeps that from ending the pause.
        try {
            Activity activity = getActivity();
            if (activity != null)
                activity.unregisterReceiver(connectionDetector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe hides the spinner and the empty text, resets offset to 0, calls setHasMore(true)
        // and clears the adapter; it starts no request itself.
        refreshLayout.setRefreshing(false);
        noListText.setVisibility(View.GONE);
        offset = 0;

        adapter.setHasMore(true);
        adapter.clearItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Activity activity = getActivity();
            if (activity != null)
                activity.registerReceiver(connectionDetector, connectivityFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindRefreshListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.csh_mkp_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Inner class so it can reach noNetworkText. The extra defaults to false, so a broadcast
     * without it counts as connected and hides the message.
     */
    protected class ConnectionDetector extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity)
                noNetworkText.setVisibility(View.VISIBLE);
            else
                noNetworkText.setVisibility(View.GONE);

        }
    }

}
