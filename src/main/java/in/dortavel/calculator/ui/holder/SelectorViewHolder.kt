package `in`.dortavel.calculator.ui.holder

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.listener.ViewRefreshListener
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.ui.PageViewHolder
import com.solralio.partnersapp.app.util.MessageDialogs
import imageurl.ImageUrlHelper as ImageUrls
import ui.ImageRequest

/**
 * Card holder for a question treated as a single toggle. A tap selects the question's first option
 * or clears the selection.
 */
open class SelectorViewHolder(
    itemView: View,
    protected var mViewRefreshListener: ViewRefreshListener?,
    private val initialSelection: Map<String, Int>?,
    /**
     * Selection mode; "preSelectDisabled" disables this view when one of its options
     * is contained in the initial selection.
     */
    private val selectionType: String?
) : PageViewHolder(itemView), View.OnClickListener {
    private val ivTick: ImageView
    val ivQuestionIcon: ImageView
    val ivHelpIcon: ImageView
    val tvQuestionName: TextView
    val tvQuestionHelptext: TextView
    /**
     * When true, the active tick uses the inverted drawable with no tint.
     */
    private var mIsInvertedSelector = false

    init {
        itemView.setOnClickListener(this)
        ivTick = itemView.findViewById(R.id.tick)
        ivQuestionIcon = itemView.findViewById(R.id.ivQuestionIcon)
        ivHelpIcon = itemView.findViewById(R.id.helpIcon)
        tvQuestionName = itemView.findViewById(R.id.questionName)
        tvQuestionHelptext = itemView.findViewById(R.id.questionHelpText)
    }

    override fun onBindData(question: PagerModel) {
        // bind question and option details
        mQuestion = question as Question
        // An empty string stands for "no image", and the branch below tests for it.
        val src: String = if (ImageUrls.hasImage(question.imageBaseUrl, question.imageUri, question.imageName)) {
            ImageUrls.buildUrl(mContext, question.imageBaseUrl, question.imageUri, question.imageName!!, "thumb")
        } else {
            ""
        }
        // Load image
        val context = itemView.context
        ImageRequest(context)
            .load(src)
            .placeholder(R.drawable.csh_calculator_empty_image)
            .into(ivQuestionIcon)
        val optionList = question.options
        // Without an image, the icon is hidden and the first option's name is shown as help text.
        if (TextUtils.isEmpty(src)) {
            ivQuestionIcon.visibility = View.GONE
            if (optionList.isNotEmpty()) {
                val option = optionList[0]
                tvQuestionHelptext.text = option.name
                tvQuestionHelptext.visibility = View.VISIBLE
            }
        } else {
            ivQuestionIcon.visibility = View.VISIBLE
            tvQuestionHelptext.visibility = View.GONE
            ImageRequest(itemView.context)
                .load(src)
                .placeholder(R.drawable.csh_calculator_empty_image)
                .into(ivQuestionIcon)
        }
        // Active means at least one default option exists. It drives both the tick drawable and
        // the card stroke colour.
        val active = isActive(question)
        if (active) {
            if (mIsInvertedSelector) {
                ivTick.setImageResource(R.drawable.csh_cal_inverted_tick_active_corner)
                ivTick.clearColorFilter()
            } else {
                ivTick.setImageResource(R.drawable.csh_cal_tick_active_corner)
                ivTick.setColorFilter(ContextCompat.getColor(ivTick.context, R.color.cshCorePrimaryColor),
                        PorterDuff.Mode.MULTIPLY)
            }
        } else {
            ivTick.clearColorFilter()
            ivTick.setImageResource(R.drawable.csh_cal_tick_inactive_corners)
        }
        if (question.showLabel) {
            tvQuestionName.visibility = View.VISIBLE
            tvQuestionName.text = question.name
        } else tvQuestionName.visibility = View.GONE
        /* auto select default option. */
        val defaultOptions: MutableList<Option>? = mQuestion!!.defaultOption
        if (defaultOptions != null && defaultOptions.size > 0) {
            /* process first default option. */
            val defaultOption = defaultOptions[0]
            /* refresh view dependencies. */mViewRefreshListener?.onRefreshView(mQuestion!!, defaultOption, false)
        }
        // Stroke width is the same in both states, so only the colour signals selection.
        if (itemView is MaterialCardView) {
            if (active) {
                (itemView as MaterialCardView).setStrokeColor(MessageDialogs.getColor(itemView.context, R.color.cshCorePrimaryColor))
                (itemView as MaterialCardView).strokeWidth = itemView.getResources().getDimension(R.dimen.csh_space_1dp).toInt()
            } else {
                (itemView as MaterialCardView).setStrokeColor(MessageDialogs.getColor(itemView.context, R.color.cshCoreGrey))
                (itemView as MaterialCardView).strokeWidth = itemView.getResources().getDimension(R.dimen.csh_space_1dp).toInt()
            }
        }
        // In "preSelectDisabled" mode, the view is disabled when any option id is among
        // initialSelection's values. The view is enabled first, so a recycled holder starts enabled.
        itemView.isEnabled = true
        if (selectionType != null && initialSelection != null) {
            /* Check if the selection type is preSelectDisabled */
            if (selectionType.equals("preSelectDisabled", ignoreCase = true)) {
                /* Iterate over the options in the questions */
                for (i in question.options.indices) {
                    /* Check if the option is pre selected */
                    if (initialSelection.containsValue(question.options[i].id)) {
                        /* If the option was pre selected, disable this view */
                        itemView.isEnabled = false
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // validate views and data.
        if (mViewRefreshListener == null) return
        // The first option is read below, so a question with no options is ignored.
        if (mQuestion == null || mQuestion!!.options.isEmpty()) return

        // get default and first options.
        val defaultOptions: MutableList<Option>? = mQuestion!!.defaultOption
        val option = mQuestion!!.options[0]

        // update selection and notify change.
        if (defaultOptions == null || defaultOptions.isEmpty()) {
            defaultOptions?.add(option)
            mQuestion!!.setDefaultOption(option)
            mViewRefreshListener!!.onRefreshView(mQuestion!!, option, true)
        } else {
            defaultOptions.clear()
            mViewRefreshListener!!.onRefreshView(mQuestion!!, null, true)
        }
    }

    /**
     * Determines whether the question has a selected default option.
     *
     * @param question : the question holding the selected status
     * @return true if a default option is selected.
     */
    private fun isActive(question: Question): Boolean {
        // A null list and an empty list both count as inactive.
        return question.defaultOption != null && !question.defaultOption!!.isEmpty()
    }

    /**
     * This only affects the tick on the next onBindData call.
     */
    fun setIsInvertedSelector(isInvertedSelector: Boolean) {
        mIsInvertedSelector = isInvertedSelector
    }

    fun useInverted(): Boolean {
        return mIsInvertedSelector
    }
}
