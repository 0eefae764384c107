/*
 * Pairs a title with an image URL; Gson fills the pair, and it can travel between Android
 * components as a Parcelable. writeToParcel writes title and then imageUrl, and the Parcel
 * constructor reads them back in that same order, so the two must stay in step.
 */
package `in`.dortavel.calculator.model.master

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VariationHelp : Parcelable {
    @SerializedName("t")
    var title: String? = null

    @SerializedName("img")
    var imageUrl: String? = null

    protected constructor(`in`: Parcel) {
        title = `in`.readString()
        imageUrl = `in`.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this companion through the name CREATOR and uses it to rebuild instances
     * from a Parcel; newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<VariationHelp> {
        override fun createFromParcel(parcel: Parcel): VariationHelp {
            return VariationHelp(parcel)
        }

        override fun newArray(size: Int): Array<VariationHelp?> {
            return arrayOfNulls(size)
        }
    }
}
