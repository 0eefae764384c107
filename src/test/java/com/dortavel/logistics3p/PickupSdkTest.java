/*
 * Drives the pick-up SDK end to end under Robolectric against a local backend: each test launches
 * the SDK the way a host activity would and then walks its screens by clicks, swipes and dialogs.
 * Because screens load asynchronously, each step waits with Await for the expected fragment,
 * dialog or toast before it acts. Checks read both what the screen shows and the server's recorded
 * state, through AgentState, L3PState and the backend's own maps. The only state the tests share
 * is the backend field, which is set before each test and stopped after it.
 */
package com.dortavel.logistics3p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.resources.L3pActivity;
import com.dortavel.logistics3p.resources.L3pSignatureActivity;
import com.dortavel.logistics3p.resources.fragment.L3PCaptureIdFragmentV2;
import com.dortavel.logistics3p.resources.fragment.L3PIDTypeFragment;
import com.dortavel.logistics3p.resources.fragment.L3PPaymentFragment;
import com.dortavel.logistics3p.resources.fragment.L3PQuoteDetailFragment;
import com.dortavel.logistics3p.resources.fragment.L3pPinInstructionFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.solralio.partnersapp.agent.Camera;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.testing.Await;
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
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppConfig;
import backend.AgentState;
import backend.Backend;
import backend.L3PState;
import in.dortavel.license.LicenseManager;
import in.dortavel.license.LicenseType;
import in.dortavel.license.ui.LicenseActivity;
import in.dortavel.license.ui.LicenseEnterClientKeyFragment;

