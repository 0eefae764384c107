package `in`.dortavel.license

import android.os.Parcel
import android.os.Parcelable

/**
 * Request body for user authentication.
 *
 * @property userAuth User authentication token/key
 * @property groupKeyEncrypt Encrypted group key
 *
 * @see LicenseType.LICENSE_USER_AUTH
 * @see LicenseApi.postUserAuth
 */
@Suppress("MagicNumber")
class LicenseUserAuthRequest(
        val userAuth: String?,
        val groupKeyEncrypt: String
) : LicenseBaseRequest(), Parcelable {

    // this constructor is used by parcelable
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!) {
    }

    /**
     * userAuth goes first and may be null. groupKeyEncrypt goes second, and the parcel constructor
     * asserts it is non-null, so the order must not change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userAuth)
        parcel.writeString(groupKeyEncrypt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is required by the Parcelable framework to recreate instances.
     */
    companion object CREATOR : Parcelable.Creator<LicenseUserAuthRequest> {
        override fun createFromParcel(parcel: Parcel): LicenseUserAuthRequest {
            return LicenseUserAuthRequest(parcel)
        }

        override fun newArray(size: Int): Array<LicenseUserAuthRequest?> {
            return arrayOfNulls(size)
        }
    }

}
