/*
 * Adapts the network library's callback into app-level handling. onSuccess sends the parsed
 * response through handleResponse, and onFailure sends the exception through handleError. Each
 * path ends in a chain of open hooks, so a subclass can override whichever name it uses. On
 * success, the hooks run first, and then any alert dialog and server action. On failure, the error
 * is reported to analytics, then mapped by kind and then by error code to a message, update
 * dialog, logout or feedback screen, and then passed to onApiError. The screen comes from
 * getCallerActivity through the getActivity chain; without one, string lookups give null and steps
 * that need a screen are skipped.
 */
package apierror

import app.deal.action.ActivityHolder
import app.analytics.AnalyticsConstants.AnalyticsScreen
import app.analytics.AnalyticsConstants.EventType
import app.analytics.ProfileReporter
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import com.solralio.partnersapp.MainApplication
import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.api.kotlin.isBlank
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse
import com.solralio.partnersapp.app.api.response.ActionResponse
import com.solralio.partnersapp.app.api.response.ActionType
import com.solralio.partnersapp.app.api.response.AppAlert
import com.solralio.partnersapp.app.api.response.BaseAction
import com.solralio.partnersapp.app.util.AppUtils
import com.solralio.partnersapp.login.LoginActivity
import com.solralio.partnersapp.resource.feedback.FeedBackActivity
import `in`.solralio.api.kotlin.exception.APIException
import `in`.solralio.api.kotlin.response.APIResponse
import java.util.HashMap
import message.MessageType
import okhttp3.Response
import ui.DialogActionListener
import ui.DialogHelper

/**
 * Only T, the response type, is used by the code here; U is passed straight through to the library
 * callback.
 */
abstract class ApiCallback<U : Any?, T : APIResponse> : `in`.solralio.api.kotlin.network.ApiCallback<U, T>() {

    /** The screen that made the call; callers name it getActivity, getHostActivity or getCallerActivity. */
    protected open fun getActivity(): Activity? = getHostActivity()

    protected open fun getHostActivity(): Activity? = getCallerActivity()

    /**
     * Returns null unless a subclass overrides one of the three getters, so a plain subclass gets
     * no screen-bound dialogs, alerts or actions.
     */
    protected open fun getCallerActivity(): Activity? = null

    /**
     * Preferences are cleared before the login screen opens, so login starts from an empty stored
     * state.
     */
    private fun logoutAndRestart() {
        AppUtils.clearPreferences()
        openLoginScreen()
    }

    /**
     * handleResponse calls this when a base response reports isBalanceLow; by default it only
     * forwards to onLowBalance, which does nothing.
     */
    protected open fun onBalanceLow() {
        onLowBalance()
    }

    protected open fun onLowBalance() {}

