/*
 * Drives the pick-up SDK's screens under Robolectric against a local backend started fresh for
 * each test and stopped after it, then reads what the screens answer from the latest toast or the
 * views. Most tests start the SDK for order 3PL-1001 and either swap in the screen under test with
 * sdkShowing or open a further activity on the SDK's config. The passkey test goes as far as the
 * server, and the backend's recorded licence refusals and order state show what reached it. The
 * licence checks build LicenseActivity on its own from an intent carrying the error code.
 */
package com.dortavel.logistics3p.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dortavel.logistics3p.PickupSdkTest;
import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse;
import com.dortavel.logistics3p.resources.adhar.L3pAdhaarVerificationActivity;
import com.dortavel.logistics3p.resources.fragment.L3PImeiEnterFragment;
import com.dortavel.logistics3p.resources.fragment.L3PQuoteDetailFragment;
import com.dortavel.logistics3p.resources.fragment.L3PUDIDVerifyFragment;
import com.google.gson.Gson;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.otp.OtpGenerator;
import backend.Backend;
import in.dortavel.license.ui.LicenseActivity;
import in.dortavel.license.ui.LicenseExpiryFragment;

/** Checks of the pick-up SDK's screens: passkey, Aadhaar number, IMEI, licence screens. */
@RunWith(RobolectricTestRunner.class)
public class PickupRulesTest {

    /**
     * Secret the passkeys are generated from; the passkey test also passes it as the transaction's
     * "sk" so the screen checks codes against the same secret.
     */
    private static final String SECRET = "NB2W45DFOIZA";

    /**
     * Set in startServer before each test and stopped in stopServer after it, so no test sees
     * another's server state.
     */
    private Backend backend;

