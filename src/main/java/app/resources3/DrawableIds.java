/*
 * Holds a flat table of named int constants, one per drawable name, with no methods or behaviour;
 * other code reads them as static fields of this class. All but two are compile-time constants
 * initialized with literals; the two ic_option entries are blank finals that the static block at
 * the end fills in, so reading them first runs class initialization. In declaration order the
 * names run alphabetically and the values strictly ascend, with unused gaps between some
 * neighbours.
 */
package app.resources3;

/**
 * Final, so it cannot be extended; every member is static, so callers go through the class name
 * and never need an instance.
 */
public final class DrawableIds {
  /**
   * Smallest value in the table and the start of a run in which each field is exactly one above
   * the one before, so abc_btn_check_material at 2131230757 is followed by
   * abc_btn_check_material_anim at 2131230758.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230754;

  public static final int abc_action_bar_item_background_material = 2131230755;

  public static final int abc_btn_borderless_material = 2131230756;

  public static final int abc_btn_check_material = 2131230757;

  public static final int abc_btn_check_material_anim = 2131230758;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230759;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230760;

  public static final int abc_btn_colored_material = 2131230761;

  public static final int abc_btn_default_mtrl_shape = 2131230762;

  public static final int abc_btn_radio_material = 2131230763;

  public static final int abc_btn_radio_material_anim = 2131230764;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230765;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230766;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230767;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230768;

  public static final int abc_cab_background_internal_bg = 2131230769;

  public static final int abc_cab_background_top_material = 2131230770;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230771;

  public static final int abc_control_background_material = 2131230772;

  public static final int abc_dialog_material_background = 2131230773;

  public static final int abc_edit_text_material = 2131230774;

  public static final int abc_ic_ab_back_material = 2131230775;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230776;

  public static final int abc_ic_clear_material = 2131230777;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230778;

  public static final int abc_ic_go_search_api_material = 2131230779;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230780;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230781;

  public static final int abc_ic_menu_overflow_material = 2131230782;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230783;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230784;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230785;

  public static final int abc_ic_search_api_material = 2131230786;

  public static final int abc_ic_voice_search_api_material = 2131230787;

  public static final int abc_item_background_holo_dark = 2131230788;

  public static final int abc_item_background_holo_light = 2131230789;

  public static final int abc_list_divider_material = 2131230790;

  public static final int abc_list_divider_mtrl_alpha = 2131230791;

  public static final int abc_list_focused_holo = 2131230792;

  public static final int abc_list_longpressed_holo = 2131230793;

  public static final int abc_list_pressed_holo_dark = 2131230794;

  public static final int abc_list_pressed_holo_light = 2131230795;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230796;

  public static final int abc_list_selector_background_transition_holo_light = 2131230797;

  public static final int abc_list_selector_disabled_holo_dark = 2131230798;

  public static final int abc_list_selector_disabled_holo_light = 2131230799;

  public static final int abc_list_selector_holo_dark = 2131230800;

  public static final int abc_list_selector_holo_light = 2131230801;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230802;

  public static final int abc_popup_background_mtrl_mult = 2131230803;

  public static final int abc_ratingbar_indicator_material = 2131230804;

  public static final int abc_ratingbar_material = 2131230805;

  public static final int abc_ratingbar_small_material = 2131230806;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230807;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230808;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230809;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230810;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230811;

  public static final int abc_seekbar_thumb_material = 2131230812;

  public static final int abc_seekbar_tick_mark_material = 2131230813;

  public static final int abc_seekbar_track_material = 2131230814;

  public static final int abc_spinner_mtrl_am_alpha = 2131230815;

  public static final int abc_spinner_textfield_background_material = 2131230816;

  public static final int abc_star_black_48dp = 2131230817;

  public static final int abc_star_half_black_48dp = 2131230818;

  public static final int abc_switch_thumb_material = 2131230819;

  public static final int abc_switch_track_mtrl_alpha = 2131230820;

  public static final int abc_tab_indicator_material = 2131230821;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230822;

  public static final int abc_text_cursor_material = 2131230823;

  public static final int abc_text_select_handle_left_mtrl = 2131230824;

  public static final int abc_text_select_handle_middle_mtrl = 2131230825;

  public static final int abc_text_select_handle_right_mtrl = 2131230826;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230827;

  public static final int abc_textfield_default_mtrl_alpha = 2131230828;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230829;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230830;

  public static final int abc_textfield_search_material = 2131230831;

  /**
   * Ends the unbroken run that began at abc_ab_share_pack_mtrl_alpha: 2131230754 through
   * 2131230832 spans 79 values across 79 fields, with no value skipped or repeated.
   */
  public static final int abc_vector_test = 2131230832;

  /**
   * First gap in the numbering: the value jumps from 2131230832 to 2131230840, so no field here
   * holds any of the seven values 2131230833 to 2131230839.
   */
  public static final int avd_hide_password = 2131230840;

  public static final int avd_show_password = 2131230841;

  public static final int back_arrow = 2131230843;

  public static final int background_card = 2131230846;

  /**
   * Values keep ascending across wider gaps; after this 2131230850 the next field,
   * btn_checkbox_checked_mtrl, is 14 higher at 2131230864.
   */
  public static final int background_gradient = 2131230850;

  public static final int btn_checkbox_checked_mtrl = 2131230864;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;

  public static final int btn_checkbox_unchecked_mtrl = 2131230866;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;

  public static final int btn_radio_off_mtrl = 2131230868;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;

  public static final int btn_radio_on_mtrl = 2131230870;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;

