/*
 * Holds Android color resource identifiers as int constants under the shared 0x7f06 prefix. Each
 * one is a handle that a caller turns into an actual color through the platform's resource lookup,
 * such as Resources.getColor or ContextCompat.getColor. Entry indices ascend with the field names
 * sorted by character code, and the private constructor leaves only static reads. Each field is a
 * compile-time constant, so classes that read it embed the number and keep it until they are
 * recompiled.
 */
package com.app.chatview;

public final class R$color {
  /**
   * Each _dark/_light pair here takes consecutive IDs with dark first, because 'd' sorts before
   * 'l'. For example, accent_material_dark is 0x7f06001a and accent_material_light is 0x7f06001b.
   * Even so, read the partner by its field name, not by adding one.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

  public static final int abc_btn_colored_text_material = 0x7f060004;

  public static final int abc_color_highlight_material = 0x7f060005;

  public static final int abc_decor_view_status_guard = 0x7f060006;

  public static final int abc_decor_view_status_guard_light = 0x7f060007;

  public static final int abc_hint_foreground_material_dark = 0x7f060008;

  public static final int abc_hint_foreground_material_light = 0x7f060009;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

  public static final int abc_primary_text_material_dark = 0x7f06000c;

  public static final int abc_primary_text_material_light = 0x7f06000d;

  /**
   * abc_search_url_text sorts ahead of its _normal, _pressed and _selected variants (0x000e to
   * 0x0011), because a name that is a prefix of another sorts first.
   */
  public static final int abc_search_url_text = 0x7f06000e;

  public static final int abc_search_url_text_normal = 0x7f06000f;

  public static final int abc_search_url_text_pressed = 0x7f060010;

  public static final int abc_search_url_text_selected = 0x7f060011;

  public static final int abc_secondary_text_material_dark = 0x7f060012;

  public static final int abc_secondary_text_material_light = 0x7f060013;

  public static final int abc_tint_btn_checkable = 0x7f060014;

  public static final int abc_tint_default = 0x7f060015;

  public static final int abc_tint_edittext = 0x7f060016;

  public static final int abc_tint_seek_thumb = 0x7f060017;

  public static final int abc_tint_spinner = 0x7f060018;

  public static final int abc_tint_switch_track = 0x7f060019;

  public static final int accent_material_dark = 0x7f06001a;

  public static final int accent_material_light = 0x7f06001b;

  public static final int androidx_core_ripple_material_light = 0x7f06001f;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060020;

  public static final int background_floating_material_dark = 0x7f060022;

  public static final int background_floating_material_light = 0x7f060023;

  public static final int background_material_dark = 0x7f060024;

  public static final int background_material_light = 0x7f060025;

  public static final int blacklist_text_color_normal = 0x7f06003b;

  public static final int bright_foreground_disabled_material_dark = 0x7f060040;

  public static final int bright_foreground_disabled_material_light = 0x7f060041;

  public static final int bright_foreground_inverse_material_dark = 0x7f060042;

  public static final int bright_foreground_inverse_material_light = 0x7f060043;

  public static final int bright_foreground_material_dark = 0x7f060044;

  public static final int bright_foreground_material_light = 0x7f060045;

  public static final int button_material_dark = 0x7f06004a;

  public static final int button_material_light = 0x7f06004b;

  public static final int cardview_dark_background = 0x7f06004c;

  public static final int cardview_light_background = 0x7f06004d;

  public static final int cardview_shadow_end_color = 0x7f06004e;

  public static final int cardview_shadow_start_color = 0x7f06004f;

  /**
   * The selected and unselected variants are separate IDs, 0x7f060050 and 0x7f060051. Neither int
   * carries any state, so the caller picks between them.
   */
  public static final int chat_gift_panel_grade_text_bg_selected = 0x7f060050;

  public static final int chat_gift_panel_grade_text_bg_unselected = 0x7f060051;

  public static final int chat_msg_input_text_color = 0x7f060054;

  public static final int chat_msg_input_topic_text_color = 0x7f060055;

  public static final int chat_msg_text_color = 0x7f060056;

  public static final int chat_msg_trans_text_color = 0x7f060057;

  public static final int checkbox_themeable_attribute_color = 0x7f06005c;

  /**
   * The hex-like text in this name and the next two is only part of the name. The field's value is
   * the resource ID 0x7f06005f, and the color itself comes from the resource lookup.
   */
  public static final int color_0AC6A5 = 0x7f06005f;

