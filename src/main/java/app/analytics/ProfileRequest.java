/*
 * Carries one analytics event's type, label and optional extra parameters on top of BaseRequest.
 * It writes them into the outgoing parameter map when addParams is called.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsConstants.AnalyticsCategory;
import app.analytics.AnalyticsConstants.AnalyticsScreen;
import app.analytics.AnalyticsConstants.EventType;
import app.request.BaseRequest;
import app.request.RequestParam;

import java.util.Map;

/**
 * Analytics request carrying a label and optional extra parameters.
 */
public class ProfileRequest extends BaseRequest {

    private EventType type;
    private String label;
    private Map<String, String> extras;

    public ProfileRequest(@NonNull Context context,
                          @NonNull EventType type,
                          @NonNull AnalyticsScreen screen,
                          AnalyticsCategory category,
                          String label,
                          Map<String, String> extras) {
        super(context, screen, category);
        this.type = type;
        this.label = label;
        this.extras = extras;
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        // Base parameters are added first, so any extra with the same key replaces the base value.
        super.addParams(params);

        if (extras != null && !extras.isEmpty()) {
            params.putAll(extras);
        }

        // The label is written last, so it wins over an extra that uses the same key, and a null
        // or empty label is sent as "".
        params.put(RequestParam.LABEL.getValue(), TextUtils.isEmpty(label) ? "" : label);
    }

    @NonNull
    @Override
    public EventType getType() {
        // Returns the type given at construction; it is not derived from the screen or category.
        return type;
    }
}
