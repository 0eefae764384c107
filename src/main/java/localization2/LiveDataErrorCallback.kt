/*
 * Base API callback that puts every failure's APIException into errorLiveData so observers see it.
 * @CallSuper requires subclasses that override onFailure to call this version. For the conflict
 * code it also builds a message from the error body, falling back to fixed text.
 */
package localization2

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import `in`.solralio.api.kotlin.exception.APIException
import `in`.solralio.api.kotlin.exception.ApiErrorCode
import `in`.solralio.api.kotlin.response.APIResponse
import `in`.solralio.api.kotlin.network.ApiCallback

abstract class LiveDataErrorCallback<U, T : APIResponse> : ApiCallback<U, T>() {

    @JvmField
    val errorLiveData: MutableLiveData<APIException>? = MutableLiveData()

    @CallSuper
    override fun onFailure(e: APIException) {
        errorLiveData?.value = e
        when (e.code) {
            ApiErrorCode.conflictCode() -> {
                val message: String = if (e.hasError()) {
                    e.error?.message ?: "Some internal error occurred"
                } else {
                    "Conflict"
                }
            }
            else -> {
                errorLiveData?.value = e
            }
        }
    }
}
