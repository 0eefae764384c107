// Stand-in for the IMEI scanner's camera source (the device's camera; none here). Its frames are
// the picture file that the system property "camera.picture" names (a photo of an IMEI label, e.g.
// -Dcamera.picture=/path/to/label.jpg). While started it reads that file every FRAME_INTERVAL_MS
// on its own thread, draws it on the preview's surface when the surface can be drawn on and hands
// it to its detector as the camera's frame. Without the setting, or with a file that is not a
// picture, no frame comes.
package in.dortavel.dortavel_vision.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Size;
import android.view.SurfaceHolder;

import detection.FrameDetector;

public class CameraSource {

    public static final String PICTURE_SETTING = "camera.picture";
    static final long FRAME_INTERVAL_MS = 300;

    private final FrameDetector<?> detector;
    private Thread frames;

    public CameraSource(FrameDetector<?> detector) {
        this.detector = detector;
    }

    /** The size of the camera's frames: the picture's, or null without one. */
    public Size getPreviewSize() {
        String picture = System.getProperty(PICTURE_SETTING);
        if (picture == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture, bounds);
        return bounds.outWidth > 0 ? new Size(bounds.outWidth, bounds.outHeight) : null;
    }

    public synchronized void start(SurfaceHolder preview) {
        if (frames != null) {
            return;
        }
        frames = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    String picture = System.getProperty(PICTURE_SETTING);
                    Bitmap frame = picture == null ? null : BitmapFactory.decodeFile(picture);
                    if (frame != null) {
                        show(frame, preview);
                        detector.receiveFrame(frame);
                    }
                    Thread.sleep(FRAME_INTERVAL_MS);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }, "camera-source");
        frames.start();
    }

    private static void show(Bitmap frame, SurfaceHolder preview) {
        Canvas canvas = preview.lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            preview.unlockCanvasAndPost(canvas);
        }
    }

    public synchronized void stop() {
        if (frames != null) {
            frames.interrupt();
            frames = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }
}
