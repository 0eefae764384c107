/*
 * Request that targets the cas_url string resource instead of a service-group URL.
 */
package com.solralio.partnersapp.app.api.request;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class AppUpdateRequest extends KtBaseApiRequest {

    @Override
    public boolean isValid(String version) {
        // All three identity values must be non-blank. getAppVersion yields null when the package
        // lookup throws, and that makes this check fail.
        return !StringUtilsKt.isBlank(getClientId()) && !StringUtilsKt.isBlank(getAppVersion()) && !StringUtilsKt.isBlank(getClientVersion());
    }

    public String getUrl() {
        return MainApplication.a.getString(R.string.cas_url);
    }
}
