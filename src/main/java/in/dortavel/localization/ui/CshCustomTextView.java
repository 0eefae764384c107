package in.dortavel.localization.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The localization SDK's text view, used wherever a screen shows text that can be localized.
 */
public class CshCustomTextView extends AppCompatTextView {

    public CshCustomTextView(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation; the XML attributes are passed to the AppCompat base.
     */
    public CshCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is the theme attribute whose style supplies the defaults.
     */
    public CshCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
