package app.utils;

import android.content.Context;

import com.dortavel.logistics3p.api.response.L3PAppFunctionalityList;
import com.google.gson.Gson;

/**
 * The functions the server turned on for the pick-up SDK (document verification, ...), kept
 * between screens.
 */
public class AppConfigHelper {

    private static final String PREFERENCES = "l3p_app_config";
    private static final String KEY_FUNCTIONALITY = "app_functionality";

    /** The list the server gave last, or null before it was loaded. */
    public static L3PAppFunctionalityList getAppFunctionalityList(Context context) {
        // A missing key gives null, which is passed on instead of being parsed.
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_FUNCTIONALITY, null);
        return json == null ? null : new Gson().fromJson(json, L3PAppFunctionalityList.class);
    }

    public static void saveAppFunctionalityList(Context context, L3PAppFunctionalityList list) {
        // apply writes to disk in the background, but later reads see the new list at once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_FUNCTIONALITY, new Gson().toJson(list)).apply();
    }
}
