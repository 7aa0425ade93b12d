/*
 * Holds Android animation resource identifiers as int constants, which other code passes to
 * resource-loading calls in place of the animation itself. The class has no state and no
 * behaviour, and its private constructor blocks instances, so it is used only through static field
 * reads. Each field is a constant expression, so the Java compiler inlines its number into every
 * class that reads it. Such a class keeps the number it was compiled with until it is recompiled.
 */
package com.app.chatview;

public final class R$anim {
  /**
   * Every value here follows Android's packed resource-ID layout: package byte 0x7f, then type
   * byte 0x01, which all entries in this class share, then a 16-bit entry index. For abc_fade_in
   * that index is 0x0000.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * Entry indices rise in the same order as the field names sorted by character code. So
   * bottom_dialog_slide_in_anim takes 0x001e and its _out partner takes the next index, 0x001f.
   * Name the field you need rather than counting from a neighbour.
   */
  public static final int bottom_dialog_slide_in_anim = 0x7f01001e;

  public static final int bottom_dialog_slide_out_anim = 0x7f01001f;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010021;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010022;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010023;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010024;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010025;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010026;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010027;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010028;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010029;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01002a;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01002b;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01002c;

  public static final int chat_gift_scale_anim = 0x7f01002d;

  public static final int common_scale_large_to_small = 0x7f010031;

  public static final int common_scale_small_to_large = 0x7f010032;

  public static final int design_bottom_sheet_slide_in = 0x7f010034;

  public static final int design_bottom_sheet_slide_out = 0x7f010035;

  public static final int design_snackbar_in = 0x7f010036;

  public static final int design_snackbar_out = 0x7f010037;

  public static final int dialog_activity_close = 0x7f010038;

  public static final int dialog_activity_open = 0x7f010039;

  public static final int dialog_im_hide = 0x7f01003a;

  public static final int dialog_im_show = 0x7f01003b;

  public static final int fragment_fast_out_extra_slow_in = 0x7f01003e;

  public static final int left_dialog_slide_in_anim = 0x7f010041;

  public static final int left_dialog_slide_out_anim = 0x7f010042;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010048;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010049;

  public static final int mtrl_card_lowers_interpolator = 0x7f01004a;

  public static final int right_dialog_slide_in_anim = 0x7f010059;

  public static final int right_dialog_slide_out_anim = 0x7f01005a;

  /**
   * slide_left_in (0x7f010064) comes before slide_right_in (0x7f010068), and both come before
   * slide_short_left_in (0x7f01006a), because 'l' < 'r' < 's' in character order.
   */
  public static final int slide_left_in = 0x7f010064;

  public static final int slide_left_out = 0x7f010065;

  public static final int slide_right_in = 0x7f010068;

  public static final int slide_right_out = 0x7f010069;

  public static final int slide_short_left_in = 0x7f01006a;

  public static final int slide_short_left_out = 0x7f01006b;

  public static final int slide_short_right_in = 0x7f01006c;

  public static final int slide_short_right_out = 0x7f01006d;

  public static final int slide_top_in = 0x7f01006e;

  public static final int top_dialog_slide_in_anim = 0x7f010077;

  public static final int top_dialog_slide_out_anim = 0x7f010078;

  /**
   * Empty and private, so no instance can be made. Callers write R$anim.name because this is a
   * top-level class, not a nested R.anim.
   */
  private R$anim() {}
}
