/*
 * Builds the parameters shared by every analytics event, which Analytics.report logs after
 * getType(). getParams makes a fresh ordered map on each call and fills it through addParams, so a
 * subclass adds its keys by overriding addParams and calling super first.
 */
package app.request;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsConstants.AnalyticsCategory;
import app.analytics.AnalyticsConstants.AnalyticsScreen;
import app.analytics.AnalyticsConstants.EventType;
import app.prefs.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: its type, and the screen, category, user and app version every event
 * carries.
 */
public abstract class BaseRequest {

    private final Context context;
    private final AnalyticsScreen screen;
    private final AnalyticsCategory category;

    protected BaseRequest(@NonNull Context context, AnalyticsScreen screen, AnalyticsCategory category) {
        this.context = context;
        this.screen = screen;
        this.category = category;
    }

    /** Adds this event's parameters; subclasses add theirs after calling super. */
    protected void addParams(Map<String, Object> params) {
        // A null screen or category is sent as the NONE constant's name, so both keys are present
        // on every event.
        params.put(RequestParam.SCREEN.getValue(), screen == null ? AnalyticsScreen.NONE.name() : screen.name());
        params.put(RequestParam.CATEGORY.getValue(), category == null ? AnalyticsCategory.NONE.name() : category.name());
        params.put(RequestParam.USER_ID.getValue(), AppConfig.getInstance().getInt("ps_user_id"));
        // The version is looked up on every getParams call; if the package is not found, an empty
        // string is sent instead.
        try {
            params.put(RequestParam.APP_VERSION.getValue(),
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            params.put(RequestParam.APP_VERSION.getValue(), "");
        }
    }

    /** All parameters of this event. */
    public Map<String, Object> getParams() {
        // LinkedHashMap keeps insertion order, so the shared keys print before a subclass's keys.
        Map<String, Object> params = new LinkedHashMap<>();
        addParams(params);
        return params;
    }

    @NonNull
    public abstract EventType getType();
}
