/*
 * Walks the model's pages in their sorted order, one index step at a time, ignoring the selected
 * answers. Each returned page has its question ids resolved into Questions from the model, and
 * each Question gets its options from the part or extra-part pool.
 */
package `in`.dortavel.calculator.controller

import `in`.dortavel.calculator.api.response.CalculatorResponse
import `in`.dortavel.calculator.exception.ModelException
import `in`.dortavel.calculator.model.Page
import `in`.dortavel.calculator.model.Question

class DefaultController @Throws(ModelException::class) constructor(calculatorResponse: CalculatorResponse, isCurrentDevice: Boolean) : CalculatorController(calculatorResponse, isCurrentDevice) {

    /**
     * Index of the current page; -1 means no page has been shown yet.
     */
    private var mPageIndex = -1

    @Throws(ModelException::class)
    override fun getNextPage(selectedData: List<Int>, initialSelection: Map<String, Int>?, selectionType: String?): Page {
        // The index is committed only after the page lookup and option resolution succeed, so a
        // failing lookup leaves the position unchanged.
        val nextPageIndex = mPageIndex + 1
        val page = mModel.getPageAt(nextPageIndex)
        val questionIds = page.questionIds
        val questions = mModel!!.findQuestions(questionIds!!)
        page.questions = questions
        for (question in questions) {
            val variations = question.variations
            val options = mModel!!.findOptions(variations!!, question.isExtraPart)
            question.options = options
        }
        mPageIndex = nextPageIndex
        return page
    }

    @Throws(ModelException::class)
    override fun goBack() {
        // Stops at -1, so calling this repeatedly never drives the index below the start.
        if (mPageIndex < 0) {
            return
        }
        mPageIndex--
    }

    @Throws(ModelException::class)
    override fun goToPage(pageNumber: Int): Page {

        // Page numbers are 1-based; for example, page 3 maps to index 2, and this becomes the new
        // current position.
        mPageIndex = getPageIndex(pageNumber)
        var page = mModel!!.getPageAt(mPageIndex)
        val questionIds = page.questionIds
        val questions = mModel!!.findQuestions(questionIds!!)
        page.questions = questions
        for (question in questions) {

            val variations = question.variations
            val options = mModel!!.findOptions(variations!!, question.isExtraPart)
            question.options = options
        }
        return page
    }

    private fun getPageIndex(pageNumber: Int): Int = pageNumber - 1

    override fun getCurrentPageNumber(): Int = mPageIndex + 1

    override fun getPageCount(): Int = mModel.pageCount()

}
