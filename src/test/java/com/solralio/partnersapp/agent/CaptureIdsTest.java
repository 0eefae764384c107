package com.solralio.partnersapp.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import java.io.File;
import java.nio.file.Files;

import app.constants.Constants;
import app.prefs.AppConfig;
import backend.AgentState;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CaptureIdsTest {

    private Backend backend;
    private UploadIDsActivity screen;

    @Before
    public void agentOpensTheIdCapture() {
        backend = Server.start();
        Sessions.landingAs(backend, "9876500002");
        // The server's config names the storage bucket; the storage service is the stand-in.
        LegoConfigResponse config = new LegoConfigResponse();
        config.setBucket_name("partners-images");
        AppSettings.saveLegoConfig(config);
        AppConfig.getInstance().putString("ps_storage_url", "http://storage." + Backend.DOMAIN + ":" + backend.port());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.isAvailable();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadIDsActivity.class);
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
    }

    @Test
    public void anIdPhotoIsCapturedAndUploadedToTheStorageBucket() throws Exception {
        View idProof = screen.findViewById(R.id.iv_id_proof);
        idProof.performClick();
        Camera.takesPhoto(screen);
        Await.until(() -> idProof.getTag() != null && ((String) idProof.getTag()).startsWith("partners_"));

        byte[] stored = AgentState.storedObject(backend, "partners/" + idProof.getTag());
        assertNotNull(stored);
        File compressed = new File(screen.getCacheDir(), "compressed_RG_IMG.jpg");
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), stored);
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarOnIdProof).getVisibility());
    }

    /** The IMEI of a mobile: 15 characters first, then the server's check. */
    @Test
    public void theImeiIsCheckedForLengthThenByTheServer() {
        EditText imei = screen.findViewById(R.id.et_imei_number);
        imei.setText("35693803564");
        screen.findViewById(R.id.btn_verify).performClick();
        Await.until(() -> Screens.showsText(screen, screen.getString(R.string.error_invalid_imei)));

        imei.setText("356938035643801");
        screen.findViewById(R.id.btn_verify).performClick();
        Await.until(() -> Screens.showsText(screen, "The IMEI 356938035643801 is not valid"));

        imei.setText("356938035643809");
        screen.findViewById(R.id.btn_verify).performClick();
        Await.until(() -> screen.findViewById(R.id.iv_tick).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_verify).getVisibility());
        assertTrue(screen.findViewById(R.id.imei_layout).getVisibility() == View.VISIBLE);
    }
}
