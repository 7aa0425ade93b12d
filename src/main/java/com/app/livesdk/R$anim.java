/*
 * Holds int identifiers for the package's animation and interpolator resources, one public static
 * final int per resource, which callers read by name and hand to Android calls that load
 * animations or set transitions. The class keeps no state and has no methods. Values ascend down
 * the list and no two are equal, so each name picks out a single resource. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it, and a changed
 * value only reaches callers that are recompiled against it.
 */
package com.app.livesdk;

public final class R$anim {
    /**
     * The block starts at 2130771968, and the abc_ entries run without a break up to 2130771979,
     * twelve values in a row.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int act_appeal_show = 2130771980;
    public static final int alpha_anim = 2130771981;
    public static final int alpha_anim_200 = 2130771982;
    public static final int alpha_anim_dialog_in = 2130771983;
    public static final int alpha_anim_dialog_out = 2130771984;
    public static final int alpha_anim_out = 2130771985;
    public static final int alpha_fam_shop = 2130771986;
    public static final int alpha_fam_shop2 = 2130771987;
    public static final int anchor_dialog_in = 2130771988;
    public static final int anchor_dialog_out = 2130771989;
    public static final int animation_enter_for_right = 2130771990;
    public static final int animation_exit_for_left = 2130771991;
    /**
     * The sequence skips here: animation_exit_for_left is 2130771991 and bonus_dialog_hide is
     * 2130771994, so 2130771992 and 2130771993 belong to no field. An ID therefore can't be worked
     * out by adding an offset to a neighbour and must be read from its own field.
     */
    public static final int bonus_dialog_hide = 2130771994;
    public static final int bonus_dialog_show = 2130771995;
    public static final int bottom_anim_enter = 2130771996;
    public static final int bottom_anim_exit = 2130771997;
    public static final int bottom_dialog_slide_in_anim = 2130771998;
    public static final int bottom_dialog_slide_out_anim = 2130771999;
    public static final int browser_enter_anim = 2130772000;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772001;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772002;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772003;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772004;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772005;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772006;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772007;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772008;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772009;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772010;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772011;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772012;
    /**
     * The previous entry is 2130772012 and chat_giftbar_show is 2130772014, another gap. More gaps
     * come before conin_interpolator_in (2130772019), fade_in (2130772028), gift_scale_anim
     * (2130772032), right_dialog_slide_in_anim (2130772057), scale_in (2130772060) and
     * top_anim_enter (2130772085).
     */
    public static final int chat_giftbar_show = 2130772014;
    public static final int coin_animation_in = 2130772015;
    public static final int coin_animation_out = 2130772016;
    public static final int conin_interpolator_in = 2130772019;
    public static final int design_bottom_sheet_slide_in = 2130772020;
    public static final int design_bottom_sheet_slide_out = 2130772021;
    public static final int design_snackbar_in = 2130772022;
    public static final int design_snackbar_out = 2130772023;
    public static final int dialog_activity_close = 2130772024;
    public static final int dialog_activity_open = 2130772025;
    public static final int fade_in = 2130772028;
    public static final int fade_out = 2130772029;
    public static final int fragment_fast_out_extra_slow_in = 2130772030;
    public static final int gift_scale_anim = 2130772032;
    public static final int left_dialog_slide_in_anim = 2130772033;
    public static final int left_dialog_slide_out_anim = 2130772034;
    public static final int live_choice_dialog_in = 2130772035;
    public static final int match_gender_dialog_in = 2130772036;
    public static final int match_gender_dialog_out = 2130772037;
    public static final int menuhide = 2130772038;
    public static final int menushow = 2130772039;
    public static final int mtrl_bottom_sheet_slide_in = 2130772040;
    public static final int mtrl_bottom_sheet_slide_out = 2130772041;
    public static final int mtrl_card_lowers_interpolator = 2130772042;
    public static final int music_cd_animation = 2130772043;
    public static final int music_stick_animation = 2130772044;
    public static final int my_overshoot_interpolator = 2130772045;
    /**
     * The four nav_default_ names also appear in R$animator with other values:
     * nav_default_enter_anim is 2130772046 here and 2130837531 there. The class named in a
     * reference decides which resource it reaches, so the two can't be swapped.
     */
    public static final int nav_default_enter_anim = 2130772046;
    public static final int nav_default_exit_anim = 2130772047;
    public static final int nav_default_pop_enter_anim = 2130772048;
    public static final int nav_default_pop_exit_anim = 2130772049;
    public static final int popupwindow_anim = 2130772050;
    public static final int popupwindow_hidden_anim = 2130772051;
    public static final int right_dialog_slide_in_anim = 2130772057;
    public static final int right_dialog_slide_out_anim = 2130772058;
    public static final int scale_in = 2130772060;
    public static final int scale_out = 2130772061;
    public static final int share_dialog_in = 2130772062;
    public static final int share_dialog_out = 2130772063;
    public static final int slide_alpha_bottom_in = 2130772064;
    public static final int slide_alpha_top_out = 2130772065;
    public static final int slide_in_left = 2130772066;
    public static final int slide_in_right = 2130772067;
    public static final int slide_left_in = 2130772068;
    public static final int slide_left_out = 2130772069;
    public static final int slide_out_left = 2130772070;
    public static final int slide_out_right = 2130772071;
    public static final int slide_right_in = 2130772072;
    public static final int slide_right_out = 2130772073;
    public static final int slide_short_left_in = 2130772074;
    public static final int slide_short_left_out = 2130772075;
    public static final int slide_short_right_in = 2130772076;
    public static final int slide_short_right_out = 2130772077;
    public static final int slide_top_in = 2130772078;
    public static final int top_anim_enter = 2130772085;
    public static final int top_anim_exit = 2130772086;
    public static final int top_dialog_slide_in_anim = 2130772087;
    public static final int top_dialog_slide_out_anim = 2130772088;

    /**
     * The private constructor blocks instances, so the class serves only as a namespace for its
     * constants.
     */
    private R$anim() {
    }
}
