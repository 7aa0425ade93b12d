/*
 * Maps drawable names to int identifiers of the form 0x7f08xxxx, the layout Android uses for
 * resource IDs, so other code can name a drawable by field instead of by raw number. Most fields
 * have literal initializers, which makes them constant variables that javac copies into every
 * class that reads them. Twelve are blank finals set by the static block near the end, so reads of
 * those go through this class at run time and first run its initializer. The class is final and
 * its only constructor is private, so it is used purely as a holder of static fields. Values rise
 * with the field order in long unbroken runs but skip numbers in places, so an identifier must
 * never be worked out from a neighbour.
 */
package com.app.homepage;

/** @noinspection ALL*/
public final class R$drawable {
  /**
   * The first value in the class is 0x7f080006, which is 2131230726 in decimal: 0x7f000000 is
   * 2130706432, plus 0x00080000 (524288), plus 6. A debugger or Integer.toString shows that
   * decimal form, so convert it this way when tracing a logged number back to a field name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  /**
   * Every literal in this class shares the high half 0x7f08, so any two fields differ only in
   * their low 16 bits. Here 0x0007 is one more than the field above, which holds only because this
   * stretch has no break.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  public static final int abc_btn_check_material_anim = 0x7f08000a;

  /**
   * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 differ only in their trailing
   * digits yet hold the neighbouring values 0x7f08000b and 0x7f08000c. A one-digit slip in a
   * reference still compiles and quietly selects the other entry, so copy such names whole.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

  public static final int abc_btn_colored_material = 0x7f08000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;

  public static final int abc_btn_radio_material = 0x7f08000f;

  public static final int abc_btn_radio_material_anim = 0x7f080010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;

  /**
   * Nothing in this class derives a value from the digits _00001 and _00012. The pair simply holds
   * 0x7f080013 and 0x7f080014, one apart, like any other adjacent fields.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;

  public static final int abc_cab_background_internal_bg = 0x7f080015;

  public static final int abc_cab_background_top_material = 0x7f080016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080017;

  public static final int abc_control_background_material = 0x7f080018;

  /**
   * abc_dialog has a literal initializer, so javac puts 0x7f080019 straight into every class that
   * reads it. Editing the literal here does not reach callers until they are recompiled as well; a
   * partial rebuild leaves old copies of the number in place.
   */
  public static final int abc_dialog = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  /**
   * The _dark and _light variants of a name sort next to each other, so each such pair takes
   * adjacent values, here 0x7f080035 and 0x7f080036. Swapping the two literals would still compile
   * but would quietly swap which variant each name yields.
   */
  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  /**
   * Because these fields are constant variables, they may serve as case labels in a switch on an
   * int or as annotation element values. The blank finals assigned in the static block below
   * cannot be used in either place.
   */
  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * abc_vector_test closes an unbroken run of 80 fields that starts at
   * abc_ab_share_pack_mtrl_alpha. 0x06 plus 79 single steps gives 0x55 (85), the value here, so
   * inside this run, and only here, the position of a field fixes its value.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * The run carries on past the abc_ names with no break: account_password_layout_eye_selector
   * takes 0x7f080056, directly after abc_vector_test at 0x7f080055.
   */
  public static final int account_password_layout_eye_selector = 0x7f080056;

  public static final int admin_dialog_bg = 0x7f080057;

  public static final int alert_error = 0x7f080058;

  public static final int ambient_sound_count_down_time = 0x7f080059;

  public static final int ambient_sound_gradient = 0x7f08005a;

  public static final int ambient_sound_pop_window_bg = 0x7f08005b;

  public static final int anchor_dialog_bg = 0x7f08005c;

  /**
   * anchor_level_60_bg sorts before anchor_level_bronze_bg because the digit '6' (0x36) is below
   * every lowercase letter in character order. That is why its value, 0x7f08005d, is the lowest of
   * the anchor_level_ group.
   */
  public static final int anchor_level_60_bg = 0x7f08005d;

  public static final int anchor_level_bronze_bg = 0x7f08005e;

  public static final int anchor_level_diamond_bg = 0x7f08005f;

  public static final int anchor_level_gold_bg = 0x7f080060;

  public static final int anchor_level_platinum_bg = 0x7f080061;

  public static final int anchor_level_silver_bg = 0x7f080062;

  public static final int animation_certoficate_bg = 0x7f080063;

  public static final int ar_game_loading = 0x7f080064;

  public static final int ar_icon_game_loading = 0x7f080065;

  public static final int area_drop_bg = 0x7f080066;

  public static final int area_icon_bg = 0x7f080067;

  public static final int arrow = 0x7f080068;

  public static final int arrow_down = 0x7f080069;

  public static final int arrow_up = 0x7f08006a;

  public static final int audience_each_other_followed = 0x7f08006b;

  public static final int audience_followed = 0x7f08006c;

  public static final int audience_friend_state_add_bg = 0x7f08006d;

  public static final int audience_friend_state_has_bg = 0x7f08006e;

  public static final int audience_list_add = 0x7f08006f;

  public static final int audience_room_host = 0x7f080070;

  public static final int audience_room_manager = 0x7f080071;

  /**
   * No field in this class holds 0x7f080072. audience_room_manager above takes 0x7f080071 and this
   * field 0x7f080073, so counting fields forward from a known value gives wrong answers from here
   * on.
   */
  public static final int audio_emoji_def = 0x7f080073;

  public static final int audio_emotion_indicator_normal = 0x7f080074;

  public static final int audio_emotion_indicator_selected = 0x7f080075;

  public static final int audio_head_bg = 0x7f080076;

  /**
   * audio_head_bg at 0x7f080076 is followed here by 0x7f080079, so two values are skipped. Any
   * mapping that turns these identifiers into indexes by subtracting a base would misplace every
   * field from this point.
   */
  public static final int audio_right_play_animlist = 0x7f080079;

  public static final int audio_setting_banned = 0x7f08007a;

  public static final int audio_volume_bg = 0x7f08007b;

  public static final int audio_volume_bg_orange = 0x7f08007c;

  public static final int audio_volume_bg_white = 0x7f08007d;

  public static final int avd_hide_password = 0x7f08007e;

  public static final int avd_show_password = 0x7f08007f;

  public static final int background_item_mask = 0x7f080080;

  /**
   * badge_default and default_badge, further down, are separate fields with separate values,
   * 0x7f080081 and 0x7f08029e. The same words in a different order never name the same entry here.
   */
  public static final int badge_default = 0x7f080081;

  public static final int badge_dress_top = 0x7f080082;

  public static final int badge_smore_flag = 0x7f080083;

  public static final int bag_apply_btn_bg = 0x7f080084;

  public static final int bag_btn_cancel_selector = 0x7f080085;

  public static final int bag_count_bg = 0x7f080086;

  public static final int bag_exp_bg = 0x7f080087;

  public static final int bag_exp_dark_bg = 0x7f080088;

  public static final int bag_exp_dialog_bg = 0x7f080089;

  public static final int bag_hide_bg = 0x7f08008a;

  public static final int bag_hide_dark_bg = 0x7f08008b;

  public static final int bag_hide_dialog_bg = 0x7f08008c;

  public static final int bag_info_bg = 0x7f08008d;

  public static final int bag_info_valid_bg = 0x7f08008e;

  public static final int bag_recharge_bg = 0x7f08008f;

  public static final int bag_recharge_dark_bg = 0x7f080090;

  public static final int bag_recharge_dialog_bg = 0x7f080091;

  public static final int bag_recharge_first_bg = 0x7f080092;

  public static final int bag_recharge_first_dark_bg = 0x7f080093;

  public static final int bag_recharge_first_dialog_bg = 0x7f080094;

  public static final int bag_reserve_btn_bg = 0x7f080095;

  /**
   * Java resolves a field only by its exact name, so a reference to banner_common_recetage must
   * copy that spelling character for character. Any other spelling is a compile error, not a
   * lookup of something similar.
   */
  public static final int banner_common_recetage = 0x7f080096;

  public static final int bg_age_limit_btn = 0x7f080097;

  public static final int bg_anchor_bottom = 0x7f080098;

  public static final int bg_anchor_header_def = 0x7f080099;

  public static final int bg_anchor_title_bottom = 0x7f08009a;

  public static final int bg_announcement = 0x7f08009b;

  public static final int bg_announcement_content = 0x7f08009c;

  public static final int bg_apply_btn = 0x7f08009d;

  public static final int bg_arrow_selector = 0x7f08009e;

  public static final int bg_avatar_view = 0x7f08009f;

  public static final int bg_badge_act = 0x7f0800a0;

  public static final int bg_badge_act_heade_header = 0x7f0800a1;

  public static final int bg_badge_dress_gray = 0x7f0800a2;

  public static final int bg_badge_dress_red = 0x7f0800a3;

  public static final int bg_badge_left_time_bt = 0x7f0800a4;

  public static final int bg_birthday_bottom_dialog = 0x7f0800a5;

  public static final int bg_birthday_dialog = 0x7f0800a6;

  public static final int bg_blockade_negative = 0x7f0800a7;

  public static final int bg_boot = 0x7f0800a8;

  public static final int bg_bottom_chat = 0x7f0800a9;

  public static final int bg_bottom_unfollow = 0x7f0800aa;

  /**
   * The value 0x7f0800ab belongs to no field: bg_bottom_unfollow above holds 0x7f0800aa and
   * bg_btn_check_in holds 0x7f0800ac.
   */
  public static final int bg_btn_check_in = 0x7f0800ac;

  public static final int bg_btn_dialog_recommended = 0x7f0800ad;

  public static final int bg_btn_dialog_unrecommended = 0x7f0800ae;

  /**
   * Two values, 0x7f0800af and 0x7f0800b0, fall between bg_btn_dialog_unrecommended and
   * bg_btn_follow_small without a field. Adjacent names here are therefore 3 apart, not 1.
   */
  public static final int bg_btn_follow_small = 0x7f0800b1;

  public static final int bg_btn_following_anchor_dialog = 0x7f0800b2;

  public static final int bg_btn_following_anchor_page = 0x7f0800b3;

  public static final int bg_btn_marks = 0x7f0800b4;

  public static final int bg_btn_marks_normal = 0x7f0800b5;

  public static final int bg_btn_marks_pressed = 0x7f0800b6;

  /**
   * bg_btn_marks_pressed holds 0x7f0800b6 and this field 0x7f0800b8, so 0x7f0800b7 is held by no
   * field in this class.
   */
  public static final int bg_btn_not_follow_anchor_dialog = 0x7f0800b8;

  public static final int bg_btn_not_follow_anchor_page = 0x7f0800b9;

  public static final int bg_btn_offline_invite = 0x7f0800ba;

  public static final int bg_callend_line = 0x7f0800bb;

  public static final int bg_callend_tag_select = 0x7f0800bc;

  public static final int bg_callend_tag_unselect = 0x7f0800bd;

  public static final int bg_cancel = 0x7f0800be;

  public static final int bg_cancel_normal = 0x7f0800bf;

  public static final int bg_cancel_pressed = 0x7f0800c0;

  /**
   * Three values, 0x7f0800c1 to 0x7f0800c3, lie between bg_cancel_pressed at 0x7f0800c0 and
   * bg_chat_recommedn_card at 0x7f0800c4 with no field holding them.
   */
  public static final int bg_chat_recommedn_card = 0x7f0800c4;

  public static final int bg_circle_white_16 = 0x7f0800c5;

  /**
   * Nothing here ties the values to the digits inside bg_color_33000000_radius_7 and
   * bg_color_66000000_radius_7. The two fields are just 0x7f0800c6 and 0x7f0800c7, one apart in
   * list order.
   */
  public static final int bg_color_33000000_radius_7 = 0x7f0800c6;

  public static final int bg_color_66000000_radius_7 = 0x7f0800c7;

  public static final int bg_comment = 0x7f0800c8;

  public static final int bg_comment_btn = 0x7f0800c9;

  public static final int bg_coner_color_dddddd = 0x7f0800ca;

  public static final int bg_confirm_btn = 0x7f0800cb;

  public static final int bg_connect_reminder = 0x7f0800cc;

  public static final int bg_creat_fam = 0x7f0800cd;

  public static final int bg_danmaku_fans = 0x7f0800ce;

  /**
   * bg_danmaku_level100 (0x7f0800cf) and bg_danmaku_level115 (0x7f0800d0) come before
   * bg_danmaku_level_one (0x7f0800d1) because digits (0x30 to 0x39) sort below '_' (0x5f). Value
   * order follows character order, not the meaning of the suffix.
   */
  public static final int bg_danmaku_level100 = 0x7f0800cf;

  public static final int bg_danmaku_level115 = 0x7f0800d0;

  public static final int bg_danmaku_level_one = 0x7f0800d1;

  public static final int bg_danmaku_msg = 0x7f0800d2;

  public static final int bg_danmaku_normal = 0x7f0800d3;

  public static final int bg_danmaku_say_hi_msg = 0x7f0800d4;

  public static final int bg_danmaku_sys_msg = 0x7f0800d5;

  public static final int bg_danmaku_thinks_msg = 0x7f0800d6;

  public static final int bg_danmaku_valentine1_msg = 0x7f0800d7;

  public static final int bg_danmaku_valentine2_msg = 0x7f0800d8;

  public static final int bg_danmaku_vip_msg = 0x7f0800d9;

  public static final int bg_danmaku_voice_msg = 0x7f0800da;

  /**
   * bg_dialog at 0x7f0800db opens a stretch of bg_dialog_ names that runs unbroken through
   * bg_dialog_email_reset_password at 0x7f0800e1. The break follows right after it.
   */
  public static final int bg_dialog = 0x7f0800db;

  public static final int bg_dialog_after_watch_ad = 0x7f0800dc;

  public static final int bg_dialog_alert = 0x7f0800dd;

  public static final int bg_dialog_black = 0x7f0800de;

  public static final int bg_dialog_bottom = 0x7f0800df;

  public static final int bg_dialog_email_bind_award = 0x7f0800e0;

  public static final int bg_dialog_email_reset_password = 0x7f0800e1;

  /**
   * 0x7f0800e2 has no field: bg_dialog_email_reset_password holds 0x7f0800e1 and
   * bg_dialog_first_recharge_invite 0x7f0800e3.
   */
  public static final int bg_dialog_first_recharge_invite = 0x7f0800e3;

  public static final int bg_dialog_first_recharge_invite_btn = 0x7f0800e4;

  public static final int bg_dialog_forget_pwd = 0x7f0800e5;

  public static final int bg_dialog_new = 0x7f0800e6;

  /**
   * bg_dialog_new holds 0x7f0800e6 and bg_dialog_pktoplist_top holds 0x7f0800e8, so no field here
   * holds 0x7f0800e7.
   */
  public static final int bg_dialog_pktoplist_top = 0x7f0800e8;

  public static final int bg_dialog_room_whisper = 0x7f0800e9;

  public static final int bg_dialog_top = 0x7f0800ea;

  public static final int bg_dialog_update = 0x7f0800eb;

  public static final int bg_dialog_update_btn = 0x7f0800ec;

  public static final int bg_dialog_upload_photo = 0x7f0800ed;

  public static final int bg_dialog_vcall_close = 0x7f0800ee;

  public static final int bg_dialog_vcall_close_press = 0x7f0800ef;

  public static final int bg_dialog_vcall_close_unable = 0x7f0800f0;

  public static final int bg_dialog_vcall_close_unpress = 0x7f0800f1;

  public static final int bg_dialog_vcall_control = 0x7f0800f2;

  public static final int bg_dialog_vcall_quit = 0x7f0800f3;

  public static final int bg_dismiss_hint = 0x7f0800f4;

  public static final int bg_eaeaea_radius_20 = 0x7f0800f5;

  public static final int bg_edit_interest = 0x7f0800f6;

  public static final int bg_edit_interest_recommend = 0x7f0800f7;

  public static final int bg_edit_poster_item = 0x7f0800f8;

  public static final int bg_email_bind_gray_bottom_btn = 0x7f0800f9;

  public static final int bg_email_bind_red_bottom_btn = 0x7f0800fa;

