/*
 * Gives every screen one creation order: onCreate sets the content through setupContentView, then
 * sets the up arrow from hasNavigationDrawer. It keeps a progress dialog that is made on first use
 * and cannot be cancelled, and a static isActive flag that resume and pause flip.
 */
package com.solralio.partnersapp.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solralio.partnersapp.R;

/**
 * Base of the app's screens: a subclass sets its content in setupContentView; screens without
 * the navigation drawer get an up arrow. isActive tells whether one of them is in front.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one flag serves all screens. On a switch the old screen pauses before the new one
     * resumes, which leaves the flag true.
     */
    public static boolean isActive;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Runs after setupContentView, so it overrides any up-arrow setting made there.
            actionBar.setDisplayHomeAsUpEnabled(!hasNavigationDrawer());
        }
    }

    protected void setupContentView(@Nullable Bundle savedInstanceState) {
    }

    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    public void showProgressDialog() {
        // A screen that is finishing gets no dialog.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.alet_please_wait));
            progressDialog.setCancelable(false);
        }
        // Calling this twice still shows the dialog only once.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
