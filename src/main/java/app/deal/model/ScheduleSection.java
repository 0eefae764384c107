/*
 * Holds the scheduled pickup time and whether reschedule or cancel is allowed. The flag stays
 * false until a non-null response is loaded, and validate always passes.
 */
package app.deal.model;

import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;

import org.joda.time.DateTime;

public class ScheduleSection implements DealSection {
    private DateTime scheduledPickupDateTime;

    private boolean rescheduleCancelAllowed;

    public void loadSchedule(DealResponse dealResponse) {
        // On a null response nothing is copied.
        if (dealResponse == null)
            return;

        scheduledPickupDateTime = dealResponse.getScheduledPickupDatetime();
        rescheduleCancelAllowed = dealResponse.isRescheduleCancelAllowed();
    }

    public DateTime getScheduledPickupDateTime() {
        return scheduledPickupDateTime;
    }

    public boolean isRescheduleCancelAllowed() {
        return rescheduleCancelAllowed;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
