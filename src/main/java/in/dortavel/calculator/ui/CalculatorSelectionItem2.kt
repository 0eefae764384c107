/*
 * Draws one selectable option card from the csh_calculator_selection_item layout. setOptionData
 * fills the badge, label and icon, and setSelection stores the flag; both finish in
 * updateOnSelection, which styles the card by the stored flag. Selection thickens the card stroke
 * from 1dp to 2dp and paints the badge and name in itemSelectionColor. The label bar is recolored
 * only when allowBottomUpdate is true. setOptionData first restores the badge visibility and the
 * name gravity captured at inflation, so a card can be refilled without earlier layout choices
 * carrying over.
 */
package `in`.dortavel.calculator.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes

import com.google.android.material.card.MaterialCardView

import `in`.dortavel.calculator.R

import com.solralio.partnersapp.app.util.MessageDialogs

import ui.ImageRequest as ImageRequestBuilder

open class CalculatorSelectionItem2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private var selection = false
    private var imageUrl: String? = null
    /**
     * Holds the gravity of questionName as the layout sets it. It is read once in init, after
     * inflation, and setOptionData restores it before deciding on centering.
     */
    private val defaultNameGravity: Int

    @ColorRes
    open var itemSelectionColor = R.color.cshCalculatorSelection
    /**
     * Checked on every updateOnSelection call. When it is false, the label bar keeps whatever
     * background it already has, and a change takes effect only on the next styling call.
     */
    var allowBottomUpdate = false

    init {
        LayoutInflater.from(context).inflate(R.layout.csh_calculator_selection_item, this)
        radius = resources.getDimension(R.dimen.csh_space_4dp)
        clipToPadding = false
        cardElevation = 0F
        maxCardElevation = 0F
        strokeWidth = resources.getDimension(R.dimen.csh_space_1dp).toInt()
        strokeColor = MessageDialogs.getColor(context, R.color.cshCoreGrey)
        // This must follow the inflate call, because questionName does not exist before it.
        defaultNameGravity = findViewById<TextView>(R.id.questionName).gravity
    }


    private fun updateOnSelection(isSelection:Boolean) {
        // mutate() gives this view its own drawable state, so setting the badge stroke does not
        // change other views that load the same drawable resource.
        val shapeDrawable = findViewById<TextView>(R.id.questionOrder).background.mutate() as GradientDrawable
        // Each branch sets the card stroke color and width, the badge stroke and both text colors,
        // so toggling fully replaces the previous look. The label bar is the one part left alone
        // when allowBottomUpdate is false.
        if(isSelection) {
            strokeColor = MessageDialogs.getColor(context, itemSelectionColor)
            this.strokeWidth = resources.getDimension(R.dimen.csh_space_2dp).toInt()
            shapeDrawable.setStroke(
                    resources.getDimension(R.dimen.csh_space_2dp).toInt(),
                    MessageDialogs.getColor(context, itemSelectionColor)
            )
            findViewById<TextView>(R.id.questionOrder).setTextColor(
                MessageDialogs.getColor(context, itemSelectionColor))
            findViewById<TextView>(R.id.questionName).setTextColor(
                MessageDialogs.getColor(context, itemSelectionColor))
            if (allowBottomUpdate) {
                findViewById<LinearLayout>(R.id.layout_label).setBackgroundColor(
                        MessageDialogs.getColor(context, itemSelectionColor)
                )
            }
        } else {
            strokeColor = MessageDialogs.getColor(context, R.color.cshCoreGrey)
            this.strokeWidth = resources.getDimension(R.dimen.csh_space_1dp).toInt()
            shapeDrawable.setStroke(
                resources.getDimension(R.dimen.csh_space_3dp).toInt(),
                MessageDialogs.getColor(context, R.color.cshCoreGrey)
            )
            findViewById<TextView>(R.id.questionOrder).setTextColor(
                MessageDialogs.getColor(context, R.color.cshCalculatorDarkGray))
            findViewById<TextView>(R.id.questionName).setTextColor(
                MessageDialogs.getColor(context, R.color.cshCalculatorDarkGray))
            if (allowBottomUpdate) {
                findViewById<LinearLayout>(R.id.layout_label).setBackgroundColor(
                        MessageDialogs.getColor(context, R.color.cshCalculatorSelectionItemBackground)
                )
            }
        }
    }

    fun setOptionData(questionOrder: String?, label: String, imageUrl: String?) {
        this.imageUrl = imageUrl
        val tvQuestionOrder = findViewById<TextView>(R.id.questionOrder)
        // Resets visibility and gravity first. Without this, a card once given an empty order
        // would keep its badge hidden and its name centered after being refilled with an order.
        tvQuestionOrder.visibility = View.VISIBLE
        findViewById<TextView>(R.id.questionName).gravity = defaultNameGravity
        // Example: ("", "No", url) hides the badge and centers "No" while still showing the icon.
        // ("1", "No", "") shows the badge, centers the name and hides the icon.
        if (TextUtils.isEmpty(questionOrder)) {
            tvQuestionOrder.visibility = View.GONE
            findViewById<TextView>(R.id.questionName).gravity = Gravity.CENTER
        } else if (TextUtils.isEmpty(imageUrl)) {
            findViewById<TextView>(R.id.questionName).gravity = Gravity.CENTER
        }
        tvQuestionOrder.text = questionOrder
        findViewById<TextView>(R.id.questionName).text = label
        if (TextUtils.isEmpty(imageUrl)) {
            findViewById<ImageView>(R.id.ivQuestionIcon).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivQuestionIcon).visibility = View.VISIBLE
            // This is reached only for a non-empty url, since TextUtils.isEmpty treats null as
            // empty, so imageUrl!! cannot throw here.
            ImageRequestBuilder(context)
                .load(imageUrl!!)
                .placeholder(R.drawable.csh_calculator_empty_image)
                .into(findViewById(R.id.ivQuestionIcon))
        }
        // Reapplies the stored selection so the new content matches the current highlight.
        updateOnSelection(selection)
    }

    /**
     * The flag is stored before restyling so later setOptionData calls keep it.
     */
    fun setSelection(selection: Boolean) {
        this.selection = selection
        updateOnSelection(selection)
    }
}
