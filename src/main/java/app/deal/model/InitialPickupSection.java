/*
 * Reads the deal's initial pickup time and address from a response. Only the time has a getter,
 * and validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.app.entity.Address;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

public class InitialPickupSection implements DealSection {

    private DateTime initialPickupDateTime;
    private Address address;

    public void loadInitialPickup(DealResponse dealResponse) {
        // With null, both fields keep their previous values, which are null before any load.
        if (dealResponse == null)
            return;

        address = dealResponse.getAddress();
        initialPickupDateTime = dealResponse.getInitialPickupDatetime();
    }

    public DateTime getInitialPickupDateTime() {
        return initialPickupDateTime;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
