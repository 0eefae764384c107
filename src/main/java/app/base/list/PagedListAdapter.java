/*
 * Base RecyclerView adapter for endless lists: it holds the loaded items and, while more pages may
 * exist, adds one progress row after them. Binding that progress row calls the subclass's loadMore
 * with a shared callback. The callback appends the returned page, records whether another page
 * exists and refreshes the list. Subclasses supply only data view types, data holders, binding and
 * the page request; item count, view-type dispatch and holder creation are final here.
 */
package app.base.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses must not use -1 as a data view type, or onCreateViewHolder would build a progress
     * holder for that row.
     */
    public static final int VIEW_TYPE_PROGRESS = -1;

    private List<T> items = new ArrayList<>();
    /**
     * Starts true, so an empty adapter shows just the progress row at position 0, and binding that
     * row requests the first page.
     */
    private boolean hasMore = true;

    @Override
    public final int getItemCount() {
        // Example: 20 items with hasMore true gives 21 rows, and position 20 is the progress row;
        // once a page arrives with hasMore false, the count equals the item count.
        int dataCount = getDataCount();
        if (hasMore)
            return dataCount + 1;
        else
            return dataCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_PROGRESS) {
            // Reaching the last row triggers the next page request. showProgress casts the holder
            // to ProgressHolder, and onCreateViewHolder creates one for this view type.
            loadMore(pageCallback);
            showProgress(holder);
        } else {
            bindDataViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PROGRESS) {
            return createProgressViewHolder(parent);
        } else {
            return createDataViewHolder(parent, viewType);
        }
    }

    /**
     * hasMore is left unchanged; after the final page it stays false, so no progress row appears
     * and nothing requests a page until setHasMore(true).
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    private int getDataCount() {
        return items.size();
    }

    private boolean isProgressPosition(int position) {
        return position == getDataCount();
    }

    protected abstract void loadMore(PageCallback<T> pageCallback);

    private void showProgress(RecyclerView.ViewHolder proggressHolder) {
        ProgressHolder holder = (ProgressHolder) proggressHolder;
        holder.progressBar.setIndeterminate(true);
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressHolder(View v) {
            super(v);
            progressBar = v.findViewById(com.dortavel.logistics3p.R.id.progressBar);
        }
    }

    private PageCallback<T> pageCallback = new PageCallback<T>() {
        @Override
        public void onPageLoaded(List<T> response, boolean hasMore) {
            PagedListAdapter.this.hasMore = hasMore;
            // A null page appends nothing but still stores hasMore and refreshes the list.
            if (response != null) {
                PagedListAdapter.this.items.addAll(response);
            }
            notifyDataSetChanged();

        }
    };

    public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    private RecyclerView.ViewHolder createProgressViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_bar, parent, false);
        return new ProgressHolder(view);
    }

    public List<T> getItems() {
        // Returns the live list, not a copy; changes made through it are not announced to the
        // RecyclerView.
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }
    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so a row's id changes when items are removed or inserted before
        // it.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return isProgressPosition(position) ? VIEW_TYPE_PROGRESS : getDataViewType(position);
    }

    protected abstract int getDataViewType(int position);

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public interface PageCallback<T> {
        void onPageLoaded(List<T> response, boolean hasMore);
    }
}
