package com.solralio.partnersapp.app.activity;

/**
 * Hears the reschedule dialog of a deal: the date, slot and reason chosen, the chosen day in
 * milliseconds and the remark.
 */
public interface RescheduleListener {

    /**
     * Nothing is checked here; implementers get the dialog's values as they are.
     */
    void onReschedule(int dateId, int slotId, int reasonId, long slotDateMillis, String remark);
}
