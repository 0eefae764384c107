// Stand-in for the maker's diagnosis SDK (otex.sdk.core; not published): a dialog with a title, a
// message and two buttons whose taps go to its OnActionListener (a positive tap that answers true
// closes it).
package otex.sdk.core.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    public interface OnActionListener {
        boolean onPositiveClick();

        void onNegativeClick();
    }

    private OnActionListener listener;

    public static AlertDialogFragment newInstance(String title, String message, String positive, String negative, boolean cancelable) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), null)
                .setNegativeButton(args.getString("negative"), (d, which) -> listener.onNegativeClick())
                .create();
        // The positive button closes the dialog only when the listener says so.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener.onPositiveClick()) {
                dismiss();
            }
        }));
        return dialog;
    }
}