  /**
   * color_66000000 (0x7f060064) precedes color_660AC6A5 (0x7f060065) because '0' sorts before 'A'
   * at the fourth character. Uppercase letters also sort before lowercase ones, which is why both
   * come before color_gift_frament_tab_title_normal.
   */
  public static final int color_66000000 = 0x7f060064;

  public static final int color_660AC6A5 = 0x7f060065;

  public static final int color_gift_frament_tab_title_normal = 0x7f060079;

  public static final int color_gift_frament_tab_title_selected = 0x7f06007a;

  public static final int color_theme1_ff = 0x7f060080;

  public static final int design_bottom_navigation_shadow_color = 0x7f0600a9;

  public static final int design_box_stroke_color = 0x7f0600aa;

  /**
   * design_dark_default_color_* fills 0x7f0600ab through 0x7f0600b7 and design_default_color_*
   * fills 0x7f0600b8 through 0x7f0600c4. That is thirteen IDs each, with the same suffixes in the
   * same order, so _primary sits at 0xb2 in the first run and 0xbf in the second. Reach each one
   * by its field, not by adding 13.
   */
  public static final int design_dark_default_color_background = 0x7f0600ab;

  public static final int design_dark_default_color_error = 0x7f0600ac;

  public static final int design_dark_default_color_on_background = 0x7f0600ad;

  public static final int design_dark_default_color_on_error = 0x7f0600ae;

  public static final int design_dark_default_color_on_primary = 0x7f0600af;

  public static final int design_dark_default_color_on_secondary = 0x7f0600b0;

  public static final int design_dark_default_color_on_surface = 0x7f0600b1;

  public static final int design_dark_default_color_primary = 0x7f0600b2;

  public static final int design_dark_default_color_primary_dark = 0x7f0600b3;

  public static final int design_dark_default_color_primary_variant = 0x7f0600b4;

  public static final int design_dark_default_color_secondary = 0x7f0600b5;

  public static final int design_dark_default_color_secondary_variant = 0x7f0600b6;

  public static final int design_dark_default_color_surface = 0x7f0600b7;

  public static final int design_default_color_background = 0x7f0600b8;

  public static final int design_default_color_error = 0x7f0600b9;

  public static final int design_default_color_on_background = 0x7f0600ba;

  public static final int design_default_color_on_error = 0x7f0600bb;

  public static final int design_default_color_on_primary = 0x7f0600bc;

  public static final int design_default_color_on_secondary = 0x7f0600bd;

  public static final int design_default_color_on_surface = 0x7f0600be;

  public static final int design_default_color_primary = 0x7f0600bf;

  public static final int design_default_color_primary_dark = 0x7f0600c0;

  public static final int design_default_color_primary_variant = 0x7f0600c1;

  public static final int design_default_color_secondary = 0x7f0600c2;

  public static final int design_default_color_secondary_variant = 0x7f0600c3;

  public static final int design_default_color_surface = 0x7f0600c4;

  public static final int design_error = 0x7f0600c5;

  public static final int design_fab_shadow_end_color = 0x7f0600c6;

  public static final int design_fab_shadow_mid_color = 0x7f0600c7;

  public static final int design_fab_shadow_start_color = 0x7f0600c8;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600c9;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600ca;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600cb;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600cc;

  public static final int design_icon_tint = 0x7f0600cd;

  public static final int design_snackbar_background_color = 0x7f0600ce;

  public static final int dialog_bg = 0x7f0600d0;

  public static final int dialog_listcolor_selector = 0x7f0600d1;

  public static final int dialog_right_btn_bg = 0x7f0600d2;

  public static final int dialog_solid_split_line_color = 0x7f0600d3;

  public static final int dialog_text_disable = 0x7f0600d4;

  public static final int dialog_text_normal = 0x7f0600d5;

  public static final int dialog_title_color = 0x7f0600d6;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600d7;

  public static final int dim_foreground_disabled_material_light = 0x7f0600d8;

  public static final int dim_foreground_material_dark = 0x7f0600d9;

  public static final int dim_foreground_material_light = 0x7f0600da;

  public static final int error_color_material_dark = 0x7f0600dd;

  public static final int error_color_material_light = 0x7f0600de;

