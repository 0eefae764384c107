/*
 * Converts a pixel length to sp by dividing by the display's scaled density, e.g. 30px at 1.5
 * gives 20.
 */
package com.dortavel.swipebtn;

import android.content.Context;

final class DisplayUnits {

    static float toSp(float pixels, Context context) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return pixels / scaledDensity;
    }
}
