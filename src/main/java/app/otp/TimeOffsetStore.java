package app.otp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the time difference in shared preferences.
 */
public class TimeOffsetStore {
    private static TimeOffsetStore instance;

    /**
     * Static, so every instance reads the same preferences object, set by the first non-null
     * context.
     */
    private static SharedPreferences preferences;

    private TimeOffsetStore(Context context) {
        // getInstance rejects null first, so this return only guards direct construction.
        if (context == null) {
            return;
        }
        preferences = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Returns the single TimeOffsetStore class instance
     * 1.context must not be null
     * 2.if instance is null it is initialized to a singleton
     * 3.otherwise return the existing TimeOffsetStore class instance
     */
    public static synchronized TimeOffsetStore getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("Context should not be null");
        }
        // A context given on later calls is ignored once the instance exists.
        if (instance == null) {
            instance = new TimeOffsetStore(context);
        }
        return instance;
    }

    private long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Returns the saved time difference
     */
    public long getTimeDifference() {
        // Returns 0 when no difference has been stored yet, so codes then use the device clock
        // unchanged.
        return getLong("time_difference_key", 0L);
    }

    /**
     * Stores time difference
     */
    public void setTimeDifference(long timeDifference) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("time_difference_key", timeDifference);
        // apply writes in the background, so a read right after this call still sees the new value
        // in memory.
        editor.apply();
    }
}
