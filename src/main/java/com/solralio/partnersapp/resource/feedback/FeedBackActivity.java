package com.solralio.partnersapp.resource.feedback;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.resource.feedback.fragment.FeedbackFragment;

import ui.FragmentTransactions;

/**
 * The daily feedback the server asks for before other work goes on: each of the day's deals gets
 * an action.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_child);
        // On recreation the fragment manager restores the existing FeedbackFragment with its
        // state. Replacing it would lose that state.
        if (savedInstanceState == null) {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), new FeedbackFragment(), R.id.child_container);
        }
    }
}
