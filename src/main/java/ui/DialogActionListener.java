/*
 * Callbacks for a dialog's confirm and cancel buttons, each receiving the dialog.
 */
package ui;

import android.content.DialogInterface;

public interface DialogActionListener {
    void onConfirm(DialogInterface anInterface);

    void onCancel(DialogInterface anInterface);
}
