/*
 * Lists one partner's agents in a PagedListAdapter whose loadMore calls loadAgents while more
 * pages remain. loadAgents asks for ten agents at the current offset under the "agent_list"
 * scenario. A static flag on PartnerAgentsListRequest keeps one request in flight, and the offset
 * advances by ten after each non-empty page. Pull-to-refresh resets the offset, clears the rows
 * and lets paging start again. Rows are built by PartnerAgentViewHolder, which receives this
 * fragment.
 */
package com.solralio.partnersapp.resource.partner.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.partner.model.PartnerAgentViewHolder;
import com.solralio.partnersapp.resource.partner.request.PartnerAgentsListRequest;
import com.solralio.partnersapp.resource.partner.response.PartnerAgentsResponse;

import org.jetbrains.annotations.NotNull;

import apierror.ApiCallback;
import app.base.list.PagedListAdapter;
import app.remote.api.PartnerApi;
import in.solralio.api.kotlin.exception.APIException;
import kotlinx.coroutines.Deferred;
import message.MessageType;
import retrofit2.Response;

/**
 * The agents of one partner ("key_partner_id" argument), paged 10 at a time; a row opens the
 * agent's detail.
 */
public class PartnerAgentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AgentAdapter adapter;
    private int partnerId;
    /**
     * Offset of the next page. It moves in steps of ten only after a non-empty page whose request
     * offset still matches, and refresh puts it back to zero.
     */
    private int offset = 0;

    @Override
    public int getTitleResId() {
        return R.string.title_agents;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_partner_agents, container, false);
        // A missing key reads as partner id 0.
        partnerId = getArguments().getInt("key_partner_id");
        // The guard is static: a call left unfinished by an earlier screen must not block this one.
        PartnerAgentsListRequest.singleRequest = false;
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RecyclerView agentListView = rootView.findViewById(R.id.agentListView);
        agentListView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AgentAdapter();
        agentListView.setAdapter(adapter);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeAgentContainer);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; rows come back through the adapter's loadMore, not from this
        // method.
        swipeRefreshLayout.setRefreshing(false);
        offset = 0;
        // hasMore is set back to true so that the adapter's loadMore check lets the first page be
        // asked for again.
        adapter.setHasMore(true);
        adapter.clearItems();
    }

    /** Loads the page at the current offset; a call made while another runs is dropped. */
    public void loadAgents(final PagedListAdapter.PageCallback<PartnerAgentsResponse> callback) {
        // A dropped call returns without calling the callback.
        if (PartnerAgentsListRequest.singleRequest) return;
        PartnerAgentsListRequest.singleRequest = true;

        // The request object keeps the offset it was sent with; onSuccess compares that offset
        // with the current one to spot a page made stale by a refresh.
        final PartnerAgentsListRequest request = new PartnerAgentsListRequest();
        request.setPartnerId(partnerId);
        request.setOffset(offset);
        request.setPageSize(10);
        new UserModuleService<PartnerApi, KtBaseCollectionResponse<PartnerAgentsResponse>>(PartnerApi.class, getActivity())
                .execute(new ApiCallback<PartnerApi, KtBaseCollectionResponse<PartnerAgentsResponse>>() {
            @NotNull
            @Override
            public Deferred<Response<KtBaseCollectionResponse<PartnerAgentsResponse>>> getAPIAsync(PartnerApi api) {
                // Only the partner id, the offset and the page size go to the server, as separate
                // arguments.
                return api.listAgents(request.getPartnerId(), request.getOffset(), request.getPageSize());
            }

            @Override
            public String getScenario() {
                return "agent_list";
            }

            @Override
            protected Activity getHostActivity() {
                return PartnerAgentListFragment.this.getActivity();
            }

            @Override
            protected void onSuccess(@NotNull KtBaseCollectionResponse<PartnerAgentsResponse> response) {
                // A page asked for before a refresh reset the offset no longer belongs to the list;
                // the progress row is bound again so that the page the guard dropped is asked for.
                if (request.getOffset() != offset) {
                    callback.onPageLoaded(null, true);
                    return;
                }
                // An empty first page means the partner has no agents; an empty later page ends the list.
                if (response.getData().isEmpty()) {
                    if (request.getOffset() == 0) {
                        AppUtils.showMessageRes(getActivity(), R.string.no_data_available, MessageType.NO_DATA_TOAST_TYPE);
                    }
                    callback.onPageLoaded(null, false);
                    return;
                }
                // Example: a page of ten rows at offset 0 moves the offset to 10; a page of four
                // rows also moves it by ten, and hasMoreData decides whether loadMore asks again.
                offset += 10;
                callback.onPageLoaded(response.getData(), response.hasMoreData());
            }

            @Override
            protected void onError(@NotNull APIException exception) {
                // An error ends paging; rows already shown stay, and a pull-to-refresh starts
                // over.
                callback.onPageLoaded(null, false);
            }

            @Override
            public void onComplete() {
                // Cleared on completion whether the call succeeded or failed, so the next loadMore
                // can send a request.
                PartnerAgentsListRequest.singleRequest = false;
            }
        });
    }

    private class AgentAdapter extends PagedListAdapter<PartnerAgentsResponse> {

        @Override
        protected void loadMore(PageCallback<PartnerAgentsResponse> pageCallback) {
            // Once a page reports no more data, loadMore does nothing until a refresh sets hasMore
            // again.
            if (isHasMore()) {
                loadAgents(pageCallback);
            }
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PartnerAgentViewHolder) holder).bind(getItem(position));
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Each row holder gets this fragment along with the inflated row.
            return new PartnerAgentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_partner_agent, parent, false), PartnerAgentListFragment.this);
        }

        @Override
        protected int getDataViewType(int position) {
            // Every data row uses a single view type.
            return 0;
        }
    }
}
