package com.solralio.partnersapp.app.api.kotlin

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.util.AppUtils
import com.solralio.partnersapp.app.util.LocationHelper
import com.solralio.partnersapp.app.util.PermissionUtils
import app.prefs.AppConfig
import `in`.solralio.api.kotlin.network.ApiCallback
import `in`.solralio.api.kotlin.response.APIResponse
import `in`.solralio.api.kotlin.service.AuthAPIService
import `in`.solralio.api.kotlin.service.AuthRequestData

/**
 * Base of the app's services: a call goes to the URL of [serviceGroup] on the app's server domain,
 * with the logged-in user's token and, where the service needs it, the device's location.
 *
 * The server is set by the strings cas_url (auth server) and apiUrl (domain); the preferences
 * "ps_cas_url" and "ps_api_url" replace them when set.
 */
abstract class KtBaseAuthService<U, L : APIResponse>(private val serviceContext: Context) : AuthAPIService<U, L>() {

    /**
     * Services that need a fix override this; when true, execute holds the call until a location
     * is found or known to be unavailable.
     */
    open val isLocationRequired: Boolean
        get() = false

    /**
     * Subclasses set their own group; otherwise this default is used.
     */
    open var serviceGroup: String = "market-place"

    /**
     * Set before the fix is looked for, so that when execute runs again after the fix it goes
     * straight to the call. It is never reset, so each instance looks only once.
     */
    private var locationRequested = false

    /**
     * Writes are ignored: the context is always the one given at construction.
     */
    override var context: Context
        get() = serviceContext
        set(value) {}

    /**
     * Built on every read, so a changed preference takes effect on the next request.
     */
    override val authRequestData: AuthRequestData
        get() = AuthRequestData(
            AppConfig.getInstance().getStringOrDefault("ps_cas_url", serviceContext.getString(R.string.cas_url)),
            "/v1/auth/token",
            AppConfig.getInstance().getStringOrDefault("ps_api_url", serviceContext.getString(R.string.apiUrl)),
            serviceGroup,
            null
        )

    /** http(s)://[prv.]<identifier>.<domain>, as the server's service groups describe it. */
    fun buildUrl(isSecure: Boolean, isPublic: Boolean, identifier: String?, domain: String?): String =
        (if (isSecure) "https://" else "http://") + (if (isPublic) "" else "prv.") + identifier + "." + domain

    override fun execute(callback: ApiCallback<U, L>) {
        // Added before the location step, so the header is present on whichever pass makes the
        // call; with no token it is left off.
        AppUtils.getAuthToken()?.let { addHeader("X-USER-AUTH", it) }
        // Where the service needs the location, it is found first; the fix then runs this again.
        // The device's last fix serves when it has one; else a fresh one is asked for.
        if (isLocationRequired && !locationRequested) {
            locationRequested = true
            val helper = LocationHelper(serviceContext)
            val fetch = LocationFetchCallback(helper, this, callback)
            // Either permission is enough; the fix is skipped only when neither is granted.
            if (!PermissionUtils.isPermissionGranted(serviceContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !PermissionUtils.isPermissionGranted(serviceContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Answered later, as a fix would be: callers expect their callback after execute.
                Handler(Looper.getMainLooper()).post { fetch.onLocationUnavailable() }
                return
            }
            val lastFix = lastKnownLocation()
            if (lastFix != null) {
                fetch.onLocationReceived(lastFix)
            } else {
                helper.setCallback(fetch)
                helper.requestLocation()
            }
            return
        }
        // Reached on the second pass, or at once for services that need no location.
        super.execute(callback)
    }

    /**
     * Permission is checked in execute before this is called.
     */
    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        // Without a location service, or when neither provider has a fix, this gives null; GPS is
        // tried before network.
        val manager = serviceContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }
}
