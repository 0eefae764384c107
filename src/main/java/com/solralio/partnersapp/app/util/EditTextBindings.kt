/*
 * Binding adapter for the "hint" attribute that sets an EditText hint to StringStorage's value for
 * that key.
 */
@file:JvmName("EditTextBindings")

package com.solralio.partnersapp.app.util

import android.widget.EditText
import androidx.databinding.BindingAdapter
import `in`.dortavel.localization.core.StringStorage

@BindingAdapter("hint")
fun bindHint(view: EditText, hint: String) {
    view.hint = StringStorage.getStringFromPrefsWithDefault(view.context, hint)
}
