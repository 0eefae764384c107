/*
 * Copies a deal's credits amount and id from the response. Both stay 0 until loadCredits gets a
 * non-null response, and validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class CreditsSection implements DealSection {
    private double credits;
    private int id;

    public void loadCredits(DealResponse dealResponse) {
        if(dealResponse== null)
            return;

        credits = dealResponse.getCredits();
        id = dealResponse.getId();
    }

    public double getCredits() {
        return credits;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
