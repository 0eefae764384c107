/*
 * Pages help media into a RecyclerView: loadMore asks the fragment for the next page through the
 * given callback while more pages remain. Every row is a MediaViewHolder built with the stored
 * context.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.MediaResponse;
import com.solralio.partnersapp.resource.help.HelpVideoListFragment;

import app.base.list.PagedListAdapter;
import app.media2.MediaViewHolder;

/**
 * Paged list of the help media (videos and PDFs); the next page is asked of the fragment.
 */
public class MediaListAdapter extends PagedListAdapter<MediaResponse> {

    /** The activity the rows open their media from. */
    private final Context context;
    private final HelpVideoListFragment fragment;

    public MediaListAdapter(Context context, HelpVideoListFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void loadMore(PageCallback<MediaResponse> pageCallback) {
        // No request is made once the base adapter reports no further pages.
        if (isHasMore()) {
            fragment.loadMedia(true, pageCallback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_media, parent, false);
        // The layout is inflated from the parent's context, while the holder receives the context
        // passed to the constructor.
        return new MediaViewHolder(view, context);
    }
}
