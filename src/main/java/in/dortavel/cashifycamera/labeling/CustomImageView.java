package in.dortavel.cashifycamera.labeling;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo on which dents and scratches are marked: a drag draws a box around one, a long press
 * on a box takes it away. The boxes are kept as fractions of the view's size, and travel as their
 * label rect: a JSON array of {"l", "t", "r", "b"}.
 */
public class CustomImageView extends AppCompatImageView {

    /** A drag shorter than this (in pixels) on either side draws no box. */
    private static final float MIN_SIDE = 10f;

    /**
     * Fractions of the view's width and height (0 to 1), so the boxes stay on the photo when the
     * view changes size.
     */
    private final List<RectF> rects = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The box being dragged, in pixels; null when no drag is going on.
     */
    private RectF drawing;
    private float startX, startY;
    /**
     * Where the last press went down, in pixels; performLongClick looks for a box under this
     * point.
     */
    private float lastX, lastY;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                lastX = x;
                lastY = y;
                drawing = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // min and max keep left <= right and top <= bottom when the drag goes up or left.
                drawing = new RectF(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Too small, or no size to divide by, and no box is kept. On a 400x300 view, a
                // drag from (100, 60) to (300, 150) is stored as 0.25, 0.2, 0.75, 0.5. A drag from
                // (100, 60) to (105, 150) is 5 wide and is dropped.
                if (drawing != null && drawing.width() >= MIN_SIDE && drawing.height() >= MIN_SIDE && getWidth() > 0 && getHeight() > 0) {
                    rects.add(new RectF(drawing.left / getWidth(), drawing.top / getHeight(),
                            drawing.right / getWidth(), drawing.bottom / getHeight()));
                }
                drawing = null;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = null;
                invalidate();
                break;
            default:
        }
        // The view's own press handling still sees every event, and it can lead to
        // performLongClick. Returning true keeps the rest of the gesture coming here.
        super.onTouchEvent(event);
        return true;
    }

    /** A long press the screen leaves to the view takes away the box it falls in (the last drawn). */
    @Override
    public boolean performLongClick() {
        // A long-click listener that takes the press wins, and no box is removed.
        if (super.performLongClick()) {
            return true;
        }
        // Goes from last to first, so where boxes overlap the newest goes first; one press removes
        // at most one box.
        for (int i = rects.size() - 1; i >= 0; i--) {
            RectF r = rects.get(i);
            // The press point is turned into fractions to match the stored boxes.
            if (getWidth() > 0 && getHeight() > 0 && r.contains(lastX / getWidth(), lastY / getHeight())) {
                rects.remove(i);
                drawing = null;
                invalidate();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RectF r : rects) {
            // Scaled back to pixels by the current size on every draw.
            canvas.drawRect(r.left * getWidth(), r.top * getHeight(), r.right * getWidth(), r.bottom * getHeight(), paint);
        }
        if (drawing != null) {
            canvas.drawRect(drawing, paint);
        }
    }

    public String getLabelRect() {
        JSONArray array = new JSONArray();
        try {
            for (RectF r : rects) {
                JSONObject o = new JSONObject();
                o.put("l", r.left);
                o.put("t", r.top);
                o.put("r", r.right);
                o.put("b", r.bottom);
                array.put(o);
            }
        } catch (Exception e) {
            // a float that JSON can't hold (not a number) is left out
        }
        return array.toString();
    }

    /** Shows the boxes of a label rect in place of those drawn; text that is no label rect shows none. */
    public void setLabelRect(String labelRect) {
        // Cleared first, so a null label rect leaves no boxes.
        rects.clear();
        if (labelRect != null) {
            try {
                JSONArray array = new JSONArray(labelRect);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    rects.add(new RectF((float) o.getDouble("l"), (float) o.getDouble("t"),
                            (float) o.getDouble("r"), (float) o.getDouble("b")));
                }
            } catch (Exception e) {
                // A partly read label rect is thrown away whole rather than shown in part.
                rects.clear();
            }
        }
        invalidate();
    }

    public void clearRects() {
        rects.clear();
        // Unlike removeLastRect, this also drops a drag in progress.
        drawing = null;
        invalidate();
    }

    public void removeLastRect() {
        if (!rects.isEmpty()) {
            rects.remove(rects.size() - 1);
            invalidate();
        }
    }
}