  /**
   * ff42ff is a field name, and its value 0x7f0600df is a resource ID like the rest. It sorts
   * after error_color_material_light (0xde) and before foreground_material_dark (0xe1), because
   * 'e' < 'f' and 'ff' < 'fo'.
   */
  public static final int ff42ff = 0x7f0600df;

  public static final int foreground_material_dark = 0x7f0600e1;

  public static final int foreground_material_light = 0x7f0600e2;

  public static final int group_upgrade_color = 0x7f0600ec;

  public static final int highlighted_text_material_dark = 0x7f0600ef;

  public static final int highlighted_text_material_light = 0x7f0600f0;

  public static final int letter_chat_time_color = 0x7f0600fb;

  public static final int lightblue = 0x7f0600fc;

  public static final int living_color = 0x7f0600fd;

  public static final int material_blue_grey_800 = 0x7f060102;

  public static final int material_blue_grey_900 = 0x7f060103;

  public static final int material_blue_grey_950 = 0x7f060104;

  public static final int material_cursor_color = 0x7f060105;

  public static final int material_deep_teal_200 = 0x7f060106;

  public static final int material_deep_teal_500 = 0x7f060107;

  /**
   * The material_grey_* suffixes sort as text, not as numbers. So material_grey_50 gets
   * 0x7f06010a, above material_grey_300 at 0x7f060109, because '5' sorts after '3'.
   */
  public static final int material_grey_100 = 0x7f060108;

  public static final int material_grey_300 = 0x7f060109;

  public static final int material_grey_50 = 0x7f06010a;

  public static final int material_grey_600 = 0x7f06010b;

  public static final int material_grey_800 = 0x7f06010c;

  public static final int material_grey_850 = 0x7f06010d;

  public static final int material_grey_900 = 0x7f06010e;

  public static final int material_on_background_disabled = 0x7f06010f;

  public static final int material_on_background_emphasis_high_type = 0x7f060110;

  public static final int material_on_background_emphasis_medium = 0x7f060111;

  public static final int material_on_primary_disabled = 0x7f060112;

  public static final int material_on_primary_emphasis_high_type = 0x7f060113;

  public static final int material_on_primary_emphasis_medium = 0x7f060114;

  public static final int material_on_surface_disabled = 0x7f060115;

  public static final int material_on_surface_emphasis_high_type = 0x7f060116;

  public static final int material_on_surface_emphasis_medium = 0x7f060117;

  public static final int material_on_surface_stroke = 0x7f060118;

  public static final int material_slider_active_tick_marks_color = 0x7f060119;

  public static final int material_slider_active_track_color = 0x7f06011a;

  public static final int material_slider_halo_color = 0x7f06011b;

  public static final int material_slider_inactive_tick_marks_color = 0x7f06011c;

  public static final int material_slider_inactive_track_color = 0x7f06011d;

  public static final int material_slider_thumb_color = 0x7f06011e;

  public static final int material_timepicker_button_background = 0x7f06011f;

  public static final int material_timepicker_button_stroke = 0x7f060120;

  public static final int material_timepicker_clock_text_color = 0x7f060121;

  public static final int material_timepicker_clockface = 0x7f060122;

  public static final int material_timepicker_modebutton_tint = 0x7f060123;

