package com.solralio.partnersapp.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;

import app.constants.Constants;
import app.contracts.DealActionListener;
import app.prefs.AppConfig;
import service.DiscountService;

/**
 * Base of the app's screens: a subclass builds its view in createContentView and fills it in
 * initData; the host's title shows getTitleResId and getSubtitle. The host reaches the screen
 * through the listeners it implements: deal actions, the drawer's lists and the transactions.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /** The notice that the wallet balance is low, where the screen has one. */
    protected View balanceLowView;
    /** The screen's own progress view, where it has one. */
    protected View progressView;
    protected Menu optionsMenu;
    protected Constants.UserRole accountType;
    protected DealActionListener dealListener;
    protected DrawerHost drawerHost;
    protected DiscountService navHost;

    public abstract int getTitleResId();

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each listener stays null when the host lacks that interface, so code using one must
        // allow for null.
        if (context instanceof DealActionListener) {
            dealListener = (DealActionListener) context;
        }
        if (context instanceof DrawerHost) {
            drawerHost = (DrawerHost) context;
        }
        if (context instanceof DiscountService) {
            navHost = (DiscountService) context;
        }
        // Read on every attach, so a role stored in AppConfig takes effect when the screen is
        // attached again.
        accountType = loadAccountType();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared first, so views from an earlier onCreateView are not kept. createContentView may
        // set either view itself.
        balanceLowView = null;
        progressView = null;
        rootView = createContentView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // Falls back to R.id.isBalanceLow and R.id.progressView only when the subclass set
            // nothing. A layout without them leaves null.
            if (balanceLowView == null) {
                balanceLowView = rootView.findViewById(R.id.isBalanceLow);
            }
            if (progressView == null) {
                progressView = rootView.findViewById(R.id.progressView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views found there are ready for initData.
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title returns after another screen on the same host changed
        // it.
        showTitle();
    }

    /** Shows this screen's title and subtitle in the host's action bar. */
    protected void showTitle() {
        // Only an AppCompat host has a support action bar; other hosts keep their own title.
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // A title of 0 keeps the current title. The subtitle is always set, so null clears an
            // earlier one.
            if (getTitleResId() != 0) {
                actionBar.setTitle(getTitleResId());
            }
            actionBar.setSubtitle(getSubtitle());
        }
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * Refreshes the screen, or tells the host whether it may leave it: true lets the host go on,
     * false keeps the screen (for example while it asks to confirm).
     */
    public boolean supportsRefresh() {
        return true;
    }

    /** The role of the logged-in account. */
    public Constants.UserRole loadAccountType() {
        // Reads the "ps_account_type" entry; searchById decides the result for a missing or
        // unknown value.
        return Constants.UserRole.searchById(AppConfig.getInstance().getString("ps_account_type"));
    }

    public DrawerHost getDrawerHost() {
        return drawerHost;
    }

    public DiscountService getNavHost() {
        return navHost;
    }

    protected void showProgress() {
        // Uses the screen's own progress view first; otherwise a BaseActivity host shows its
        // dialog, and any other host shows nothing.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    protected void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    /** Brings the notification count in the host's drawer up to date. */
    protected void updateNotificationBadge() {
        // The badge lives in the drawer, so this refreshes every drawer item, not only the badge.
        refreshMenuItems();
    }

    /** Brings the host's drawer items and their counters up to date. */
    protected void refreshMenuItems() {
        // Only a LandingActivity host has the drawer; in any other host this does nothing.
        if (getActivity() instanceof LandingActivity) {
            ((LandingActivity) getActivity()).refreshDrawer();
        }
    }
}
