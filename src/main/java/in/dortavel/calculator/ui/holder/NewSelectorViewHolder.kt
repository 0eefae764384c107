/*
 * Shows a whole question as a single toggleable CalculatorSelectionItem2 tile with the question's
 * name and an optional image. A non-empty defaultOption list counts as "on". onBindData picks the
 * image, sets the tile's selected state, reports an existing default to the ViewRefreshListener
 * with false, and disables the tile in preSelectDisabled mode. onClick switches between no default
 * and the first option as the default, and reports the change with true. The click listener is
 * attached once in init.
 */
package `in`.dortavel.calculator.ui.holder

import android.text.TextUtils
import android.view.View

import `in`.dortavel.calculator.listener.ViewRefreshListener
import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.ui.CalculatorSelectionItem2
import `in`.dortavel.calculator.ui.PageViewHolder

import imageurl.ImageUrlHelper as ImageHelper

import java.util.Objects

open class NewSelectorViewHolder(val selectionItem: CalculatorSelectionItem2, protected var mViewRefreshListener: ViewRefreshListener?, private val initialSelection: Map<String, Int>?, private val selectionType: String?) : PageViewHolder(selectionItem), View.OnClickListener {
    override fun onBindData(question: PagerModel) {
        val mq = question as Question
        mQuestion = mq
        var imageUri = mq.imageUri
        var imageName = mq.imageName
         var imageBaseUrl=mq.imageBaseUrl
        val options = mq.options
        // If the first option has an image, it replaces the question's own image.
        if (options.isNotEmpty() && ImageHelper.hasImage(options[0].imageBaseUrl, options[0].imageUri, options[0].imageName)) {
            imageUri=options[0].imageUri
            imageBaseUrl=options[0].imageBaseUrl
            imageName=options[0].imageName
        }
        // Uses the "thumb" variant. The path is null when neither source has an image, so the tile
        // shows none.
        val imagePath = if (ImageHelper.hasImage(imageBaseUrl, imageUri, imageName))
        {
            ImageHelper.buildUrl(mContext, imageBaseUrl, imageUri, imageName!!, "thumb")
        } else {
            null
        }
        val defaultOptions = Objects.requireNonNull(mq).defaultOption
        if (defaultOptions != null && defaultOptions.size > 0) {
            // Every bind that finds an existing default reports it with false, unlike clicks,
            // which report with true.
            if (mViewRefreshListener != null) {
                mViewRefreshListener!!.onRefreshView(mq, defaultOptions[0], false)
            }
            selectionItem.setSelection(true)
        } else {
            selectionItem.setSelection(false)
        }
        // A null or empty name becomes "".
        if (TextUtils.isEmpty(mq.name)) {
            selectionItem.setOptionData(null, "", imagePath)
        } else {
            selectionItem.setOptionData(null, mq.name!!, imagePath)
        }
        // The tile is re-enabled first because the holder may be reused after being disabled.
        selectionItem.isEnabled = true
        // The tile is disabled when any option id appears as a value in initialSelection.
        if (selectionType != null && initialSelection != null && selectionType.equals("preSelectDisabled", ignoreCase = true)) {
            for (i in options.indices) {
                if (initialSelection.containsValue(options[i].id)) {
                    selectionItem.isEnabled = false
                }
            }
        }
    }

    /**
     * Only the first option is used. If the default list is empty, that option is added, set
     * through setDefaultOption, and reported. Otherwise the list is cleared and null is reported.
     */
    override fun onClick(v: View) {
        if (mViewRefreshListener == null || mQuestion == null) {
            return
        }
        val question = Objects.requireNonNull(mQuestion)
        if (question!!.options.isEmpty()) {
            return
        }
        var defaultOptions = question.defaultOption
        val option = question.options[0]
        if (defaultOptions == null) {
            defaultOptions = ArrayList()
        }
        if (defaultOptions.isEmpty()) {
            defaultOptions.add(option)
            question.setDefaultOption(option)
            mViewRefreshListener!!.onRefreshView(question, option, true)
        } else {
            defaultOptions.clear()
            mViewRefreshListener!!.onRefreshView(question, null, true)
        }
    }

    private fun isActive(question: Question): Boolean {
        return question.defaultOption != null && question.defaultOption!!.isNotEmpty()
    }

    init {
        selectionItem.setOnClickListener(this)
    }
}
