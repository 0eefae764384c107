/*
 * Describes one question in a rule: an identifier, a priority used for sorting, the allowed
 * variation ids, and a flag derived from an integer. Equality and hashing use only the identifier,
 * while ordering uses only the priority. Two questions with equal priority therefore compare as 0
 * even when their ids differ. validate rejects a missing or empty id and is called from
 * Rule.validate.
 */
package app.rules;

import in.solralio.calcel.exception.RuleConfigException;

import java.util.List;

public class Question2 implements Comparable<Question2> {

    private final String questionId;
    private final int priority;
    private final List<Integer> variations;
    private int consumedBy;
    private boolean isEparam;

    public Question2(String questionId, int priority, List<Integer> variations, int eparam) {
        this.questionId = questionId;
        this.priority = priority;
        this.variations = variations;
        // Only the value 1 sets the flag; 0, 2 or any other number leaves it false.
        this.isEparam = eparam == 1;
    }

    @Override
    public int compareTo(Question2 question) {
        // Orders ascending by priority: priority 2 against 5 gives -1, and 5 against 2 gives 1. A
        // null argument or equal priorities yield 0.
        int compareTo = 0;
        if (question != null) {
            if(question.getPriority() != priority) {
                compareTo = (priority > question.getPriority() ? 1 : -1);
            }
        }
        return compareTo;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof Question2)) {
            return false;
        }

        Question2 anotherQuestion = (Question2) obj;
        if(!questionId.equals(anotherQuestion.questionId)) {
            return false;
        }

        return true;
    }

    protected void validate() throws RuleConfigException {
        if(questionId == null || questionId.isEmpty()) {
            throw new RuleConfigException("Question Id cannot be null");
        }
    }

    public int getConsumedBy() {
        return consumedBy;
    }

    @Override
    public int hashCode() {

        // Matches equals, which compares only questionId; a null id would throw
        // NullPointerException here.
        return questionId.hashCode();

    }

    public int getPriority() {
        return priority;
    }

    public String getQuestionId() {
        return questionId;
    }

    public List<Integer> getVariations() {
        return variations;
    }

    public boolean isEparam() {
        return isEparam;
    }

    public void setConsumedBy(int consumedBy) {
        this.consumedBy = consumedBy;
    }

    @Override
    public String toString() {

        return "Question{" +
                "questionId='" + questionId + '\'' +
                ", priority=" + priority +
                ", variations=" + variations +
                ", consumedBy=" + consumedBy +
                ", isEparam=" + isEparam +
                '}';
    }
}
