/*
 * Drives the agent screens end to end against a backend started fresh for each test, logged in as
 * the seeded dealer with id 101. The tests read the agent list, add an agent through the form with
 * a photo from a simulated camera app, delete an agent after a confirmation dialog, and submit the
 * form with one bad field at a time. Each change is checked on screen and also in the backend's
 * stored records through AgentState, so a test passes only when the app really sent the request.
 * The setup and teardown methods pair up, so no login or data carries over to the next test.
 */
package com.solralio.partnersapp.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.navigation.MenuItem2;
import backend.AgentState;
import backend.Backend;
import fab.FloatingActionButton;

/**
 * The tall screen matters because rowOf only searches rows the RecyclerView has laid out as child
 * views, and a short screen could leave the wanted row without a view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AgentsTest {

    /**
     * A new backend for each test, so adds and deletes made by one test never reach another.
     */
    private Backend backend;
    /**
     * The screen reached after login, which holds the agent list; openAddAgent also starts the
     * form from it.
     */
    private LandingActivity landing;

    @Before
    public void dealerOpensAgents() {
        backend = Server.start();
        // Agents created from this login carry dealerId 101, which aDealerAddsAnAgentWithAPhoto
        // checks.
        landing = Sessions.landingAs(backend, "9876500001");
        landing.openDestination(MenuItem2.MenuDestination.AGENT);
        // Waits until a seeded agent's name appears, so every test starts with the server's list
        // already shown rather than racing its response.
        Await.until(() -> Screens.showsText(landing, "Ravi Kumar"));
    }

    @After
    public void stopServer() {
        // Stops the backend first, then clears the stored session so the next test's login starts
        // from nothing.
        backend.stop();
        Sessions.end();
    }

    @Test
    public void aDealerSeesTheirAgents() {
        // Name, mobile and email each come from seeded agents, so this checks that every column
        // reaches the screen.
        assertTrue(Screens.showsText(landing, "Asha Agent"));
        assertTrue(Screens.showsText(landing, "9876500012"));
        assertTrue(Screens.showsText(landing, "kiran@agents.test"));
    }

    @Test
    public void aDealerAddsAnAgentWithAPhoto() {
        // Registers a camera and an app for the capture intent before the photo is asked for, so
        // the request has an activity to resolve to.
        Camera.isAvailable();
        ChildActivity edit = openAddAgent();
        // The image tap shows a dialog, and its positive button leads to the capture request that
        // Camera.takesPhoto waits for.
        edit.findViewById(R.id.editImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Camera.takesPhoto(edit);
        // The upload has to finish before submitting, or the form would report that the image is
        // missing, as the last case of the validation test shows.
        Await.until(() -> Screens.showsText(edit, edit.getString(R.string.IMAGE_UPLOADED)));

        fill(edit, "Neha", "Patil", "9876500021", "neha@agents.test");
        edit.findViewById(R.id.update).performClick();
        // The form finishes only after a successful save, so once it is finishing the backend
        // already holds the record.
        Await.until(edit::isFinishing);

        JsonObject agent = AgentState.agentByMobile(backend, "9876500021");
        assertEquals("Neha", agent.get("fn").getAsString());
        assertEquals(101, agent.get("dealerId").getAsInt());
        // The record's img value must name a file the backend received, proving the photo was
        // uploaded and then linked to the agent.
        assertNotNull(AgentState.file(backend, agent.get("img").getAsString()));
    }

    @Test
    public void aDealerDeletesAnAgentAfterConfirming() {
        RecyclerView list = landing.findViewById(R.id.agentListView);
        View row = rowOf(list, "Meena Joshi");
        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for the confirmation toast first, then for the list to reload.
        Await.until(() -> landing.getString(R.string.AGENT_DETAILS_DELETED).equals(ShadowToast.getTextOfLatestToast()));
        // Requiring a remaining agent to be visible stops the check from passing on a list that is
        // briefly empty during its reload.
        Await.until(() -> Screens.showsText(landing, "Ravi Kumar") && !Screens.showsText(landing, "Meena Joshi"));
        // The backend must no longer hold an agent with this mobile, so the delete reached the
        // server and not just the screen.
        assertNull(AgentState.agentByMobile(backend, "9876500012"));
    }

    /** The checks of the agent form, in their order: the first failing field is the one reported. */
    @Test
    public void theAgentFormChecksNameMobileEmailAndPhoto() {
        // Each row holds first name, last name, mobile, email and the message expected. Row two
        // has nine mobile digits, so the mobile message shows. Row five has only the last name
        // empty, and its message comes after the email rows. The last row is fully valid, but no
        // photo was ever taken in this test.
        ChildActivity edit = openAddAgent();
        String[][] cases = {
                {"", "Patil", "9876500021", "neha@agents.test", edit.getString(R.string.PLEASE_ENTER_FIRST_NAME)},
                {"Neha", "Patil", "987650002", "neha@agents.test", edit.getString(R.string.ENTER_VALID_MOBILE_NUMBER)},
                {"Neha", "Patil", "9876500021", "neha@agents", edit.getString(R.string.PLEASE_ENTER_VALID_EMAIL)},
                {"Neha", "Patil", "9876500021", "", edit.getString(R.string.alert_email_required)},
                {"Neha", "", "9876500021", "neha@agents.test", edit.getString(R.string.alert_last_name_required)},
                {"Neha", "Patil", "9876500021", "neha@agents.test", edit.getString(R.string.alert_image_required)},
        };
        for (String[] c : cases) {
            fill(edit, c[0], c[1], c[2], c[3]);
            edit.findViewById(R.id.update).performClick();
            // Runs the main looper's pending work so the message the click posted is on screen
            // before it is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The expected message is also the failure text, so a failing case names the check
            // that did not show.
            assertTrue(c[4], Screens.showsText(edit, c[4]));
        }
        // No case saved an agent, not even the last row with all four text fields valid.
        assertNull(AgentState.agentByMobile(backend, "9876500021"));
    }

    /** The add button on the agent list opens the agent form in create mode. */
    private ChildActivity openAddAgent() {
        // Searches only the direct children of the content view for the floating add button; if
        // several match, the last one is kept.
        ViewGroup content = landing.findViewById(android.R.id.content);
        View add = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingActionButton) {
                add = content.getChildAt(i);
            }
        }
        add.performClick();
        // Robolectric records the started intent but does not start the activity itself, so the
        // form is built by hand from that intent.
        Intent intent = Screens.awaitStarted(landing, ChildActivity.class);
        ChildActivity edit = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        Await.until(() -> edit.findViewById(R.id.firstName) != null);
        return edit;
    }

    /**
     * All four fields are set on every call, empty strings included, so the previous case's values
     * never linger.
     */
    private static void fill(ChildActivity edit, String first, String last, String mobile, String email) {
        ((EditText) edit.findViewById(R.id.firstName)).setText(first);
        ((EditText) edit.findViewById(R.id.lastName)).setText(last);
        ((EditText) edit.findViewById(R.id.editMobile)).setText(mobile);
        ((EditText) edit.findViewById(R.id.editEmail)).setText(email);
    }

    /**
     * Matches the name exactly, and only among rows that have views; if no row matches, the test
     * fails with an AssertionError naming the missing row.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View text = row.findViewById(R.id.liAgentName);
            if (text != null && name.contentEquals(((android.widget.TextView) text).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }
}
