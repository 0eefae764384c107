/*
 * Drives a manager's partner screens against a backend started before each test and stopped after
 * it: the partner list on the landing screen, a partner's deal list with multi-select, the
 * bulk-accept child screen, the agent list and agent detail, and the document upload screen.
 * Robolectric only records the activities a screen starts, so each step reads the recorded intent
 * and builds it as a new activity. Helpers wait with Await.until for views filled by network loads
 * before they act. Assertions check both what the screens show and what the backend's deal and
 * partner stores hold afterwards.
 */
package com.solralio.partnersapp.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.resource.deal.dealdetails.response.DealResponse;
import com.solralio.partnersapp.resource.partner.activity.PartnerAgentsActivity;
import com.solralio.partnersapp.resource.partner.activity.PartnerLeadsActivity;
import com.solralio.partnersapp.resource.partner.fragment.AddDocumentFragment;
import com.solralio.partnersapp.resource.partner.fragment.PartnerDetailFragment;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;
import com.solralio.partnersapp.testing.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import adapter.DealListAdapter;
import app.constants.Constants;
import app.navigation.MenuItem2;
import backend.Backend;

/** A manager's partner screens: the partner's deals for bulk accept, its agents, its documents. */
@RunWith(RobolectricTestRunner.class)
public class PartnerScreensTest {

    /**
     * Login number of the manager every test acts as; partnerList passes it to Session.logIn.
     */
    private static final String MANAGER = "9876500003";

    /**
     * Replaced in each startServer, so no test sees another test's deal or partner changes.
     */
    private Backend backend;

    @Before
    public void startServer() {
        // Preferences are cleared before the server starts so no session or config from an earlier
        // test carries over.
        AppUtils.clearPreferences();
        backend = Server.start();
        Device.locatedAt(28.61, 77.21);
    }

    @After
    public void stopServer() {
        // Cleared again after the test, so a later test class that skips clearing still starts
        // logged out.
        AppUtils.clearPreferences();
        backend.stop();
    }

    @Test
    public void aManagerGivesAPartnerTheDealsHeSelects() {
        // Sharma Mobiles: a collector (wallet only) with 40000 in its wallet and two open deals.
        PartnerLeadsActivity leads = partnerDeals(partnerList(), 0);
        RecyclerView list = leads.findViewById(R.id.dealListView);
        // Scrolling to row 1 binds both deal rows, so the text checks below can see the second
        // deal's title.
        row(list, 1);
        assertTrue(Screens.showsText(leads, "Samsung - Galaxy M31"));
        assertTrue(Screens.showsText(leads, "Wallet balance: 40000.0"));
        assertTrue(Screens.showsText(leads, "Commission balance: N/A"));

        // A long-press starts selection and takes the deal's price off the shown balance: 40000 -
        // 24000 = 16000. A plain click then adds the next row, 24000 - 7000 = 17000, and the
        // submit label counts the two selected deals.
        row(list, 0).performLongClick();
        assertTrue(Screens.showsText(leads, "Wallet balance: 24000.0"));
        row(list, 1).performClick();
        assertTrue(Screens.showsText(leads, "Wallet balance: 7000.0"));
        assertTrue(Screens.showsText(leads, "Submit (2)"));

        // Submit starts the bulk screen for a result, so the recorded start is read through
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        leads.findViewById(R.id.multiSelectSubmitButton).performClick();
        ShadowActivity.IntentForResult bulk = shadowOf(leads).getNextStartedActivityForResult();
        // The request code, child fragment key and partner id 201 are the values the bulk screen
        // and the leads screen's result handling are tested against.
        assertEquals(1909, bulk.requestCode);
        assertEquals(ChildActivity.class.getName(), bulk.intent.getComponent().getClassName());
        assertEquals("deal_bulk_accept", bulk.intent.getStringExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));
        assertEquals(201, bulk.intent.getIntExtra(Constants.IntentKey.DEALER_ID.getIntentKeys(), 0));
        // The selected deals travel as a parcelable list. Each one belongs to partner 201 in the
        // backend, so the list holds the partner's own deals.
        ArrayList<DealResponse> deals = bulk.intent.getParcelableArrayListExtra(Constants.IntentKey.DEAL_LIST.getIntentKeys());
        assertEquals(2, deals.size());
        for (DealResponse deal : deals) {
            assertEquals(201, backend.deals.deal(deal.getId()).get("_partnerId").getAsInt());
        }

