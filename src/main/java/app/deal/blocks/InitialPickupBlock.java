/*
 * Shows a deal's initial pickup date and time in one text view. bind builds an
 * InitialPickupSection from the response, and after validation it looks up the view and writes the
 * formatted time. When the time is missing, the view keeps its existing text.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import app.deal.model.InitialPickupSection;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

public class InitialPickupBlock implements DealBlock<InitialPickupSection> {
    private TextView pickupView;

    private void showPickupTime(InitialPickupSection model) {
        String dateTime = formatDate(model.getInitialPickupDateTime());
        if(dateTime != null)
            pickupView.setText(dateTime);
    }

    private void findViews(View view){
        pickupView = view.findViewById(R.id.dealInitialPickupTime);
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.initial_pickup_container, root);
    }

    @Override
    public void bind(View view, DealResponse response) {
        if(view == null || response == null)
            return;

        InitialPickupSection model = createModel(response);
        if(model == null  || !model.validate())
            return;

        findViews(view);

        showPickupTime(model);
    }

    @Override
    public InitialPickupSection createModel(DealResponse response) {
        InitialPickupSection model = new InitialPickupSection();
        model.loadInitialPickup(response);
        return model;
    }

    /**
     * Uses a Joda-Time pattern in the default locale: day, short month, year, then a 12-hour clock
     * with an AM/PM marker, so a time of 14:30 shows as 02:30 PM. Null input returns null.
     */
    public String formatDate(DateTime dateTime){
        if(dateTime != null)
            return dateTime.toString("d MMM yyyy, hh:mm a");
        return null;
    }
}
