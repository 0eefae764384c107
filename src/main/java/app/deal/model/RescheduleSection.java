/*
 * Gathers why and when a deal was rescheduled: the reason, a free-text remark, and the scheduled
 * pickup time from the same getter other sections use. validate always passes, so any of these may
 * be null.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

public class RescheduleSection implements DealSection {
    private String reScheduleReason;
    private String remarkForReschedule;
    private DateTime scheduledPickupDateTime;

    public void loadReschedule(DealResponse dealResponse) {
        // A null response leaves all three fields untouched.
        if (dealResponse == null)
            return;

        remarkForReschedule = dealResponse.getRemarkForReschedule();
        reScheduleReason = dealResponse.getReScheduleReason();
        scheduledPickupDateTime = dealResponse.getScheduledPickupDatetime();
    }

    public String getReScheduleReason() {
        return reScheduleReason;
    }

    public String getRemarkForReschedule() {
        return remarkForReschedule;
    }

    public DateTime getScheduledPickupDateTime() {
        return scheduledPickupDateTime;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
