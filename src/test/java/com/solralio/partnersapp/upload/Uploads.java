package com.solralio.partnersapp.upload;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.testing.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import app.prefs.AppConfig;
import app.upload.UploadSettings;
import backend.Backend;
import in.dortavel.cashifycamera.activity.LabelingActivity;
import in.dortavel.file_uploader_ui.activity.ExtraImageActivity;

/** Helpers of the image uploader tests: the screen's settings, its slots, the camera and the labeling. */
final class Uploads {

    /** One section "front" that needs one photo and takes two. */
    static final String SECTIONS = "{\"ei\":[{\"min\":1,\"max\":2,\"key\":\"front\",\"head\":\"Front side\",\"label\":\"The whole front\"}]}";

    private Uploads() {
    }

    /** The settings the uploader's caller hands the screen ("key_config"); bucket null: no cloud bucket set. */
    static UploadSettings settings(String bucket) {
        return settings(bucket, SECTIONS);
    }

    /**
     * The sections JSON becomes the single entry of the string list.
     */
    static UploadSettings settings(String bucket, String sections) {
        // Values must be written in exactly the order UploadSettings reads them. A missing or
        // swapped field shifts every field after it.
        Parcel p = Parcel.obtain();
        p.writeString("pool-1");            // token: the identity pool
        p.writeString("https://cdn.example/"); // endpoint: the address prefix of uploads
        p.writeString(null);                // secret
        p.writeString("ap-south-1");        // region
        p.writeString(bucket);              // bucket
        p.writeString(null);                // upload path
        p.writeString("extra");             // file name: the upload's key
        p.writeStringList(Collections.singletonList(sections));
        p.writeInt(100);                    // quality HIGH: uploaded as taken
        p.writeInt(0);                      // retry count
        p.writeByte((byte) 0);              // compressed: keep the local files
        p.writeByte((byte) 1);              // public
        p.writeByte((byte) 0);              // auto capture
        p.writeByte((byte) 0);              // resumable
        p.writeMap(new HashMap<>());
        for (int i = 0; i < 4; i++) {
            p.writeString(null);            // image key, folder name, upload url, content type
        }
        p.writeString("uploads-db");        // device id: the uploader's database
        // The parcel is rewound so reading starts at the first value written.
        p.setDataPosition(0);
        UploadSettings settings = UploadSettings.CREATOR.createFromParcel(p);
        // The parcel goes back to the pool once the settings have been read from it.
        p.recycle();
        return settings;
    }

    /** The storage service is the stand-in's, with the storage keys the login stores. */
    static void storageAt(Backend backend) {
        // The URL uses this backend's port, so this must be called after the backend starts.
        AppConfig.getInstance().putString("ps_storage_url", "http://storage." + Backend.DOMAIN + ":" + backend.port());
        AppConfig.getInstance().putString("ps_aws_bucket_access_key", "AKIAPARTNERSTEST0001");
        AppConfig.getInstance().putString("ps_aws_bucket_secret_key", "partners-test-secret-key");
    }

    static ExtraImageActivity open(UploadSettings settings) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtraImageActivity.class);
        intent.putExtra("key_config", settings);
        ExtraImageActivity screen = Robolectric.buildActivity(ExtraImageActivity.class, intent).setup().get();
        // Slot 1 exists only once the grid is laid out, so open returns only after that.
        Await.until(() -> slot(screen, 1) != null);
        return screen;
    }

    /** The view at a place of the grid (0 is the section's heading). */
    static View slot(Activity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.rv_extra_images);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // The holder is null when the position is not laid out, for example when it is scrolled
        // off.
        return holder == null ? null : holder.itemView;
    }

    /** Whether the view of a grid place shows (false while the grid is being laid out again). */
    static boolean shows(Activity screen, int position, int viewId) {
        View slot = slot(screen, position);
        return slot != null && slot.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /** The device has a camera app, and the app may use the camera. */
    static void cameraAvailable() {
        try {
            // FileProvider keeps its path rules per authority in a static cache. Clearing it makes
            // them resolve against this test's application files rather than an earlier one's.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Capture";
        // A camera activity is registered for ACTION_IMAGE_CAPTURE so the app finds one to start.
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the labeling screen the extra-images screen started, and lets its camera take a photo. */
    static LabelingActivity labelingTakesPhoto(Activity screen) {
        Intent intent = Screens.awaitStarted(screen, LabelingActivity.class);
        LabelingActivity labeling = Robolectric.buildActivity(LabelingActivity.class, intent).setup().get();
        // This is the capture request the labeling screen started for a result.
        Intent capture = shadowOf(labeling).getNextStartedActivityForResult().intent;
        // No camera app runs, so a 320x240 blue JPEG is written to the path the capture was asked
        // to fill.
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(labeling.currentPhotoPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // RESULT_OK comes back with no data, as a camera that wrote to the given file returns it.
        shadowOf(labeling).receiveResult(capture, Activity.RESULT_OK, null);
        // The test waits until the photo has been decoded and shown.
        Await.until(() -> labeling.labelImageView.getDrawable() != null);
        return labeling;
    }

    /** Drags a box on the view from (x1, y1) to (x2, y2). */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up, 50 ms apart and sharing one downTime, form one gesture. The box spans
        // the two corners.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Hands the labeling screen's answer back to the screen that started it. */
    static void returnLabel(Activity screen, LabelingActivity labeling) {
        labeling.findViewById(R.id.button_submit).performClick();
        // labeling.getIntent() is the request the screen started, so the result is matched to that
        // request.
        shadowOf(screen).receiveResult(labeling.getIntent(), shadowOf(labeling).getResultCode(), shadowOf(labeling).getResultIntent());
    }
}
