/*
 * Lists a question's options vertically inside the wrapped LinearLayout, optionally under a
 * TextView label. The first entry of the question's defaultOption list is the chosen option.
 * onBindData creates or reuses CalculatorSelectionItem children, marks the one whose id matches
 * the first default option, and disables the whole list in preSelectDisabled mode. onClick maps
 * the tapped view's tag back to an Option, toggles it as the only default, and notifies the
 * ViewRefreshListener. onClick changes only the model; the item views change only on a later
 * onBindData.
 */
package `in`.dortavel.calculator.ui.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.listener.ViewRefreshListener
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.ui.CalculatorSelectionItem
import `in`.dortavel.calculator.ui.PageViewHolder

import java.util.Objects

class NewListSelectorHolder(view: LinearLayout, viewRefreshListener: ViewRefreshListener?, private val initialSelection: Map<String, Int>?, private val selectionType: String?) : PageViewHolder(view), View.OnClickListener {
    private val mViewRefreshListener: ViewRefreshListener?
    private val selectionView: LinearLayout

    /**
     * Sets the parent first and then recurses, so every nested child gets the same enabled flag.
     */
    private fun enableDisableView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            val group = view
            for (idx in 0 until group.childCount) {
                enableDisableView(group.getChildAt(idx), enabled)
            }
        }
    }

    /**
     * Searches linearly and returns the first option with a matching id, or null if none matches
     * or the list is empty. Example: ids [3, 5, 9] with optionId 5 return the second option.
     */
    private fun getClickedOption(optionId: Int): Option? {
        val mQuestion = Objects.requireNonNull(mQuestion)
        val iterator: Iterator<Option> = mQuestion!!.options.iterator()
        var actual: Option?
        do {
            if (!iterator.hasNext()) {
                return null
            }
            actual = iterator.next()
        } while (actual!!.id != optionId)
        return actual
    }

    override fun onBindData(question: PagerModel) {
        mQuestion = question as Question
        val options = mQuestion!!.options as MutableList<Option?>
        val defaultOptions = mQuestion!!.defaultOption
        // The value -1 stands for no default. Each option id is compared against it below.
        var defaultOptionId = -1
        if (defaultOptions != null && defaultOptions.size > 0) {
            defaultOptionId = defaultOptions[0].id
        }
        // With showLabel the question's name heads the options, as the other holders show it.
        val label = if (mQuestion!!.showLabel) 1 else 0
        // The label TextView always sits at index 0, so the option items start at index label.
        if (label == 1) {
            if (selectionView.childCount == 0 || selectionView.getChildAt(0) !is TextView) {
                selectionView.addView(TextView(itemView.context), 0)
            }
            (selectionView.getChildAt(0) as TextView).text = mQuestion!!.name
        }
        // Existing child views are reused only when their count equals the option count (and the
        // label); any other count replaces the current option children with a fresh set.
        val viewsExist = selectionView.childCount == options.size + label
        // Example: with a label, 4 children and 3 options, 4 == 3 + 1, so the items are reused.
        // With 5 options, the 3 item views are removed (the label stays) and 5 new ones are added.
        if (!viewsExist) {
            selectionView.removeViews(label, selectionView.childCount - label)
        }
        for (i in options.indices) {
            val item: CalculatorSelectionItem = if (viewsExist) {
                selectionView.getChildAt(i + label) as CalculatorSelectionItem
            } else {
                CalculatorSelectionItem(itemView.context)
            }
            // The listener, tag and selection are applied again to reused items too, because they
            // may hold another question's data.
            item.setOnClickListener(this)
            item.tag = options[i]!!.id
            item.setSelection(options[i]!!.id == defaultOptionId)
            item.setOptionData(null, options[i]!!.label!!, null)
            if (!viewsExist) {
                // Only new items get layout params: full width and csh_space_6dp margins on every
                // side.
                val p1 = itemView.resources.getDimension(R.dimen.csh_space_6dp).toInt()
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(p1, p1, p1, p1)
                selectionView.addView(item, params)
            }
        }
        // Everything is re-enabled first, because reused views may still be disabled from an
        // earlier bind.
        enableDisableView(selectionView, true)
        // If any option id appears as a value in initialSelection, the whole list, including the
        // label, is disabled.
        if (selectionType != null && initialSelection != null && selectionType.equals("preSelectDisabled", ignoreCase = true)) {
            for (i in options.indices) {
                if (initialSelection.containsValue(options[i]!!.id)) {
                    enableDisableView(selectionView, false)
                }
            }
        }
    }

    /**
     * Returns early when there is no listener or question, the options are empty, the tag is not
     * an Int, or no option has that id.
     */
    override fun onClick(v: View) {
        if (mViewRefreshListener == null || mQuestion == null) {
            return
        }
        val mQuestion = Objects.requireNonNull(mQuestion)
        if (mQuestion!!.options.isEmpty()) {
            return
        }
        val question = mQuestion!!
        var defaultOptions = mQuestion!!.defaultOption
        val id = v.tag
        if (id == null || id !is Int) {
            return
        }
        val selectedOption = getClickedOption(id.toInt()) ?: return
        if (defaultOptions == null) {
            defaultOptions = ArrayList()
        }
        // Toggles the selection. With defaults [option 5], tapping 5 leaves the list empty, and
        // tapping 9 leaves it as [option 9].
        if (defaultOptions.size > 0 && Objects.requireNonNull(defaultOptions[0]!!.id) == selectedOption.id) {
            defaultOptions.clear()
        } else {
            defaultOptions.clear()
            defaultOptions.add(selectedOption)
        }
        // The tapped option is passed whether it was just chosen or just cleared. Only
        // defaultOption tells the two cases apart.
        mViewRefreshListener.onRefreshView(question, selectedOption, true)
    }

    init {
        selectionView = view
        mViewRefreshListener = viewRefreshListener
    }
}
