/*
 * Base item model for a pager or list, holding a title, help text, UI type code, expansion flag,
 * question id and span size. Because the class is open, subclasses can extend it. Its Parcelable
 * support writes and reads these six fields in one matching order.
 */
package `in`.dortavel.calculator.model

import android.os.Parcel
import android.os.Parcelable

open class PagerModel() : Parcelable {
    var pageTitle: String? = null
    var pageHelpText: String? = null
    var uiType = 0
    var isExpanded = false
    var questionId: String? = null
    var spanSize = 0

    /**
     * Reads only the six base fields, so a subclass that adds fields needs its own parcel
     * handling.
     */
    constructor(`in`: Parcel) : this() {
        pageTitle = `in`.readString()
        pageHelpText = `in`.readString()
        uiType = `in`.readInt()
        isExpanded = `in`.readByte().toInt() != 0
        questionId = `in`.readString()
        spanSize = `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageTitle)
        dest.writeString(pageHelpText)
        dest.writeInt(uiType)
        // The expansion flag is encoded as a single byte, 1 or 0.
        dest.writeByte((if (isExpanded) 1 else 0).toByte())
        dest.writeString(questionId)
        dest.writeInt(spanSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PagerModel> {
        override fun createFromParcel(parcel: Parcel): PagerModel {
            return PagerModel(parcel)
        }

        override fun newArray(size: Int): Array<PagerModel?> {
            return arrayOfNulls(size)
        }
    }
}
