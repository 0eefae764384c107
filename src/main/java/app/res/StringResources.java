/*
 * Holds named integer constants for other code to use in place of raw numbers. The class has no
 * methods or state. Each field is a compile-time constant, so the Java compiler copies its value
 * into any class that reads it. After changing a value here, those callers must be recompiled to
 * see it.
 */
package app.res;

/**
 * Class gives hard coded resource ID
 */
public final class StringResources {
    /**
     * Values in this first group run consecutively, each one greater than the line above, from
     * this line through the toolbar entry.
     */
    public static final int abc_action_bar_home_description = 2132017261;
    public static final int abc_action_bar_up_description = 2132017262;
    public static final int abc_action_menu_overflow_description = 2132017263;
    public static final int abc_action_mode_done = 2132017264;
    public static final int abc_activity_chooser_view_see_all = 2132017265;
    public static final int abc_activitychooserview_choose_application = 2132017266;
    public static final int abc_capital_off = 2132017267;
    public static final int abc_capital_on = 2132017268;
    public static final int abc_menu_alt_shortcut_label = 2132017269;
    public static final int abc_menu_ctrl_shortcut_label = 2132017270;
    public static final int abc_menu_delete_shortcut_label = 2132017271;
    public static final int abc_menu_enter_shortcut_label = 2132017272;
    public static final int abc_menu_function_shortcut_label = 2132017273;
    public static final int abc_menu_meta_shortcut_label = 2132017274;
    public static final int abc_menu_shift_shortcut_label = 2132017275;
    public static final int abc_menu_space_shortcut_label = 2132017276;
    public static final int abc_menu_sym_shortcut_label = 2132017277;
    public static final int abc_prepend_shortcut_label = 2132017278;
    public static final int abc_search_hint = 2132017279;
    public static final int abc_searchview_description_clear = 2132017280;
    public static final int abc_searchview_description_query = 2132017281;
    public static final int abc_searchview_description_search = 2132017282;
    public static final int abc_searchview_description_submit = 2132017283;
    public static final int abc_searchview_description_voice = 2132017284;
    public static final int abc_shareactionprovider_share_with = 2132017285;
    public static final int abc_shareactionprovider_share_with_application = 2132017286;
    public static final int abc_toolbar_collapse_description = 2132017287;
    /**
     * From here on, values still rise in listing order but skip ranges, so neighbouring constants
     * no longer differ by one.
     */
    public static final int androidx_startup = 2132017389;
    public static final int connectToInternetSync = 2132017497;
    public static final int msg_generate_otp = 2132018488;
    public static final int search_menu_title = 2132018675;
    public static final int status_bar_notification_info_overflow = 2132018700;
    /**
     * Every name and every value in the class is distinct, so each value maps back to a single
     * name.
     */
    public static final int syncBtn = 2132018706;
}
