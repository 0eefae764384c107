/*
 * Renders a question's options as a vertical list of rows inside the holder's LinearLayout,
 * rebuilding every row on each bind. Each row shows the option name, optional HTML help text and
 * an optional thumbnail loaded into the row icon. Each row keeps its Option in its tag, and a
 * click reads it back, stores it as the question's default option and notifies the listener.
 * Subclasses can adjust each row through updateItemView, which runs after the standard fields are
 * filled and before the row is added.
 */
package `in`.dortavel.calculator.ui.holder

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import `in`.dortavel.calculator.R
import `in`.dortavel.calculator.controller.HTMLTagHandler
import `in`.dortavel.calculator.model.Option
import `in`.dortavel.calculator.model.PagerModel
import `in`.dortavel.calculator.model.Question
import `in`.dortavel.calculator.ui.PageViewHolder

import imageurl.ImageUrlHelper

import ui.ImageRequest as ImageRequestBuilder

open class VerticalListViewHolder(itemView: View) : PageViewHolder(itemView), View.OnClickListener {

    override fun onBindData(pagerModel: PagerModel) {
        val question = pagerModel as Question
        mQuestion = question
        (itemView as LinearLayout).removeAllViews()
        val options = question.options
        for (i in options.indices) {
            val model = options[i]
            // attachToRoot is false, so the row gets the parent's layout params but is only added
            // at the end of the loop.
            val view = LayoutInflater.from(mContext).inflate(R.layout.csh_calculator_adapter_item_verticle_list, itemView as ViewGroup, false)
            // Clears any id on the inflated root, so the repeated sibling rows do not all carry
            // the same id.
            view.id = View.NO_ID
            view.setOnClickListener(this)
            // onClick relies on this tag to know which Option the row stands for.
            view.tag = model
            val questionIcon = view.findViewById<ImageView>(R.id.questionIcon)
            val questionName = view.findViewById<TextView>(R.id.questionName)
            val questionHelpText = view.findViewById<TextView>(R.id.questionHelpText)

            var imageUrl: String? = null
            // imageUrl stays null unless the helper reports an image, and the "thumb" variant is
            // requested.
            if (ImageUrlHelper.hasImage(question.imageBaseUrl, question.imageUri, question.imageName)) {
                imageUrl = ImageUrlHelper.buildUrl(mContext, question.imageBaseUrl, question.imageUri,
                        question.imageName!!, "thumb")
            }
            // The icon is only loaded when a URL was built, and the empty-image placeholder shows
            // until the load completes.
            if (!TextUtils.isEmpty(imageUrl)) {
                val builder = ImageRequestBuilder(itemView.context)
                val request = builder.load(imageUrl!!).placeholder(R.drawable.csh_calculator_empty_image)
                request.into(questionIcon)
            }

            questionName.text = model.name
            if (model.helpText != null) {
                // The trim drops every character up to space, so help text such as "  \n" counts
                // as empty and hides the view.
                val str = model.helpText!!.trim { it <= ' ' }
                if (str.isEmpty()) {
                    questionHelpText.visibility = View.GONE
                } else {
                    questionHelpText.visibility = View.VISIBLE
                    // On API 24 and above, the help text is parsed in compact HTML mode and the
                    // styled result is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        questionHelpText.text = Html.fromHtml(model.helpText, Html.FROM_HTML_MODE_COMPACT)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        questionHelpText.text = Html.fromHtml(model.helpText, Html.FROM_HTML_MODE_LEGACY, null, HTMLTagHandler()).toString().trim { it <= ' ' }
                    } else {
                        // Older versions parse with HTMLTagHandler, and toString keeps only the
                        // plain trimmed text without styling.
                        questionHelpText.text = Html.fromHtml(model.helpText, null, HTMLTagHandler()).toString().trim { it <= ' ' }
                    }
                }
            } else {
                questionHelpText.visibility = View.GONE
            }
            // The hook runs after the base fields are set, so an override can change their text or
            // visibility.
            updateItemView(view, model)
            (itemView as LinearLayout).addView(view)
        }
    }

    protected open fun updateItemView(view: View, model: Option) {}

    override fun onClick(view: View) {
        val option = view.tag
        if (option is Option) {
            // The listener is set during bind, so mQuestion is set by then; clicking an
            // already-selected row selects it again rather than clearing it.
            mQuestion!!.setDefaultOption(option)
            mListener.onOptionSelected(mQuestion, option, true)
        }
    }
}
