/*
 * Maps names to fixed int identifiers, and callers only read these fields because the class has no
 * methods. Fields with a literal initializer are compile-time constants, so Java copies their
 * values into each class that reads them. The nine cc_ fields are blank finals filled by the
 * static block and are read from this class at run time. Values rise strictly with alphabetical
 * field order, static-block values included, so no two fields share a number.
 */
package app.labeling;

/**
 * Final and without instance fields, so an instance carries nothing, and every id is reached
 * through the class name, e.g. MainStrings.retry.
 */
public final class MainStrings {
  /**
   * Opens a run of 27 consecutive values, 2132017261 through 2132017287, in which each following
   * abc_ field is exactly one higher than the one before it.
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

  /**
   * Closes the abc_ run at 2132017287. The next value, androidx_startup at 2132017389, is 102
   * higher, and no field here holds a number in between.
   */
  public static final int abc_toolbar_collapse_description = 2132017287;

  public static final int androidx_startup = 2132017389;

  public static final int app_name = 2132017393;

  public static final int appbar_scrolling_view_behavior = 2132017394;

  public static final int bottom_sheet_behavior = 2132017408;

  public static final int bottomsheet_action_expand_halfway = 2132017411;

  /**
   * Declared without an initializer, so it is not a constant expression. It cannot serve as a
   * switch case label, and each read goes through this class, which runs the static block first if
   * it has not yet run.
   */
  public static final int cc_capture_image;

  /**
   * Like every cc_ field, it gets its value only in the static block below, where Java requires
   * each blank final to be assigned exactly once before initialization ends.
   */
  public static final int cc_click_retru_dent;

  public static final int cc_click_undo_dent;

  public static final int cc_long_press_delete_dent;

  public static final int cc_mark_dent;

  public static final int cc_mark_dent_scrach;

  public static final int cc_submit_dent;

  public static final int cc_text_help;

  public static final int cc_text_ok;

  /**
   * Literal values resume here at 2132017444, nine above cc_text_ok's 2132017435. The static-block
   * values therefore sit in the ascending order between bottomsheet_action_expand_halfway
   * (2132017411) and this field.
   */
  public static final int character_counter_content_description = 2132017444;

  public static final int character_counter_overflowed_content_description = 2132017445;

  public static final int character_counter_pattern = 2132017446;

  public static final int clear_text_end_icon_content_description = 2132017447;

  /**
   * The three csh_ *_url fields are not consecutive (2132017535, 2132017539, 2132017578), and the
   * license fields follow from 2132017637.
   */
  public static final int csh_auth_api_url = 2132017535;

  public static final int csh_base_auth_url = 2132017539;

  public static final int csh_end_auth_url = 2132017578;

  /**
   * First of 15 csh_license_ fields with consecutive values 2132017637 to 2132017651.
   */
  public static final int csh_license_access_denied_title = 2132017637;

  public static final int csh_license_back_press_exit_message = 2132017638;

  public static final int csh_license_code_cannot_be_blank = 2132017639;

  public static final int csh_license_enter_code_here = 2132017640;

  public static final int csh_license_enter_key_to_access_application = 2132017641;

  public static final int csh_license_expiry_action_call_us = 2132017642;

  public static final int csh_license_expiry_message = 2132017643;

  public static final int csh_license_expiry_write_to_us = 2132017644;

  public static final int csh_license_invalid_key_entered = 2132017645;

  public static final int csh_license_license_expired_title = 2132017646;

  public static final int csh_license_max_quota_reached_title = 2132017647;

  public static final int csh_license_no_internet = 2132017648;

  public static final int csh_license_no_internet_connection = 2132017649;

  public static final int csh_license_something_went_wrong = 2132017650;

  public static final int csh_license_unlock = 2132017651;

  /**
   * The csh_localized_ values skip one number twice. 2132017653 lies between change_lang_msg and
   * lang_cancel, and 2132017657 lies between lang_yes and no_internet_available, and neither
   * number is held by any field here.
   */
  public static final int csh_localized_change_lang_msg = 2132017652;

  public static final int csh_localized_lang_cancel = 2132017654;

  public static final int csh_localized_lang_downloaded = 2132017655;

  public static final int csh_localized_lang_yes = 2132017656;

  public static final int csh_localized_no_internet_available = 2132017658;

  /**
   * Jumps to 2132017971, which is 313 above csh_localized_no_internet_available's 2132017658.
   */
  public static final int csh_secondary_select_language = 2132017971;

  /**
   * The three dialog_select_ fields are consecutive, 2132018077 to 2132018079.
   */
  public static final int dialog_select_camera = 2132018077;

  public static final int dialog_select_gallery = 2132018078;

  public static final int dialog_select_prompt = 2132018079;

  public static final int error_icon_content_description = 2132018153;

  public static final int exposed_dropdown_menu_content_description = 2132018180;

  public static final int fab_transformation_scrim_behavior = 2132018182;

  public static final int fab_transformation_sheet_behavior = 2132018183;

  public static final int hide_bottom_view_on_scroll_behavior = 2132018217;

  public static final int icon_content_description = 2132018219;

  public static final int image_details_header = 2132018223;

  public static final int image_picker_error = 2132018225;

  public static final int image_preview_header = 2132018226;

  public static final int item_view_role_description = 2132018239;

  public static final int loading_message = 2132018432;

  /**
   * The m3_sys_motion_easing_ values are 2132018442, 2132018449 and 2132018450, and the six
   * numbers between the first two belong to no field in this class.
   */
  public static final int m3_sys_motion_easing_emphasized = 2132018442;

