/*
 * Holds int IDs for drawable resources, one public static final constant per name, so callers can
 * hand Android resource lookups a compile-time ID instead of a string name. Each value follows the
 * Android 0xPPTTEEEE resource ID layout: package byte 0x7f, type byte 0x08 shared by every field
 * here, and a 16-bit entry index. The class has no state and no methods beyond its constants and a
 * private constructor, so no call order applies.
 */
package com.google.android.material;

/**
 * Declared final with only static members, and every field is a compile-time constant, so javac
 * copies each value into every class that reads it; a value changed here reaches those classes
 * only after they are recompiled.
 */
public final class R$drawable {
  /**
   * Entry 0x000e is the lowest index in the class; the fields are sorted by name and their IDs
   * ascend in that same order, but with gaps, so no ID may be derived from a neighbour by adding
   * an offset.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000e;

  public static final int abc_action_bar_item_background_material = 0x7f08000f;

  public static final int abc_btn_borderless_material = 0x7f080010;

  public static final int abc_btn_check_material = 0x7f080011;

  public static final int abc_btn_check_material_anim = 0x7f080012;

  /**
   * The _000 and _015 suffixes belong to the names only; the IDs 0x7f080013 and 0x7f080014 differ
   * by exactly one whatever the suffixes say.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080013;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080014;

  public static final int abc_btn_colored_material = 0x7f080015;

  public static final int abc_btn_default_mtrl_shape = 0x7f080016;

  public static final int abc_btn_radio_material = 0x7f080017;

  public static final int abc_btn_radio_material_anim = 0x7f080018;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080019;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001a;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001b;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001c;

  public static final int abc_cab_background_internal_bg = 0x7f08001d;

  public static final int abc_cab_background_top_material = 0x7f08001e;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001f;

  public static final int abc_control_background_material = 0x7f080020;

  public static final int abc_dialog_material_background = 0x7f080021;

  public static final int abc_edit_text_material = 0x7f080022;

  public static final int abc_ic_ab_back_material = 0x7f080023;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080024;

  public static final int abc_ic_clear_material = 0x7f080025;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_go_search_api_material = 0x7f080027;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080028;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080029;

  public static final int abc_ic_menu_overflow_material = 0x7f08002a;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002b;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002c;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002d;

  public static final int abc_ic_search_api_material = 0x7f08002e;

  public static final int abc_ic_star_black_16dp = 0x7f08002f;

  public static final int abc_ic_star_black_36dp = 0x7f080030;

  public static final int abc_ic_star_black_48dp = 0x7f080031;

  public static final int abc_ic_star_half_black_16dp = 0x7f080032;

  public static final int abc_ic_star_half_black_36dp = 0x7f080033;

  public static final int abc_ic_star_half_black_48dp = 0x7f080034;

  public static final int abc_ic_voice_search_api_material = 0x7f080035;

  public static final int abc_item_background_holo_dark = 0x7f080036;

  public static final int abc_item_background_holo_light = 0x7f080037;

  public static final int abc_list_divider_material = 0x7f080038;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080039;

  public static final int abc_list_focused_holo = 0x7f08003a;

  public static final int abc_list_longpressed_holo = 0x7f08003b;

  public static final int abc_list_pressed_holo_dark = 0x7f08003c;

  public static final int abc_list_pressed_holo_light = 0x7f08003d;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003e;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003f;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080040;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080041;

  public static final int abc_list_selector_holo_dark = 0x7f080042;

  public static final int abc_list_selector_holo_light = 0x7f080043;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080044;

  public static final int abc_popup_background_mtrl_mult = 0x7f080045;

  public static final int abc_ratingbar_indicator_material = 0x7f080046;

  public static final int abc_ratingbar_material = 0x7f080047;

  public static final int abc_ratingbar_small_material = 0x7f080048;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080049;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004a;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004b;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004c;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_seekbar_thumb_material = 0x7f08004e;

  public static final int abc_seekbar_tick_mark_material = 0x7f08004f;

  public static final int abc_seekbar_track_material = 0x7f080050;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080051;

  public static final int abc_spinner_textfield_background_material = 0x7f080052;

  public static final int abc_switch_thumb_material = 0x7f080053;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080054;

  public static final int abc_tab_indicator_material = 0x7f080055;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080056;

  public static final int abc_text_cursor_material = 0x7f080057;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080058;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080059;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005a;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005b;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005c;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005d;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005e;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005f;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080060;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080061;

  public static final int abc_textfield_search_material = 0x7f080062;

  /**
   * This field ends a run of consecutive entries at 0x0063, and the next field jumps to 0x006b, a
   * gap of eight that the sorted order does not close.
   */
  public static final int abc_vector_test = 0x7f080063;

  public static final int avd_hide_password = 0x7f08006b;

  public static final int avd_show_password = 0x7f08006c;

  public static final int btn_checkbox_checked_mtrl = 0x7f080072;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080073;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080074;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080075;

  public static final int btn_radio_off_mtrl = 0x7f080076;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080077;

  public static final int btn_radio_on_mtrl = 0x7f080078;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080079;

