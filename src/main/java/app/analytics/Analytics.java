package app.analytics;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.request.BaseRequest;

/**
 * Sends analytics events: each event is the request's type with the parameters it adds, written
 * to the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void report(@NonNull Context context, @NonNull BaseRequest request) {
        // Each call rebuilds the parameters, so the app version is looked up per event.
        Log.i(TAG, request.getType() + " " + request.getParams());
    }
}
