/*
 * Builds a round image button and places it over an activity's content. FabBuilder gathers a
 * drawable, fill colour, gravity and margins through chained setters, then build() turns them into
 * an oval background and FrameLayout params in pixels and adds the button to the
 * android.R.id.content view. Each build() call adds another button to that view.
 */
package fab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A round button floating over an activity's content, built and placed by FabBuilder.
 */
public class FloatingActionButton extends AppCompatImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    /**
     * Builds the button and adds it to the activity's content view, at the given gravity with the
     * given margins (in dp).
     */
    public static class FabBuilder {
        /**
         * Used for both width and height and converted at build time; for example, 56 dp at
         * density 2.0 gives 112 px.
         */
        private static final int SIZE_DP = 56;

        private final Activity activity;
        private Drawable drawable;
        /**
         * Defaults apply unless overridden: white fill, bottom end corner and zero margins. The
         * drawable stays null unless set, which leaves the button without an image.
         */
        private int color = Color.WHITE;
        private int gravity = Gravity.BOTTOM | Gravity.END;
        /**
         * Held in dp in the order left, top, right, bottom; build() converts each value to pixels.
         */
        private final int[] margins = new int[4];

        public FabBuilder(Activity activity) {
            this.activity = activity;
        }

        public FabBuilder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public FabBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public FabBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public FabBuilder setMargins(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public FloatingActionButton build() {
            FloatingActionButton button = new FloatingActionButton(activity);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(color);
            button.setBackground(background);
            button.setImageDrawable(drawable);
            // The gravity rides on the FrameLayout params, so the content view places the button
            // by it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(SIZE_DP), dp(SIZE_DP), gravity);
            params.setMargins(dp(margins[0]), dp(margins[1]), dp(margins[2]), dp(margins[3]));
            // android.R.id.content is the parent of the activity's own layout, so the button is a
            // sibling drawn above that layout rather than part of it.
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(button, params);
            return button;
        }

        /**
         * applyDimension returns a float and the cast truncates it: 16 dp at density 1.5 gives 24
         * px, but 1 dp at 1.5 gives 1 px, not 2.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    activity.getResources().getDisplayMetrics());
        }
    }
}
