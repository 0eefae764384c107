/*
 * Fills one requote-history row with the amount, date and owner of a RequotePrice.
 */
package app.media;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.RequotePrice;

public class RequotePriceViewHolder extends RecyclerView.ViewHolder {
    private final TextView dateView;
    private final TextView amountView;
    private final TextView ownerView;

    public RequotePriceViewHolder(@NonNull View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.date);
        ownerView = itemView.findViewById(R.id.owner);
        amountView = itemView.findViewById(R.id.amount);
    }

    public void bind(RequotePrice requotePrice){

        amountView.setText(requotePrice.getFormattedPrice(requotePrice.getAmount()));
        // The 24-hour preference is read from AppSettings on every bind, so a changed setting
        // shows on the next bind; true selects get24HrFormattedDate, false selects
        // getFormattedDate.
        final boolean is24HrsFormat = AppSettings.Companion.getInstance(dateView.getContext()).is24HourFormat();
        String date = is24HrsFormat ? requotePrice.get24HrFormattedDate(requotePrice.getDateTime()) : requotePrice.getFormattedDate(requotePrice.getDateTime());
        dateView.setText(date);
        ownerView.setText(requotePrice.getReqouteOwner());
    }
}
