/*
 * Builds the navigation menu and the deal-detail screens for the logged-in account's role.
 * forLoggedInAccount picks a subclass from the stored account type, and each subclass supplies its
 * role, its default menu destinations and a fragment per deal status. getMenuItems prefers the
 * destinations configured for the role in AppSettings and falls back to the defaults. It pairs
 * each destination with a localized label and an icon from the drawer icon array loaded in the
 * constructor. recycleIcons releases that array, so menus are built before it is called.
 */
package menu;

import android.content.Context;
import android.content.res.TypedArray;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.fragment.DealDetailsFragment;
import com.solralio.partnersapp.app.util.AppSettings;

import app.constants.Constants;
import app.prefs.AppConfig;
import app.navigation.MenuItem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class for user roles.
 */
public abstract class AccountRoleProvider {

    private TypedArray icons;
    protected final Context context;

    public AccountRoleProvider(Context context) {
        this.context = context;
        // loadIcons is overridable and runs inside the base constructor, before any subclass field
        // is assigned.
        this.icons = loadIcons();
    }

    public ArrayList<MenuItem2> getMenuItems() {
        ArrayList<MenuItem2> items = new ArrayList<>();
        List<MenuItem2.MenuDestination> destinations = getDefaultItems();

        // A non-empty configured list replaces the defaults entirely; an empty one leaves them in
        // place.
        if (getConfiguredItems().size() > 0) {
            destinations = getConfiguredItems();
        }

        // getConfiguredItems never returns null, so this is reached only if getDefaultItems
        // returns null, which none of the shown subclasses do.
        if (destinations == null) {
            return null;
        }

        for (MenuItem2.MenuDestination destination : destinations) {
            // The destination's position indexes the icon array; a slot without a resource yields
            // -1.
            int position = destination.getPosition();
            String stringValue;
            try {
                stringValue = context.getString(destination.getStringRes());
            } catch (Exception e) {
                // A label that cannot be loaded becomes "NA" instead of dropping the item or
                // aborting the menu.
                stringValue = "NA";
                e.printStackTrace();
            }
            MenuItem2 items1 = new MenuItem2(stringValue,
                    icons.getResourceId(position, -1), destination);
            items.add(items1);
        }

        return items;
    }

    public abstract Constants.UserRole getAccountType();

    /**
     * The role of the logged-in account (AppConfig "ps_account_type"), or null for an account of
     * no known role.
     */
    public static AccountRoleProvider forLoggedInAccount(Context context) {
        switch (Constants.UserRole.searchById(AppConfig.getInstance().getString("ps_account_type"))) {
            case DEALER_TYPE:
                return new DealerRole(context);
            case AGENT_TYPE:
                return new AgentRole(context);
            case MANAGER_TYPE:
                return new ManagerRole(context);
            case SR_MANAGER_TYPE:
                return new SrManagerRole(context);
            default:
                return null;
        }
    }

    public abstract DealDetailsFragment createFragment(Constants.DealStatus dealStatus);

    protected abstract List<MenuItem2.MenuDestination> getDefaultItems();


    /**
     * Looks up this role's account name in the AppSettings role-menu map and resolves each name
     * with findByName, keeping the configured order. Unresolvable names are dropped, and a missing
     * map or role gives an empty list.
     */
    protected List<MenuItem2.MenuDestination> getConfiguredItems() {
        AppSettings settings = AppSettings.Companion.getInstance(context);

        String role = getAccountType().getAccountName();
        List<String> menus = Collections.emptyList();

        if (settings.getRoleMenuMap() != null) {
            menus = settings.getRoleMenuMap().get(role);
        }

        List<MenuItem2.MenuDestination> results = new ArrayList<>();

        if (menus != null) {
            for (String item : menus) {
                MenuItem2.MenuDestination destination = MenuItem2.MenuDestination.findByName(item);
                if (destination != null) {
                    results.add(destination);
                }
            }
        }

        return results;
    }

    protected TypedArray loadIcons() {
        return obtainIcons(R.array.nav_drawer_icons);
    }

    protected TypedArray obtainIcons(int iconsRes) {
        return context.getResources().obtainTypedArray(iconsRes);
    }

    public void recycleIcons() {
        icons.recycle();
    }
}
