/*
 * Runs API calls that need both an auth token and a license token, adds the stored license token
 * as a request header, and recovers when a call is rejected. execute checks the network and the
 * auth token, sets the headers, and hands a wrapping callback to the superclass. That wrapper
 * turns a 401 into an auth reset and retry, and a 431 into refreshLicenseToken.
 * refreshLicenseToken chooses its recovery from the LicenseManager request type. For user-auth and
 * GEK types it fetches a fresh license and replays the call; for the client-code type it shows the
 * client key screens and keeps the callback for onTokenRefresh. setLicense saves the license as
 * JSON in package-named SharedPreferences, getLicense reads it back after a validity check, and
 * the retry budgets mRetryCount and mLicenseRetry are instance state shared by every path.
 */
package `in`.dortavel.license

import android.content.Context
import android.text.TextUtils
import android.util.Log
import `in`.dortavel.license.utils.CompletionResult
import `in`.dortavel.license.utils.LicenseGekEncryptedRequest
import `in`.dortavel.license.utils.LicenseGekIpRequest
import `in`.dortavel.license.utils.LicenseTokenStatus
import `in`.solralio.api.kotlin.exception.APIException
import `in`.solralio.api.kotlin.service.ApiService
import `in`.solralio.api.kotlin.service.AuthAPIService
import `in`.solralio.api.kotlin.network.ApiCallback
import common.GekRequestWrapper
import common.LicenseResultCallback
import common.LicenseTokenStore
import `in`.dortavel.core.util.ResourceProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import `in`.solralio.api.kotlin.response.APIResponse as ApiResponse
import com.solralio.partnersapp.app.util.AppUtils
import retrofit2.Response

/**
 * Subclasses can turn license handling off by overriding isLicenseRequired; execute then behaves
 * like the superclass.
 */
abstract class LicenseAPIService<U, L : ApiResponse?> : AuthAPIService<U, L>(), LicenseListener {

    override var handleAuthRegenerate: Boolean = false
    private val isLicenseRequired: Boolean = true
    /**
     * Token that setRequiredHeaders most recently put into the license header. refreshLicenseToken
     * compares the stored token against it to tell whether another request has already renewed the
     * license.
     */
    private var lastTokenUsed: String? = null
    /**
     * Callback kept by the client-code branch of refreshLicenseToken so onTokenRefresh can replay
     * it once the user unlocks again.
     */
    private var licenseClientKeyCallback: ApiCallback<U, L>? = null
    /**
     * One budget shared by 401 retries, regenerate retries and account-blocked clears. Each check
     * is a post-decrement, so from 2 the first two checks pass (2→1, 1→0) and the third fails,
     * leaving -1.
     */
    internal var mRetryCount: Int = 2
    /**
     * Allows one license fetch from refreshLicenseToken per instance: the first check passes (1→0)
     * and every later one fails, and nothing here resets it.
     */
    private var mLicenseRetry: Int = 1
    private var isXAppInstallerRequired = true

    companion object {
        const val X_APP_INSTALLER = "X-APP-INSTALLER"
        const val LICENSE_HEADER = "X-LICENSE-TOKEN"
        /**
         * SharedPreferences key under which setLicense stores the license as JSON.
         */
        const val LICENSE_KEY = "__LICENSE__"
        const val ERROR_CODE = "error_code"
        const val ERROR_MESSAGE = "error_message"
        /**
         * Group name passed to getUrl to build the base URL for LicenseApi calls.
         */
        const val LICENSE_GROUP = "license-integration"
    }

    init {
        // Replaces the default of 2 with whatever getRetryCount returns at construction.
        mRetryCount = getRetryCount()
    }

