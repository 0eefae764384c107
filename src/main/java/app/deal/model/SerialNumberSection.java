/*
 * Stores the serial number captured for the deal, taken from capturedSerialNumber. It stays null
 * until a non-null response arrives, and validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class SerialNumberSection implements DealSection {
    private String serialNumber;
    public String getSerialNumber() {
        return serialNumber;
    }

    public void loadSerialNumber(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        serialNumber = dealResponse.capturedSerialNumber();
    }

    @Override
    public boolean validate() {
        return true;
    }
}
