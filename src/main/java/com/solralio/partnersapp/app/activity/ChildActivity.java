package com.solralio.partnersapp.app.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;

/**
 * Hosts one screen opened from another: the CHILD_FRAGMENT extra names it, the other extras are
 * its arguments, and its result goes back to the screen that opened it.
 */
public class ChildActivity extends BaseActivity {

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
    }
}
