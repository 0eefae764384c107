package ui;

import android.content.DialogInterface;

/**
 * Receives the text a user entered in an input dialog.
 */
public interface DialogInputListener {
    void onInput(DialogInterface anInterface, String input);
}