  /**
   * A name with selector or tint in it is still a plain int ID. If the resource behind it is a
   * color state list, Resources.getColor returns only the list's default color, and
   * getColorStateList is needed to get the per-state colors.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060125;

  public static final int mtrl_btn_ripple_color = 0x7f060126;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060127;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060128;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060129;

  public static final int mtrl_btn_text_color_disabled = 0x7f06012a;

  public static final int mtrl_btn_text_color_selector = 0x7f06012b;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06012c;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06012d;

  public static final int mtrl_calendar_selected_range = 0x7f06012e;

  public static final int mtrl_card_view_foreground = 0x7f06012f;

  public static final int mtrl_card_view_ripple = 0x7f060130;

  public static final int mtrl_chip_background_color = 0x7f060131;

  public static final int mtrl_chip_close_icon_tint = 0x7f060132;

  public static final int mtrl_chip_surface_color = 0x7f060133;

  public static final int mtrl_chip_text_color = 0x7f060134;

  public static final int mtrl_choice_chip_background_color = 0x7f060135;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060136;

  public static final int mtrl_choice_chip_text_color = 0x7f060137;

  public static final int mtrl_error = 0x7f060138;

  public static final int mtrl_fab_bg_color_selector = 0x7f060139;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f06013a;

  public static final int mtrl_fab_ripple_color = 0x7f06013b;

  public static final int mtrl_filled_background_color = 0x7f06013c;

  public static final int mtrl_filled_icon_tint = 0x7f06013d;

  public static final int mtrl_filled_stroke_color = 0x7f06013e;

  public static final int mtrl_indicator_text_color = 0x7f06013f;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060140;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060141;

  public static final int mtrl_navigation_bar_item_tint = 0x7f060142;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f060143;

  public static final int mtrl_navigation_item_background_color = 0x7f060144;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060145;

  public static final int mtrl_navigation_item_text_color = 0x7f060146;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060147;

  public static final int mtrl_on_surface_ripple_color = 0x7f060148;

  public static final int mtrl_outlined_icon_tint = 0x7f060149;

  public static final int mtrl_outlined_stroke_color = 0x7f06014a;

  public static final int mtrl_popupmenu_overlay_color = 0x7f06014b;

  public static final int mtrl_scrim_color = 0x7f06014c;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f06014d;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06014e;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06014f;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060150;

  public static final int mtrl_tabs_ripple_color = 0x7f060151;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060152;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060153;

  public static final int mtrl_textinput_disabled_color = 0x7f060154;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060155;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060156;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060157;

  public static final int notification_action_color_filter = 0x7f06015a;

  public static final int notification_icon_bg_color = 0x7f06015b;

  public static final int notification_material_background_media_default_color = 0x7f06015c;

  public static final int primary_dark_material_dark = 0x7f060163;

  public static final int primary_dark_material_light = 0x7f060164;

  public static final int primary_material_dark = 0x7f060165;

  public static final int primary_material_light = 0x7f060166;

  public static final int primary_text_default_material_dark = 0x7f060167;

  public static final int primary_text_default_material_light = 0x7f060168;

  public static final int primary_text_disabled_material_dark = 0x7f060169;

  public static final int primary_text_disabled_material_light = 0x7f06016a;

  public static final int radiobutton_themeable_attribute_color = 0x7f060172;

  /**
   * rippleColor (0x7f060183) comes just before ripple_material_dark (0x7f060184) because uppercase
   * 'C' sorts before '_'. In the same way, textColorPrimaryDark (0x7f060202) follows the test_
   * entries because 's' < 'x'.
   */
  public static final int rippleColor = 0x7f060183;

  public static final int ripple_material_dark = 0x7f060184;

  public static final int ripple_material_light = 0x7f060185;

  public static final int secondary_text_default_material_dark = 0x7f060187;

  public static final int secondary_text_default_material_light = 0x7f060188;

  public static final int secondary_text_disabled_material_dark = 0x7f060189;

  public static final int secondary_text_disabled_material_light = 0x7f06018a;

  public static final int switch_thumb_disabled_material_dark = 0x7f0601f7;

  public static final int switch_thumb_disabled_material_light = 0x7f0601f8;

  public static final int switch_thumb_material_dark = 0x7f0601f9;

  public static final int switch_thumb_material_light = 0x7f0601fa;

  public static final int switch_thumb_normal_material_dark = 0x7f0601fb;

  public static final int switch_thumb_normal_material_light = 0x7f0601fc;

  public static final int tab_pressed_font_color = 0x7f0601fd;

  public static final int test_mtrl_calendar_day = 0x7f060200;

  public static final int test_mtrl_calendar_day_selected = 0x7f060201;

  public static final int textColorPrimaryDark = 0x7f060202;

  public static final int title_black = 0x7f060207;

  public static final int tooltip_background_dark = 0x7f060208;

  public static final int tooltip_background_light = 0x7f060209;

  public static final int topic_tab_text_color_normal = 0x7f06020a;

  /**
   * A method that expects a color int, such as View.setBackgroundColor, must be given the result
   * of the resource lookup for this field, not the ID 0x7f06020b itself.
   */
  public static final int transparent = 0x7f06020b;

  /**
   * voice_gradient_end_color (0x22d) comes before voice_gradient_start_color (0x22e) only because
   * 'e' sorts before 's'. The IDs say nothing about which color comes first in a gradient.
   */
  public static final int voice_gradient_end_color = 0x7f06022d;

  public static final int voice_gradient_start_color = 0x7f06022e;

  public static final int white = 0x7f060247;

  private R$color() {}
}
