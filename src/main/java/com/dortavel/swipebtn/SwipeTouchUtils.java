/*
 * Tests whether a touch's x coordinate exceeds the view's left position plus its width.
 */
package com.dortavel.swipebtn;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchUtils {

    static boolean isPastRightEdge(MotionEvent event, View view) {
        return event.getX() > (view.getX() + view.getWidth());
    }
}
