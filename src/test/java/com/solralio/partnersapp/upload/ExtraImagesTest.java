/*
 * Drives the extra-images screen end to end: it starts a backend server, points the uploader's
 * storage settings at it, registers a camera app, and opens the screen with one required "front"
 * section. A photo is taken and boxed on the labeling screen, and the labeled photo is uploaded
 * into slot 1. Pressing Done must then return RESULT_OK with the image's address, and the object
 * stored under that address must carry the label and one rectangle in its EXIF user comment.
 * Storage keys and the camera are set before the screen opens, and the backend is stopped last.
 */
package com.solralio.partnersapp.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;
import com.solralio.partnersapp.testing.Server;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import backend.AgentState;
import backend.Backend;
import in.dortavel.cashifycamera.activity.LabelingActivity;
import in.dortavel.file_uploader_ui.activity.ExtraImageActivity;

@RunWith(RobolectricTestRunner.class)
public class ExtraImagesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPhotoIsTakenLabelledUploadedToTheBucketAndShown() throws Exception {
        Backend backend = Server.start();
        // Writing the storage URL and bucket keys into AppConfig before the screen opens makes its
        // upload go to this backend's port.
        Uploads.storageAt(backend);
        // Registers an activity for ACTION_IMAGE_CAPTURE and grants CAMERA, so the labeling
        // screen's capture intent resolves.
        Uploads.cameraAvailable();
        // Bucket "partners-images" with the default SECTIONS: one "front" section with min 1, max
        // 2 and heading "Front side"; position 0 is that heading and position 1 its first slot.
        ExtraImageActivity screen = Uploads.open(Uploads.settings("partners-images"));
        assertTrue(Screens.showsText(screen, "Front side"));

        // The section's empty required slot opens the labeling screen, which opens the camera.
        Uploads.slot(screen, 1).performClick();
        // Writes a 320x240 blue JPEG to the labeling screen's photo path, then delivers RESULT_OK
        // for its capture request.
        LabelingActivity labeling = Uploads.labelingTakesPhoto(screen);
        // One drag from (20,20) to (120,100) draws the single box that the "rect" check at the end
        // counts.
        Uploads.drag(labeling.labelImageView, 20, 20, 120, 100);
        Uploads.returnLabel(screen, labeling);

        // The marked photo goes to the storage bucket and shows in its slot.
        Await.until(() -> Uploads.shows(screen, 1, R.id.iv_delete_image) && !Uploads.shows(screen, 1, R.id.pb_uploading));
        View slot = Uploads.slot(screen, 1);
        assertEquals(View.GONE, slot.findViewById(R.id.tv_add_image).getVisibility());

        // Done returns the uploaded image's address under the section's key: the address prefix
        // and the bucket's key (folder/name), whose object holds the labelled photo.
        screen.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // This unchecked cast is why the method suppresses "unchecked".
        HashMap<String, ArrayList<String>> ids = (HashMap<String, ArrayList<String>>)
                shadowOf(screen).getResultIntent().getSerializableExtra("key_image_id_map");
        String id = ids.get("front").get(0);
        assertTrue(id, id.matches("https://cdn\\.example/extra_images/image_\\d+\\.jpg"));
        // Stripping the prefix leaves the bucket key, e.g. "extra_images/image_17.jpg", that the
        // backend's stored objects are keyed by.
        byte[] stored = AgentState.storedObject(backend, id.substring("https://cdn.example/".length()));
        JSONObject comment = new JSONObject(new String(Base64.decode(new ExifInterface(new ByteArrayInputStream(stored))
                .getAttribute(ExifInterface.TAG_USER_COMMENT), Base64.DEFAULT)));
        assertEquals("front", comment.getString("label"));
        // "rect" is a JSON string that holds an array, so it is parsed again; length 1 matches the
        // one drag.
        assertEquals(1, new JSONArray(comment.getString("rect")).length());
        backend.stop();
    }
}
