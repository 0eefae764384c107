package upload.events;

/**
 * Answer of the reschedule dialog for one deal: the reason, slot and date chosen, or that it was
 * cancelled.
 */
public interface RescheduleInfo {

    void onRescheduled(int reasonId, int slotId, String rescheduleDateTime);

    void onCancelled();
}