    private fun handleError(it: APIException) {
        var errorMsg: String? = null
        val kind = it.kind
        val errorNo = it.code
        val errorMessage = it.message
        // With hasError set, the message comes from the nested error, or is null when that error
        // is missing; otherwise the exception's own message is used.
        errorMsg = if (it.hasError()) {
            if (it.error != null) it.error!!.message else null
        } else errorMessage
        // The analytics event is sent before any UI, with the numeric code under error_no, so
        // every failure is logged even when no dialog appears.
        val extras: MutableMap<String, String> = HashMap()
        extras["error_no"] = errorNo.toString()
        ProfileReporter.sendWithExtras(MainApplication.instance, EventType.EVENT_ERROR, AnalyticsScreen.NONE, null, errorMsg, extras)
        when (kind) {
            APIException.ErrorKind.NETWORK -> {
                // A NETWORK failure is split by a live connectivity check: no connection gives
                // INTERNET_NOT_CONNECTED, otherwise SERVER_NOT_RESPONDING.
                if (!AppUtils.isNetworkConnected()) showErrorDialog(getActivity()?.getString(R.string.INTERNET_NOT_CONNECTED)) else showErrorDialog(getActivity()?.getString(R.string.SERVER_NOT_RESPONDING))
            }
            APIException.ErrorKind.SOCKET_TIMEOUT -> showErrorDialog(getActivity()?.getString(R.string.INTERNET_CONNECTION_IS_SLOW_TRY_AGAIN))
            APIException.ErrorKind.NULL -> showErrorDialog(getActivity()?.getString(R.string.error_somthing_wrong))
            APIException.ErrorKind.INVALID_REQUEST -> showErrorDialog(getActivity()?.getString(R.string.error_invalid_request))
            APIException.ErrorKind.INVALID_RESPONSE -> showErrorDialog(getActivity()?.getString(R.string.INVALID_RESPONSE))
            // The server text is preferred and the generic string is the fallback; for example,
            // CONVERSION with an empty message shows error_somthing_wrong.
            APIException.ErrorKind.CONVERSION, APIException.ErrorKind.UNEXPECTED, APIException.ErrorKind.CACHE_EXCEPTION -> showErrorDialog(if (TextUtils.isEmpty(errorMsg)) getActivity()?.getString(R.string.error_somthing_wrong) else errorMsg)
            else -> when (errorNo) {
                // For example, errorNo 307 with an empty message shows text_miner_update with
                // isForceUpdate false, while 308 uses text_major_update with isForceUpdate true.
                307 -> postUpdateDialog(getActivity(), if (errorMsg.isNullOrEmpty()) MainApplication.instance.getString(R.string.text_miner_update) else errorMsg, false)
                308 -> postUpdateDialog(getActivity(), if (errorMsg.isNullOrEmpty()) MainApplication.instance.getString(R.string.text_major_update) else errorMsg, true)
                // Both codes report the session event, show the expiry message and then log out,
                // which starts LoginActivity in a freshly cleared task.
                421, 403 -> {
                    ProfileReporter.sendWithDeviceInfo(MainApplication.instance, EventType.EVENT_SESSION_EXPIRED, AnalyticsScreen.NONE, null, null, true)
                    showErrorDialog(getActivity()?.getString(R.string.SESSION_HAS_EXPIRED))
                    logoutAndRestart()
                }
                500 -> showErrorDialog(getActivity()?.getString(R.string.SERVER_NOT_RESPONDING))
                409 -> showErrorDialog(errorMsg)
                404 -> showErrorDialog(getActivity()?.getString(R.string.SERVER_NOT_RESPONDING))
                // Opens FeedBackActivity only when a screen exists; otherwise the code shows
                // nothing but still reaches onApiError.
                412 -> if (getActivity() != null) {
                    val intent = Intent(getActivity(), FeedBackActivity::class.java)
                    getActivity()!!.startActivity(intent)
                }
                // Shows nothing; like every branch, it still falls through to onApiError.
                417 -> {
                }
                else -> showErrorDialog(errorMsg)
            }
        }
        // Runs after all branches, so subclass failure hooks see every error, including those
        // already shown to the user.
        onApiError(it)
    }

    private fun handleResponse(response: T) {
        var actionResponse: ActionResponse? = null
        var dortavelAlert: AppAlert? = null
        if (response is KtBaseApiResponse) {
            val apiResponse = response as KtBaseApiResponse
            dortavelAlert = apiResponse.dortavelAlert
            actionResponse = apiResponse.actionResponse
            if (apiResponse.isBalanceLow) {
                onBalanceLow()
            }
        }
        // If a response were both types, the collection's alert and action would replace the ones
        // read above, since they are assigned later.
        if (response is KtBaseCollectionResponse<*>) {
            val bitAfterResponse = response as KtBaseCollectionResponse<*>
            dortavelAlert = bitAfterResponse.dortavelAlert
            actionResponse = bitAfterResponse.actionResponse
            if (bitAfterResponse.isBalanceLow) {
                onBalanceLow()
            }
            // A corrupt-data flag only adds a message; the response is still delivered to
            // onResponseData.
            if (bitAfterResponse.isResponseDataCorrupt) {
                showErrorDialog(getActivity()?.getString(R.string.SOME_OF_THE_DATA_MISSING))
            }
        }
        // Subclass hooks receive the data before the alert dialog or the action runs.
        onResponseData(response)
        // The alert's button action is built from the alert's own actionResponse, which is
        // separate from the top-level actionResponse handled below.
        if (dortavelAlert != null && getActivity() != null) {
            showAlertDialog(getActivity(), dortavelAlert.title,
                    dortavelAlert.message,
                    dortavelAlert.positiveButtonText,
                    dortavelAlert.negativeButtonText,
                    dortavelAlert.isCancelable,
                    ActionType.getAction(dortavelAlert.actionResponse, ActivityHolder(getActivity())))
        }
        if (actionResponse != null && getActivity() != null) {
            val action: BaseAction = ActionType.getAction(actionResponse, ActivityHolder(getActivity()))
            // The action executes at once, without user input, but only when canExecute allows it.
            if (action.canExecute()) {
                action.execute()
            }
        }
    }

