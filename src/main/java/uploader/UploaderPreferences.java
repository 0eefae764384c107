package uploader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The file uploader's own settings (endpoints, service group, header map, notification icon),
 * kept in the private "uploader_preferences" file apart from the app's preferences.
 */
public class UploaderPreferences {

    private final SharedPreferences prefs;

    private UploaderPreferences(Context context) {
        // The application context is kept, so an activity passed in is not held by the
        // preferences.
        prefs = context.getApplicationContext().getSharedPreferences("uploader_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences per file, so each instance reads what any other wrote.
     */
    public static UploaderPreferences getInstance(Context context) {
        return new UploaderPreferences(context);
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes before returning and reports whether the write succeeded; the same holds
        // for putInt.
        return editor.commit();
    }

    public boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key) {
        // Returns 0 when the key is absent.
        return prefs.getInt(key, 0);
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }
}
