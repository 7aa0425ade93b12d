/*
 * Collects the IDs of integer resources under type byte 0x0b, 37 entries numbered 0x0000 to
 * 0x0024. Each field is a handle, not the configured number. Code must pass it to
 * Resources.getInteger to read the value, and that value can differ by device configuration while
 * the ID stays the same.
 */
package com.app.live;

/**
 * Final holder of compile-time constants, which callers inline when they are compiled.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0b0000;
    public static final int abc_config_activityShortDur = 0x7f0b0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0b0002;
    public static final int bottom_sheet_slide_duration = 0x7f0b0003;
    public static final int bubble_url = 0x7f0b0004;
    public static final int cancel_button_image_alpha = 0x7f0b0005;
    public static final int config_navAnimTime = 0x7f0b0006;
    public static final int config_tooltipAnimTime = 0x7f0b0007;
    public static final int design_snackbar_text_max_lines = 0x7f0b0008;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0b0009;
    /**
     * Handle versus value in practice: 0x7f0b000a is just entry 10 of the integer type and says
     * nothing about the length limit itself, which is stored in the resource it names.
     */
    public static final int edittext_max_length = 0x7f0b000a;
    public static final int google_play_services_version = 0x7f0b000b;
    public static final int hide_password_duration = 0x7f0b000c;
    public static final int material_motion_duration_long_1 = 0x7f0b000d;
    public static final int material_motion_duration_long_2 = 0x7f0b000e;
    public static final int material_motion_duration_medium_1 = 0x7f0b000f;
    public static final int material_motion_duration_medium_2 = 0x7f0b0010;
    public static final int material_motion_duration_short_1 = 0x7f0b0011;
    public static final int material_motion_duration_short_2 = 0x7f0b0012;
    public static final int material_motion_path = 0x7f0b0013;
    public static final int mtrl_badge_max_character_count = 0x7f0b0014;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0b0015;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0b0016;
    public static final int mtrl_calendar_header_orientation = 0x7f0b0017;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0b0018;
    public static final int mtrl_calendar_year_selector_span = 0x7f0b0019;
    public static final int mtrl_card_anim_delay_ms = 0x7f0b001a;
    public static final int mtrl_card_anim_duration_ms = 0x7f0b001b;
    public static final int mtrl_chip_anim_duration = 0x7f0b001c;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b001d;
    public static final int show_password_duration = 0x7f0b001e;
    public static final int slide = 0x7f0b001f;
    public static final int sobot_emotiocon_line = 0x7f0b0020;
    public static final int sobot_emotiocon_row = 0x7f0b0021;
    public static final int sobot_plus_menu_line = 0x7f0b0022;
    public static final int sobot_plus_menu_row = 0x7f0b0023;
    public static final int status_bar_notification_info_maxnum = 0x7f0b0024;

    /**
     * Private so no instances can be created.
     */
    private R$integer() {
    }
}
