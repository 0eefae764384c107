package in.dortavel.localization.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The localization SDK's radio button, used wherever a screen shows text that can be localized.
 */
public class CshCustomRadioButton extends AppCompatRadioButton {

    public CshCustomRadioButton(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation; the XML attributes are passed to the AppCompat base.
     */
    public CshCustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is the theme attribute whose style supplies the default look.
     */
    public CshCustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
