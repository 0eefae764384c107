package com.dortavel.logistics3p.resources;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dortavel.logistics3p.R;

/**
 * Base of the SDK's screens: one "please wait" dialog, shown while a call runs.
 */
public abstract class L3PBaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public void showLoading2() {
        // A dialog shown while the activity finishes would outlive its window.
        if (isFinishing()) {
            return;
        }
        // A single dialog is reused, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.l3p_please_wait));
            // Not cancelable, so the user cannot dismiss it while a call runs.
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the dialog once the current work on the main thread is done, so a result handler that
     * shows it again right away keeps it up.
     */
    public void dismissLoadingLater() {
        new Handler(Looper.getMainLooper()).post(this::dismissLoading);
    }

    private void dismissLoading() {
        // After destroy the window is gone, and onDestroy has already dismissed the dialog.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
