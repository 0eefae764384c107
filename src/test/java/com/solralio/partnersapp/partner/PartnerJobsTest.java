/*
 * Runs manager and senior-manager partner flows end to end against a backend. Before each test the
 * preferences are cleared, the server is started, a push token and a location are set on the
 * device, and a config turning on the add-partner and add-service-area buttons is saved; after
 * each test all of this is undone. Each user logs in through LoginActivity with a mobile number
 * and the OTP read from the backend, and then opens the drawer's partner section. Activities
 * started for a result are built from the recorded intent, and their result is handed back with
 * receiveResult. Whatever the screens saved is checked in backend.partners.
 */
package com.solralio.partnersapp.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.agent.Camera;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.resource.partner.activity.PartnerFilterActivity;
import com.solralio.partnersapp.resource.partner.fragment.AddServiceAreaFragment;
import com.solralio.partnersapp.resource.partner.response.PartnerResponse;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Device;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.MenuItem2;
import backend.Backend;

/** Managers and senior managers look after their partners: list, create, details, service areas. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /**
     * The login mobile numbers for the senior manager and the manager.
     */
    private static final String SENIOR = "9876500004";
    private static final String MANAGER = "9876500003";

    private Backend backend;

    @Before
    public void startServer() {
        // A test starts logged out, as the app's logout leaves it.
        AppUtils.clearPreferences();
        backend = Server.start();
        Device.hasPushToken();
        // The device reports a location of 28.61, 77.21 before any screen starts.
        Device.locatedAt(28.61, 77.21);
        // The server's config turns on the partner buttons.
        LegoConfigResponse config = new LegoConfigResponse();
        config.setAddPartnerButton(true);
        config.setAddServiceAreaButton(true);
        // Saved before any activity is built, so the screens see these buttons turned on.
        AppSettings.saveLegoConfig(config);
    }

    @After
    public void stopServer() {
        // The preferences outlive the test (AppConfig is a process-wide singleton): log out again.
        AppUtils.clearPreferences();
        // Clears the config so that later tests begin with no saved config.
        AppSettings.saveLegoConfig(null);
        backend.stop();
    }

    @Test
    public void aSeniorManagerSeesThePartnersOfHisManagers() {
        LandingActivity landing = partnerList(SENIOR);
        // The senior manager's list shows partners of his managers from more than one company.
        Await.until(() -> listShows(landing, "Sharma Mobiles") && listShows(landing, "Gupta Electronics"));

        // The filter screen narrows the list to the partners whose name holds the text.
        shadowOf(landing).clickMenuItem(R.id.action_filter);
        // The filter screen is started for a result and is built by hand from that intent.
        ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
        PartnerFilterActivity filter = Robolectric.buildActivity(PartnerFilterActivity.class, started.intent).setup().get();
        ((EditText) filter.findViewById(R.id.et_partner_name)).setText("gupta");
        filter.findViewById(R.id.btn_search).performClick();
        // The filter's result code and intent reach the landing activity as they would on return.
        shadowOf(landing).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ListView list = landing.findViewById(R.id.partnerListView);
        // The filter text "gupta" matches "Gupta Electronics", so the name match ignores case, and
        // the list is left with exactly one row.
        Await.until(() -> list.getAdapter().getCount() == 1 && listShows(landing, "Gupta Electronics"));
    }

    @Test
    public void aManagerCreatesAPartner() {
        LandingActivity landing = partnerList(MANAGER);
        fab(landing).performClick();
        ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
        // The add button starts the form for a result with request code 14.
        assertEquals(14, started.requestCode);
        ChildActivity form = Robolectric.buildActivity(ChildActivity.class, started.intent).setup().get();
        Await.until(() -> form.findViewById(R.id.mainScrollViewContainer).isShown());

        // The camera app is handed a content address of the app's files for the photo.
        Camera.isAvailable();
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.editImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Uri output = Camera.takesPhoto(form).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's output address handed to the camera app uses the content scheme.
        assertEquals("content", output.getScheme());
        Await.until(() -> Screens.showsText(form, form.getString(R.string.IMAGE_UPLOADED)));

        fillPartnerForm(form, "Kumar Traders", "kumar@example.in", "9811100003", "110085");
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting a valid form raises a confirmation AlertDialog; the wait holds until it is
        // showing.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm(ShadowDialog.getLatestDialog());

        // Confirming finishes the form with RESULT_OK.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The new partner is saved under manager id 103 with the mobile, the PIN code and a
        // non-empty profile image.
        JsonObject created = partner(103, "Kumar Traders");
        assertEquals("9811100003", created.get("mobile").getAsString());
        assertEquals("110085", created.getAsJsonObject("companyAddress").get("pincode").getAsString());
        assertTrue(created.get("profileImage").getAsString().length() > 0);
        // The list hears the result and shows the new partner.
        shadowOf(landing).receiveResult(started.intent, Activity.RESULT_OK, null);
        Await.until(() -> listShows(landing, "Kumar Traders"));
    }

    @Test
    public void aManagerOpensAPartnersDetails() {
        // Position 0 is the first row of the manager's list.
        ChildActivity detail = openDetail(MANAGER, 0);
        Await.until(() -> Screens.showsText(detail, "Sharma Mobiles"));
        assertTrue(Screens.showsText(detail, "Connaught Place"));
        assertTrue(Screens.showsText(detail, "Ravi"));
        assertTrue(Screens.showsText(detail, "Premium"));
    }

    @Test
    public void aManagerAddsAServiceArea() {
        ChildActivity detail = openDetail(MANAGER, 1);
        Await.until(() -> Screens.showsText(detail, "Gupta Electronics"));
        detail.findViewById(R.id.btnAddServiceArea).performClick();
        Await.until(() -> shown(detail) instanceof AddServiceAreaFragment
                && ((Spinner) shown(detail).getView().findViewById(R.id.spinnerArea)).getCount() > 0);
        View form = shown(detail).getView();
        ((Spinner) form.findViewById(R.id.spinnerArea)).setSelection(2);
        ((CheckBox) form.findViewById(R.id.checkboxSelectAll)).setChecked(true);
        form.findViewById(R.id.btnAddServiceArea).performClick();
        confirm(ShadowDialog.getLatestDialog());

        // After confirming, the add fragment is gone and the detail shows the new area.
        Await.until(() -> !(shown(detail) instanceof AddServiceAreaFragment) && Screens.showsText(detail, "Saket"));
        JsonObject area = partner(103, "Gupta Electronics").getAsJsonArray("serviceAreas").get(0).getAsJsonObject();
        // Selecting index 2 is stored as areaId 2, and select-all stored three category ids.
        assertEquals(2, area.get("areaId").getAsInt());
        assertEquals(3, area.getAsJsonArray("categoryIds").size());
    }

    @Test
    public void theFormRefusesMissingOrMalformedFields() {
        LandingActivity landing = partnerList(MANAGER);
        fab(landing).performClick();
        ChildActivity form = Robolectric.buildActivity(ChildActivity.class,
                shadowOf(landing).getNextStartedActivityForResult().intent).setup().get();
        Await.until(() -> form.findViewById(R.id.mainScrollViewContainer).isShown());

        // An empty form is refused first, on the company field.
        refused(form, "Company required");
        // Every field is valid here except the email, which has no dot after the @.
        fillPartnerForm(form, "Kumar Traders", "kumar@example", "9811100003", "110085");
        refused(form, "Invalid email");
        text(form, R.id.et_email, "kumar@example.in");
        // The same ten-digit number is refused when it starts with 5 and accepted when it starts
        // with 9.
        text(form, R.id.et_partner_mobile, "5811100003");
        refused(form, "Invalid mobile number");
        text(form, R.id.et_partner_mobile, "9811100003");
        // A five-digit PIN code is refused.
        text(form, R.id.et_ca_pincode, "11008");
        refused(form, "Invalid company address PIN code");
        // The manager still has only his two partners, so no refused submission reached the
        // backend.
        assertEquals(2, backend.partners.partnersOf(103).size());
    }

    /** Submitting shows the message and leaves the form open. */
    private static void refused(ChildActivity form, String message) {
        // A refused submit shows the message and leaves the form open.
        form.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> Screens.showsText(form, message));
        assertTrue(!form.isFinishing());
    }

    /** Logs the user in through the login screens and opens the drawer's partner section. */
    private LandingActivity partnerList(String mobile) {
        // The landing activity is built from the intent the login flow started.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, logIn(mobile)).setup().get();
        landing.openDestination(MenuItem2.MenuDestination.PARTNER);
        Await.until(() -> landing.findViewById(R.id.partnerListView) != null);
        return landing;
    }

    private Intent logIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.until(() -> login.findViewById(R.id.etxtmobile) != null);
        ((EditText) login.findViewById(R.id.etxtmobile)).setText(mobile);
        login.findViewById(R.id.btnLoginContinue).performClick();
        Await.until(() -> login.findViewById(R.id.etxt_otp) != null);
        ((EditText) login.findViewById(R.id.etxt_otp)).setText(backend.lastOtp(mobile));
        login.findViewById(R.id.btn_login_submit).performClick();
        return Screens.awaitStarted(login, LandingActivity.class);
    }

    /** The partner list's row at position is tapped; the detail opens with the intent it starts. */
    private ChildActivity openDetail(String mobile, int position) {
        LandingActivity landing = partnerList(mobile);
        ListView list = landing.findViewById(R.id.partnerListView);
        // Waits until the row is laid out and its item is loaded, since performItemClick needs the
        // child view at that position.
        Await.until(() -> list.getChildCount() > position && list.getAdapter().getItem(position) != null);
        // The position doubles as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        Intent intent = shadowOf(landing).getNextStartedActivity();
        return Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
    }

    static void fillPartnerForm(Activity form, String company, String email, String mobile, String pincode) {
        text(form, R.id.et_company_name, company);
        text(form, R.id.et_email, email);
        // Every other field gets fixed valid values, so each test only varies the four arguments.
        text(form, R.id.et_tin, "07AAACK1111C1Z1");
        text(form, R.id.et_pan, "AAACK1111C");
        text(form, R.id.et_dealer_maximum_deal, "15");
        text(form, R.id.et_dealer_maximum_prnding_deal, "4");
        text(form, R.id.et_minimum_credit_balance, "250");
        text(form, R.id.et_partner_mobile, mobile);
        for (int spinner : new int[]{R.id.spinner_active_state, R.id.spinner_logistics_mode,
                R.id.spinner_subscription_access, R.id.spinner_business_type}) {
            ((Spinner) form.findViewById(spinner)).setSelection(1);
        }
        text(form, R.id.et_ca_l1, "7 Rohini Sector 3");
        text(form, R.id.et_ca_l2, "Shop 2");
        text(form, R.id.et_ca_city, "New Delhi");
        text(form, R.id.et_ca_state, "Delhi");
        text(form, R.id.et_ca_country, "India");
        text(form, R.id.et_ca_pincode, pincode);
        ((CheckBox) form.findViewById(R.id.checkbox_same_address)).setChecked(true);
    }

    static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs Await once with a condition that is already true, straight after the confirm click.
        Await.until(() -> true);
    }

    /** The partner list holds a row for the company; it is scrolled into view and read there. */
    private static boolean listShows(LandingActivity landing, String company) {
        ListView list = landing.findViewById(R.id.partnerListView);
        // Searches the adapter's items, not the visible rows, so a partner that has scrolled off
        // screen is still found.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PartnerResponse && company.equals(((PartnerResponse) item).getCompanyName())) {
                // Scrolls the matching row into view, and the idle lets it be laid out before its
                // text is read.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return Screens.showsText(landing, company);
            }
        }
        // No item with that company name is loaded yet, so a caller's wait keeps polling.
        return false;
    }

    private static Fragment shown(ChildActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.child_container);
    }

    private static View fab(Activity activity) {
        // The add button is found among the direct children of the content view, and the test
        // fails if it is not there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof fab.FloatingActionButton) {
                return content.getChildAt(i);
            }
        }
        throw new AssertionError("no add button");
    }

    private JsonObject partner(int managerId, String company) {
        // Matches on the exact company name among the manager's partners held in the backend, and
        // fails the test if none matches.
        for (JsonObject p : backend.partners.partnersOf(managerId)) {
            if (p.get("companyName").getAsString().equals(company)) {
                return p;
            }
        }
        throw new AssertionError("the stand-in holds no partner " + company);
    }
}
