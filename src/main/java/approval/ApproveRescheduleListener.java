package approval;

/**
 * Hears the reschedule dialog: the slot, reason and date the user confirmed, or that it was
 * cancelled.
 */
public interface ApproveRescheduleListener {

    /** The date is ISO text without milliseconds. */
    void onApprove(int slotId, int reasonId, String reScheduleDate);

    /**
     * Carries no values, as the user confirmed nothing.
     */
    void onCancel();
}
