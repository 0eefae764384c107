/*
 * Immutable message with a type and a priority, comparable so that prompts can be sorted, and
 * parcelable.
 */
package `in`.dortavel.calculator.model

import android.os.Parcel
import android.os.Parcelable

class Prompt(val message: String?,
             val priority: Int,
             val type: Int) : Comparable<Prompt>, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeInt(priority)
        dest.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the values in constructor argument order, which matches writeToParcel.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString(), `in`.readInt(), `in`.readInt()) {}

    override fun compareTo(other: Prompt): Int {
        // Orders by type first and then by priority within a type. A variation prompt (0) with
        // priority 9 sorts before a part prompt (1) with priority 1. Two category prompts with
        // priorities 3 and 7 compare as -4.
        return if (type == other.type) priority - other.priority else type - other.type
    }

    companion object CREATOR : Parcelable.Creator<Prompt> {
        const val TYPE_VARIATION = 0
        const val TYPE_PART = 1
        const val TYPE_CATEGORY = 2

        override fun createFromParcel(parcel: Parcel): Prompt {
            return Prompt(parcel)
        }

        override fun newArray(size: Int): Array<Prompt?> {
            return arrayOfNulls(size)
        }
    }
}
