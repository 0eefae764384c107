// A small stand-in for androidx.databinding:databinding-adapters, which, like
// androidx.databinding:databinding-runtime, is not served here. It has only the adapter the
// generated bindings of this app call.
package androidx.databinding.adapters;

import android.widget.RatingBar;

/**
 * Binding adapters for RatingBar attributes.
 */
public class RatingBarBindingAdapter {
    /**
     * Sets android:rating, unless the bar shows that rating already.
     */
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
