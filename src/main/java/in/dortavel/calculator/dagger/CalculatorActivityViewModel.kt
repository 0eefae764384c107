/*
 * Keeps the state of a multi-page quote questionnaire and sends pages and the final quote JSON to
 * the activity through LiveData. The activity first calls initCalculatorData, which attaches its
 * observers and fills the request from intent extras. handleCalculatorResponse then seeds the
 * answers the server preselected, builds the controller and asks for the first page. Each answer
 * is stored under the controller's current page number and can trigger the next page. When a
 * ModelException reports isPageFinished, the collected request is serialized and posted as
 * finalQuote.
 */
package `in`.dortavel.calculator.dagger

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.GsonBuilder
import `in`.dortavel.calculator.api.QuoteRequestData
import `in`.dortavel.calculator.api.response.CalculatorResponse
import `in`.dortavel.calculator.controller.CalculatorController
import `in`.dortavel.calculator.exception.ModelException
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.Page
import `in`.dortavel.core.common.ActivityListener
import `in`.dortavel.core.common.BaseViewModel
import extras.ExtraKeys

class CalculatorActivityViewModel : BaseViewModel() {
    /**
     * Stays null until handleCalculatorResponse runs, and every method that uses it skips its work
     * while it is null.
     */
    private var mController: CalculatorController? = null
    /**
     * This and selectionType are copied from the response and passed to every later getNextPage
     * call.
     */
    private var initialSelection: Map<String, Int>? = null
    private var selectionType: String? = null
    /**
     * Stays empty unless the intent carries "selected_options".
     */
    private var selectedOptions: String = ""
    /**
     * One request object gathers the answers from all pages and is serialized whole at the end.
     */
    private val quoteRequestData = QuoteRequestData()
    private var page = MutableLiveData<Page>()
    private var showLoading = MutableLiveData<Boolean>()
    private var finalQuote = MutableLiveData<String>()
    private var isLoginRequired = MutableLiveData<Boolean>()
    var activityListener: ActivityListener? = null


    /**
     * Uses each category's position in the list as its page number, and uses expressionName as
     * both key and question name. Items that lack either a selected variation id or an expression
     * name are skipped.
     */
    private fun getInitialSelectionOptions(response: CalculatorResponse) {
        response.categories?.forEachIndexed { index, category ->
            category.getParamItemList().forEach {
                if (it.selectedVariationId != null && it.expressionName != null) {
                    val option = Option()
                    option.id = it.selectedVariationId!!
                    quoteRequestData.addPartOption(index, it.expressionName, it.expressionName, option)
                }
            }
        }
    }


    /**
     * Returns null when no option is selected yet. Otherwise it fetches up to 101 pages and
     * returns the first one that has questions: for example, if the first two fetched pages are
     * empty and the third has questions, the third is returned. Any exception from the controller
     * passes up to requestNextPage.
     */
    private fun getNextPageWithQuestion(initialSelection: Map<String, Int>?, selectionType: String?): Page? {
        if (quoteRequestData.getSelectedOption() == null) return null

        var nextPage: Page? = mController?.getNextPage(quoteRequestData.getSelectedOption()!!, initialSelection, selectionType)
        // Skip pages without questions, giving up after 100 attempts
        var ct = 100
        while (ct > 0) {
            if (!nextPage?.questions.isNullOrEmpty()) return nextPage
            nextPage = mController?.getNextPage(quoteRequestData.getSelectedOption()!!, initialSelection, selectionType)
            ct -= 1
        }
        return null
    }