    @Before
    public void startServer() {
        backend = Server.start();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Starts the SDK and waits for its own quote-detail screen before swapping in the given
     * screen, so the test's screen comes after start-up rather than racing it; it then waits until
     * that screen is the one shown and has a view, so findViewById calls on the activity reach its
     * fields.
     */
    private L3pActivity sdkShowing(androidx.fragment.app.Fragment screen) throws Exception {
        L3pActivity sdk = PickupSdkTest.startSdk(backend, "3PL-1001", 7001);
        Await.until(() -> PickupSdkTest.shown(sdk) instanceof L3PQuoteDetailFragment);
        sdk.showScreen(screen, true);
        Await.until(() -> PickupSdkTest.shown(sdk) == screen && screen.getView() != null);
        return sdk;
    }

    /**
     * The passkey field has no submit button in this flow: setting the text and then firing the
     * keyboard's Done action is what hands the code to the screen.
     */
    private static void enterPasskey(L3pActivity sdk, String passkey) {
        EditText input = sdk.findViewById(R.id.etOtp);
        input.setText(passkey);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void onlyTheDevicesCurrentPasskeyVerifiesTheDevice() throws Exception {
        // Gson fills only the "sk" field from this JSON, so every other field of the transaction
        // keeps its Java default.
        L3PTransactionSubmitResponse transaction = new Gson().fromJson("{\"sk\":\"" + SECRET + "\"}", L3PTransactionSubmitResponse.class);
        L3pActivity sdk = sdkShowing(L3PUDIDVerifyFragment.newInstance("3PL-1001", "CEC-55120", transaction, 0));

        // Same secret and 30-unit generator, but an offset of -90 instead of 0: an older code must
        // be refused just as the arbitrary 000000 is.
        enterPasskey(sdk, String.valueOf(new OtpGenerator(30).generate(SECRET, -90)));
        assertEquals("Passkey is invalid or expired", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toast so the next assertion cannot pass on the message left by the
        // previous entry.
        ShadowToast.reset();
        enterPasskey(sdk, "000000");
        assertEquals("Passkey is invalid or expired", ShadowToast.getTextOfLatestToast());

        // The right passkey completes the pick-up, which the server refuses without a licence; with
        // no licence set up by the host the refusal comes back to the screen.
        enterPasskey(sdk, String.valueOf(new OtpGenerator(30).generate(SECRET, 0)));
        Await.until(() -> "There is no licence for this installation".equals(ShadowToast.getTextOfLatestToast()));
        // The server logs the refusal as its path plus error code; code 53015 is the same one the
        // licence test below feeds to LicenseActivity to get the key screen.
        assertTrue(backend.l3p.licenceRefusals.contains("/v1/otex/complete: 53015"));
        // A refused completion leaves no state stored for the order on the server.
        assertNull(backend.l3p.orderState.get("3PL-1001"));
    }

    /**
     * Calls validateAndSubmit directly, which checks the fields in order: IMEI 1 present, IMEI 1
     * length, IMEI 2 length only when given, and finally the passkey.
     */
    @Test
    public void imeisHaveFifteenDigitsAndThePasskeyIsAsked() throws Exception {
        L3PImeiEnterFragment screen = L3PImeiEnterFragment.newInstance("3PL-1001", "CEC-55120");
        sdkShowing(screen);

        screen.validateAndSubmit("", "");
        assertEquals("Please enter IMEI 1", ShadowToast.getTextOfLatestToast());
        // 14 digits, one short of the 15 an IMEI needs, so IMEI 1 is rejected.
        screen.validateAndSubmit("35693803564380", "");
        assertEquals("Enter valid IMEI 1", ShadowToast.getTextOfLatestToast());
        // A valid 15-digit IMEI 1 passes, and a 10-digit IMEI 2 then fails.
        screen.validateAndSubmit("356938035643809", "3569380356");
        assertEquals("Enter valid IMEI 2", ShadowToast.getTextOfLatestToast());
        // An empty IMEI 2 is allowed, so validation moves on and asks for the passkey.
        screen.validateAndSubmit("356938035643809", "");
        assertEquals("Enter the passkey", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAadhaarNumberHasTwelveDigitsWithoutSpaces() throws Exception {
        // The Aadhaar screen is its own activity; it receives the SDK's config and the order
        // number through intent extras.
        L3pActivity sdk = PickupSdkTest.startSdk(backend, "3PL-1001", 7001);
        Intent intent = new Intent(sdk, L3pAdhaarVerificationActivity.class)
                .putExtra("key_setup_data\u00a8", sdk.getConfig()).putExtra("orderNo", "3PL-1001");
        L3pAdhaarVerificationActivity screen = Robolectric.buildActivity(L3pAdhaarVerificationActivity.class, intent).setup().get();
        EditText number = screen.findViewById(R.id.et_adhar_no);

        // 11 digits: the verify button stays disabled until there are twelve characters.
        number.setText("12345678901");
        assertFalse(screen.findViewById(R.id.btn_verify).isEnabled());
        // Twelve characters counting the space enable the button, yet clicking shows the
        // invalid-number toast, so enabling counts characters while validation rejects the inner
        // space.
        number.setText("1234 5678901");
        assertTrue(screen.findViewById(R.id.btn_verify).isEnabled());
        screen.findViewById(R.id.btn_verify).performClick();
        assertEquals("Enter a valid Aadhaar number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLicenceScreenAsksForAKeyOnlyWhenTheServerWantsOne() {
        // Error code 53009 with a message shows the expiry fragment, which displays the server's
        // message.
        Intent rejected = new Intent().putExtra("error_code", 53009).putExtra("error_message", "The licence is not valid");
        LicenseActivity denied = Robolectric.buildActivity(LicenseActivity.class, rejected).setup().get();
        assertTrue(denied.getSupportFragmentManager().findFragmentById(in.dortavel.license.R.id.container) instanceof LicenseExpiryFragment);
        assertTrue(Screens.showsText(denied, "The licence is not valid"));

        // Error code 53015 without a message shows the key-entry screen; clicking unlock with
        // nothing typed gives the blank-code toast.
        Intent noLicence = new Intent().putExtra("error_code", 53015);
        LicenseActivity keyScreen = Robolectric.buildActivity(LicenseActivity.class, noLicence).setup().get();
        keyScreen.findViewById(in.dortavel.license.R.id.unlock_diagno_button).performClick();
        assertEquals("Code cannot be blank", ShadowToast.getTextOfLatestToast());
    }
}
