/*
 * Base for ListView adapters that load data page by page. While more pages may exist, a footer row
 * is appended, and drawing that footer asks the subclass for the next page. The subclass answers
 * through a shared callback that stores hasMore, appends the page and refreshes the list; once
 * hasMore is false the footer disappears.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedBaseAdapter<T> extends BaseAdapter {

    private List<T> items;
    private boolean hasMore;

    public PagedBaseAdapter() {
        items = new ArrayList<>();
        hasMore = true;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // One extra footer row while more data may exist; e.g. 20 items with hasMore true give a
        // count of 21.
        return getDataSize() + (hasMore ? 1 : 0);
    }

    @Override
    public final T getItem(int position) {
        // The footer has no item behind it, so null is returned at that position.
        if (isFooterPosition(position))
            return null;
        else
            return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer, at the index equal to the data size, is view type 1; data rows keep the base
        // type.
        return isFooterPosition(position) ? 1 : super.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            // Drawing the footer triggers the next page request; the loading view is returned at
            // once while the subclass fetches.
            requestData(pageCallback);
            return getLoadingView(parent);
        } else
            return getDataView(position, getItem(position), convertView, parent);
    }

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

    private PageLoadCallback<T> pageCallback = new PageLoadCallback<T>() {
        @Override
        public void onPageLoaded(List<T> data, boolean hasMore) {
            // hasMore is stored before the refresh, so a false value drops the footer in the same
            // redraw; a null page still updates hasMore and refreshes.
            PagedBaseAdapter.this.hasMore = hasMore;
            if (data != null)
                items.addAll(data);
            notifyDataSetChanged();
        }
    };

    protected abstract View getDataView(int position, @Nullable T data, View convertView, ViewGroup parent);

    protected abstract void requestData(PageLoadCallback<T> callback);

    protected abstract View getLoadingView(ViewGroup parent);

    public interface PageLoadCallback<T> {
        void onPageLoaded(List<T> data, boolean hasMore);
    }
}
