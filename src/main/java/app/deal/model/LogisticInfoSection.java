package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

/**
 * Carries no data and always validates, so it can always be shown.
 */
public class LogisticInfoSection implements DealSection {
    /**
     * The response is ignored, null included.
     */
    public void loadLogisticInfo(DealResponse dealResponse) {
        // this section takes no data from the deal
    }

    @Override
    public boolean validate() {
        // Nothing is held, so nothing can fail.
        return true;
    }
}
