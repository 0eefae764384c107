/*
 * Carries one chosen part and its variations, and can be passed between Android components as a
 * Parcelable. The parcel constructor reads the fields in the same order that writeToParcel writes
 * them.
 */
package `in`.dortavel.calculator.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.dortavel.core.common.api.BaseResponse

@Keep
class SelectedOption : BaseResponse, Parcelable {

    @SerializedName("pt")
    var part: String? = null

    @SerializedName("pvr")
    var partVariations: List<String>? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        part = parcel.readString()
        partVariations = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(part)
        parcel.writeStringList(partVariations)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and hash use only part, so two options with the same part but different variations
     * count as equal, and a HashSet keeps only the first one added.
     */
    override fun hashCode(): Int {
        return part?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedOption) return false
        return part == other.part
    }

    companion object CREATOR : Parcelable.Creator<SelectedOption> {
        override fun createFromParcel(parcel: Parcel): SelectedOption {
            return SelectedOption(parcel)
        }

        override fun newArray(size: Int): Array<SelectedOption?> {
            return arrayOfNulls(size)
        }
    }
}
