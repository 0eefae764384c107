/*
 * Holds only the deal id taken from a response. A null response leaves it at its prior value, and
 * validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class ReceiptSection implements DealSection {
    private int id;

    public int getId() {
        return id;
    }

    public void loadId(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        id = dealResponse.getId();
    }

    @Override
    public boolean validate() {
        return true;
    }
}
