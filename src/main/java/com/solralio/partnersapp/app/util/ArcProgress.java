/*
 * Draws a 270-degree gauge: a light-gray track, a blue arc over it whose length is the stored
 * percentage, and the percentage as text in the middle. setProgress clamps the value and redraws,
 * and onDraw reads it on each pass.
 */
package com.solralio.partnersapp.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A percentage shown as an arc that fills clockwise, with the number in its middle.
 */
public class ArcProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the percentage shown, 0 to 100. */
    public void setProgress(int progress) {
        // Clamped, so -5 shows 0% and 150 shows 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the whole stroke width because the stroke is centred on the oval; otherwise
        // half of it would be cut at the view's edges.
        float inset = trackPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 135, 270, false, trackPaint);
        // Starts at 135 degrees, clockwise from the right, which leaves the gap at the bottom; for
        // example, 50% sweeps 135 of the 270 degrees.
        canvas.drawArc(bounds, 135, 270 * progress / 100f, false, arcPaint);
        // The centre is the text's baseline, so the digits sit just above the middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
