/*
 * Keeps pages, questions and two separate option lists in memory and finds questions and options
 * by id with binary search. Callers fill the model through the add methods and then call sort().
 * The find methods depend on that call, because Collections.binarySearch only works on a list
 * sorted in the same order as the comparator it is given. Pages are read by position through
 * getPageAt. Questions marked as skipped are treated as missing by every question lookup.
 */
package `in`.dortavel.calculator.model

import `in`.dortavel.calculator.CalculatorUtil
import `in`.dortavel.calculator.exception.ModelException
import java.util.Collections

class CalculatorModel {

    /**
     * Read by index in getPageAt, in the order the pages were added.
     */
    private val pages = ArrayList<Page>()
    /**
     * Must be sorted by questionId through sort() before findQuestion or findQuestions can give
     * reliable results.
     */
    private val questions = ArrayList<Question>()
    private val optionsPart = ArrayList<Option>()
    private val optionsEPart = ArrayList<Option>()

    /**
     * Compares ids as Strings, which is lexicographic, so "Q10" sorts before "Q2". It must match
     * the ordering used in sortQuestion, and a null questionId throws through !!.
     */
    private val questionComparator = Comparator<Question> { question1, question2 -> question1.questionId!!.compareTo(question2.questionId!!) }
    /**
     * Orders options by ascending id, the same ordering that sortPartOptions and sortEPartOptions
     * apply.
     */
    private val optionComparator = Comparator<Option> { option1, option2 -> option1.id - option2.id }

    fun addPage(page: Page) {
        CalculatorUtil.log(page.title + "  " + page.subTitle)
        pages.add(page)
    }

    /**
     * optionsEPart is emptied by clear() along with the rest of the model.
     */
    fun clear() {
        pages.clear()
        questions.clear()
        optionsPart.clear()
        optionsEPart.clear()
    }

    @Throws(ModelException::class)
    fun findEPartOption(optionId: Int?): Option? {

        // A null id throws instead of returning null, so null from this method only ever means not
        // found.
        if (optionId == null) {
            throw ModelException("Option Id can't be null or empty")
        }

        // The probe carries only an id, because the comparator reads nothing else.
        val option = Option()
        option.id = optionId
        val index = Collections.binarySearch(optionsEPart, option, optionComparator)

        // binarySearch returns a negative value on a miss. For ids [2, 5, 9], searching for 6
        // gives -3, and the method returns null. If ids repeat, any one of the matching entries
        // may be returned.
        return if (index < 0) {
            null
        } else optionsEPart[index]
    }

    @Throws(ModelException::class)
    fun findOptions(optionIds: List<Int>, isEpart: Boolean): List<Option> {

        // Ids with no match are dropped without error, so the result can be shorter than
        // optionIds. It keeps the order of the input, and an empty input gives an empty list.
        val options = ArrayList<Option>()
        var option: Option?

        for (id in optionIds) {
            // isEpart chooses which option list is searched.
            option = if (isEpart) findEPartOption(id) else findPartOption(id)
            if (option != null) {
                options.add(option)
            }
        }
        return options
    }

    @Throws(ModelException::class)
    fun findPartOption(optionId: Int?): Option? {

        // Behaves like findEPartOption, but searches optionsPart.
        if (optionId == null) {
            throw ModelException("Option Id can't be null or empty")
        }

        val option = Option()
        option.id = optionId
        val index = Collections.binarySearch(optionsPart, option, optionComparator)

        return if (index < 0) {
            null
        } else optionsPart[index]

    }

    @Throws(ModelException::class)
    fun findQuestion(questionId: String?): Question? {

        if (questionId == null) {
            throw ModelException("Question Id can't be null or empty")
        }

        val question = Question()
        question.questionId = questionId
        // The probe holds only questionId, since questionComparator compares nothing else.
        val index = Collections.binarySearch(questions, question, questionComparator)

        // Skipped questions are reported as not found
        return if (index < 0 || questions[index].isQuestionSkip) {
            null
        } else {
            questions[index]
        }
    }

    @Throws(ModelException::class)
    fun findQuestions(questionIds: List<String>): List<Question> {

        // This local list hides the questions field. Missing ids and skipped questions are both
        // left out of the result.
        val questions = ArrayList<Question>()
        var question: Question?

        for (id in questionIds) {
            question = findQuestion(id)
            if (question != null) {
                questions.add(question)
            }
        }
        return questions
    }

    @Throws(ModelException::class)
    fun getPageAt(pageIndex: Int): Page {

        // A negative index throws a plain ModelException.
        if (pageIndex < 0)
            throw ModelException(
                "$pageIndex Page index is not applicable for page list of size ${pages.size}"
            )
        else if (pageIndex >= pages.size) {
            // Running past the end, such as index 3 on a three-page list, sets isPageFinished.
            // Callers can use that flag to tell the end of the pages apart from a bad index.
            val modelException = ModelException(
                "$pageIndex Page index is not applicable for page list of size ${pages.size}"
            )
            modelException.isPageFinished = true
            throw modelException
        }
        return pages[pageIndex]
    }

    private fun sortEPartOptions() {

        if (optionsEPart.isNotEmpty()) {
            optionsEPart.sortWith { option1, option2 ->
                option1.id - option2.id
            }
        }
    }

    private fun sortPages() {

        if (pages.isNotEmpty()) {
            pages.sortWith { page1, page2 ->
                page1.pageId!!.compareTo(page2.pageId!!)
            }
        }
    }

    private fun sortPartOptions() {

        if (optionsPart.isNotEmpty()) {
            optionsPart.sortWith { option1, option2 ->
                option1.id - option2.id
            }
        }
    }

    private fun sortQuestion() {

        if (questions.isNotEmpty()) {
            questions.sortWith { question1, question2 ->
                question1.questionId!!.compareTo(question2.questionId!!)
            }
        }
    }

    /**
     * Call this after all additions and before any find call. Call it again after further
     * additions, because the add methods append without keeping the lists ordered.
     */
    fun sort() {
        sortQuestion()
        sortPartOptions()
        sortEPartOptions()
    }

    fun addEPartOptions(option: Option) {
        optionsEPart.add(option)
    }

    fun addPartOptions(option: Option) {
        optionsPart.add(option)
    }

    fun addQuestion(question: Question) {
        questions.add(question)
    }

    fun pageCount(): Int {
        return pages.size
    }
}
