/*
 * Lazily created singleton wrapping the app's private SharedPreferences file with typed get and
 * put helpers. Each put opens its own editor, writes one key and commits synchronously, returning
 * whether the write reached storage. Getters fall back to false, 0 or null for an absent key
 * unless the caller passes a default. Date-times are stored as ISO text and parsed back, and a
 * missing or empty string reads as null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solralio.partnersapp.MainApplication;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class AppConfig {

    private static AppConfig instance = null;
    private final SharedPreferences prefs;

    /**
     * Reads MainApplication.instance, so that field must already be set before the first
     * getInstance call.
     */
    private AppConfig() {
        Context context = MainApplication.instance;
        prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }

        return instance;
    }

    public DateTime getDateTime(String key) {
        // An absent key and a stored empty string both give null rather than a parse failure.
        if (prefs.getString(key, "").isEmpty()) {
            return null;
        }
        // Parses the ISO text written by putDateTime.
        return new DateTime(prefs.getString(key, ""));
    }

    public boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit blocks until the value is written, and its boolean result is passed straight back
        // to the caller.
        return editor.commit();
    }

    public boolean putDateTime(String key, DateTime value) {
        SharedPreferences.Editor editor = prefs.edit();
        // ISODateTimeFormat.dateTime prints date, time with milliseconds and the zone offset,
        // which the DateTime constructor in getDateTime accepts back.
        editor.putString(key, ISODateTimeFormat.dateTime().print(value));
        return editor.commit();
    }

    public boolean putFloat(String key, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean putLong(String key, Long value) {
        SharedPreferences.Editor editor = prefs.edit();
        // The boxed Long is unboxed here, so a null value throws NullPointerException before
        // anything is stored.
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * The int default is widened to float, so a default of 3 is returned as 3.0 for an absent key.
     */
    public float getFloatOrDefault(String key, int defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public long getLongOrDefault(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

}
