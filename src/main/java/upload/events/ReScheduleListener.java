package upload.events;

/**
 * Asked by a row to reschedule its deal: opens the dialog, whose answer goes to the RescheduleInfo.
 */
public interface ReScheduleListener {

    void onReschedule(RescheduleInfo info);

}
