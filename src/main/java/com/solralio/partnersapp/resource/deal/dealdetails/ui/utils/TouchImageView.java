package com.solralio.partnersapp.resource.deal.dealdetails.ui.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a full-screen page: shown whole and centred, zoomed with two fingers (up to
 * MAX_ZOOM times) around the point between them, and, once larger than the view, panned with one
 * finger without leaving a gap at its edges. While it can still pan sideways it keeps the drag
 * from the pager around it.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * This is the largest zoom over the fitted size. The smallest zoom is 1, which shows the whole
     * image.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /** Zoom over the size that fits the view, and the image's offset in the view. */
    private float zoom = 1f;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float before = zoom;
                // Zoom is clamped before the ratio is taken, so at a limit the ratio is 1 and the
                // image stays put.
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float ratio = zoom / before;
                // This keeps the image point under the fingers fixed. With focus 100, offset 0 and
                // zoom going from 1 to 2, the offset becomes 100 - 100 * 2 = -100.
                offsetX = detector.getFocusX() - (detector.getFocusX() - offsetX) * ratio;
                offsetY = detector.getFocusY() - (detector.getFocusY() - offsetY) * ratio;
                fitImage();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts whole; the constructor of ImageView calls this before the fields are set.
        if (imageMatrix != null) {
            zoom = 1f;
            // fitImage clamps Float.MAX_VALUE to 0. So a larger image starts at its top-left edge,
            // and a smaller one is centred.
            offsetX = Float.MAX_VALUE;
            offsetY = Float.MAX_VALUE;
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offsetX = Float.MAX_VALUE;
        offsetY = Float.MAX_VALUE;
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, so isInProgress below is current.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers zoom the image: the pager must not take them as a swipe.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the dragging finger lifts, the other of the first two fingers takes over from
                // its own position, so the image does not jump.
                if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                    startDrag(event, event.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    offsetX += event.getX(index) - lastX;
                    offsetY += event.getY(index) - lastY;
                    fitImage();
                }
                // The position is tracked even while scaling, so a drag resumed afterwards does
                // not jump by the pinch movement.
                if (index >= 0) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private void startDrag(MotionEvent event, int index) {
        activePointerId = event.getPointerId(index);
        lastX = event.getX(index);
        lastY = event.getY(index);
    }

    /** The pager swipes to the next page only once the zoomed image is at its edge that way. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return false;
        }
        float width = drawable.getIntrinsicWidth() * fitScale(drawable) * zoom;
        if (width <= getWidth()) {
            return false;
        }
        // Half a pixel absorbs float rounding. With a view of 1000 and an image of 2000, offset
        // -1000 is the right edge, so there is no scroll to the right.
        return direction > 0 ? offsetX > getWidth() - width + 0.5f : offsetX < -0.5f;
    }

    private float fitScale(Drawable drawable) {
        // The smaller ratio fits the whole image. A 2000 by 1000 image in a 1000 by 1000 view
        // gives 0.5, shown as 1000 by 500.
        return Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
    }

    /**
     * Sets the matrix from the zoom and offsets: a side smaller than the view is centred, a larger
     * one is kept from leaving a gap at its edges.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Zero or negative intrinsic sizes, or a view not yet laid out, would give no usable
        // scale.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = fitScale(drawable) * zoom;
        float width = drawable.getIntrinsicWidth() * scale;
        float height = drawable.getIntrinsicHeight() * scale;
        // A side larger than the view keeps its offset between (view size minus image size) and 0.
        // With a view of 1000 and an image of 2000, it stays in -1000..0.
        offsetX = width <= getWidth() ? (getWidth() - width) / 2 : Math.max(getWidth() - width, Math.min(0, offsetX));
        offsetY = height <= getHeight() ? (getHeight() - height) / 2 : Math.max(getHeight() - height, Math.min(0, offsetY));
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(offsetX, offsetY);
        setImageMatrix(imageMatrix);
    }
}
