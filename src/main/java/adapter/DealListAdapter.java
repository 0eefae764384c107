package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealList.fragment.DealListFragment;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.partner.fragment.PartnersDealsFragment;

import java.util.ArrayList;

import adapters.DealAdapter;
import app.constants.Constants;
import app.deal.list.DealViewHolder;

/**
 * Paged list of the deals of one status (DealListFragment), or of one partner's deals
 * (PartnersDealsFragment, rows of the partner's DealViewHolder). The selection lives on the deals
 * themselves, and the fragment is told when it changes.
 */
public class DealListAdapter extends DealAdapter {
    private final FragmentActivity activity;
    private final LayoutInflater inflater;
    private final Constants.DealStatus status;
    private final Constants.UserRole accountType;
    private final DealListFragment fragment;
    private final PartnersDealsFragment partnersFragment;
    /** The partner's seller type, which its rows check the balances by. */
    private final int businessType;

    /**
     * Builds the list of one deal status. partnersFragment stays null, so paging and selection
     * changes go to fragment, and businessType 0 is never read.
     */
    public DealListAdapter(FragmentActivity activity, Constants.DealStatus status, Constants.UserRole accountType, DealListFragment fragment) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.status = status;
        this.accountType = accountType;
        this.fragment = fragment;
        this.partnersFragment = null;
        this.businessType = 0;
    }

    /**
     * Builds a partner's deal list. status and fragment stay null, so paging and selection changes
     * go to partnersFragment, and the rows get businessType.
     */
    public DealListAdapter(FragmentActivity activity, Constants.UserRole accountType, PartnersDealsFragment partnersFragment, int businessType) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.status = null;
        this.accountType = accountType;
        this.fragment = null;
        this.partnersFragment = partnersFragment;
        this.businessType = businessType;
    }

    @Override
    protected void loadMore(PageCallback<DealResponse> pageCallback) {
        // The fragment lets only one page request run at a time, so repeated binds of the
        // progress row ask for the next page once.
        if (isHasMore()) {
            // Exactly one of the two fragments is non-null, as fixed by the constructor used.
            if (partnersFragment != null) {
                partnersFragment.loadDeals(true, pageCallback);
            } else {
                fragment.loadDeals(true, pageCallback);
            }
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class follows createDataViewHolder. Both classes are named DealViewHolder, so
        // the partner one is written out in full.
        if (holder instanceof com.solralio.partnersapp.resource.partner.model.DealViewHolder) {
            ((com.solralio.partnersapp.resource.partner.model.DealViewHolder) holder).bind(getItem(position));
        } else {
            ((DealViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_deal, parent, false);
        // Both row kinds use the same layout; only the holder class and its arguments differ.
        if (partnersFragment != null) {
            return new com.solralio.partnersapp.resource.partner.model.DealViewHolder(activity, view, accountType, this, businessType);
        }
        return new DealViewHolder(activity, view, status, accountType, this);
    }

    @Override
    protected int getDataViewType(int position) {
        // There is one data view type. The row kind is chosen at creation by which fragment is
        // set, not by type.
        return 0;
    }

    /** The loaded deals that are selected, in list order. */
    @Override
    public ArrayList<DealResponse> getSelectedDeals() {
        // A new list is built on each call, so a caller can keep or change it without touching the
        // adapter's items.
        ArrayList<DealResponse> selected = new ArrayList<>();
        for (DealResponse deal : getItems()) {
            // Null entries are skipped rather than counted.
            if (deal != null && deal.isSelected()) {
                selected.add(deal);
            }
        }
        return selected;
    }

    /**
     * A deal was selected or deselected: the fragment relabels its submit button (the partner's
     * deals also show the balances left).
     */
    @Override
    public void onSelectionChanged() {
        if (partnersFragment != null) {
            partnersFragment.refreshTotals();
        } else {
            fragment.refreshSubmitLabel();
        }
    }

    /** A partner's deal was long-pressed: selecting starts from it. */
    @Override
    public void selectItem(boolean selected, int position, int viewType) {
        partnersFragment.setSelectionMode(selected, position, viewType);
    }

    /** Turns selection mode on or off for the whole list. */
    public void setSelectionMode(boolean selectionMode) {
        fragment.setSelectMode(selectionMode);
    }
}
