/*
 * Groups a titled list of summary items and moves it through a Parcel. It writes the title and
 * then the items as a typed list, which the parcel constructor rebuilds with ProductSummaryItem's
 * creator.
 */
package `in`.dortavel.calculator.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

class ProductSummaryGroup : BaseResponse, Parcelable {

    @SerializedName("psgt")
    val title: String?

    @SerializedName("psg")
    val productSummary: MutableList<ProductSummaryItem>?

    protected constructor(source: Parcel) {
        title = source.readString()
        // Returns null when a null list was written, so productSummary can come back null.
        productSummary = source.createTypedArrayList(ProductSummaryItem.CREATOR)
    }

    /**
     * Takes an extra partial flag and returns true for every input.
     */
    fun isValid(condition: String?, isStrict: Boolean, partial: Boolean): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeTypedList(productSummary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSummaryGroup> {
        override fun createFromParcel(source: Parcel): ProductSummaryGroup {
            return ProductSummaryGroup(source)
        }

        override fun newArray(size: Int): Array<ProductSummaryGroup?> {
            return arrayOfNulls(size)
        }
    }
}
