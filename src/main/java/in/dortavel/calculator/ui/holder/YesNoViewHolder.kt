/*
 * Binds a two-option question to a pair of selection buttons, with the positive button for the
 * first option and the negative button for the second. Selection state comes from the question's
 * default option, and a click toggles it. Picking the other option makes it the default, while
 * clicking the selected one clears the selection, and either way the refresh listener is told. A
 * selection type starting with "preSelectDisabled" locks both buttons when the initial selection
 * holds either option's id.
 */
package `in`.dortavel.calculator.ui.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.listener.ViewRefreshListener
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.ui.CalculatorSelectionItem2
import `in`.dortavel.calculator.ui.PageViewHolder

/**
 * Only the values of initialSelection are compared with option ids; its keys are not read here.
 */
class YesNoViewHolder(itemView: View, private val mViewRefreshListener: ViewRefreshListener,
                      private val initialSelection: Map<String, Int>?,
                      private val selectionType: String?) : PageViewHolder(itemView), View.OnClickListener {
    /**
     * Forwarded unchanged in every refresh call; this class never sets it.
     */
    var clickOnNext: Boolean = false

    override fun onBindData(pagerModel: PagerModel) {
        val question = pagerModel as Question
        mQuestion = question
        val questionName = itemView.findViewById<TextView>(R.id.questionName)
        // When showLabel is false, the name and help views are left untouched.
        if (question.showLabel) {
            questionName.text = question.name
        }

        val hintTextView = itemView.findViewById<TextView>(R.id.questionHelpText)
        if (question.showLabel && !TextUtils.isEmpty(question.helpText)) {
            hintTextView.text = question.helpText
        }

        val options = question.options
        // With fewer than two options, the buttons get no tags or listeners in this bind.
        if (options.size < 2) {
            return
        }

        val btnYes = itemView.findViewById<CalculatorSelectionItem2>(R.id.btnPositive)
        val btnNo = itemView.findViewById<CalculatorSelectionItem2>(R.id.btnNegative)

        val model = question.defaultOption
        // Only the first default option counts: if its id equals options[1].id, No is selected and
        // Yes is not.
        if (model != null && model.size > 0) {
            val defaultOp = model[0]
            btnYes.setSelection(options[0].id == defaultOp.id)
            btnNo.setSelection(options[1].id == defaultOp.id)
        } else {
            btnYes.setSelection(false)
            btnNo.setSelection(false)
        }

        btnYes.tag = options[0]
        // Labels must be non-null, or the !! throws.
        btnYes.setOptionData(null, options[0].label!!, null)
        btnYes.setOnClickListener(this)
        btnNo.tag = options[1]
        btnNo.setOptionData(null, options[1].label!!, null)
        btnNo.setOnClickListener(this)
        // Enabling is reset on each bind because a reused holder may have been locked earlier.
        btnYes.isEnabled = true
        btnNo.isEnabled = true

        // Lock both buttons when one of the options was already selected initially
        if (selectionType != null && initialSelection != null &&
                selectionType.startsWith("preSelectDisabled", true)) {
            for (i in options.indices) {
                // Any match locks both buttons; for example, a map {"a": 5} where options[1].id is
                // 5 disables Yes and No.
                if (initialSelection != null && initialSelection.containsValue(options[i].id)) {
                    btnYes.isEnabled = false
                    btnNo.isEnabled = false
                }
            }
        }
    }

    override fun onClick(view: View) {
        if (mQuestion == null) {
            return
        }
        val tag = view.tag
        if (tag is Option) {
            val model = mQuestion!!.defaultOption
            // A click on the option that is already the default clears the list in place and
            // reports a null option; otherwise the tapped option becomes the default.
            if (model == null || model.isEmpty() || model[0].id != tag.id) {
                mQuestion!!.setDefaultOption(tag)
                mViewRefreshListener.onRefreshView(mQuestion!!, tag, true, clickOnNext)
            } else {
                model.clear()
                mViewRefreshListener.onRefreshView(mQuestion!!, null, true, clickOnNext)
            }
        }
    }
}
