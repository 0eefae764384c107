/*
 * Feeds paged PerformanceDetailItemResponse items into a RecyclerView by overriding the
 * PagedListAdapter hooks. Requests for the next page go back to the owning fragment, and every
 * data row uses one view type bound through PerformanceDetailItemViewHolder.
 */
package app.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import app.base.list.PagedListAdapter;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import ui.performance.PerformanceDetailItemViewHolder;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceDetailItemResponse;
import com.solralio.partnersapp.resource.performance.fragment.PerformanceDetailFragment;

public class PerformanceDetailListAdapter extends PagedListAdapter<PerformanceDetailItemResponse> {

    private BaseFragment fragment;
    private final LayoutInflater inflater;
    public PerformanceDetailListAdapter(Context context, BaseFragment fragment) {
        super();
        this.fragment = fragment;
        // The inflater is fetched from the context once and reused for every created row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void loadMore(PageCallback<PerformanceDetailItemResponse> callback) {
        // If no more pages remain or the fragment is not a PerformanceDetailFragment, the callback
        // is never invoked.
        if(isHasMore()){
            if(fragment instanceof PerformanceDetailFragment){
                ((PerformanceDetailFragment)fragment).loadPage(true,callback);
            }
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check guards the cast; a holder of any other class is left unbound.
        if(holder instanceof PerformanceDetailItemViewHolder)
            ((PerformanceDetailItemViewHolder) holder).bind(getItem(position));
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows share type 0, so a single holder class serves them.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new PerformanceDetailItemViewHolder(inflater.inflate(R.layout.list_item_performance_detail, parent, false));
    }
}
