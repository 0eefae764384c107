package com.solralio.partnersapp.app.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Alerts the user must acknowledge: the message in a dialog with the style's icon and an OK
 * button.
 */
object MessageDialogs {

    /** Does nothing when the activity is already finishing. The listener hears the OK button. */
    fun showAlert(activity: Activity, message: String, style: AlertStyle, listener: DialogInterface.OnClickListener?) {
        if (activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setIcon(style.iconRes)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }
}
