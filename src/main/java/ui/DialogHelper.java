/*
 * Builds and shows AppCompat alert dialogs in the light alert theme, each with a title, a message
 * and a confirm button. An optional cancel button reports through DialogActionListener. Each
 * method, once it has a context, creates the dialog, sets its buttons and shows it at once,
 * returning nothing to the caller. A null listener leaves the buttons with no callback. The
 * variants differ in where the button text comes from, when the cancel button is added and whether
 * back or an outside touch can dismiss the dialog.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;

public class DialogHelper {

    public static void showMessage(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // AppCompat's R is the imported one here, so the app's own R is written out in full.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(com.solralio.partnersapp.R.string.text_ok),
                new DialogInterface.OnClickListener() {
                    // The handler is empty because AlertDialog still dismisses itself after a
                    // button click, so OK just closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirmButton,
         boolean isCancelable, String cancelButton, final DialogActionListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Calls onConfirm with the dialog, which then closes on its own.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, confirmButton,
            new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                   listener.onConfirm(dialog);
                }
             }
        });

        // The cancel button is added only when isCancelable is true and cancelButton is not null;
        // otherwise the dialog shows with the confirm button alone.
        if (isCancelable == false) {
            alertDialog.show();
            return;
        }


        if (cancelButton == null) {
           alertDialog.show();
           return;
        }


        // Reports onCancel; like the confirm button, it closes the dialog after the callback.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelButton,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });

        alertDialog.show();
    }


    public static void showCancelableConfirmDialog(Context context, String title, String message, String confirmButton,
        boolean isCancelable, String cancelButton, final DialogActionListener listener, boolean cancelabletoDismiss) {

        // A null context shows no dialog and runs no callback.
        if (context == null) {
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Governs dismissal by the back key and by an outside touch only; isCancelable and
        // cancelButton below still decide the cancel button.
        alertDialog.setCancelable(cancelabletoDismiss);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, confirmButton,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onConfirm(dialog);
                    }
                }
            });

        if (isCancelable == false) {
            alertDialog.show();
            return;
        }


        if (cancelButton == null) {
            alertDialog.show();
            return;
        }

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelButton,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });

        alertDialog.show();
    }

    public static void showOptionsDialog(Context context, String title, String message,
         boolean cancelable,  final DialogActionListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
         // The OK text comes from the app's string resources, not from the caller.
         alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(com.solralio.partnersapp.R.string.text_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(dialog);
                        }
                    }
                });

 	    // cancelable only adds the cancel button, whose label comes from resources; back and
 	    // outside touch keep AlertDialog's default.
 	    if (cancelable == true) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(com.solralio.partnersapp.R.string.csh_mkp_cancel),
                   new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel(dialog);
                        }
                       }
                });
        }
        alertDialog.show();
    }


    public static void showCancelableOptionsDialog(Context context, String title, String message,
        boolean cancelableToDismiss,  final DialogActionListener listener, boolean cancelable) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The last parameter, cancelable, goes to setCancelable, while cancelableToDismiss below
        // decides whether the cancel button is added.
        alertDialog.setCancelable(cancelable);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(com.solralio.partnersapp.R.string.text_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(dialog);
                        }
                    }
                });

        if (cancelableToDismiss == true) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(com.solralio.partnersapp.R.string.csh_mkp_cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onCancel(dialog);
                            }
                        }
                    });
        }
 	

        alertDialog.show();
    }

    /**
     * Unlike the other methods, confirm here does not close the dialog by itself; autoDismiss
     * decides that and whether back or an outside touch may close it.
     */
    public static void showAutoDismissDialog(Context context, String title, String message, String confirmButton,
         boolean isCancelable, String cancelButton, final DialogActionListener listener, boolean autoDismiss) {
        if (context == null) {
            return;
        }

        // The null listener is replaced in onShow, because the button view can be fetched only
        // once the dialog is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setPositiveButton(confirmButton, null)
                .create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The same flag decides whether back or an outside touch closes the dialog.
        alertDialog.setCancelable(autoDismiss);

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                // A view click listener set on the button replaces AlertDialog's own click
                // handling, so the dialog stays open after confirm unless autoDismiss is true.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onConfirm(dialog);
                        }

                        // Dismissal comes after onConfirm, so the listener still sees an open
                        // dialog.
                        if (autoDismiss){
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        // The cancel button shows only when allowed and its text is not blank per
        // StringUtilsKt.isBlank; that button keeps the default close-on-click.
        if (  isCancelable == true &&  !StringUtilsKt.isBlank(cancelButton)) {

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelButton,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onCancel(dialog);
                            }
                        }
                    });
        }

        alertDialog.show();
    }
}