    /** The call failed; callers name this onApiError, onError or onLoadError. */
    protected open fun onApiError(ex: APIException) {
        onError(ex)
    }

    protected open fun onError(ex: APIException) {
        onLoadError(ex)
    }

    /**
     * End of the failure chain. Overriding an earlier name without calling super stops forwarding
     * to the later ones.
     */
    protected open fun onLoadError(ex: APIException) {}

    /** The call succeeded; callers name this onResponseData, onSuccess, onApiSuccess or onDataLoaded. */
    protected open fun onResponseData(response: T) {
        onSuccess(response)
    }

    protected open fun onSuccess(response: T) {
        onApiSuccess(response)
    }

    protected open fun onApiSuccess(response: T) {
        onDataLoaded(response)
    }

    /**
     * End of the success chain; the same forwarding rule applies as for onLoadError.
     */
    protected open fun onDataLoaded(response: T) {}

    /** The call is about to go out; callers name this onStart, onBegin or showLoading. */
    override fun onStart() {
        onBegin()
    }

    protected open fun onBegin() {
        showLoading()
    }

    /**
     * End of the start chain; empty by default.
     */
    protected open fun showLoading() {}

    override fun onComplete() {}

    /**
     * Messages that the imported isBlank extension rejects are dropped, so nothing appears for
     * them.
     */
    private fun showErrorDialog(errorMsg: String?) {
        if (!errorMsg.isBlank()) {
            AppUtils.showMessageText(getActivity(), errorMsg, MessageType.ERROR
            )
        }
    }

    private fun openLoginScreen() {
        val intent = Intent(MainApplication.instance, LoginActivity::class.java)
        // NEW_TASK lets the start come from the application context, and CLEAR_TASK removes the
        // existing screens so Back cannot return to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        MainApplication.instance.startActivity(intent)
    }

    /**
     * Subclasses that override this must call super, or handleResponse and every success hook is
     * skipped.
     */
    @CallSuper
    override fun onSuccess(response: T, rawResponse: Response) {
        handleResponse(response)
    }

    /**
     * Subclasses that override this must call super, or handleError, analytics and every failure
     * hook is skipped.
     */
    @CallSuper
    override fun onFailure(e: APIException) {
        handleError(e)
    }

    override fun getScenario(): String? { return null }

    /**
     * handleResponse calls this only with a non-null activity. A null title or message falls back
     * to fixed text, and each button is added only when its text is non-empty.
     */
    protected open fun showAlertDialog(activity: Activity?, title: String?, message: String?, positiveBtn: String?, negativeBtn: String?, isCancelable: Boolean, action: BaseAction?) {
        AlertDialog.Builder(activity!!)
                .setTitle(title ?: "Alert")
                .setMessage(message ?: "Something went wrong")
                .apply {
                    if (!positiveBtn.isNullOrEmpty())
                        // The positive button runs the action only if canExecute allows it; the
                        // dialog is not dismissed explicitly here.
                        setPositiveButton(positiveBtn) { dialog, which ->
                            action?.let { ac ->
                                if (ac.canExecute()) {
                                    ac.execute()
                                }
                            }
                        }
                    if (!negativeBtn.isNullOrEmpty())
                        setNegativeButton(negativeBtn
                        ) { dialog, which -> dialog.dismiss() }
                }
                .setCancelable(isCancelable)
                .create()
                .show()
    }

    private fun postUpdateDialog(activity: Activity?, message: String, isForceUpdate: Boolean) {
        if (activity == null) return
        // The dialog is posted to the activity's UI thread, whichever thread delivers the failure.
        activity.runOnUiThread { showUpdateDialog(activity, message, isForceUpdate) }
    }

    /**
     * isForceUpdate is passed inverted to DialogHelper, next to the skip label.
     */
    private fun showUpdateDialog(activity: Activity, message: String, isForceUpdate: Boolean) {
        DialogHelper.showCancelableConfirmDialog(activity,
                activity.getString(R.string.text_new_update),
                message,
                activity.getString(R.string.text_update_default_msg),
                !isForceUpdate,
                activity.getString(R.string.csh_mkp_skip),
                object : DialogActionListener {
                    override fun onConfirm(dialog: DialogInterface) {
                        // Confirm opens the play_url resource through an ACTION_VIEW intent;
                        // cancel does nothing.
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(activity.getString(R.string.play_url))
                        activity.startActivity(i)
                    }

                    override fun onCancel(dialog: DialogInterface) {
                    }
                },
                true)
    }
}