    /**
     * Exchanges the stored client code for a license. The call is awaited on a GlobalScope
     * coroutine and its outcome is handled on the main thread. On success the license is stored,
     * result gets TokenSuccess, and any callback is re-run through execute so the new token header
     * is added. Its only caller here, onUnlockClicked, passes a result and no callback.
     */
    private fun fetchClientCodeLicense(
        api: LicenseApi,
        callback: ApiCallback<U, L>? = null,
        result: LicenseResultCallback<LicenseTokenStatus<LicenseResponse>>? = null
    ) {
        // Without a client code no request is made; the user is sent to the enter-client-key
        // screen instead.
        if (LicenseManager.get(context).clientCode != null) {
            val licenseCall = api.postClientKey(LicenseClientCodeRequest(LicenseManager.get(context).clientCode!!))
            GlobalScope.launch {
                val licenseTokenResponse = licenseCall.await()
                withContext(Dispatchers.Main) {
                    if (licenseTokenResponse.isSuccessful) {
                        licenseTokenResponse.body()?.let {
                            setLicense(it)
                            result?.onUnlockSuccess(LicenseTokenStatus.TokenSuccess(it))
                            callback?.let {
                                execute(it)
                            }
                        }
                    } else {
                        // Handle specific error scenarios
                        val e = LicenseErrorHandler.toApiException(licenseTokenResponse, null)
                        // A result listener takes every error. Only without one are key-rejected
                        // and account-blocked codes routed to the screens, and the callback is
                        // failed when no screen was started.
                        if (result != null) {
                            result.onError(e)
                        } else if (LicenseErrorHandler.isKeyRejectedError(e.error?.code ?: 0) || LicenseErrorHandler.isAccountBlockedError(e.error?.code ?: 0)) {
                            if (!handleLicenseClientKeyAuthErrorScreen(e)) {
                                setCall(callback, e)
                            }
                        } else {
                            setCall(callback, e)
                        }
                    }
                }
            }
        } else {
            Log.v("LICENSE_ERROR", "code : 53015, message:LICENSE NOT FOUND LOCAL , Opening Enter Client Key Screen")
            handleEnterClientKeyScreen(LicenseErrorCodes.localKeyNotFoundCode(), "")
        }
    }

    /**
     * Requests a new license of the LicenseManager request type. On success the license is stored
     * and the callback is replayed through execute; with no callback, completion gets Success
     * instead. If getLicenseRequest gives null, nothing is requested, completion is not called,
     * and the callback runs through super.execute without this class's headers.
     */
    private fun fetchUserAuthLicense(userAuth: String?, api: LicenseApi, callback: ApiCallback<U, L>?, completion: (completionResult: CompletionResult) -> Unit) {
        val licenseRequest = getLicenseRequest(userAuth, LicenseManager.get(context).requestType?.type)
        var licenseTokenSubscription: Job? = null
        licenseRequest?.let {
            // USER_AUTH and GEK_ENCRYPTED each have an endpoint. Any other non-null request can
            // only be a LicenseGekIpRequest, since getLicenseRequest builds one for no other type.
            val licenseCall: Deferred<Response<LicenseResponse>> =
                if (LicenseManager.get(context).requestType?.type == LicenseType.LICENSE_USER_AUTH.type) {
                    api.postUserAuth(it as LicenseUserAuthRequest)
                } else if (LicenseManager.get(context).requestType?.type == LicenseType.LICENSE_GEK_ENCRYPTED.type) {
                    api.postCertificate(it as LicenseGekEncryptedRequest)
                } else {
                    api.postIpAddress(GekRequestWrapper((it as LicenseGekIpRequest).gek))
                }
            licenseTokenSubscription = GlobalScope.launch {
                val licenseTokenResponse = licenseCall.await()
                withContext(Dispatchers.Main) {
                    if (licenseTokenResponse.isSuccessful) {
                        licenseTokenResponse.body()?.let {
                            setLicense(it)
                            var handled = false
                            callback?.let {
                                execute(it)
                                handled = true
                            }
                            if (!handled) {
                                completion(CompletionResult.Success(it))
                            }
                        }
                    } else {
                        // Handle specific error scenarios
                        val e = LicenseErrorHandler.toApiException(licenseTokenResponse, null)
                        // For regenerate-required or license error codes, completion gets Error
                        // only when a license screen was started, and the callback is not called
                        // on this path.
                        if (LicenseErrorHandler.isRegenerateRequired(e.error?.code ?: 0) || LicenseErrorHandler.isAnyLicenseError(e.error?.code ?: 0)) {
                            if (handleLicenseUserAuthErrorScreens(context, e)) {
                                completion(CompletionResult.Error(e))
                            }
                        } else {
                            // Other errors fail the callback, or go to completion when there is no
                            // callback.
                            var handled = false
                            callback?.let {
                                setCall(it, e)
                                handled = true
                            }
                            if (!handled) {
                                completion(CompletionResult.Error(e))
                            }
                        }
                    }
                }
            }
        }
        // Stays null when no request was built, because the launch sits inside
        // licenseRequest?.let.
        if (licenseTokenSubscription == null) {
            callback?.let {
                super.execute(it)
            }
        }
    }

