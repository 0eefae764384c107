package upload.events;

/**
 * Callback that receives a RescheduleInfo, used to report rescheduling progress.
 */
public interface ReScheduleListener {

    void onReschedule(RescheduleInfo info);

}
