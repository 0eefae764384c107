/*
 * Shows the user's notifications in a paged list that asks the server for ten rows at a time, at
 * an offset that grows by ten with each non-empty page. The adapter, built with this fragment,
 * drives paging by calling loadPage with a callback. loadPage hands each page back through that
 * callback and advances pageOffset. Pull-to-refresh resets the offset, clears the adapter and
 * bumps generation, so any reply to a request made before the refresh is ignored. The loading flag
 * keeps one request in flight per generation.
 */
package com.solralio.partnersapp.resource.notifications.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.notifications.response.NotificationCollectionDataResponse;
import com.solralio.partnersapp.resource.notifications.response.NotificationResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import apierror.ApiCallback;
import app.base.list.PagedListAdapter;
import app.notification.adapter.NotificationAdapter;
import app.remote.api.NotificationApi;
import in.solralio.api.kotlin.exception.APIException;
import kotlinx.coroutines.Deferred;
import retrofit2.Response;

/**
 * The user's notifications, ten at a time, with pull-to-refresh; a row opens its deal.
 */
public class NotificationListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows asked for per request, and also the step pageOffset advances by after each non-empty
     * page, so offsets run 0, 10, 20 and so on.
     */
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyView;
    private NotificationAdapter adapter;
    /**
     * Offset of the next page to ask for. Only a successful non-empty page of the current
     * generation moves it, and refresh puts it back to zero.
     */
    private int pageOffset;
    /** A page is on its way; the adapter asks again each time its progress row is bound. */
    private boolean loading;
    /** Bumped on refresh so that a page asked for before it is dropped. */
    private int generation;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset with each new view so that the list starts from the first page with no request
        // marked as in flight.
        pageOffset = 0;
        loading = false;
        rootView = inflater.inflate(R.layout.fragment_notification_list, container, false);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.notificationListView);
        emptyView = rootView.findViewById(R.id.noListAvailable);
        swipeRefreshLayout = rootView.findViewById(R.id.list_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeBlue, R.color.swipeGreen, R.color.swipeRed, R.color.swipeYellow);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The adapter receives this fragment, through which it asks for pages; it and the
            // layout manager are set only while an activity is attached.
            adapter = new NotificationAdapter(activity, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Loads the page at the current offset for the adapter. An empty first page shows the empty
     * message; an empty page or an error ends paging.
     */
    public void loadPage(final boolean refresh, final PagedListAdapter.PageCallback<NotificationResponse> pageCallback) {
        // A call made while a page is pending returns without calling pageCallback, so the adapter
        // gets no answer for it; the pending request's answer stands for it.
        if (loading) {
            return;
        }
        loading = true;
        // Offset and generation are copied now because a refresh or another page can change both
        // fields before the reply arrives; the request and the staleness checks use these copies.
        final int offset = pageOffset;
        final int requestGeneration = generation;
        new UserModuleService<NotificationApi, NotificationCollectionDataResponse>(NotificationApi.class, getActivity())
                .execute(new ApiCallback<NotificationApi, NotificationCollectionDataResponse>() {
                    @NotNull
                    @Override
                    public Deferred<Response<NotificationCollectionDataResponse>> getAPIAsync(NotificationApi api) {
                        return api.getNotifications(offset, PAGE_SIZE);
                    }

                    @Override
                    protected void onSuccess(@NotNull NotificationCollectionDataResponse response) {
                        // A reply whose generation no longer matches belongs to a list that
                        // refresh has cleared, so it must neither touch the views nor move
                        // pageOffset.
                        if (requestGeneration != generation) {
                            return;
                        }
                        // Example: an empty page at offset 20 keeps the empty message hidden and
                        // ends paging; an empty page at offset 0 shows the empty message.
                        if (response.getData().isEmpty()) {
                            if (offset == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            pageCallback.onPageLoaded(null, false);
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        // Advanced by PAGE_SIZE whatever the row count, so a page of 7 rows still
                        // moves the offset from 0 to 10; hasMoreData decides whether the adapter
                        // asks again.
                        pageOffset += PAGE_SIZE;
                        pageCallback.onPageLoaded(response.getData(), response.hasMoreData());
                    }

                    @Override
                    protected void onError(@NotNull APIException exception) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        // An error ends paging like an empty page does; rows already shown stay,
                        // and a pull-to-refresh starts over.
                        pageCallback.onPageLoaded(null, false);
                    }

                    @Override
                    public void onComplete() {
                        // A stale request leaves loading alone, since refresh already cleared it
                        // and a newer request may have set it again.
                        if (requestGeneration != generation) {
                            return;
                        }
                        // Clearing loading only here, after success or error, is what lets the
                        // next bound progress row ask for the next page.
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        return NotificationListFragment.this.getActivity();
                    }
                });
    }

    /** Starts again from the first page. */
    @Override
    public void onRefresh() {
        // The spinner stops at once; new rows arrive through the adapter's next loadPage call, not
        // from this method.
        swipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        pageOffset = 0;
        // Bumping generation makes any reply still on its way for the old list drop itself;
        // loading is cleared so that reply cannot block the new first page.
        generation++;
        loading = false;
        adapter.setHasMore(true);
        adapter.clearItems();
    }

    @Override
    public boolean supportsRefresh() {
        // Each call resets the list the same way a pull does before it reports true.
        onRefresh();
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_notification;
    }
}
