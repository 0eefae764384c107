/*
 * Copies the deal id and status from a response. Only the id has a getter, and validate always
 * returns true whatever either value is.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.constants.Constants.DealStatus;

public class StatusSection implements DealSection {
    private int id;
    private DealStatus status;

    public void loadStatus(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        id = dealResponse.getId();
        status = dealResponse.getStatus();
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
