/*
 * Callback contract for a license prompt: it reports a refreshed token, and it submits an entered
 * key with a result callback.
 */
package `in`.dortavel.license

import `in`.dortavel.license.utils.LicenseTokenStatus
import common.LicenseResultCallback

interface LicenseListener {
    fun onTokenRefresh(response: LicenseResponse)
    fun onUnlockClicked(key: String, callback: LicenseResultCallback<LicenseTokenStatus<LicenseResponse>>)
}
