package `in`.dortavel.core.common.api

import com.google.gson.annotations.SerializedName
import `in`.dortavel.core.common.DortavelAlert
import `in`.solralio.api.kotlin.response.APIResponse

/**
 * Base of the modules' response bodies: any response may carry an alert to show.
 */
open class BaseResponse : APIResponse() {

    /**
     * Read from the "__ca" key; a body without it leaves null.
     */
    @SerializedName("__ca")
    var dortavelAlert: DortavelAlert? = null
}
