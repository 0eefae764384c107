/*
 * Holds back an authenticated API call until the location helper reports back. On a fix it may add
 * a location header and then runs the service with the given callback. With no location it reports
 * an error instead. Either way it stops updates and detaches itself from the helper.
 */
package com.solralio.partnersapp.app.api.kotlin

import android.location.Location

import com.solralio.partnersapp.app.util.LocationCallback
import com.solralio.partnersapp.app.util.LocationHelper

import `in`.dortavel.localization.core.StringStorage
import `in`.solralio.api.kotlin.exception.APIException
import `in`.solralio.api.kotlin.response.APIResponse

import `in`.solralio.api.kotlin.network.ApiCallback

class LocationFetchCallback<U, L : APIResponse>(private val locationHelper: LocationHelper,
        private val service: KtBaseAuthService<U, L>,
        private val callback: ApiCallback<U, L>
) : LocationCallback {

    override fun onLocationUnavailable() {
        locationHelper.stopLocationUpdates()
        locationHelper.setCallback(null)
        callback.onComplete()
        // On this path the callback gets onComplete before onFailure, with error code 420 and the
        // stored gps_error text.
        callback.onFailure(APIException(
                APIException.ErrorKind.HTTP,
                420,
                StringStorage.getStringFromPrefsWithDefault(service.context, "gps_error")
        ))
    }

    override fun onLocationReceived(location: Location) {
        locationHelper.stopLocationUpdates()
        // The header is added only when both coordinates are above zero: 12.9, 77.6 adds
        // "12.9|77.6|1", while -33.8, 151.2 runs the call without the header.
        if (location.latitude > 0 && location.longitude > 0) {
            service.addHeader("X-LOCATION",
                    "${location.latitude}|${location.longitude}|1")
        }
        locationHelper.setCallback(null)
        service.execute(callback)
    }

}
