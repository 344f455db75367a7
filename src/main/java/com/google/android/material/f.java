/*
 * Holds a flat table of named public int constants and nothing else: there are no methods, no
 * mutable state and no logic that reads the values. Other code refers to a value by field name,
 * and because each field is a compile-time constant, the compiler copies the number into the
 * referring class instead of loading it from here at run time. Values rise strictly in declaration
 * order, in runs of consecutive numbers separated by gaps, so every field holds a different
 * number.
 */
package com.google.android.material;

/**
 * Declared final so it cannot be subclassed. Java still supplies a public no-argument constructor,
 * but no instance is needed to read the static fields. A changed value here reaches other classes
 * only after they are recompiled, because their copies of these constants were fixed when they
 * were built.
 */
public final class f {

	/**
	 * First field and lowest value. This run of 79 fields steps up by one at a time to 2131230841
	 * at abc_vector_test, so each field's value is 2131230763 plus its zero-based position in the
	 * run. For example, abc_btn_check_material is at position 3 and holds 2131230766.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
	public static final int abc_action_bar_item_background_material = 2131230764;
	public static final int abc_btn_borderless_material = 2131230765;
	public static final int abc_btn_check_material = 2131230766;
	public static final int abc_btn_check_material_anim = 2131230767;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
	public static final int abc_btn_colored_material = 2131230770;
	public static final int abc_btn_default_mtrl_shape = 2131230771;
	public static final int abc_btn_radio_material = 2131230772;
	public static final int abc_btn_radio_material_anim = 2131230773;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
	public static final int abc_cab_background_internal_bg = 2131230778;
	public static final int abc_cab_background_top_material = 2131230779;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
	public static final int abc_control_background_material = 2131230781;
	public static final int abc_dialog_material_background = 2131230782;
	public static final int abc_edit_text_material = 2131230783;
	public static final int abc_ic_ab_back_material = 2131230784;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
	public static final int abc_ic_clear_material = 2131230786;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
	public static final int abc_ic_go_search_api_material = 2131230788;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
	public static final int abc_ic_menu_overflow_material = 2131230791;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
	public static final int abc_ic_search_api_material = 2131230795;
	public static final int abc_ic_voice_search_api_material = 2131230796;
	public static final int abc_item_background_holo_dark = 2131230797;
	public static final int abc_item_background_holo_light = 2131230798;
	public static final int abc_list_divider_material = 2131230799;
	public static final int abc_list_divider_mtrl_alpha = 2131230800;
	public static final int abc_list_focused_holo = 2131230801;
	public static final int abc_list_longpressed_holo = 2131230802;
	public static final int abc_list_pressed_holo_dark = 2131230803;
	public static final int abc_list_pressed_holo_light = 2131230804;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
	public static final int abc_list_selector_background_transition_holo_light = 2131230806;
	public static final int abc_list_selector_disabled_holo_dark = 2131230807;
	public static final int abc_list_selector_disabled_holo_light = 2131230808;
	public static final int abc_list_selector_holo_dark = 2131230809;
	public static final int abc_list_selector_holo_light = 2131230810;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
	public static final int abc_popup_background_mtrl_mult = 2131230812;
	public static final int abc_ratingbar_indicator_material = 2131230813;
	public static final int abc_ratingbar_material = 2131230814;
	public static final int abc_ratingbar_small_material = 2131230815;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
	public static final int abc_seekbar_thumb_material = 2131230821;
	public static final int abc_seekbar_tick_mark_material = 2131230822;
	public static final int abc_seekbar_track_material = 2131230823;
	public static final int abc_spinner_mtrl_am_alpha = 2131230824;
	public static final int abc_spinner_textfield_background_material = 2131230825;
	public static final int abc_star_black_48dp = 2131230826;
	public static final int abc_star_half_black_48dp = 2131230827;
	public static final int abc_switch_thumb_material = 2131230828;
	public static final int abc_switch_track_mtrl_alpha = 2131230829;
	public static final int abc_tab_indicator_material = 2131230830;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
	public static final int abc_text_cursor_material = 2131230832;
	public static final int abc_text_select_handle_left_mtrl = 2131230833;
	public static final int abc_text_select_handle_middle_mtrl = 2131230834;
	public static final int abc_text_select_handle_right_mtrl = 2131230835;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230836;
	public static final int abc_textfield_default_mtrl_alpha = 2131230837;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230838;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230839;
	public static final int abc_textfield_search_material = 2131230840;
	public static final int abc_vector_test = 2131230841;
	/**
	 * The value jumps here from 2131230841 to 2131230867, and these two fields then continue
	 * consecutively. No field in this class holds any of the skipped numbers.
	 */
	public static final int avd_hide_password = 2131230867;
	public static final int avd_show_password = 2131230868;
	/**
	 * Pairs resume here with further gaps: 2131230886 and 2131230887, then 2131230890 and
	 * 2131230891. Fields that sit next to each other in the listing are therefore not always one
	 * apart in value.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230886;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230887;
	public static final int btn_checkbox_unchecked_mtrl = 2131230890;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230891;
	/**
	 * Four consecutive values, 2131230899 through 2131230902. Because every value in the class is
	 * distinct, these and all other fields can sit together as case labels in one switch without a
	 * duplicate-label error.
	 */
	public static final int btn_radio_off_mtrl = 2131230899;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230900;
	public static final int btn_radio_on_mtrl = 2131230901;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230902;
	/**
	 * The value jumps to 2131230990 and runs consecutively through 2131230994 across five fields.
	 */
	public static final int design_fab_background = 2131230990;
	public static final int design_ic_visibility = 2131230991;
	public static final int design_ic_visibility_off = 2131230992;
	public static final int design_password_eye = 2131230993;
	public static final int design_snackbar_background = 2131230994;
	public static final int ic_arrow_back_black_24 = 2131231028;
	/**
	 * Six consecutive values from 2131231043 to 2131231048. The field just before this run stands
	 * alone at 2131231028.
	 */
	public static final int ic_call_answer = 2131231043;
	public static final int ic_call_answer_low = 2131231044;
	public static final int ic_call_answer_video = 2131231045;
	public static final int ic_call_answer_video_low = 2131231046;
	public static final int ic_call_decline = 2131231047;
	public static final int ic_call_decline_low = 2131231048;
	/**
	 * Single values with uneven spacing: 2131231082, then 2131231084 two higher, then 2131231166
	 * much further on. Position in this list gives no fixed distance between neighbours.
	 */
	public static final int ic_clear_black_24 = 2131231082;
	public static final int ic_clock_black_24dp = 2131231084;
	public static final int ic_keyboard_black_24dp = 2131231166;
	/**
	 * Three consecutive values, 2131231180 to 2131231182, followed after a gap by four more from
	 * 2131231190 to 2131231193.
	 */
	public static final int ic_m3_chip_check = 2131231180;
	public static final int ic_m3_chip_checked_circle = 2131231181;
	public static final int ic_m3_chip_close = 2131231182;
	public static final int ic_mtrl_checked_circle = 2131231190;
	public static final int ic_mtrl_chip_checked_black = 2131231191;
	public static final int ic_mtrl_chip_checked_circle = 2131231192;
	public static final int ic_mtrl_chip_close_circle = 2131231193;
	/**
	 * Two isolated values, 2131231233 and then 2131231291, separate the runs before and after
	 * them.
	 */
	public static final int ic_search_black_24 = 2131231233;
	public static final int indeterminate_static = 2131231291;
	/**
	 * The longest run after the first: 21 fields numbered without a break from 2131231295 to
	 * 2131231315. Each field here equals 2131231295 plus its offset; material_cursor_drawable, at
	 * offset 11, holds 2131231306.
	 */
	public static final int m3_avd_hide_password = 2131231295;
	public static final int m3_avd_show_password = 2131231296;
	public static final int m3_bottom_sheet_drag_handle = 2131231297;
	public static final int m3_password_eye = 2131231298;
	public static final int m3_popupmenu_background_overlay = 2131231299;
	public static final int m3_radiobutton_ripple = 2131231300;
	public static final int m3_selection_control_ripple = 2131231301;
	public static final int m3_tabs_background = 2131231302;
	public static final int m3_tabs_line_indicator = 2131231303;
	public static final int m3_tabs_rounded_line_indicator = 2131231304;
	public static final int m3_tabs_transparent_background = 2131231305;
	public static final int material_cursor_drawable = 2131231306;
	public static final int material_ic_calendar_black_24dp = 2131231307;
	public static final int material_ic_clear_black_24dp = 2131231308;
	public static final int material_ic_edit_black_24dp = 2131231309;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231310;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231311;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231312;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231313;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231314;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231315;
	/**
	 * Another unbroken run of 37 fields, from 2131231325 up to 2131231361. For instance,
	 * mtrl_switch_thumb is 24 places in and holds 2131231349.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131231325;
	public static final int mtrl_checkbox_button = 2131231326;
	public static final int mtrl_checkbox_button_checked_unchecked = 2131231327;
	public static final int mtrl_checkbox_button_icon = 2131231328;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231329;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231330;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231331;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231332;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231333;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231334;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131231335;
	public static final int mtrl_dialog_background = 2131231336;
	public static final int mtrl_dropdown_arrow = 2131231337;
	public static final int mtrl_ic_arrow_drop_down = 2131231338;
	public static final int mtrl_ic_arrow_drop_up = 2131231339;
	public static final int mtrl_ic_cancel = 2131231340;
	public static final int mtrl_ic_check_mark = 2131231341;
	public static final int mtrl_ic_checkbox_checked = 2131231342;
	public static final int mtrl_ic_checkbox_unchecked = 2131231343;
	public static final int mtrl_ic_error = 2131231344;
	public static final int mtrl_ic_indeterminate = 2131231345;
	public static final int mtrl_navigation_bar_item_background = 2131231346;
	public static final int mtrl_popupmenu_background = 2131231347;
	public static final int mtrl_popupmenu_background_overlay = 2131231348;
	public static final int mtrl_switch_thumb = 2131231349;
	public static final int mtrl_switch_thumb_checked = 2131231350;
	public static final int mtrl_switch_thumb_checked_pressed = 2131231351;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131231352;
	public static final int mtrl_switch_thumb_pressed = 2131231353;
	public static final int mtrl_switch_thumb_pressed_checked = 2131231354;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131231355;
	public static final int mtrl_switch_thumb_unchecked = 2131231356;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131231357;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131231358;
	public static final int mtrl_switch_track = 2131231359;
	public static final int mtrl_switch_track_decoration = 2131231360;
	public static final int mtrl_tabs_default_indicator = 2131231361;
	/**
	 * Ten consecutive values, 2131231365 through 2131231374. The sequence then skips two numbers
	 * and resumes at 2131231377 for four more fields, ending at 2131231380.
	 */
	public static final int navigation_empty_icon = 2131231365;
	public static final int notification_action_background = 2131231366;
	public static final int notification_bg = 2131231367;
	public static final int notification_bg_low = 2131231368;
	public static final int notification_bg_low_normal = 2131231369;
	public static final int notification_bg_low_pressed = 2131231370;
	public static final int notification_bg_normal = 2131231371;
	public static final int notification_bg_normal_pressed = 2131231372;
	public static final int notification_icon_background = 2131231373;
	public static final int notification_oversize_large_icon_bg = 2131231374;
	public static final int notification_template_icon_bg = 2131231377;
	public static final int notification_template_icon_low_bg = 2131231378;
	public static final int notification_tile_bg = 2131231379;
	public static final int notify_panel_notification_icon_bg = 2131231380;
	/**
	 * Stands alone at 2131231452, well above the run just before it. The last two fields then sit
	 * together at 2131231470 and 2131231471.
	 */
	public static final int test_level_drawable = 2131231452;
	public static final int tooltip_frame_dark = 2131231470;
	/**
	 * Highest value in the class. A field added after it keeps the ascending order only if its
	 * value is above 2131231471. Reusing an existing number would make two fields
	 * indistinguishable to any code that compares or switches on them, and would break the
	 * single-switch use of all fields.
	 */
	public static final int tooltip_frame_light = 2131231471;
}
