/*
 * Holds integer IDs for drawable resources as compile-time constants, one public static final int
 * per name, so code can name an image, shape, selector or animation by symbol instead of by raw
 * number. Every value shares the upper half 0x7f08, and the values rise in the same order as the
 * names sort alphabetically, from abc_ab_share_pack_mtrl_alpha at 0x7f080006 to woman at
 * 0x7f0808cc. The class keeps no state and nothing here creates an instance. Because each field is
 * a constant expression, javac copies its value into every class that reads it, so a changed value
 * reaches a caller only after that caller is recompiled.
 */
package com.norravo.live.beamsdk;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated and acts purely as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * Lowest value in the class; under Android's resource ID layout, 0x7f is the package byte, 0x08
   * the type byte shared by every field here, and the low 16 bits, 0x0006 in this case, the entry
   * index.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * Differs from abc_btn_check_material only by the _anim suffix and sits one value above it
   * (0x7f080009 then 0x7f08000a), so the two names refer to separate drawables and cannot be
   * swapped.
   */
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
   * The previous field is 0x7f080018 and this one is 0x7f08001a, so the values are not contiguous;
   * a new constant's value cannot be worked out by counting the fields above it.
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
   * Jumps from 0x7f080055 on abc_vector_test to 0x7f080068 here, another point where neighbouring
   * fields are far apart in value although adjacent in the source.
   */
  public static final int arrow = 0x7f080068;

  public static final int audio_right_play_animlist = 0x7f080079;

  public static final int audio_volume_bg = 0x7f08007b;

  public static final int audio_volume_bg_orange = 0x7f08007c;

  public static final int audio_volume_bg_white = 0x7f08007d;

  public static final int avd_hide_password = 0x7f08007e;

  public static final int avd_show_password = 0x7f08007f;

  /**
   * The four follow-button backgrounds are split by dialog versus page and by following versus not
   * following: 0x7f0800b2 and 0x7f0800b3 for following, then 0x7f0800b8 and 0x7f0800b9 for not
   * following.
   */
  public static final int bg_btn_following_anchor_dialog = 0x7f0800b2;

  public static final int bg_btn_following_anchor_page = 0x7f0800b3;

  public static final int bg_btn_not_follow_anchor_dialog = 0x7f0800b8;

  public static final int bg_btn_not_follow_anchor_page = 0x7f0800b9;

  public static final int bg_chat_recommedn_card = 0x7f0800c4;

  public static final int bg_match_card = 0x7f08014e;

  public static final int bg_match_recommend = 0x7f080154;

  /**
   * bg_sex_female, bg_sex_male and bg_sex_secret take three consecutive values, 0x7f0801a7 to
   * 0x7f0801a9, and are distinct from gender_female_bg, gender_male_bg, gender_secret, secret_sex
   * and the other gender-named fields further down, so a caller must choose by exact name.
   */
  public static final int bg_sex_female = 0x7f0801a7;

  public static final int bg_sex_male = 0x7f0801a8;

  public static final int bg_sex_secret = 0x7f0801a9;

  public static final int bg_tag_match_card = 0x7f0801ba;

  public static final int bg_white_circle = 0x7f0801dc;

  /**
   * Four checkbox fields run 0x7f0801e6 to 0x7f0801e9, alternating a static state with the
   * animation that leaves it: checked, checked-to-unchecked, unchecked, unchecked-to-checked.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801e6;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801e7;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801e8;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801e9;

  /**
   * The radio fields follow the same alternating pattern as the checkbox ones, 0x7f0801ed to
   * 0x7f0801f0, with off and on each followed by their transition animation.
   */
  public static final int btn_radio_off_mtrl = 0x7f0801ed;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801ee;

  public static final int btn_radio_on_mtrl = 0x7f0801ef;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801f0;

  public static final int charge_arrow = 0x7f080200;

  public static final int chat_gift = 0x7f080212;

  public static final int chat_gift_exp = 0x7f080214;

  public static final int chat_gift_star1 = 0x7f080226;

  public static final int chat_gift_star2 = 0x7f080227;

  public static final int chat_gift_star3 = 0x7f080228;

  public static final int chat_group_avatar_bg = 0x7f08022c;

  public static final int chest_close = 0x7f080247;

  public static final int circle_progress = 0x7f080249;

  public static final int com_arrow = 0x7f080253;

  public static final int com_arrow_white = 0x7f080254;

  public static final int com_close_white = 0x7f080256;

  public static final int com_coin = 0x7f080257;

  public static final int crop_cancel_bg = 0x7f080293;

  public static final int crop_save_bg = 0x7f080294;

  public static final int default_icon = 0x7f0802a1;

  public static final int default_round_img = 0x7f0802a6;

  public static final int defaultpic = 0x7f0802a7;

  public static final int design_fab_background = 0x7f0802a8;

  public static final int design_ic_visibility = 0x7f0802a9;

  public static final int design_ic_visibility_off = 0x7f0802aa;

  public static final int design_password_eye = 0x7f0802ab;

  public static final int design_snackbar_background = 0x7f0802ac;

  public static final int dialog_bg = 0x7f0802ad;

  public static final int dialog_button_bg = 0x7f0802af;

  /**
   * Each dialog button position has three consecutive IDs for its normal shape, pressed shape and
   * combined background: left is 0x7f0802b4 to 0x7f0802b6, right 0x7f0802b8 to 0x7f0802ba, single
   * 0x7f0802bc to 0x7f0802be, with one value skipped between the groups.
   */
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

  public static final int fansgroup_entry_white = 0x7f08034b;

  /**
   * female, female_red, male, male_red, man and woman are separate fields with separate values,
   * for example female at 0x7f080357 and woman at 0x7f0808cc, so the near-synonyms do not point at
   * the same drawable.
   */
  public static final int female = 0x7f080357;

  public static final int female_red = 0x7f080358;

  public static final int follow_new = 0x7f080365;

  public static final int game_msg_title_bg = 0x7f080374;

  public static final int gender_default_bg = 0x7f080375;

  public static final int gender_female_bg = 0x7f080376;

  public static final int gender_male_bg = 0x7f080377;

  public static final int gender_secret = 0x7f080378;

  public static final int gift_clock_icon = 0x7f080380;

  public static final int grade_arrow_close = 0x7f0803a9;

  public static final int grade_arrow_open = 0x7f0803aa;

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

  public static final int icon_arrow_left = 0x7f080409;

  public static final int icon_coins_big = 0x7f080424;

  public static final int icon_follow = 0x7f080438;

  public static final int icon_following = 0x7f08043d;

  public static final int icon_gender_female_colorback = 0x7f080441;

  public static final int icon_gender_male_colorback = 0x7f080446;

  public static final int icon_letter_page_select_photos = 0x7f08045d;

  public static final int icon_letter_page_unselect_photos = 0x7f08045e;

  /**
   * The plain and voice match follow icons come in followed/not-followed pairs one value apart,
   * 0x7f08046f and 0x7f080470 for plain, 0x7f080478 and 0x7f080479 for voice.
   */
  public static final int icon_match_follow = 0x7f08046f;

  public static final int icon_match_followed = 0x7f080470;

  public static final int icon_match_voice_follow = 0x7f080478;

  public static final int icon_match_voice_followed = 0x7f080479;

  public static final int icon_menu = 0x7f08047a;

  public static final int icon_menu_more_new = 0x7f08047b;

  public static final int icon_select_purple = 0x7f0804c2;

  public static final int icon_vcall_mirco_close = 0x7f0804d2;

  public static final int letter_photo_select_selector = 0x7f080512;

  public static final int live_message_copy_icon = 0x7f080530;

  public static final int lm_skin_icon_menu_more = 0x7f08055f;

  public static final int male = 0x7f0805a2;

  public static final int male_red = 0x7f0805a3;

  public static final int man = 0x7f0805a4;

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

  /**
   * The notification drawables sit close together from 0x7f0805f8 to 0x7f080604, with the
   * background in normal and low variants, each also having a pressed form.
   */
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

  /**
   * Eight photostrim tag fields take consecutive values from 0x7f08061f to 0x7f080626, in
   * alphabetical order of their suffixes.
   */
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

  public static final int red_point = 0x7f080660;

  public static final int replay_pause = 0x7f080662;

  public static final int replay_start = 0x7f080663;

  public static final int save_uncheck = 0x7f0806b5;

  public static final int secret_sex = 0x7f0806bc;

  public static final int shape_living_view = 0x7f0806d9;

  public static final int start_up_live_btn_selector = 0x7f080803;

  public static final int start_up_live_selector = 0x7f080804;

  public static final int test_custom_background = 0x7f080816;

  public static final int tooltip_frame_dark = 0x7f08081d;

  public static final int tooltip_frame_light = 0x7f08081e;

  public static final int video_border = 0x7f08083e;

  public static final int voice_back = 0x7f080847;

  public static final int voice_back_bottom_12 = 0x7f080849;

  public static final int voice_back_right_14 = 0x7f08084a;

  public static final int voice_gift_panel_grade_back = 0x7f080859;

  public static final int voice_login_phone_drop_down = 0x7f08086e;

  public static final int voice_recharge_help = 0x7f080873;

  public static final int voice_toast_bg = 0x7f0808be;

  /**
   * Highest value in the class, 0x7f0808cc, above voice_toast_bg at 0x7f0808be.
   */
  public static final int woman = 0x7f0808cc;

  /**
   * Private, and the class creates no instance itself, so fields are reached statically through
   * the class name.
   */
  private R$drawable() {}
}
