/*
 * Base for every request in this package. Subclasses inherit per-request headers created on first
 * use, app identity values read from resources and package info, and a default isValid that
 * accepts everything. The static getUrl turns an AuthResponse into a host URL: it matches a
 * service-group name, then passes the group's secure flag, the server's public flag and the
 * identifiers to buildUrl. Resource reads go through MainApplication.a, so that must be set before
 * any of these methods run.
 */
package com.solralio.partnersapp.app.api.request;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.AuthResponse;

import in.solralio.api.kotlin.request.APIRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class KtBaseApiRequest extends APIRequest {
    /**
     * Transient, so Gson leaves it out of the request body. It stays null until addHeader first
     * accepts a pair.
     */
    private transient Map<String, String> mHeaderMap;

    /**
     * Takes the first group whose name equals serviceGroupName and returns null when authResponse,
     * its group list or a matching group is absent. Each group name must be non-null, because
     * equals is called on it.
     */
    public static String getUrl(AuthResponse authResponse, String serviceGroupName, String identifier) {
        if (authResponse != null && authResponse.getServiceGroups() != null) {
            for (AuthResponse.ServiceGroup serviceGroup : authResponse.getServiceGroups()) {
                if (serviceGroup.getName().equals(serviceGroupName)) {
                    return buildUrl(serviceGroup.getIsSecure(), authResponse.getIsPublic(),
                            serviceGroup.getIdentifier(), identifier);
                }
            }
        }
        return null;
    }

    public final void addHeader(String key, String value) {
        // Null or empty keys and values are dropped without notice. A repeated key replaces its
        // earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (mHeaderMap == null) {
                mHeaderMap = new HashMap<>();
            }
            mHeaderMap.put(key, value);
        }
    }

    private static String buildUrl(boolean isSecure,
                                   boolean isServerPublic, String identifier,
                                   String identifier2) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(isSecure ? "https://" : "http://");
        urlBuilder.append(isServerPublic ? "" : "prv.");
        // getServiceIdentifier returns null, so TextUtils.isEmpty is true and the group's own
        // identifier is appended.
        urlBuilder.append(!TextUtils.isEmpty(getServiceIdentifier()) ? getServiceIdentifier() : identifier);
        urlBuilder.append(".");
        urlBuilder.append(identifier2);
        return urlBuilder.toString();
    }

    @Override
    public boolean isValid(String version) {
        return true;
    }




    private static String getServiceIdentifier(){
        return null;
    }

    public static String getServerName() {
        return "market-place";
    }

    /**
     * Reads versionName of the installed package. Any exception is printed and turned into null,
     * which blank checks such as the one in AppUpdateRequest then reject.
     */
    public String getAppVersion() {
        try {
            PackageInfo pInfo = MainApplication.a.getPackageManager().getPackageInfo(MainApplication.a.getPackageName(), 0);

            return pInfo.versionName;

        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * This and the two getters below read string resources on every call, so a changed resource
     * shows up in the next request.
     */
    public String getClientId() {
        return MainApplication.a.getString(R.string.client_id);
    }

    public String getClientVersion() {
        return MainApplication.a.getString(R.string.client_version);
    }

    public String getServerVersion() {
        return MainApplication.a.getString(R.string.service_version);
    }
}
