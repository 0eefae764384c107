package listener;

/**
 * Hears that the manual questions of a deal were answered and accepted by the server.
 */
public interface ManualQuestionListener {
    /** allAnswersYes: every question was answered yes. */
    void onAnswersSubmitted(boolean allAnswersYes);
}
