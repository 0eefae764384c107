/*
 * Supplies RatingResponse rows to a RecyclerView through PagedRecyclerAdapter, binding each row in
 * a RatingViewHolder built from ListItemRatingBinding. When the base class asks for data, the
 * request goes to fragment.loadData(true, callback), but only while getHasMore reports that more
 * pages exist.
 */
package com.solralio.partnersapp.resource.rating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.databinding.ListItemRatingBinding;
import com.solralio.partnersapp.resource.rating.fragment.RatingListFragment;
import com.solralio.partnersapp.resource.rating.response.RatingResponse;

import app.adapter.PagedRecyclerAdapter;
import rating.view.RatingViewHolder;

/**
 * Paged list of the user's ratings; the next page is asked of the fragment.
 */
public class RatingAdapter extends PagedRecyclerAdapter<RatingResponse> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater inflater;
    private final RatingListFragment fragment;

    public RatingAdapter(Context context, RatingListFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    @Override
    protected void requestData(RecyclerPageLoadCallback<RatingResponse> callback) {
        // When no more pages remain, the callback is not handed on from here, so no load is
        // started.
        if (getHasMore()) {
            fragment.loadData(true, callback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof RatingViewHolder) {
            ((RatingViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new RatingViewHolder(ListItemRatingBinding.inflate(inflater, parent, false));
    }
}
