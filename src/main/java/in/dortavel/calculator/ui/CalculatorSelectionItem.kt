/*
 * Draws one selectable option as a Material card built from the csh_calculator_selection_item
 * layout. setOptionData fills the order badge, label and optional icon, and setSelection stores
 * the flag and recolors the card. Both paths end in updateOnSelection, which reads the stored
 * selection, so new data keeps the current highlight. When selected, the label bar is filled with
 * itemSelectionColor and the name turns white. When not selected, the card uses the primary color
 * stroke and dark gray text.
 */
package `in`.dortavel.calculator.ui

import android.content.Context
import android.graphics.Color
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

open class CalculatorSelectionItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private var selection = false
    private var imageUrl: String? = null

    /**
     * This holds a color resource id, not a color value. It is resolved each time the selection
     * look is applied, so a change shows on the next setSelection or setOptionData call.
     */
    @ColorRes
    open var itemSelectionColor = R.color.cshCalculatorSelection
    var allowBottomUpdate = false

    /**
     * Inflates the layout into this card itself, so every findViewById below searches the inflated
     * children. The starting grey stroke stays until the first updateOnSelection call replaces it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.csh_calculator_selection_item, this)
        radius = resources.getDimension(R.dimen.csh_space_4dp)
        clipToPadding = false
        cardElevation = 0F
        maxCardElevation = 0F
        strokeWidth = resources.getDimension(R.dimen.csh_space_1dp).toInt()
        strokeColor = MessageDialogs.getColor(context, R.color.cshCoreGrey)
    }


    private fun updateOnSelection(isSelection:Boolean) {
        // The badge background is cast to GradientDrawable, so questionOrder must have a shape
        // drawable in the layout or the cast throws ClassCastException.
        val shapeDrawable = findViewById<TextView>(R.id.questionOrder).background as GradientDrawable
        // Both branches set the same five things: card stroke, badge stroke, label bar background,
        // badge text color and name text color. Toggling back and forth therefore fully replaces
        // the previous look.
        if(isSelection) {
            strokeColor = MessageDialogs.getColor(context, itemSelectionColor)
            shapeDrawable.setStroke(
                    resources.getDimension(R.dimen.csh_space_1dp).toInt(),
                    MessageDialogs.getColor(context, itemSelectionColor)
            )
            findViewById<LinearLayout>(R.id.layout_label).setBackgroundColor(
                    MessageDialogs.getColor(context, itemSelectionColor)
            )
            findViewById<TextView>(R.id.questionOrder).setTextColor(
                MessageDialogs.getColor(context, itemSelectionColor))
            findViewById<TextView>(R.id.questionName).setTextColor(Color.WHITE)
        } else {
            strokeColor = MessageDialogs.getColor(context, R.color.cshCorePrimaryColor)
            shapeDrawable.setStroke(
                resources.getDimension(R.dimen.csh_space_1dp).toInt(),
                MessageDialogs.getColor(context, R.color.cshCorePrimaryColor)
            )
            findViewById<LinearLayout>(R.id.layout_label).setBackgroundColor(
                MessageDialogs.getColor(context, R.color.cshCalculatorSelectionItemBackground)
            )
            findViewById<TextView>(R.id.questionOrder).setTextColor(
                MessageDialogs.getColor(context, R.color.cshCalculatorDarkGray))
            findViewById<TextView>(R.id.questionName).setTextColor(
                MessageDialogs.getColor(context, R.color.cshCalculatorDarkGray))
        }
    }

    /**
     * questionOrder decides the layout first. An empty order hides the badge and centers the name;
     * otherwise an empty imageUrl also centers the name. Example: ("2", "Yes", null) keeps the
     * badge, centers "Yes" and hides the icon.
     */
    fun setOptionData(questionOrder: String?, label: String, imageUrl: String?) {
        this.imageUrl = imageUrl
        val tvQuestionOrder = findViewById<TextView>(R.id.questionOrder)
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
            // TextUtils.isEmpty returns true for null, so a null url never reaches this branch and
            // imageUrl!! cannot throw here.
            ImageRequestBuilder(context)
                .load(imageUrl!!)
                .placeholder(R.drawable.csh_calculator_empty_image)
                .into(findViewById(R.id.ivQuestionIcon))
        }
        // Reapplies the stored selection so the text colors match the highlight after the new
        // content is set.
        updateOnSelection(selection)
    }

    /**
     * The flag is stored before restyling so a later setOptionData keeps this state.
     */
    fun setSelection(selection: Boolean) {
        this.selection = selection
        updateOnSelection(selection)
    }
}
