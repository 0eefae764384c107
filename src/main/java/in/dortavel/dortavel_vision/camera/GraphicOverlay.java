package in.dortavel.dortavel_vision.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects, update the objects, and remove
 * them, triggering the appropriate drawing and invalidation within the view.
 * <p/>
 * <p>Supports scaling and mirroring of the graphics relative the camera's preview properties. The
 * idea is that detection items are expressed in terms of a preview size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 * <p/>
 * <p>Associated {@link Graphic} items should use the following methods to convert to view
 * coordinates for the graphics that are drawn:
 * <p/>
 * <ol>
 * <li>{@link Graphic translateX(float)} and</li>
 * <li>{@link Graphic translateY(float)}</li>
 * </ol>
 * <p/>
 * <p>Associated {@link Graphic} items should use
 * the following method methods to convert to view coordinates for the graphics that are drawn:
 * <p/>
 * <ol>
 * <li>{@link Graphic scaleX(float)} and</li>
 * <li>{@link Graphic scaleY(float)}</li>
 * </ol>
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Guards the graphics set and camera info, which are changed from the detector side and read
     * during onDraw.
     */
    private final Object lock = new Object();
    private int mapWidth;
    private int mapHeight;
    /**
     * Scales stay 1.0 until onDraw sees a non-zero preview size, so graphics drawn earlier use raw
     * preview coordinates.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    /**
     * Compared against Camera.CameraInfo.CAMERA_FACING_FRONT; any other value draws without
     * mirroring.
     */
    private int facing = 0;
    /**
     * A HashSet gives no drawing order between graphics.
     */
    private Set<T> graphics = new HashSet<>();

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the {@link Graphic draw(Canvas)} method to define the graphics element. Add
     * instances to the overlay using {@link addGraphic(Graphic)}.
     */
    public static abstract class Graphic {
        private GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         * <p/>
         * <ol>
         * <li>{@link Graphic scaleX(float)} and {@link Graphic scaleY(float)} to adjust the size of
         * the supplied value from the preview scale to the view scale.</li>
         * <li>{@link Graphic translateX(float)} and {@link Graphic translateY(float)} to adjust the
         * coordinate from the preview's coordinate system to the view coordinate system.</li>
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view
         * scale.
         */
        public float scaleX(float horizontal) {
            // Reads the overlay's scale without the lock; it is only written inside onDraw.
            return horizontal * overlay.scaleX;
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
         */
        public float scaleY(float vertical) {
            return vertical * overlay.scaleY;
        }

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float translateX(float x) {
            if (overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Mirrors around the view width: with width 1080 and scaleX 1.5, x = 100 maps to
                // 1080 - 150 = 930.
                return overlay.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        /**
         * Adjusts the y coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float translateY(float y) {
            return scaleY(y);
        }

        public void update() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate rather than invalidate, so these methods can be called off the UI thread.
        postInvalidate();
    }

    /**
     * Adds a graphic to the overlay.
     */
    public void addGraphic(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform image
     * coordinates later.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.mapWidth = previewWidth;
            this.mapHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // A zero preview size would divide by zero, so the previous scale is kept until
            // setCameraInfo supplies both sizes. For a 1080x1920 view over a 720x1280 preview both
            // scales are 1.5.
            if ((mapWidth != 0) && (mapHeight != 0)) {
                scaleX = (float) getWidth() / (float) mapWidth;
                scaleY = (float) getHeight() / (float) mapHeight;
            }

            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    public Set<T> getGraphics() {
        // Returns the live set without the lock; callers iterating it can race with addGraphic and
        // clear.
        return graphics;
    }
}
