package `in`.dortavel.license

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Request body carrying a public key together with the source that sends it.
 *
 * @property sourceName Name of the requesting source
 * @property publicKey Public key
 * @property sourceId Identifier of the requesting source
 */
@Keep
@Suppress("MagicNumber")
class DynamicPublicKeyRequest(
        @SerializedName("sn")
        var sourceName: String,
        @SerializedName("pk")
        var publicKey: String,
        @SerializedName("si")
        var sourceId: Int
) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them: sourceName, publicKey, then
     * sourceId. A null string in the parcel throws at the !! rather than building a request with a
     * null name or key.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    )

    /**
     * Write order must match the parcel constructor exactly. Reordering either side shifts every
     * following field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceName)
        parcel.writeString(publicKey)
        parcel.writeInt(sourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so the Parcelable framework finds it by reflection.
     */
    companion object CREATOR : Parcelable.Creator<DynamicPublicKeyRequest> {
        override fun createFromParcel(parcel: Parcel): DynamicPublicKeyRequest {
            return DynamicPublicKeyRequest(parcel)
        }

        override fun newArray(size: Int): Array<DynamicPublicKeyRequest?> {
            return arrayOfNulls(size)
        }
    }

}