  public static final int bg_end_voting = 0x7f0800fb;

  /**
   * bg_fam_lv1 to bg_fam_lv5 are contiguous from 0x7f0800fc to 0x7f080100, so for a suffix n from
   * 1 to 5 the value is bg_fam_lv1 + (n - 1). For example, n = 5 gives 0x7f0800fc + 4 =
   * 0x7f080100. That sum is correct only while the five fields stay contiguous, and it carries
   * across the 0x00ff to 0x0100 boundary without any special handling.
   */
  public static final int bg_fam_lv1 = 0x7f0800fc;

  public static final int bg_fam_lv2 = 0x7f0800fd;

  public static final int bg_fam_lv3 = 0x7f0800fe;

  public static final int bg_fam_lv4 = 0x7f0800ff;

  public static final int bg_fam_lv5 = 0x7f080100;

  /**
   * Two values, 0x7f080101 and 0x7f080102, are skipped between bg_fam_lv5 and bg_family_head, so
   * bg_family_head is 3 past bg_fam_lv5 rather than the next value.
   */
  public static final int bg_family_head = 0x7f080103;

  /**
   * bg_feedback at 0x7f080105 follows bg_family_head at 0x7f080103, so no field in this class
   * holds 0x7f080104.
   */
  public static final int bg_feedback = 0x7f080105;

  public static final int bg_first_recharge_marquee_left = 0x7f080106;

  public static final int bg_first_recharge_marquee_right = 0x7f080107;

  public static final int bg_first_recharge_reward_text = 0x7f080108;

  /**
   * bg_follow holds 0x7f08010a while bg_first_recharge_reward_text above holds 0x7f080108, so
   * 0x7f080109 is unused here.
   */
  public static final int bg_follow = 0x7f08010a;

  public static final int bg_follow_active = 0x7f08010b;

  public static final int bg_follow_btn = 0x7f08010c;

  public static final int bg_follow_check = 0x7f08010d;

  public static final int bg_follow_guide_new = 0x7f08010e;

  public static final int bg_follow_room_status = 0x7f08010f;

  public static final int bg_forbid_ok_btn = 0x7f080110;

  /**
   * bg_gender_female, bg_gender_male and bg_gender_secret (0x7f080111 to 0x7f080113) are separate
   * entries from bg_sex_female, bg_sex_male and bg_sex_secret (0x7f0801a7 to 0x7f0801a9), and from
   * gender_female_bg and gender_male_bg. Each family must be referenced by its own names.
   */
  public static final int bg_gender_female = 0x7f080111;

  public static final int bg_gender_male = 0x7f080112;

  public static final int bg_gender_secret = 0x7f080113;

  public static final int bg_get_1000_coin = 0x7f080114;

  /**
   * bg_gift_item_2 to bg_gift_item_5 are contiguous at 0x7f080115 to 0x7f080118, and
   * bg_gift_item_normal comes after them at 0x7f080119 because '_' sorts after the digits. No
   * field here is named bg_gift_item_1, so any suffix-to-value arithmetic for this group has to
   * start at 2.
   */
  public static final int bg_gift_item_2 = 0x7f080115;

  public static final int bg_gift_item_3 = 0x7f080116;

  public static final int bg_gift_item_4 = 0x7f080117;

  public static final int bg_gift_item_5 = 0x7f080118;

  public static final int bg_gift_item_normal = 0x7f080119;

  public static final int bg_gift_noble_join = 0x7f08011a;

  public static final int bg_group_tag = 0x7f08011b;

  /**
   * Four values, 0x7f08011c to 0x7f08011f, lie between bg_group_tag at 0x7f08011b and
   * bg_img_e8e8e8 at 0x7f080120 with no field holding them.
   */
  public static final int bg_img_e8e8e8 = 0x7f080120;

  /**
   * bg_integral_task_not_finish holds 0x7f080122, so 0x7f080121 is skipped.
   */
  public static final int bg_integral_task_not_finish = 0x7f080122;

  public static final int bg_invite_btn = 0x7f080123;

  public static final int bg_invite_code_view = 0x7f080124;

  /**
   * The value 0x7f080125 between bg_invite_code_view and bg_item_pinch_action belongs to no field
   * in this class.
   */
  public static final int bg_item_pinch_action = 0x7f080126;

  public static final int bg_item_pinch_match = 0x7f080127;

  /**
   * bg_item_pinch_match holds 0x7f080127 and bg_item_tag_uplive 0x7f08012b, so three values,
   * 0x7f080128 to 0x7f08012a, go unassigned here.
   */
  public static final int bg_item_tag_uplive = 0x7f08012b;

  public static final int bg_item_user_grade = 0x7f08012c;

  public static final int bg_kcoin_tip = 0x7f08012d;

  public static final int bg_kol_follow = 0x7f08012e;

  public static final int bg_kol_head = 0x7f08012f;

  public static final int bg_kol_name = 0x7f080130;

  public static final int bg_layout_match_voice = 0x7f080131;

  /**
   * After bg_layout_match_voice at 0x7f080131, this field jumps to 0x7f080135, leaving 0x7f080132
   * to 0x7f080134 unheld.
   */
  public static final int bg_letter_reminder = 0x7f080135;

  /**
   * bg_letterchat_audio_right at 0x7f08013b comes 6 past bg_letter_reminder at 0x7f080135, so five
   * values in between have no field.
   */
  public static final int bg_letterchat_audio_right = 0x7f08013b;

  /**
   * bg_living holds 0x7f08013d and bg_login_signup, next, 0x7f08013f. Both 0x7f08013c and
   * 0x7f08013e are skipped around it.
   */
  public static final int bg_living = 0x7f08013d;

  public static final int bg_login_signup = 0x7f08013f;

  public static final int bg_login_signup_normal = 0x7f080140;

  public static final int bg_login_signup_pressed = 0x7f080141;

  public static final int bg_magic = 0x7f080142;

  public static final int bg_magic_progress = 0x7f080143;

  public static final int bg_marquee_type1 = 0x7f080144;

  public static final int bg_marquee_type2 = 0x7f080145;

  public static final int bg_marquee_type3 = 0x7f080146;

  public static final int bg_marquee_type4 = 0x7f080147;

  public static final int bg_match = 0x7f080148;

  public static final int bg_match_call_follow = 0x7f080149;

  public static final int bg_match_call_identifity = 0x7f08014a;

  public static final int bg_match_call_mute = 0x7f08014b;

  public static final int bg_match_call_revelead = 0x7f08014c;

  public static final int bg_match_call_speak = 0x7f08014d;

  public static final int bg_match_card = 0x7f08014e;

  /**
   * bg_match_card holds 0x7f08014e and bg_match_change 0x7f080150, so 0x7f08014f has no field.
   */
  public static final int bg_match_change = 0x7f080150;

  public static final int bg_match_continue = 0x7f080151;

  public static final int bg_match_input = 0x7f080152;

  public static final int bg_match_line = 0x7f080153;

  public static final int bg_match_recommend = 0x7f080154;

  public static final int bg_match_soul = 0x7f080155;

  public static final int bg_match_start_remains = 0x7f080156;

  public static final int bg_match_tag_bg = 0x7f080157;

  public static final int bg_match_tag_view = 0x7f080158;

  public static final int bg_match_user_boder = 0x7f080159;

  public static final int bg_match_voice = 0x7f08015a;

  public static final int bg_match_voice_function = 0x7f08015b;

  public static final int bg_match_voice_tag_item = 0x7f08015c;

  public static final int bg_match_voice_time = 0x7f08015d;

  public static final int bg_message_release = 0x7f08015e;

  public static final int bg_message_release_btn = 0x7f08015f;

  public static final int bg_message_wall_item_left = 0x7f080160;

  public static final int bg_message_wall_item_right = 0x7f080161;

  public static final int bg_moments_post_circle = 0x7f080162;

  public static final int bg_moments_post_select = 0x7f080163;

  public static final int bg_mssage_wall_onlong = 0x7f080164;

  public static final int bg_my_attr_change_cover = 0x7f080165;

  public static final int bg_my_attr_cover_gradient_top = 0x7f080166;

  public static final int bg_nearby_selected = 0x7f080167;

  public static final int bg_new_user_email_login_btn = 0x7f080168;

  public static final int bg_new_user_fb_login_btn = 0x7f080169;

  public static final int bg_new_user_google_login_btn = 0x7f08016a;

  /**
   * The eight bg_new_user_*_login_btn fields run contiguously from 0x7f080168 to 0x7f08016f. Their
   * order is alphabetical by the middle word, so it does not follow any order in which a screen
   * might show them.
   */
  public static final int bg_new_user_huawei_login_btn = 0x7f08016b;

  public static final int bg_new_user_instagram_login_btn = 0x7f08016c;

  public static final int bg_new_user_line_login_btn = 0x7f08016d;

  public static final int bg_new_user_phone_login_btn = 0x7f08016e;

  public static final int bg_new_user_twitter_login_btn = 0x7f08016f;

  public static final int bg_noble_btn = 0x7f080170;

  public static final int bg_nonsupport_whisper = 0x7f080171;

  public static final int bg_page_line = 0x7f080172;

  public static final int bg_paycard_num = 0x7f080173;

  public static final int bg_person_header = 0x7f080174;

  public static final int bg_person_header_f5f5f5 = 0x7f080175;

  public static final int bg_personal = 0x7f080176;

  public static final int bg_photostrim_tag_email_auto_complete = 0x7f080177;

  public static final int bg_photostrim_tag_email_auto_complete_item = 0x7f080178;

  public static final int bg_picker_tips = 0x7f080179;

  public static final int bg_plate_progressbar = 0x7f08017a;

  public static final int bg_plate_progressbar_dialog = 0x7f08017b;

  public static final int bg_policy_dialog_agree_btn = 0x7f08017c;

  public static final int bg_policy_dialog_disagree_btn = 0x7f08017d;

  public static final int bg_purple_empty_btn = 0x7f08017e;

  public static final int bg_purple_full_btn = 0x7f08017f;

  public static final int bg_pwd_edit = 0x7f080180;

  public static final int bg_qr_oblate_usercard = 0x7f080181;

  public static final int bg_qr_usercard = 0x7f080182;

  public static final int bg_qr_usercard_bottom1 = 0x7f080183;

  public static final int bg_qr_usercard_bottom2 = 0x7f080184;

  public static final int bg_qrcode_act = 0x7f080185;

  public static final int bg_race_lamp_progressbar = 0x7f080186;

  public static final int bg_rating_bottom = 0x7f080187;

  public static final int bg_rating_negative_btn = 0x7f080188;

  public static final int bg_rating_positive_btn = 0x7f080189;

  public static final int bg_rating_submit_btn = 0x7f08018a;

  public static final int bg_rating_submit_text_color = 0x7f08018b;

  public static final int bg_reason_video_verify = 0x7f08018c;

  public static final int bg_rechar_center = 0x7f08018d;

  public static final int bg_recharge_ad_item = 0x7f08018e;

  public static final int bg_recommend = 0x7f08018f;

  /**
   * bg_rect_f5f6fa_17 holds 0x7f080191 right after bg_recommend at 0x7f08018f, so 0x7f080190 is
   * unused. 'c' in "rect" sorts after 'c' in "recommend" only through the following letters ("t"
   * after "o"), which places it here.
   */
  public static final int bg_rect_f5f6fa_17 = 0x7f080191;

  /**
   * Three values, 0x7f080192 to 0x7f080194, lie between bg_rect_f5f6fa_17 and bg_red_dot_no_num
   * with no field holding them.
   */
  public static final int bg_red_dot_no_num = 0x7f080195;

  public static final int bg_red_dot_with_num = 0x7f080196;

  public static final int bg_repair_btn = 0x7f080197;

  public static final int bg_repair_normal = 0x7f080198;

  public static final int bg_repair_press = 0x7f080199;

  public static final int bg_report_input_btn = 0x7f08019a;

  /**
   * bg_report_input_btn holds 0x7f08019a and bg_room_invite_button_color 0x7f08019c, so 0x7f08019b
   * is skipped.
   */
  public static final int bg_room_invite_button_color = 0x7f08019c;

  public static final int bg_room_invite_dialog_color = 0x7f08019d;

  public static final int bg_room_whisper_chat_follow = 0x7f08019e;

  public static final int bg_room_whisper_chat_input_box = 0x7f08019f;

  /**
   * bg_round_rect_img at 0x7f0801a1 follows bg_room_whisper_chat_input_box at 0x7f08019f, leaving
   * 0x7f0801a0 unheld.
   */
  public static final int bg_round_rect_img = 0x7f0801a1;

  public static final int bg_round_white = 0x7f0801a2;

  public static final int bg_search_gray = 0x7f0801a3;

  public static final int bg_seekbar_thumb = 0x7f0801a4;

  public static final int bg_send = 0x7f0801a5;

  public static final int bg_service_head = 0x7f0801a6;

  public static final int bg_sex_female = 0x7f0801a7;

  public static final int bg_sex_male = 0x7f0801a8;

  public static final int bg_sex_secret = 0x7f0801a9;

  public static final int bg_share_photo_bitmap = 0x7f0801aa;

  public static final int bg_share_photo_canvas = 0x7f0801ab;

  public static final int bg_share_photo_download = 0x7f0801ac;

  public static final int bg_share_short_id = 0x7f0801ad;

  public static final int bg_skip_invite_code = 0x7f0801ae;

  public static final int bg_soul_center = 0x7f0801af;

  public static final int bg_speak_guide_item = 0x7f0801b0;

  /**
   * bg_speak_guide_item holds 0x7f0801b0 and bg_sticker_item_normal 0x7f0801b3, so two values are
   * skipped here.
   */
  public static final int bg_sticker_item_normal = 0x7f0801b3;

  public static final int bg_sticker_item_selected = 0x7f0801b4;

  public static final int bg_sticker_item_selected_new = 0x7f0801b5;

  public static final int bg_sticker_level_limit = 0x7f0801b6;

  public static final int bg_super_edit_msg_dialog = 0x7f0801b7;

  public static final int bg_tab_indicator_moment = 0x7f0801b8;

  public static final int bg_tag_item = 0x7f0801b9;

  public static final int bg_tag_match_card = 0x7f0801ba;

  public static final int bg_tag_text_report = 0x7f0801bb;

  public static final int bg_tips_arrow = 0x7f0801bc;

  public static final int bg_toast_frame = 0x7f0801bd;

  public static final int bg_top_bar = 0x7f0801be;

  /**
   * bg_top_bar holds 0x7f0801be and bg_top_radius_12_white 0x7f0801c0, so 0x7f0801bf has no field.
   */
  public static final int bg_top_radius_12_white = 0x7f0801c0;

  public static final int bg_transparent_dialog_alert = 0x7f0801c1;

  public static final int bg_transparent_rectangle = 0x7f0801c2;

  public static final int bg_transparent_shadow = 0x7f0801c3;

  public static final int bg_txt_gender_checked = 0x7f0801c4;

  public static final int bg_txt_gender_normal = 0x7f0801c5;

  public static final int bg_txt_gender_normal_white = 0x7f0801c6;

  public static final int bg_txt_skip_splash = 0x7f0801c7;

  public static final int bg_unfollow = 0x7f0801c8;

  public static final int bg_unfollow_guide_new = 0x7f0801c9;

  public static final int bg_upload_shadow = 0x7f0801ca;

  public static final int bg_vcode_focus = 0x7f0801cb;

  public static final int bg_vcode_normal = 0x7f0801cc;

  public static final int bg_virtual_loading = 0x7f0801cd;

  public static final int bg_voice_edit = 0x7f0801ce;

  public static final int bg_vote_list_setting = 0x7f0801cf;

  public static final int bg_vote_opp = 0x7f0801d0;

  public static final int bg_votelist_opp = 0x7f0801d1;

  public static final int bg_votelist_vote_selector = 0x7f0801d2;

  public static final int bg_wheel_method_selector = 0x7f0801d3;

  public static final int bg_whisper_chat_audio_from_selector = 0x7f0801d4;

  public static final int bg_whisper_chat_from_selector = 0x7f0801d5;

