/*
 * Shows a deal's pickup city, pincode and scheduled pickup time, following the user's 12-hour or
 * 24-hour clock setting. bind builds a PickupAddressSection. After validation, it looks up both
 * text views before showLocation fills them.
 */
package app.deal.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralio.partnersapp.R;
import app.deal.model.PickupAddressSection;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

public class MelviRioBlock implements DealBlock<PickupAddressSection> {
    private TextView pickupView,locationView;

    private void showLocation(PickupAddressSection model) {
        if(model.getAddress()!=null) {
            // City C and pincode P show as "C - P". A null city or pincode is turned into the text
            // null by string concatenation.
            String location = model.getAddress().getCity()+ " - " + model.getAddress().getPincode();
            locationView.setText(location);
        }

        // The clock setting is read through the view's context on every bind, so a change shows up
        // the next time the block is bound.
        AppSettings settings = AppSettings.Companion.getInstance(locationView.getContext());

        String pickup;
        if(settings.is24HourFormat()){
            pickup = formatTime24h(model.getScheduledPickupDateTime());
        }else {
            pickup = formatTime12h(model.getScheduledPickupDateTime());
        }
        // A missing scheduled time leaves the pickup view's previous text in place.
        if(pickup != null)
            pickupView.setText(pickup);
    }

    private void findViews(View view){
        pickupView = view.findViewById(R.id.dealPickupTime);
        locationView = view.findViewById(R.id.dealLocation);;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.location_container, root);
    }

    @Override
    public void bind(View view, DealResponse response) {
        if(view == null || response == null)
            return;

        PickupAddressSection model = createModel(response);
        if(model == null  || !model.validate())
            return;

        findViews(view);

        showLocation(model);
    }

    @Override
    public PickupAddressSection createModel(DealResponse response) {
        PickupAddressSection model = new PickupAddressSection();
        model.loadPickupAddress(response);
        return model;
    }

    /**
     * HH gives hours 00 to 23, so 14:05 stays 14:05. The 12-hour variant below would show it as
     * 02:05 PM.
     */
    public String formatTime24h(DateTime dateTime){
        if(dateTime != null)
            return dateTime.toString("d MMM yyyy, HH:mm");
        return null;
    }

    public String formatTime12h(DateTime dateTime){
        if(dateTime != null)
            return dateTime.toString("d MMM yyyy, hh:mm a");
        return null;
    }
}
