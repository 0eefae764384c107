/*
 * Parcelable holder for a serial number and up to three IMEI values, all optional.
 */
package `in`.dortavel.dortavel_vision.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OCRResult(var sn: String? = null, var imei: String? = null, var imei2: String? = null,
                     var imei3: String? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back by position; reordering
     * either side swaps values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sn)
        out.writeString(imei)
        out.writeString(imei2)
        out.writeString(imei3)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OCRResult> = object : Parcelable.Creator<OCRResult> {
            override fun createFromParcel(parcel: Parcel): OCRResult = OCRResult(parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<OCRResult?> = arrayOfNulls(size)
        }
    }

}
