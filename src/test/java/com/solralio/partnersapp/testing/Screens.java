/*
 * Reads an activity's screen for the tests. showsText walks the whole view tree under the decor
 * view, looking for a TextView that is shown and whose text equals the given string. awaitStarted
 * drains the activity's queue of started intents through Await until one targets the given class.
 */
package com.solralio.partnersapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reads what a screen shows. */
public final class Screens {

    private Screens() {
    }

    public static boolean showsText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // isShown needs the view and all its ancestors visible, so text in hidden views does not
        // count; contentEquals matches the whole text, not a part of it.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for the activity to start a screen of the given class, and returns its intent. */
    public static Intent awaitStarted(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        Await.until(() -> {
            Intent next;
            // Each started intent is consumed, matching or not, so later callers no longer see
            // them; if several match, the last one wins.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
