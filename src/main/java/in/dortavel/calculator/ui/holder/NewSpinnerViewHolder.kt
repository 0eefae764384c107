/*
 * Binds a Question to a SpinnerSelectionView and keeps its single selected option in the
 * question's defaultOption list. onBindData must run first: it sets mQuestion, hands this holder
 * to the view as click listener, copies the first default option's image fields onto the question
 * and reports that option to the listener with false. Each click on a view whose tag is an option
 * id toggles the selection and reports it to the listener with true.
 */
package `in`.dortavel.calculator.ui.holder

import android.view.View
import `in`.dortavel.calculator.listener.ViewRefreshListener
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.ui.PageViewHolder
import `in`.dortavel.calculator.ui.SpinnerSelectionView

class NewSpinnerViewHolder(
    private val selectionView: SpinnerSelectionView,
    private val mViewRefreshListener: ViewRefreshListener?,
    private val initialSelection: Map<String, Int>?,
    private val selectionType: String?
) : PageViewHolder(selectionView), View.OnClickListener {

    /**
     * Linear search by id: the first matching option wins, and null is returned when none matches.
     */
    private fun getClickedOption(id: Int): Option? {
        for (option in mQuestion!!.options) {
            if (option.id == id) return option
        }
        return null
    }

    override fun onBindData(question: PagerModel) {
        mQuestion = question as Question
        selectionView.bindData(question, this, initialSelection as MutableMap<String, Int>?, selectionType)

        /* auto select default option. */

        val defaultOptions: MutableList<Option>? = mQuestion!!.defaultOption
        if (defaultOptions != null && defaultOptions.size > 0) {

            /* process first default option. */
            val defaultOption = defaultOptions[0]
            mQuestion!!.imageBaseUrl = defaultOption.imageBaseUrl
            mQuestion!!.imageUri = defaultOption.imageUri
            mQuestion!!.imageName = defaultOption.imageName

            /* refresh view dependencies. */
            val optionsWatchdog = question.options
            var index = 0
            val size = optionsWatchdog.size
            // Every option whose id equals the default's is reported, so duplicate ids notify the
            // listener more than once.
            while (index < size) {
                if (optionsWatchdog[index].id == defaultOption.id) {
                    val optionWatchdog = optionsWatchdog[index]
                    mViewRefreshListener?.onRefreshView(mQuestion!!, optionWatchdog, false)
                }
                ++index
            }
        }
    }

    override fun onClick(v: View) {
        if (mViewRefreshListener == null) return
        if (mQuestion == null || mQuestion!!.options.isEmpty()) return
        var defaultOptions: MutableList<Option>? = mQuestion!!.defaultOption
        val tag = v.tag
        // Views without an Int tag are ignored, since the tag is read as the option id.
        if (tag is Int) {
            val result = getClickedOption(tag) ?: return
            if (defaultOptions == null) defaultOptions = ArrayList()
            // Toggle: with [5] selected, a click on 5 empties the list and reports null, while a
            // click on 7 makes it [7] and reports 7.
            if (defaultOptions.size > 0 && defaultOptions[0].id == result.id) {
                defaultOptions.clear()
            } else {
                defaultOptions.clear()
                defaultOptions.add(result)
            }
            // A cleared selection reports no option, as the other selectors do.
            mViewRefreshListener.onRefreshView(mQuestion!!, defaultOptions.firstOrNull(), true)
        }
    }
}
