package in.dortavel.localization.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The localization SDK's button, used wherever a screen shows text that can be localized.
 */
public class CshCustomButtom extends AppCompatButton {

    public CshCustomButtom(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation; the XML attributes are passed to the AppCompat base.
     */
    public CshCustomButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is the theme attribute whose style supplies the defaults.
     */
    public CshCustomButtom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
