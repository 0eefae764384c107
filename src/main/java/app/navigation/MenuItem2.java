/*
 * Describes one navigation drawer entry: a display name, an icon resource and an optional
 * destination from MenuDestination. The constructor reads a status label from AppConfig, keyed by
 * the destination's deal status, and keeps "0" when there is no destination. Each destination
 * carries a string id used by findByName, a drawer position, a title string resource, a deal
 * status and a flag for whether a counter is shown.
 */
package app.navigation;

import com.solralio.partnersapp.R;

import app.constants.Constants;
import app.prefs.AppConfig;

public class MenuItem2 implements Constants {

    /**
     * Stays "0" for items built with a null destination.
     */
    private String statusLabel = "0";
    private String name;
    private int iconRes;
    private MenuDestination type;

    public MenuItem2(String name, int iconRes, final MenuDestination type) {
        this.name = name;
        this.iconRes = iconRes;
        if (type != null) {
            Constants.DealStatus status = type.getStatus();
            // Every destination has a status, NA included, so this lookup runs for every non-null
            // destination, keyed by the status's value.
            statusLabel = AppConfig.getInstance().getString(status.getValue());
        }
        this.type = type;
    }

    public MenuDestination getType() {
        return type;
    }

    /**
     * The position of this item's destination in the drawer's icon list, or -1 without one.
     */
    public int getPosition2() {
        // Passes the enum's position through unchanged, gaps included.
        return type != null ? type.getPosition() : -1;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getName.
     */
    public String getTitle() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Returns the same field as getType.
     */
    public MenuDestination getDestination() {
        return type;
    }

    public enum MenuDestination {
        AVAILABLE("available", 0, R.string.title_available_deals, DealStatus.AVAILABLE, true),
        LOCKED("locked", 1, R.string.drawer_item_locked, DealStatus.LOCKED, true),
        IN_PROGRESS("in-progress", 2, R.string.csh_mkp_in_progress, DealStatus.IN_PROGRESS, true),
        TODAY("today", 3, R.string.drawer_item_today, DealStatus.TODAY, true),
        TOMORROW("tomorrow", 4, R.string.drawer_item_tomorrow, DealStatus.TOMORROW, true),
        HOLD("hold", 5, R.string.drawer_item_hold, DealStatus.HOLD, true),
        LEAD_REQUEST_NO("lead_request", 6, R.string.drawer_item_lead_request_no, DealStatus.NA, true),
        TO_BE_FAILED("to-failed", 7, R.string.drawer_item_to_be_failed, DealStatus.TO_BE_FAILED, true),
        OPEN("open", 8, R.string.drawer_item_open, DealStatus.OPEN, true),
        PENDING("pending", 9, R.string.drawer_item_pending_action, DealStatus.PENDING, true),
        COMPLETE("complete", 10, R.string.csh_mkp_complete, DealStatus.COMPLETE, false),
        FAIL("fail", 11, R.string.drawer_item_failed, DealStatus.FAIL, false),
        NOTIFICATION("notification", 12, R.string.action_notification, DealStatus.NA, true),
        /**
         * From here to the end the four-argument constructor is used, so showCounter keeps its
         * default of false. COMPLETE and FAIL set it to false explicitly, and every earlier entry
         * sets it to true.
         */
        TRANSACTION("transaction", 13, R.string.tab_title_transaction, DealStatus.NA),
        PAYMENTS("payments", 14, R.string.title_payment, DealStatus.NA),
        ESCALATION("escalation", 15, R.string.text_escalation, DealStatus.NA),
        PROJECTION("projection", 16, R.string.drawer_item_projection, DealStatus.NA),
        PROFILE("profile", 17, R.string.drawer_item_profile, DealStatus.NA),
        PERFORMANCE("performance", 18, R.string.drawer_item_performance, DealStatus.NA),
        AGENT("agent", 19, R.string.drawer_item_agent, DealStatus.NA),
        /**
         * Positions jump from 19 straight to 21.
         */
        PARTNER("partner", 21, R.string.drawer_item_partner, DealStatus.NA),
        UNLOCK_CHECK("unlock", 22, R.string.unlock_info, DealStatus.NA),
        /**
         * The id is capitalised, but findByName ignores case, so "help" also finds this entry.
         */
        HELP("Help", 23, R.string.help, DealStatus.NA),
        LOGOUT("logout", 24, R.string.title_logout, DealStatus.NA);

        private String id;
        private int position;
        private DealStatus status;
        private boolean showCounter;
        private int stringRes;

        MenuDestination(String id, int position, int stringRes, DealStatus status) {
            this.id = id;
            this.position = position;
            this.stringRes = stringRes;
            this.status = status;
        }

        /**
         * Scans values in declaration order and returns the first whose id equals the name,
         * ignoring case. An unknown name returns null, and so does null, since
         * equalsIgnoreCase(null) is false.
         */
        public static MenuDestination findByName(String name) {
            for (MenuDestination menuDestination : values()) {
                if (menuDestination.id.equalsIgnoreCase(name)) {
                    return menuDestination;
                }
            }

            return null;
        }

        /**
         * Delegates to the four-argument constructor, then sets the counter flag.
         */
        MenuDestination(String id, int position, int stringRes, DealStatus status, boolean showCounter) {
            this(id, position, stringRes, status);
            this.showCounter = showCounter;
        }

        public String getId() {
            return id;
        }

        public int getPosition() {
            return position;
        }

        public DealStatus getStatus() {
            return status;
        }

        public int getStringRes() {
            return stringRes;
        }

        public boolean isShowCounter() {
            return showCounter;
        }
    }


}
