/*
 * Displays a list of RequotePrice entries, each bound by RequotePriceViewHolder in its own row;
 * the list is held as given.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.RequotePrice;

import java.util.List;

import app.media.RequotePriceViewHolder;

/**
 * The prices a deal was requoted at, one row each: amount, date and who asked for it.
 */
public class RequotePriceAdapter extends RecyclerView.Adapter<RequotePriceViewHolder> {

    private final List<RequotePrice> prices;

    public RequotePriceAdapter(List<RequotePrice> prices) {
        this.prices = prices;
    }

    @NonNull
    @Override
    public RequotePriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_requote_price, parent, false);
        return new RequotePriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequotePriceViewHolder holder, int position) {
        holder.bind(prices.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of failing when the count is taken.
        return prices == null ? 0 : prices.size();
    }
}
