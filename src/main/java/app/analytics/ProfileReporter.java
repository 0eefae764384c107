/*
 * Builds profile analytics events and hands each one to Analytics.report as a ProfileRequest. The
 * three entry points differ only in the extras map they pass. send passes none, sendWithExtras
 * passes the caller's map, and sendWithDeviceInfo builds one from Build fields and values stored
 * in AppConfig. The screen, category and action are forwarded unchanged.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsConstants.AnalyticsCategory;
import app.analytics.AnalyticsConstants.AnalyticsScreen;
import app.analytics.AnalyticsConstants.EventType;
import app.prefs.AppConfig;
import app.constants.Constants.SellerType;

import java.util.HashMap;
import java.util.Map;

public class ProfileReporter {

    public static void sendWithExtras(@NonNull Context context,
                                EventType eventType,
                                AnalyticsScreen screen,
                                AnalyticsCategory category,
                                String action,
                                Map<String, String> extras) {
        Analytics.report(context, new ProfileRequest(context, eventType, screen, category, action, extras));
    }

    /**
     * Sends the event with device details and the stored profile details attached.
     */
    public static void sendWithDeviceInfo(@NonNull Context context,
                                          EventType eventType,
                                          AnalyticsScreen screen,
                                          AnalyticsCategory category,
                                          String action,
                                          boolean isFirstTimeUser) {
        // A new map is built on every call, so the stored profile values are read at send time
        // rather than cached.
        Map<String, String> extras = new HashMap<>();

        // Device details go into a single combined string, e.g. "manufacturer :X model : Y version
        // : 33 versionRelease : 13".
        extras.put("Android", "manufacturer :" + Build.MANUFACTURER + " model : " + Build.MODEL
                + " version : " + Build.VERSION.SDK_INT + " versionRelease : " + Build.VERSION.RELEASE);

        extras.put("user_role", AppConfig.getInstance().getString("ps_account_type"));

        // Defaulting to "" keeps the key present with an empty value when no name is stored.
        extras.put("name", AppConfig.getInstance().getStringOrDefault("ps_name", ""));

        extras.put("mobile", AppConfig.getInstance().getStringOrDefault("ps_mobile", ""));

        // -1 is the id looked up when no business type is stored, and the matching SellerType's
        // type string is what gets sent.
        SellerType sellerType = SellerType.searchById(AppConfig.getInstance().getIntOrDefault("ps_business_type", -1));
        extras.put("business_type", sellerType.getType());

        extras.put("email", AppConfig.getInstance().getStringOrDefault("ps_email", ""));

        Analytics.report(context, new ProfileRequest(context, eventType, screen, category, action, extras));
    }

    public static void send(@NonNull Context context,
                            EventType eventType,
                            AnalyticsScreen screen,
                            AnalyticsCategory category,
                            String action) {
        // Null extras are skipped by ProfileRequest.addParams, so only the base parameters and the
        // label are sent.
        sendWithExtras(context, eventType, screen, category, action, null);
    }
}
