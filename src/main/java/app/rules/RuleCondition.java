/*
 * Wraps a single expression string for the evaluator and turns its textual result into a boolean.
 */
package app.rules;

import in.solralio.calcel.exception.RuleExecuteException;
import in.solralio.calcel.exception.RuleParseException;

import net.sourceforge.jeval.EvaluationException;

import net.sourceforge.jeval.Evaluator;

public class RuleCondition {

    private final String expression;

    public RuleCondition(final String expression) {
        this.expression = expression;
    }

    protected boolean evaluate(final Evaluator evaluator) throws RuleExecuteException {
        try {
            String result = evaluator.evaluate(expression);
            // Only the exact text "1.0" counts as true; "0.0", "1" or any other result is false.
            return "1.0".equals(result);
        } catch (EvaluationException e) {
            throw new RuleExecuteException("Exception while running the rule", e);
        }
    }

    public void validate(Evaluator evaluator) throws RuleParseException {
        if(expression == null || expression.isEmpty()) {
            throw new RuleParseException("Condition expression cannot be empty");
        }

        try {
            // Does a trial run against the evaluator's current state. The result is discarded, and
            // only a failure to evaluate makes the condition invalid.
            evaluate(evaluator);
        } catch (RuleExecuteException e) {
            throw new RuleParseException("Exception while validating the rule", e);
        }
    }
}
