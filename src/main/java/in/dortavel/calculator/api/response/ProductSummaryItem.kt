/*
 * Represents one labelled summary line with a status byte and a priority. Instances are built only
 * from a Parcel through CREATOR, and natural ordering sorts them by priority.
 */
package `in`.dortavel.calculator.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class ProductSummaryItem private constructor(parcel: Parcel) :
    BaseResponse(), Parcelable, Comparable<ProductSummaryItem> {
    @SerializedName("l")
    val label: String?

    @SerializedName("s")
    val status: Byte

    @SerializedName("p")
    val priority: Int

    override fun isValid(
        condition: String?,
        isStrict: Boolean
    ): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeByte(status)
        dest.writeInt(priority)
    }

    /**
     * Sorts in ascending priority: items with priorities 3, 1 and 2 sort to 1, 2, 3. Equal
     * priorities compare as 0, whatever the label.
     */
    override fun compareTo(item: ProductSummaryItem): Int {
        return priority.compareTo(item.priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSummaryItem> {
        override fun createFromParcel(parcel: Parcel): ProductSummaryItem {
            return ProductSummaryItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductSummaryItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs during construction and fills the vals in the order label, status, priority, matching
     * writeToParcel.
     */
    init {
        label = parcel.readString()
        status = parcel.readByte()
        priority = parcel.readInt()
    }
}