  public static final int bg_whisper_chat_left_normal = 0x7f0801d6;

  public static final int bg_whisper_chat_right_normal = 0x7f0801d7;

  public static final int bg_whisper_chat_selector = 0x7f0801d8;

  public static final int bg_whisper_input = 0x7f0801d9;

  public static final int bg_whisper_underline = 0x7f0801da;

  public static final int bg_white_alpha_30 = 0x7f0801db;

  public static final int bg_white_circle = 0x7f0801dc;

  public static final int bg_white_radius_12 = 0x7f0801dd;

  public static final int bg_white_radius_18 = 0x7f0801de;

  public static final int bg_white_radius_20 = 0x7f0801df;

  public static final int bg_white_rectangle_16 = 0x7f0801e0;

  public static final int blue_ksy_video_progress_seekbar_style_selector = 0x7f0801e1;

  public static final int blue_ksy_video_progress_seekbar_thumb_selector = 0x7f0801e2;

  public static final int blue_player_controller_video_progress_secondary = 0x7f0801e3;

  public static final int boot_page = 0x7f0801e4;

  public static final int btn_bag_dialog_detail = 0x7f0801e5;

  public static final int btn_checkbox_checked_mtrl = 0x7f0801e6;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801e7;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801e8;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801e9;

  public static final int btn_dialog_upload_photo = 0x7f0801ea;

  public static final int btn_dialog_upload_photo_select = 0x7f0801eb;

  public static final int btn_invite_accept = 0x7f0801ec;

  public static final int btn_radio_off_mtrl = 0x7f0801ed;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801ee;

  public static final int btn_radio_on_mtrl = 0x7f0801ef;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801f0;

  /**
   * button_a_bg and its four variants are contiguous from 0x7f0801f1 to 0x7f0801f5. The bare name
   * comes first because a shorter name sorts before any longer name that starts with it.
   */
  public static final int button_a_bg = 0x7f0801f1;

  public static final int button_a_bg_clicked_not_send = 0x7f0801f2;

  public static final int button_a_bg_disabled = 0x7f0801f3;

  public static final int button_a_bg_normal = 0x7f0801f4;

  public static final int button_a_bg_pressed = 0x7f0801f5;

  public static final int camera_auto_focus = 0x7f0801f6;

  public static final int capture_close = 0x7f0801f7;

  public static final int capture_dialog = 0x7f0801f8;

  public static final int card_gift_item_bg = 0x7f0801f9;

  public static final int cash_cancel_bg = 0x7f0801fa;

  public static final int cash_dialog_common = 0x7f0801fb;

  public static final int cert_obscuration_left = 0x7f0801fc;

  public static final int certificate_agree_bg = 0x7f0801fd;

  /**
   * charge_arrow at 0x7f080200 comes 3 past certificate_agree_bg at 0x7f0801fd, so 0x7f0801fe and
   * 0x7f0801ff are unheld.
   */
  public static final int charge_arrow = 0x7f080200;

  public static final int chart_disturb = 0x7f080201;

  /**
   * Ten values, 0x7f080202 to 0x7f08020b, fall between chart_disturb and chat_btn with no field in
   * this class.
   */
  public static final int chat_btn = 0x7f08020c;

  /**
   * chat_btn holds 0x7f08020c and chat_edittext_bg_worldmsg 0x7f080210, so three values,
   * 0x7f08020d to 0x7f08020f, are skipped.
   */
  public static final int chat_edittext_bg_worldmsg = 0x7f080210;

  /**
   * chat_gift holds 0x7f080212, so 0x7f080211 between it and chat_edittext_bg_worldmsg has no
   * field.
   */
  public static final int chat_gift = 0x7f080212;

  public static final int chat_gift_background = 0x7f080213;

  public static final int chat_gift_exp = 0x7f080214;

  /**
   * chat_gift_exp holds 0x7f080214 and chat_gift_selected_bg 0x7f080225, so 0x225 minus 0x214 is
   * 0x11 (17), leaving 16 values unheld. This is one of the wider breaks, and a reason never to
   * step through these identifiers by count.
   */
  public static final int chat_gift_selected_bg = 0x7f080225;

  public static final int chat_gift_star1 = 0x7f080226;

  public static final int chat_gift_star2 = 0x7f080227;

  public static final int chat_gift_star3 = 0x7f080228;

  public static final int chat_gift_unselected_bg = 0x7f080229;

  /**
   * chat_gift_unselected_bg holds 0x7f080229 and chat_group_avatar_bg 0x7f08022c, so 0x7f08022a
   * and 0x7f08022b are skipped.
   */
  public static final int chat_group_avatar_bg = 0x7f08022c;

  /**
   * chat_group_voice_container_bg at 0x7f08022e follows 0x7f08022c, so 0x7f08022d belongs to no
   * field.
   */
  public static final int chat_group_voice_container_bg = 0x7f08022e;

  public static final int chat_icon_top1_bg = 0x7f08022f;

  public static final int chat_icon_tuding = 0x7f080230;

  /**
   * chat_msg_left_normal_bg holds 0x7f080233 after chat_icon_tuding at 0x7f080230, so two values
   * are skipped.
   */
  public static final int chat_msg_left_normal_bg = 0x7f080233;

  /**
   * chat_pic_bg at 0x7f08023a comes 7 past chat_msg_left_normal_bg at 0x7f080233, so six values,
   * 0x7f080234 to 0x7f080239, have no field here.
   */
  public static final int chat_pic_bg = 0x7f08023a;

  public static final int chat_send_bg = 0x7f08023b;

  public static final int chat_send_bg_pressed = 0x7f08023c;

  public static final int chat_send_bg_selector = 0x7f08023d;

  public static final int chat_sys_notice_bg = 0x7f08023e;

  public static final int chat_textinput_cursor_color = 0x7f08023f;

  public static final int chat_textinput_cursor_color_1 = 0x7f080240;

  /**
   * check_in_bg_day holds 0x7f080242 after chat_textinput_cursor_color_1 at 0x7f080240, so
   * 0x7f080241 is unused.
   */
  public static final int check_in_bg_day = 0x7f080242;

  public static final int check_in_dialog_close = 0x7f080243;

  public static final int check_in_icon_light = 0x7f080244;

  public static final int check_off = 0x7f080245;

  public static final int check_on = 0x7f080246;

  public static final int chest_close = 0x7f080247;

  public static final int chest_dialog_light = 0x7f080248;

  public static final int circle_progress = 0x7f080249;

  public static final int circle_white_24 = 0x7f08024a;

  public static final int circle_white_bottom_24 = 0x7f08024b;

  public static final int circle_white_top_24 = 0x7f08024c;

  public static final int close_icon_round = 0x7f08024d;

  public static final int coach_marks_diamonds = 0x7f08024e;

  public static final int coach_marks_right_arrow = 0x7f08024f;

  /**
   * The trailing underscore is part of this identifier. A reference written without it names no
   * field and fails to compile.
   */
  public static final int coach_marks_right_arrow_pressed_ = 0x7f080250;

  public static final int coin = 0x7f080251;

  /**
   * com_arrow holds 0x7f080253 after coin at 0x7f080251, so 0x7f080252 has no field.
   */
  public static final int com_arrow = 0x7f080253;

  public static final int com_arrow_white = 0x7f080254;

  public static final int com_close = 0x7f080255;

  public static final int com_close_white = 0x7f080256;

  public static final int com_coin = 0x7f080257;

  /**
   * The com_facebook_ fields form one unbroken run of 23 entries from 0x7f080258 to 0x7f08026e,
   * since 0x258 + 22 = 0x26e.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f080258;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f080259;

  public static final int com_facebook_auth_dialog_header_background = 0x7f08025a;

  public static final int com_facebook_button_background = 0x7f08025b;

  public static final int com_facebook_button_icon = 0x7f08025c;

  public static final int com_facebook_button_like_background = 0x7f08025d;

  public static final int com_facebook_button_like_icon_selected = 0x7f08025e;

  public static final int com_facebook_button_send_background = 0x7f08025f;

  public static final int com_facebook_button_send_icon_blue = 0x7f080260;

  public static final int com_facebook_button_send_icon_white = 0x7f080261;

  public static final int com_facebook_close = 0x7f080262;

  public static final int com_facebook_favicon_blue = 0x7f080263;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f080264;

  public static final int com_facebook_profile_picture_blank_square = 0x7f080265;

  public static final int com_facebook_send_button_icon = 0x7f080266;

  public static final int com_facebook_tooltip_black_background = 0x7f080267;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080268;

  public static final int com_facebook_tooltip_black_topnub = 0x7f080269;

  public static final int com_facebook_tooltip_black_xout = 0x7f08026a;

  public static final int com_facebook_tooltip_blue_background = 0x7f08026b;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f08026c;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f08026d;

  public static final int com_facebook_tooltip_blue_xout = 0x7f08026e;

  /**
   * combo_lv1 to combo_lv5 are contiguous from 0x7f08026f to 0x7f080273, so within this group the
   * suffix n maps to combo_lv1 + (n - 1). For example, n = 3 gives 0x7f080271.
   */
  public static final int combo_lv1 = 0x7f08026f;

  public static final int combo_lv2 = 0x7f080270;

  public static final int combo_lv3 = 0x7f080271;

  public static final int combo_lv4 = 0x7f080272;

  public static final int combo_lv5 = 0x7f080273;

  public static final int comment_edittext_bg = 0x7f080274;

  public static final int comment_edittext_short_video_bg = 0x7f080275;

  public static final int comment_edittext_short_video_parent_bg = 0x7f080276;

  public static final int common_bg_12 = 0x7f080277;

  public static final int common_bg_14 = 0x7f080278;

  public static final int common_bg_18 = 0x7f080279;

  public static final int common_bg_20 = 0x7f08027a;

  public static final int common_bg_grey_18 = 0x7f08027b;

  public static final int common_btn_bg_empty = 0x7f08027c;

  public static final int common_btn_bg_full = 0x7f08027d;

  public static final int common_full_open_on_phone = 0x7f08027e;

  /**
   * The 18 common_google_signin_btn_ fields run without a break from 0x7f08027f to 0x7f080290,
   * since 0x27f + 17 = 0x290. A name and its _normal_background form hold adjacent values.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f08027f;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080280;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080281;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080282;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080283;

  public static final int common_google_signin_btn_icon_light = 0x7f080284;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080285;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080286;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080287;

  public static final int common_google_signin_btn_text_dark = 0x7f080288;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f080289;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08028a;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08028b;

  public static final int common_google_signin_btn_text_disabled = 0x7f08028c;

  public static final int common_google_signin_btn_text_light = 0x7f08028d;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08028e;

  public static final int common_google_signin_btn_text_light_normal = 0x7f08028f;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080290;

  public static final int community_rules_normal = 0x7f080291;

  public static final int country_search_view_background = 0x7f080292;

  public static final int crop_cancel_bg = 0x7f080293;

  public static final int crop_save_bg = 0x7f080294;

  /**
   * cursor_dynamic_detail holds 0x7f080297 after crop_save_bg at 0x7f080294, so 0x7f080295 and
   * 0x7f080296 have no field.
   */
  public static final int cursor_dynamic_detail = 0x7f080297;

  public static final int cursor_replay = 0x7f080298;

  /**
   * danmaku_star_valentine1 at 0x7f08029a follows cursor_replay at 0x7f080298, leaving 0x7f080299
   * unheld.
   */
  public static final int danmaku_star_valentine1 = 0x7f08029a;

  public static final int dark_gray_point = 0x7f08029b;

  public static final int dark_gray_recetage = 0x7f08029c;

  public static final int dash_line = 0x7f08029d;

  public static final int default_badge = 0x7f08029e;

  public static final int default_bg_new = 0x7f08029f;

  public static final int default_bmp = 0x7f0802a0;

  /**
   * default_icon has no initializer. The static block below gives it 0x7f0802a1, exactly the value
   * between default_bmp (0x7f0802a0) and default_icon_150 (0x7f0802a2). As a blank final it is not
   * a constant variable: each read from another class is a getstatic on R$drawable, and the first
   * such read runs this class's static initializer.
   */
  public static final int default_icon;

  /**
   * default_icon_150 is a constant variable even though the field just above is not. Reading it
   * from another class never triggers initialization of R$drawable, because javac has already put
   * 0x7f0802a2 into the caller.
   */
  public static final int default_icon_150 = 0x7f0802a2;

  public static final int default_icon_rect = 0x7f0802a3;

  public static final int default_icon_selected = 0x7f0802a4;

  public static final int default_ptr_rotate = 0x7f0802a5;

  public static final int default_round_img = 0x7f0802a6;

  public static final int defaultpic = 0x7f0802a7;

  public static final int design_fab_background = 0x7f0802a8;

  public static final int design_ic_visibility = 0x7f0802a9;

  public static final int design_ic_visibility_off = 0x7f0802aa;

  public static final int design_password_eye = 0x7f0802ab;

  public static final int design_snackbar_background = 0x7f0802ac;

  public static final int dialog_bg = 0x7f0802ad;

  public static final int dialog_bottom_fold_more = 0x7f0802ae;

  public static final int dialog_button_bg = 0x7f0802af;

  public static final int dialog_card_close = 0x7f0802b0;

  public static final int dialog_certificate_bg = 0x7f0802b1;

  public static final int dialog_close = 0x7f0802b2;

  public static final int dialog_common_bg = 0x7f0802b3;

  public static final int dialog_left_btn_shape_1 = 0x7f0802b4;

  public static final int dialog_left_btn_shape_pressed_1 = 0x7f0802b5;

  public static final int dialog_left_button_bg = 0x7f0802b6;

  public static final int dialog_live_end_bg = 0x7f0802b7;

  public static final int dialog_right_btn_shape_1 = 0x7f0802b8;

  public static final int dialog_right_btn_shape_pressed_1 = 0x7f0802b9;

  public static final int dialog_right_button_bg = 0x7f0802ba;

  public static final int dialog_room_exit = 0x7f0802bb;

  public static final int dialog_single_btn_shape_1 = 0x7f0802bc;

  public static final int dialog_single_btn_shape_pressed_1 = 0x7f0802bd;

  public static final int dialog_single_button_bg = 0x7f0802be;

  public static final int dialog_special_name_image_bg = 0x7f0802bf;

  public static final int dialog_trans_piece = 0x7f0802c0;

  public static final int dialog_update_close_icon = 0x7f0802c1;

  public static final int dialog_usage_agree_white_bg = 0x7f0802c2;

  public static final int diamin_msg_edit_cursor_bg = 0x7f0802c3;

  public static final int diamonds_background = 0x7f0802c4;

  /**
   * The suffixes 15, 20, 25 and 40 are unevenly spaced, yet the four divider_login_btn_ fields
   * hold consecutive values 0x7f0802c5 to 0x7f0802c8. No arithmetic on the suffix yields the
   * identifier.
   */
  public static final int divider_login_btn_15 = 0x7f0802c5;

  public static final int divider_login_btn_20 = 0x7f0802c6;

  public static final int divider_login_btn_25 = 0x7f0802c7;

  public static final int divider_login_btn_40 = 0x7f0802c8;

  public static final int dot_background = 0x7f0802c9;

  public static final int dot_bg_normal = 0x7f0802ca;

  public static final int dot_bg_selected = 0x7f0802cb;

  public static final int dot_bg_selector = 0x7f0802cc;

  public static final int down_arrow = 0x7f0802cd;

  public static final int drawable_btn_net_check = 0x7f0802ce;

  public static final int drawable_integral_task_not_finish = 0x7f0802cf;

  public static final int dynamic_reply_more = 0x7f0802d0;

  public static final int dynamic_reply_up = 0x7f0802d1;

  public static final int edit_cursor = 0x7f0802d2;

  public static final int edit_cursor_purple = 0x7f0802d3;

  public static final int edit_face_all_reset = 0x7f0802d4;

  public static final int edit_face_save_selector = 0x7f0802d5;

  public static final int edit_mode_default_icon = 0x7f0802d6;

  public static final int edit_profile_portrait_selected = 0x7f0802d7;