    /**
     * Builds the request body for a type. USER_AUTH gives null if userAuth is null; the GEK types
     * read activeLicense or ipAddressKey with !!, so those must be set; a null or unknown type
     * gives null.
     */
    private fun getLicenseRequest(userAuth: String?, licenseType: Int?): LicenseBaseRequest? {
        return licenseType?.let {
            if (it == LicenseType.LICENSE_USER_AUTH.type) {
                userAuth?.let {
                    LicenseUserAuthRequest(
                        it, LicenseManager.get(context).activeLicense!!
                    )
                }
            } else if (it == LicenseType.LICENSE_GEK_ENCRYPTED.type) {
                LicenseGekEncryptedRequest(
                    LicenseManager.get(context).activeLicense!!
                )


            } else if (it == LicenseType.LICENSE_GEK_IP.type) {
                LicenseGekIpRequest(
                    LicenseManager.get(context).ipAddressKey!!
                )


            } else {
                null
            }
        }
    }

    /**
     * Queues this service in pendingRequests, but opens the license activity for result only while
     * verified is false. Setting verified afterwards means later calls only queue behind the
     * screen already shown. A key-rejected code also drops the stored client code so it must be
     * entered again.
     */
    private fun handleEnterClientKeyScreen(i: Int, s: String?) {
        LicenseManager.get(context).pendingRequests
        if (i == LicenseErrorCodes.keyRejectedCode()) {
            LicenseManager.get(context).clientCode = null
        }
        LicenseManager.get(context).pendingRequests.add(this)
        if (!LicenseManager.get(context).verified) {
            LicenseErrorHandler.startLicenseActivityForResult(context, i, s)
            LicenseManager.get(context).verified = true
        }
    }

    /**
     * Returns true when it started a screen, so the caller must not fail the callback itself; an
     * unconfigured LicenseManager gives false. Key-rejected errors start the license activity
     * directly, while account-blocked ones go through handleEnterClientKeyScreen and queue this
     * service.
     */
    internal fun handleLicenseClientKeyAuthErrorScreen(e: APIException): Boolean {
        // Check if configured and handle specific license errors
        return if (LicenseManager.get(context).isConfigured) {
            if (LicenseErrorHandler.isKeyRejectedError(
                    e.error?.code ?: 0
                )
            ) {
                LicenseErrorHandler.startLicenseActivity(
                    context, e.error?.code ?: 0, e.error?.message
                )
                return true
            }
            if (LicenseErrorHandler.isAccountBlockedError(
                    e.error?.code ?: 0
                )
            ) {
                handleEnterClientKeyScreen(
                    e.error?.code ?: LicenseErrorCodes.defaultErrorCode(),
                    e.error?.message
                )
                return true
            }
            false
        } else {
            false
        }
    }

    /**
     * Starts the license activity for any license error code when LicenseManager is configured and
     * reports whether it did. The context argument is used in place of the class's own.
     */
    internal fun handleLicenseUserAuthErrorScreens(context: Context, e: APIException): Boolean {
        // Check if configured and handle specific license errors
        return if (LicenseManager.get(context).isConfigured) {
            if (LicenseErrorHandler.isAnyLicenseError(
                    e.error?.code ?: 0
                )
            ) {
                LicenseErrorHandler.startLicenseActivity(context, e.error?.code ?: 0, e.error?.message)
                return true
            }
            false
        } else {
            false
        }
    }

