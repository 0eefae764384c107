package app.utils

import android.widget.EditText
import androidx.databinding.BindingAdapter
import `in`.dortavel.localization.core.StringStorage

/**Binds EditText Properties for customizing Views*/
object EditTextBindings {

    /**Binds a localized hint to this EditText*/
    @JvmStatic
    @BindingAdapter("hint")
    fun bindHint(view: EditText, hint: String) {
        // The bound value is used as a lookup key for StringStorage, not shown as the hint text
        // itself.
        view.hint = StringStorage.getStringFromPrefsWithDefault(view.context, hint)
    }

}
