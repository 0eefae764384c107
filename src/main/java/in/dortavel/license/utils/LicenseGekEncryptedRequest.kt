/*
 * A request that holds an encrypted group key and an optional souid, and is Parcelable so it can
 * be passed through Android parcels.
 */
package `in`.dortavel.license.utils

import android.os.Parcel
import android.os.Parcelable
import `in`.dortavel.license.LicenseBaseRequest

class LicenseGekEncryptedRequest(
    val groupKeyEncrypt: String,
    val souid: Int? = null
) : LicenseBaseRequest(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupKeyEncrypt)
        // A 0 or 1 flag is written before souid so that null survives the round trip, and
        // createFromParcel reads the flag first, in the same order.
        if (souid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(souid)
        }
    }

    companion object CREATOR : Parcelable.Creator<LicenseGekEncryptedRequest> {
        override fun createFromParcel(parcel: Parcel): LicenseGekEncryptedRequest {
            // The string read back is forced non-null, so a parcel without it throws.
            return LicenseGekEncryptedRequest(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<LicenseGekEncryptedRequest?> = arrayOfNulls(size)
    }
}
