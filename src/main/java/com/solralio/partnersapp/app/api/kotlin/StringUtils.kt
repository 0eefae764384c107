package com.solralio.partnersapp.app.api.kotlin

/**
 * Text checks used across the app; Java reaches them as StringUtilsKt.
 */
const val TAG = "PartnersApp"

/** True for null or "". */
fun String?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

/** True for null or text of only white space. */
fun String?.isBlank(): Boolean = this == null || this.trim().isEmpty()

/** True for null or text of only white space. */
fun String?.isNullOrBlank(): Boolean = isBlank()

/**
 * Unlike isEmptyString, text made only of spaces counts as not empty here.
 */
fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

/** True for null or text of only white space. */
fun isEmptyString(text: String?): Boolean = text.isBlank()

/**
 * Surrounding white space is trimmed before matching the platform's address pattern.
 */
fun isValidEmail(email: String?): Boolean =
    !email.isBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(email!!.trim()).matches()
