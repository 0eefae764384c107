/*
 * Is a CalculatorSelectionItem2 that differs only in its selection color resource, which is
 * overridden to the inverted color; @JvmOverloads generates the constructors used both from code
 * and during XML inflation.
 */
package `in`.dortavel.calculator.ui

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.ColorRes

import `in`.dortavel.calculator.R

internal class CalculatorSelectionItemInverted : CalculatorSelectionItem2 {
    @ColorRes
    override var itemSelectionColor: Int = R.color.cshCalculatorSelectionInverted

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)
}