  public static final int email_bind_email_wrong_ico = 0x7f0802d8;

  public static final int email_bind_format_wrong = 0x7f0802d9;

  public static final int email_bind_gray_email = 0x7f0802da;

  public static final int email_bind_pink_email = 0x7f0802db;

  public static final int email_bind_warning = 0x7f0802dc;

  public static final int email_verifi_gray = 0x7f0802dd;

  public static final int email_verifi_red = 0x7f0802de;

  public static final int emotion_dialog_bg = 0x7f0802df;

  public static final int emotion_dialog_list_bg = 0x7f0802e0;

  public static final int exclusive_invite_bg = 0x7f0802e1;

  /**
   * exclusive_invite_bg holds 0x7f0802e1 and fansgroup_entry_white 0x7f08034b. 0x34b minus 0x2e1
   * is 0x6a (106), so 105 values in between are held by no field, the widest break in this part of
   * the list.
   */
  public static final int fansgroup_entry_white = 0x7f08034b;

  public static final int fanstag_entry = 0x7f08034c;

  public static final int feature_card_detail_icon = 0x7f08034d;

  public static final int feature_card_left_time_icon = 0x7f08034e;

  public static final int feed_delete_personal_icon = 0x7f08034f;

  public static final int feed_like_personal_icon = 0x7f080350;

  public static final int feed_list_comment_item_bg = 0x7f080351;

  public static final int feed_share_personal_icon = 0x7f080352;

  public static final int feed_video_icon = 0x7f080353;

  public static final int feedback_button_shape = 0x7f080354;

  public static final int feedback_icon_normal = 0x7f080355;

  public static final int feedback_nav_background = 0x7f080356;

  public static final int female = 0x7f080357;

  public static final int female_red = 0x7f080358;

  public static final int festival_pumpkin_lock = 0x7f080359;

  public static final int first_recharge_tips_icon = 0x7f08035a;

  public static final int flash_light = 0x7f08035b;

  public static final int flash_star = 0x7f08035c;

  /**
   * fold_more_voice_room_share at 0x7f08035f follows flash_star at 0x7f08035c, so 0x7f08035d and
   * 0x7f08035e have no field.
   */
  public static final int fold_more_voice_room_share = 0x7f08035f;

  public static final int fold_more_voice_room_sound = 0x7f080360;

  public static final int fold_more_voice_room_whisper = 0x7f080361;

  public static final int follow_add_icon = 0x7f080362;

  public static final int follow_bg_05 = 0x7f080363;

  public static final int follow_cancel_bg = 0x7f080364;

  public static final int follow_new = 0x7f080365;

  public static final int follow_recommend_following = 0x7f080366;

  public static final int follow_save_bg = 0x7f080367;

  public static final int font_color_send = 0x7f080368;

  public static final int font_color_verification_code = 0x7f080369;

  public static final int font_color_whisper = 0x7f08036a;

  public static final int fra_uplive_game_bg = 0x7f08036b;

  public static final int fragment_pinch_panel_bg = 0x7f08036c;

  public static final int fragment_pinch_save_bg = 0x7f08036d;

  public static final int fragment_pinch_save_bg_disable = 0x7f08036e;

  public static final int fragment_pinch_save_bg_select = 0x7f08036f;

  public static final int frame_test = 0x7f080370;

  public static final int friend_search_bg = 0x7f080371;

  public static final int game_center_tip_arrow = 0x7f080372;

  public static final int game_loading = 0x7f080373;

  public static final int game_msg_title_bg = 0x7f080374;

  public static final int gender_default_bg = 0x7f080375;

  public static final int gender_female_bg = 0x7f080376;

  public static final int gender_male_bg = 0x7f080377;

  public static final int gender_secret = 0x7f080378;

  public static final int gift_bag_checked_underline_bg = 0x7f080379;

  public static final int gift_bag_clicked = 0x7f08037a;

  public static final int gift_bag_count_down = 0x7f08037b;

  public static final int gift_bag_empty = 0x7f08037c;

  public static final int gift_bag_level_bg = 0x7f08037d;

  public static final int gift_bag_red_dot_bg = 0x7f08037e;

  public static final int gift_click_icon = 0x7f08037f;

  public static final int gift_clock_icon = 0x7f080380;

  public static final int gift_fading = 0x7f080381;

  public static final int gift_grade_item_bottom = 0x7f080382;

  public static final int gift_grade_item_select_bottom = 0x7f080383;

  public static final int gift_grade_item_select_top = 0x7f080384;

  public static final int gift_grade_item_top = 0x7f080385;

  public static final int gift_grade_select_bg = 0x7f080386;

  public static final int gift_grade_send_bg = 0x7f080387;

  public static final int gift_grade_send_bg_left = 0x7f080388;

  public static final int gift_grade_send_bg_right = 0x7f080389;

  public static final int gift_grade_send_bg_right_pressed = 0x7f08038a;

  public static final int gift_grade_tag_bg_left = 0x7f08038b;

  public static final int gift_grade_tag_bg_right = 0x7f08038c;

  public static final int gift_hit_star = 0x7f08038d;

  public static final int gift_item_bottom_right_bag_bg = 0x7f08038e;

  public static final int gift_lock = 0x7f08038f;

  public static final int gift_off = 0x7f080390;

  /**
   * gift_panel_2 to gift_panel_5 (0x7f080391 to 0x7f080394) come before gift_panel_bottom_gradient
   * because digits sort below letters. gift_panel_end_4 and gift_panel_end_5 sit further on, so
   * the same digit in two names does not mean neighbouring values.
   */
  public static final int gift_panel_2 = 0x7f080391;

  public static final int gift_panel_3 = 0x7f080392;

  public static final int gift_panel_4 = 0x7f080393;

  public static final int gift_panel_5 = 0x7f080394;

  public static final int gift_panel_bottom_gradient = 0x7f080395;

  public static final int gift_panel_end_4 = 0x7f080396;

  public static final int gift_panel_end_5 = 0x7f080397;

  public static final int gift_panel_top_all_select_bg = 0x7f080398;

  public static final int gift_panel_top_beam_position_bg = 0x7f080399;

  public static final int gift_panel_top_beam_position_bg_selected = 0x7f08039a;

  public static final int gift_panel_top_beam_position_bg_unselected = 0x7f08039b;

  public static final int gift_panel_top_select_bg = 0x7f08039c;

  public static final int gift_panel_top_select_bg_selected = 0x7f08039d;

  public static final int gift_panel_top_select_bg_unselected = 0x7f08039e;

  public static final int gift_panel_top_select_selected = 0x7f08039f;

  public static final int gift_panel_top_select_unselected = 0x7f0803a0;

  public static final int gift_preview_bg = 0x7f0803a1;

  public static final int gift_second_progress_bg = 0x7f0803a2;

  public static final int gift_second_progress_bg_orange = 0x7f0803a3;

  public static final int gift_second_progress_top = 0x7f0803a4;

  public static final int gift_second_progress_top_orange = 0x7f0803a5;

  public static final int gift_send_arrow_icon = 0x7f0803a6;

  public static final int googleg_disabled_color_18 = 0x7f0803a7;

  public static final int googleg_standard_color_18 = 0x7f0803a8;

  public static final int grade_arrow_close = 0x7f0803a9;

  public static final int grade_arrow_open = 0x7f0803aa;

  public static final int gray_point = 0x7f0803ab;

  public static final int gray_recetage = 0x7f0803ac;

  /**
   * group_member_role_bg holds 0x7f0803af after gray_recetage at 0x7f0803ac, so two values are
   * skipped.
   */
  public static final int group_member_role_bg = 0x7f0803af;

  public static final int group_pic_unselected = 0x7f0803b0;

  public static final int group_select = 0x7f0803b1;

  public static final int group_vcall_audio_role_bg = 0x7f0803b2;

  public static final int guide_apply_mic = 0x7f0803b3;

  public static final int guide_beam_auth_mic = 0x7f0803b4;

  public static final int guide_beam_common_mic = 0x7f0803b5;

  public static final int guide_face_apply_mic = 0x7f0803b6;

  public static final int guide_face_auth_mic = 0x7f0803b7;

  public static final int guide_face_common = 0x7f0803b8;

  public static final int guide_follow_close = 0x7f0803b9;

  public static final int guild_room_back_icon = 0x7f0803ba;

  public static final int hand_gift_delete_res = 0x7f0803bb;

  public static final int hand_gift_min_count_tip_bg = 0x7f0803bc;

  public static final int hand_gift_revert_res = 0x7f0803bd;

  public static final int hidden_bg = 0x7f0803be;

  public static final int hide_bg = 0x7f0803bf;

  public static final int high_five_text_bg = 0x7f0803c0;

  public static final int home_bottom_shadow = 0x7f0803c1;

  public static final int home_room_item_bg = 0x7f0803c2;

  public static final int home_tab_text_color_new = 0x7f0803c3;

  /**
   * home_task_center_enter is another blank final. The static block assigns it 0x7f0803c4, the
   * slot between home_tab_text_color_new (0x7f0803c3) and homepage_location_ico (0x7f0803c5), so
   * name order and value order still agree here.
   */
  public static final int home_task_center_enter;

  public static final int homepage_location_ico = 0x7f0803c5;

  public static final int hot_rank_bg = 0x7f0803c6;

  /**
   * ic_anchor_live_play at 0x7f0803c9 follows hot_rank_bg at 0x7f0803c6, leaving 0x7f0803c7 and
   * 0x7f0803c8 unheld.
   */
  public static final int ic_anchor_live_play = 0x7f0803c9;

  public static final int ic_appeal_upload_image = 0x7f0803ca;

  public static final int ic_back_white_webview = 0x7f0803cb;

  public static final int ic_bg_tab_shadow = 0x7f0803cc;

  public static final int ic_clock_black_24dp = 0x7f0803cd;

  public static final int ic_close_black_24dp = 0x7f0803ce;

  public static final int ic_delete_phone = 0x7f0803cf;

  public static final int ic_dialog_close = 0x7f0803d0;

  public static final int ic_dialog_female = 0x7f0803d1;

  public static final int ic_dialog_male = 0x7f0803d2;

  public static final int ic_email_connected = 0x7f0803d3;

  public static final int ic_email_unconnected = 0x7f0803d4;

  /**
   * ic_female_black holds 0x7f0803d8 after ic_email_unconnected at 0x7f0803d4, so three values
   * have no field.
   */
  public static final int ic_female_black = 0x7f0803d8;

  public static final int ic_game_loading = 0x7f0803d9;

  public static final int ic_google_small_white = 0x7f0803da;

  public static final int ic_host_check_loading = 0x7f0803db;

  public static final int ic_keyboard_black_24dp = 0x7f0803dc;

  /**
   * ic_live_release holds 0x7f0803de after ic_keyboard_black_24dp at 0x7f0803dc, so 0x7f0803dd is
   * skipped.
   */
  public static final int ic_live_release = 0x7f0803de;

  public static final int ic_male_black = 0x7f0803df;

  public static final int ic_mtrl_checked_circle = 0x7f0803e0;

  public static final int ic_mtrl_chip_checked_black = 0x7f0803e1;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0803e2;

  public static final int ic_mtrl_chip_close_circle = 0x7f0803e3;

  /**
   * This field and the five ic_new_ fields below it are blank finals. The static block gives them
   * 0x7f0803e4 to 0x7f0803e9 in this same order, filling the span between
   * ic_mtrl_chip_close_circle (0x7f0803e3) and ic_new_user (0x7f0803ea). The numeric tails are
   * part of each identifier and must be copied exactly.
   */
  public static final int ic_new_home_normal_1555923777;

  public static final int ic_new_home_select_1555924441;

  public static final int ic_new_me_normal_1555933722;

  /**
   * ic_new_me_normal_1555933722 is assigned 0x7f0803e6 in the static block. It cannot be a switch
   * case label, because a blank final is not a constant expression even though it is never
   * reassigned.
   */
  public static final int ic_new_me_select_1555933769;

  public static final int ic_new_msg_normal_1555933783;

  /**
   * ic_new_msg_select_1555933798 is the last of the six blank ic_new_ fields and receives
   * 0x7f0803e9. ic_new_user, a constant variable at 0x7f0803ea, sorts after it because 'u' follows
   * 'm'.
   */
  public static final int ic_new_msg_select_1555933798;

  public static final int ic_new_user = 0x7f0803ea;

  public static final int ic_phone_connected = 0x7f0803eb;

  public static final int ic_phone_disconnected = 0x7f0803ec;

  public static final int ic_plusone_medium_off_client = 0x7f0803ed;

  public static final int ic_plusone_small_off_client = 0x7f0803ee;

  public static final int ic_plusone_standard_off_client = 0x7f0803ef;

  public static final int ic_plusone_tall_off_client = 0x7f0803f0;

  public static final int ic_rating_negative = 0x7f0803f1;

  public static final int ic_rating_positive = 0x7f0803f2;

  public static final int ic_recharge_timer = 0x7f0803f3;

  public static final int ic_recommend_close = 0x7f0803f4;

  public static final int ic_report_add_media = 0x7f0803f5;

  public static final int ic_report_gray = 0x7f0803f6;

  public static final int ic_report_retry = 0x7f0803f7;

  public static final int ic_right_arrow_small_gray = 0x7f0803f8;

  public static final int ic_rtl_right_arrow_big_white = 0x7f0803f9;

  public static final int ic_sns_fb_connected = 0x7f0803fa;

  public static final int ic_sns_fb_disconnected = 0x7f0803fb;

  public static final int ic_sns_google_connected = 0x7f0803fc;

  public static final int ic_tab_user = 0x7f0803fd;

  public static final int ic_video_tag_hot = 0x7f0803fe;

  public static final int ico_fam_notice_entry = 0x7f0803ff;

  public static final int ico_live_msg = 0x7f080400;

  /**
   * icon_about_us holds 0x7f080402 after ico_live_msg at 0x7f080400, so 0x7f080401 belongs to no
   * field.
   */
  public static final int icon_about_us = 0x7f080402;

  public static final int icon_action_select = 0x7f080403;

  public static final int icon_activity_center_img = 0x7f080404;

  public static final int icon_add_trans = 0x7f080405;

  public static final int icon_admin_permissions = 0x7f080406;

  public static final int icon_announcement_top_bg = 0x7f080407;

  /**
   * icon_arrow_left at 0x7f080409 follows icon_announcement_top_bg at 0x7f080407, so 0x7f080408 is
   * unused.
   */
  public static final int icon_arrow_left = 0x7f080409;

  public static final int icon_audience_noblejoin = 0x7f08040a;

  public static final int icon_audince_noble = 0x7f08040b;

  public static final int icon_audio_match_report = 0x7f08040c;

  public static final int icon_audio_match_tag_report = 0x7f08040d;

  public static final int icon_avatar_arrow = 0x7f08040e;

  public static final int icon_avatar_expand = 0x7f08040f;

  public static final int icon_avatar_female = 0x7f080410;

  public static final int icon_avatar_male = 0x7f080411;

  public static final int icon_avatar_scrent = 0x7f080412;

  public static final int icon_avatar_shrink = 0x7f080413;

  public static final int icon_back_capture = 0x7f080414;

  public static final int icon_back_white = 0x7f080415;

  public static final int icon_birthday_hat = 0x7f080416;

  public static final int icon_board_fold = 0x7f080417;

  public static final int icon_board_fold_arrow = 0x7f080418;

  public static final int icon_board_fold_btn = 0x7f080419;

  public static final int icon_board_unfold_btn = 0x7f08041a;

  public static final int icon_bottom_vote = 0x7f08041b;

  /**
   * icon_change_refresh holds 0x7f08041d after icon_bottom_vote at 0x7f08041b, so 0x7f08041c has
   * no field.
   */
  public static final int icon_change_refresh = 0x7f08041d;

  /**
   * icon_close holds 0x7f080422, four values past icon_change_refresh at 0x7f08041d, so 0x7f08041e
   * to 0x7f080421 are skipped.
   */
  public static final int icon_close = 0x7f080422;

  public static final int icon_close_dark = 0x7f080423;

  public static final int icon_coins_big = 0x7f080424;