    /**
     * Puts the stored license token into the license header, records it in lastTokenUsed and saves
     * it through LicenseTokenStore.
     */
    private fun setRequiredHeaders() {
        var saved: Boolean? = null
        getLicense()?.let { licenseResponse ->
            licenseResponse.licenseToken?.let {
                lastTokenUsed = it
                addHeader(LICENSE_HEADER, it)
                saved = LicenseTokenStore(context).saveToken(LICENSE_HEADER, it)
            }
        }
        // The installer header is considered only while saved is still null, as when no stored
        // license token was found. It also needs addXAppInstaller to be true and a stored
        // key-source-name value.
        saved ?: addXAppInstaller().let {
            if (it) {
                LicenseTokenStore(context).loadValue("key-source-name")?.let {
                    addHeader(X_APP_INSTALLER, it)
                }
            }
        }
    }

    /**
     * Entry point for every call. With no license requirement it defers to the superclass; when
     * offline it fails at once with a NETWORK error and sends nothing.
     */
    override fun execute(callback: ApiCallback<U, L>) {
        if (!isLicenseRequired()) {
            super.execute(callback)
            return
        }
        if (!AppUtils.isNetworkConnected()) {
            setCallback(
                callback, APIException(
                    APIException.ErrorKind.NETWORK, ResourceProvider(context).getString(
                        R.string.csh_license_no_internet_connection
                    )
                )
            )
            return
        }
        val licenseCallback = getLicenseCallback(callback)
        // Without an auth token, one is fetched from the auth URL first. The forwarding callback's
        // onSuccess re-enters execute so the original call takes the header path once auth is set;
        // failures go straight to the caller's callback.
        if (auth == null) {
            setBaseUrl(authRequestData.authUrl)

            refreshAuthToken(object : ApiCallback<U, L>() {

                override fun getAPIAsync(api: U): Deferred<Response<L>?> {
                    return callback.getAPIAsync(api)
                }

                override fun getScenario(): String? {
                    return callback.getScenario()
                }

                override fun onFailure(e: APIException) {
                    callback.onFailure(e)
                }

                override fun onComplete() {
                    callback.onComplete()
                }

                override fun onSuccess(response: L, rawResponse: okhttp3.Response) {
                    execute(callback)
                }

            })

        } else {
            // Headers are set before super.execute so they travel with this request, and the
            // wrapped callback supplies the 401 and 431 recovery.
            setRequiredHeaders()
            super.execute(licenseCallback)
        }
    }

    /**
     * Reads the license saved by setLicense; a missing or empty value gives null. A license
     * failing isValid(null, false) is cleared from storage before null is returned, so callers see
     * only licenses that passed that check.
     */
    fun getLicense(): LicenseResponse? {
        val result =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                .getString(LICENSE_KEY, null)
        if (TextUtils.isEmpty(result)) {
            return null
        }
        val licenseResponse = ApiService.gson.fromJson(result, LicenseResponse::class.java)
        if (licenseResponse != null && !licenseResponse.isValid(null, false)) {
            setLicense(null)
            return null
        }
        return licenseResponse
    }

    /**
     * Receives a new license from the unlock flow, stores it, and replays any callback stored by
     * the client-code branch of refreshLicenseToken.
     */
    override fun onTokenRefresh(licenseToken: LicenseResponse) {
        setLicense(licenseToken)
        licenseClientKeyCallback?.let {
            execute(it)
        }
    }

    /**
     * Saves the key the user entered, points the base URL at the license group, and requests a
     * license for it, reporting through result.
     */
    override fun onUnlockClicked(clientKey: String, result: LicenseResultCallback<LicenseTokenStatus<LicenseResponse>>) {
        LicenseManager.get(context).clientCode = clientKey
        getUrl(auth, LICENSE_GROUP, authRequestData.authEndPoint)?.let { setBaseUrl(it) }
        fetchClientCodeLicense(getService(LicenseApi::class.java), null, result)
    }

