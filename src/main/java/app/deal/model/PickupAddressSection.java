/*
 * Keeps the deal's address and scheduled pickup time together. validate always passes, so either
 * value may be null.
 */
package app.deal.model;

import com.solralio.partnersapp.app.entity.Address;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

public class PickupAddressSection implements DealSection {

    private DateTime scheduledPickupDateTime;
    private Address address;

    public void loadPickupAddress(DealResponse dealResponse) {
        // A null response changes nothing and leaves the values from a previous load.
        if (dealResponse == null)
            return;

        address = dealResponse.getAddress();
        scheduledPickupDateTime = dealResponse.getScheduledPickupDatetime();
    }

    public Address getAddress() {
        return address;
    }

    public DateTime getScheduledPickupDateTime() {
        return scheduledPickupDateTime;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
