/*
 * Turns pages of agent records into RecyclerView rows on top of a paged list base. When another
 * page is wanted, loadMore passes the base's callback to the owning fragment's loadAgents, so the
 * fragment fetches the page and reports back through that callback. Each data row is inflated from
 * the list_item_agent layout and filled by an AgentViewHolder, which sends edit and delete taps to
 * the supplied listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.AgentResponse;
import app.base.list.PagedListAdapter;
import com.solralio.partnersapp.app.fragment.AgentFragment;
import listeners.AgentActionListener;

public class AgentAdapter extends PagedListAdapter<AgentResponse> {

    private final LayoutInflater inflater;

    private final AgentActionListener listener;

    private AgentFragment fragment;

    public AgentAdapter(Context context, AgentActionListener listener, AgentFragment parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.fragment = parent;
    }

    @Override
    protected void loadMore(PagedListAdapter.PageCallback<AgentResponse> callback) {
        // No request is made once the list reports no more pages, so in that case this method
        // never hands the callback on.
        if (isHasMore()) {
            fragment.loadAgents(true, callback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AgentViewHolder) {
            AgentViewHolder viewHolder = (AgentViewHolder) holder;
            viewHolder.bind(getItem(position));
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Every agent row uses the same layout, so one view type, 0, is returned for all data
        // positions.
        return 0;
    }

    @Override
    public AgentViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the listener
        // lets the row's buttons report edits and deletes.
        return new AgentViewHolder(inflater.inflate(R.layout.list_item_agent, parent, false), listener);
    }
}
