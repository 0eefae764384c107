// A small stand-in for androidx.databinding:databinding-adapters, which, like
// androidx.databinding:databinding-runtime, is not served here. It has only the adapter the
// generated bindings of this app call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapters for TextView attributes.
 */
public class TextViewBindingAdapter {
    /**
     * Sets android:text. Text equal to what the view shows already is not set again, so the cursor
     * and selection of an EditText stay where they are; spanned text must also match in spans.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null || text.length() == 0) {
            if (oldText == null || oldText.length() == 0) {
                return;
            }
        } else if (text instanceof Spanned
                ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
