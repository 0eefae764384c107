/*
 * Turns a paged list of notification responses into RecyclerView rows, each inflated from one
 * notification layout and filled by a NotificationViewHolder that also receives the fragment.
 * Paging is handed back to the host: when the base adapter asks for more and still reports more
 * pages, loadMore asks the NotificationListFragment to load the next page and report through the
 * given callback.
 */
package app.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.resource.notifications.fragment.NotificationListFragment;
import com.solralio.partnersapp.resource.notifications.response.NotificationResponse;

import app.notification.NotificationViewHolder;
import app.base.list.PagedListAdapter;

public class NotificationAdapter extends PagedListAdapter<NotificationResponse> {
    private final LayoutInflater inflater;
    private BaseFragment fragment;

    public NotificationAdapter(Context context, BaseFragment fragment) {
        this.fragment = fragment;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void loadMore(PageCallback<NotificationResponse> pageCallback) {
        // With any other BaseFragment as host, the request is dropped and this method never
        // invokes the page callback.
        if (isHasMore() && fragment instanceof NotificationListFragment) {
            ((NotificationListFragment) fragment).loadPage(true, pageCallback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NotificationViewHolder) {
            ((NotificationViewHolder) viewHolder).bind(getItems().get(position));
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row shares view type 0, so createDataViewHolder ignores its type argument.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.list_item_notification, viewGroup, false);
        return new NotificationViewHolder(view, fragment);
    }
}