  public static final int icon_coins_small = 0x7f080425;

  public static final int icon_com_close = 0x7f080426;

  public static final int icon_contact_search = 0x7f080427;

  public static final int icon_create_room_img = 0x7f080428;

  public static final int icon_customer = 0x7f080429;

  /**
   * icon_detail_title_bg2 at 0x7f08042b follows icon_customer at 0x7f080429, leaving 0x7f08042a
   * unheld.
   */
  public static final int icon_detail_title_bg2 = 0x7f08042b;

  public static final int icon_dialog_room_whisper_back = 0x7f08042c;

  public static final int icon_dialog_room_whisper_make_read = 0x7f08042d;

  public static final int icon_diamond = 0x7f08042e;

  /**
   * icon_edit_poster_item holds 0x7f080430 after icon_diamond at 0x7f08042e, so 0x7f08042f has no
   * field.
   */
  public static final int icon_edit_poster_item = 0x7f080430;

  public static final int icon_explanation = 0x7f080431;

  public static final int icon_feature_double_select = 0x7f080432;

  public static final int icon_feature_double_unselect = 0x7f080433;

  public static final int icon_feature_single_select = 0x7f080434;

  public static final int icon_feature_single_unselect = 0x7f080435;

  /**
   * icon_fold_room_lukey_spin at 0x7f080437 follows icon_feature_single_unselect at 0x7f080435, so
   * 0x7f080436 is unused.
   */
  public static final int icon_fold_room_lukey_spin = 0x7f080437;

  public static final int icon_follow = 0x7f080438;

  public static final int icon_follow_add_white = 0x7f080439;

  public static final int icon_follow_each = 0x7f08043a;

  public static final int icon_follow_guide_bg = 0x7f08043b;

  public static final int icon_followed = 0x7f08043c;

  public static final int icon_following = 0x7f08043d;

  public static final int icon_friend_search = 0x7f08043e;

  public static final int icon_gender_all_select = 0x7f08043f;

  public static final int icon_gender_all_unselect = 0x7f080440;

  public static final int icon_gender_female_colorback = 0x7f080441;

  /**
   * icon_gender_female_select (0x7f080442) and icon_gender_female_selected (0x7f080443) differ by
   * one letter and one value, and the same holds for the _unselect and _unselected pair.
   * Autocomplete can easily pick the wrong one, and both choices compile.
   */
  public static final int icon_gender_female_select = 0x7f080442;

  public static final int icon_gender_female_selected = 0x7f080443;

  public static final int icon_gender_female_unselect = 0x7f080444;

  public static final int icon_gender_female_unselected = 0x7f080445;

  public static final int icon_gender_male_colorback = 0x7f080446;

  public static final int icon_gender_male_select = 0x7f080447;

  public static final int icon_gender_male_selected = 0x7f080448;

  public static final int icon_gender_male_unselect = 0x7f080449;

  public static final int icon_gender_male_unselected = 0x7f08044a;

  /**
   * icon_group_activity holds 0x7f08044c after icon_gender_male_unselected at 0x7f08044a, so
   * 0x7f08044b has no field.
   */
  public static final int icon_group_activity = 0x7f08044c;

  public static final int icon_guild = 0x7f08044d;

  public static final int icon_guild_live = 0x7f08044e;

  public static final int icon_guild_manager = 0x7f08044f;

  /**
   * icon_home_banner_holder at 0x7f080451 comes after icon_guild_manager at 0x7f08044f, so
   * 0x7f080450 is skipped.
   */
  public static final int icon_home_banner_holder = 0x7f080451;

  public static final int icon_home_top = 0x7f080452;

  /**
   * icon_into holds 0x7f080454 after icon_home_top at 0x7f080452, so 0x7f080453 belongs to no
   * field.
   */
  public static final int icon_into = 0x7f080454;

  public static final int icon_invite_search = 0x7f080455;

  public static final int icon_item_invite_code = 0x7f080456;

  public static final int icon_item_option_add = 0x7f080457;

  public static final int icon_item_option_delete = 0x7f080458;

  public static final int icon_kol_close = 0x7f080459;

  public static final int icon_kol_follow = 0x7f08045a;

  public static final int icon_kol_video_close = 0x7f08045b;

  /**
   * icon_letter_page_select_photos at 0x7f08045d follows icon_kol_video_close at 0x7f08045b,
   * leaving 0x7f08045c unheld.
   */
  public static final int icon_letter_page_select_photos = 0x7f08045d;

  public static final int icon_letter_page_unselect_photos = 0x7f08045e;

  /**
   * icon_live_close holds 0x7f080464, six past icon_letter_page_unselect_photos at 0x7f08045e, so
   * five values have no field.
   */
  public static final int icon_live_close = 0x7f080464;

  public static final int icon_luckey_spin_red_point = 0x7f080465;

  public static final int icon_magic_arrow = 0x7f080466;

  public static final int icon_match_audio_close = 0x7f080467;

  public static final int icon_match_audio_mute = 0x7f080468;

  public static final int icon_match_audio_speak = 0x7f080469;

  public static final int icon_match_audio_umute = 0x7f08046a;

  public static final int icon_match_audio_uspeak = 0x7f08046b;

  public static final int icon_match_call_default = 0x7f08046c;

  public static final int icon_match_countdown = 0x7f08046d;

  public static final int icon_match_failed = 0x7f08046e;

  public static final int icon_match_follow = 0x7f08046f;

  public static final int icon_match_followed = 0x7f080470;

  public static final int icon_match_guide = 0x7f080471;

  public static final int icon_match_mod = 0x7f080472;

  public static final int icon_match_msg = 0x7f080473;

  public static final int icon_match_soul = 0x7f080474;

  public static final int icon_match_success_center = 0x7f080475;

  public static final int icon_match_tab_normal = 0x7f080476;

  public static final int icon_match_tab_select = 0x7f080477;

  public static final int icon_match_voice_follow = 0x7f080478;

  public static final int icon_match_voice_followed = 0x7f080479;

  public static final int icon_menu = 0x7f08047a;

  public static final int icon_menu_more_new = 0x7f08047b;

  public static final int icon_message_left = 0x7f08047c;

  public static final int icon_moment_msg = 0x7f08047d;

  public static final int icon_moment_share = 0x7f08047e;

  public static final int icon_moments_comment = 0x7f08047f;

  public static final int icon_moments_post_album = 0x7f080480;

  public static final int icon_month_rank = 0x7f080481;

  public static final int icon_msg_contact_new = 0x7f080482;

  public static final int icon_msg_guid_left = 0x7f080483;

  public static final int icon_msg_guide = 0x7f080484;

  public static final int icon_music_select = 0x7f080485;

  public static final int icon_music_select_not = 0x7f080486;

  public static final int icon_mute_open = 0x7f080487;

  /**
   * icon_no_data_new is a blank final. The static block gives it 0x7f080488, the single value
   * between icon_mute_open (0x7f080487) and icon_noble (0x7f080489).
   */
  public static final int icon_no_data_new;

  public static final int icon_noble = 0x7f080489;

  public static final int icon_noble_arrow = 0x7f08048a;

  public static final int icon_notification_center = 0x7f08048b;

  public static final int icon_page_back = 0x7f08048c;

  public static final int icon_page_report = 0x7f08048d;

  public static final int icon_person_broadcastdata = 0x7f08048e;

  public static final int icon_person_community_rules = 0x7f08048f;

  /**
   * icon_person_dress holds 0x7f080492 after icon_person_community_rules at 0x7f08048f, so two
   * values are skipped.
   */
  public static final int icon_person_dress = 0x7f080492;

  public static final int icon_person_event_center = 0x7f080493;

  public static final int icon_person_feedback = 0x7f080494;

  public static final int icon_person_fra_setting = 0x7f080495;

  public static final int icon_person_level = 0x7f080496;

  /**
   * icon_person_moments at 0x7f080498 follows icon_person_level at 0x7f080496, so 0x7f080497 has
   * no field.
   */
  public static final int icon_person_moments = 0x7f080498;

  public static final int icon_person_more = 0x7f080499;

  public static final int icon_person_mybag = 0x7f08049a;

  public static final int icon_person_page_noble = 0x7f08049b;

  public static final int icon_person_photo = 0x7f08049c;

  /**
   * icon_person_shop holds 0x7f08049e after icon_person_photo at 0x7f08049c, leaving 0x7f08049d
   * unheld.
   */
  public static final int icon_person_shop = 0x7f08049e;

  public static final int icon_person_top_fans = 0x7f08049f;

  public static final int icon_person_vip = 0x7f0804a0;

  public static final int icon_person_wallet = 0x7f0804a1;

  public static final int icon_personal_arrow = 0x7f0804a2;

  public static final int icon_prepare_close = 0x7f0804a3;

  public static final int icon_private_live_off = 0x7f0804a4;

  public static final int icon_private_timer = 0x7f0804a5;

  /**
   * icon_profile_edit_add at 0x7f0804a7 follows icon_private_timer at 0x7f0804a5, so 0x7f0804a6 is
   * unused.
   */
  public static final int icon_profile_edit_add = 0x7f0804a7;

  public static final int icon_qiyu_service = 0x7f0804a8;

  public static final int icon_rank_list_img = 0x7f0804a9;

  public static final int icon_recharge_tip = 0x7f0804aa;

  public static final int icon_refresh_recommend_img = 0x7f0804ab;

  public static final int icon_remove_admin = 0x7f0804ac;

  /**
   * icon_room_change_guide holds 0x7f0804b0 after icon_remove_admin at 0x7f0804ac, so three values
   * have no field.
   */
  public static final int icon_room_change_guide = 0x7f0804b0;

  public static final int icon_room_change_line_down = 0x7f0804b1;

  public static final int icon_room_change_line_up = 0x7f0804b2;

  /**
   * icon_room_default is a blank final. The static block sets it to 0x7f0804b3, between
   * icon_room_change_line_up (0x7f0804b2) and icon_room_down_vcall (0x7f0804b4), so the ascending
   * order is kept even though the value is not written here.
   */
  public static final int icon_room_default;

  public static final int icon_room_down_vcall = 0x7f0804b4;

  public static final int icon_room_edit = 0x7f0804b5;

  public static final int icon_room_invite = 0x7f0804b6;

  public static final int icon_room_invite_cancel_img = 0x7f0804b7;

  public static final int icon_room_invite_hand = 0x7f0804b8;

  public static final int icon_room_set_role_admin = 0x7f0804b9;

  public static final int icon_room_set_role_visitor = 0x7f0804ba;

  public static final int icon_room_user_count = 0x7f0804bb;

  public static final int icon_room_whisper_chat_follow = 0x7f0804bc;

  public static final int icon_roomcard_copy = 0x7f0804bd;

  public static final int icon_roomfollow = 0x7f0804be;

  public static final int icon_roomhost_invite_bg = 0x7f0804bf;

  public static final int icon_round_mask = 0x7f0804c0;

  public static final int icon_school_certificate = 0x7f0804c1;

  public static final int icon_select_purple = 0x7f0804c2;

  public static final int icon_send = 0x7f0804c3;

  public static final int icon_share_line = 0x7f0804c4;

  public static final int icon_share_photo_back = 0x7f0804c5;

  public static final int icon_share_photo_download = 0x7f0804c6;

  public static final int icon_share_photo_shaft = 0x7f0804c7;

  public static final int icon_shrink = 0x7f0804c8;

  public static final int icon_skip_invite_code_arrow = 0x7f0804c9;

  public static final int icon_soul_dialog_close = 0x7f0804ca;

  public static final int icon_soul_dialog_top = 0x7f0804cb;

  /**
   * icon_task_success_arrow holds 0x7f0804cd after icon_soul_dialog_top at 0x7f0804cb, so
   * 0x7f0804cc is skipped.
   */
  public static final int icon_task_success_arrow = 0x7f0804cd;

  public static final int icon_time_count_down = 0x7f0804ce;

  /**
   * icon_up_arrow at 0x7f0804d0 follows icon_time_count_down at 0x7f0804ce, leaving 0x7f0804cf
   * unheld.
   */
  public static final int icon_up_arrow = 0x7f0804d0;

  public static final int icon_user_role_vistor = 0x7f0804d1;

  public static final int icon_vcall_mirco_close = 0x7f0804d2;

  public static final int icon_vcall_mirco_open = 0x7f0804d3;

  public static final int icon_vcall_quit = 0x7f0804d4;

  public static final int icon_video_gift_banner = 0x7f0804d5;

  public static final int icon_voice_edit_mark = 0x7f0804d6;

  /**
   * icon_vote holds 0x7f0804d8 after icon_voice_edit_mark at 0x7f0804d6, so 0x7f0804d7 has no
   * field.
   */
  public static final int icon_vote = 0x7f0804d8;

  public static final int icon_vote_history_list = 0x7f0804d9;

  public static final int icon_vote_item_selected = 0x7f0804da;

  public static final int icon_vote_item_unselected = 0x7f0804db;

  /**
   * The rank fields sort alphabetically, so icon_vote_rank_one (0x7f0804dc), icon_vote_rank_three
   * (0x7f0804dd) and icon_vote_rank_two (0x7f0804de) are not in counting order. Code that needs a
   * rank's entry must name the field instead of adding an offset to icon_vote_rank_one.
   */
  public static final int icon_vote_rank_one = 0x7f0804dc;

  public static final int icon_vote_rank_three = 0x7f0804dd;

  public static final int icon_vote_rank_two = 0x7f0804de;

  public static final int icon_vote_rule = 0x7f0804df;

  /**
   * icon_vote_rule (0x7f0804df) and icon_vote_rules (0x7f0804e0) are distinct fields one letter
   * and one value apart. Either spelling compiles, so check which one a reference means.
   */
  public static final int icon_vote_rules = 0x7f0804e0;

  public static final int icon_wallet = 0x7f0804e1;

  public static final int im_gender_female = 0x7f0804e2;

  public static final int im_gender_male = 0x7f0804e3;

  public static final int im_online = 0x7f0804e4;

  public static final int image_upload_bg = 0x7f0804e5;

  public static final int image_upload_icon = 0x7f0804e6;

  public static final int image_upload_point_bg = 0x7f0804e7;

  public static final int integral_top_bg = 0x7f0804e8;

  /**
   * invite_code_copy_bg holds 0x7f0804ea after integral_top_bg at 0x7f0804e8, so 0x7f0804e9 is
   * unused.
   */
  public static final int invite_code_copy_bg = 0x7f0804ea;

  /**
   * invite_code_icon_facebook at 0x7f0804ed follows invite_code_copy_bg at 0x7f0804ea, so two
   * values are skipped.
   */
  public static final int invite_code_icon_facebook = 0x7f0804ed;

  public static final int invite_code_icon_sobot = 0x7f0804ee;

  public static final int invite_code_icon_twitter = 0x7f0804ef;

  /**
   * invite_edit_bg holds 0x7f0804f1 after invite_code_icon_twitter at 0x7f0804ef, so 0x7f0804f0
   * has no field.
   */
  public static final int invite_edit_bg = 0x7f0804f1;

  public static final int item_host_bg_right_round_20 = 0x7f0804f2;

  public static final int item_host_bg_right_round_auth = 0x7f0804f3;

  public static final int item_host_bg_right_round_common = 0x7f0804f4;

  public static final int item_host_bg_right_round_official = 0x7f0804f5;

  public static final int item_host_bg_round_left_16_right_20 = 0x7f0804f6;

  public static final int item_offical_host_bg = 0x7f0804f7;

  public static final int item_pinch_action = 0x7f0804f8;

  public static final int keyboard = 0x7f0804f9;

  /**
   * kingdom_info_bg at 0x7f0804fb follows keyboard at 0x7f0804f9, leaving 0x7f0804fa unheld.
   */
  public static final int kingdom_info_bg = 0x7f0804fb;

  public static final int kol_progress = 0x7f0804fc;

  public static final int kol_progress_bg = 0x7f0804fd;

  public static final int leader_board_marquee_text_btn_bg = 0x7f0804fe;

  public static final int leaderboard_top1_verify = 0x7f0804ff;

