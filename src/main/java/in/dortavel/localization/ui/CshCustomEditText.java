package in.dortavel.localization.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The localization SDK's edit text, used wherever a screen shows text that can be localized.
 */
public class CshCustomEditText extends AppCompatEditText {

    public CshCustomEditText(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation; the XML attributes are passed to the AppCompat base.
     */
    public CshCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is the theme attribute whose style supplies the defaults.
     */
    public CshCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
