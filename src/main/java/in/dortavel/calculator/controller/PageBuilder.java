/*
 * Collects the questions, the initial selection map and the selection type in add, then hands them
 * to a new PageUI in build together with the completion listener.
 */
package in.dortavel.calculator.controller;

import in.dortavel.calculator.listener.OnQuestionnaireComplete;
import in.dortavel.calculator.model.Question;
import in.dortavel.calculator.ui.PageUI;

import java.util.List;
import java.util.Map;

public class PageBuilder {
    private List<Question> mQuestions;
    private String selectionType;
    private Map<String, Integer> initialSelection;

    public PageBuilder add(List<Question> questionList, Map<String, Integer> initialSelection, String selectionType) {
        mQuestions = questionList;
        this.selectionType = selectionType;
        this.initialSelection = initialSelection;
        return this;
    }

    /**
     * Each call returns a new PageUI; if add was never called, all three stored values passed on
     * are null.
     */
    public PageUI build(OnQuestionnaireComplete onQuestionnaireComplete) {
        return new PageUI(mQuestions, onQuestionnaireComplete, initialSelection, selectionType);
    }
}
