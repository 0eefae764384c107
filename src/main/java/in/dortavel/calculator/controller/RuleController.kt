/*
 * Lets a rule engine decide which page comes next from the user's selected answers. Construction
 * first builds the base model, then converts the response's rules and their questions into engine
 * rules and initializes the engine. Each engine page is then mapped back into a Page whose
 * Questions come from the model, with options limited to the variation ids the engine names. An
 * exhausted engine is reported as a ModelException flagged as page-finished.
 */
package `in`.dortavel.calculator.controller

import `in`.dortavel.calculator.CalculatorUtil
import `in`.dortavel.calculator.api.response.CalculatorResponse
import `in`.dortavel.calculator.exception.ModelException
import `in`.dortavel.calculator.model.Page
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.model.master.RuleQuestionData
import `in`.dortavel.calculator.model.master.RuleResponse
import `in`.solralio.calcel.exception.RuleExecuteException

import ruleengine.RuleEngine

import app.rules.Rule
import app.rules.Page as RulePage
import app.rules.Question2 as RuleQuestion

open class RuleController @Throws(ModelException::class) constructor(response: CalculatorResponse, isCurrentDevice: Boolean) : CalculatorController(response, isCurrentDevice) {

    private val mRuleEngine: RuleEngine? = RuleEngine()

    init {
        try {
            // getAllRule returns null for missing rules and the !! then throws; that and any
            // engine failure are rethrown as ModelException, which getInstance catches.
            mRuleEngine!!.initialize(response.productLineId, response.brandId, response.productId, isCurrentDevice, getAllRule(response.rules)!!)
        } catch (e: Exception) {
            e.printStackTrace()
            CalculatorUtil.log("Rule Engine Init Exception " + e.message)
            throw ModelException("Rule Engine Init Exception  " + e.message)
        }

    }

    /**
     * Returns null for a null engine page. Otherwise it copies title, subtitle and prompt, and
     * attaches the resolved questions along with the caller's selection settings.
     */
    private fun createPage(page: RulePage?, initialSelection: Map<String, Int>?, selectionType: String?): Page? {
        if (page == null) {
            return null
        }
        val questions = page!!.questions
        // Sorts the engine page's own question list in place, so the resolved Questions follow
        // that sorted order.
        questions!!.sort()
        val mPage = Page()
        mPage.title = page!!.title
        mPage.subTitle = page!!.subTitle
        mPage.setPrompt(page!!.prompt)
        mPage.questions = getQuestions(page!!.questions)
        mPage.selectionType = selectionType
        mPage.initialSelection = initialSelection as MutableMap<String, Int>?
        return mPage
    }

    /**
     * Returns null when there are no rules, one engine Rule per response otherwise, with
     * consumedBy initialized to -1.
     */
    private fun getAllRule(ruleResponses: List<RuleResponse>?): List<Rule>? {
        val rules: MutableList<Rule>
        if (ruleResponses != null && ruleResponses!!.isNotEmpty()) {
            rules = ArrayList(ruleResponses!!.size)
            for (ruleResponse in ruleResponses) {
                val rule = Rule(ruleResponse.expression, ruleResponse.priority, getRuleQuestions(ruleResponse.questions))
                rule.title = ruleResponse.title
                rule.subTitle = ruleResponse.subTitle
                rule.helpText = ruleResponse.helpText
                rule.image = ruleResponse.imageUrl
                rule.consumedBy = -1
                rules!!.add(rule)
            }
        } else {
            return null
        }
        return rules
    }

    /**
     * Questions unknown to the model are skipped, and a ModelException while resolving one
     * question is printed and that question dropped. Variation ids listed on the engine question
     * override the model question's own list.
     */
    private fun getQuestions(questions: List<RuleQuestion>?): List<Question> {
        val mQuestions: MutableList<Question> = ArrayList()
        if (questions != null && questions!!.isNotEmpty()) {
            for (ruleQuestion in questions) {
                try {
                    val question = mModel!!.findQuestion(ruleQuestion.questionId) ?: continue
                    if (ruleQuestion.variations != null && ruleQuestion.variations!!.size > 0) {
                        val variations = ruleQuestion.variations
                        val options = mModel!!.findOptions(variations, ruleQuestion.isEparam)
                        question.options = options
                    } else {
                        val variations = question.variations
                        val options = mModel!!.findOptions(variations!!, ruleQuestion.isEparam)
                        question.options = options
                    }
                    mQuestions.add(question)
                } catch (e: ModelException) {
                    e.printStackTrace()
                }

            }
        }
        return mQuestions
    }

    /**
     * Converts the boolean extraPart flag into 1 or 0 for the engine question; it returns null
     * rather than an empty list when there is no data.
     */
    private fun getRuleQuestions(questionData: List<RuleQuestionData>?): List<RuleQuestion>? {
        if (questionData != null && questionData!!.isNotEmpty()) {
            val ruleQuestions = ArrayList<RuleQuestion>()
            for (data in questionData) {
                ruleQuestions.add(
                        RuleQuestion(data.id, data.priority, data.variationIds,
                                if (data.extraPart) 1 else 0))
            }
            return ruleQuestions
        }
        return null
    }

    /**
     * selectedData goes straight to the engine. A RuleExecuteException is logged and treated like
     * a null page, so errors and an exhausted rule set both end in the same page-finished
     * ModelException.
     */
    @Throws(ModelException::class)
    override fun getNextPage(selectedData: List<Int>, initialSelection: Map<String, Int>?, selectionType: String?): Page? {
        var page: RulePage? = null
        try {
            if (mRuleEngine != null) {
                page = mRuleEngine!!.nextPage(selectedData)
            }
        } catch (e: RuleExecuteException) {
            e.printStackTrace()
            CalculatorUtil.log("Rule Engine Exception on Next Page : " + e.message)
        }

        if (page == null) {
            val exception = ModelException("Page Finished")
            exception.isPageFinished = true
            // isPageFinished lets callers tell the normal end of the flow apart from other
            // ModelExceptions.
            throw exception
        }
        return createPage(page, initialSelection, selectionType)
    }

    /**
     * Engine errors while stepping back are logged and swallowed, so callers never see a failure
     * from this method.
     */
    @Throws(ModelException::class)
    override fun goBack() {
        try {
            if (mRuleEngine != null) {
                mRuleEngine!!.goBack()
            }
        } catch (e: RuleExecuteException) {
            e.printStackTrace()
            CalculatorUtil.log("Rule Engine Exception on Go Back : " + e.message)
        }

    }

    override fun getCurrentPageNumber(): Int = mRuleEngine!!.currentPageNumber()

    override fun getPageCount(): Int = 0

    @Throws(ModelException::class)
    override fun goToPage(pageNumber: Int): Page? = null
}
