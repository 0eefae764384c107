/*
 * Holds the selectable pickup slots and the scheduled pickup time of a deal. validate passes only
 * when at least one slot exists, so a null or empty slot list fails.
 */
package app.deal.model;

import com.solralio.partnersapp.app.api.response.Slot;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import java.util.List;

import org.joda.time.DateTime;

public class PickupSection implements DealSection {
    private List<Slot> slots;
    private DateTime pickupDateTime;

    public void loadPickup(DealResponse dealResponse) {
        // A null response leaves the slots unchanged, and they are null before any load.
        if (dealResponse == null)
            return;

        slots = dealResponse.getSlots();
        pickupDateTime = dealResponse.getScheduledPickupDatetime();
    }

    public DateTime getPickupDateTime() {
        return pickupDateTime;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    @Override
    public boolean validate() {
        return getSlots() != null && !getSlots().isEmpty();
    }
}
