/*
 * Holds a quote's expiry state plus the title, message, button text and action to show for it,
 * filled by Gson through the serialized names or rebuilt from a Parcel. The constructor reads the
 * fields in declaration order and writeToParcel writes them in that same order, so the two must
 * change together. isValid accepts every instance.
 */
package `in`.dortavel.calculator.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.solralio.partnersapp.app.api.response.ActionResponse
import `in`.dortavel.core.common.api.BaseResponse

class QuoteExpirationData protected constructor(`in`: Parcel) : BaseResponse(), Parcelable {
    /**
     * Kept as an Int to match the serialized value; read it through isExpired().
     */
    @SerializedName("ie")
    private val isExpired: Int = `in`.readInt()

    @SerializedName("et")
    val expireTitle: String? = `in`.readString()

    @SerializedName("em")
    val expireMessage: String? = `in`.readString()

    @SerializedName("ebt")
    val expireButtonText: String? = `in`.readString()

    @SerializedName("_a")
    val action: ActionResponse? = `in`.readParcelable(ActionResponse::class.java.classLoader)

    /**
     * The write order must match the order in which the property initializers read from the
     * Parcel, or fields are restored shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isExpired)
        dest.writeString(expireTitle)
        dest.writeString(expireMessage)
        dest.writeString(expireButtonText)
        dest.writeParcelable(action, flags)
    }

    override fun isValid(condition: String?, isStrict: Boolean): Boolean {
        return true
    }

    override fun describeContents(): Int = 0

    fun isExpired(): Boolean {
        // Only the value 1 means expired; 0, 2 or any other number returns false.
        return isExpired == 1
    }

    companion object CREATOR : Parcelable.Creator<QuoteExpirationData> {

        override fun createFromParcel(sourceParcel: Parcel): QuoteExpirationData {
            return QuoteExpirationData(sourceParcel)
        }

        override fun newArray(size: Int): Array<QuoteExpirationData?> {
            return arrayOfNulls(size)
        }
    }
}
