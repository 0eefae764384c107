package com.dortavel.swipebtn;

/**
 * Hears a swipe button turn on (swiped to the end) or off (reset).
 */
public interface OnStateChangeListener {
    /**
     * True when the thumb reached the end, false when resetState turned an active button off.
     */
    void onStateChange(boolean active);
}
