/*
 * Binds a Question to a row that shows either the bare question title or, once an option is
 * selected, the question name with the selected option's name and image. On bind, the first
 * default option's image fields are copied onto the question and reported to the listener with
 * false before the image URL is built, so the icon follows the selection. Clicks open a
 * SpinnerOptionView over the bound question, so onBindData must have run first.
 */
package `in`.dortavel.calculator.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.listener.ViewRefreshListener
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.ui.PageViewHolder
import `in`.dortavel.calculator.ui.SpinnerOptionView
import imageurl.ImageUrlHelper as ImageUrls
import ui.ImageRequest

open class SpinnerViewHolder(itemView: View, private val mViewRefreshListener: ViewRefreshListener?, private val initialSelection: Map<String, Int>?, private val selectionType: String?) : PageViewHolder(itemView), View.OnClickListener {

    val ivQuestionIcon: ImageView
    val tvQuestionTitle: TextView
    val rootView: View
    val tvQuestionName: TextView
    val tvSelectedOption: TextView
    override fun onBindData(question: PagerModel) {
        // bind question and option details.
        mQuestion = question as Question
        // Reset the enabled state and the icon, since a recycled holder may still carry the
        // previous question's.
        itemView.isEnabled = true
        ivQuestionIcon.setImageDrawable(null)

        /* auto select default option. */
        val defaultOptions: MutableList<Option>? = mQuestion!!.defaultOption
        if (defaultOptions != null && defaultOptions.size > 0) {

            /* process first default option. */
            val defaultOption = defaultOptions[0]
            // These fields must be set before src is built below, because the URL is built from
            // them.
            mQuestion!!.imageBaseUrl = defaultOption.imageBaseUrl
            mQuestion!!.imageUri = defaultOption.imageUri
            mQuestion!!.imageName = defaultOption.imageName

            /* refresh view dependencies. */
            mViewRefreshListener?.onRefreshView(mQuestion!!, defaultOption, false)
        }

        // Null when the question has no image, which leaves the cleared icon in place.
        val src: String? = if (ImageUrls.hasImage(question.imageBaseUrl, question.imageUri, question.imageName)) {
            ImageUrls.buildUrl(mContext, question.imageBaseUrl, question.imageUri, question.imageName!!, "thumb")
        } else {
            null
        }

        if (src != null) {
            // find the bounds of the url without leading and trailing whitespace
            var startIndex = 0
            // Finds the non-blank span of src: start advances over leading characters up to ' '
            // (control characters count too), then end retreats over trailing ones. For "  a.png "
            // start stops at 2 and end at 6.
            var endIndex = src.length - 1
            var startFound = false

            while (startIndex <= endIndex) {
                val currentChar = src[if (startFound) endIndex else startIndex]
                val isWhitespace = currentChar <= ' '

                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isWhitespace) {
                        break
                    }
                    endIndex--
                }
            }

            // The span is only tested, and the untrimmed src is what gets loaded. An all-blank src
            // ends with start past end, which gives an empty span and loads nothing.
            if (src.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
                val context = itemView.context
                ImageRequest(context)
                    .load(src)
                    .placeholder(R.drawable.csh_calculator_empty_image)
                    .into(ivQuestionIcon)
            }
        }
        val defaultOptions1 = question.defaultOption
        if (defaultOptions1 != null && defaultOptions1.isNotEmpty()) {
            rootView.visibility = View.VISIBLE
            tvQuestionTitle.visibility = View.GONE
            val option = question.defaultOption!![0]
            tvQuestionName.text = question.name
            tvSelectedOption.text = option.name
            // The preSelectDisabled check runs only while an option is selected. The view is
            // disabled when any option id is among initialSelection's values.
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
        } else {
            // With no selection, only the title shows.
            rootView.visibility = View.GONE
            tvQuestionTitle.visibility = View.VISIBLE
            tvQuestionTitle.text = question.name
        }
    }

    init {
        itemView.setOnClickListener(this)
        ivQuestionIcon = itemView.findViewById(R.id.questionIcon)
        tvQuestionTitle = itemView.findViewById(R.id.questionTitle)
        rootView = itemView.findViewById(R.id.layoutSelected)
        tvQuestionName = itemView.findViewById(R.id.questionName)
        tvSelectedOption = itemView.findViewById(R.id.selectedOption)
    }

    override fun onClick(v: View) {
        // A new dialog is built on every click from the question bound last.
        SpinnerOptionView(mContext, mQuestion, mViewRefreshListener).show()
    }
}
