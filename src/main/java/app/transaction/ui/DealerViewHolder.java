/*
 * One dealer search row: it shows the dealer's name and, when the row is tapped anywhere, passes
 * the dealer last given to bind to the listener.
 */
package app.transaction.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.DealerListResponse;

public class DealerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private DealerListResponse dealer;

    private final TextView nameView;

    private OnDealerClickListener listener;

    DealerViewHolder(View itemView, OnDealerClickListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.searchItemName);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    void bind(DealerListResponse dealerListResponse) {
        // The dealer is kept so that after recycling a tap reports the row's current dealer.
        this.dealer = dealerListResponse;
        nameView.setText(dealerListResponse.getName());
    }

    @Override
    public void onClick(View view) {
        // A null listener makes taps do nothing.
        if (listener != null) {
            listener.onDealerSelected(dealer);
        }
    }

    public interface OnDealerClickListener {
        void onDealerSelected(DealerListResponse dealerListResponse);
    }
}
