/*
 * Copies the deal's credits, the happy-code refund amount and whether that refund was made. All
 * stay 0 or false if only null responses arrive, and validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class HappyCodeSection implements DealSection {
    private double credits;
    private double happyCodeRefund;
    private boolean happyCodeRefunded;

    public void loadHappyCode(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        credits = dealResponse.getCredits();
        happyCodeRefund = dealResponse.getHappyCodeRefund();
        happyCodeRefunded = dealResponse.getIsHappyCodeRefunded();
    }

    public double getCredits() {
        return credits;
    }

    public double getHappyCodeRefund() {
        return happyCodeRefund;
    }

    public boolean isHappyCodeRefunded() {
        return happyCodeRefunded;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