    /**
     * Does nothing before the controller exists, and a ModelException is printed and then ignored.
     */
    fun handleBackPress() {
        if (mController != null) {
            try {
                mController!!.goBack()
                // Must run after goBack so that the page number is the one the controller reports
                // after stepping back.
                quoteRequestData.removePageOnBack(mController!!.getCurrentPageNumber())
            } catch (e: ModelException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The ids from the response replace those read from the intent. The preselected answers are
     * seeded before the first page is requested, so the first getNextPage call sees them.
     */
    fun handleCalculatorResponse(response: CalculatorResponse) {
        selectionType = response.selectionType
        initialSelection = response.userSelectionMap
        quoteRequestData.calId = response.calId
        quoteRequestData.productLineId = response.productLineId
        quoteRequestData.brandId = response.brandId
        quoteRequestData.productId = response.productId.toString()
        getInitialSelectionOptions(response)
        mController = CalculatorController.getInstance(response, false)
        requestNextPage(true, response.userSelectionMap, response.selectionType)
    }

    /**
     * The observers follow the activity's lifecycle. Int extras that are missing default to 0, and
     * cecEnable is always set to true.
     */
    fun initCalculatorData(activity: FragmentActivity, pageChange: Observer<Page>, showLoading: Observer<Boolean>, finalQuote: Observer<String>, loginObserver: Observer<Boolean>) {
        val intent = activity.intent
        page.observe(activity, pageChange)
        this.showLoading.observe(activity, showLoading)
        this.finalQuote.observe(activity, finalQuote)
        this.isLoginRequired.observe(activity, loginObserver)
        val keys = ExtraKeys.product
        quoteRequestData.productLineId = intent.getIntExtra(keys.productLineIdKey(), 0)
        quoteRequestData.brandId = intent.getIntExtra(keys.brandIdKey(), 0)
        quoteRequestData.brandName = intent.getStringExtra(keys.brandNameKey())
        quoteRequestData.productId = intent.getStringExtra(keys.productIdKey())
        quoteRequestData.productName = intent.getStringExtra(keys.productNameKey())
        quoteRequestData.productLineName = intent.getStringExtra(keys.productLineNameKey())
        quoteRequestData.variantNumber = intent.getIntExtra(keys.variantNumberKey(), 0)
        quoteRequestData.modelName = intent.getStringExtra(keys.modelNameKey())
        quoteRequestData.cecEnable = true
        val options = intent.getStringExtra("selected_options")
        if (options != null) {
            selectedOptions = options
        }
        quoteRequestData.partialQuoteId = intent.getStringExtra("partial_quote_id")

    }

    /**
     * Serializes the whole quoteRequestData with a default Gson and posts it through setValue,
     * which LiveData requires on the main thread.
     */
    fun makeQuoteRequest() {
        quoteRequestData.getJson()
        finalQuote.value = GsonBuilder().create().toJson(quoteRequestData)
    }


    /**
     * Records the page title even when no page is found, in which case the title is null. The
     * firstPage flag is set before the page is posted, and a null page posts nothing. A
     * ModelException with isPageFinished ends the questionnaire by sending the quote, and other
     * exceptions are only printed.
     */
    fun requestNextPage(firstPage: Boolean, selection: Map<String, Int>?, selectionType: String?) {
        try {
            val page = getNextPageWithQuestion(selection, selectionType)
            quoteRequestData.putPageTitle(mController?.getCurrentPageNumber(), page?.title)
            page?.isFirstPage = firstPage
            page?.let {
                this.page.value = page
            }
        } catch (e: ModelException) {
            e.printStackTrace()
            if (e.isPageFinished) {
                makeQuoteRequest()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignored when option is null, testKey is empty or the controller is missing. The answer is
     * stored under the current page and the page does not advance.
     */
    fun updateExtraPartAnswer(testKey: String, qName: String, option: Option?) {
        if (option == null || TextUtils.isEmpty(testKey)) return
        mController?.let {
            val currentPageNumber = it.getCurrentPageNumber()

            quoteRequestData.addExtraParam(currentPageNumber, testKey, qName, option)
        }
    }

    /**
     * Unlike updateExtraPartAnswer, this accepts a null option. When loadNext is true, the next
     * page is requested with the selection and type saved from the response.
     */
    fun updatePartAnswer(testKey: String, qName: String?, option: Option?, loadNext: Boolean) {
        if (TextUtils.isEmpty(testKey)) return
        mController?.let {
            val currentPageNumber = it.getCurrentPageNumber()
            quoteRequestData.addPartOption(currentPageNumber, testKey, qName, option)

            if (loadNext) {
                requestNextPage(false, initialSelection, selectionType)
            }
        }
    }


}