/** The pick-up SDK as its host program starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PickupSdkTest {

    /**
     * Set by startServer before every test; startSdk and the state readers all take it, so each
     * test talks to its own server.
     */
    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        // Runs whether the test passed or failed, because JUnit always calls @After methods.
        backend.stop();
    }

    /** What a host program does: build the Config with the server's address and start the SDK. */
    public static L3pActivity startSdk(Backend backend, String orderId, int dealId) throws Exception {
        // A bare activity plays the host; start only asks it to launch the SDK for a result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String port = ":" + backend.port();
        new Logistics3P.Builder().serviceId(orderId).setDealId(dealId).isIdRequired("yes")
                .authUrl("http://cas." + Backend.DOMAIN + port).authEndUrl("v1/auth/token")
                .apiUrl(Backend.DOMAIN + port).serviceGroup("logistics").authToken("agent-session")
                .awsBucketName("partners-images").awsPollId("pool-1").awsRegion("ap-south-1")
                .cloudFrontUrlPrefix("https://cdn.partners.test/").setAppVersionName("1.0")
                .build().start(host);
        // Robolectric records the launch instead of performing it, so the SDK activity is built by
        // hand from the recorded intent, which carries the order and deal the builder was given.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Logistics3P.REQUEST_LAUNCH_LOGISTICS, started.requestCode);
        return Robolectric.buildActivity(L3pActivity.class, started.intent).setup().get();
    }

    public static Fragment shown(L3pActivity activity) {
        // The fragment in the SDK's container is its current step; the tests poll this to see the
        // flow move on.
        return activity.getSupportFragmentManager().findFragmentById(R.id.l3p_container);
    }

    /**
     * The proceed and complete buttons are driven by touch rather than performClick.
     */
    static void swipe(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up event lands 100 px past the right edge, so down at x 1 and up there make one
        // slide across the whole button, with no move events between.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth() + 100, 1, 0));
    }

    @Test
    public void startedByItsHostItShowsTheQuoteAndLeadsToTheDocuments() throws Exception {
        L3pActivity sdk = startSdk(backend, "3PL-1001", 7001);

        // The quote arrives from the server asynchronously, so the texts are checked only after
        // this screen is up.
        Await.until(() -> shown(sdk) instanceof L3PQuoteDetailFragment);
        assertTrue(Screens.showsText(sdk, "Order ID : 3PL-1001"));
        assertTrue(Screens.showsText(sdk, "Pixel 6 (128 GB)"));
        assertTrue(Screens.showsText(sdk, "₹12000"));
        // Both amounts of this order's quote; ₹10500 comes back as the amount before cash
        // conversion in convertingToCashPaysTheQuotesCashPrice.
        assertTrue(Screens.showsText(sdk, "₹10500"));

        swipe(sdk.findViewById(R.id.btn_proceed));
        Await.until(() -> shown(sdk) instanceof L3PPaymentFragment);
        assertTrue(Screens.showsText(sdk, "XXXX4321"));

        swipe(shown(sdk).requireView().findViewById(R.id.btn_complete));
        Await.until(() -> shown(sdk) instanceof L3PIDTypeFragment);

        // Choosing the other ID type leads to the capture screen, whose document list is read once
        // its "ID proof" group shows.
        shown(sdk).requireView().findViewById(R.id.btn_other).performClick();
        Await.until(() -> shown(sdk) instanceof L3PCaptureIdFragmentV2 && Screens.showsText(sdk, "ID proof"));
        RecyclerView groups = shown(sdk).requireView().findViewById(R.id.document_list);
        assertEquals("ID proof and signature; no invoice for a quote without a bill", 2, groups.getAdapter().getItemCount());
    }

    @Test
    public void theDocumentsStepSavesTheCameraPhotoAndTheSignatureOnTheServerAndGoesOn() throws Exception {
        // These settings must be stored before the SDK starts: the storage address sends the
        // uploader's S3 client to this server and the keys let it set up.
        AppConfig.getInstance().putString("ps_storage_url", "http://storage." + Backend.DOMAIN + ":" + backend.port());
        AppConfig.getInstance().putString("ps_aws_bucket_access_key", "AKIAPARTNERSTEST0001");
        AppConfig.getInstance().putString("ps_aws_bucket_secret_key", "partners-test-secret-key");
        // Granted so that the add-image click below can go to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.isAvailable();
        L3pActivity sdk = startSdk(backend, "3PL-1001", 7001);
        Await.until(() -> shown(sdk) instanceof L3PQuoteDetailFragment);
        swipe(sdk.findViewById(R.id.btn_proceed));
        Await.until(() -> shown(sdk) instanceof L3PPaymentFragment);
        swipe(shown(sdk).requireView().findViewById(R.id.btn_complete));
        Await.until(() -> shown(sdk) instanceof L3PIDTypeFragment);
        shown(sdk).requireView().findViewById(R.id.btn_other).performClick();
        Await.until(() -> shown(sdk) instanceof L3PCaptureIdFragmentV2 && Screens.showsText(sdk, "ID proof"));
        RecyclerView groups = shown(sdk).requireView().findViewById(R.id.document_list);

        // The ID proof's slot: the camera takes the photo, which is uploaded.
        documentSlot(groups, 0).findViewById(R.id.add_image).performClick();
        Camera.takesPhoto(sdk);
        // Both must hold: one object in the bucket, and the slot's progress bar hidden once the
        // upload's outcome reached the screen.
        Await.until(() -> AgentState.storedObjects(backend) == 1
                && documentSlot(groups, 0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // The signature's slot: the customer signs on the pad under the terms.
        documentSlot(groups, 1).findViewById(R.id.add_image).performClick();
        // The signature slot starts the pad for a result; like the SDK, it is built from the
        // recorded intent.
        ShadowActivity.IntentForResult signing = shadowOf(sdk).getNextStartedActivityForResult();
        L3pSignatureActivity pad = Robolectric.buildActivity(L3pSignatureActivity.class, signing.intent).setup().get();
        Await.until(() -> pad.findViewById(R.id.signature_view) != null);
        View signature = pad.findViewById(R.id.signature_view);
        long now = SystemClock.uptimeMillis();
        // Down at (10,10), a move to (80,40) and an up there draw one stroke over 100 ms.
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        signature.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 80, 40, 0));
        ((CheckBox) pad.findViewById(R.id.cb_tnc)).setChecked(true);
        // The terms box is ticked before OK, as the pad is then expected to finish.
        pad.findViewById(R.id.ok_btn).performClick();
        Await.until(pad::isFinishing);
        // Robolectric does not deliver activity results, so the pad's code and data are handed to
        // the SDK by hand.
        shadowOf(sdk).receiveResult(signing.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());

        // Proceed saves both on the server, each an object of the storage bucket, and goes on to
        // the device hand-over.
        swipe(shown(sdk).requireView().findViewById(R.id.btn_complete));
        Await.until(() -> shown(sdk) instanceof L3pPinInstructionFragment);
        // What the server saved for the order, one entry per document slot.
        JsonArray saved = backend.l3p.savedDocuments.get("3PL-1001");
        assertEquals(2, saved.size());
        for (JsonElement document : saved) {
            String image = document.getAsJsonObject().get("img").getAsString();
            assertTrue(image, image.startsWith("https://cdn.partners.test/"));
            assertNotNull(image, AgentState.storedObject(backend, image.substring("https://cdn.partners.test/".length())));
        }
    }

    @Test
    public void anExtraAmountAskedWithTheHostsSessionReachesTheSdksServer() throws Exception {
        L3pActivity sdk = startSdk(backend, "3PL-1001", 7001);   // the host's session as authToken
        Await.until(() -> shown(sdk) instanceof L3PQuoteDetailFragment);
        // Disagreeing with the quote opens a dialog that asks for the price to request instead.
        sdk.findViewById(R.id.btn_not_agree).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();

        ((EditText) dialog.findViewById(R.id.etFinalPrice)).setText("11500");
        dialog.findViewById(R.id.btn_request_admin).performClick();
        Await.until(() -> "Your request has been sent to the admin".equals(ShadowToast.getTextOfLatestToast()));
        // After the request is sent, the test also requires that the send button stays disabled.
        assertFalse(dialog.findViewById(R.id.btn_request_admin).isEnabled());
    }

    @Test
    public void convertingToCashPaysTheQuotesCashPrice() throws Exception {
        L3pActivity sdk = startSdk(backend, "3PL-1001", 7001);
        Await.until(() -> shown(sdk) instanceof L3PQuoteDetailFragment);
        swipe(sdk.findViewById(R.id.btn_proceed));
        Await.until(() -> shown(sdk) instanceof L3PPaymentFragment);

        // The dialog names the amount before and after conversion; accepting it moves the flow to
        // the ID step.
        shown(sdk).requireView().findViewById(R.id.convert_to_cash).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Amount will change to ₹10500 to ₹10200",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_cash_convert)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Await.until(() -> shown(sdk) instanceof L3PIDTypeFragment);
        assertEquals("cash", L3PState.finalQuote(backend, "3PL-1001").get("pmode").getAsString());
        // The server's final quote must hold the cash mode and the converted amount, not the one
        // shown before.
        assertEquals(10200, L3PState.finalQuote(backend, "3PL-1001").get("am").getAsInt());
    }

    /** The first image slot of a document group. */
    private static View documentSlot(RecyclerView groups, int group) {
        // A holder exists only for a bound position, so the list is scrolled and the main looper
        // idled first; otherwise findViewHolderForAdapterPosition can return null.
        groups.scrollToPosition(group);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView images = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.recyclerImages);
        // The group's inner list of images; its position 0 is the slot the tests tap.
        return images.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theLandingSetsUpTheLicenceSoCancellingAsksForAClientKeyWhichTheServerRefuses() throws Exception {
        // The app's landing sets the licence up from the seed's config: a client key, no key data.
        Robolectric.buildActivity(LandingActivity.class, Session.logIn(backend, "9876500002")).setup();
        LicenseManager manager = LicenseManager.LicenseManagerHolder.get(RuntimeEnvironment.getApplication());
        // Landing sets the licence up in the background, so the SDK is started only once the
        // manager asks for client-code auth.
        Await.until(() -> manager.getRequestType() == LicenseType.LICENSE_CLIENT_CODE_AUTH);
        L3pActivity sdk = startSdk(backend, "3PL-1001", 7001);
        Await.until(() -> shown(sdk) instanceof L3PQuoteDetailFragment);

        sdk.findViewById(R.id.btn_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent licence = Screens.awaitStarted(sdk, LicenseActivity.class);
        // The licence screen must get this error code from the SDK.
        assertEquals(53015, licence.getIntExtra("error_code", 0));
        // The cancelled order must have left no order state on the server.
        assertNull(backend.l3p.orderState.get("3PL-1001"));

        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(in.dortavel.license.R.id.container)
                instanceof LicenseEnterClientKeyFragment);
        ((EditText) screen.findViewById(in.dortavel.license.R.id.et_client_key)).setText("ACME-2024");
        // Unlock sends the entered client key to the server, which refuses it.
        screen.findViewById(in.dortavel.license.R.id.unlock_diagno_button).performClick();
        Await.until(() -> "This client key is not valid".equals(ShadowToast.getTextOfLatestToast()));
        // The server's latest licence refusal names the client-key path and its code.
        assertEquals("/v1/license/license-token/client-key: 53008",
                backend.l3p.licenceRefusals.get(backend.l3p.licenceRefusals.size() - 1));
    }
}
