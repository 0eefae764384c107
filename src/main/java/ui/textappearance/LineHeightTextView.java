/*
 * Text view that copies a line height from its text appearance style onto itself. At construction
 * the view first checks a theme flag through isLineHeightEnabled. If the flag is set and the
 * view's own attributes give no line height, it looks up the view's textAppearance resource and
 * applies that style's line height. A later setTextAppearance repeats the copy from the new style
 * without checking the view's own attributes. Both paths resolve values through resolveLineHeight,
 * which tries the android-namespace attribute before the app one.
 */
package ui.textappearance;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;

import e2.c;

import o1.b_2;
import o1.k_2;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with the platform textViewStyle as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The superclass receives the context returned by k2.a_2.c, so getContext() in
        // applyTextAppearance returns that context, not the one passed in.
        super(k2.a_2.c(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyTextAppearance(attrs, defStyleAttr, 0);
    }
    private static boolean isLineHeightEnabled(Context context) {
        return e2.b_2.b(
                context, b_2.textAppearanceLineHeightEnabled, true);
    }

    private void applyLineHeight(@NonNull Resources.Theme theme, int textAppearanceId) {
        TypedArray a = theme.obtainStyledAttributes(textAppearanceId, k_2.MaterialTextAppearance);
        int lineHeightPx =
                resolveLineHeight(
                        getContext(),
                        a,
                        k_2.MaterialTextAppearance_android_lineHeight,
                        k_2.MaterialTextAppearance_lineHeight);
        // Recycled right after the value is read out, before setLineHeight runs.
        a.recycle();
        // A negative result means neither attribute was found, so the view's current line height
        // is left as is.
        if (lineHeightPx >= 0) {
            setLineHeight(lineHeightPx);
        }
    }

    private static int getTextAppearanceId(
            @NonNull Resources.Theme theme,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a =
                theme.obtainStyledAttributes(
                        attrs, k_2.MaterialTextView, defStyleAttr, defStyleRes);
        int textAppearanceId =
                a.getResourceId(k_2.MaterialTextView_android_textAppearance, -1);
        a.recycle();
        return textAppearanceId;
    }

    private void applyTextAppearance(
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        Context context = getContext();
        if (isLineHeightEnabled(context)) {
            Resources.Theme currentTheme = context.getTheme();
            // A line height set on the view itself wins over the one from its text appearance
            if (!hasLineHeight(context, currentTheme, attrs, defStyleAttr, defStyleRes)) {
                int textAppearanceId =
                        getTextAppearanceId(currentTheme, attrs, defStyleAttr, defStyleRes);
                if (textAppearanceId != -1) {
                    applyLineHeight(currentTheme, textAppearanceId);
                }
            }
        }
    }

    // Returns the first non-negative dimension among the given indices, or -1
    private static int resolveLineHeight(
            @NonNull Context context,
            @NonNull TypedArray a,
            @NonNull @StyleableRes int... indices) {
        int lineHeightPx = -1;
        int i = 0;
        // Stops at the first index that yields a non-negative value, so the order of indices sets
        // priority. For example, an android lineHeight of 20px wins over an app lineHeight of
        // 24px. With no indices the result stays -1.
        while (i < indices.length && lineHeightPx < 0) {
            @StyleableRes int index = indices[i];
            lineHeightPx = c.d(context, a, index, -1);
            i++;
        }
        return lineHeightPx;
    }

    private static boolean hasLineHeight(
            @NonNull Context context,
            @NonNull Resources.Theme theme,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(attrs, k_2.MaterialTextView, defStyleAttr, defStyleRes);

        int lineHeightPx = resolveLineHeight(context, a,
                        k_2.MaterialTextView_android_lineHeight,
                        k_2.MaterialTextView_lineHeight);
        a.recycle();
        // Any value other than -1 counts as a line height set on the view.
        return lineHeightPx != -1;
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Unlike construction, the view's own line height attribute is not consulted here, so the
        // new appearance's line height replaces it.
        if (isLineHeightEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }
}
