package common

import com.google.gson.annotations.SerializedName
import `in`.dortavel.license.LicenseBaseRequest

/**
 * Body of the IP-address licence request: the group key the host configured.
 */
class GekRequestWrapper(@SerializedName("gek") val gek: String) : LicenseBaseRequest()
