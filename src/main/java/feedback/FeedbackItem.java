package feedback;

/**
 * A row of the daily feedback list: a deal to give feedback on (DealInfo) or a slot header
 * (items.SlotHeaderItem).
 */
public interface FeedbackItem {
}