  public static final int letter_act_dialog_title_bg = 0x7f080500;

  /**
   * letter_chat_color_cursor holds 0x7f080502 after letter_act_dialog_title_bg at 0x7f080500, so
   * 0x7f080501 is skipped.
   */
  public static final int letter_chat_color_cursor = 0x7f080502;

  /**
   * letter_photo_select_selector holds 0x7f080512, and 0x512 minus 0x502 is 0x10 (16), so 15
   * values in between belong to no field.
   */
  public static final int letter_photo_select_selector = 0x7f080512;

  /**
   * level_item_bg at 0x7f080518 comes 6 past letter_photo_select_selector at 0x7f080512, so five
   * values are unheld.
   */
  public static final int level_item_bg = 0x7f080518;

  public static final int likes_heart_normal = 0x7f080519;

  public static final int likes_heart_select = 0x7f08051a;

  /**
   * live_app_coins holds 0x7f08051c after likes_heart_select at 0x7f08051a, so 0x7f08051b has no
   * field.
   */
  public static final int live_app_coins = 0x7f08051c;

  public static final int live_audience_card_like_ico = 0x7f08051d;

  public static final int live_bg_flash_ltr = 0x7f08051e;

  public static final int live_bg_flash_rtl = 0x7f08051f;

  public static final int live_close_ico = 0x7f080520;

  public static final int live_game_share = 0x7f080521;

  public static final int live_gift_bag_bg_selected = 0x7f080522;

  public static final int live_gift_bag_bg_unselected = 0x7f080523;

  public static final int live_gift_level_label = 0x7f080524;

  public static final int live_inbox_agency_ico = 0x7f080525;

  public static final int live_inbox_event_ico = 0x7f080526;

  public static final int live_inbox_event_ico_rect = 0x7f080527;

  public static final int live_inbox_live_ico = 0x7f080528;

  public static final int live_inbox_live_ico_rect = 0x7f080529;

  public static final int live_inbox_message_red_ico = 0x7f08052a;

  public static final int live_inbox_store_ico = 0x7f08052b;

  public static final int live_inbox_store_ico_rect = 0x7f08052c;

  public static final int live_inbox_system_ico = 0x7f08052d;

  public static final int live_inbox_system_ico_rect = 0x7f08052e;

  /**
   * live_message_copy_icon at 0x7f080530 follows live_inbox_system_ico_rect at 0x7f08052e, leaving
   * 0x7f08052f unused.
   */
  public static final int live_message_copy_icon = 0x7f080530;

  public static final int live_message_nearby = 0x7f080531;

  public static final int live_music_repaet_loop = 0x7f080532;

  public static final int live_music_repaet_random = 0x7f080533;

  public static final int live_music_repaet_single = 0x7f080534;

  public static final int live_music_voice_volume = 0x7f080535;

  public static final int live_mypage_change_cover_ico = 0x7f080536;

  public static final int live_mypage_charge_ico = 0x7f080537;

  public static final int live_mypage_footprint_ico = 0x7f080538;

  public static final int live_mypage_goldrush_ico = 0x7f080539;

  public static final int live_mypage_invite_ico = 0x7f08053a;

  public static final int live_mypage_playground_ico = 0x7f08053b;

  public static final int live_personal_activity_center = 0x7f08053c;

  public static final int live_praise = 0x7f08053d;

  public static final int live_private_ico = 0x7f08053e;

  public static final int live_rec_guide = 0x7f08053f;

  public static final int live_retry_icon = 0x7f080540;

  public static final int live_task_coin_icn = 0x7f080541;

  public static final int live_visitor_icon = 0x7f080542;

  public static final int live_voice_vote_offical_gift = 0x7f080543;

  public static final int live_watermark = 0x7f080544;

  public static final int lm_bg_check_in_border_common = 0x7f080545;

  public static final int lm_bg_check_in_border_selector = 0x7f080546;

  public static final int lm_bg_check_in_border_white = 0x7f080547;

  public static final int lm_bg_check_in_shadow = 0x7f080548;

  public static final int lm_bg_check_in_title_select = 0x7f080549;

  public static final int lm_bg_check_in_title_select_no = 0x7f08054a;

  public static final int lm_bg_check_in_title_selector = 0x7f08054b;

  public static final int lm_combo_blue = 0x7f08054c;

  public static final int lm_combo_gift_bg_blue = 0x7f08054d;

  public static final int lm_combo_gift_bg_blue_inner = 0x7f08054e;

  public static final int lm_combo_gift_bg_green = 0x7f08054f;

  public static final int lm_combo_gift_bg_green_inner = 0x7f080550;

  public static final int lm_combo_gift_bg_pink = 0x7f080551;

  public static final int lm_combo_gift_bg_pink_inner = 0x7f080552;

  public static final int lm_combo_gift_bg_purple = 0x7f080553;

  public static final int lm_combo_gift_bg_purple_inner = 0x7f080554;

  public static final int lm_combo_green = 0x7f080555;

  public static final int lm_combo_outer_blue = 0x7f080556;

  public static final int lm_combo_outer_pink = 0x7f080557;

  public static final int lm_combo_outer_purple = 0x7f080558;

  public static final int lm_combo_pink = 0x7f080559;

  public static final int lm_combo_purple = 0x7f08055a;

  public static final int lm_first_recharge_pendant = 0x7f08055b;

  public static final int lm_gift_combo_gradenumbg = 0x7f08055c;

  public static final int lm_lucky_plate_star = 0x7f08055d;

  public static final int lm_sign_in_reward_selector = 0x7f08055e;

  public static final int lm_skin_icon_menu_more = 0x7f08055f;

  public static final int lm_task_home_enter_imgbg = 0x7f080560;

  /**
   * lm_taskcenter_home_enter_textbg and the _rtl field below are blank finals set to 0x7f080561
   * and 0x7f080562. They sit after lm_task_home_enter_imgbg (0x7f080560) because '_' (0x5f) sorts
   * before 'c' (0x63), and before lm_usercard_at (0x7f080563).
   */
  public static final int lm_taskcenter_home_enter_textbg;

  public static final int lm_taskcenter_home_enter_textbg_rtl;

  public static final int lm_usercard_at = 0x7f080563;

  public static final int lm_usercard_chat = 0x7f080564;

  public static final int lm_usercard_follow_selector = 0x7f080565;

  public static final int lm_usercard_following = 0x7f080566;

  public static final int lm_usercard_gift = 0x7f080567;

  public static final int lm_usercard_invite_bg = 0x7f080568;

  public static final int lm_usercard_manager_bg = 0x7f080569;

  public static final int lm_usercard_more = 0x7f08056a;

  public static final int lm_usercard_setting_block = 0x7f08056b;

  public static final int lm_usercard_setting_itembg = 0x7f08056c;

  public static final int lm_usercard_setting_remove = 0x7f08056d;

  public static final int lm_usercard_setting_report = 0x7f08056e;

  public static final int lm_usercard_unfollow = 0x7f08056f;

  public static final int lm_usercard_uninvite_bg = 0x7f080570;

  public static final int lock_icon_dark = 0x7f080571;

  public static final int login_arrow_icon_other = 0x7f080572;

  public static final int login_icon_big_email = 0x7f080573;

  public static final int login_icon_big_facebook = 0x7f080574;

  public static final int login_icon_big_google = 0x7f080575;

  public static final int login_icon_big_huawei = 0x7f080576;

  public static final int login_icon_big_instagram = 0x7f080577;

  public static final int login_icon_big_line = 0x7f080578;

  public static final int login_icon_big_more = 0x7f080579;

  public static final int login_icon_big_phone = 0x7f08057a;

  public static final int login_icon_big_twitter = 0x7f08057b;

  public static final int login_icon_small_email = 0x7f08057c;

  public static final int login_icon_small_facebook = 0x7f08057d;

  public static final int login_icon_small_huawei = 0x7f08057e;

  public static final int login_icon_small_instagram = 0x7f08057f;

  public static final int login_icon_small_line = 0x7f080580;

  public static final int login_icon_small_phone = 0x7f080581;

  public static final int login_icon_small_twitter = 0x7f080582;

  public static final int login_nujoom = 0x7f080583;

  public static final int logo_splash = 0x7f080584;

  public static final int lucky_number_view_bg = 0x7f080585;

  public static final int lucky_number_view_left = 0x7f080586;

  public static final int lucky_number_view_right = 0x7f080587;

  public static final int lucky_plate_bg = 0x7f080588;

  public static final int lucky_plate_bg_inner = 0x7f080589;

  public static final int lucky_plate_bg_out = 0x7f08058a;

  public static final int lucky_plate_coupon = 0x7f08058b;

  public static final int lucky_plate_dialog_bg = 0x7f08058c;

  public static final int lucky_plate_free = 0x7f08058d;

  public static final int lucky_plate_free_tip = 0x7f08058e;

  public static final int lucky_plate_free_tip_triangle = 0x7f08058f;

  public static final int lucky_plate_free_top_triangle = 0x7f080590;

  public static final int lucky_plate_help = 0x7f080591;

  public static final int lucky_plate_history = 0x7f080592;

  public static final int lucky_plate_icon_bg = 0x7f080593;

  public static final int lucky_plate_light = 0x7f080594;

  public static final int lucky_plate_model_switch = 0x7f080595;

  public static final int lucky_plate_pointer = 0x7f080596;

  public static final int lucky_plate_result_again_bg = 0x7f080597;

  public static final int lucky_plate_result_bg = 0x7f080598;

  public static final int lucky_plate_result_delete = 0x7f080599;

  public static final int lucky_plate_result_gift_num = 0x7f08059a;

  public static final int lucky_plate_result_gift_single = 0x7f08059b;

  public static final int lucky_plate_room_gate = 0x7f08059c;

  public static final int lucky_plate_shop = 0x7f08059d;

  public static final int lucky_plate_star_tip_bg = 0x7f08059e;

  public static final int lucky_plate_start_tip_triangle = 0x7f08059f;

  public static final int lucky_plate_turn_btn_bg = 0x7f0805a0;

  public static final int main_home_me_normal = 0x7f0805a1;

  public static final int male = 0x7f0805a2;

  public static final int male_red = 0x7f0805a3;

  public static final int man = 0x7f0805a4;

  public static final int manager_dialog_audience_cancel_hint_bg = 0x7f0805a5;

  public static final int manager_dialog_audience_hint_bg = 0x7f0805a6;

  public static final int map_marker_arrow = 0x7f0805a7;

  public static final int marquee_gift_center_type3_icon = 0x7f0805a8;

  public static final int marquee_gift_end_type2_icon = 0x7f0805a9;

  public static final int marquee_gift_end_type3_icon = 0x7f0805aa;

  public static final int marquee_gift_start_type1_icon = 0x7f0805ab;

  public static final int marquee_gift_start_type2_icon = 0x7f0805ac;

  public static final int marquee_gift_start_type3_icon = 0x7f0805ad;

  public static final int marquee_turntable_end_type2_icon = 0x7f0805ae;

  public static final int marquee_turntable_start_type2_icon = 0x7f0805af;

  public static final int match_call_reveal = 0x7f0805b0;

  /**
   * matching_animation holds 0x7f0805b2 after match_call_reveal at 0x7f0805b0, so 0x7f0805b1 has
   * no field.
   */
  public static final int matching_animation = 0x7f0805b2;

  public static final int material_cursor_drawable = 0x7f0805b3;

  public static final int material_ic_calendar_black_24dp = 0x7f0805b4;

  public static final int material_ic_clear_black_24dp = 0x7f0805b5;

  public static final int material_ic_edit_black_24dp = 0x7f0805b6;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0805b7;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0805b8;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0805b9;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0805ba;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0805bb;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0805bc;

  public static final int message_cursor = 0x7f0805bd;

  public static final int messenger_bubble_large_blue = 0x7f0805be;

  public static final int messenger_bubble_large_white = 0x7f0805bf;

  public static final int messenger_bubble_small_blue = 0x7f0805c0;

  public static final int messenger_bubble_small_white = 0x7f0805c1;

  public static final int messenger_button_blue_bg_round = 0x7f0805c2;

  public static final int messenger_button_blue_bg_selector = 0x7f0805c3;

  public static final int messenger_button_send_round_shadow = 0x7f0805c4;

  public static final int messenger_button_white_bg_round = 0x7f0805c5;

  public static final int messenger_button_white_bg_selector = 0x7f0805c6;

  public static final int mine_editor_white = 0x7f0805c7;

  public static final int mine_followers_ico = 0x7f0805c8;

  public static final int mine_list_diamond = 0x7f0805c9;

  public static final int mine_next = 0x7f0805ca;

  public static final int mn_browser_white_radius = 0x7f0805cb;

  public static final int moment_detaile_tab_text_color = 0x7f0805cc;

  public static final int moment_icon = 0x7f0805cd;

  public static final int monster_close_icon = 0x7f0805ce;

  public static final int msg_item_super_bg = 0x7f0805cf;

  public static final int msg_state_fail_resend = 0x7f0805d0;

  public static final int msg_strangers_default = 0x7f0805d1;

  public static final int mtrl_dialog_background = 0x7f0805d2;

  public static final int mtrl_dropdown_arrow = 0x7f0805d3;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0805d4;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0805d5;

  public static final int mtrl_ic_cancel = 0x7f0805d6;

  public static final int mtrl_ic_error = 0x7f0805d7;

  public static final int mtrl_navigation_bar_item_background = 0x7f0805d8;

  public static final int mtrl_popupmenu_background = 0x7f0805d9;

  public static final int mtrl_popupmenu_background_dark = 0x7f0805da;

  public static final int mtrl_tabs_default_indicator = 0x7f0805db;

  public static final int multi_dialog_item_bg = 0x7f0805dc;

  public static final int music_back = 0x7f0805dd;

  public static final int music_list_prepare_play = 0x7f0805de;

  public static final int music_play_add_bg = 0x7f0805df;

  public static final int music_play_bg = 0x7f0805e0;

  public static final int music_player_seekbar_bg = 0x7f0805e1;

  public static final int music_player_seekbar_thum = 0x7f0805e2;

  public static final int music_room_play_bg = 0x7f0805e3;

  public static final int music_room_play_cd = 0x7f0805e4;

  public static final int music_room_play_stick = 0x7f0805e5;

  public static final int music_room_play_stick_play = 0x7f0805e6;

  public static final int music_seekbar_thumb = 0x7f0805e7;

  public static final int music_state_pause = 0x7f0805e8;

  public static final int music_state_playing = 0x7f0805e9;

  public static final int my_alert_dialog_button_text_select = 0x7f0805ea;

  public static final int my_attribute_class_level_bg = 0x7f0805eb;

  public static final int my_bag_coin = 0x7f0805ec;

  public static final int my_bag_star = 0x7f0805ed;

  public static final int my_fam_create_button_bg = 0x7f0805ee;

  public static final int navigation_empty_icon = 0x7f0805ef;

  public static final int nearby_title_bg = 0x7f0805f0;

  public static final int new_anchor_back_black = 0x7f0805f1;

  public static final int new_anchor_back_white = 0x7f0805f2;

  public static final int new_msg_tip_bg = 0x7f0805f3;

  public static final int new_user_send_gift_guide_tip_bg = 0x7f0805f4;

  public static final int nine_gift_name_bg = 0x7f0805f5;

  public static final int no_data = 0x7f0805f6;

  public static final int noble_join_line = 0x7f0805f7;

  public static final int notification_action_background = 0x7f0805f8;

  public static final int notification_bg = 0x7f0805f9;

  public static final int notification_bg_low = 0x7f0805fa;

  public static final int notification_bg_low_normal = 0x7f0805fb;

  public static final int notification_bg_low_pressed = 0x7f0805fc;

  public static final int notification_bg_normal = 0x7f0805fd;

  public static final int notification_bg_normal_pressed = 0x7f0805fe;

  public static final int notification_icon_background = 0x7f0805ff;

  public static final int notification_logo = 0x7f080600;

  public static final int notification_template_icon_bg = 0x7f080601;

  public static final int notification_template_icon_low_bg = 0x7f080602;

