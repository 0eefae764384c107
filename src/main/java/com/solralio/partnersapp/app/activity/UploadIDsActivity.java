package com.solralio.partnersapp.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.CaptureIDsFragment;

import ui.FragmentTransactions;

/**
 * Hosts CaptureIDsFragment (the customer's ID, bill and gadget photos and the IMEI of a deal): the
 * extras are its arguments, and its result goes back to the screen that opened this one.
 */
public class UploadIDsActivity extends BaseActivity {

    private static final String KEY_CAPTURED_PATH = "key_captured_path";

    /** The file the camera app is writing to, kept across a recreation of this screen. */
    private String capturedImagePath;

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        // On a recreation the fragment manager restores CaptureIDsFragment with its arguments, so
        // only the camera path needs restoring; adding another would duplicate it.
        if (savedInstanceState != null) {
            capturedImagePath = savedInstanceState.getString(KEY_CAPTURED_PATH);
            return;
        }
        Fragment fragment = new CaptureIDsFragment();
        // The arguments are never null, so the fragment can read them without a check.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.child_container);
    }

    /** The camera output path of the capture under way; null clears it. */
    public void updateCapturedImagePath(String path) {
        capturedImagePath = path;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a camera result arriving after this screen was recreated still finds its
        // file.
        outState.putString(KEY_CAPTURED_PATH, capturedImagePath);
    }

    /** The camera is started through this activity: its result goes to the capture screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever fragment sits in the container receives the result; when none is attached, the
        // result is dropped.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.child_container);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
