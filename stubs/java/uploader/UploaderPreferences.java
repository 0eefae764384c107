// Stand-in for the maker's image uploader SDK (common_uploader; not published), as app.res2.ImageUploader uses it:
// the settings it keeps for its uploads.
package uploader;

import android.content.Context;
import android.content.SharedPreferences;

public class UploaderPreferences {

    private static UploaderPreferences instance;
    private final SharedPreferences preferences;

    private UploaderPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("uploader_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized UploaderPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UploaderPreferences(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
