/*
 * A Parcelable request that carries only the gek string.
 */
package `in`.dortavel.license.utils

import android.os.Parcel
import android.os.Parcelable
import `in`.dortavel.license.LicenseBaseRequest

class LicenseGekIpRequest(val gek: String) : LicenseBaseRequest(), Parcelable {
	override var version: Int = 0
	override fun describeContents(): Int = 0
	/**
	 * Only gek is written, so a request recreated from a parcel gets version 0 from its
	 * initializer, whatever value it had before.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(gek)
	}

	companion object CREATOR : Parcelable.Creator<LicenseGekIpRequest> {
		override fun createFromParcel(parcel: Parcel): LicenseGekIpRequest {
			return LicenseGekIpRequest(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<LicenseGekIpRequest?> = arrayOfNulls(size)
	}
}
