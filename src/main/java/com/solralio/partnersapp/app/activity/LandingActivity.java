package com.solralio.partnersapp.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.api.request.MarketPlaceConfig;
import com.solralio.partnersapp.app.fragment.BaseFragment;
import com.solralio.partnersapp.app.util.AppFunctionalityHelper;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.DealCounterManager;
import com.solralio.partnersapp.app.util.MarketPlaceConfigLoader;
import com.solralio.partnersapp.app.util.PermissionUtils;

import java.util.ArrayList;

import app.adapter.DrawerAdapter;
import app.adapter.DrawerItemListener;

import app.constants.Constants;
import app.navigation.MenuItem2;
import app.responses.LogOutAction;
import in.solralio.api.kotlin.exception.APIException;
import menu.AccountRoleProvider;
import message.MessageType;
import ui.FragmentTransactions;

import com.solralio.partnersapp.app.util.AppUtils;

/**
 * The screen after login: the sections of the account's role in a navigation drawer, the chosen
 * section in landing_container.
 */
public class LandingActivity extends BaseActivity implements DrawerItemListener {

    /** Request code of the location permission the market-place calls need. */
    private static final int REQUEST_LOCATION = 101;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private MenuItem2.MenuDestination current;
    private RecyclerView drawerList;
    private ArrayList<MenuItem2> drawerItems = new ArrayList<>();

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_landing);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The counters are fetched in the background: the drawer shows the latest whenever it opens.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                refreshDrawer();
            }
        });
        drawerList = findViewById(R.id.left_drawer);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        refreshDrawer();

        PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        new DealCounterManager().fetchDealCounters();
        loadConfig();
        // The functions the account has (escalations, payments) decide some of the drawer's items;
        // the drawer shows them when it next opens.
        AppFunctionalityHelper.fetchAppFunctionality(null);
        if (savedInstanceState == null) {
            openDestination(getStartDestination());
        }
    }

    /** The section shown first: the one a notification asks for, else the drawer's first item. */
    private MenuItem2.MenuDestination getStartDestination() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra(Constants.IntentKey.IS_ESCALATION_NOTIFICATION.getIntentKeys(), false)) {
            return MenuItem2.MenuDestination.ESCALATION;
        }
        if (intent.getBooleanExtra(Constants.IntentKey.IS_REQUEST_CUSTOMER_NO.getIntentKeys(), false)) {
            return MenuItem2.MenuDestination.LEAD_REQUEST_NO;
        }
        return drawerItems.isEmpty() ? MenuItem2.MenuDestination.LOGOUT : drawerItems.get(0).getDestination();
    }

    /** Loads the server's config ("lego"), keeps it for every screen and rebuilds the drawer by it. */
    private void loadConfig() {
        MarketPlaceConfig config = new MarketPlaceConfig(getString(R.string.lego_config_key), "",
                getString(R.string.client_version), "android", getString(R.string.service_version), false);
        new MarketPlaceConfigLoader(this, config).fetchConfig(new MarketPlaceConfigLoader.ConfigListener() {
            @Override
            public void onSuccess(LegoConfigResponse response, String reason) {
                AppSettings.saveLegoConfig(response);
                if (!isFinishing()) {
                    refreshDrawer();
                }
            }

            @Override
            public void onError(APIException error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Opens a drawer section. The section already shown is refreshed instead; a section with no
     * screen says so.
     */
    public void openDestination(MenuItem2.MenuDestination destination) {
        drawerLayout.closeDrawers();
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.landing_container);
        if (destination == current && shown instanceof BaseFragment) {
            ((BaseFragment) shown).supportsRefresh();
            return;
        }
        if (destination == MenuItem2.MenuDestination.LOGOUT) {
            new LogOutAction(null, null).execute();
            finish();
            return;
        }
        Fragment fragment = createFragment(destination);
        if (fragment == null) {
            AppUtils.showMessageRes(this, R.string.not_available, MessageType.INFO);
            return;
        }
        current = destination;
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.landing_container);
    }

    /** The screen of a drawer section, or null for a section with no screen. */
    private Fragment createFragment(MenuItem2.MenuDestination destination) {
        Bundle args = new Bundle();
        Fragment fragment;
        switch (destination) {
            default:
                return null;
        }
    }

    /** Brings the drawer's items and counters up to date. */
    public void refreshDrawer() {
        AccountRoleProvider role = AccountRoleProvider.forLoggedInAccount(this);
        if (role == null || drawerList == null) {
            return;
        }
        ArrayList<MenuItem2> items = role.getMenuItems();
        role.recycleIcons();
        drawerItems = items != null ? items : new ArrayList<>();
        drawerList.setAdapter(new DrawerAdapter(role, drawerItems, this));
    }

    @Override
    public void onItemSelected2(MenuItem2.MenuDestination item) {
        openDestination(item);
    }
}
