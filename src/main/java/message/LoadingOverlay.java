/*
 * Shows a short message over an Activity's content view. show either raises a toast, or adds a
 * TextView at the top of android.R.id.content, records itself in the static current and schedules
 * its own removal after DURATION_MS. A new overlay removes the current one first. A tap or the
 * timer calls dismiss, which removes the view and clears current only while current still points
 * at this overlay.
 */
package message;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A message shown over the top of a screen for a few seconds, coloured by its kind; the toast
 * kinds show as a toast instead. Only one overlay shows at a time.
 */
public class LoadingOverlay {

    private static final long DURATION_MS = 3000;
    private static LoadingOverlay current;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final String text;
    private final MessageType type;
    private TextView view;

    private LoadingOverlay(Activity activity, String text, MessageType type) {
        this.activity = activity;
        this.text = text;
        // A null type falls back to INFO, so show and colorOf never switch on null.
        this.type = type == null ? MessageType.INFO : type;
    }

    public static LoadingOverlay make(Activity activity, String text, MessageType type) {
        return new LoadingOverlay(activity, text, type);
    }

    public static LoadingOverlay createFromText(Activity activity, String text, MessageType type) {
        return new LoadingOverlay(activity, text, type);
    }

    public static LoadingOverlay createFromResource(Activity activity, int resId, MessageType type) {
        // Without an activity the text stays null, and show then returns without showing anything.
        return new LoadingOverlay(activity, activity == null ? null : activity.getString(resId), type);
    }

    /** Removes the overlay that is showing, if any. */
    public static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
        }
    }

    public void show() {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(text)) {
            return;
        }
        if (type.isToast()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            return;
        }
        // This runs after the toast branch, so a toast leaves any overlay already showing in
        // place.
        dismissCurrent();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels: at density 2.0 that is 24 px on each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(colorOf(type));
        view.setOnClickListener(v -> dismiss());
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = this;
        // The timer still fires after a tap or a replacement. dismiss then finds no view, and
        // since current is null or points at a newer overlay, it leaves that overlay alone.
        handler.postDelayed(this::dismiss, DURATION_MS);
    }

    private void dismiss() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        if (current == this) {
            current = null;
        }
    }

    /**
     * Toast kinds never reach here, because show returns before this point; ERROR, FAILURE and
     * ERROR_TYPE take the default colour.
     */
    private static int colorOf(MessageType type) {
        switch (type) {
            case SUCCESS:
                return Color.rgb(0x2E, 0x7D, 0x32);
            case WARNING:
            case ALERT:
                return Color.rgb(0xEF, 0x6C, 0x00);
            case INFO:
            case RESPONSE_TYPE:
            case NO_ITEM_TYPE:
                return Color.rgb(0x15, 0x65, 0xC0);
            default:
                return Color.rgb(0xC6, 0x28, 0x28);
        }
    }
}