        // The bulk screen gives both to the partner at their prices, for the reason chosen, and
        // closes the partner's deals.
        ChildActivity accept = Robolectric.buildActivity(ChildActivity.class, bulk.intent).setup().get();
        // The reason section is shown only after the bulk screen's data arrives, so submit is
        // pressed after that.
        Await.until(() -> accept.findViewById(R.id.reasonContainer).isShown());
        accept.findViewById(R.id.btn_submit).performClick();
        Await.until(accept::isFinishing);
        // Closing the bulk screen must also close the leads screen it was started from.
        assertTrue(leads.isFinishing());
        for (DealResponse deal : deals) {
            // Each deal now has the partner as dealer and the reason shown by default, since none
            // was chosen. Its quoted price is copied to qp; the int cast drops any fraction before
            // the comparison.
            JsonObject given = backend.deals.deal(deal.getId());
            assertEquals(201, given.get("_dealerId").getAsInt());
            assertEquals("Nearest dealer", given.get("_assignReason").getAsString());
            assertEquals((int) deal.getQuotedPrice(), given.get("qp").getAsInt());
        }
    }

    @Test
    public void theSelectionStopsAtTheLimitAndAtThePartnersBalance() {
        // The server lets a manager select one deal at a time.
        backend.deals.legoConfig().addProperty("bulk_rm_to_partner", 1);
        // The landing screen is kept so the second partner can be opened from the same list.
        LandingActivity landing = partnerList();
        PartnerLeadsActivity leads = partnerDeals(landing, 0);
        RecyclerView list = leads.findViewById(R.id.dealListView);
        row(list, 0).performLongClick();
        row(list, 1).performClick();
        assertTrue(dialogSays("Maximum 1 leads can be selected"));
        assertEquals(1, ((DealListAdapter) list.getAdapter()).getSelectedDeals().size());

        // Gupta Electronics has 800 in its wallet: its 8000 deal can't be taken.
        PartnerLeadsActivity gupta = partnerDeals(landing, 1);
        RecyclerView guptaList = gupta.findViewById(R.id.dealListView);
        row(guptaList, 0).performLongClick();
        assertTrue(dialogSays("Please recharge your account"));
        assertTrue(((DealListAdapter) guptaList.getAdapter()).getSelectedDeals().isEmpty());
        // isShown is false when the view or any of its ancestors is not visible.
        assertTrue(!gupta.findViewById(R.id.multiSelectContainer).isShown());
    }

    @Test
    public void aManagerSeesAPartnersAgentsAndOneAgent() {
        ChildActivity detail = partnerDetail();
        detail.findViewById(R.id.btnViewAgents).performClick();
        // The partner id travels under the plain string key key_partner_id, unlike the Constants
        // keys used for the other intents.
        Intent intent = Screens.awaitStarted(detail, PartnerAgentsActivity.class);
        assertEquals(201, intent.getIntExtra("key_partner_id", 0));
        PartnerAgentsActivity agents = Robolectric.buildActivity(PartnerAgentsActivity.class, intent).setup().get();
        // The agent list fills after a load, so both agents' rows are awaited before any
        // assertion.
        Await.until(() -> Screens.showsText(agents, "Kiran Verma") && Screens.showsText(agents, "Sunil Yadav"));
        assertTrue(Screens.showsText(agents, "9811100032"));

        // The row helper is given the agent list's RecyclerView; row 0 opens that agent's detail
        // with id 401.
        row(agents.findViewById(R.id.agentListView), 0).performClick();
        Intent agent = Screens.awaitStarted(agents, ChildActivity.class);
        assertEquals("agent_detail_fragment", agent.getStringExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys()));
        assertEquals(401, agent.getIntExtra(Constants.IntentKey.AGENT_ID.getIntentKeys(), 0));

        // The agent detail screen loads its own data, so name, phone, email and status are read
        // only after the name appears.
        ChildActivity shown = Robolectric.buildActivity(ChildActivity.class, agent).setup().get();
        Await.until(() -> Screens.showsText(shown, "Kiran Verma"));
        assertTrue(Screens.showsText(shown, "9811100031"));
        assertTrue(Screens.showsText(shown, "kiran@example.in"));
        assertTrue(Screens.showsText(shown, "Pending"));
    }

    @Test
    public void aManagerAddsAPartnersDocument() throws Exception {
        ChildActivity detail = partnerDetail();
        detail.findViewById(R.id.btnAddDocs).performClick();
        // The fragment swap and one of the three document statuses are awaited together, so the
        // status labels exist when the other two are checked.
        Await.until(() -> shown(detail) instanceof AddDocumentFragment && Screens.showsText(detail, "Approved"));
        assertTrue(Screens.showsText(detail, "Rejected"));
        assertTrue(Screens.showsText(detail, "Pending"));

        // The gallery hands back a photo, which is uploaded and shown as a pending document.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Robolectric's package manager resolves no activity for the pick intent by default, so a
        // gallery activity is registered for the intent the add button is expected to start.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        detail.findViewById(R.id.btn_add_document).performClick();
        ShadowActivity.IntentForResult picked = shadowOf(detail).getNextStartedActivityForResult();
        // The recorded pick is answered with RESULT_OK and a file URI to a real JPEG, as a gallery
        // would return it.
        shadowOf(detail).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        LinearLayout documents = detail.findViewById(R.id.documentContainer);
        // Two children: the partner's existing other document at index 0 and the upload appended
        // at index 1.
        Await.until(() -> documents.getChildCount() == 2);
        assertEquals("Pending", ((TextView) documents.getChildAt(1).findViewById(R.id.tv_document_status)).getText().toString());

        detail.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> shown(detail) instanceof PartnerDetailFragment);
        // After submit the backend's record keeps the pan status at 1 and holds two other
        // documents. The new one has an uploaded image name and status 0, which the screen showed
        // as Pending.
        JsonObject saved = partner(201).getAsJsonObject("documents");
        assertEquals(1, saved.getAsJsonObject("pan").get("status").getAsInt());
        assertEquals(2, saved.getAsJsonArray("others").size());
        JsonObject added = saved.getAsJsonArray("others").get(1).getAsJsonObject();
        assertTrue(added.get("image").getAsString().startsWith("partner_upload_"));
        assertEquals(0, added.get("status").getAsInt());
    }

    /** The partner list of the logged-in manager, both partners' rows in view. */
    private LandingActivity partnerList() {
        // Session.logIn supplies the intent the landing screen is built from, already logged in as
        // the manager.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, Session.logIn(backend, MANAGER)).setup().get();
        landing.openDestination(MenuItem2.MenuDestination.PARTNER);
        // The partner list view exists only once the partner fragment is attached, so it is looked
        // up after this wait.
        Await.until(() -> landing.findViewById(R.id.partnerListView) != null);
        ListView list = landing.findViewById(R.id.partnerListView);
        // More than one child and a non-null item 1 mean both rows are laid out. partnerDeals and
        // partnerDetail click children 0 and 1, which getChildAt reaches only while they are on
        // screen.
        Await.until(() -> list.getChildCount() > 1 && list.getAdapter().getItem(1) != null);
        return landing;
    }

    /** The bulk button of the partner's row opens its deals, which are waited for. */
    private static PartnerLeadsActivity partnerDeals(LandingActivity landing, int position) {
        ((ListView) landing.findViewById(R.id.partnerListView)).getChildAt(position).findViewById(R.id.btn_assign_bulk).performClick();
        // Clicking the row's bulk button records a start of PartnerLeadsActivity, and its intent
        // is built here.
        Intent intent = Screens.awaitStarted(landing, PartnerLeadsActivity.class);
        PartnerLeadsActivity leads = Robolectric.buildActivity(PartnerLeadsActivity.class, intent).setup().get();
        DealListAdapter adapter = (DealListAdapter) ((RecyclerView) leads.findViewById(R.id.dealListView)).getAdapter();
        // isHasMore turns false once the last page has loaded, so the adapter holds all of the
        // partner's deals when this returns.
        Await.until(() -> !adapter.isHasMore());
        return leads;
    }

    /** The list's row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout. The view holder exists after the next layout
        // pass, hence the wait. A position past the adapter's end never gets a holder, so the wait
        // fails instead of returning.
        list.scrollToPosition(position);
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sharma Mobiles' row is tapped; its detail opens and is waited for. */
    private ChildActivity partnerDetail() {
        LandingActivity landing = partnerList();
        ListView list = landing.findViewById(R.id.partnerListView);
        // performItemClick with position 0 and id 0 runs the list's item-click listener, which
        // starts the detail screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The recorded start is built directly; the detail loads and is ready once the partner's
        // name shows.
        ChildActivity detail = Robolectric.buildActivity(ChildActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        Await.until(() -> Screens.showsText(detail, "Sharma Mobiles"));
        return detail;
    }

    private static Fragment shown(ChildActivity activity) {
        // Returns the fragment in the child container, or null before one is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.child_container);
    }

    private static boolean dialogSays(String message) {
        // The latest dialog must be showing, so a dialog opened and dismissed earlier is not read.
        // The message is then compared without converting the CharSequence to a String.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.contentEquals(text.getText());
    }

    private static File photo() throws Exception {
        // A real 20x20 JPEG, so any code that decodes or uploads the picked image gets valid data.
        File file = File.createTempFile("document", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private JsonObject partner(int id) {
        // Searches the partners listed under id 103 in the backend store for the given id.
        for (JsonObject p : backend.partners.partnersOf(103)) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        // Throwing AssertionError makes a missing partner fail the test where it is looked up, not
        // later on a null.
        throw new AssertionError("the stand-in holds no partner " + id);
    }
}