    /**
     * Recovers from a license failure. For USER_AUTH, GEK_ENCRYPTED and GEK_IP it reuses a newer
     * stored token or fetches a new one while retries last, and otherwise shows license screens or
     * fails. For CLIENT_CODE_AUTH it may clear the license and defers to the client key screens.
     * Outcomes go to licenseClientKeyCallback when given, else to complection; getLicenseCallback
     * passes an empty complection.
     */
    fun refreshLicenseToken(context: Context, licenseClientKeyCallback: ApiCallback<U, L>?, e: APIException, complection: (completionResult: CompletionResult) -> Unit) {
        if (LicenseManager.get(context).requestType == LicenseType.LICENSE_USER_AUTH || LicenseManager.get(context).requestType == LicenseType.LICENSE_GEK_ENCRYPTED || LicenseManager.get(context).requestType == LicenseType.LICENSE_GEK_IP) {
            if (!LicenseErrorHandler.isRegenerateRequired(e.error?.code ?: 0)) {
                complection(CompletionResult.RegenerateFailed(e))
            }
            if (LicenseErrorHandler.isRegenerateRequired(e.error?.code ?: 0) && mRetryCount-- > 0) {
                var licenseToken: String? = null
                val licenseResponse = getLicense()
                // The also block copies the stored token into licenseToken while testing it for
                // null.
                if (licenseResponse != null && licenseResponse.licenseToken.also { licenseToken = it } != null) {
                    // With no callback, the stored token counts as the one used, so the comparison
                    // below never matches and a new license is fetched.
                    if (licenseClientKeyCallback == null) {
                        lastTokenUsed = licenseToken
                    }
                    // A newer token was stored since the failed request: retry with it
                    if (licenseToken != lastTokenUsed) {
                        // Retrying with an already renewed token does not spend the budget, so the
                        // decrement above is undone.
                        mRetryCount++
                        var handled = false
                        licenseClientKeyCallback?.let {
                            execute(it)
                            handled = true
                        }
                        if (!handled) {
                            complection(CompletionResult.Success(getLicense()!!))
                        }
                        return
                    }
                }
                // Drops the rejected license so getLicense and later headers no longer carry it.
                setLicense(null)
                if (licenseClientKeyCallback == null) {
                    setRequiredHeaders()
                }
                // The replayed call is wrapped again so it keeps the 401 and 431 recovery.
                var licenseCallback: ApiCallback<U, L>? = null
                licenseClientKeyCallback?.let {
                    licenseCallback = getLicenseCallback(it)
                }

                // mLicenseRetry is decremented only after the type and key checks pass. After one
                // fetch it is 0, so a second USER_AUTH 431 falls through to the Type Undefined
                // error.
                if ((LicenseManager.get(context).requestType == LicenseType.LICENSE_USER_AUTH || LicenseManager.get(context).requestType == LicenseType.LICENSE_GEK_ENCRYPTED) && LicenseManager.get(context).activeLicense != null && mLicenseRetry-- > 0) {
                    getUrl(auth, LICENSE_GROUP, authRequestData.authEndPoint)?.let { setBaseUrl(it) }
                    val api = getService(LicenseApi::class.java)
                    fetchUserAuthLicense(LicenseManager.get(context).storedLicenseToken, api, licenseCallback, complection)
                } else if (LicenseManager.get(context).requestType == LicenseType.LICENSE_GEK_IP && LicenseManager.get(context).ipAddressKey != null && mLicenseRetry-- > 0) {

                    getUrl(auth, LICENSE_GROUP, authRequestData.authEndPoint)?.let { setBaseUrl(it) }

                    val api = getService(LicenseApi::class.java)
                    fetchUserAuthLicense(LicenseManager.get(context).storedLicenseToken, api, licenseCallback, complection)

                } else {
                    var handled = false
                    licenseCallback?.let { callback ->
                        setCallback(
                            callback, APIException(
                                APIException.ErrorKind.INVALID_REQUEST, "License SDK Initialize Error, Type Undefined"
                            )
                        )
                        handled = true
                    }
                    if (!handled) {
                        val error = APIException(
                            APIException.ErrorKind.INVALID_REQUEST, "License SDK Initialize Error, Type Undefined"
                        )
                        complection(CompletionResult.Error(error))
                    }
                }
                return
            }
            // Reached when regeneration is not required or the retry budget is spent. The callback
            // gets onComplete then onFailure only when no screen was started.
            if (!handleLicenseUserAuthErrorScreens(context, e)) {
                var handled = false
                licenseClientKeyCallback?.let {
                    it.onComplete()
                    it.onFailure(e)
                    handled = true
                }
                if (!handled) {
                    complection(CompletionResult.Error(e))
                }
            } else {
                complection(CompletionResult.Error(e))
            }
        } else if (LicenseManager.get(context).requestType == LicenseType.LICENSE_CLIENT_CODE_AUTH) {
            // An account-blocked code clears the stored license while the retry budget lasts.
            if (LicenseErrorHandler.isAccountBlockedError(e.error?.code ?: 0) && mRetryCount-- > 0) {
                setLicense(null)
            }
            // Kept for onTokenRefresh, which replays it once the user unlocks again.
            this.licenseClientKeyCallback = licenseClientKeyCallback
            if (!handleLicenseClientKeyAuthErrorScreen(e)) {
                var handled = false
                licenseClientKeyCallback?.let {
                    it.onComplete()
                    it.onFailure(e)
                    handled = true
                }
                if (!handled) {
                    complection(CompletionResult.Error(e))
                }
            } else {
                complection(CompletionResult.Error(e))
            }
        }
    }

