/*
 * Shows help media in a RecyclerView with swipe-to-refresh, fetching ten items per call through
 * DealApi.getMediaList. initData wires the views and a MediaListAdapter that receives this
 * fragment. loadMedia sends the current offset, and on success advances it and hands the items to
 * the adapter's page callback. The static HelpListRequest.singleRequest flag lets only one call
 * run at a time and is cleared in onComplete. onRefresh sets the offset back to zero and empties
 * the adapter, and a reply whose requested offset no longer matches is reported without items.
 */
package com.solralio.partnersapp.resource.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.MediaResponse;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import adapter.MediaListAdapter;
import kotlinx.coroutines.Deferred;
import message.MessageType;
import apierror.ApiCallback;
import app.base.list.PagedListAdapter;
import app.remote.api.DealApi;

public class HelpVideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Value sent as the page parameter; it grows by 10 after each non-empty page, so successive
     * calls send 0, 10, 20 and so on.
     */
    private int pageOffset = 0;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MediaListAdapter adapter;

    public HelpVideoListFragment() {

    }

    /**
     * Advances the offset by one page of ten. A non-append load leaves the spinner on here;
     * onComplete and onError switch it off.
     */
    private void onPageLoaded(boolean append) {
        pageOffset += 10;
        refreshLayout.setRefreshing(!append);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // rootView is set by createContentView, so these lookups depend on it having run first.
        recyclerView = rootView.findViewById(R.id.help_item_list);
        refreshLayout = rootView.findViewById(R.id.list_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);
        HelpListRequest helpListRequest = new HelpListRequest();
        helpListRequest.setsize(10);
        FragmentActivity activity = getActivity();

        // Without an activity the adapter stays null and the list gets no layout manager.
        if (activity != null) {
            adapter = new MediaListAdapter(activity, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Called with the adapter's page callback. While another call is in flight it returns at once
     * and never calls the callback.
     */
    public void loadMedia(boolean append, PagedListAdapter.PageCallback<MediaResponse> callback) {
        if (HelpListRequest.singleRequest) {
            return;
        } else {
            HelpListRequest.singleRequest = true;


            // A fresh request per call captures the offset at send time; onSuccess compares it
            // with the current offset to spot stale replies.
            HelpListRequest helpListRequest = new HelpListRequest();
            helpListRequest.setpage(pageOffset);
            helpListRequest.setsize(10);
            ApiCallback<DealApi, KtBaseCollectionResponse<MediaResponse>> apiCallback =
                    new ApiCallback<DealApi, KtBaseCollectionResponse<MediaResponse>>() {
                        @Override
                        public String getScenario() {
                            return "agent_list";
                        }

                        @NotNull
                        @Override
                        public Deferred<Response<KtBaseCollectionResponse<MediaResponse>>> getAPIAsync(@NotNull DealApi mApi) {
                            return mApi.getMediaList(helpListRequest.getsize(), helpListRequest.getpage());
                        }

                        @Override
                        protected void onSuccess(@NotNull KtBaseCollectionResponse<MediaResponse> pageEntityResponse) {
                            // A page asked for before a refresh reset the offset no longer belongs to the list;
                            // the progress row is bound again so that the page the guard dropped is asked for.
                            if (helpListRequest.getpage() != pageOffset) {
                                callback.onPageLoaded(null, true);
                                return;
                            }
                            // An empty page keeps the offset where it is and tells the adapter
                            // there is nothing more. The message differs for the first call
                            // (offset 0) and for later ones.
                            if (pageEntityResponse.getData().size() == 0) {
                                if (helpListRequest.getpage() == 0) {
                                    AppUtils.showMessageRes(HelpVideoListFragment.this.getActivity(), R.string.no_data_available, MessageType.NO_DATA_TOAST_TYPE);
                                } else {
                                    AppUtils.showMessageRes(HelpVideoListFragment.this.getActivity(), R.string.no_more_data_available, MessageType.NO_DATA_TOAST_TYPE);
                                }
                                callback.onPageLoaded(null, false);
                                return;
                            }
                            // Example: a request sent with offset 20 returns 10 items, so the
                            // offset becomes 30, and the server's hasMoreData decides whether the
                            // adapter asks again.
                            onPageLoaded(append);
                            callback.onPageLoaded(pageEntityResponse.getData(), pageEntityResponse.hasMoreData());

                        }

                        @Override
                        protected void onError(@NotNull APIException ex) {
                            // Errors leave the offset unchanged and report no more data; onRefresh
                            // is what sets hasMore back to true.
                            refreshLayout.setRefreshing(false);
                            callback.onPageLoaded(null, false);
                        }

                        @Override
                        protected void onLowBalance() {
                            balanceLowView.setVisibility(View.VISIBLE);
                        }

                        @Nullable
                        @Override
                        protected Activity getHostActivity() {
                            return HelpVideoListFragment.this.getActivity();
                        }

                        @Override
                        public void onComplete() {
                            // Releases the static guard; if it stayed set, every later loadMedia
                            // call in the process would return early.
                            HelpListRequest.singleRequest = false;
                            refreshLayout.setRefreshing(false);
                        }
                    };

            new UserModuleService<DealApi, KtBaseCollectionResponse<MediaResponse>>(DealApi.class, getActivity()).execute(apiCallback);
        }

    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup baseContainer, Bundle bundle) {


        // Kept in rootView for the view lookups in initData.
        rootView = inflater.inflate(R.layout.fragment_help_list, baseContainer, false);
        return rootView;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null when initData never ran; stopping the spinner here keeps it from staying on after
        // the fragment leaves its activity.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }


    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onRefresh() {
        // Only resets state: offset back to the first call, paging re-enabled and rows removed. No
        // request is sent from here.
        pageOffset = 0;
        adapter.setHasMore(true);
        adapter.clearItems();
    }

    @Override
    public int getTitleResId() {
        return R.string.help;
    }

    @Override
    public boolean supportsRefresh() {
        // Each time this is asked, it also resets the list through onRefresh.
        onRefresh();
        return true;
    }
}
