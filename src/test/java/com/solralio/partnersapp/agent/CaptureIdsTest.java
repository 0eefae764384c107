/*
 * Tests the ID capture screen for deal 5001 while logged in as a seeded agent. It covers the ID
 * photo taken and uploaded to a storage bucket on the test backend, the IMEI check by length and
 * then by the server, and the scanner that reads an IMEI off a drawn label. Setup saves a config
 * naming the bucket, points the storage URL at the backend's port, grants the camera permission
 * and registers a camera app, all before the screen is built. Scanner tests draw real pixels under
 * native graphics; scan and closes start and end the scanner by hand and hand its result back as
 * the system would.
 */
package com.solralio.partnersapp.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.UploadIDsActivity;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.constants.Constants;
import app.prefs.AppConfig;
import backend.AgentState;
import backend.Backend;
import in.dortavel.dortavel_vision.OcrCaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptureIdsTest {

    /**
     * Started for each test; stopped in stopServer.
     */
    private Backend backend;
    private UploadIDsActivity screen;
    /**
     * Set by scan and read by closes, so closes only works after scan in the same test.
     */
    private Intent scanIntent;

    @Before
    public void agentOpensTheIdCapture() {
        backend = Server.start();
        // Logs in with an agent's mobile, not the dealer's; the landing screen it returns is not
        // needed here.
        Sessions.landingAs(backend, "9876500002");
        // The server's config names the storage bucket; the storage service is the stand-in.
        LegoConfigResponse config = new LegoConfigResponse();
        config.setBucket_name("partners-images");
        AppSettings.saveLegoConfig(config);
        // Uses the same host and port pattern as the other services on the test backend, so
        // uploads reach this test's server.
        AppConfig.getInstance().putString("ps_storage_url", "http://storage." + Backend.DOMAIN + ":" + backend.port());
        // The permission and the camera must both be in place before the ID photo is tapped, or
        // the screen would not ask for a capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.isAvailable();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadIDsActivity.class);
        // The screen needs the deal id, category and a bundle from its intent; the values here are
        // the seeded deal's.
        intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(), 5001);
        intent.putExtra(Constants.IntentKey.DEAL_CATEGORY.getIntentKeys(), "Mobile");
        intent.putExtra(Constants.IntentKey.DEAL_BUNDLE.getIntentKeys(), new Bundle());
        screen = Robolectric.buildActivity(UploadIDsActivity.class, intent).setup().get();
        Await.until(() -> screen.findViewById(R.id.iv_id_proof) != null);
    }

    @After
    public void stopServer() {
        backend.stop();
        Sessions.end();
        // The picture setting is a JVM system property that outlives the test, so it is cleared
        // here, or a label from one scan test would reach the next.
        Camera.putAway();
    }

    @Test
    public void anIdPhotoIsCapturedAndUploadedToTheStorageBucket() throws Exception {
        View idProof = screen.findViewById(R.id.iv_id_proof);
        idProof.performClick();
        Camera.takesPhoto(screen);
        // Once the upload is done, the view's tag holds the stored name, starting with partners_;
        // before that the tag is null or some other value.
        Await.until(() -> idProof.getTag() != null && ((String) idProof.getTag()).startsWith("partners_"));

        // The object key is the tag prefixed with partners/, so a tag of partners_x would be
        // looked up as partners/partners_x.
        byte[] stored = AgentState.storedObject(backend, "partners/" + idProof.getTag());
        assertNotNull(stored);
        File compressed = new File(screen.getCacheDir(), "compressed_RG_IMG.jpg");
        // The stored bytes must equal the compressed file the screen left in its cache, so the
        // compressed image is uploaded, not the raw photo.
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), stored);
        // The progress bar is hidden once the upload has finished.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarOnIdProof).getVisibility());
    }

    /** The IMEI of a mobile: 15 characters first, then the server's check. */
    @Test
    public void theImeiIsCheckedForLengthThenByTheServer() {
        EditText imei = screen.findViewById(R.id.et_imei_number);
        // Eleven digits fail the length check on the device, and the local error shows.
        imei.setText("35693803564");
        screen.findViewById(R.id.btn_verify).performClick();
        Await.until(() -> Screens.showsText(screen, screen.getString(R.string.error_invalid_imei)));

        // Fifteen digits pass the length check, so the server decides; this number's check digit
        // is wrong and the server's message shows.
        imei.setText("356938035643801");
        screen.findViewById(R.id.btn_verify).performClick();
        Await.until(() -> Screens.showsText(screen, "The IMEI 356938035643801 is not valid"));

        imei.setText("356938035643809");
        screen.findViewById(R.id.btn_verify).performClick();
        // A valid number shows the tick and hides the verify button.
        Await.until(() -> screen.findViewById(R.id.iv_tick).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_verify).getVisibility());
        assertTrue(screen.findViewById(R.id.imei_layout).getVisibility() == View.VISIBLE);
    }

    /** Taps the IMEI's scan button; the scanner it asks for starts as the system starts it. */
    private ActivityController<OcrCaptureActivity> scan() {
        screen.findViewById(R.id.scan_imei_btn).performClick();
        scanIntent = Screens.awaitStarted(screen, OcrCaptureActivity.class);
        // setup runs create, start and resume, as the system would do after the tap.
        return Robolectric.buildActivity(OcrCaptureActivity.class, scanIntent).setup();
    }

    /** The scanner has finished: the system closes it and gives its result to the screen. */
    private void closes(ActivityController<OcrCaptureActivity> scanner) {
        OcrCaptureActivity ocr = scanner.get();
        // The activity is kept before its teardown so its result code and intent can still be read
        // afterwards.
        scanner.pause().stop().destroy();
        shadowOf(screen).receiveResult(scanIntent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScannerReadsTheImeiOffTheLabelIntoTheImeiField() {
        // Only the second line holds fifteen digits, so only that number should reach the field.
        Camera.pointsAt("Galaxy A10", "IMEI 356938035643809");
        ActivityController<OcrCaptureActivity> scanner = scan();
        // The scanner finishes on its own once it has found a number.
        Await.until(() -> scanner.get().isFinishing());
        closes(scanner);

        assertEquals("356938035643809", ((EditText) screen.findViewById(R.id.et_imei_number)).getText().toString());
    }

    /** Only a number that passes the Luhn check is an IMEI: 356938035643801's check digit is wrong. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNumberWithAWrongCheckDigitIsNotReturned() {
        Camera.pointsAt("356938035643801", "490154203237518");
        ActivityController<OcrCaptureActivity> scanner = scan();
        Await.until(() -> scanner.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
        // The result intent's String list extra holds only the number that passed the check; the
        // one with the wrong check digit is dropped.
        assertEquals(Collections.singletonList("490154203237518"),
                shadowOf(scanner.get()).getResultIntent().getStringArrayListExtra("String"));
        closes(scanner);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLabelWithoutAnImeiReturnsNothingAndTheScanIsCancelled() {
        EditText imei = screen.findViewById(R.id.et_imei_number);
        imei.setText("356938035643809");
        // Neither line holds a fifteen-digit number, so the scanner has nothing to return.
        Camera.pointsAt("Galaxy A10", "Serial R58M12345");
        ActivityController<OcrCaptureActivity> scanner = scan();
        // Each frame read clears the scanner's overlay; two frames are read in full.
        View overlay = scanner.get().findViewById(R.id.graphicOverlay);
        // Each pass waits for one more overlay invalidation, that is one more frame read.
        // Finishing also ends the wait, so a scanner that closes early fails the next assertion
        // instead of hanging.
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(overlay).clearWasInvalidated();
            Await.until(() -> shadowOf(overlay).wasInvalidated() || scanner.get().isFinishing());
        }
        assertFalse(scanner.get().isFinishing());

        // Back is what cancels the scan when no number is found.
        scanner.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(scanner.get().isFinishing());
        closes(scanner);
        // The cancelled scan left the IMEI field empty, even though it held a valid number before.
        assertEquals("", imei.getText().toString());
    }
}
