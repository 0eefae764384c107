/*
 * Animates progress from a start value up to 1 on the main thread. start and finish both go
 * through run, which records the start value, the duration and the time, then posts tick. Each
 * tick redraws and reposts itself every 50 ms until the elapsed share reaches 1; then it calls the
 * listener.
 */
package in.dortavel.otex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring (the road) that fills as a test's time runs: start fills it from empty over the duration,
 * finish fills what is left over a short duration; when full it tells its listener. Stop, or the
 * view leaving its window, halts it without telling.
 */
public class CircleRoadProgress extends View {

    public interface OnProgressCompleteListener {
        void onProgressComplete();
    }

    private final Paint roadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private OnProgressCompleteListener listener;
    private float progress;
    private float from;
    private long startedAt;
    private long duration;

    public CircleRoadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        roadPaint.setStyle(Paint.Style.STROKE);
        roadPaint.setStrokeWidth(12);
        roadPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(12);
        progressPaint.setColor(Color.rgb(0, 150, 136));
    }

    public void setOnProgressCompleteListener(OnProgressCompleteListener listener) {
        this.listener = listener;
    }

    public void start(long duration) {
        // Only start resets the ring to empty; finish carries on from the current progress.
        this.progress = 0;
        run(duration);
    }

    public void finish(long duration) {
        run(duration);
    }

    public void stop() {
        this.handler.removeCallbacks(this.tick);
    }

    private void run(long duration) {
        // Removing any pending tick first keeps a single tick chain, so a restart never runs two
        // chains or completes twice.
        stop();
        this.from = this.progress;
        // A zero or negative duration becomes 1 ms, so the division in tick stays defined and the
        // ring fills almost at once.
        this.duration = Math.max(duration, 1);
        this.startedAt = SystemClock.uptimeMillis();
        this.handler.post(this.tick);
    }

    private void tick() {
        float part = Math.min(1f, (SystemClock.uptimeMillis() - this.startedAt) / (float) this.duration);
        // The remaining gap closes linearly: finishing from 0.6 over 500 ms, 250 ms in gives part
        // 0.5 and progress 0.6 + 0.4 * 0.5 = 0.8.
        this.progress = this.from + (1f - this.from) * part;
        invalidate();
        if (part < 1f) {
            this.handler.postDelayed(this.tick, 50);
        } else if (this.listener != null) {
            this.listener.onProgressComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = roadPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The ring fits a square of the smaller side, inset by the stroke width so the stroke
        // stays inside the view.
        this.oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(this.oval, 0, 360, false, this.roadPaint);
        // The sweep starts at -90 degrees, the top, and runs clockwise for 360 * progress degrees,
        // e.g. 270 at 0.75.
        canvas.drawArc(this.oval, -90, 360 * this.progress, false, this.progressPaint);
    }
}
