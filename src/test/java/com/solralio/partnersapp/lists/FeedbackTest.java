/*
 * Drives the daily feedback screen that the landing starts after login, against a test backend
 * whose "targets" records hold what the screen submits. Setup clears feedback on records 9301 to
 * 9303, logs in and waits for the rows. The tests then tick rows, go through the reschedule
 * dialog, submit, and read the stored records back. The tall window qualifier lets all three rows
 * be laid out together, since a RecyclerView only builds views for rows that fit and Lists.row
 * looks only at shown views.
 */
package com.solralio.partnersapp.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.dialogs.ReScheduleDialogFragment;
import com.solralio.partnersapp.resource.feedback.FeedBackActivity;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/** The daily feedback an agent gives on the day's deals before going on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FeedbackTest {

    /**
     * Started fresh for each test; its lists are read back to check what the screen sent.
     */
    private Backend backend;
    private LandingActivity landing;
    private FeedBackActivity feedback;

    @Before
    public void openFeedback() {
        backend = Server.start();
        // Removing the field makes "no feedback yet" the starting state, and the second test's
        // last check relies on it.
        for (int deal = 9301; deal <= 9303; deal++) {
            target(deal).remove("feedback");
        }
        // The deal list the landing asks for answers 412 while the day's feedback is due.
        landing = Lists.landingAs(backend, "9876500002");
        // Builds FeedBackActivity from the intent the landing started for it.
        feedback = Lists.open(landing, FeedBackActivity.class);
        // Waits for the slot line and a row's text, so the rows exist before choose() looks them
        // up.
        Await.until(() -> Screens.showsText(feedback, "Slot Time: 10:00 - 13:00") && Screens.showsText(feedback, "Moto G7"));
    }

    @After
    public void stopServer() {
        backend.stop();
        AppUtils.clearPreferences();
    }

    /**
     * Finds the row by its visible text and clicks the given box in it. checkBox1 leads to a
     * stored "a" of 1, while checkBox2, through the dialog, leads to 2 together with "ri" and
     * "si".
     */
    private void choose(String device, int box) {
        Lists.row(feedback, device).findViewById(box).performClick();
    }

    /**
     * Waits until the fragment manager holds the dialog under its class-name tag, then returns
     * that fragment's Dialog; ticking checkBox2 is what brings it up.
     */
    private Dialog rescheduleDialog() {
        Await.until(() -> feedback.getSupportFragmentManager().findFragmentByTag(ReScheduleDialogFragment.class.getName()) != null);
        return ((DialogFragment) feedback.getSupportFragmentManager()
                .findFragmentByTag(ReScheduleDialogFragment.class.getName())).getDialog();
    }

    /**
     * Looks up the "targets" record whose "di" equals the deal id.
     */
    private JsonObject target(int dealId) {
        return backend.lists.find("targets", "di", dealId);
    }

    @Test
    public void anAgentAcceptsTwoDealsAndReschedulesOne() {
        choose("Galaxy A50", R.id.checkBox1);
        choose("Moto G7", R.id.checkBox1);
        choose("iPhone 8", R.id.checkBox2);
        Dialog dialog = rescheduleDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_reason)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spinner_slot)).setSelection(2);
        // Reason position 1 and slot position 2 come back as "ri" 1 and "si" 2 on record 9302, so
        // the stored values are the spinner positions.
        dialog.findViewById(R.id.submit).performClick();
        feedback.findViewById(R.id.submit).performClick();

        // The screen finishes only after a complete submit, and the record reads wait for that.
        Await.until(feedback::isFinishing);
        // The two rows ticked with checkBox1 map to records 9301 and 9303, and the row sent
        // through the dialog maps to 9302.
        assertEquals(1, target(9301).getAsJsonObject("feedback").get("a").getAsInt());
        assertEquals(1, target(9303).getAsJsonObject("feedback").get("a").getAsInt());
        JsonObject rescheduled = target(9302).getAsJsonObject("feedback");
        assertEquals(2, rescheduled.get("a").getAsInt());
        assertEquals(1, rescheduled.get("ri").getAsInt());
        assertEquals(2, rescheduled.get("si").getAsInt());

        // Once given, the deal list answers again and the feedback screen is not asked for.
        LandingActivity again = Robolectric.buildActivity(LandingActivity.class, landing.getIntent()).setup().get();
        // A fresh landing built from the same intent fetches the deal list again; at least one
        // item means the list answered.
        Await.until(() -> again.findViewById(R.id.dealListView) != null
                && ((RecyclerView) again.findViewById(R.id.dealListView)).getAdapter().getItemCount() > 0);
        // Drains every intent the new landing started. One with no component (an implicit intent)
        // passes, while any explicit screen start fails the test.
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void everyDealNeedsAnActionAndACancelledRescheduleIsNone() {
        choose("Galaxy A50", R.id.checkBox1);
        choose("Moto G7", R.id.checkBox1);
        choose("iPhone 8", R.id.checkBox2);
        // Cancel closes the dialog with no reason or slot, and the box must come back unticked.
        rescheduleDialog().findViewById(R.id.cancel).performClick();
        Await.until(() -> true);
        assertFalse(((CheckBox) Lists.row(feedback, "iPhone 8").findViewById(R.id.checkBox2)).isChecked());

        // With one row left without a choice, submit shows the prompt and the screen stays open.
        feedback.findViewById(R.id.submit).performClick();
        Await.until(() -> Screens.showsText(feedback, "Please complete feedback"));
        assertFalse(feedback.isFinishing());
        // A missing write cannot be awaited, so the check is made once the prompt has shown;
        // record 9301 was ticked, yet nothing was stored for it.
        assertFalse(target(9301).has("feedback"));
    }
}
