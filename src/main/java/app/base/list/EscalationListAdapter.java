/*
 * Adapts paged escalation results to RecyclerView rows, choosing the row layout and holder from
 * each item's own view type. getDataViewType reads the type from the item, createDataViewHolder
 * maps that number to a ViewType2, and createViewHolder inflates the matching layout. Every holder
 * receives the same fragment and list type. When the base class binds its progress row it calls
 * loadMore, which asks the fragment for the next page and passes along the base class's callback.
 */
package app.base.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.base.holder.BaseViewHolder;
import app.constants.Constants.ResolutionFilter;
import app.constants.Constants.ViewType2;
import com.solralio.partnersapp.resource.escalation.frgment.EscalationListFragment;
import com.solralio.partnersapp.resource.escalation.response.EscalationResponse;

public class EscalationListAdapter extends PagedListAdapter<EscalationResponse> {

    private EscalationListFragment fragment;
    private ResolutionFilter listType;

    public EscalationListAdapter(EscalationListFragment fragment, ResolutionFilter listType) {
        this.fragment = fragment;
        this.listType = listType;
    }

    @NonNull
    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent, ViewType2 viewType) {
        View view;
        BaseViewHolder holder;

        switch (viewType) {
            case NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_escalation_normal, parent, false);
                holder = new EscalationItemHolder(view, fragment, listType);
                break;

            case PRICING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_escalation_pricing, parent, false);
                holder = new PricingEscalationHolder(view, fragment,listType);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_escalation_normal, parent, false);
                holder = new EscalationItemHolder(view, fragment, listType);
        }

        return holder;
    }

    @Override
    protected void loadMore(PageCallback<EscalationResponse> pageCallback) {
        // Without more pages no request is made and the callback is not called.
        if (isHasMore()) {
            fragment.loadEscalations(true, pageCallback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only BaseViewHolder rows are bound; any other holder is left untouched.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            EscalationResponse item = getItem(position);
            viewHolder.bind(item);
        }
    }

    @Override
    protected int getDataViewType(int position) {
        EscalationResponse item = getItem(position);
        return item.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        ViewType2 type = ViewType2.searchById(viewType);
        RecyclerView.ViewHolder viewHolder = createViewHolder(parent, type);
        return viewHolder;
    }
}
