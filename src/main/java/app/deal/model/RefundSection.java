/*
 * Copies a deal's status, refund date and refund amount; getters expose only the amount and the
 * date, and validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import app.constants.Constants.DealStatus;

import org.joda.time.DateTime;

public class RefundSection implements DealSection {
    private double refundAmount;
    private DateTime refundDate;
    private DealStatus status;

    public void loadRefund(DealResponse dealResponse) {
        // On a null response the amount stays 0 and the date stays null until a real load.
        if (dealResponse == null)
            return;

        status = dealResponse.getStatus();
        refundDate = dealResponse.getRefundDate();
        refundAmount = dealResponse.getRefundAmount();
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public DateTime getRefundDate() {
        return refundDate;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