  public static final int notification_tile_bg = 0x7f080603;

  public static final int notify_panel_notification_icon_bg = 0x7f080604;

  public static final int nujoom_card_item_head_white_border = 0x7f080605;

  public static final int nujoom_custom_normal_tab_background = 0x7f080606;

  public static final int nujoom_custom_select_tab_background = 0x7f080607;

  public static final int nujoom_home_activity_center_background = 0x7f080608;

  public static final int nujoom_home_card_mine_background = 0x7f080609;

  public static final int nujoom_home_rank_list_background = 0x7f08060a;

  public static final int nujoom_mine_card_foreground = 0x7f08060b;

  public static final int nujoom_other_room_card_foreground = 0x7f08060c;

  public static final int nujoom_other_room_has_background_card_foreground = 0x7f08060d;

  public static final int nujoom_room_id_background = 0x7f08060e;

  public static final int nujoom_room_tag_background = 0x7f08060f;

  public static final int nusic_seekbar_progress = 0x7f080610;

  public static final int other_person_page_chat = 0x7f080611;

  public static final int partnership_and_data = 0x7f080612;

  public static final int party_chat_music_player_bg = 0x7f080613;

  public static final int partychat_water_mark = 0x7f080614;

  public static final int pay_btn_selector = 0x7f080615;

  public static final int person_im_guider = 0x7f080616;

  /**
   * person_page_edit_bg at 0x7f080618 follows person_im_guider at 0x7f080616, so 0x7f080617 is
   * unused.
   */
  public static final int person_page_edit_bg = 0x7f080618;

  /**
   * personal_game holds 0x7f08061a, so 0x7f080619 between it and person_page_edit_bg belongs to no
   * field.
   */
  public static final int personal_game = 0x7f08061a;

  public static final int phone_layout_country_bg = 0x7f08061b;

  /**
   * photo_upload_bg at 0x7f08061e follows phone_layout_country_bg at 0x7f08061b, so two values are
   * skipped.
   */
  public static final int photo_upload_bg = 0x7f08061e;

  public static final int photostrim_tag_loading_icon_cycle = 0x7f08061f;

  public static final int photostrim_tag_loading_icon_error = 0x7f080620;

  public static final int photostrim_tag_loading_icon_ok = 0x7f080621;

  public static final int photostrim_tag_loading_progress_bg = 0x7f080622;

  public static final int photostrim_tag_loading_progress_fg = 0x7f080623;

  public static final int photostrim_tag_progress_green = 0x7f080624;

  public static final int photostrim_tag_progress_white = 0x7f080625;

  public static final int photostrim_tag_trimphoto_loading_bg = 0x7f080626;

  public static final int picture = 0x7f080627;

  public static final int pk_suser_info = 0x7f080628;

  public static final int pk_suser_info_left = 0x7f080629;

  public static final int pkgame_bg = 0x7f08062a;

  public static final int player_controller_video_progress_thumb_2 = 0x7f08062b;

  public static final int player_controller_video_progress_thumb_press = 0x7f08062c;

  public static final int point = 0x7f08062d;

  public static final int popup_thanksgiving_cover = 0x7f08062e;

  public static final int popup_thanksgiving_popup = 0x7f08062f;

  public static final int popup_thanksgiving_popup_lefe = 0x7f080630;

  public static final int popup_thanksgiving_popup_right = 0x7f080631;

  public static final int profile_chat_ico = 0x7f080632;

  public static final int profile_follow_ico = 0x7f080633;

  public static final int profile_follow_yes_ico = 0x7f080634;

  public static final int profile_gender_bg = 0x7f080635;

  /**
   * progress_bg holds 0x7f080637 after profile_gender_bg at 0x7f080635, leaving 0x7f080636 unheld.
   */
  public static final int progress_bg = 0x7f080637;

  public static final int progress_circle_black = 0x7f080638;

  public static final int progress_circle_shape = 0x7f080639;

  public static final int progress_indeterminate_horizontal = 0x7f08063a;

  public static final int progress_short_video_bac = 0x7f08063b;

  public static final int progress_short_video_style = 0x7f08063c;

  public static final int progressbar_seekbar = 0x7f08063d;

  public static final int progressbar_virtual = 0x7f08063e;

  public static final int qiyu_in_bg = 0x7f08063f;

  public static final int rechage_vietnam_bank = 0x7f080640;

  public static final int recharge_9_gear_shape = 0x7f080641;

  public static final int recharge_clock = 0x7f080642;

  public static final int recharge_extra_layer = 0x7f080643;

  public static final int recharge_google_pay = 0x7f080644;

  public static final int recharge_huawei_iap = 0x7f080645;

  public static final int recharge_id_alfamart = 0x7f080646;

  public static final int recharge_id_atm = 0x7f080647;

  public static final int recharge_id_phone_top_up = 0x7f080648;

  public static final int recharge_optional_icon = 0x7f080649;

  public static final int recharge_ptm_icon = 0x7f08064a;

  public static final int recharge_record = 0x7f08064b;

  public static final int recharge_top_bg = 0x7f08064c;

  public static final int recharge_top_mini_bg = 0x7f08064d;

  public static final int recharge_top_shape_coins = 0x7f08064e;

  public static final int recharge_top_shape_record = 0x7f08064f;

  public static final int recharge_tw_arrow = 0x7f080650;

  public static final int recharge_tw_tip_bg = 0x7f080651;

  public static final int recharge_vietnam_card = 0x7f080652;

  public static final int recharge_vietnam_sms_v2 = 0x7f080653;

  public static final int recommend_card_default_avatar = 0x7f080654;

  public static final int recommended_following = 0x7f080655;

  public static final int recommended_unfollow = 0x7f080656;

  public static final int record_btn_bg = 0x7f080657;

  public static final int record_btn_circle = 0x7f080658;

  public static final int record_progress = 0x7f080659;

  public static final int record_progress_second = 0x7f08065a;

  public static final int record_save_check = 0x7f08065b;

  public static final int rectangle = 0x7f08065c;

  /**
   * red_dot_10 (0x7f08065d) comes before red_dot_8 (0x7f08065e) because the character '1' sorts
   * below '8'. Value order follows character order, not the number in the suffix.
   */
  public static final int red_dot_10 = 0x7f08065d;

  public static final int red_dot_8 = 0x7f08065e;

  public static final int red_message = 0x7f08065f;

  public static final int red_point = 0x7f080660;

  public static final int register_warn_icon = 0x7f080661;

  public static final int replay_pause = 0x7f080662;

  public static final int replay_start = 0x7f080663;

  /**
   * report_reason_item_bg holds 0x7f08066a, 7 past replay_start at 0x7f080663, so six values have
   * no field.
   */
  public static final int report_reason_item_bg = 0x7f08066a;

  /**
   * report_white_ico at 0x7f08066d follows report_reason_item_bg at 0x7f08066a, so two values are
   * skipped.
   */
  public static final int report_white_ico = 0x7f08066d;

  /**
   * rich_notice_tip_icon holds 0x7f08066f, so 0x7f08066e after report_white_ico is unused.
   */
  public static final int rich_notice_tip_icon = 0x7f08066f;

  public static final int right_arrow = 0x7f080670;

  public static final int room_add = 0x7f080671;

  public static final int room_ambient_sound = 0x7f080672;

  public static final int room_audience_auth_1_more_bg = 0x7f080673;

  public static final int room_audience_auth_default = 0x7f080674;

  public static final int room_audience_count_bg = 0x7f080675;

  /**
   * The four room_auth_ groups each take three adjacent values, the base name and then its
   * _selected and _unselected forms, covering 0x7f080676 to 0x7f080681 without a break (12
   * values).
   */
  public static final int room_auth_0_10_image = 0x7f080676;

  public static final int room_auth_0_10_image_selected = 0x7f080677;

  public static final int room_auth_0_10_image_unselected = 0x7f080678;

  public static final int room_auth_1_0_image = 0x7f080679;

  public static final int room_auth_1_0_image_selected = 0x7f08067a;

  public static final int room_auth_1_0_image_unselected = 0x7f08067b;

  public static final int room_auth_1_4_image = 0x7f08067c;

  public static final int room_auth_1_4_image_selected = 0x7f08067d;

  public static final int room_auth_1_4_image_unselected = 0x7f08067e;

  public static final int room_auth_1_8_image = 0x7f08067f;

  public static final int room_auth_1_8_image_selected = 0x7f080680;

  public static final int room_auth_1_8_image_unselected = 0x7f080681;

  public static final int room_background_button_bg = 0x7f080682;

  public static final int room_background_button_text_color = 0x7f080683;

  public static final int room_background_countdown = 0x7f080684;

  public static final int room_background_gradient = 0x7f080685;

  public static final int room_background_gradient_bg = 0x7f080686;

  public static final int room_background_mask = 0x7f080687;

  public static final int room_background_preview_confirm_bg = 0x7f080688;

  public static final int room_background_preview_confirm_bg_unenabled = 0x7f080689;

  public static final int room_background_preview_renew_bg = 0x7f08068a;

  public static final int room_background_preview_top_bg = 0x7f08068b;

  public static final int room_background_selected = 0x7f08068c;

  public static final int room_background_top_bg = 0x7f08068d;

  public static final int room_beam_apply_agree = 0x7f08068e;

  public static final int room_beam_apply_ignore = 0x7f08068f;

  public static final int room_beam_apply_list_hot_bg = 0x7f080690;

  public static final int room_beam_apply_list_root_bg = 0x7f080691;

  public static final int room_beam_ignore_bg = 0x7f080692;

  public static final int room_beam_invite = 0x7f080693;

  public static final int room_beam_invite_button_bg = 0x7f080694;

  public static final int room_beam_invite_button_selected = 0x7f080695;

  public static final int room_beam_invite_button_unselected = 0x7f080696;

  public static final int room_beam_text_color = 0x7f080697;

  public static final int room_beinvite_bg = 0x7f080698;

  public static final int room_create_bg = 0x7f080699;

  public static final int room_exit_host_top_right = 0x7f08069a;

  public static final int room_gift_shake_icon = 0x7f08069b;

  public static final int room_item_tag_bg = 0x7f08069c;

  public static final int room_lucky_number = 0x7f08069d;

  public static final int room_mic_apply = 0x7f08069e;

  public static final int room_mic_free = 0x7f08069f;

  public static final int room_music = 0x7f0806a0;

  public static final int room_next_page = 0x7f0806a1;

  public static final int room_official = 0x7f0806a2;

  public static final int room_password_vcode_focus_bg = 0x7f0806a3;

  public static final int room_password_vcode_normal_bg = 0x7f0806a4;

  public static final int room_pwd_btn_cancel_bg = 0x7f0806a5;

  public static final int room_pwd_btn_confirm_bg = 0x7f0806a6;

  public static final int room_report = 0x7f0806a7;

  public static final int room_send_bg = 0x7f0806a8;

  public static final int room_share_fans_more = 0x7f0806a9;

  public static final int room_tag_bg = 0x7f0806aa;

  public static final int room_task_center = 0x7f0806ab;

  public static final int room_title_modify_bg = 0x7f0806ac;

  public static final int room_title_modify_text_cursor = 0x7f0806ad;

  public static final int room_title_modify_top_bg = 0x7f0806ae;

  public static final int room_type_one_certification = 0x7f0806af;

  public static final int room_user_auth_button = 0x7f0806b0;

  public static final int room_user_auth_button_selected = 0x7f0806b1;

  public static final int room_user_auth_button_unselected = 0x7f0806b2;

  public static final int room_white_rectangle_bg = 0x7f0806b3;

  public static final int roomcard_follow_btntext_clolor = 0x7f0806b4;

  public static final int save_uncheck = 0x7f0806b5;

  public static final int scan_light = 0x7f0806b6;

  public static final int school_certification_bg = 0x7f0806b7;

  public static final int search_delete = 0x7f0806b8;

  /**
   * search_icon holds 0x7f0806ba after search_delete at 0x7f0806b8, so 0x7f0806b9 belongs to no
   * field.
   */
  public static final int search_icon = 0x7f0806ba;

  public static final int search_icon_bg = 0x7f0806bb;

  public static final int secret_sex = 0x7f0806bc;

  public static final int select_arrow = 0x7f0806bd;

  public static final int selector_admin_dialog_cancel_bg = 0x7f0806be;

  public static final int selector_admin_dialog_end_bg = 0x7f0806bf;

  public static final int selector_admin_dialog_first_bg = 0x7f0806c0;

  public static final int selector_admin_dialog_hint_bg = 0x7f0806c1;

  public static final int selector_admin_dialog_mid_bg = 0x7f0806c2;

  public static final int selector_blacklist_dialog_btn_bg = 0x7f0806c3;

  public static final int selector_contact_dialog_btn_bg = 0x7f0806c4;

  public static final int selector_gender_all_dialog_btn_bg = 0x7f0806c5;

  public static final int selector_gender_female_dialog_btn_icon = 0x7f0806c6;

  public static final int selector_gender_male_dialog_btn_icon = 0x7f0806c7;

  public static final int selector_likes = 0x7f0806c8;

  public static final int selector_moments_post = 0x7f0806c9;

  public static final int selector_recharge_item = 0x7f0806ca;

  public static final int selector_register_edit_profile_avatar_bg = 0x7f0806cb;

  /**
   * setting_certification_bg at 0x7f0806cd follows selector_register_edit_profile_avatar_bg at
   * 0x7f0806cb, leaving 0x7f0806cc unheld.
   */
  public static final int setting_certification_bg = 0x7f0806cd;

  public static final int setting_certification_tv_bg = 0x7f0806ce;

  public static final int setting_host_auth_bg = 0x7f0806cf;

  public static final int setting_host_auth_bg_selected = 0x7f0806d0;

  public static final int setting_host_auth_bg_unselected = 0x7f0806d1;

  public static final int setting_profession_subtitle_text_color = 0x7f0806d2;

  public static final int setting_profession_title_text_color = 0x7f0806d3;

  public static final int setting_regular_bg = 0x7f0806d4;

  public static final int setting_regular_bg_selected = 0x7f0806d5;

  public static final int setting_regular_bg_unselected = 0x7f0806d6;

  public static final int setting_regular_text_color_selector = 0x7f0806d7;

  public static final int shape_divider_identifying = 0x7f0806d8;

  public static final int shape_living_view = 0x7f0806d9;

  public static final int shape_new_uplive_end_next_start_background = 0x7f0806da;

  public static final int shape_shots_gift_thanks = 0x7f0806db;

  public static final int shape_tone_selet = 0x7f0806dc;

  public static final int share_buddy = 0x7f0806dd;

  public static final int share_facebook = 0x7f0806de;

  public static final int share_fans_vertical_sel_bg = 0x7f0806df;

  public static final int share_icon_link = 0x7f0806e0;

  public static final int share_icon_message = 0x7f0806e1;

  public static final int share_icon_vk = 0x7f0806e2;

  public static final int share_kiki = 0x7f0806e3;

  public static final int share_messenger = 0x7f0806e4;

  public static final int share_person_last = 0x7f0806e5;

  public static final int share_person_selected_icon = 0x7f0806e6;

  public static final int share_person_selected_mask = 0x7f0806e7;

  public static final int share_person_send_mask = 0x7f0806e8;

  public static final int share_person_unselected_icon = 0x7f0806e9;

  public static final int share_pinterest = 0x7f0806ea;

  public static final int share_save_local = 0x7f0806eb;

  public static final int share_skype = 0x7f0806ec;

  public static final int share_snapchat = 0x7f0806ed;

  public static final int share_twitter_press = 0x7f0806ee;

  public static final int share_twitters = 0x7f0806ef;

  public static final int share_wechat = 0x7f0806f0;

  public static final int share_whatsapp = 0x7f0806f1;

  /**
   * short_video_down_load holds 0x7f0806f3 after share_whatsapp at 0x7f0806f1, so 0x7f0806f2 has
   * no field.
   */
  public static final int short_video_down_load = 0x7f0806f3;

  /**
   * sign_birthday_gray at 0x7f0806f5 follows short_video_down_load at 0x7f0806f3, so 0x7f0806f4 is
   * skipped.
   */
  public static final int sign_birthday_gray = 0x7f0806f5;

