package util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortavel.logistics3p.R;

/**
 * Look of the pick-up SDK's screens.
 */
public class UiUtils {

    /**
     * Gives every text of the view tree (buttons included) the SDK's text colour.
     */
    public static void applyStyle(Context context, View view) {
        // Button extends TextView, so buttons take the colour too; every ViewGroup is walked depth
        // first.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.l3p_black));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyStyle(context, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