  /**
   * The previous field ends at 2131230871, so this 2131230925 skips 53 values that no field here
   * uses.
   */
  public static final int csh_home_ic_cross_grey = 2131230925;

  public static final int csh_rectangle_black_border = 2131230926;

  public static final int design_fab_background = 2131230937;

  public static final int design_ic_visibility = 2131230938;

  public static final int design_ic_visibility_off = 2131230939;

  public static final int design_password_eye = 2131230940;

  public static final int design_snackbar_background = 2131230941;

  /**
   * Follows design_snackbar_background at 2131230941 with a jump of 36, and ic_keyboard_black_24dp
   * then jumps 14 more to 2131230991.
   */
  public static final int ic_clock_black_24dp = 2131230977;

  public static final int ic_keyboard_black_24dp = 2131230991;

  public static final int ic_m3_chip_check = 2131230994;

  public static final int ic_m3_chip_checked_circle = 2131230995;

  public static final int ic_m3_chip_close = 2131230996;

  public static final int ic_mtrl_checked_circle = 2131230997;

  public static final int ic_mtrl_chip_checked_black = 2131230998;

  public static final int ic_mtrl_chip_checked_circle = 2131230999;

  public static final int ic_mtrl_chip_close_circle = 2131231000;

  /**
   * Blank final with no initializer; Java requires the static block below to assign it exactly
   * once. Because it is not a constant expression, other classes read it from this class at run
   * time and do not get the number copied into their own compiled code.
   */
  public static final int ic_option_selected;

  /**
   * Treated the same way as ic_option_selected; since neither is a constant expression, neither
   * can serve as a case label in a switch, while the literal fields above can.
   */
  public static final int ic_option_unselected;

  /**
   * Literal initializers resume at 2131231015, above the 2131231003 and 2131231004 that the static
   * block gives the two option fields, so ascending order also holds across them.
   */
  public static final int icon_back = 2131231015;

  public static final int m3_appbar_background = 2131231044;

  public static final int m3_popupmenu_background_overlay = 2131231045;

  public static final int m3_radiobutton_ripple = 2131231046;

  public static final int m3_selection_control_ripple = 2131231047;

  public static final int m3_tabs_background = 2131231048;

  public static final int m3_tabs_line_indicator = 2131231049;

  public static final int m3_tabs_rounded_line_indicator = 2131231050;

  public static final int m3_tabs_transparent_background = 2131231051;

  public static final int material_cursor_drawable = 2131231052;

  public static final int material_ic_calendar_black_24dp = 2131231053;

  public static final int material_ic_clear_black_24dp = 2131231054;

  public static final int material_ic_edit_black_24dp = 2131231055;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231056;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231057;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231058;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231059;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231060;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231061;

  /**
   * Another gap: the material_ic entries end at 2131231061, and this field takes 2131231073,
   * leaving 11 values unused.
   */
  public static final int mtrl_dialog_background = 2131231073;

  public static final int mtrl_dropdown_arrow = 2131231074;

  public static final int mtrl_ic_arrow_drop_down = 2131231075;

  public static final int mtrl_ic_arrow_drop_up = 2131231076;

  public static final int mtrl_ic_cancel = 2131231077;

  /**
   * Skips three values after mtrl_ic_cancel at 2131231077, then
   * mtrl_navigation_bar_item_background skips one more to reach 2131231083.
   */
  public static final int mtrl_ic_error = 2131231081;

  public static final int mtrl_navigation_bar_item_background = 2131231083;

  public static final int mtrl_popupmenu_background = 2131231084;

  public static final int mtrl_popupmenu_background_overlay = 2131231085;

  /**
   * Jumps 13 from mtrl_popupmenu_background_overlay at 2131231085, then navigation_empty_icon
   * continues at one above this value.
   */
  public static final int mtrl_tabs_default_indicator = 2131231098;

  public static final int navigation_empty_icon = 2131231099;

  public static final int notification_action_background = 2131231103;

  public static final int notification_bg = 2131231104;

  public static final int notification_bg_low = 2131231105;

  public static final int notification_bg_low_normal = 2131231106;

  public static final int notification_bg_low_pressed = 2131231107;

  public static final int notification_bg_normal = 2131231108;

  public static final int notification_bg_normal_pressed = 2131231109;

  public static final int notification_icon_background = 2131231110;

  public static final int notification_template_icon_bg = 2131231111;

  public static final int notification_template_icon_low_bg = 2131231112;

  public static final int notification_tile_bg = 2131231113;

  public static final int notify_panel_notification_icon_bg = 2131231114;

  /**
   * Follows notify_panel_notification_icon_bg at 2131231114 with a gap of 19, the widest in this
   * last stretch of the table.
   */
  public static final int rounded_rectangle_without_border_radius6dp = 2131231133;

  public static final int teal_bg_round_corner = 2131231149;

  public static final int test_level_drawable = 2131231150;

  public static final int tooltip_frame_dark = 2131231152;

  public static final int tooltip_frame_light = 2131231153;

  /**
   * Largest value in the table; counting the two option fields, the class declares 158 fields, and
   * their values are all distinct.
   */
  public static final int unlock_diagnose = 2131231155;

  // Assigned at class init so these two are not compile-time constants.
  static {
    // Runs once during class initialization, before any other code can read the field, so no
    // reader sees the default value of 0.
    ic_option_selected = 2131231003;
    // One above ic_option_selected, which fits their alphabetical order; both fall between
    // ic_mtrl_chip_close_circle at 2131231000 and icon_back at 2131231015.
    ic_option_unselected = 2131231004;
  }
}
