/*
 * Contract through which questionnaire views report a completed part, an extra key-value
 * parameter, or a bottom button change.
 */
package `in`.dortavel.calculator.listener

import `in`.dortavel.calculator.model.Option

interface OnQuestionnaireComplete {

    fun setBottomButton(type: Int)

    fun onCompletePart(partId: String, option: Option?)

    fun onCompletePart(partId: String, partPrice: String?, option: Option?, isSelectedForGrade: Boolean)

    fun onCompleteExtraParam(key: String, value: String, option: Option?)
}
