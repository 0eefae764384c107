/*
 * Hosts FullImageViewFragment in a bare AppCompatActivity and drives its ViewPager and
 * TouchImageView with made-up touch events. open passes the image paths and the start index as
 * arguments and idles the main looper so the pager lays out. shownImage finds the visible page by
 * matching each child's left edge to the pager's scroll. The gesture test writes a real PNG under
 * the app's files directory and points the image base URL setting there. It then reads scale and
 * translation from the image matrix before and after a pinch and a pan. NATIVE graphics mode gives
 * Bitmap encoding and decoding real pixels.
 */
package com.solralio.partnersapp.resource.deal.dealdetails.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.testing.Await;
import com.solralio.partnersapp.resource.deal.dealdetails.ui.utils.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.AppConfig;

/** The full-screen image pager: it opens at the image it is given, which two fingers zoom and one pans. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullImageViewFragmentTest {

    /**
     * Relative image paths; the page at each index carries its path as the view tag.
     */
    private static final String[] IMAGES = {"deals/D1/front.jpg", "deals/D1/back.jpg", "deals/D1/imei.jpg"};

    /**
     * Set by open; touch sends its events into this activity's window.
     */
    private AppCompatActivity host;

    /** A plain host activity shows the viewer with the images and the index in its arguments. */
    private ViewPager open(int index) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle arguments = new Bundle();
        arguments.putStringArray("imageUrl", IMAGES);
        arguments.putInt("imageIndex", index);
        FullImageViewFragment fragment = new FullImageViewFragment();
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(R.id.vp_pages);
    }

    /** The image of the page the pager shows. */
    private static TouchImageView shownImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager lays pages side by side and scrolls across them, so the page whose left
            // edge equals scrollX is the one on screen.
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.imageView);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void opensAtTheImageItIsGiven() {
        ViewPager pager = open(2);

        assertEquals(2, pager.getCurrentItem());
        // The tag of the shown image is the path at index 2, so the pager opened on the given
        // index.
        assertEquals(IMAGES[2], shownImage(pager).getTag());
    }

    @Test
    public void twoFingersZoomTheImageAndOnePansItUpToItsEdge() throws Exception {
        // The photo the image loader puts into the page: larger than the screen, so shown fitted to it.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), IMAGES[1]);
        // Creates the deals/D1 folders so the file can be written at the same relative path the
        // fragment is given.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Base URL plus relative path gives a file URL to the PNG written above.
        AppConfig.getInstance().putString("ps_image_base_url", "file://" + RuntimeEnvironment.getApplication().getFilesDir());
        ViewPager pager = open(1);
        TouchImageView image = shownImage(pager);
        // The wait ends only when the decoded 1280-wide photo is set, not any placeholder
        // drawable.
        Await.until(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 1280);
        // MSCALE_X of the matrix is the current scale; for a photo larger than the view it is the
        // fitted scale.
        float fitted = values(image)[Matrix.MSCALE_X];
        int[] at = new int[2];
        image.getLocationInWindow(at);
        // The gestures are centred on the image's position in the window, since events go to the
        // window, not the view.
        float x = at[0] + image.getWidth() / 2f;
        float y = at[1] + image.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();

        touch(down, MotionEvent.ACTION_DOWN, x - 100, y);
        // The action carries pointer index 1 in its index bits, marking the second finger's down.
        touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 100, y, x + 100, y);
        // Each step moves both fingers 5 px outward, so the span grows from 200 to 300 px, a 1.5
        // ratio. The assertion asks for more than 1.2 times the fitted scale.
        for (int step = 1; step <= 10; step++) {
            touch(down, MotionEvent.ACTION_MOVE, x - 100 - 5 * step, y, x + 100 + 5 * step, y);
        }
        // The second finger lifts at the final 300 px span, and then the first finger lifts.
        touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 150, y, x + 150, y);
        touch(down, MotionEvent.ACTION_UP, x - 150, y);
        float zoomed = values(image)[Matrix.MSCALE_X];
        assertTrue("zoomed " + zoomed + " over " + fitted, zoomed > fitted * 1.2f);

        // A swipe to the right (begun past the pager's edge strip) pans the zoomed image to its left
        // edge; the pager stays on it.
        down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x - 100, y);
        // Ten steps of 30 px move the finger 300 px to the right, from x - 100 to x + 200.
        for (int step = 1; step <= 10; step++) {
            touch(down, MotionEvent.ACTION_MOVE, x - 100 + 30 * step, y);
        }
        touch(down, MotionEvent.ACTION_UP, x + 200, y);

        // A zero X translation means the zoomed image's left edge sits at the view's left, so the
        // pan stopped at that edge.
        assertEquals(0f, values(image)[Matrix.MTRANS_X], 0.01f);
        // The pan leaves the scale as the pinch set it, and the pager stays on page 1.
        assertEquals(zoomed, values(image)[Matrix.MSCALE_X], 0.0001f);
        assertEquals(1, pager.getCurrentItem());
    }

    private static float[] values(TouchImageView image) {
        // getValues fills all nine entries of the 3x3 matrix; callers read MSCALE_X and MTRANS_X.
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    /** A touch event of one or two fingers (x, y pairs) given to the host's window. */
    private void touch(long down, int action, float... xy) {
        // Coordinates come in x, y pairs, so the pair count is the number of fingers; an odd
        // trailing value is ignored.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 and 1 match the pointer index put in the POINTER_DOWN and POINTER_UP
            // actions.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Advancing the clock 16 ms before each event gives successive events later event times
        // than the one before.
        SystemClock.sleep(16);
        // Every event of a gesture keeps its down time. The zeros and ones are the meta state,
        // button state, x and y precision, device id and edge flags, followed by the touchscreen
        // source and no flags.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords,
                0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
        // Sending the event through the activity runs the pager's intercept logic before the image
        // sees the event.
        host.dispatchTouchEvent(event);
        event.recycle();
        // Idling runs anything the view posted in reply, so the matrix is current when it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
