/*
 * Base for RecyclerView adapters that load data page by page. While hasMore is true, a trailing
 * loading row of view type 1 is counted. Binding that row asks the subclass for the next page and
 * shows an indeterminate spinner. The subclass answers through a shared callback that stores
 * hasMore, appends the page and refreshes, so the loading row disappears once no more pages exist.
 * Subclasses supply data holders through createDataViewHolder and bindDataViewHolder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private boolean hasMore;

    public PagedRecyclerAdapter() {
        items = new ArrayList<>();
        hasMore = true;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Counts a trailing loading row while hasMore is true; e.g. 10 items with hasMore true
        // report 11 rows.
        return getDataSize() + (hasMore ? 1 : 0);
    }

    /**
     * Valid only for data positions; the loading row's position equals the data size, which is
     * past the end of the list.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }


    public RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.progress_bar, parent, false);
        return new ProgressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding the loading row triggers the next page request, then starts the spinner.
        if (getItemViewType(position) == 1) {
            requestData(pageCallback);
            bindLoadingViewHolder(holder);
        } else {
            bindDataViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 always goes to the loading holder, so a data row reporting type 1 would never
        // reach createDataViewHolder.
        if (viewType == 1) {
            return createLoadingViewHolder(parent);
        } else {
            return createDataViewHolder(parent, viewType);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Because this method is final, data rows always get the default type 0, and
        // createDataViewHolder always receives 0.
        return isFooterPosition(position) ? 1 : super.getItemViewType(position);
    }

    public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * The cast assumes the holder came from createLoadingViewHolder; an override of that method
     * must return a ProgressViewHolder unless this one is overridden too.
     */
    public void bindLoadingViewHolder(RecyclerView.ViewHolder holder) {
        ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
    }

    public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private int getDataSize() {
        return items.size();
    }

    private boolean isFooterPosition(int position) {
        return position == getDataSize();
    }

    private RecyclerPageLoadCallback<T> pageCallback = new RecyclerPageLoadCallback<T>() {
        @Override
        public void onPageLoaded(List<T> data, boolean hasMore) {
            // hasMore is stored before the refresh, so a false value removes the loading row in
            // the same update; a null page still updates hasMore and refreshes.
            PagedRecyclerAdapter.this.hasMore = hasMore;
            if (data != null)
                items.addAll(data);
            notifyDataSetChanged();
        }
    };

    protected abstract void requestData(RecyclerPageLoadCallback<T> callback);

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            // The spinner is looked up inside the inflated progress_bar layout.
            progressBar = v.findViewById(com.dortavel.logistics3p.R.id.progressBar);
        }
    }

    public interface RecyclerPageLoadCallback<T> {
        void onPageLoaded(List<T> data, boolean hasMore);
    }
}
