/*
 * Tests an agent verifying a customer's Aadhaar in AdhaarVerificationActivity against a local
 * backend: number, then captcha, then an OTP sheet with OTP and share code. Before each test the
 * backend starts, an agent session lands for a mobile number, and the screen opens for order
 * ORD-5001; after each the backend stops and the session ends. verifyNumber gets a test to the
 * captcha step, the captcha and OTP it types are read back from the backend, and otpSheet finds
 * the OTP bottom sheet by tag, returning null while it isn't shown.
 */
package com.solralio.partnersapp.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.AdhaarVerificationActivity;
import com.solralio.partnersapp.resource.aadhaar.AdharOtpDialogFragment;
import com.solralio.partnersapp.resource.aadhaar.api.VerifyAdharDetailsResponse;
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

import backend.AgentState;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AadhaarTest {

    private Backend backend;
    private AdhaarVerificationActivity screen;

    @Before
    public void agentOpensAadhaarVerification() {
        backend = Server.start();
        Sessions.landingAs(backend, "9876500002");
        // Any started activity serves as the context for the explicit intent.
        Intent intent = new Intent(Robolectric.setupActivity(android.app.Activity.class), AdhaarVerificationActivity.class);
        intent.putExtra("orderNo", "ORD-5001");
        screen = Robolectric.buildActivity(AdhaarVerificationActivity.class, intent).setup().get();
    }

    @After
    public void stopServer() {
        backend.stop();
        Sessions.end();
    }

    @Test
    public void aCustomersAadhaarIsVerifiedWithCaptchaOtpAndShareCode() {
        verifyNumber("234123412346");
        ((EditText) screen.findViewById(R.id.et_captcha)).setText(AgentState.lastAadhaarCaptcha(backend));
        screen.findViewById(R.id.btn_continue).performClick();
        // The sheet is a fragment added by tag; the test waits until it exists and has a view
        // before reaching into its fields.
        Await.until(() -> otpSheet() != null && otpSheet().getView() != null);

        View sheet = otpSheet().getView();
        ((EditText) sheet.findViewById(R.id.et_otp)).setText(backend.lastOtp("9876500002"));
        ((EditText) sheet.findViewById(R.id.et_share_code)).setText("4321");
        sheet.findViewById(R.id.btn_submit).performClick();
        // The details are ready one poll later: the screen asks again after 10 s.
        Await.until(screen::isFinishing);

        // On success the screen finishes with RESULT_OK and puts the details in the "data" extra
        // of its result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        VerifyAdharDetailsResponse details = shadowOf(screen).getResultIntent().getParcelableExtra("data");
        assertEquals("Asha Kumari", details.getName());
        // The returned number is masked except for its last four digits: 234123412346 becomes
        // XXXXXXXX2346.
        assertEquals("XXXXXXXX2346", details.getAadharNumber());
        assertEquals("411001", details.getPincode());
    }

    @Test
    public void verifyWaitsForTwelveCharactersAndRejectsInnerSpaces() {
        EditText number = screen.findViewById(R.id.et_adhar_no);
        // 11 characters keep the verify button disabled.
        number.setText("23412341234");
        assertFalse(screen.findViewById(R.id.btn_verify).isEnabled());
        // 12 characters counting the inner space enable it, but clicking shows an alert dialog
        // instead of moving on: no transaction id is set and the captcha field stays invisible.
        number.setText("2341 2341234");
        assertTrue(screen.findViewById(R.id.btn_verify).isEnabled());
        screen.findViewById(R.id.btn_verify).performClick();
        // Runs queued main-looper work so the dialog exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("", screen.getTransactionId());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.et_captcha).getVisibility());
    }

    @Test
    public void aWrongCaptchaKeepsTheCaptchaStepAndShowsTheServersMessage() {
        verifyNumber("234123412346");
        ((EditText) screen.findViewById(R.id.et_captcha)).setText("x" + AgentState.lastAadhaarCaptcha(backend));
        screen.findViewById(R.id.btn_continue).performClick();
        Await.until(() -> "The captcha entered is not correct".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(otpSheet());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_continue).getVisibility());
    }

    /**
     * Waits for both the visible captcha field and a non-empty transaction id, since the captcha
     * and OTP steps depend on that id.
     */
    private void verifyNumber(String number) {
        ((EditText) screen.findViewById(R.id.et_adhar_no)).setText(number);
        screen.findViewById(R.id.btn_verify).performClick();
        Await.until(() -> screen.findViewById(R.id.et_captcha).getVisibility() == View.VISIBLE
                && screen.getTransactionId() != null && !screen.getTransactionId().isEmpty());
    }

    private Fragment otpSheet() {
        return screen.getSupportFragmentManager().findFragmentByTag("AdharOtpDialogFragment");
    }
}
