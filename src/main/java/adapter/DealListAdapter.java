package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealList.fragment.DealListFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.ArrayList;

import app.base.list.PagedListAdapter;
import app.constants.Constants;
import app.deal.list.DealViewHolder;

/**
 * Paged list of the deals of one status. Every row is a DealViewHolder; the selection lives on the
 * deals themselves, and the fragment is told when it changes.
 */
public class DealListAdapter extends PagedListAdapter<DealResponse> {
    private final FragmentActivity activity;
    private final LayoutInflater inflater;
    private final Constants.DealStatus status;
    private final Constants.UserRole accountType;
    private final DealListFragment fragment;

    public DealListAdapter(FragmentActivity activity, Constants.DealStatus status, Constants.UserRole accountType, DealListFragment fragment) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.status = status;
        this.accountType = accountType;
        this.fragment = fragment;
    }

    @Override
    protected void loadMore(PageCallback<DealResponse> pageCallback) {
        // The fragment lets only one page request run at a time, so repeated binds of the
        // progress row ask for the next page once.
        if (isHasMore()) {
            fragment.loadDeals(true, pageCallback);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DealViewHolder) holder).bind(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_deal, parent, false);
        return new DealViewHolder(activity, view, status, accountType, this);
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    /** The loaded deals that are selected, in list order. */
    public ArrayList<DealResponse> getSelectedDeals() {
        ArrayList<DealResponse> selected = new ArrayList<>();
        for (DealResponse deal : getItems()) {
            if (deal != null && deal.isSelected()) {
                selected.add(deal);
            }
        }
        return selected;
    }

    /** A deal was selected or deselected: the fragment relabels its submit button. */
    public void onSelectionChanged() {
        fragment.refreshSubmitLabel();
    }

    /** Turns selection mode on or off for the whole list. */
    public void setSelectionMode(boolean selectionMode) {
        fragment.setSelectMode(selectionMode);
    }
}
