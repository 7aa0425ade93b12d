/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, with one public
 * static final int constant per drawable and no methods or other state. Each ID follows the
 * Android 0xPPTTEEEE layout: package byte 0x7F, type byte 0x08 for every entry here, and a 16-bit
 * entry index in the low half. Each constant has a literal initializer, so it is a compile-time
 * constant that javac copies into any class that references it; a changed value reaches those
 * callers only after they are recompiled. The private constructor leaves the class as a holder
 * that is never instantiated.
 */
package com.app.livecommon;

/**
 * Declared final so the holder cannot be subclassed; callers read the fields statically, as in
 * R$drawable.arrow, never through an instance.
 */
public final class R$drawable {
    /**
     * 0x7F080006 splits into package 0x7F, type 0x08 and entry 0x0006, so this drawable is entry 6
     * of its type. Down the whole listing the IDs rise from top to bottom in the same order as the
     * names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080006;
    public static final int abc_action_bar_item_background_material = 0x7F080007;
    public static final int abc_btn_borderless_material = 0x7F080008;
    public static final int abc_btn_check_material = 0x7F080009;
    /**
     * Shares its stem with abc_btn_check_material but is a different entry, 0x0A against 0x09.
     * Both are plain ints, so passing the wrong one loads the other drawable with no error at
     * compile time or run time.
     */
    public static final int abc_btn_check_material_anim = 0x7F08000A;
    /**
     * This entry and the next differ only in the numeric suffix and hold adjacent IDs 0x0B and
     * 0x0C. Code must still name each constant rather than add 1 to its neighbour, because
     * adjacency does not hold across the table.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08000B;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08000C;
    public static final int abc_btn_colored_material = 0x7F08000D;
    public static final int abc_btn_default_mtrl_shape = 0x7F08000E;
    public static final int abc_btn_radio_material = 0x7F08000F;
    public static final int abc_btn_radio_material_anim = 0x7F080010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080014;
    public static final int abc_cab_background_internal_bg = 0x7F080015;
    public static final int abc_cab_background_top_material = 0x7F080016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080017;
    public static final int abc_control_background_material = 0x7F080018;
    /**
     * The step from 0x7F080018 to 0x7F08001A skips an index, so IDs are not contiguous. No entry
     * can be reached by arithmetic from another one.
     */
    public static final int abc_dialog_material_background = 0x7F08001A;
    /**
     * From dialog background through abc_vector_test each ID is one above the previous: 0x1A plus
     * 59 steps gives 0x55.
     */
    public static final int abc_edit_text_material = 0x7F08001B;
    public static final int abc_ic_ab_back_material = 0x7F08001C;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08001D;
    public static final int abc_ic_clear_material = 0x7F08001E;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08001F;
    public static final int abc_ic_go_search_api_material = 0x7F080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080022;
    public static final int abc_ic_menu_overflow_material = 0x7F080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080026;
    public static final int abc_ic_search_api_material = 0x7F080027;
    public static final int abc_ic_voice_search_api_material = 0x7F080028;
    public static final int abc_item_background_holo_dark = 0x7F080029;
    public static final int abc_item_background_holo_light = 0x7F08002A;
    public static final int abc_list_divider_material = 0x7F08002B;
    public static final int abc_list_divider_mtrl_alpha = 0x7F08002C;
    public static final int abc_list_focused_holo = 0x7F08002D;
    public static final int abc_list_longpressed_holo = 0x7F08002E;
    public static final int abc_list_pressed_holo_dark = 0x7F08002F;
    public static final int abc_list_pressed_holo_light = 0x7F080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7F080034;
    public static final int abc_list_selector_holo_dark = 0x7F080035;
    public static final int abc_list_selector_holo_light = 0x7F080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F080037;
    public static final int abc_popup_background_mtrl_mult = 0x7F080038;
    public static final int abc_ratingbar_indicator_material = 0x7F080039;
    public static final int abc_ratingbar_material = 0x7F08003A;
    public static final int abc_ratingbar_small_material = 0x7F08003B;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F08003C;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F08003D;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F08003E;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F08003F;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F080040;
    public static final int abc_seekbar_thumb_material = 0x7F080041;
    public static final int abc_seekbar_tick_mark_material = 0x7F080042;
    public static final int abc_seekbar_track_material = 0x7F080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F080044;
    public static final int abc_spinner_textfield_background_material = 0x7F080045;
    public static final int abc_star_black_48dp = 0x7F080046;
    public static final int abc_star_half_black_48dp = 0x7F080047;
    public static final int abc_switch_thumb_material = 0x7F080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7F080049;
    public static final int abc_tab_indicator_material = 0x7F08004A;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F08004B;
    public static final int abc_text_cursor_material = 0x7F08004C;
    public static final int abc_text_select_handle_left_mtrl = 0x7F08004D;
    public static final int abc_text_select_handle_middle_mtrl = 0x7F08004E;
    public static final int abc_text_select_handle_right_mtrl = 0x7F08004F;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080053;
    public static final int abc_textfield_search_material = 0x7F080054;
    public static final int abc_vector_test = 0x7F080055;
    /**
     * arrow jumps from 0x55 to 0x68, a rise of 0x13 or 19. Name order is kept while indices stay
     * sparse.
     */
    public static final int arrow = 0x7F080068;
    public static final int audio_right_play_animlist = 0x7F080079;
    public static final int audio_volume_bg = 0x7F08007B;
    public static final int audio_volume_bg_orange = 0x7F08007C;
    public static final int audio_volume_bg_white = 0x7F08007D;
    public static final int avd_hide_password = 0x7F08007E;
    public static final int avd_show_password = 0x7F08007F;
    /**
     * This pair at 0xB2 and 0xB3 and the not_follow pair at 0xB8 and 0xB9 show that names
     * differing in one word can sit six indices apart.
     */
    public static final int bg_btn_following_anchor_dialog = 0x7F0800B2;
    public static final int bg_btn_following_anchor_page = 0x7F0800B3;
    public static final int bg_btn_not_follow_anchor_dialog = 0x7F0800B8;
    public static final int bg_btn_not_follow_anchor_page = 0x7F0800B9;
    /**
     * References must match this identifier character for character; any other spelling fails to
     * compile as an unknown symbol.
     */
    public static final int bg_chat_recommedn_card = 0x7F0800C4;
    public static final int bg_match_card = 0x7F08014E;
    public static final int bg_match_recommend = 0x7F080154;
    /**
     * The three bg_sex_ entries take consecutive IDs 0x1A7 to 0x1A9 in name order. Code choosing
     * among them should name each constant, since nothing here guarantees they stay adjacent.
     */
    public static final int bg_sex_female = 0x7F0801A7;
    public static final int bg_sex_male = 0x7F0801A8;
    public static final int bg_sex_secret = 0x7F0801A9;
    public static final int bg_tag_match_card = 0x7F0801BA;
    public static final int bg_white_circle = 0x7F0801DC;
    /**
     * The checkbox and radio state and transition entries each have their own ID, 0x1E6 to 0x1E9
     * and then 0x1ED to 0x1F0. The run breaks between the two groups.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7F0801E6;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F0801E7;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F0801E8;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F0801E9;
    public static final int btn_radio_off_mtrl = 0x7F0801ED;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F0801EE;
    public static final int btn_radio_on_mtrl = 0x7F0801EF;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F0801F0;
    public static final int charge_arrow = 0x7F080200;
    public static final int chat_gift = 0x7F080212;
    public static final int chat_gift_exp = 0x7F080214;
    public static final int chat_gift_star1 = 0x7F080226;
    public static final int chat_gift_star2 = 0x7F080227;
    public static final int chat_gift_star3 = 0x7F080228;
    public static final int chat_group_avatar_bg = 0x7F08022C;
    public static final int chest_close = 0x7F080247;
    public static final int circle_progress = 0x7F080249;
    public static final int com_arrow = 0x7F080253;
    public static final int com_arrow_white = 0x7F080254;
    public static final int com_close_white = 0x7F080256;
    public static final int com_coin = 0x7F080257;
    public static final int crop_cancel_bg = 0x7F080293;
    public static final int crop_save_bg = 0x7F080294;
    public static final int default_icon = 0x7F0802A1;
    public static final int default_round_img = 0x7F0802A6;
    /**
     * defaultpic (0x2A7) follows default_round_img (0x2A6) because at the eighth character '_'
     * (0x5F) sorts before 'p' (0x70).
     */
    public static final int defaultpic = 0x7F0802A7;
    public static final int design_fab_background = 0x7F0802A8;
    public static final int design_ic_visibility = 0x7F0802A9;
    public static final int design_ic_visibility_off = 0x7F0802AA;
    public static final int design_password_eye = 0x7F0802AB;
    public static final int design_snackbar_background = 0x7F0802AC;
    public static final int dialog_bg = 0x7F0802AD;
    public static final int dialog_button_bg = 0x7F0802AF;
    /**
     * Each of the left, right and single dialog groups holds three consecutive IDs: 0x2B4–0x2B6,
     * 0x2B8–0x2BA and 0x2BC–0x2BE. One unused index separates each group from the next.
     */
    public static final int dialog_left_btn_shape_1 = 0x7F0802B4;
    public static final int dialog_left_btn_shape_pressed_1 = 0x7F0802B5;
    public static final int dialog_left_button_bg = 0x7F0802B6;
    public static final int dialog_right_btn_shape_1 = 0x7F0802B8;
    public static final int dialog_right_btn_shape_pressed_1 = 0x7F0802B9;
    public static final int dialog_right_button_bg = 0x7F0802BA;
    public static final int dialog_single_btn_shape_1 = 0x7F0802BC;
    public static final int dialog_single_btn_shape_pressed_1 = 0x7F0802BD;
    public static final int dialog_single_button_bg = 0x7F0802BE;
    public static final int dialog_trans_piece = 0x7F0802C0;
    public static final int exclusive_invite_bg = 0x7F0802E1;
    public static final int fansgroup_entry_white = 0x7F08034B;
    /**
     * female (0x357) and female_red (0x358) are independent constants; the suffix only makes a
     * longer name that sorts right after the shorter one.
     */
    public static final int female = 0x7F080357;
    public static final int female_red = 0x7F080358;
    public static final int follow_new = 0x7F080365;
    public static final int game_msg_title_bg = 0x7F080374;
    public static final int gender_default_bg = 0x7F080375;
    public static final int gender_female_bg = 0x7F080376;
    public static final int gender_male_bg = 0x7F080377;
    public static final int gender_secret = 0x7F080378;
    public static final int gift_clock_icon = 0x7F080380;
    public static final int grade_arrow_close = 0x7F0803A9;
    public static final int grade_arrow_open = 0x7F0803AA;
    public static final int group_pic_unselected = 0x7F0803B0;
    public static final int group_select = 0x7F0803B1;
    public static final int group_vcall_audio_role_bg = 0x7F0803B2;
    public static final int ic_clock_black_24dp = 0x7F0803CD;
    public static final int ic_dialog_female = 0x7F0803D1;
    public static final int ic_dialog_male = 0x7F0803D2;
    public static final int ic_female_black = 0x7F0803D8;
    public static final int ic_keyboard_black_24dp = 0x7F0803DC;
    public static final int ic_male_black = 0x7F0803DF;
    public static final int ic_mtrl_checked_circle = 0x7F0803E0;
    public static final int ic_mtrl_chip_checked_black = 0x7F0803E1;
    public static final int ic_mtrl_chip_checked_circle = 0x7F0803E2;
    public static final int ic_mtrl_chip_close_circle = 0x7F0803E3;
    public static final int ic_tab_user = 0x7F0803FD;
    /**
     * icon_arrow_left at 0x409 comes after ic_tab_user at 0x3FD because at the third character '_'
     * (0x5F) sorts before 'o' (0x6F). For that reason every ic_ name here precedes every icon_
     * name.
     */
    public static final int icon_arrow_left = 0x7F080409;
    public static final int icon_coins_big = 0x7F080424;
    public static final int icon_follow = 0x7F080438;
    public static final int icon_following = 0x7F08043D;
    public static final int icon_gender_female_colorback = 0x7F080441;
    public static final int icon_gender_male_colorback = 0x7F080446;
    public static final int icon_letter_page_select_photos = 0x7F08045D;
    public static final int icon_letter_page_unselect_photos = 0x7F08045E;
    public static final int icon_match_follow = 0x7F08046F;
    public static final int icon_match_followed = 0x7F080470;
    public static final int icon_match_voice_follow = 0x7F080478;
    public static final int icon_match_voice_followed = 0x7F080479;
    public static final int icon_menu = 0x7F08047A;
    public static final int icon_menu_more_new = 0x7F08047B;
    public static final int icon_select_purple = 0x7F0804C2;
    public static final int icon_vcall_mirco_close = 0x7F0804D2;
    public static final int letter_photo_select_selector = 0x7F080512;
    public static final int live_message_copy_icon = 0x7F080530;
    public static final int lm_skin_icon_menu_more = 0x7F08055F;
    public static final int male = 0x7F0805A2;
    public static final int male_red = 0x7F0805A3;
    /**
     * man at 0x5A4 follows male_red at 0x5A3 because 'l' sorts before 'n' at the third letter.
     */
    public static final int man = 0x7F0805A4;
    /**
     * The material_ entries occupy ten consecutive indices, 0x5B3 to 0x5BC, with no break.
     */
    public static final int material_cursor_drawable = 0x7F0805B3;
    public static final int material_ic_calendar_black_24dp = 0x7F0805B4;
    public static final int material_ic_clear_black_24dp = 0x7F0805B5;
    public static final int material_ic_edit_black_24dp = 0x7F0805B6;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0805B7;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F0805B8;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F0805B9;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0805BA;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0805BB;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0805BC;
    public static final int mine_list_diamond = 0x7F0805C9;
    public static final int mtrl_dialog_background = 0x7F0805D2;
    public static final int mtrl_dropdown_arrow = 0x7F0805D3;
    public static final int mtrl_ic_arrow_drop_down = 0x7F0805D4;
    public static final int mtrl_ic_arrow_drop_up = 0x7F0805D5;
    public static final int mtrl_ic_cancel = 0x7F0805D6;
    public static final int mtrl_ic_error = 0x7F0805D7;
    public static final int mtrl_navigation_bar_item_background = 0x7F0805D8;
    public static final int mtrl_popupmenu_background = 0x7F0805D9;
    public static final int mtrl_popupmenu_background_dark = 0x7F0805DA;
    public static final int mtrl_tabs_default_indicator = 0x7F0805DB;
    public static final int my_alert_dialog_button_text_select = 0x7F0805EA;
    public static final int navigation_empty_icon = 0x7F0805EF;
    public static final int new_anchor_back_black = 0x7F0805F1;
    public static final int new_anchor_back_white = 0x7F0805F2;
    /**
     * The notification_ entries run 0x5F8 to 0x5FF and resume at 0x601. Stepping by one from 0x5FF
     * would land on 0x600, which has no constant in this class.
     */
    public static final int notification_action_background = 0x7F0805F8;
    public static final int notification_bg = 0x7F0805F9;
    public static final int notification_bg_low = 0x7F0805FA;
    public static final int notification_bg_low_normal = 0x7F0805FB;
    public static final int notification_bg_low_pressed = 0x7F0805FC;
    public static final int notification_bg_normal = 0x7F0805FD;
    public static final int notification_bg_normal_pressed = 0x7F0805FE;
    public static final int notification_icon_background = 0x7F0805FF;
    public static final int notification_template_icon_bg = 0x7F080601;
    public static final int notification_template_icon_low_bg = 0x7F080602;
    public static final int notification_tile_bg = 0x7F080603;
    public static final int notify_panel_notification_icon_bg = 0x7F080604;
    /**
     * The photostrim_ entries take eight consecutive IDs, 0x61F to 0x626, so a later insertion
     * into this group would shift nothing here unless the class is regenerated.
     */
    public static final int photostrim_tag_loading_icon_cycle = 0x7F08061F;
    public static final int photostrim_tag_loading_icon_error = 0x7F080620;
    public static final int photostrim_tag_loading_icon_ok = 0x7F080621;
    public static final int photostrim_tag_loading_progress_bg = 0x7F080622;
    public static final int photostrim_tag_loading_progress_fg = 0x7F080623;
    public static final int photostrim_tag_progress_green = 0x7F080624;
    public static final int photostrim_tag_progress_white = 0x7F080625;
    public static final int photostrim_tag_trimphoto_loading_bg = 0x7F080626;
    public static final int progress_bg = 0x7F080637;
    public static final int progress_circle_black = 0x7F080638;
    public static final int recommended_following = 0x7F080655;
    public static final int record_save_check = 0x7F08065B;
    public static final int red_point = 0x7F080660;
    public static final int replay_pause = 0x7F080662;
    public static final int replay_start = 0x7F080663;
    public static final int save_uncheck = 0x7F0806B5;
    public static final int secret_sex = 0x7F0806BC;
    public static final int shape_living_view = 0x7F0806D9;
    /**
     * start_up_live_btn_selector at 0x803 follows shape_living_view at 0x6D9. That is a rise of
     * 0x12A, or 298 indices, between neighbours in the listing.
     */
    public static final int start_up_live_btn_selector = 0x7F080803;
    public static final int start_up_live_selector = 0x7F080804;
    public static final int test_custom_background = 0x7F080816;
    public static final int tooltip_frame_dark = 0x7F08081D;
    public static final int tooltip_frame_light = 0x7F08081E;
    public static final int video_border = 0x7F08083E;
    public static final int voice_back = 0x7F080847;
    /**
     * voice_back_bottom_12 (0x849) and voice_back_right_14 (0x84A) differ from voice_back (0x847)
     * only by suffix. The trailing digits belong to the identifier and are not a value the code
     * reads.
     */
    public static final int voice_back_bottom_12 = 0x7F080849;
    public static final int voice_back_right_14 = 0x7F08084A;
    public static final int voice_gift_panel_grade_back = 0x7F080859;
    public static final int voice_login_phone_drop_down = 0x7F08086E;
    public static final int voice_recharge_help = 0x7F080873;
    public static final int voice_toast_bg = 0x7F0808BE;
    /**
     * The highest ID here is 0x8CC, which is 2048 plus 204, or 2252. That is well inside the
     * 16-bit entry field, whose maximum is 0xFFFF.
     */
    public static final int woman = 0x7F0808CC;

    /**
     * Private and empty, so no instance can be created outside this class; every use goes through
     * the static fields.
     */
    private R$drawable() {
    }
}