  public static final int m3_sys_motion_easing_linear = 2132018449;

  public static final int m3_sys_motion_easing_standard = 2132018450;

  /**
   * Starts a run of 20 consecutive material_ values, 2132018455 to 2132018474, which ends at
   * material_timepicker_text_input_mode_description.
   */
  public static final int material_clock_display_divider = 2132018455;

  public static final int material_clock_toggle_content_description = 2132018456;

  public static final int material_hour_selection = 2132018457;

  public static final int material_hour_suffix = 2132018458;

  public static final int material_minute_selection = 2132018459;

  public static final int material_minute_suffix = 2132018460;

  public static final int material_motion_easing_accelerated = 2132018461;

  public static final int material_motion_easing_decelerated = 2132018462;

  public static final int material_motion_easing_emphasized = 2132018463;

  public static final int material_motion_easing_linear = 2132018464;

  public static final int material_motion_easing_standard = 2132018465;

  public static final int material_slider_range_end = 2132018466;

  public static final int material_slider_range_start = 2132018467;

  public static final int material_timepicker_am = 2132018468;

  public static final int material_timepicker_clock_mode_description = 2132018469;

  public static final int material_timepicker_hour = 2132018470;

  public static final int material_timepicker_minute = 2132018471;

  public static final int material_timepicker_pm = 2132018472;

  public static final int material_timepicker_select_time = 2132018473;

  public static final int material_timepicker_text_input_mode_description = 2132018474;

  /**
   * mtrl_badge_numberless_content_description is 2132018496, twelve below
   * mtrl_chip_close_icon_content_description's 2132018508. From there the values run one apart.
   */
  public static final int mtrl_badge_numberless_content_description = 2132018496;

  public static final int mtrl_chip_close_icon_content_description = 2132018508;

  public static final int mtrl_exceed_max_badge_number_content_description = 2132018509;

  public static final int mtrl_exceed_max_badge_number_suffix = 2132018510;

  /**
   * Starts a run of 31 consecutive mtrl_picker_ values, 2132018511 to 2132018541.
   */
  public static final int mtrl_picker_a11y_next_month = 2132018511;

  public static final int mtrl_picker_a11y_prev_month = 2132018512;

  public static final int mtrl_picker_announce_current_selection = 2132018513;

  public static final int mtrl_picker_cancel = 2132018514;

  public static final int mtrl_picker_confirm = 2132018515;

  public static final int mtrl_picker_date_header_selected = 2132018516;

  public static final int mtrl_picker_date_header_title = 2132018517;

  public static final int mtrl_picker_date_header_unselected = 2132018518;

  public static final int mtrl_picker_day_of_week_column_header = 2132018519;

  public static final int mtrl_picker_invalid_format = 2132018520;

  public static final int mtrl_picker_invalid_format_example = 2132018521;

  public static final int mtrl_picker_invalid_format_use = 2132018522;

  public static final int mtrl_picker_invalid_range = 2132018523;

  public static final int mtrl_picker_navigate_to_year_description = 2132018524;

  public static final int mtrl_picker_out_of_range = 2132018525;

  public static final int mtrl_picker_range_header_only_end_selected = 2132018526;

  public static final int mtrl_picker_range_header_only_start_selected = 2132018527;

  public static final int mtrl_picker_range_header_selected = 2132018528;

  public static final int mtrl_picker_range_header_title = 2132018529;

  public static final int mtrl_picker_range_header_unselected = 2132018530;

  public static final int mtrl_picker_save = 2132018531;

  public static final int mtrl_picker_text_input_date_hint = 2132018532;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2132018533;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2132018534;

  public static final int mtrl_picker_text_input_day_abbr = 2132018535;

  public static final int mtrl_picker_text_input_month_abbr = 2132018536;

  public static final int mtrl_picker_text_input_year_abbr = 2132018537;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018538;

  public static final int mtrl_picker_toggle_to_day_selection = 2132018539;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2132018540;

  public static final int mtrl_picker_toggle_to_year_selection = 2132018541;

  public static final int mtrl_timepicker_confirm = 2132018551;

  /**
   * This field (2132018598) and the four path_password_ fields after it form one run of five
   * consecutive values that ends at 2132018602.
   */
  public static final int password_toggle_content_description = 2132018598;

  public static final int path_password_eye = 2132018599;

  public static final int path_password_eye_mask_strike_through = 2132018600;

  public static final int path_password_eye_mask_visible = 2132018601;

  public static final int path_password_strike_through = 2132018602;

  public static final int retry = 2132018659;

  public static final int search_menu_title = 2132018675;

  public static final int select_a_photo = 2132018677;

  public static final int status_bar_notification_info_overflow = 2132018700;

  public static final int submit = 2132018701;

  public static final int text_continue = 2132018740;

  /**
   * Largest value in the class, 2132018894. To keep values rising with field order, a field named
   * after undo needs a larger number.
   */
  public static final int undo = 2132018894;

  static {
    // Runs once, when the class is first initialized, and assigns 2132017427 through 2132017435 in
    // declaration order, each value one higher than the last.
    cc_capture_image = 2132017427;
    cc_click_retru_dent = 2132017428;
    cc_click_undo_dent = 2132017429;
    cc_long_press_delete_dent = 2132017430;
    cc_mark_dent = 2132017431;
    cc_mark_dent_scrach = 2132017432;
    cc_submit_dent = 2132017433;
    cc_text_help = 2132017434;
    cc_text_ok = 2132017435;
  }
}
