/*
 * Holds a flat table of named int constants, declared in name order with values that rise strictly
 * from top to bottom, so every value is distinct. Most fields are compile-time constants set at
 * their declaration. Two are blank finals, given their values in the static initializer at the
 * end. That places them in the same run of numbers but changes how other classes read them.
 */
package app.resources;

/**
 * Final, with no declared constructor, so Java supplies a public no-argument one; instances carry
 * no state, and every member is reached statically as StringResources.name.
 */
public final class StringResources {
	/**
	 * A field initialised with a literal like this is a constant expression, so javac copies the
	 * value into each class that reads it; changing a value here has no effect on callers until
	 * they are recompiled too. The entries from here to abc_toolbar_collapse_description run
	 * without gaps, 2132017261 up to 2132017287, one per line.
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
	 * From here the values skip ahead, since 2132017287 is followed by 2132017389. Neighbouring
	 * names need not differ by one, so no constant can be computed from another by adding an
	 * offset.
	 */
	public static final int androidx_startup = 2132017389;
	public static final int app_name = 2132017393;
	public static final int appbar_scrolling_view_behavior = 2132017394;
	public static final int bottom_sheet_behavior = 2132017408;
	public static final int bottomsheet_action_expand_halfway = 2132017411;
	public static final int capture_image = 2132017421;
	public static final int character_counter_content_description = 2132017444;
	public static final int character_counter_overflowed_content_description = 2132017445;
	public static final int character_counter_pattern = 2132017446;
	public static final int clear_text_end_icon_content_description = 2132017447;
	/**
	 * The entries from here down to comon_uploader_delete_image form one unbroken run, 2132017472
	 * through 2132017492: twenty-one values for twenty-one fields, counting the two set in the
	 * static block.
	 */
	public static final int common_uploader_add_more = 2132017472;
	public static final int common_uploader_add_more_images = 2132017473;
	/**
	 * Declared without an initializer, so this is a blank final, and Java requires exactly one
	 * assignment, which the static block makes. It is therefore not a constant expression: javac
	 * does not copy it into callers, it cannot appear as a switch case label or an annotation
	 * value, and reading it triggers initialization of this class.
	 */
	public static final int common_uploader_app_name;
	public static final int common_uploader_bucket_name_empty = 2132017475;
	public static final int common_uploader_change_image = 2132017476;
	/**
	 * Same blank-final form as common_uploader_app_name, assigned 2132017477 in the static block;
	 * deleting that assignment, or adding a second one, is a compile error.
	 */
	public static final int common_uploader_channel_description;
	public static final int common_uploader_done = 2132017478;
	public static final int common_uploader_error_empty_image = 2132017479;
	public static final int common_uploader_error_min_number_image = 2132017480;
	public static final int common_uploader_error_upload_image_in_progress = 2132017481;
	public static final int common_uploader_failed_to_upload = 2132017482;
	public static final int common_uploader_folder_name_empty = 2132017483;
	public static final int common_uploader_image_path_nil = 2132017484;
	public static final int common_uploader_images_uploaded_successfully = 2132017485;
	public static final int common_uploader_next = 2132017486;
	public static final int common_uploader_notification_status_error = 2132017487;
	public static final int common_uploader_notification_status_paused = 2132017488;
	public static final int common_uploader_notification_status_success = 2132017489;
	public static final int common_uploader_notification_title = 2132017490;
	public static final int common_uploader_notification_uploading = 2132017491;
	public static final int comon_uploader_delete_image = 2132017492;
	/**
	 * The csh_ values are scattered at first, jumping from 2132017535 to 2132017539 and
	 * 2132017578. They then run consecutively from 2132017637 at csh_license_access_denied_title
	 * to 2132017652 at csh_localized_change_lang_msg, sixteen fields.
	 */
	public static final int csh_auth_api_url = 2132017535;
	public static final int csh_base_auth_url = 2132017539;
	public static final int csh_end_auth_url = 2132017578;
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
	public static final int csh_localized_change_lang_msg = 2132017652;

