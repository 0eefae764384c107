package items;

import feedback.FeedbackItem;

/**
 * Header row of the daily feedback list, naming the pickup slot of the deals below it. Shown only;
 * the screen removes these rows before the feedback is sent.
 */
public class SlotHeaderItem implements FeedbackItem {

    /**
     * A label only; this row carries no feedback to send.
     */
    private final String slotTime;

    public SlotHeaderItem(String slotTime) {
        this.slotTime = slotTime;
    }

    public String getSlotTime() {
        return slotTime;
    }
}
