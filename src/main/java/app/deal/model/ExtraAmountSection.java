/*
 * Stores a deal's extra amount and treats it as valid when it is zero or more: -5.0 fails, 0
 * passes and NaN fails.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

public class ExtraAmountSection implements DealSection {
    private double extraAmount;

    public double getExtraAmount() {
        return extraAmount;
    }

    public void loadExtraAmount(DealResponse dealResponse) {
        if (dealResponse == null)
            return;

        extraAmount = dealResponse.getExtraAmount();
    }

    @Override
    public boolean validate() {
        return extraAmount >= 0;
    }
}
