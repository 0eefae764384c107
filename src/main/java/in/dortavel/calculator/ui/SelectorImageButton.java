/*
 * An AppCompatImageView that carries one boolean flag, isActiveDrawable, which callers set and
 * read; the class itself never draws or swaps images based on it.
 */
package in.dortavel.calculator.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectorImageButton extends AppCompatImageView {
    private boolean isActiveDrawable;

    public SelectorImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isActiveDrawable() {
        return isActiveDrawable;
    }

    public void setIsActiveDrawable(boolean isActiveDrawable) {
        this.isActiveDrawable = isActiveDrawable;
    }
}
