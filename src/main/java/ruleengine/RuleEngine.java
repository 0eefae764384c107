package ruleengine;

import app.rules.Page;
import app.rules.Question2;
import app.rules.Rule;
import app.rules.Selection;
import in.solralio.calcel.exception.RuleConfigException;
import in.solralio.calcel.exception.RuleExecuteException;

import net.sourceforge.jeval.Evaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a calculator's pages by its rules. Each next page is the first rule, by priority, not yet
 * shown whose condition holds for the product and the answers so far. A condition is a jeval
 * expression over the variables of Selection: #{pl}, #{p}, #{b} (product line, product, brand),
 * #{di} (1 for the device the app runs on) and #{s}, the selected variation ids joined by "|";
 * e.g. {@code indexOf('|#{s}|', '|12|', 0) >= 0} holds once variation 12 is chosen.
 */
public class RuleEngine {

    private final Evaluator evaluator = new Evaluator();
    private final List<Rule> rules = new ArrayList<>();
    private int productLineId;
    private int brandId;
    private int productId;
    private boolean flagged;
    private int currentPage;

    /**
     * Takes the rules in priority order and checks each against the product with no answers yet;
     * a rule that cannot be used fails the whole set.
     */
    public void initialize(int productLineId, int brandId, int productId, boolean flagged, List<Rule> rules)
            throws RuleConfigException {
        this.productLineId = productLineId;
        this.brandId = brandId;
        this.productId = productId;
        this.flagged = flagged;
        this.rules.clear();
        this.rules.addAll(rules);
        // Sorts by Rule's own ordering, which puts the rules in priority order.
        Collections.sort(this.rules);
        // The variables must be set before validate, which runs the rules against the product with
        // no answers.
        select(Collections.<Integer>emptyList());
        for (Rule rule : this.rules) {
            rule.validate(evaluator);
        }
        // Reset last, after all rules have validated.
        currentPage = 0;
    }

    /**
     * The page of the first rule that applies to the given answers (all selected variation ids),
     * or null when none is left.
     */
    public Page nextPage(List<Integer> selectedOptions) throws RuleExecuteException {
        // The selection is rebuilt from scratch on each call, so a removed answer no longer
        // counts.
        select(selectedOptions);
        for (Rule rule : rules) {
            if (rule.isApplicable(evaluator)) {
                // Counted up before use, so the first page is 1.
                currentPage++;
                rule.setConsumedBy(currentPage);
                for (Question2 question : rule.getQuestions()) {
                    question.setConsumedBy(currentPage);
                }
                return new Page(rule.getQuestions(), rule.getTitle(), rule.getSubTitle(), rule.getImage(),
                        rule.getHelpText(), rule.getPrompt());
            }
        }
        return null;
    }

    /**
     * Leaves the current page: its rule may be chosen again. Nothing happens before the first
     * page.
     */
    public void goBack() throws RuleExecuteException {
        // Before the first page no rule is consumed, so there is nothing to release.
        if (currentPage == 0) {
            return;
        }
        for (Rule rule : rules) {
            // Only the current page's rules are released; earlier pages stay consumed.
            if (rule.getConsumedBy() == currentPage) {
                rule.setConsumedBy(-1);
                for (Question2 question : rule.getQuestions()) {
                    question.setConsumedBy(0);
                }
            }
        }
        currentPage--;
    }

    /** 1 for the first page shown, 0 before it. */
    public int currentPageNumber() {
        return currentPage;
    }

    private void select(List<Integer> selectedOptions) {
        // The product, brand and product line are the same on each call; only the answers change.
        Selection selection = new Selection(productLineId, productId, brandId, flagged);
        for (Integer variationId : selectedOptions) {
            selection.select(variationId, currentPage);
        }
        evaluator.setVariables(selection.toParams());
    }
}