  public static final int sign_gender_female = 0x7f0806f6;

  public static final int sign_gender_female_white = 0x7f0806f7;

  public static final int sign_gender_male = 0x7f0806f8;

  public static final int sign_gender_male_white = 0x7f0806f9;

  public static final int sign_gender_secret = 0x7f0806fa;

  public static final int sign_gender_secret_white = 0x7f0806fb;

  public static final int sl_redo_left = 0x7f0806fc;

  public static final int sl_redo_right = 0x7f0806fd;

  public static final int slide_title_text_color = 0x7f0806fe;

  /**
   * slide_title_text_color holds 0x7f0806fe and soul_test_bg 0x7f0807fe, exactly 0x100 (256)
   * apart, so 255 values in between are held by no field in this class.
   */
  public static final int soul_test_bg = 0x7f0807fe;

  public static final int special_name_dialog_top_bg = 0x7f0807ff;

  public static final int star_confirm_bg = 0x7f080800;

  /**
   * start_up_live_btn_selector holds 0x7f080803 after star_confirm_bg at 0x7f080800, so two values
   * are skipped.
   */
  public static final int start_up_live_btn_selector = 0x7f080803;

  public static final int start_up_live_selector = 0x7f080804;

  public static final int sticker_dimensions = 0x7f080805;

  public static final int sticker_icon = 0x7f080806;

  public static final int sticker_level_lock = 0x7f080807;

  /**
   * stranger_gift_subscript at 0x7f08080b follows sticker_level_lock at 0x7f080807, leaving three
   * values unheld.
   */
  public static final int stranger_gift_subscript = 0x7f08080b;

  public static final int tab_indicator = 0x7f08080c;

  public static final int tab_indicator_black = 0x7f08080d;

  public static final int tab_indicator_vote = 0x7f08080e;

  public static final int tag_img_live_bg = 0x7f08080f;

  public static final int tag_item_bg = 0x7f080810;

  public static final int tag_item_bg_selected = 0x7f080811;

  public static final int tag_item_bg_unselected = 0x7f080812;

  public static final int target_count_bg = 0x7f080813;

  public static final int task_confirm_bg = 0x7f080814;

  public static final int task_dialog_animation_common = 0x7f080815;

  public static final int test_custom_background = 0x7f080816;

  public static final int third_party_setting_ico = 0x7f080817;

  public static final int time_base_line_selector = 0x7f080818;

  public static final int time_base_round_26 = 0x7f080819;

  public static final int time_base_round_30 = 0x7f08081a;

  public static final int time_base_round_selector = 0x7f08081b;

  public static final int time_count_down_bg = 0x7f08081c;

  public static final int tooltip_frame_dark = 0x7f08081d;

  public static final int tooltip_frame_light = 0x7f08081e;

  public static final int top_back = 0x7f08081f;

  public static final int top_back_instagram = 0x7f080820;

  public static final int top_bar_share = 0x7f080821;

  public static final int top_marquee_msgworld_bg = 0x7f080822;

  public static final int top_marquee_msgworld_icon = 0x7f080823;

  public static final int top_marquee_normal_bg = 0x7f080824;

  public static final int top_marquee_normal_icon = 0x7f080825;

  public static final int top_marquee_pk_bg = 0x7f080826;

  public static final int top_marquee_pk_icon = 0x7f080827;

  public static final int topic_title_item_selector = 0x7f080828;

  public static final int transparent_drawable = 0x7f080829;

  public static final int tw__btn_composer_tweet = 0x7f08082a;

  public static final int tw__composer_close = 0x7f08082b;

  public static final int tw__composer_logo_blue = 0x7f08082c;

  public static final int tw__composer_logo_white = 0x7f08082d;

  public static final int tw__ic_logo_default = 0x7f08082e;

  public static final int tw__login_btn = 0x7f08082f;

  public static final int tw__login_btn_default = 0x7f080830;

  public static final int tw__login_btn_disabled = 0x7f080831;

  public static final int tw__login_btn_pressed = 0x7f080832;

  public static final int txt_gift_teach_selector = 0x7f080833;

  public static final int unbind_phone_success = 0x7f080834;

  public static final int uplive_prepare_pc_textview_bg = 0x7f080835;

  public static final int usercard_follow_bg = 0x7f080836;

  public static final int usercard_follow_btntext_clolor = 0x7f080837;

  public static final int usercard_present = 0x7f080838;

  public static final int vcode_correct = 0x7f080839;

  public static final int vcode_fault = 0x7f08083a;

  /**
   * video holds 0x7f08083d after vcode_fault at 0x7f08083a, so two values have no field.
   */
  public static final int video = 0x7f08083d;

  public static final int video_border = 0x7f08083e;

  public static final int video_live_tag_anim = 0x7f08083f;

  public static final int video_live_tag_mask = 0x7f080840;

  public static final int viewpager_bottom_point = 0x7f080841;

  public static final int vip_icon_s = 0x7f080842;

  /**
   * voice holds 0x7f080846, four past vip_icon_s at 0x7f080842, so three values are unused.
   */
  public static final int voice = 0x7f080846;

  public static final int voice_back = 0x7f080847;

  public static final int voice_back_black = 0x7f080848;

  public static final int voice_back_bottom_12 = 0x7f080849;

  public static final int voice_back_right_14 = 0x7f08084a;

  public static final int voice_button_mantle = 0x7f08084b;

  public static final int voice_chagne_person_info_icon = 0x7f08084c;

  public static final int voice_common_40_gradient_bg = 0x7f08084d;

  public static final int voice_common_gradient_bg = 0x7f08084e;

  public static final int voice_common_gradient_round_12_bg = 0x7f08084f;

  public static final int voice_common_gradient_round_15_bg = 0x7f080850;

  public static final int voice_common_gradient_round_18_bg = 0x7f080851;

  public static final int voice_common_gradient_round_big_bg = 0x7f080852;

  public static final int voice_common_white_stroke_common_bg = 0x7f080853;

  public static final int voice_common_white_stroke_common_bg_h52 = 0x7f080854;

  public static final int voice_create_room_icon = 0x7f080855;

  public static final int voice_email_common_gradient_bg = 0x7f080856;

  public static final int voice_gift_default = 0x7f080857;

  public static final int voice_gift_panel_bg = 0x7f080858;

  public static final int voice_gift_panel_grade_back = 0x7f080859;

  public static final int voice_gift_panel_send_bg_grade = 0x7f08085a;

  public static final int voice_gift_panel_send_bg_single = 0x7f08085b;

  public static final int voice_gift_panel_send_button = 0x7f08085c;

  public static final int voice_gift_panel_send_button_disabled = 0x7f08085d;

  public static final int voice_gift_panel_send_button_normal = 0x7f08085e;

  public static final int voice_gift_panel_send_button_pressed = 0x7f08085f;

  public static final int voice_gift_send_to_icon = 0x7f080860;

  public static final int voice_grey_round_20 = 0x7f080861;

  public static final int voice_grey_round_24 = 0x7f080862;

  public static final int voice_grey_round_30 = 0x7f080863;

  public static final int voice_image_edit_icon = 0x7f080864;

  public static final int voice_login_email_icon = 0x7f080865;

  public static final int voice_login_forgot_email_icon = 0x7f080866;

  public static final int voice_login_forgot_phone_icon = 0x7f080867;

  public static final int voice_login_next_bg = 0x7f080868;

  public static final int voice_login_next_unenable_bg = 0x7f080869;

  public static final int voice_login_password_invisible = 0x7f08086a;

  public static final int voice_login_password_visible = 0x7f08086b;

  public static final int voice_login_phone_close = 0x7f08086c;

  public static final int voice_login_phone_country_bg = 0x7f08086d;

  public static final int voice_login_phone_drop_down = 0x7f08086e;

  public static final int voice_message_flow_chat_message_background = 0x7f08086f;

  public static final int voice_message_flow_system_background = 0x7f080870;

  public static final int voice_phone_common_gradient_bg = 0x7f080871;

  public static final int voice_recharge_half_screen_bg = 0x7f080872;

  public static final int voice_recharge_help = 0x7f080873;

  public static final int voice_recharge_item_background = 0x7f080874;

  public static final int voice_room_auth_bg = 0x7f080875;

  public static final int voice_room_auth_bg_1 = 0x7f080876;

  public static final int voice_room_auth_center = 0x7f080877;

  public static final int voice_room_auth_top = 0x7f080878;

  public static final int voice_room_beam_applied = 0x7f080879;

  public static final int voice_room_beam_apply = 0x7f08087a;

  public static final int voice_room_beam_leave = 0x7f08087b;

  public static final int voice_room_bg = 0x7f08087c;

  public static final int voice_room_block = 0x7f08087d;

  public static final int voice_room_bottom_fold_kick_out = 0x7f08087e;

  public static final int voice_room_cer_back = 0x7f08087f;

  public static final int voice_room_close = 0x7f080880;

  public static final int voice_room_common_bg = 0x7f080881;

  public static final int voice_room_contribute_next = 0x7f080882;

  public static final int voice_room_cover_bg = 0x7f080883;

  public static final int voice_room_diamond = 0x7f080884;

  public static final int voice_room_exit = 0x7f080885;

  public static final int voice_room_exit_host = 0x7f080886;

  public static final int voice_room_fairway_first_top_bg_auth = 0x7f080887;

  public static final int voice_room_fairway_first_top_bg_common = 0x7f080888;

  public static final int voice_room_gift = 0x7f080889;

  public static final int voice_room_input_bg = 0x7f08088a;

  public static final int voice_room_input_nobel = 0x7f08088b;

  public static final int voice_room_input_resend_pic = 0x7f08088c;

  public static final int voice_room_input_send_pic = 0x7f08088d;

  public static final int voice_room_keep_bg = 0x7f08088e;

  public static final int voice_room_kick_out_dialog_bg = 0x7f08088f;

  public static final int voice_room_kick_out_remove = 0x7f080890;

  public static final int voice_room_live_bg = 0x7f080891;

  public static final int voice_room_min = 0x7f080892;

  public static final int voice_room_min_host = 0x7f080893;

  public static final int voice_room_mine_bg = 0x7f080894;

  public static final int voice_room_more = 0x7f080895;

  public static final int voice_room_mute_bg_54 = 0x7f080896;

  public static final int voice_room_mute_bg_60 = 0x7f080897;

  public static final int voice_room_mute_bg_80 = 0x7f080898;

  public static final int voice_room_rank1 = 0x7f080899;

  public static final int voice_room_rank2 = 0x7f08089a;

  public static final int voice_room_rank3 = 0x7f08089b;

  public static final int voice_room_report = 0x7f08089c;

  public static final int voice_room_self_sound_mute = 0x7f08089d;

  public static final int voice_room_self_sound_open = 0x7f08089e;

  public static final int voice_room_send = 0x7f08089f;

  public static final int voice_room_send_host = 0x7f0808a0;

  public static final int voice_room_setting = 0x7f0808a1;

  public static final int voice_room_setting_host = 0x7f0808a2;

  public static final int voice_room_share = 0x7f0808a3;

  public static final int voice_room_sound = 0x7f0808a4;

  public static final int voice_room_sound_mute = 0x7f0808a5;

  public static final int voice_room_sticker = 0x7f0808a6;

  public static final int voice_room_tag = 0x7f0808a7;

  public static final int voice_room_tag_edit = 0x7f0808a8;

  public static final int voice_room_title_eidt = 0x7f0808a9;

  public static final int voice_room_type_one = 0x7f0808aa;

  public static final int voice_room_type_one_bg = 0x7f0808ab;

  public static final int voice_room_type_one_bg_selected = 0x7f0808ac;

  public static final int voice_room_type_one_bg_unselected = 0x7f0808ad;

  public static final int voice_room_type_one_title_text_color = 0x7f0808ae;

  public static final int voice_room_type_two = 0x7f0808af;

  public static final int voice_room_type_two_bg = 0x7f0808b0;

  public static final int voice_room_type_two_bg_selected = 0x7f0808b1;

  public static final int voice_room_type_two_bg_unselected = 0x7f0808b2;

  public static final int voice_room_type_two_title_text_color = 0x7f0808b3;

  public static final int voice_room_unfollow = 0x7f0808b4;

  public static final int voice_room_vcall_mute = 0x7f0808b5;

  public static final int voice_seekbar_thumb = 0x7f0808b6;

  public static final int voice_sex_common_bg = 0x7f0808b7;

  public static final int voice_sex_female_selected_bg = 0x7f0808b8;

  public static final int voice_sex_male_selected_bg = 0x7f0808b9;

  public static final int voice_sex_secret_selected_bg = 0x7f0808ba;

  public static final int voice_sex_selector_female_bg = 0x7f0808bb;

  public static final int voice_sex_selector_male_bg = 0x7f0808bc;

  public static final int voice_sex_selector_secret_bg = 0x7f0808bd;

  public static final int voice_toast_bg = 0x7f0808be;

  public static final int voice_vcall_seat_add = 0x7f0808bf;

  public static final int voice_vcall_seat_apply = 0x7f0808c0;

  public static final int voice_vcall_seat_bg_54 = 0x7f0808c1;

  public static final int voice_vcall_seat_bg_60 = 0x7f0808c2;

  public static final int voice_vcall_seat_bg_80 = 0x7f0808c3;

  public static final int voice_vcall_seat_host_icon = 0x7f0808c4;

  public static final int voice_vcall_seat_lock = 0x7f0808c5;

  public static final int vote_topic_title_icon1 = 0x7f0808c6;

  public static final int vote_topic_title_icon2 = 0x7f0808c7;

  public static final int vote_topic_title_icon3 = 0x7f0808c8;

  public static final int watch_alert_cancel_bg = 0x7f0808c9;

  public static final int wheel_val_new = 0x7f0808ca;

  public static final int white_bg = 0x7f0808cb;

  public static final int woman = 0x7f0808cc;

  public static final int world_tab_item_color = 0x7f0808cd;

  /**
   * worldgift_flash is the last field and holds the largest literal, 0x7f0808ce, which is
   * 2131232974 in decimal (2131230720 + 0x8ce, i.e. + 2254). Every value here stays below
   * 0x80000000, so all fit in a positive int.
   */
  public static final int worldgift_flash = 0x7f0808ce;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each of the twelve blank finals declared above must be assigned exactly once here, or
    // compilation fails. Because no assignment reads another field, their order does not change
    // the result. This block runs on the first access that initializes R$drawable, for example a
    // read of default_icon from another class.
    default_icon = 0x7f0802a1;
    home_task_center_enter = 0x7f0803c4;
    // These six ic_new_ assignments follow the declaration order and give consecutive values
    // 0x7f0803e4 to 0x7f0803e9. Swapping two literals would still compile but would swap which
    // name yields which identifier.
    ic_new_home_normal_1555923777 = 0x7f0803e4;
    ic_new_home_select_1555924441 = 0x7f0803e5;
    ic_new_me_normal_1555933722 = 0x7f0803e6;
    ic_new_me_select_1555933769 = 0x7f0803e7;
    ic_new_msg_normal_1555933783 = 0x7f0803e8;
    ic_new_msg_select_1555933798 = 0x7f0803e9;
    // icon_no_data_new and icon_room_default get single values that fit the gaps next to their
    // alphabetical neighbours (0x7f080488 and 0x7f0804b3), so these fields keep the same ascending
    // order as the literal-initialized ones.
    icon_no_data_new = 0x7f080488;
    icon_room_default = 0x7f0804b3;
    // The _rtl field takes the value one above its plain counterpart, 0x7f080562 against
    // 0x7f080561. Like every blank final here, both are read through this class at run time, never
    // inlined into callers.
    lm_taskcenter_home_enter_textbg = 0x7f080561;
    lm_taskcenter_home_enter_textbg_rtl = 0x7f080562;
  }

  /**
   * Being the only constructor and private, this one stops any other class from creating an
   * R$drawable, and because the class is final it cannot be subclassed. All use goes through the
   * static fields.
   */
  private R$drawable() {
  }
}
