/*
 * Holds a flat table of named int identifiers and has no behavior of its own: every member is a
 * static final int, and the class can be neither subclassed nor instantiated. Most entries are
 * compile-time constants, so their values are copied into any referring class when that class is
 * compiled. The rest are declared blank and get their values in the static initializer at the end,
 * which runs when the class is first initialized. Across both groups, values rise strictly in the
 * order the entries are listed, so no two names share a value. A new entry whose value fits that
 * order keeps the values distinct.
 */
package com.app.chatview;

/**
 * Final, with a private constructor and only static fields, so it is never instantiated or
 * extended. In source the dollar sign is an ordinary identifier character here, so callers name
 * the class as written, for example R$drawable.arrow.
 */
public final class R$drawable {
  /**
   * A constant initializer makes this a compile-time constant. A class that reads it keeps its own
   * copy of the number from when it was compiled, so a class compiled before a value here changes
   * keeps the old number until it is recompiled. Every value in the table, blank entries included,
   * has the same upper sixteen bits, 0x7f08, and differs only in the low half.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  public static final int abc_btn_check_material_anim = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  public static final int abc_btn_colored_material = 0x7f08000d;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
  public static final int abc_btn_radio_material = 0x7f08000f;
  public static final int abc_btn_radio_material_anim = 0x7f080010;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;
  public static final int abc_cab_background_internal_bg = 0x7f080015;
  public static final int abc_cab_background_top_material = 0x7f080016;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080017;
  public static final int abc_control_background_material = 0x7f080018;
  /**
   * The value skips 0x7f080019, which no entry in this table holds. Values are ordered but not
   * contiguous, so adding 1 to abc_control_background_material's 0x7f080018 does not give
   * abc_dialog_material_background's 0x7f08001a, and code cannot step from one id to the next by
   * an offset.
   */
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
  public static final int abc_vector_test = 0x7f080055;
  /**
   * Another jump, from abc_vector_test's 0x7f080055 to 0x7f080068. The eighteen values 0x7f080056
   * through 0x7f080067 belong to no entry, so the rising order holds even though the neighbouring
   * numbers are far apart.
   */
  public static final int arrow = 0x7f080068;
  public static final int audio_chat_keyboard_bg = 0x7f080072;
  public static final int audio_left_play_animlist = 0x7f080077;
  public static final int audio_left_play_animlist_white = 0x7f080078;
  public static final int audio_right_play_animlist = 0x7f080079;
  public static final int audio_volume_bg = 0x7f08007b;
  public static final int audio_volume_bg_orange = 0x7f08007c;
  public static final int audio_volume_bg_white = 0x7f08007d;
  public static final int avd_hide_password = 0x7f08007e;
  public static final int avd_show_password = 0x7f08007f;
  public static final int bg_btn_change_gray_1dp_bord = 0x7f0800ab;
  public static final int bg_btn_family_privilege = 0x7f0800af;
  public static final int bg_btn_family_view = 0x7f0800b0;
  /**
   * Declared with no initializer, so this is a blank final. The static block below must assign it
   * exactly once, and the compiler rejects the class if that assignment is removed or repeated.
   * Its value, 0x7f0800b2, falls between bg_btn_family_view (0x7f0800b0) and bg_btn_more
   * (0x7f0800b7), so the rising order also holds for blank entries.
   */
  public static final int bg_btn_following_anchor_dialog;
  /**
   * Set to 0x7f0800b3 in the static block. Because it is not a constant, it cannot be a case label
   * in a switch or an annotation element value, while a constant field such as bg_btn_more can.
   */
  public static final int bg_btn_following_anchor_page;
  public static final int bg_btn_more = 0x7f0800b7;
  /**
   * Receives 0x7f0800b8, and the page variant below receives 0x7f0800b9. Both follow bg_btn_more
   * at 0x7f0800b7 and stay below bg_chat_audio_last at 0x7f0800c1.
   */
  public static final int bg_btn_not_follow_anchor_dialog;
  public static final int bg_btn_not_follow_anchor_page;
  public static final int bg_chat_audio_last = 0x7f0800c1;
  public static final int bg_chat_family_daily_report_user = 0x7f0800c2;
  public static final int bg_chat_recommedn_card = 0x7f0800c4;
  public static final int bg_dialog = 0x7f0800db;
  public static final int bg_dialog_fam_guide = 0x7f0800e2;
  public static final int bg_family_activity_end = 0x7f080101;
  public static final int bg_family_activity_start = 0x7f080102;
  public static final int bg_familyact_default2 = 0x7f080104;
  public static final int bg_guild_accept = 0x7f08011c;
  public static final int bg_guild_refuse = 0x7f08011d;
  public static final int bg_guild_refuse_hint = 0x7f08011e;
  public static final int bg_item_receive_chat_gift = 0x7f080128;
  public static final int bg_item_receive_chat_gift_value = 0x7f080129;
  public static final int bg_item_send_chat_gift = 0x7f08012a;
  public static final int bg_letter_chat_live_item = 0x7f080132;
  public static final int bg_letter_chat_live_item_2 = 0x7f080133;
  public static final int bg_letter_chat_live_item_watch_btn = 0x7f080134;
  public static final int bg_letter_select_photo_title = 0x7f080136;
  public static final int bg_letter_send = 0x7f080137;
  public static final int bg_letterchat_audio_left = 0x7f080138;
  public static final int bg_letterchat_audio_left_check = 0x7f080139;
  public static final int bg_letterchat_audio_left_selector = 0x7f08013a;
  /**
   * The static block supplies 0x7f08013b here and 0x7f08013c for the check variant. Both follow
   * bg_letterchat_audio_left_selector at 0x7f08013a and stay below bg_match_card at 0x7f08014e.
   */
  public static final int bg_letterchat_audio_right;
  public static final int bg_letterchat_audio_right_check;
  public static final int bg_match_card = 0x7f08014e;
  public static final int bg_match_card_progress = 0x7f08014f;
  public static final int bg_match_recommend = 0x7f080154;
  /**
   * Assigned 0x7f080190 later, which sits between bg_match_recommend (0x7f080154) and
   * bg_rectangle_fb533c (0x7f080193). bg_rect_style takes 0x7f080192, so 0x7f080191 has no entry.
   */
  public static final int bg_rect_b5b5b5;
  public static final int bg_rect_style;
  public static final int bg_rectangle_fb533c = 0x7f080193;
  public static final int bg_rectangle_ffce00 = 0x7f080194;
  public static final int bg_sex_female = 0x7f0801a7;
  public static final int bg_sex_male = 0x7f0801a8;
  public static final int bg_sex_secret = 0x7f0801a9;
  public static final int bg_tag_match_card = 0x7f0801ba;
  public static final int bg_top_bar_preview = 0x7f0801bf;
  public static final int bg_white_circle = 0x7f0801dc;
  public static final int btn_checkbox_checked_mtrl = 0x7f0801e6;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801e7;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801e8;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801e9;
  public static final int btn_radio_off_mtrl = 0x7f0801ed;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801ee;
  public static final int btn_radio_on_mtrl = 0x7f0801ef;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801f0;
  public static final int card_gift_item_bg = 0x7f0801f9;
  public static final int certificate_agree_bg = 0x7f0801fd;
  public static final int certificate_approved_bg = 0x7f0801fe;
  public static final int certificate_ignore_bg = 0x7f0801ff;
  public static final int charge_arrow = 0x7f080200;
  public static final int chat_add_album = 0x7f080202;
  /**
   * Blank and constant entries alternate here: album has 0x7f080202, this one is set to 0x7f080203
   * later, camera has 0x7f080204, the keyboard entry is set to 0x7f080205 later, and pic has
   * 0x7f080206. Reading only the values written on the declarations shows gaps that the static
   * block fills.
   */
  public static final int chat_add_audio;
  public static final int chat_add_camera = 0x7f080204;
  public static final int chat_add_keybord;
  public static final int chat_add_pic = 0x7f080206;
  public static final int chat_add_video = 0x7f080207;
  public static final int chat_at_me_bg = 0x7f080208;
  public static final int chat_audio_release_bg = 0x7f080209;
  public static final int chat_audio_reord_bg = 0x7f08020a;
  public static final int chat_audio_send_bg_selector = 0x7f08020b;
  public static final int chat_bubble_crown_left_ico = 0x7f08020d;
  public static final int chat_bubble_crown_right_ico = 0x7f08020e;
  /**
   * Set to 0x7f080211 in the static block, just after chat_bubble_crown_right_ico at 0x7f08020e.
   */
  public static final int chat_from_bg_selector;
  /**
   * Set to 0x7f080212, while chat_gift_exp below has 0x7f080214, so 0x7f080213 has no entry in
   * this table.
   */
  public static final int chat_gift;
  public static final int chat_gift_exp = 0x7f080214;
  public static final int chat_gift_fading = 0x7f080215;
  /**
   * This and the next four blank entries receive the unbroken run 0x7f080216 through 0x7f08021a.
   * The run falls between chat_gift_fading (0x7f080215) and chat_gift_grade_select_bg
   * (0x7f08021b), so it fills that stretch of values completely.
   */
  public static final int chat_gift_grade_item_bottom;
  public static final int chat_gift_grade_item_select_bottom;
  public static final int chat_gift_grade_item_select_top;
  public static final int chat_gift_grade_item_single_select;
  public static final int chat_gift_grade_item_top;
  public static final int chat_gift_grade_select_bg = 0x7f08021b;
  public static final int chat_gift_ico = 0x7f08021c;
  public static final int chat_gift_item_bottom_right_bag_bg = 0x7f08021d;
  public static final int chat_gift_panel_bg = 0x7f08021e;
  /**
   * Receives 0x7f08021f, and the single variant receives 0x7f080220. Together they fill the space
   * between chat_gift_panel_bg (0x7f08021e) and chat_gift_panel_send_button (0x7f080221).
   */
  public static final int chat_gift_panel_send_bg_grade;
  public static final int chat_gift_panel_send_bg_single;
  public static final int chat_gift_panel_send_button = 0x7f080221;
  public static final int chat_gift_panel_send_button_disabled = 0x7f080222;
  public static final int chat_gift_panel_send_button_normal = 0x7f080223;
  public static final int chat_gift_panel_send_button_pressed = 0x7f080224;
  public static final int chat_gift_star1 = 0x7f080226;
  public static final int chat_gift_star2 = 0x7f080227;
  public static final int chat_gift_star3 = 0x7f080228;
  public static final int chat_gray_bg = 0x7f08022a;
  public static final int chat_gray_bg_me = 0x7f08022b;
  public static final int chat_group_avatar_bg = 0x7f08022c;
  public static final int chat_group_name_arrow = 0x7f08022d;
  public static final int chat_msg_bubble_bg = 0x7f080231;
  public static final int chat_msg_bubble_top_bg = 0x7f080232;
  public static final int chat_msg_left_normal_bg = 0x7f080233;
  public static final int chat_msg_left_normal_bg1 = 0x7f080234;
  public static final int chat_msg_right_above_bg = 0x7f080235;
  public static final int chat_msg_right_normal_bg = 0x7f080236;
  public static final int chat_msg_right_pink_bg = 0x7f080237;
  public static final int chat_owner_live = 0x7f080238;
  public static final int chat_owner_live_ava_bg = 0x7f080239;
  /**
   * Set to 0x7f08023a, between chat_owner_live_ava_bg at 0x7f080239 and chat_sys_notice_bg at
   * 0x7f08023e.
   */
  public static final int chat_pic_bg;
  public static final int chat_sys_notice_bg = 0x7f08023e;
  /**
   * Set to 0x7f080241, after chat_sys_notice_bg's 0x7f08023e and before chest_close's 0x7f080247.
   */
  public static final int chat_to_bg_selector;
  public static final int chest_close = 0x7f080247;
  public static final int circle_progress = 0x7f080249;
  public static final int com_arrow = 0x7f080253;
  public static final int com_arrow_white = 0x7f080254;
  public static final int com_close_white = 0x7f080256;
  public static final int com_coin = 0x7f080257;
  public static final int crop_cancel_bg = 0x7f080293;
  public static final int crop_save_bg = 0x7f080294;
  public static final int crown_left = 0x7f080295;
  public static final int crown_right = 0x7f080296;
  public static final int default_bmp = 0x7f0802a0;
  /**
   * Set to 0x7f0802a1, exactly between default_bmp (0x7f0802a0) and default_icon_150 (0x7f0802a2).
   */
  public static final int default_icon;
  public static final int default_icon_150 = 0x7f0802a2;
  /**
   * Receives 0x7f0802a6, and defaultpic below receives 0x7f0802a7. Both sit just before
   * design_fab_background's 0x7f0802a8.
   */
  public static final int default_round_img;
  public static final int defaultpic;
  public static final int design_fab_background = 0x7f0802a8;
  public static final int design_ic_visibility = 0x7f0802a9;
  public static final int design_ic_visibility_off = 0x7f0802aa;
  public static final int design_password_eye = 0x7f0802ab;
  public static final int design_snackbar_background = 0x7f0802ac;
  public static final int dialog_bg = 0x7f0802ad;
  public static final int dialog_button_bg = 0x7f0802af;
  public static final int dialog_left_btn_shape_1 = 0x7f0802b4;
  public static final int dialog_left_btn_shape_pressed_1 = 0x7f0802b5;
  public static final int dialog_left_button_bg = 0x7f0802b6;
  public static final int dialog_right_btn_shape_1 = 0x7f0802b8;
  public static final int dialog_right_btn_shape_pressed_1 = 0x7f0802b9;
  public static final int dialog_right_button_bg = 0x7f0802ba;
  public static final int dialog_single_btn_shape_1 = 0x7f0802bc;
  public static final int dialog_single_btn_shape_pressed_1 = 0x7f0802bd;
  public static final int dialog_single_button_bg = 0x7f0802be;
  public static final int dialog_trans_piece = 0x7f0802c0;
  public static final int exclusive_invite_bg = 0x7f0802e1;
  /**
   * Set to 0x7f08034b, within the wide gap from exclusive_invite_bg (0x7f0802e1) to female
   * (0x7f080357).
   */
  public static final int fansgroup_entry_white;
  public static final int female = 0x7f080357;
  public static final int female_red = 0x7f080358;
  /**
   * Set to 0x7f080365, between female_red at 0x7f080358 and game_msg_title_bg at 0x7f080374.
   */
  public static final int follow_new;
  public static final int game_msg_title_bg = 0x7f080374;
  public static final int gender_default_bg = 0x7f080375;
  public static final int gender_female_bg = 0x7f080376;
  public static final int gender_male_bg = 0x7f080377;
  public static final int gender_secret = 0x7f080378;
  public static final int gift_bag_checked_underline_bg = 0x7f080379;
  public static final int gift_clock_icon = 0x7f080380;
  /**
   * Set to 0x7f0803a9, one below grade_arrow_open's constant 0x7f0803aa.
   */
  public static final int grade_arrow_close;
  public static final int grade_arrow_open = 0x7f0803aa;
  public static final int group_audio_bonus_bg = 0x7f0803ad;
  public static final int group_audio_bonus_right_bg = 0x7f0803ae;
  public static final int group_pic_unselected = 0x7f0803b0;
  public static final int group_select = 0x7f0803b1;
  public static final int group_vcall_audio_role_bg = 0x7f0803b2;
  public static final int ic_clock_black_24dp = 0x7f0803cd;
  public static final int ic_dialog_female = 0x7f0803d1;
  public static final int ic_dialog_male = 0x7f0803d2;
  public static final int ic_female_black = 0x7f0803d8;
  public static final int ic_keyboard_black_24dp = 0x7f0803dc;
  public static final int ic_male_black = 0x7f0803df;
  public static final int ic_mtrl_checked_circle = 0x7f0803e0;
  public static final int ic_mtrl_chip_checked_black = 0x7f0803e1;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0803e2;
  public static final int ic_mtrl_chip_close_circle = 0x7f0803e3;
  public static final int ic_tab_user = 0x7f0803fd;
  public static final int ico_location_profile = 0x7f080401;
  public static final int icon_arrow = 0x7f080408;
  public static final int icon_arrow_left = 0x7f080409;
  public static final int icon_cancle_left = 0x7f08041c;
  /**
   * Set to 0x7f08041f, between icon_cancle_left (0x7f08041c) and icon_chat_gift_animation_play
   * (0x7f080420).
   */
  public static final int icon_chat_audio_hold;
  public static final int icon_chat_gift_animation_play = 0x7f080420;
  public static final int icon_chat_page_photo = 0x7f080421;
  public static final int icon_coins_big = 0x7f080424;
  /**
   * Set to 0x7f080425, one above icon_coins_big at 0x7f080424.
   */
  public static final int icon_coins_small;
  public static final int icon_follow = 0x7f080438;
  /**
   * Set to 0x7f08043d, between icon_follow (0x7f080438) and icon_gender_female_colorback
   * (0x7f080441).
   */
  public static final int icon_following;
  public static final int icon_gender_female_colorback = 0x7f080441;
  public static final int icon_gender_male_colorback = 0x7f080446;
  public static final int icon_gift_value_star = 0x7f08044b;
  public static final int icon_hollow_dot = 0x7f080450;
  public static final int icon_letter_chat_gift_image = 0x7f08045c;
  public static final int icon_letter_page_select_photos = 0x7f08045d;
  public static final int icon_letter_page_unselect_photos = 0x7f08045e;
  public static final int icon_letter_photo_select_arrow = 0x7f08045f;
  public static final int icon_letter_photo_select_camera = 0x7f080460;
  public static final int icon_letter_record_red = 0x7f080461;
  public static final int icon_letter_record_yellow = 0x7f080462;
  public static final int icon_match_follow = 0x7f08046f;
  public static final int icon_match_followed = 0x7f080470;
  public static final int icon_match_voice_follow = 0x7f080478;
  public static final int icon_match_voice_followed = 0x7f080479;
  public static final int icon_menu = 0x7f08047a;
  public static final int icon_menu_more_new = 0x7f08047b;
  public static final int icon_report_no1 = 0x7f0804ad;
  public static final int icon_report_no2 = 0x7f0804ae;
  public static final int icon_report_no3 = 0x7f0804af;
  public static final int icon_round_mask = 0x7f0804c0;
  public static final int icon_select_purple = 0x7f0804c2;
  public static final int icon_send = 0x7f0804c3;
  /**
   * Set to 0x7f0804cf, between icon_send (0x7f0804c3) and icon_vcall_mirco_close (0x7f0804d2).
   */
  public static final int icon_trash_close;
  public static final int icon_vcall_mirco_close = 0x7f0804d2;
  public static final int icon_voice_static = 0x7f0804d7;
  public static final int kingdom_center = 0x7f0804fa;
  public static final int letter_act_dialog_title_bg = 0x7f080500;
  public static final int letter_chat_cancel = 0x7f080501;
  public static final int letter_chat_color_cursor = 0x7f080502;
  /**
   * Receives 0x7f080503, and the unselected variant receives 0x7f080504. Both fall after
   * letter_chat_color_cursor (0x7f080502) and before letter_chat_item_update_bg (0x7f080505).
   */
  public static final int letter_chat_gift_selected_bg;
  public static final int letter_chat_gift_unselected_bg;
  public static final int letter_chat_item_update_bg = 0x7f080505;
  public static final int letter_chat_item_update_voice = 0x7f080506;
  public static final int letter_chat_keyview_cursor = 0x7f080507;
  public static final int letter_chat_room_share_arrow = 0x7f080508;
  public static final int letter_chat_room_share_bg = 0x7f080509;
  public static final int letter_chat_room_share_icon = 0x7f08050a;
  public static final int letter_chat_room_tag_item_bg = 0x7f08050b;
  /**
   * Receives 0x7f08050c, and the send variant receives 0x7f08050d. Both fall between
   * letter_chat_room_tag_item_bg (0x7f08050b) and letter_chat_sys_shop_bg (0x7f08050e).
   */
  public static final int letter_chat_send_bg_common;
  public static final int letter_chat_send_bg_send;
  public static final int letter_chat_sys_shop_bg = 0x7f08050e;
  public static final int letter_chat_sys_shop_button_bg = 0x7f08050f;
  public static final int letter_chat_sys_user_grade_bg = 0x7f080510;
  public static final int letter_group_live_members_bg = 0x7f080511;
  public static final int letter_photo_select_selector = 0x7f080512;
  /**
   * From here to letter_tip_view_bg_right, blank entries take 0x7f080513, 0x7f080514, 0x7f080516
   * and 0x7f080517. They surround the constant letter_tip_view_bg_common_cor at 0x7f080515, so the
   * five entries form one unbroken run.
   */
  public static final int letter_sys_exp_bg;
  public static final int letter_tip_view_bg_common;
  public static final int letter_tip_view_bg_common_cor = 0x7f080515;
  public static final int letter_tip_view_bg_left;
  public static final int letter_tip_view_bg_right;
  public static final int line_vertical_dotted = 0x7f08051b;
  /**
   * Set to 0x7f080530, which is also the largest value the static block assigns. It sits between
   * line_vertical_dotted (0x7f08051b) and lm_skin_icon_menu_more (0x7f08055f).
   */
  public static final int live_message_copy_icon;
  public static final int lm_skin_icon_menu_more = 0x7f08055f;
  public static final int male = 0x7f0805a2;
  public static final int male_red = 0x7f0805a3;
  public static final int man = 0x7f0805a4;
  public static final int match_card = 0x7f0805b1;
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
  public static final int mine_list_diamond = 0x7f0805c9;
  public static final int msg_state_fail_resend = 0x7f0805d0;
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
  public static final int my_alert_dialog_button_text_select = 0x7f0805ea;
  public static final int navigation_empty_icon = 0x7f0805ef;
  public static final int new_anchor_back_black = 0x7f0805f1;
  public static final int new_anchor_back_white = 0x7f0805f2;
  public static final int notification_action_background = 0x7f0805f8;
  public static final int notification_bg = 0x7f0805f9;
  public static final int notification_bg_low = 0x7f0805fa;
  public static final int notification_bg_low_normal = 0x7f0805fb;
  public static final int notification_bg_low_pressed = 0x7f0805fc;
  public static final int notification_bg_normal = 0x7f0805fd;
  public static final int notification_bg_normal_pressed = 0x7f0805fe;
  public static final int notification_icon_background = 0x7f0805ff;
  public static final int notification_template_icon_bg = 0x7f080601;
  public static final int notification_template_icon_low_bg = 0x7f080602;
  public static final int notification_tile_bg = 0x7f080603;
  public static final int notify_panel_notification_icon_bg = 0x7f080604;
  public static final int photo_select_oval_selector = 0x7f08061c;
  public static final int photo_select_selector = 0x7f08061d;
  public static final int photostrim_tag_loading_icon_cycle = 0x7f08061f;
  public static final int photostrim_tag_loading_icon_error = 0x7f080620;
  public static final int photostrim_tag_loading_icon_ok = 0x7f080621;
  public static final int photostrim_tag_loading_progress_bg = 0x7f080622;
  public static final int photostrim_tag_loading_progress_fg = 0x7f080623;
  public static final int photostrim_tag_progress_green = 0x7f080624;
  public static final int photostrim_tag_progress_white = 0x7f080625;
  public static final int photostrim_tag_trimphoto_loading_bg = 0x7f080626;
  public static final int progress_bg = 0x7f080637;
  public static final int progress_circle_black = 0x7f080638;
  public static final int recommended_following = 0x7f080655;
  public static final int record_save_check = 0x7f08065b;
  public static final int red_dot_8 = 0x7f08065e;
  public static final int red_point = 0x7f080660;
  public static final int replay_pause = 0x7f080662;
  public static final int replay_start = 0x7f080663;
  public static final int report_icon = 0x7f080667;
  public static final int save_uncheck = 0x7f0806b5;
  public static final int secret_sex = 0x7f0806bc;
  public static final int send_bg = 0x7f0806cc;
  public static final int shape_living_view = 0x7f0806d9;
  public static final int shor_video_msg_player = 0x7f0806f2;
  public static final int short_video_msg_play_bg = 0x7f0806f4;
  public static final int start_up_live_btn_selector = 0x7f080803;
  public static final int start_up_live_selector = 0x7f080804;
  public static final int stranger_gift_desc_bg = 0x7f080808;
  public static final int stranger_gift_guid_bg = 0x7f080809;
  public static final int stranger_gift_guid_send_bg = 0x7f08080a;
  public static final int test_custom_background = 0x7f080816;
  public static final int tooltip_frame_dark = 0x7f08081d;
  public static final int tooltip_frame_light = 0x7f08081e;
  public static final int vercode_agree_bg = 0x7f08083c;
  public static final int video_border = 0x7f08083e;
  public static final int voice_back = 0x7f080847;
  public static final int voice_back_bottom_12 = 0x7f080849;
  public static final int voice_back_right_14 = 0x7f08084a;
  public static final int voice_gift_panel_grade_back = 0x7f080859;
  public static final int voice_login_phone_drop_down = 0x7f08086e;
  public static final int voice_recharge_help = 0x7f080873;
  public static final int voice_toast_bg = 0x7f0808be;
  /**
   * The highest value in the table, 0x7f0808cc. Every other entry, blank ones included, has a
   * smaller value.
   */
  public static final int woman = 0x7f0808cc;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // The assignments follow the declaration order above and keep the values rising. For the four
    // anchor-button entries that gives 0x7f0800b2, 0x7f0800b3, 0x7f0800b8 and 0x7f0800b9, stepping
    // around bg_btn_more's 0x7f0800b7, which is set on its declaration.
    bg_btn_following_anchor_dialog = 0x7f0800b2;
    bg_btn_following_anchor_page = 0x7f0800b3;
    bg_btn_not_follow_anchor_dialog = 0x7f0800b8;
    bg_btn_not_follow_anchor_page = 0x7f0800b9;
    bg_letterchat_audio_right = 0x7f08013b;
    bg_letterchat_audio_right_check = 0x7f08013c;
    bg_rect_b5b5b5 = 0x7f080190;
    bg_rect_style = 0x7f080192;
    // The two entries for chat_add_ are set apart here, while their constant neighbours album,
    // camera and pic hold their values on their declarations. Together they cover 0x7f080202
    // through 0x7f080206 with no gap.
    chat_add_audio = 0x7f080203;
    chat_add_keybord = 0x7f080205;
    chat_from_bg_selector = 0x7f080211;
    chat_gift = 0x7f080212;
    // These five lines give the grade-item entries consecutive values. Keeping them consecutive is
    // what lets them fill the space between chat_gift_fading and chat_gift_grade_select_bg without
    // touching either neighbour.
    chat_gift_grade_item_bottom = 0x7f080216;
    chat_gift_grade_item_select_bottom = 0x7f080217;
    chat_gift_grade_item_select_top = 0x7f080218;
    chat_gift_grade_item_single_select = 0x7f080219;
    chat_gift_grade_item_top = 0x7f08021a;
    chat_gift_panel_send_bg_grade = 0x7f08021f;
    chat_gift_panel_send_bg_single = 0x7f080220;
    chat_pic_bg = 0x7f08023a;
    chat_to_bg_selector = 0x7f080241;
    default_icon = 0x7f0802a1;
    default_round_img = 0x7f0802a6;
    defaultpic = 0x7f0802a7;
    // This value and follow_new's are the farthest from their listed neighbours. They rely on the
    // wide unused stretches after exclusive_invite_bg and female_red, not on a tight run.
    fansgroup_entry_white = 0x7f08034b;
    follow_new = 0x7f080365;
    grade_arrow_close = 0x7f0803a9;
    icon_chat_audio_hold = 0x7f08041f;
    icon_coins_small = 0x7f080425;
    icon_following = 0x7f08043d;
    icon_trash_close = 0x7f0804cf;
    letter_chat_gift_selected_bg = 0x7f080503;
    letter_chat_gift_unselected_bg = 0x7f080504;
    letter_chat_send_bg_common = 0x7f08050c;
    letter_chat_send_bg_send = 0x7f08050d;
    // These four lines, together with letter_tip_view_bg_common_cor's constant 0x7f080515, give
    // the letter_sys and letter_tip entries the run 0x7f080513 through 0x7f080517.
    letter_sys_exp_bg = 0x7f080513;
    letter_tip_view_bg_common = 0x7f080514;
    letter_tip_view_bg_left = 0x7f080516;
    letter_tip_view_bg_right = 0x7f080517;
    // Last assignment in the block. After it, every blank final declared above holds its value,
    // and no field of the class is read again at its default of zero.
    live_message_copy_icon = 0x7f080530;
  }

  /**
   * Private and empty, so no instance can be made from outside the class. Together with the final
   * modifier, this leaves the class as a holder for its static fields only.
   */
  private R$drawable() {}
}