    /**
     * Synchronized on this instance. While auth is null the stored license is removed whatever the
     * argument, so a license is kept only alongside an auth token. apply updates the in-memory
     * preferences at once and writes to disk later.
     */
    @Synchronized
    fun setLicense(license: LicenseResponse?) {
        val editor = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        if (auth == null) {
            editor.remove(LICENSE_KEY).apply()
        } else {
            editor.putString(LICENSE_KEY, ApiService.gson.toJson(license)).apply()
        }
    }

    /**
     * Wraps a callback so that failures are recovered before they reach it; every other call is
     * forwarded unchanged.
     */
    private fun getLicenseCallback(callback: ApiCallback<U, L>): ApiCallback<U, L> {
        return object : ApiCallback<U, L>() {

            override fun getAPIAsync(api: U): Deferred<Response<L>?> {
                return callback.getAPIAsync(api)
            }

            override fun getScenario(): String? {
                return callback.getScenario()
            }

            override fun onComplete() {
                callback.onComplete()
            }

            override fun onSuccess(response: L, rawResponse: okhttp3.Response) {
                callback.onSuccess(response, rawResponse)
            }

            override fun onFailure(e: APIException) {
                // A 401 clears auth and re-runs the original callback, so execute fetches a new
                // auth token; each such retry spends one unit of mRetryCount.
                if (e.code == 401 && mRetryCount-- > 0) {
                    setAuth(null)
                    execute(callback)
                } else if (e.code == 431 && LicenseManager.get(context).isConfigured) {
                    refreshLicenseToken(context, callback, e) {}
                } else {
                    setCallback(callback, e)
                }
            }
        }
    }

    // Overridable switches for subclasses
    open fun addXAppInstaller(): Boolean = isXAppInstallerRequired

    /**
     * Subclasses override this to send calls without any license handling.
     */
    open fun isLicenseRequired(): Boolean = isLicenseRequired

    /**
     * Fails a nullable callback and does nothing when it is null.
     */
    protected fun setCall(callback: ApiCallback<U, L>?, e: APIException) {
        callback?.let {
            setCallback(it, e)
        }
    }

}
