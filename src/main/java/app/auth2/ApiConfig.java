/*
 * Static accessors for the endpoint settings the auth2 requests use, plus a process-wide retry
 * counter. Each getter reads one key from the UploaderPreferences singleton for the given Context,
 * so a value saved there is picked up on the next call.
 */
package app.auth2;

import android.content.Context;

import uploader.UploaderPreferences;

public class ApiConfig {

    /**
     * Shared by every request. ResponseCallback retries a 401 only while this is above 0 and
     * lowers it by one each time, so starting at 1 allows one retry.
     */
    private static int apiVersion = 1;

    public static int getVersion() {
        return apiVersion;
    }

    public static String getAuthUrl(Context ctx) {
        UploaderPreferences preferences = UploaderPreferences.getInstance(ctx);
        return preferences.getString("auth_url");
    }

    public static void setVersion(int newVersion) {
        ApiConfig.apiVersion = newVersion;
    }

    public static String getAuthEndUrl(Context ctx) {
        UploaderPreferences prefs = UploaderPreferences.getInstance(ctx);
        return prefs.getString("auth_end_url");
    }

    public static String getKeyBaseUrl(Context ctx) {
        UploaderPreferences prefs = UploaderPreferences.getInstance(ctx);
        return prefs.getString("key_base_url");
    }


    public static String getCasUrl(Context ctx) {
        UploaderPreferences prefs = UploaderPreferences.getInstance(ctx);
        return prefs.getString("cas_url");
    }

    /**
     * Holds a JSON object mapping header names to values, which BaseApiRequest.loadHeaders parses
     * with Gson.
     */
    public static String getKeyHeaderMap(Context ctx) {
        UploaderPreferences prefs = UploaderPreferences.getInstance(ctx);
        return prefs.getString("key_header_map");
    }

    public static String getKeyServiceEndUrl(Context ctx) {
        UploaderPreferences prefs = UploaderPreferences.getInstance(ctx);
        return prefs.getString("key_service_end_url");
    }

    public static String getKeyServiceGroup(Context ctx) {
        UploaderPreferences prefs = UploaderPreferences.getInstance(ctx);
        return prefs.getString("key_service_group");
    }
}
