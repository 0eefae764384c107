package `in`.dortavel.core.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.solralio.api.kotlin.exception.APIException

/**
 * View models extend this so the base screens can observe apiException and show errors.
 */
open class BaseViewModel : ViewModel() {
    /**
     * API exception are posted on the class specific observer using this live data
     */
    val apiException = MutableLiveData<APIException>()
}
