/*
 * Holds the int IDs of the app's view-animation resources as fixed constants, so code can pass
 * them to Android APIs such as AnimationUtils.loadAnimation or Activity.overridePendingTransition
 * instead of naming files. The class keeps no state and computes nothing at run time; every member
 * is a literal. Each ID follows Android's 0xPPTTEEEE resource layout: package byte 0x7f, type byte
 * 0x01 shared by every field here, and a 16-bit entry index.
 */
package com.app.live;

/**
 * Final and holding only static final int literals, so it acts as a namespace, not a type to
 * extend or instantiate. Java inlines such constants into every class that reads them, so a
 * changed value here does not reach callers that were compiled earlier until they are rebuilt as
 * well.
 */
public final class R$anim {
    /**
     * First entry: 0x7f010000 splits into package 0x7f, type 0x01 and entry 0. The entries below
     * rise by exactly one in the same alphabetical order as the names and end at index 0x0078
     * (120), so this class holds 121 IDs.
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
    /**
     * Worked index: 0x7f01000a minus the base 0x7f010000 leaves 10, so this is the eleventh entry,
     * directly after abc_slide_out_top at 9.
     */
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int act_appeal_show = 0x7f01000c;
    public static final int alpha_anim = 0x7f01000d;
    public static final int alpha_anim_200 = 0x7f01000e;
    public static final int alpha_anim_dialog_in = 0x7f01000f;
    public static final int alpha_anim_dialog_out = 0x7f010010;
    public static final int alpha_anim_out = 0x7f010011;
    public static final int alpha_fam_shop = 0x7f010012;
    public static final int alpha_fam_shop2 = 0x7f010013;
    public static final int anchor_dialog_in = 0x7f010014;
    public static final int anchor_dialog_out = 0x7f010015;
    public static final int animation_enter_for_right = 0x7f010016;
    public static final int animation_exit_for_left = 0x7f010017;
    public static final int avart_flipper_in = 0x7f010018;
    public static final int avart_flipper_out = 0x7f010019;
    public static final int bonus_dialog_hide = 0x7f01001a;
    public static final int bonus_dialog_show = 0x7f01001b;
    public static final int bottom_anim_enter = 0x7f01001c;
    public static final int bottom_anim_exit = 0x7f01001d;
    public static final int bottom_dialog_slide_in_anim = 0x7f01001e;
    public static final int bottom_dialog_slide_out_anim = 0x7f01001f;
    public static final int browser_enter_anim = 0x7f010020;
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
    public static final int chat_giftbar_show = 0x7f01002e;
    public static final int coin_animation_in = 0x7f01002f;
    public static final int coin_animation_out = 0x7f010030;
    public static final int common_scale_large_to_small = 0x7f010031;
    public static final int common_scale_small_to_large = 0x7f010032;
    public static final int conin_interpolator_in = 0x7f010033;
    public static final int design_bottom_sheet_slide_in = 0x7f010034;
    public static final int design_bottom_sheet_slide_out = 0x7f010035;
    public static final int design_snackbar_in = 0x7f010036;
    public static final int design_snackbar_out = 0x7f010037;
    public static final int dialog_activity_close = 0x7f010038;
    public static final int dialog_activity_open = 0x7f010039;
    public static final int dialog_im_hide = 0x7f01003a;
    public static final int dialog_im_show = 0x7f01003b;
    public static final int fade_in = 0x7f01003c;
    public static final int fade_out = 0x7f01003d;
    public static final int fragment_fast_out_extra_slow_in = 0x7f01003e;
    public static final int frg_fade_exit = 0x7f01003f;
    public static final int gift_scale_anim = 0x7f010040;
    public static final int left_dialog_slide_in_anim = 0x7f010041;
    public static final int left_dialog_slide_out_anim = 0x7f010042;
    public static final int live_choice_dialog_in = 0x7f010043;
    public static final int match_gender_dialog_in = 0x7f010044;
    public static final int match_gender_dialog_out = 0x7f010045;
    public static final int menuhide = 0x7f010046;
    public static final int menushow = 0x7f010047;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010048;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010049;
    public static final int mtrl_card_lowers_interpolator = 0x7f01004a;
    public static final int music_cd_animation = 0x7f01004b;
    public static final int music_stick_animation = 0x7f01004c;
    public static final int my_overshoot_interpolator = 0x7f01004d;
    /**
     * These four nav_default_* names also appear among the animator IDs, but with a different type
     * byte (0x7f01004e here, 0x7f02001b there). They are separate resources and not
     * interchangeable by value, so pick the class that matches the loader being called.
     */
    public static final int nav_default_enter_anim = 0x7f01004e;
    public static final int nav_default_exit_anim = 0x7f01004f;
    public static final int nav_default_pop_enter_anim = 0x7f010050;
    public static final int nav_default_pop_exit_anim = 0x7f010051;
    public static final int popupwindow_anim = 0x7f010052;
    public static final int popupwindow_hidden_anim = 0x7f010053;
    public static final int push_left_in = 0x7f010054;
    public static final int push_left_out = 0x7f010055;
    public static final int push_right_in = 0x7f010056;
    public static final int push_right_out = 0x7f010057;
    public static final int revrotate = 0x7f010058;
    public static final int right_dialog_slide_in_anim = 0x7f010059;
    public static final int right_dialog_slide_out_anim = 0x7f01005a;
    public static final int rotate = 0x7f01005b;
    public static final int scale_in = 0x7f01005c;
    public static final int scale_out = 0x7f01005d;
    public static final int share_dialog_in = 0x7f01005e;
    public static final int share_dialog_out = 0x7f01005f;
    public static final int slide_alpha_bottom_in = 0x7f010060;
    public static final int slide_alpha_top_out = 0x7f010061;
    public static final int slide_in_left = 0x7f010062;
    public static final int slide_in_right = 0x7f010063;
    public static final int slide_left_in = 0x7f010064;
    public static final int slide_left_out = 0x7f010065;
    public static final int slide_out_left = 0x7f010066;
    public static final int slide_out_right = 0x7f010067;
    public static final int slide_right_in = 0x7f010068;
    public static final int slide_right_out = 0x7f010069;
    public static final int slide_short_left_in = 0x7f01006a;
    public static final int slide_short_left_out = 0x7f01006b;
    public static final int slide_short_right_in = 0x7f01006c;
    public static final int slide_short_right_out = 0x7f01006d;
    public static final int slide_top_in = 0x7f01006e;
    public static final int sobot_pickerview_dialog_scale_in = 0x7f01006f;
    public static final int sobot_pickerview_dialog_scale_out = 0x7f010070;
    public static final int sobot_pickerview_slide_in_bottom = 0x7f010071;
    public static final int sobot_pickerview_slide_out_bottom = 0x7f010072;
    public static final int sobot_popupwindow_in = 0x7f010073;
    public static final int sobot_popupwindow_out = 0x7f010074;
    public static final int top_anim_enter = 0x7f010075;
    public static final int top_anim_exit = 0x7f010076;
    public static final int top_dialog_slide_in_anim = 0x7f010077;
    /**
     * Highest ID in this class. Because the values follow name order, compare them only for
     * equality and never for order or range meaning.
     */
    public static final int top_dialog_slide_out_anim = 0x7f010078;

    /**
     * The private constructor blocks instantiation; with no instance members, an instance would
     * have nothing to hold.
     */
    private R$anim() {
    }
}
