/*
 * Pairs a condition expression with a priority and a list of questions, plus display text.
 * validate checks the setup once against an evaluator: it sorts the questions by priority, checks
 * each question and trial-runs the condition. isApplicable then decides at run time whether the
 * rule fires. A positive consumedBy stops the rule from applying whatever its condition says, and
 * rules sort among themselves by priority the same way questions do.
 */
package app.rules;

import in.solralio.calcel.exception.RuleConfigException;
import in.solralio.calcel.exception.RuleExecuteException;
import in.solralio.calcel.exception.RuleParseException;

import net.sourceforge.jeval.Evaluator;

import java.util.Collections;
import java.util.List;

public class Rule implements Comparable<Rule> {

    private final RuleCondition condition;
    private final int priority;
    private final List<Question2> questions;
    private String title;
    private String subTitle;
    private String image;
    private String helpText;
    private int consumedBy;
    private String prompt;

    public Rule(String condition, int priority, List<Question2> questions) {
        this.condition = new RuleCondition(condition);
        this.priority = priority;
        this.questions = questions;
    }

    public void validate(Evaluator evaluator) throws RuleConfigException {
        // Rejects null or empty question lists before sorting, so later code can rely on at least
        // one question.
        if(questions == null || questions.size() == 0) {
            throw new RuleConfigException("Invalid rule questions");
        }
        // Sorts the caller's list in place, lowest priority first, so getQuestions returns that
        // order afterwards. The list must allow modification.
        Collections.sort(questions);

        for(Question2 question : questions) {
            question.validate();
        }

        try {
            condition.validate(evaluator);
        } catch (RuleParseException e) {
            throw new RuleConfigException("Invalid rule condition", e);
        }
    }

    @Override
    public int compareTo(Rule rule) {
        int compareTo = 0;
        if (rule != null) {
            if(rule.getPriority() != priority) {
                compareTo = (priority > rule.getPriority() ? 1 : -1);
            }
        }
        return compareTo;
    }

    public boolean isApplicable(Evaluator evaluator) throws RuleExecuteException {
        // Checked first so a consumed rule never reaches the evaluator; a consumedBy of 0 or below
        // lets the condition decide.
        if (consumedBy > 0) {
            return false;
        }
        return condition.evaluate(evaluator);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getConsumedBy() {
        return consumedBy;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getImage() {
        return image;
    }

    public int getPriority() {
        return priority;
    }

    public String getPrompt() {
        return prompt;
    }

    public List<Question2> getQuestions() {
        return questions;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setConsumedBy(int consumedBy) {
        this.consumedBy = consumedBy;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    @Override
    public String toString() {
        return "Rule{" +
                "condition=" + condition +
                ", priority=" + priority +
                ", questions=" + questions +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", image='" + image + '\'' +
                ", helpText='" + helpText + '\'' +
                ", consumedBy=" + consumedBy +
                ", prompt='" + prompt + '\'' +
                '}';
    }
}
