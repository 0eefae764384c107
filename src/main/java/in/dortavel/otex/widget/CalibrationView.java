/*
 * Tracks a finger over a grid of COLUMNS by ROWS cells. onTouchEvent reports press and lift to the
 * context listener and feeds each sampled point to touch. touch maps the point to a cell and marks
 * that cell once. touchedCount counts the marked cells; it drives the started and done callbacks
 * and getCompletionPercent, and onDraw fills the marked cells. reset clears the marks so the
 * calibration can run again.
 */
package in.dortavel.otex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch calibration screen: a grid of cells that fill as a finger passes over them; the
 * calibration is done when every cell is filled. It tells when a touch starts and ends (to its
 * context, when that is an OnTouchStateListener), when the first cell fills and when all are.
 */
public class CalibrationView extends View {

    public interface OnTouchStateListener {
        void onTouchStateChanged(boolean touching);
    }

    public interface OnCalibrationDoneListener {
        void onCalibrationStarted();

        void onCalibrationDone();
    }

    public static final int COLUMNS = 4;
    public static final int ROWS = 6;

    /**
     * Cells are stored row by row: row r, column c is at index r * COLUMNS + c, so row 2, column 3
     * is index 11.
     */
    private final boolean[] touched = new boolean[COLUMNS * ROWS];
    private final Paint cellPaint = new Paint();
    private final Paint touchedPaint = new Paint();
    private int touchedCount;
    private OnTouchStateListener touchStateListener;
    private OnCalibrationDoneListener doneListener;

    public CalibrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof OnTouchStateListener) {
            this.touchStateListener = (OnTouchStateListener) context;
        }
        cellPaint.setStyle(Paint.Style.STROKE);
        cellPaint.setColor(Color.GRAY);
        touchedPaint.setColor(Color.rgb(76, 175, 80));
    }

    public void setOnCalibrationDoneListener(OnCalibrationDoneListener listener) {
        this.doneListener = listener;
    }

    public int getCompletionPercent() {
        // Integer division rounds down: 5 of 24 cells gives 500 / 24 = 20, and only all 24 give
        // 100.
        return this.touchedCount * 100 / this.touched.length;
    }

    /**
     * No callback fires here; after a reset, the next cell filled counts as the first again and
     * calls onCalibrationStarted.
     */
    public void reset() {
        java.util.Arrays.fill(this.touched, false);
        this.touchedCount = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A press falls through to the marking below, so its first point already fills a cell.
            case MotionEvent.ACTION_DOWN:
                if (this.touchStateListener != null) {
                    this.touchStateListener.onTouchStateChanged(true);
                }
                break;
            // A lift returns before touch, so the point where the finger leaves marks no cell.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.touchStateListener != null) {
                    this.touchStateListener.onTouchStateChanged(false);
                }
                return true;
            default:
                break;
        }
        // Moves arrive in batches. Marking the historical points between frames keeps a fast swipe
        // from skipping the cells it crosses.
        for (int i = 0; i < event.getHistorySize(); i++) {
            touch(event.getHistoricalX(i), event.getHistoricalY(i));
        }
        touch(event.getX(), event.getY());
        return true;
    }

    private void touch(float x, float y) {
        // A view with no size yet maps no cell. A full grid takes no more marks, so
        // onCalibrationDone fires once per run.
        if (getWidth() == 0 || getHeight() == 0 || this.touchedCount == this.touched.length) {
            return;
        }
        // A point maps to its cell by scale: on a 1080-pixel width, x = 700 gives 700 * 4 / 1080 =
        // 2.59, which is column 2. A point at or past the right or bottom edge gives an index out
        // of range and is dropped below.
        int column = (int) (x * COLUMNS / getWidth());
        int row = (int) (y * ROWS / getHeight());
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS || this.touched[row * COLUMNS + column]) {
            return;
        }
        this.touched[row * COLUMNS + column] = true;
        this.touchedCount++;
        invalidate();
        if (this.doneListener != null) {
            if (this.touchedCount == 1) {
                this.doneListener.onCalibrationStarted();
            }
            if (this.touchedCount == this.touched.length) {
                this.doneListener.onCalibrationDone();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() / (float) COLUMNS;
        float height = getHeight() / (float) ROWS;
        for (int i = 0; i < this.touched.length; i++) {
            float left = (i % COLUMNS) * width;
            float top = (i / COLUMNS) * height;
            canvas.drawRect(left, top, left + width, top + height, this.touched[i] ? this.touchedPaint : this.cellPaint);
        }
    }
}
