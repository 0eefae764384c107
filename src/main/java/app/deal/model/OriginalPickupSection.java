/*
 * Stores the deal's original pickup time from getOrignalPickupDatetime. It stays null until a
 * non-null response is loaded, and validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

public class OriginalPickupSection implements DealSection {
    private DateTime originalPickupDateTime;

    public DateTime getOriginalPickupDateTime() {
        return originalPickupDateTime;
    }

    public void loadOriginalPickup(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        originalPickupDateTime = dealResponse.getOrignalPickupDatetime();
    }

    @Override
    public boolean validate() {
        return true;
    }
}
