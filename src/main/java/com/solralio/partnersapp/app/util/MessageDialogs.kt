package com.solralio.partnersapp.app.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Alerts the user must acknowledge: the message in a dialog with the style's icon and an OK
 * button.
 */
object MessageDialogs {

    /** Does nothing when the activity is already finishing. The listener hears the OK button. */
    fun showAlert(activity: Activity, message: String, style: AlertStyle, listener: DialogInterface.OnClickListener?) {
        // A dialog shown on a finishing activity has no window to attach to, so it is skipped.
        if (activity.isFinishing) {
            return
        }
        // android.R.string.ok labels the button in the device language. A null listener just
        // dismisses the dialog.
        AlertDialog.Builder(activity)
            .setIcon(style.iconRes)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }

    /** The message in an alert with an OK button. */
    fun showMessage(activity: Activity, message: String, style: AlertStyle) {
        showAlert(activity, message, style, null)
    }

    /** The message in a bar at the bottom of the given view. */
    fun showMessageIn(activity: Activity, message: String, style: AlertStyle, view: ViewGroup) {
        // Same guard as showAlert: nothing shows on a finishing activity.
        if (activity.isFinishing) {
            return
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    /** Hides the soft keyboard of the activity's focused view; a null activity is ignored. */
    fun hideKeyboard(activity: Activity?) {
        activity?.let { AppUtils.hideKeyboard(it) }
    }

    /**
     * Resolves the colour with the context's theme on every API level.
     */
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
