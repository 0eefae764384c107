/*
 * Holds shared constants: integer false, true and empty flags, the text NEXT, an extra-parameter
 * suffix, a sell service type and a thumbnail folder name.
 */
package `in`.dortavel.calculator

class CalcConstant {
    companion object {
        val CALCULATOR_TAG = "cshapp3"
        const val FALSE = 0
        const val TRUE = 1
        const val EMPTY = -1
        const val TEXT_NEXT = "NEXT"

        const val SUFFIX_EXTRA_PARAM = "_e"

        // device type(for calculation)
        const val SERVICE_TYPE_SELL = 2

        // device image folder
        const val IMAGE_FOLDER_THUMB_IMG = "thumb"
    }
}
