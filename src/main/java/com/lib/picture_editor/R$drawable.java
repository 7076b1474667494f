/*
 * Holds one integer constant per drawable name, giving each name a fixed ID in Android's resource
 * system. The class is a final holder of static final ints: callers read the fields and never
 * create an instance. No method runs, because every value is fixed where it is declared. All
 * values share the upper half 0x7f07, and they rise in the same order as the alphabetical order of
 * the names, so a reader can find an entry by either one.
 */
package com.lib.picture_editor;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated; its only use is
 * reading the static fields. Every field is a compile-time constant, so javac copies the value
 * into each class that reads it. Editing a number here therefore does not reach callers compiled
 * earlier until they are rebuilt. The same property lets these names appear as case labels in a
 * switch.
 */
public final class R$drawable {
  /**
   * The lowest ID present is 0x7f070006, and no field uses the low halves 0x0000 to 0x0005. The
   * first entry is not at offset zero, so a loop starting from 0x7f070000 would hit unassigned
   * values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  public static final int abc_btn_borderless_material = 0x7f070008;
  public static final int abc_btn_check_material = 0x7f070009;
  public static final int abc_btn_check_material_anim = 0x7f07000a;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
  public static final int abc_btn_colored_material = 0x7f07000d;
  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
  public static final int abc_btn_radio_material = 0x7f07000f;
  public static final int abc_btn_radio_material_anim = 0x7f070010;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
  public static final int abc_cab_background_internal_bg = 0x7f070015;
  public static final int abc_cab_background_top_material = 0x7f070016;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
  public static final int abc_control_background_material = 0x7f070018;
  public static final int abc_dialog_material_background = 0x7f070019;
  public static final int abc_edit_text_material = 0x7f07001a;
  public static final int abc_ic_ab_back_material = 0x7f07001b;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
  public static final int abc_ic_clear_material = 0x7f07001d;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
  public static final int abc_ic_go_search_api_material = 0x7f07001f;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
  public static final int abc_ic_menu_overflow_material = 0x7f070022;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
  public static final int abc_ic_search_api_material = 0x7f070026;
  public static final int abc_ic_voice_search_api_material = 0x7f070027;
  public static final int abc_item_background_holo_dark = 0x7f070028;
  public static final int abc_item_background_holo_light = 0x7f070029;
  public static final int abc_list_divider_material = 0x7f07002a;
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
  public static final int abc_list_focused_holo = 0x7f07002c;
  public static final int abc_list_longpressed_holo = 0x7f07002d;
  public static final int abc_list_pressed_holo_dark = 0x7f07002e;
  public static final int abc_list_pressed_holo_light = 0x7f07002f;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
  public static final int abc_list_selector_holo_dark = 0x7f070034;
  public static final int abc_list_selector_holo_light = 0x7f070035;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
  public static final int abc_popup_background_mtrl_mult = 0x7f070037;
  public static final int abc_ratingbar_indicator_material = 0x7f070038;
  public static final int abc_ratingbar_material = 0x7f070039;
  public static final int abc_ratingbar_small_material = 0x7f07003a;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
  public static final int abc_seekbar_thumb_material = 0x7f070040;
  public static final int abc_seekbar_tick_mark_material = 0x7f070041;
  public static final int abc_seekbar_track_material = 0x7f070042;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
  public static final int abc_spinner_textfield_background_material = 0x7f070044;
  public static final int abc_star_black_48dp = 0x7f070045;
  public static final int abc_star_half_black_48dp = 0x7f070046;
  public static final int abc_switch_thumb_material = 0x7f070047;
  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
  public static final int abc_tab_indicator_material = 0x7f070049;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
  public static final int abc_text_cursor_material = 0x7f07004b;
  public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
  public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
  public static final int abc_textfield_search_material = 0x7f070053;
  /**
   * abc_vector_test at 0x7f070054 and the two avd_ entries after it are consecutive. The next
   * field then jumps from 0x7f070056 to 0x7f070064, a step of 14, so IDs cannot be derived by
   * adding an index to a base.
   */
  public static final int abc_vector_test = 0x7f070054;
  public static final int avd_hide_password = 0x7f070055;
  public static final int avd_show_password = 0x7f070056;
  public static final int btn_checkbox_checked_mtrl = 0x7f070064;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070065;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f070066;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070067;
  public static final int btn_radio_off_mtrl = 0x7f070068;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070069;
  public static final int btn_radio_on_mtrl = 0x7f07006a;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07006b;
  public static final int design_fab_background = 0x7f07006c;
  public static final int design_ic_visibility = 0x7f07006d;
  public static final int design_ic_visibility_off = 0x7f07006e;
  public static final int design_password_eye = 0x7f07006f;
  public static final int design_snackbar_background = 0x7f070070;
  public static final int dialog_base_bg = 0x7f070071;
  public static final int dialog_base_permissions_btn_1 = 0x7f070072;
  public static final int dialog_base_permissions_btn_2 = 0x7f070073;
  /**
   * The ic_base entries fill 0x7f0700a2 through 0x7f0700a9, a contiguous run of eight reached
   * after a step of 47 from the dialog_base block. The neighbouring ic_ names then jump to 0xb0
   * and 0xb9, so contiguity holds only within this run.
   */
  public static final int ic_base_aac = 0x7f0700a2;
  public static final int ic_base_error = 0x7f0700a3;
  public static final int ic_base_ftarn = 0x7f0700a4;
  public static final int ic_base_m4a = 0x7f0700a5;
  public static final int ic_base_mp3 = 0x7f0700a6;
  public static final int ic_base_ogg = 0x7f0700a7;
  public static final int ic_base_uin = 0x7f0700a8;
  public static final int ic_base_wav = 0x7f0700a9;
  public static final int ic_clock_black_24dp = 0x7f0700b0;
  public static final int ic_keyboard_black_24dp = 0x7f0700b9;
  public static final int ic_mtrl_checked_circle = 0x7f0700ba;
  public static final int ic_mtrl_chip_checked_black = 0x7f0700bb;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0700bc;
  public static final int ic_mtrl_chip_close_circle = 0x7f0700bd;
  /**
   * From ic_mtrl_chip_close_circle at 0x7f0700bd to material_cursor_drawable at 0x7f0701d2, the
   * low half skips 277 values, the widest gap in this class.
   */
  public static final int material_cursor_drawable = 0x7f0701d2;
  public static final int material_ic_calendar_black_24dp = 0x7f0701d3;
  public static final int material_ic_clear_black_24dp = 0x7f0701d4;
  public static final int material_ic_edit_black_24dp = 0x7f0701d5;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0701d6;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0701d7;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0701d8;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0701d9;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0701da;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0701db;
  /**
   * The mtrl_ names take ten consecutive IDs, 0x7f0701dc to 0x7f0701e5, directly after the
   * material_ block ends at 0x7f0701db. The navigation_, notification_ and notify_ entries
   * continue without a break up to 0x7f0701f2.
   */
  public static final int mtrl_dialog_background = 0x7f0701dc;
  public static final int mtrl_dropdown_arrow = 0x7f0701dd;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0701de;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0701df;
  public static final int mtrl_ic_cancel = 0x7f0701e0;
  public static final int mtrl_ic_error = 0x7f0701e1;
  public static final int mtrl_navigation_bar_item_background = 0x7f0701e2;
  public static final int mtrl_popupmenu_background = 0x7f0701e3;
  public static final int mtrl_popupmenu_background_dark = 0x7f0701e4;
  public static final int mtrl_tabs_default_indicator = 0x7f0701e5;
  public static final int navigation_empty_icon = 0x7f0701e6;
  public static final int notification_action_background = 0x7f0701e7;
  public static final int notification_bg = 0x7f0701e8;
  public static final int notification_bg_low = 0x7f0701e9;
  public static final int notification_bg_low_normal = 0x7f0701ea;
  public static final int notification_bg_low_pressed = 0x7f0701eb;
  public static final int notification_bg_normal = 0x7f0701ec;
  public static final int notification_bg_normal_pressed = 0x7f0701ed;
  public static final int notification_icon_background = 0x7f0701ee;
  public static final int notification_template_icon_bg = 0x7f0701ef;
  public static final int notification_template_icon_low_bg = 0x7f0701f0;
  public static final int notification_tile_bg = 0x7f0701f1;
  public static final int notify_panel_notification_icon_bg = 0x7f0701f2;
  /**
   * The pe_ fields run unbroken from 0x7f0701f3 to 0x7f0701ff, thirteen IDs in all. A lookup by
   * name and a lookup by value reach the same entry here, since both orders agree.
   */
  public static final int pe_btn_back = 0x7f0701f3;
  public static final int pe_btn_cut = 0x7f0701f4;
  public static final int pe_btn_draw_0 = 0x7f0701f5;
  public static final int pe_btn_draw_1 = 0x7f0701f6;
  public static final int pe_btn_mark_0 = 0x7f0701f7;
  public static final int pe_btn_mark_1 = 0x7f0701f8;
  public static final int pe_btn_restart = 0x7f0701f9;
  public static final int pe_btn_rotate = 0x7f0701fa;
  public static final int pe_btn_undo = 0x7f0701fb;
  public static final int pe_btn_word = 0x7f0701fc;
  public static final int pe_selector_draw = 0x7f0701fd;
  public static final int pe_selector_mark = 0x7f0701fe;
  public static final int pe_shape_btn = 0x7f0701ff;
  /**
   * After 0x7f0701ff the next value is 0x7f070207, a step of eight, before the three shape_
   * entries at 0x207 to 0x209.
   */
  public static final int shape_base_dialog_bg = 0x7f070207;
  public static final int shape_base_round_search = 0x7f070208;
  public static final int shape_base_toast_bg_gray = 0x7f070209;
  /**
   * test_custom_background at 0x7f07021a follows a step of 17 from 0x209, and tooltip_frame_dark
   * follows it after a step of 5. These steps are fixed values, and nothing here computes them.
   */
  public static final int test_custom_background = 0x7f07021a;
  public static final int tooltip_frame_dark = 0x7f07021f;
  public static final int tooltip_frame_light = 0x7f070220;
  /**
   * The last two IDs, 0x7f070233 and 0x7f070234, are the highest in the class. A new field with a
   * higher number keeps the ascending order, while reusing any value already listed would give two
   * names one ID.
   */
  public static final int utils_toast_bg = 0x7f070233;
  public static final int vtb_permission_description_popup_bg = 0x7f070234;

  /**
   * Private so that no instance can be created, even by code in the same package; the class holds
   * no instance state, so an instance would carry nothing.
   */
  private R$drawable() {}
}
