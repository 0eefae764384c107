package com.solralio.partnersapp.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solralio.partnersapp.testing.Await;

import org.robolectric.RuntimeEnvironment;

import in.dortavel.dortavel_vision.camera.CameraSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The phone's camera: it is there, and its app takes the photo the screen asked for. */
public final class Camera {

    private Camera() {
    }

    /** The device has a camera and a camera app that answers ACTION_IMAGE_CAPTURE. */
    public static void isAvailable() {
        // FileProvider keeps each authority's folders for the process; each test has new ones.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Capture";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    /**
     * Waits for the screen to start the camera app, writes a photo where the screen asked for it
     * and answers with RESULT_OK; returns the screen's request.
     */
    public static Intent takesPhoto(Activity activity) {
        Intent[] capture = new Intent[1];
        Await.until(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                    capture[0] = next;
                }
            }
            return capture[0] != null;
        });
        Uri output = capture[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The provider's "pictures" path is the app's external pictures folder (res/xml/file_paths).
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(capture[0], Activity.RESULT_OK, null);
        return capture[0];
    }

    /**
     * The camera looks at a label with these lines of text: drawn large, black on white, saved to
     * the picture file that the camera stand-in's setting names.
     */
    public static void pointsAt(String... lines) {
        Bitmap label = Bitmap.createBitmap(1200, 160 * lines.length + 80, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        paint.setTypeface(Typeface.MONOSPACE);
        Canvas canvas = new Canvas(label);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 140 + 160 * i, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        try (OutputStream out = new FileOutputStream(file)) {
            label.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(CameraSource.PICTURE_SETTING, file.getPath());
    }

    /** The camera is put away: no picture. */
    public static void putAway() {
        System.clearProperty(CameraSource.PICTURE_SETTING);
    }
}
