package adapters;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.ArrayList;

import app.base.list.PagedListAdapter;

/**
 * A paged deal list whose rows can be selected: the rows ask it for the selected deals, tell it
 * when a selection changed, and ask it to start or end selecting.
 */
public abstract class DealAdapter extends PagedListAdapter<DealResponse> {

    /** The loaded deals that are selected, in list order. */
    public abstract ArrayList<DealResponse> getSelectedDeals();

    /** A deal was selected or deselected. */
    public abstract void onSelectionChanged();

    /** Selecting starts (or ends) from the deal at position; viewType is the seller type of the rows. */
    public abstract void selectItem(boolean selected, int position, int viewType);
}
