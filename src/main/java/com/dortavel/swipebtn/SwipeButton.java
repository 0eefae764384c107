/*
 * Builds its parts in code: a label that fills the whole button and a 48dp thumb drawn over it at
 * the start. A touch anywhere on the button drags the thumb. On release the thumb either snaps to
 * the end and sets active, or slides back to the start. While active, the button takes every touch
 * and does nothing with it until resetState, and the listener hears each change of state.
 */
package com.dortavel.swipebtn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A button that confirms by a swipe: the thumb at its left is dragged to the right end, which
 * turns the button on; a swipe that stops short slides back. resetState turns it off again.
 */
public class SwipeButton extends FrameLayout {

    private final TextView centerText;
    private final View thumb;
    private boolean active;
    private OnStateChangeListener listener;

    public SwipeButton(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xCF, 0xD8, 0xDC));
        centerText = new TextView(context);
        centerText.setGravity(Gravity.CENTER);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUnits.toSp(14 * getResources().getDisplayMetrics().scaledDensity, context));
        addView(centerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 48dp in pixels. At density 2.0 the thumb is 96px wide, and 96px is also the minimum
        // height that onMeasure falls back to.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        thumb = new View(context);
        thumb.setBackgroundColor(Color.rgb(0x00, 0x89, 0x7B));
        addView(thumb, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START));
        setMinimumHeight(size);
        setOnTouchListener(this::onSwipe);
    }

    /** As high as the thumb unless the layout gives an exact height (its parts fill the button). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(CharSequence text) {
        centerText.setText(text);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Slides the thumb back to the start and turns the button off. */
    public void resetState() {
        thumb.setTranslationX(0);
        // The listener hears only a real change: resetting a button that is already off just moves
        // the thumb back without a call.
        if (active) {
            active = false;
            if (listener != null) {
                listener.onStateChange(false);
            }
        }
    }

    private boolean onSwipe(View view, MotionEvent event) {
        // Once on, the button takes every touch and ignores it, until resetState turns it off.
        if (active) {
            return true;
        }
        // The thumb's furthest offset. For example, a 600px button with a 96px thumb gives 504.
        float maxShift = getWidth() - thumb.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Centres the thumb under the finger, clamped to [0, maxShift]. With the sizes
                // above, a touch at x=300 gives 252, x=30 gives 0 and x=590 gives 504.
                thumb.setTranslationX(Math.max(0, Math.min(maxShift, event.getX() - thumb.getWidth() / 2f)));
                return true;
            case MotionEvent.ACTION_UP:
                // Dragging all the way to 504 is enough on its own. A release short of it still
                // turns the button on when SwipeTouchUtils.isPastRightEdge says so for the release
                // event.
                if (thumb.getTranslationX() >= maxShift || SwipeTouchUtils.isPastRightEdge(event, this)) {
                    thumb.setTranslationX(maxShift);
                    active = true;
                    if (listener != null) {
                        listener.onStateChange(true);
                    }
                } else {
                    thumb.setTranslationX(0);
                }
                return true;
            default:
                return false;
        }
    }
}
