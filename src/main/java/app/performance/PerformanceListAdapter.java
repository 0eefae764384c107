/*
 * Feeds paged PerformanceResponse items into a RecyclerView by overriding the PagedListAdapter
 * hooks. Requests for the next page go back to the owning PerformanceListFragment, and each row is
 * a PerformanceItemViewHolder that also receives the fragment.
 */
package app.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import app.base.list.PagedListAdapter;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import ui.performance.PerformanceItemViewHolder;
import com.solralio.partnersapp.resource.performance.api.response.PerformanceResponse;
import com.solralio.partnersapp.resource.performance.fragment.PerformanceListFragment;

public class PerformanceListAdapter extends PagedListAdapter<PerformanceResponse> {

    private BaseFragment fragment;
    private final LayoutInflater inflater;
    public PerformanceListAdapter(Context context, BaseFragment fragment) {
        super();
        this.fragment = fragment;
        // The inflater is resolved once here and reused in createDataViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void loadMore(PageCallback<PerformanceResponse> callback) {
        // Without more pages or the expected fragment type, nothing loads and the callback is not
        // called.
        if(isHasMore()){
            if(fragment instanceof PerformanceListFragment){
                ((PerformanceListFragment)fragment).loadData(true,callback);
            }
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is read through getItems() by position; a holder of another class is skipped.
        if(holder instanceof PerformanceItemViewHolder)
            ((PerformanceItemViewHolder) holder).bind(getItems().get(position));
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the fragment as well as the inflated view.
        return new PerformanceItemViewHolder(inflater.inflate(R.layout.list_item_performance, parent, false),fragment);
    }

}
