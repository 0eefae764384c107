/*
 * Holds a dialog definition sent by the server, read by Gson from short JSON keys, and can be
 * passed through a Parcel. The constructor and writeToParcel handle the fields in the same order,
 * and cancelable goes through writeValue and readValue so that a null survives the round trip.
 */
package `in`.dortavel.core.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.solralio.api.kotlin.response.APIResponse

class DortavelAlert() : APIResponse(), Parcelable {

    @SerializedName("_t")
    var title: String? = null

    @SerializedName("_m")
    var message: String? = null

    @SerializedName("pbt")
    var positiveButtonText: String? = null

    @SerializedName("nbt")
    var negativeButtonText: String? = null

    @SerializedName("_c")
    var cancelable: Int? = 0

    val isCancelable: Boolean
        get() = cancelable != null && cancelable == 1

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        message = parcel.readString()
        positiveButtonText = parcel.readString()
        negativeButtonText = parcel.readString()
        // The read order must match writeToParcel. A null or non-Int value becomes null.
        cancelable = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(positiveButtonText)
        parcel.writeString(negativeButtonText)
        parcel.writeValue(cancelable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object must be named CREATOR so that Android can rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DortavelAlert> {
        override fun createFromParcel(parcel: Parcel): DortavelAlert {
            return DortavelAlert(parcel)
        }

        override fun newArray(size: Int): Array<DortavelAlert?> {
            return arrayOfNulls(size)
        }
    }
}
