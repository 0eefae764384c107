/*
 * Shows a searchable list of dealers and passes row taps to a dealer click listener through each
 * DealerViewHolder. Two lists are kept: dealers is the full set given to setDealers, and
 * filteredDealers is what the rows show and count; both start empty. The Filter returned by
 * getFilter builds a new list from dealers in performFiltering, and publishResults swaps that list
 * into filteredDealers and refreshes the rows. Calling setDealers resets filteredDealers to the
 * full set, so any earlier filter result is replaced until the filter runs again.
 */
package app.transaction.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.DealerListResponse;

import java.util.ArrayList;
import java.util.List;

public class DealerSearchAdapter extends RecyclerView.Adapter<DealerViewHolder> implements Filterable {
    private final LayoutInflater inflater;
    private List<DealerListResponse> dealers = new ArrayList<>();
    private List<DealerListResponse> filteredDealers = new ArrayList<>();

    private DealerFilter dealerFilter = new DealerFilter();

    private DealerViewHolder.OnDealerClickListener listener;

    public DealerSearchAdapter(Context context, DealerViewHolder.OnDealerClickListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public void setDealers(List<DealerListResponse> dealers) {
        this.dealers = dealers;
        // Both fields now refer to the same list object, so showing the unfiltered set needs no
        // copy.
        this.filteredDealers = this.dealers;
        // A null list is stored in both fields, but no refresh is requested for it.
        if (dealers == null) {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DealerViewHolder viewHolder, int i) {
        viewHolder.bind(filteredDealers.get(i));
    }

    @NonNull
    @Override
    public DealerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DealerViewHolder(inflater.inflate(R.layout.list_item_search, viewGroup, false), listener);
    }

    @Override
    public Filter getFilter() {
        return dealerFilter;
    }

    @Override
    public int getItemCount() {
        return filteredDealers.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions in the filtered list, so a dealer's id changes whenever the filter
        // result changes.
        return i;
    }

    private class DealerFilter extends Filter {

        // Case-insensitive match of the dealer name against the constraint.
        @NonNull
        private FilterResults filterDealers(CharSequence constraint) {
            // The constraint is lower-cased once and each name is lower-cased per dealer, so "Ab"
            // matches both "ABC Motors" and "Crab". An empty constraint matches every dealer
            // because every string contains the empty string.
            String filterString = constraint.toString().toLowerCase();
            FilterResults dealerFilterResults = new FilterResults();
            // Reads the full list as it stands when filtering starts; a later setDealers does not
            // affect this run.
            final List<DealerListResponse> list = dealers;
            final int count = list.size();
            final ArrayList<DealerListResponse> newlist = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                final DealerListResponse dealer = list.get(i);
                final String filterDeaelerableName = dealer.getName().toLowerCase();
                if (filterDeaelerableName.contains(filterString)) {
                    newlist.add(list.get(i));
                }
            }
            dealerFilterResults.values = newlist;
            dealerFilterResults.count = newlist.size();
            return dealerFilterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because filterDealers always stores an ArrayList in results.values.
            filteredDealers = (ArrayList<DealerListResponse>) results.values;
            notifyDataSetChanged();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return filterDealers(constraint);
        }
    }
}
