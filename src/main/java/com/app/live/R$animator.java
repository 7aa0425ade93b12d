/*
 * Lists the int IDs of property-animator resources, the kind loaded by
 * AnimatorInflater.loadAnimator, not by the view-animation loader. All 31 fields share package
 * 0x7f and type byte 0x02, with entry indexes 0x0000 to 0x001e in name order.
 */
package com.app.live;

/**
 * Not meant to be instantiated or extended; javac copies these literals into each caller at
 * compile time.
 */
public final class R$animator {
    public static final int browser_scale_with_alpha = 0x7f020000;
    public static final int design_appbar_state_list_animator = 0x7f020001;
    public static final int design_fab_hide_motion_spec = 0x7f020002;
    public static final int design_fab_show_motion_spec = 0x7f020003;
    public static final int fragment_close_enter = 0x7f020004;
    public static final int fragment_close_exit = 0x7f020005;
    public static final int fragment_fade_enter = 0x7f020006;
    public static final int fragment_fade_exit = 0x7f020007;
    public static final int fragment_open_enter = 0x7f020008;
    public static final int fragment_open_exit = 0x7f020009;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f02000a;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f02000b;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f02000c;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f02000d;
    public static final int mtrl_btn_state_list_anim = 0x7f02000e;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02000f;
    public static final int mtrl_card_state_list_anim = 0x7f020010;
    public static final int mtrl_chip_state_list_anim = 0x7f020011;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020012;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020013;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020014;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020015;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f020016;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020017;
    public static final int mtrl_fab_show_motion_spec = 0x7f020018;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020019;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001a;
    /**
     * These names match four constants in the anim class, but type byte 0x02 against 0x01 makes
     * them distinct resources: 0x7f02001b here against 0x7f01004e there.
     */
    public static final int nav_default_enter_anim = 0x7f02001b;
    public static final int nav_default_exit_anim = 0x7f02001c;
    public static final int nav_default_pop_enter_anim = 0x7f02001d;
    public static final int nav_default_pop_exit_anim = 0x7f02001e;

    /**
     * Private so the class serves only as a holder of constants.
     */
    private R$animator() {
    }
}