  /**
   * Opens the run 0x0088 to 0x008c, in which the fourth field is written in decimal; the notation
   * changes nothing about the value or its place in the order.
   */
  public static final int design_fab_background = 0x7f080088;

  public static final int design_ic_visibility = 0x7f080089;

  public static final int design_ic_visibility_off = 0x7f08008a;

  /**
   * 2131230859 is 0x7f080000 (2131230720) plus 139, and 139 is 0x8b, so this ID sits between
   * 0x7f08008a above and 0x7f08008c below like its hex neighbours; a text search for the hex form
   * will not find this line.
   */
  public static final int design_password_eye = 2131230859;

  public static final int design_snackbar_background = 0x7f08008c;

  /**
   * The ic_ group starts at entry 0x0100, well past 0x008c above, and skips from 0x0101 to 0x0105
   * on the way to the chip entries.
   */
  public static final int ic_clock_black_24dp = 0x7f080100;

  public static final int ic_keyboard_black_24dp = 0x7f080101;

  public static final int ic_m3_chip_check = 0x7f080105;

  public static final int ic_m3_chip_checked_circle = 0x7f080106;

  public static final int ic_m3_chip_close = 0x7f080107;

  public static final int ic_mtrl_checked_circle = 0x7f080108;

  public static final int ic_mtrl_chip_checked_black = 0x7f080109;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08010a;

  public static final int ic_mtrl_chip_close_circle = 0x7f08010b;

  /**
   * The m3_ entries 0x012c to 0x0133 form an unbroken run, so within it each field is exactly one
   * above the field before it.
   */
  public static final int m3_appbar_background = 0x7f08012c;

  public static final int m3_popupmenu_background_overlay = 0x7f08012d;

  public static final int m3_radiobutton_ripple = 0x7f08012e;

  public static final int m3_selection_control_ripple = 0x7f08012f;

  public static final int m3_tabs_background = 0x7f080130;

  public static final int m3_tabs_line_indicator = 0x7f080131;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080132;

  public static final int m3_tabs_transparent_background = 0x7f080133;

  public static final int material_cursor_drawable = 0x7f080134;

  /**
   * Decimal 2131231029 equals 0x7f080135, the entry between 0x0134 above and 0x0136 below;
   * 2131231031 two lines down resolves the same way to 0x7f080137.
   */
  public static final int material_ic_calendar_black_24dp = 2131231029;

  public static final int material_ic_clear_black_24dp = 0x7f080136;

  public static final int material_ic_edit_black_24dp = 2131231031;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080138;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080139;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08013a;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08013b;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08013c;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08013d;

  public static final int mtrl_dialog_background = 0x7f080142;

  /**
   * 2131231043 and 2131231044 are 0x7f080143 and 0x7f080144, consecutive with each other and with
   * 0x7f080145 that follows them.
   */
  public static final int mtrl_dropdown_arrow = 2131231043;

  public static final int mtrl_ic_arrow_drop_down = 2131231044;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080145;

  /**
   * 2131231046 is 0x7f080146, keeping the run 0x0143 to 0x014b unbroken despite the switch between
   * decimal and hex.
   */
  public static final int mtrl_ic_cancel = 2131231046;

  public static final int mtrl_ic_error = 0x7f080147;

  /**
   * 2131231048 is 0x7f080148, one below the 0x7f080149 of the next field.
   */
  public static final int mtrl_navigation_bar_item_background = 2131231048;

  public static final int mtrl_popupmenu_background = 0x7f080149;

  public static final int mtrl_popupmenu_background_overlay = 0x7f08014a;

  public static final int mtrl_tabs_default_indicator = 0x7f08014b;

  /**
   * 2131231053 is 0x7f08014d; the next field, 0x7f08014f, skips entry 0x014e.
   */
  public static final int navigation_empty_icon = 2131231053;

  public static final int notification_action_background = 0x7f08014f;

  public static final int notification_bg = 0x7f080150;

  public static final int notification_bg_low = 0x7f080151;

  public static final int notification_bg_low_normal = 0x7f080152;

  public static final int notification_bg_low_pressed = 0x7f080153;

  public static final int notification_bg_normal = 0x7f080154;

  public static final int notification_bg_normal_pressed = 0x7f080155;

  public static final int notification_icon_background = 0x7f080156;

  public static final int notification_template_icon_bg = 0x7f080157;

  public static final int notification_template_icon_low_bg = 0x7f080158;

  public static final int notification_tile_bg = 0x7f080159;

  public static final int notify_panel_notification_icon_bg = 0x7f08015a;

  /**
   * Entry 0x01d6 follows 0x015a above, a jump of 124 and the largest gap between neighbouring
   * fields in the class.
   */
  public static final int test_custom_background = 0x7f0801d6;

  public static final int tooltip_frame_dark = 0x7f0801da;

  /**
   * At 0x7f0801db this is the highest ID declared here, so every constant in the class lies in the
   * range 0x7f08000e to 0x7f0801db.
   */
  public static final int tooltip_frame_light = 0x7f0801db;

  /**
   * The private constructor blocks instantiation, so the constants are read only through the class
   * name, for example R$drawable.abc_vector_test.
   */
  private R$drawable() {}
}