	/**
	 * Values resume at 2132017654 and skip 2132017653 and 2132017657, so the one-per-line pattern
	 * holds only in stretches.
	 */
	public static final int csh_localized_lang_cancel = 2132017654;
	public static final int csh_localized_lang_downloaded = 2132017655;
	public static final int csh_localized_lang_yes = 2132017656;
	public static final int csh_localized_no_internet_available = 2132017658;
	public static final int csh_secondary_select_language = 2132017971;
	/**
	 * First value above 2132018000. All fields are int, and the largest, txt_yes at 2132018891, is
	 * about fifteen million below Integer.MAX_VALUE of 2147483647, so sums or offsets built from
	 * these numbers can overflow int.
	 */
	public static final int error_extra_image_array_empty = 2132018148;
	public static final int error_icon_content_description = 2132018153;
	public static final int error_progress_will_be_lost = 2132018168;
	public static final int exposed_dropdown_menu_content_description = 2132018180;
	public static final int fab_transformation_scrim_behavior = 2132018182;
	public static final int fab_transformation_sheet_behavior = 2132018183;
	public static final int hide_bottom_view_on_scroll_behavior = 2132018217;
	public static final int icon_content_description = 2132018219;
	public static final int item_view_role_description = 2132018239;
	/**
	 * Nine library_ entries with consecutive values 2132018420 to 2132018428. Despite names such
	 * as isOpenSource or libraryVersion, each field is only an int; the text or flag it names is
	 * not held in this class.
	 */
	public static final int library_android_database_sqlcipher_author = 2132018420;
	public static final int library_android_database_sqlcipher_authorWebsite = 2132018421;
	public static final int library_android_database_sqlcipher_isOpenSource = 2132018422;
	public static final int library_android_database_sqlcipher_libraryDescription = 2132018423;
	public static final int library_android_database_sqlcipher_libraryName = 2132018424;
	public static final int library_android_database_sqlcipher_libraryVersion = 2132018425;
	public static final int library_android_database_sqlcipher_libraryWebsite = 2132018426;
	public static final int library_android_database_sqlcipher_licenseLink = 2132018427;
	public static final int library_android_database_sqlcipher_repositoryLink = 2132018428;
	public static final int m3_sys_motion_easing_emphasized = 2132018442;
	public static final int m3_sys_motion_easing_linear = 2132018449;
	public static final int m3_sys_motion_easing_standard = 2132018450;
	public static final int mandatory_image = 2132018453;
	/**
	 * From material_clock_display_divider to material_timepicker_text_input_mode_description the
	 * values are consecutive, 2132018455 to 2132018474, twenty fields.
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
	public static final int mtrl_badge_numberless_content_description = 2132018496;
	/**
	 * From mtrl_chip_close_icon_content_description to mtrl_picker_toggle_to_year_selection the
	 * values are consecutive, 2132018508 through 2132018541: thirty-four fields, the longest such
	 * run in the class.
	 */
	public static final int mtrl_chip_close_icon_content_description = 2132018508;
	public static final int mtrl_exceed_max_badge_number_content_description = 2132018509;
	public static final int mtrl_exceed_max_badge_number_suffix = 2132018510;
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
	public static final int password_toggle_content_description = 2132018598;
	public static final int path_password_eye = 2132018599;
	public static final int path_password_eye_mask_strike_through = 2132018600;
	public static final int path_password_eye_mask_visible = 2132018601;
	public static final int path_password_strike_through = 2132018602;
	public static final int search_menu_title = 2132018675;
	public static final int status_bar_notification_info_overflow = 2132018700;
	/**
	 * The text_ and txt_ entries close the table. txt_yes, at 2132018891, is the largest value,
	 * and the gap before it means txt_no and txt_yes are not adjacent numbers.
	 */
	public static final int text_continue = 2132018740;
	public static final int text_retry = 2132018801;
	public static final int txt_alert = 2132018883;
	public static final int txt_cancel = 2132018884;
	public static final int txt_exit = 2132018885;
	public static final int txt_no = 2132018886;
	public static final int txt_yes = 2132018891;

	static {
		// Runs during class initialization, which reading a constant-expression field does not
		// trigger but reading either of these two fields does. It supplies the single assignment
		// each blank final needs. The values 2132017474 and 2132017477 fill the slots between
		// their neighbours, so the uploader run stays unbroken.
		common_uploader_app_name = 2132017474;
		common_uploader_channel_description = 2132017477;
	}

}
