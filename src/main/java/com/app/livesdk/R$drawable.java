/*
 * Maps drawable names to fixed int resource ids, one public static final int per drawable, with no
 * methods and no state beyond the constants. Other code reads a field such as R$drawable.bg_dialog
 * and passes the int to Android calls that take a drawable resource id. Android resolves that id
 * against the app's packaged resources at runtime. Each field is a compile-time constant, so javac
 * copies the number into every class that reads it. A changed value therefore reaches a caller
 * only after that caller is recompiled.
 */
package com.app.livesdk;

/**
 * Access is only static, as in R$drawable.abc_dialog. The sole constructor is private, so no
 * instance can be made, and final stops any subclass from adding members under this name.
 */
public final class R$drawable {
  /**
   * Treat these values as opaque keys: compare them with == or use them as map or switch keys, and
   * do no arithmetic on them. They sit near the top of the int range, so adding two of them
   * overflows. For example, 2131230726 + 2131230726 = 4262461452, which wraps to -32505844 as an
   * int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  
  /**
   * This value is exactly one more than the one above (2131230727 against 2131230726). That
   * spacing is not a rule code can rely on, as the gaps further down show.
   */
  public static final int abc_action_bar_item_background_material = 2131230727;
  
  public static final int abc_btn_borderless_material = 2131230728;
  
  public static final int abc_btn_check_material = 2131230729;
  
  public static final int abc_btn_check_material_anim = 2131230730;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
  
  public static final int abc_btn_colored_material = 2131230733;
  
  public static final int abc_btn_default_mtrl_shape = 2131230734;
  
  public static final int abc_btn_radio_material = 2131230735;
  
  public static final int abc_btn_radio_material_anim = 2131230736;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;
  
  public static final int abc_cab_background_internal_bg = 2131230741;
  
  public static final int abc_cab_background_top_material = 2131230742;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230743;
  
  public static final int abc_control_background_material = 2131230744;
  
  public static final int abc_dialog = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_voice_search_api_material = 2131230760;
  
  public static final int abc_item_background_holo_dark = 2131230761;
  
  public static final int abc_item_background_holo_light = 2131230762;
  
  public static final int abc_list_divider_material = 2131230763;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  
  public static final int abc_list_focused_holo = 2131230765;
  
  public static final int abc_list_longpressed_holo = 2131230766;
  
  public static final int abc_list_pressed_holo_dark = 2131230767;
  
  public static final int abc_list_pressed_holo_light = 2131230768;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  
  public static final int abc_list_selector_holo_dark = 2131230773;
  
  public static final int abc_list_selector_holo_light = 2131230774;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  
  public static final int abc_ratingbar_indicator_material = 2131230777;
  
  public static final int abc_ratingbar_material = 2131230778;
  
  public static final int abc_ratingbar_small_material = 2131230779;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  
  public static final int abc_seekbar_thumb_material = 2131230785;
  
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  
  public static final int abc_seekbar_track_material = 2131230787;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  
  public static final int abc_spinner_textfield_background_material = 2131230789;
  
  public static final int abc_star_black_48dp = 2131230790;
  
  public static final int abc_star_half_black_48dp = 2131230791;
  
  public static final int abc_switch_thumb_material = 2131230792;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  
  public static final int abc_tab_indicator_material = 2131230794;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  
  public static final int abc_text_cursor_material = 2131230796;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230797;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230798;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230799;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  
  public static final int abc_textfield_search_material = 2131230804;
  
  public static final int abc_vector_test = 2131230805;
  
  public static final int account_password_layout_eye_selector = 2131230806;
  
  public static final int admin_dialog_bg = 2131230807;
  
  public static final int alert_error = 2131230808;
  
  public static final int ambient_sound_count_down_time = 2131230809;
  
  public static final int ambient_sound_gradient = 2131230810;
  
  public static final int ambient_sound_pop_window_bg = 2131230811;
  
  public static final int anchor_dialog_bg = 2131230812;
  
  public static final int anchor_level_60_bg = 2131230813;
  
  public static final int anchor_level_bronze_bg = 2131230814;
  
  public static final int anchor_level_diamond_bg = 2131230815;
  
  public static final int anchor_level_gold_bg = 2131230816;
  
  public static final int anchor_level_platinum_bg = 2131230817;
  
  public static final int anchor_level_silver_bg = 2131230818;
  
  /**
   * The step from the constant above is 2, not 1 (2131230818 to 2131230820). So the id for one
   * name cannot be found by adding an offset to the id of a neighbouring name.
   */
  public static final int ar_game_loading = 2131230820;
  
  public static final int ar_icon_game_loading = 2131230821;
  
  public static final int area_drop_bg = 2131230822;
  
  public static final int area_icon_bg = 2131230823;
  
  public static final int arrow = 2131230824;
  
  public static final int arrow_down = 2131230825;
  
  public static final int arrow_up = 2131230826;
  
  public static final int audience_each_other_followed = 2131230827;
  
  public static final int audience_followed = 2131230828;
  
  public static final int audience_friend_state_add_bg = 2131230829;
  
  public static final int audience_friend_state_has_bg = 2131230830;
  
  public static final int audience_list_add = 2131230831;
  
  public static final int audience_room_host = 2131230832;
  
  public static final int audience_room_manager = 2131230833;
  
  public static final int audio_emoji_def = 2131230835;
  
  public static final int audio_emotion_indicator_normal = 2131230836;
  
  public static final int audio_emotion_indicator_selected = 2131230837;
  
  public static final int audio_head_bg = 2131230838;
  
  public static final int audio_right_play_animlist = 2131230841;
  
  public static final int audio_setting_banned = 2131230842;
  
  public static final int audio_volume_bg = 2131230843;
  
  public static final int audio_volume_bg_orange = 2131230844;
  
  public static final int audio_volume_bg_white = 2131230845;
  
  public static final int avd_hide_password = 2131230846;
  
  public static final int avd_show_password = 2131230847;
  
  public static final int background_item_mask = 2131230848;
  
  public static final int badge_default = 2131230849;
  
  public static final int badge_dress_top = 2131230850;
  
  public static final int badge_smore_flag = 2131230851;
  
  public static final int bag_apply_btn_bg = 2131230852;
  
  public static final int bag_btn_cancel_selector = 2131230853;
  
  public static final int bag_count_bg = 2131230854;
  
  public static final int bag_exp_bg = 2131230855;
  
  public static final int bag_exp_dark_bg = 2131230856;
  
  public static final int bag_exp_dialog_bg = 2131230857;
  
  public static final int bag_hide_bg = 2131230858;
  
  public static final int bag_hide_dark_bg = 2131230859;
  
  public static final int bag_hide_dialog_bg = 2131230860;
  
  public static final int bag_info_bg = 2131230861;
  
  public static final int bag_info_valid_bg = 2131230862;
  
  public static final int bag_recharge_bg = 2131230863;
  
  public static final int bag_recharge_dark_bg = 2131230864;
  
  public static final int bag_recharge_dialog_bg = 2131230865;
  
  public static final int bag_recharge_first_bg = 2131230866;
  
  public static final int bag_recharge_first_dark_bg = 2131230867;
  
  public static final int bag_recharge_first_dialog_bg = 2131230868;
  
  public static final int bag_reserve_btn_bg = 2131230869;
  
  public static final int banner_common_recetage = 2131230870;
  
  public static final int bg_age_limit_btn = 2131230871;
  
  public static final int bg_anchor_bottom = 2131230872;
  
  public static final int bg_anchor_header_def = 2131230873;
  
  public static final int bg_anchor_title_bottom = 2131230874;
  
  public static final int bg_announcement = 2131230875;
  
  public static final int bg_announcement_content = 2131230876;
  
  public static final int bg_apply_btn = 2131230877;
  
  public static final int bg_arrow_selector = 2131230878;
  
  public static final int bg_avatar_view = 2131230879;
  
  public static final int bg_badge_act = 2131230880;
  
  public static final int bg_badge_act_heade_header = 2131230881;
  
  public static final int bg_badge_dress_gray = 2131230882;
  
  public static final int bg_badge_dress_red = 2131230883;
  
  public static final int bg_badge_left_time_bt = 2131230884;
  
  public static final int bg_birthday_bottom_dialog = 2131230885;
  
  public static final int bg_birthday_dialog = 2131230886;
  
  public static final int bg_blockade_negative = 2131230887;
  
  public static final int bg_boot = 2131230888;
  
  public static final int bg_bottom_chat = 2131230889;
  
  public static final int bg_bottom_unfollow = 2131230890;
  
  public static final int bg_btn_check_in = 2131230892;
  
  public static final int bg_btn_dialog_recommended = 2131230893;
  
  public static final int bg_btn_dialog_unrecommended = 2131230894;
  
  public static final int bg_btn_follow_small = 2131230897;
  
  public static final int bg_btn_following_anchor_dialog = 2131230898;
  
  public static final int bg_btn_following_anchor_page = 2131230899;
  
  public static final int bg_btn_marks = 2131230900;
  
  public static final int bg_btn_marks_normal = 2131230901;
  
  public static final int bg_btn_marks_pressed = 2131230902;
  
  public static final int bg_btn_not_follow_anchor_dialog = 2131230904;
  
  public static final int bg_btn_not_follow_anchor_page = 2131230905;
  
  public static final int bg_btn_offline_invite = 2131230906;
  
  public static final int bg_callend_line = 2131230907;
  
  public static final int bg_callend_tag_select = 2131230908;
  
  public static final int bg_callend_tag_unselect = 2131230909;
  
  public static final int bg_cancel = 2131230910;
  
  public static final int bg_cancel_normal = 2131230911;
  
  public static final int bg_cancel_pressed = 2131230912;
  
  public static final int bg_chat_recommedn_card = 2131230916;
  
  public static final int bg_circle_white_16 = 2131230917;
  
  public static final int bg_color_33000000_radius_7 = 2131230918;
  
  public static final int bg_color_66000000_radius_7 = 2131230919;
  
  public static final int bg_comment = 2131230920;
  
  public static final int bg_comment_btn = 2131230921;
  
  public static final int bg_coner_color_dddddd = 2131230922;
  
  public static final int bg_confirm_btn = 2131230923;
  
  public static final int bg_connect_reminder = 2131230924;
  
  public static final int bg_creat_fam = 2131230925;
  
  public static final int bg_danmaku_fans = 2131230926;
  
  public static final int bg_danmaku_level100 = 2131230927;
  
  public static final int bg_danmaku_level115 = 2131230928;
  
  public static final int bg_danmaku_level_one = 2131230929;
  
  public static final int bg_danmaku_msg = 2131230930;
  
  public static final int bg_danmaku_normal = 2131230931;
  
  public static final int bg_danmaku_say_hi_msg = 2131230932;
  
  public static final int bg_danmaku_sys_msg = 2131230933;
  
  public static final int bg_danmaku_thinks_msg = 2131230934;
  
  public static final int bg_danmaku_valentine1_msg = 2131230935;
  
  public static final int bg_danmaku_valentine2_msg = 2131230936;
  
  public static final int bg_danmaku_vip_msg = 2131230937;
  
  public static final int bg_danmaku_voice_msg = 2131230938;
  
  public static final int bg_dialog = 2131230939;
  
  public static final int bg_dialog_after_watch_ad = 2131230940;
  
  public static final int bg_dialog_alert = 2131230941;
  
  public static final int bg_dialog_black = 2131230942;
  
  public static final int bg_dialog_bottom = 2131230943;
  
  public static final int bg_dialog_email_bind_award = 2131230944;
  
  public static final int bg_dialog_email_reset_password = 2131230945;
  
  public static final int bg_dialog_first_recharge_invite = 2131230947;
  
  public static final int bg_dialog_first_recharge_invite_btn = 2131230948;
  
  public static final int bg_dialog_forget_pwd = 2131230949;
  
  public static final int bg_dialog_new = 2131230950;
  
  public static final int bg_dialog_pktoplist_top = 2131230952;
  
  public static final int bg_dialog_room_whisper = 2131230953;
  
  public static final int bg_dialog_top = 2131230954;
  
  public static final int bg_dialog_update = 2131230955;
  
  public static final int bg_dialog_update_btn = 2131230956;
  
  public static final int bg_dialog_upload_photo = 2131230957;
  
  public static final int bg_dialog_vcall_close = 2131230958;
  
  public static final int bg_dialog_vcall_close_press = 2131230959;
  
  public static final int bg_dialog_vcall_close_unable = 2131230960;
  
  public static final int bg_dialog_vcall_close_unpress = 2131230961;
  
  public static final int bg_dialog_vcall_control = 2131230962;
  
  public static final int bg_dialog_vcall_quit = 2131230963;
  
  public static final int bg_dismiss_hint = 2131230964;
  
  public static final int bg_eaeaea_radius_20 = 2131230965;
  
  public static final int bg_edit_interest = 2131230966;
  
  public static final int bg_edit_interest_recommend = 2131230967;
  
  public static final int bg_edit_poster_item = 2131230968;
  
  public static final int bg_email_bind_gray_bottom_btn = 2131230969;
  
  public static final int bg_email_bind_red_bottom_btn = 2131230970;
  
  public static final int bg_end_voting = 2131230971;
  
  public static final int bg_fam_lv1 = 2131230972;
  
  public static final int bg_fam_lv2 = 2131230973;
  
  public static final int bg_fam_lv3 = 2131230974;
  
  public static final int bg_fam_lv4 = 2131230975;
  
  public static final int bg_fam_lv5 = 2131230976;
  
  public static final int bg_family_head = 2131230979;
  
  public static final int bg_feedback = 2131230981;
  
  public static final int bg_first_recharge_marquee_left = 2131230982;
  
  public static final int bg_first_recharge_marquee_right = 2131230983;
  
  public static final int bg_first_recharge_reward_text = 2131230984;
  
  public static final int bg_follow = 2131230986;
  
  public static final int bg_follow_btn = 2131230988;
  
  public static final int bg_follow_check = 2131230989;
  
  public static final int bg_follow_guide_new = 2131230990;
  
  public static final int bg_follow_room_status = 2131230991;
  
  public static final int bg_forbid_ok_btn = 2131230992;
  
  public static final int bg_gender_female = 2131230993;
  
  public static final int bg_gender_male = 2131230994;
  
  public static final int bg_gender_secret = 2131230995;
  
  public static final int bg_get_1000_coin = 2131230996;
  
  public static final int bg_gift_item_2 = 2131230997;
  
  public static final int bg_gift_item_3 = 2131230998;
  
  public static final int bg_gift_item_4 = 2131230999;
  
  public static final int bg_gift_item_5 = 2131231000;
  
  public static final int bg_gift_item_normal = 2131231001;
  
  public static final int bg_gift_noble_join = 2131231002;
  
  public static final int bg_group_tag = 2131231003;
  
  public static final int bg_img_e8e8e8 = 2131231008;
  
  public static final int bg_integral_task_not_finish = 2131231010;
  
  public static final int bg_invite_btn = 2131231011;
  
  public static final int bg_invite_code_view = 2131231012;
  
  public static final int bg_item_pinch_action = 2131231014;
  
  public static final int bg_item_pinch_match = 2131231015;
  
  public static final int bg_item_tag_uplive = 2131231019;
  
  public static final int bg_item_user_grade = 2131231020;
  
  public static final int bg_kcoin_tip = 2131231021;
  
  public static final int bg_kol_follow = 2131231022;
  
  public static final int bg_kol_head = 2131231023;
  
  public static final int bg_layout_match_voice = 2131231025;
  
  public static final int bg_letter_reminder = 2131231029;
  
  public static final int bg_letterchat_audio_right = 2131231035;
  
  public static final int bg_living = 2131231037;
  
  public static final int bg_login_signup = 2131231039;
  
  public static final int bg_login_signup_normal = 2131231040;
  
  public static final int bg_login_signup_pressed = 2131231041;
  
  public static final int bg_magic = 2131231042;
  
  public static final int bg_magic_progress = 2131231043;
  
  public static final int bg_marquee_type1 = 2131231044;
  
  public static final int bg_marquee_type2 = 2131231045;
  
  public static final int bg_marquee_type3 = 2131231046;
  
  public static final int bg_marquee_type4 = 2131231047;
  
  public static final int bg_match_call_follow = 2131231049;
  
  public static final int bg_match_call_identifity = 2131231050;
  
  public static final int bg_match_call_mute = 2131231051;
  
  public static final int bg_match_call_revelead = 2131231052;
  
  public static final int bg_match_call_speak = 2131231053;
  
  public static final int bg_match_card = 2131231054;
  
  public static final int bg_match_continue = 2131231057;
  
  public static final int bg_match_recommend = 2131231060;
  
  public static final int bg_match_tag_bg = 2131231063;
  
  public static final int bg_match_tag_view = 2131231064;
  
  public static final int bg_match_user_boder = 2131231065;
  
  public static final int bg_match_voice_function = 2131231067;
  
  public static final int bg_match_voice_tag_item = 2131231068;
  
  public static final int bg_match_voice_time = 2131231069;
  
  public static final int bg_moments_post_circle = 2131231074;
  
  public static final int bg_moments_post_select = 2131231075;
  
  public static final int bg_my_attr_change_cover = 2131231077;
  
  public static final int bg_my_attr_cover_gradient_top = 2131231078;
  
  public static final int bg_nearby_selected = 2131231079;
  
  public static final int bg_new_user_email_login_btn = 2131231080;
  
  public static final int bg_new_user_fb_login_btn = 2131231081;
  
  public static final int bg_new_user_google_login_btn = 2131231082;
  
  public static final int bg_new_user_huawei_login_btn = 2131231083;
  
  public static final int bg_new_user_instagram_login_btn = 2131231084;
  
  public static final int bg_new_user_line_login_btn = 2131231085;
  
  public static final int bg_new_user_phone_login_btn = 2131231086;
  
  public static final int bg_new_user_twitter_login_btn = 2131231087;
  
  public static final int bg_noble_btn = 2131231088;
  
  public static final int bg_nonsupport_whisper = 2131231089;
  
  public static final int bg_page_line = 2131231090;
  
  public static final int bg_paycard_num = 2131231091;
  
  public static final int bg_person_header = 2131231092;
  
  public static final int bg_person_header_f5f5f5 = 2131231093;
  
  public static final int bg_personal = 2131231094;
  
  public static final int bg_photostrim_tag_email_auto_complete = 2131231095;
  
  public static final int bg_photostrim_tag_email_auto_complete_item = 2131231096;
  
  public static final int bg_picker_tips = 2131231097;
  
  public static final int bg_plate_progressbar = 2131231098;
  
  public static final int bg_plate_progressbar_dialog = 2131231099;
  
  public static final int bg_policy_dialog_agree_btn = 2131231100;
  
  public static final int bg_policy_dialog_disagree_btn = 2131231101;
  
  public static final int bg_purple_empty_btn = 2131231102;
  
  public static final int bg_purple_full_btn = 2131231103;
  
  public static final int bg_pwd_edit = 2131231104;
  
  public static final int bg_qr_oblate_usercard = 2131231105;
  
  public static final int bg_qr_usercard = 2131231106;
  
  public static final int bg_qr_usercard_bottom1 = 2131231107;
  
  public static final int bg_qr_usercard_bottom2 = 2131231108;
  
  public static final int bg_qrcode_act = 2131231109;
  
  public static final int bg_race_lamp_progressbar = 2131231110;
  
  public static final int bg_rating_bottom = 2131231111;
  
  public static final int bg_rating_negative_btn = 2131231112;
  
  public static final int bg_rating_positive_btn = 2131231113;
  
  public static final int bg_rating_submit_btn = 2131231114;
  
  public static final int bg_rating_submit_text_color = 2131231115;
  
  public static final int bg_reason_video_verify = 2131231116;
  
  public static final int bg_rechar_center = 2131231117;
  
  public static final int bg_recharge_ad_item = 2131231118;
  
  public static final int bg_rect_f5f6fa_17 = 2131231121;
  
  public static final int bg_red_dot_no_num = 2131231125;
  
  public static final int bg_red_dot_with_num = 2131231126;
  
  public static final int bg_repair_btn = 2131231127;
  
  public static final int bg_repair_normal = 2131231128;
  
  public static final int bg_repair_press = 2131231129;
  
  public static final int bg_report_input_btn = 2131231130;
  
  public static final int bg_room_whisper_chat_follow = 2131231134;
  
  public static final int bg_room_whisper_chat_input_box = 2131231135;
  
  public static final int bg_round_rect_img = 2131231137;
  
  public static final int bg_round_white = 2131231138;
  
  public static final int bg_search_gray = 2131231139;
  
  public static final int bg_seekbar_thumb = 2131231140;
  
  public static final int bg_send = 2131231141;
  
  public static final int bg_service_head = 2131231142;
  
  public static final int bg_sex_female = 2131231143;
  
  public static final int bg_sex_male = 2131231144;
  
  public static final int bg_sex_secret = 2131231145;
  
  public static final int bg_share_photo_bitmap = 2131231146;
  
  public static final int bg_share_photo_canvas = 2131231147;
  
  public static final int bg_share_photo_download = 2131231148;
  
  public static final int bg_share_short_id = 2131231149;
  
  public static final int bg_skip_invite_code = 2131231150;
  
  public static final int bg_speak_guide_item = 2131231152;
  
  public static final int bg_sticker_item_normal = 2131231155;
  
  public static final int bg_sticker_item_selected = 2131231156;
  
  public static final int bg_sticker_item_selected_new = 2131231157;
  
  public static final int bg_sticker_level_limit = 2131231158;
  
  public static final int bg_super_edit_msg_dialog = 2131231159;
  
  public static final int bg_tab_indicator_moment = 2131231160;
  
  public static final int bg_tag_item = 2131231161;
  
  public static final int bg_tag_match_card = 2131231162;
  
  public static final int bg_tag_text_report = 2131231163;
  
  public static final int bg_tips_arrow = 2131231164;
  
  public static final int bg_toast_frame = 2131231165;
  
  public static final int bg_top_bar = 2131231166;
  
  public static final int bg_top_radius_12_white = 2131231168;
  
  public static final int bg_transparent_dialog_alert = 2131231169;
  
  public static final int bg_transparent_rectangle = 2131231170;
  
  public static final int bg_transparent_shadow = 2131231171;
  
  public static final int bg_txt_gender_checked = 2131231172;
  
  public static final int bg_txt_gender_normal = 2131231173;
  
  public static final int bg_txt_gender_normal_white = 2131231174;
  
  public static final int bg_txt_skip_splash = 2131231175;
  
  public static final int bg_unfollow = 2131231176;
  
  public static final int bg_unfollow_guide_new = 2131231177;
  
  public static final int bg_upload_shadow = 2131231178;
  
  public static final int bg_vcode_focus = 2131231179;
  
  public static final int bg_vcode_normal = 2131231180;
  
  public static final int bg_virtual_loading = 2131231181;
  
  public static final int bg_voice_edit = 2131231182;
  
  public static final int bg_vote_list_setting = 2131231183;
  
  public static final int bg_vote_opp = 2131231184;
  
  public static final int bg_votelist_opp = 2131231185;
  
  public static final int bg_votelist_vote_selector = 2131231186;
  
  public static final int bg_wheel_method_selector = 2131231187;
  
  public static final int bg_whisper_chat_audio_from_selector = 2131231188;
  
  public static final int bg_whisper_chat_from_selector = 2131231189;
  
  public static final int bg_whisper_chat_left_normal = 2131231190;
  
  public static final int bg_whisper_chat_right_normal = 2131231191;
  
  public static final int bg_whisper_chat_selector = 2131231192;
  
  public static final int bg_whisper_input = 2131231193;
  
  public static final int bg_whisper_underline = 2131231194;
  
  public static final int bg_white_alpha_30 = 2131231195;
  
  public static final int bg_white_circle = 2131231196;
  
  public static final int bg_white_radius_12 = 2131231197;
  
  public static final int bg_white_radius_18 = 2131231198;
  
  public static final int bg_white_radius_20 = 2131231199;
  
  public static final int bg_white_rectangle_16 = 2131231200;
  
  public static final int blue_ksy_video_progress_seekbar_style_selector = 2131231201;
  
  public static final int blue_ksy_video_progress_seekbar_thumb_selector = 2131231202;
  
  public static final int blue_player_controller_video_progress_secondary = 2131231203;
  
  public static final int boot_page = 2131231204;
  
  public static final int btn_bag_dialog_detail = 2131231205;
  
  public static final int btn_checkbox_checked_mtrl = 2131231206;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231207;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231208;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231209;
  
  public static final int btn_dialog_upload_photo = 2131231210;
  
  public static final int btn_dialog_upload_photo_select = 2131231211;
  
  public static final int btn_invite_accept = 2131231212;
  
  public static final int btn_radio_off_mtrl = 2131231213;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231214;
  
  public static final int btn_radio_on_mtrl = 2131231215;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231216;
  
  public static final int button_a_bg = 2131231217;
  
  public static final int button_a_bg_clicked_not_send = 2131231218;
  
  public static final int button_a_bg_disabled = 2131231219;
  
  public static final int button_a_bg_normal = 2131231220;
  
  public static final int button_a_bg_pressed = 2131231221;
  
  public static final int camera_auto_focus = 2131231222;
  
  public static final int capture_close = 2131231223;
  
  public static final int capture_dialog = 2131231224;
  
  public static final int card_gift_item_bg = 2131231225;
  
  public static final int cash_cancel_bg = 2131231226;
  
  public static final int cash_dialog_common = 2131231227;
  
  public static final int cert_obscuration_left = 2131231228;
  
  public static final int certificate_agree_bg = 2131231229;
  
  public static final int charge_arrow = 2131231232;
  
  public static final int chart_disturb = 2131231233;
  
  /**
   * The step here is 11 (2131231233 to 2131231244). This is another case where adjacent names do
   * not have adjacent values.
   */
  public static final int chat_btn = 2131231244;
  
  public static final int chat_edittext_bg_worldmsg = 2131231248;
  
  public static final int chat_gift = 2131231250;
  
  public static final int chat_gift_background = 2131231251;
  
  public static final int chat_gift_exp = 2131231252;
  
  public static final int chat_gift_selected_bg = 2131231269;
  
  public static final int chat_gift_star1 = 2131231270;
  
  public static final int chat_gift_star2 = 2131231271;
  
  public static final int chat_gift_star3 = 2131231272;
  
  public static final int chat_gift_unselected_bg = 2131231273;
  
  public static final int chat_group_avatar_bg = 2131231276;
  
  public static final int chat_group_voice_container_bg = 2131231278;
  
  public static final int chat_icon_top1_bg = 2131231279;
  
  public static final int chat_icon_tuding = 2131231280;
  
  public static final int chat_msg_left_normal_bg = 2131231283;
  
  public static final int chat_pic_bg = 2131231290;
  
  public static final int chat_send_bg = 2131231291;
  
  public static final int chat_send_bg_pressed = 2131231292;
  
  public static final int chat_send_bg_selector = 2131231293;
  
  public static final int chat_sys_notice_bg = 2131231294;
  
  public static final int chat_textinput_cursor_color = 2131231295;
  
  public static final int chat_textinput_cursor_color_1 = 2131231296;
  
  public static final int check_in_bg_day = 2131231298;
  
  public static final int check_in_dialog_close = 2131231299;
  
  public static final int check_in_icon_light = 2131231300;
  
  public static final int check_off = 2131231301;
  
  /**
   * Because this is a constant variable, it can serve as a case label in a switch over a resource
   * id, as in case R$drawable.check_on:. The same holds for every field in the class.
   */
  public static final int check_on = 2131231302;
  
  public static final int chest_close = 2131231303;
  
  public static final int chest_dialog_light = 2131231304;
  
  public static final int circle_progress = 2131231305;
  
  public static final int circle_white_24 = 2131231306;
  
  public static final int circle_white_bottom_24 = 2131231307;
  
  public static final int circle_white_top_24 = 2131231308;
  
  public static final int close_icon_round = 2131231309;
  
  public static final int coach_marks_diamonds = 2131231310;
  
  public static final int coach_marks_right_arrow = 2131231311;
  
  public static final int coach_marks_right_arrow_pressed_ = 2131231312;
  
  public static final int coin = 2131231313;
  
  public static final int com_arrow = 2131231315;
  
  public static final int com_arrow_white = 2131231316;
  
  public static final int com_close = 2131231317;
  
  public static final int com_close_white = 2131231318;
  
  public static final int com_coin = 2131231319;
  
  public static final int com_facebook_auth_dialog_background = 2131231320;
  
  public static final int com_facebook_auth_dialog_cancel_background = 2131231321;
  
  public static final int com_facebook_auth_dialog_header_background = 2131231322;
  
  public static final int com_facebook_button_background = 2131231323;
  
  public static final int com_facebook_button_icon = 2131231324;
  
  public static final int com_facebook_button_like_background = 2131231325;
  
  public static final int com_facebook_button_like_icon_selected = 2131231326;
  
  public static final int com_facebook_button_send_background = 2131231327;
  
  public static final int com_facebook_button_send_icon_blue = 2131231328;
  
  public static final int com_facebook_button_send_icon_white = 2131231329;
  
  public static final int com_facebook_close = 2131231330;
  
  public static final int com_facebook_favicon_blue = 2131231331;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131231332;
  
  public static final int com_facebook_profile_picture_blank_square = 2131231333;
  
  public static final int com_facebook_send_button_icon = 2131231334;
  
  public static final int com_facebook_tooltip_black_background = 2131231335;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131231336;
  
  public static final int com_facebook_tooltip_black_topnub = 2131231337;
  
  public static final int com_facebook_tooltip_black_xout = 2131231338;
  
  public static final int com_facebook_tooltip_blue_background = 2131231339;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131231340;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131231341;
  
  public static final int com_facebook_tooltip_blue_xout = 2131231342;
  
  public static final int combo_lv1 = 2131231343;
  
  public static final int combo_lv2 = 2131231344;
  
  public static final int combo_lv3 = 2131231345;
  
  public static final int combo_lv4 = 2131231346;
  
  public static final int combo_lv5 = 2131231347;
  
  public static final int comment_edittext_bg = 2131231348;
  
  public static final int comment_edittext_short_video_bg = 2131231349;
  
  public static final int comment_edittext_short_video_parent_bg = 2131231350;
  
  public static final int common_bg_12 = 2131231351;
  
  public static final int common_bg_14 = 2131231352;
  
  public static final int common_bg_18 = 2131231353;
  
  public static final int common_bg_20 = 2131231354;
  
  public static final int common_bg_grey_18 = 2131231355;
  
  public static final int common_btn_bg_empty = 2131231356;
  
  public static final int common_btn_bg_full = 2131231357;
  
  public static final int common_full_open_on_phone = 2131231358;
  
  public static final int common_google_signin_btn_icon_dark = 2131231359;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131231360;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131231361;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231362;
  
  public static final int common_google_signin_btn_icon_disabled = 2131231363;
  
  public static final int common_google_signin_btn_icon_light = 2131231364;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131231365;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131231366;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231367;
  
  public static final int common_google_signin_btn_text_dark = 2131231368;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131231369;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131231370;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231371;
  
  public static final int common_google_signin_btn_text_disabled = 2131231372;
  
  public static final int common_google_signin_btn_text_light = 2131231373;
  
  public static final int common_google_signin_btn_text_light_focused = 2131231374;
  
  public static final int common_google_signin_btn_text_light_normal = 2131231375;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131231376;
  
  public static final int community_rules_normal = 2131231377;
  
  public static final int country_search_view_background = 2131231378;
  
  public static final int crop_cancel_bg = 2131231379;
  
  public static final int crop_save_bg = 2131231380;
  
  public static final int cursor_dynamic_detail = 2131231383;
  
  public static final int cursor_replay = 2131231384;
  
  public static final int danmaku_star_valentine1 = 2131231386;
  
  public static final int dark_gray_point = 2131231387;
  
  public static final int dark_gray_recetage = 2131231388;
  
  public static final int dash_line = 2131231389;
  
  public static final int default_badge = 2131231390;
  
  public static final int default_bg_new = 2131231391;
  
  public static final int default_bmp = 2131231392;
  
  public static final int default_icon = 2131231393;
  
  public static final int default_icon_150 = 2131231394;
  
  public static final int default_icon_rect = 2131231395;
  
  public static final int default_icon_selected = 2131231396;
  
  public static final int default_ptr_rotate = 2131231397;
  
  public static final int default_round_img = 2131231398;
  
  public static final int defaultpic = 2131231399;
  
  public static final int design_fab_background = 2131231400;
  
  public static final int design_ic_visibility = 2131231401;
  
  public static final int design_ic_visibility_off = 2131231402;
  
  public static final int design_password_eye = 2131231403;
  
  public static final int design_snackbar_background = 2131231404;
  
  public static final int dialog_bg = 2131231405;
  
  public static final int dialog_bottom_fold_more = 2131231406;
  
  public static final int dialog_button_bg = 2131231407;
  
  public static final int dialog_card_close = 2131231408;
  
  public static final int dialog_certificate_bg = 2131231409;
  
  public static final int dialog_close = 2131231410;
  
  public static final int dialog_common_bg = 2131231411;
  
  public static final int dialog_left_btn_shape_1 = 2131231412;
  
  public static final int dialog_left_btn_shape_pressed_1 = 2131231413;
  
  public static final int dialog_left_button_bg = 2131231414;
  
  public static final int dialog_live_end_bg = 2131231415;
  
  public static final int dialog_right_btn_shape_1 = 2131231416;
  
  public static final int dialog_right_btn_shape_pressed_1 = 2131231417;
  
  public static final int dialog_right_button_bg = 2131231418;
  
  public static final int dialog_room_exit = 2131231419;
  
  public static final int dialog_single_btn_shape_1 = 2131231420;
  
  public static final int dialog_single_btn_shape_pressed_1 = 2131231421;
  
  public static final int dialog_single_button_bg = 2131231422;
  
  public static final int dialog_special_name_image_bg = 2131231423;
  
  public static final int dialog_trans_piece = 2131231424;
  
  public static final int dialog_update_close_icon = 2131231425;
  
  public static final int dialog_usage_agree_white_bg = 2131231426;
  
  public static final int diamin_msg_edit_cursor_bg = 2131231427;
  
  public static final int diamonds_background = 2131231428;
  
  public static final int divider_login_btn_15 = 2131231429;
  
  public static final int divider_login_btn_20 = 2131231430;
  
  public static final int divider_login_btn_25 = 2131231431;
  
  public static final int divider_login_btn_40 = 2131231432;
  
  public static final int dot_background = 2131231433;
  
  public static final int dot_bg_normal = 2131231434;
  
  public static final int dot_bg_selected = 2131231435;
  
  public static final int dot_bg_selector = 2131231436;
  
  public static final int down_arrow = 2131231437;
  
  public static final int drawable_btn_net_check = 2131231438;
  
  public static final int drawable_integral_task_not_finish = 2131231439;
  
  public static final int dynamic_reply_more = 2131231440;
  
  public static final int dynamic_reply_up = 2131231441;
  
  public static final int edit_cursor = 2131231442;
  
  public static final int edit_cursor_purple = 2131231443;
  
  public static final int edit_face_all_reset = 2131231444;
  
  public static final int edit_face_save_selector = 2131231445;
  
  public static final int edit_mode_default_icon = 2131231446;
  
  public static final int edit_profile_portrait_selected = 2131231447;
  
  public static final int email_bind_email_wrong_ico = 2131231448;
  
  public static final int email_bind_format_wrong = 2131231449;
  
  public static final int email_bind_gray_email = 2131231450;
  
  public static final int email_bind_pink_email = 2131231451;
  
  public static final int email_bind_warning = 2131231452;
  
  public static final int email_verifi_gray = 2131231453;
  
  public static final int email_verifi_red = 2131231454;
  
  public static final int emotion_dialog_bg = 2131231455;
  
  public static final int emotion_dialog_list_bg = 2131231456;
  
  public static final int exclusive_invite_bg = 2131231457;
  
  /**
   * This value jumps by 106 from the constant above (2131231457 to 2131231563). Code that iterates
   * over ids by counting upward from a start value would land on numbers that match none of these
   * names.
   */
  public static final int fansgroup_entry_white = 2131231563;
  
  public static final int fanstag_entry = 2131231564;
  
  public static final int feature_card_detail_icon = 2131231565;
  
  public static final int feature_card_left_time_icon = 2131231566;
  
  public static final int feed_delete_personal_icon = 2131231567;
  
  public static final int feed_like_personal_icon = 2131231568;
  
  public static final int feed_share_personal_icon = 2131231570;
  
  public static final int feed_video_icon = 2131231571;
  
  public static final int feedback_button_shape = 2131231572;
  
  public static final int feedback_icon_normal = 2131231573;
  
  public static final int feedback_nav_background = 2131231574;
  
  public static final int female = 2131231575;
  
  public static final int female_red = 2131231576;
  
  public static final int festival_pumpkin_lock = 2131231577;
  
  public static final int first_recharge_tips_icon = 2131231578;
  
  public static final int flash_light = 2131231579;
  
  public static final int flash_star = 2131231580;
  
  public static final int fold_more_voice_room_share = 2131231583;
  
  public static final int fold_more_voice_room_sound = 2131231584;
  
  public static final int fold_more_voice_room_whisper = 2131231585;
  
  public static final int follow_add_icon = 2131231586;
  
  public static final int follow_bg_05 = 2131231587;
  
  public static final int follow_cancel_bg = 2131231588;
  
  public static final int follow_new = 2131231589;
  
  public static final int follow_recommend_following = 2131231590;
  
  public static final int follow_save_bg = 2131231591;
  
  public static final int font_color_send = 2131231592;
  
  public static final int font_color_verification_code = 2131231593;
  
  public static final int font_color_whisper = 2131231594;
  
  public static final int fra_uplive_game_bg = 2131231595;
  
  public static final int fragment_pinch_panel_bg = 2131231596;
  
  public static final int fragment_pinch_save_bg = 2131231597;
  
  public static final int fragment_pinch_save_bg_disable = 2131231598;
  
  public static final int fragment_pinch_save_bg_select = 2131231599;
  
  public static final int frame_test = 2131231600;
  
  public static final int friend_search_bg = 2131231601;
  
  public static final int game_center_tip_arrow = 2131231602;
  
  public static final int game_loading = 2131231603;
  
  public static final int game_msg_title_bg = 2131231604;
  
  public static final int gender_default_bg = 2131231605;
  
  public static final int gender_female_bg = 2131231606;
  
  public static final int gender_male_bg = 2131231607;
  
  public static final int gender_secret = 2131231608;
  
  public static final int gift_bag_checked_underline_bg = 2131231609;
  
  public static final int gift_bag_clicked = 2131231610;
  
  public static final int gift_bag_count_down = 2131231611;
  
  public static final int gift_bag_empty = 2131231612;
  
  public static final int gift_bag_level_bg = 2131231613;
  
  public static final int gift_bag_red_dot_bg = 2131231614;
  
  public static final int gift_click_icon = 2131231615;
  
  public static final int gift_clock_icon = 2131231616;
  
  public static final int gift_fading = 2131231617;
  
  public static final int gift_grade_item_bottom = 2131231618;
  
  public static final int gift_grade_item_select_bottom = 2131231619;
  
  public static final int gift_grade_item_select_top = 2131231620;
  
  public static final int gift_grade_item_top = 2131231621;
  
  public static final int gift_grade_select_bg = 2131231622;
  
  public static final int gift_grade_send_bg = 2131231623;
  
  public static final int gift_grade_send_bg_left = 2131231624;
  
  public static final int gift_grade_send_bg_right = 2131231625;
  
  public static final int gift_grade_send_bg_right_pressed = 2131231626;
  
  public static final int gift_grade_tag_bg_left = 2131231627;
  
  public static final int gift_grade_tag_bg_right = 2131231628;
  
  public static final int gift_hit_star = 2131231629;
  
  public static final int gift_item_bottom_right_bag_bg = 2131231630;
  
  public static final int gift_lock = 2131231631;
  
  public static final int gift_off = 2131231632;
  
  public static final int gift_panel_2 = 2131231633;
  
  public static final int gift_panel_3 = 2131231634;
  
  public static final int gift_panel_4 = 2131231635;
  
  public static final int gift_panel_5 = 2131231636;
  
  public static final int gift_panel_bottom_gradient = 2131231637;
  
  public static final int gift_panel_end_4 = 2131231638;
  
  public static final int gift_panel_end_5 = 2131231639;
  
  public static final int gift_panel_top_all_select_bg = 2131231640;
  
  public static final int gift_panel_top_beam_position_bg = 2131231641;
  
  public static final int gift_panel_top_beam_position_bg_selected = 2131231642;
  
  public static final int gift_panel_top_beam_position_bg_unselected = 2131231643;
  
  public static final int gift_panel_top_select_bg = 2131231644;
  
  public static final int gift_panel_top_select_bg_selected = 2131231645;
  
  public static final int gift_panel_top_select_bg_unselected = 2131231646;
  
  public static final int gift_panel_top_select_selected = 2131231647;
  
  public static final int gift_panel_top_select_unselected = 2131231648;
  
  public static final int gift_preview_bg = 2131231649;
  
  public static final int gift_second_progress_bg = 2131231650;
  
  public static final int gift_second_progress_bg_orange = 2131231651;
  
  public static final int gift_second_progress_top = 2131231652;
  
  public static final int gift_second_progress_top_orange = 2131231653;
  
  public static final int gift_send_arrow_icon = 2131231654;
  
  public static final int googleg_disabled_color_18 = 2131231655;
  
  public static final int googleg_standard_color_18 = 2131231656;
  
  public static final int grade_arrow_close = 2131231657;
  
  public static final int grade_arrow_open = 2131231658;
  
  public static final int gray_point = 2131231659;
  
  public static final int gray_recetage = 2131231660;
  
  public static final int group_member_role_bg = 2131231663;
  
  public static final int group_pic_unselected = 2131231664;
  
  public static final int group_select = 2131231665;
  
  public static final int group_vcall_audio_role_bg = 2131231666;
  
  public static final int guide_apply_mic = 2131231667;
  
  public static final int guide_beam_auth_mic = 2131231668;
  
  public static final int guide_beam_common_mic = 2131231669;
  
  public static final int guide_face_apply_mic = 2131231670;
  
  public static final int guide_face_auth_mic = 2131231671;
  
  public static final int guide_face_common = 2131231672;
  
  public static final int guide_follow_close = 2131231673;
  
  public static final int guild_room_back_icon = 2131231674;
  
  public static final int hand_gift_delete_res = 2131231675;
  
  public static final int hand_gift_min_count_tip_bg = 2131231676;
  
  public static final int hand_gift_revert_res = 2131231677;
  
  public static final int hidden_bg = 2131231678;
  
  public static final int hide_bg = 2131231679;
  
  public static final int high_five_text_bg = 2131231680;
  
  public static final int home_bottom_shadow = 2131231681;
  
  public static final int home_room_item_bg = 2131231682;
  
  public static final int home_tab_text_color_new = 2131231683;
  
  public static final int homepage_location_ico = 2131231685;
  
  public static final int hot_rank_bg = 2131231686;
  
  public static final int ic_anchor_live_play = 2131231689;
  
  public static final int ic_appeal_upload_image = 2131231690;
  
  public static final int ic_back_white_webview = 2131231691;
  
  public static final int ic_clock_black_24dp = 2131231693;
  
  public static final int ic_close_black_24dp = 2131231694;
  
  public static final int ic_delete_phone = 2131231695;
  
  public static final int ic_dialog_close = 2131231696;
  
  public static final int ic_dialog_female = 2131231697;
  
  public static final int ic_dialog_male = 2131231698;
  
  public static final int ic_email_connected = 2131231699;
  
  public static final int ic_email_unconnected = 2131231700;
  
  public static final int ic_female_black = 2131231704;
  
  public static final int ic_game_loading = 2131231705;
  
  public static final int ic_google_small_white = 2131231706;
  
  public static final int ic_host_check_loading = 2131231707;
  
  public static final int ic_keyboard_black_24dp = 2131231708;
  
  public static final int ic_live_release = 2131231710;
  
  public static final int ic_male_black = 2131231711;
  
  public static final int ic_mtrl_checked_circle = 2131231712;
  
  public static final int ic_mtrl_chip_checked_black = 2131231713;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231714;
  
  public static final int ic_mtrl_chip_close_circle = 2131231715;
  
  public static final int ic_new_user = 2131231722;
  
  public static final int ic_phone_connected = 2131231723;
  
  public static final int ic_phone_disconnected = 2131231724;
  
  public static final int ic_plusone_medium_off_client = 2131231725;
  
  public static final int ic_plusone_small_off_client = 2131231726;
  
  public static final int ic_plusone_standard_off_client = 2131231727;
  
  public static final int ic_plusone_tall_off_client = 2131231728;
  
  public static final int ic_rating_negative = 2131231729;
  
  public static final int ic_rating_positive = 2131231730;
  
  public static final int ic_recharge_timer = 2131231731;
  
  public static final int ic_recommend_close = 2131231732;
  
  public static final int ic_report_add_media = 2131231733;
  
  public static final int ic_report_gray = 2131231734;
  
  public static final int ic_report_retry = 2131231735;
  
  public static final int ic_right_arrow_small_gray = 2131231736;
  
  public static final int ic_rtl_right_arrow_big_white = 2131231737;
  
  public static final int ic_sns_fb_connected = 2131231738;
  
  public static final int ic_sns_fb_disconnected = 2131231739;
  
  public static final int ic_sns_google_connected = 2131231740;
  
  public static final int ic_tab_user = 2131231741;
  
  public static final int ic_video_tag_hot = 2131231742;
  
  public static final int ico_fam_notice_entry = 2131231743;
  
  public static final int ico_live_msg = 2131231744;
  
  public static final int icon_about_us = 2131231746;
  
  public static final int icon_action_select = 2131231747;
  
  public static final int icon_activity_center_img = 2131231748;
  
  public static final int icon_add_trans = 2131231749;
  
  public static final int icon_admin_permissions = 2131231750;
  
  public static final int icon_announcement_top_bg = 2131231751;
  
  public static final int icon_arrow_left = 2131231753;
  
  public static final int icon_audience_noblejoin = 2131231754;
  
  public static final int icon_audince_noble = 2131231755;
  
  public static final int icon_audio_match_report = 2131231756;
  
  public static final int icon_audio_match_tag_report = 2131231757;
  
  public static final int icon_avatar_arrow = 2131231758;
  
  public static final int icon_avatar_expand = 2131231759;
  
  public static final int icon_avatar_female = 2131231760;
  
  public static final int icon_avatar_male = 2131231761;
  
  public static final int icon_avatar_scrent = 2131231762;
  
  public static final int icon_avatar_shrink = 2131231763;
  
  public static final int icon_back_capture = 2131231764;
  
  public static final int icon_back_white = 2131231765;
  
  public static final int icon_birthday_hat = 2131231766;
  
  public static final int icon_board_fold = 2131231767;
  
  public static final int icon_board_fold_arrow = 2131231768;
  
  public static final int icon_board_fold_btn = 2131231769;
  
  public static final int icon_board_unfold_btn = 2131231770;
  
  public static final int icon_bottom_vote = 2131231771;
  
  public static final int icon_close = 2131231778;
  
  public static final int icon_close_dark = 2131231779;
  
  public static final int icon_coins_big = 2131231780;
  
  public static final int icon_coins_small = 2131231781;
  
  public static final int icon_com_close = 2131231782;
  
  public static final int icon_contact_search = 2131231783;
  
  public static final int icon_create_room_img = 2131231784;
  
  public static final int icon_customer = 2131231785;
  
  public static final int icon_detail_title_bg2 = 2131231787;
  
  public static final int icon_dialog_room_whisper_back = 2131231788;
  
  public static final int icon_dialog_room_whisper_make_read = 2131231789;
  
  public static final int icon_diamond = 2131231790;
  
  public static final int icon_edit_poster_item = 2131231792;
  
  public static final int icon_explanation = 2131231793;
  
  public static final int icon_feature_double_select = 2131231794;
  
  public static final int icon_feature_double_unselect = 2131231795;
  
  public static final int icon_feature_single_select = 2131231796;
  
  public static final int icon_feature_single_unselect = 2131231797;
  
  public static final int icon_fold_room_lukey_spin = 2131231799;
  
  public static final int icon_follow = 2131231800;
  
  public static final int icon_follow_add_white = 2131231801;
  
  public static final int icon_follow_each = 2131231802;
  
  public static final int icon_follow_guide_bg = 2131231803;
  
  public static final int icon_followed = 2131231804;
  
  public static final int icon_following = 2131231805;
  
  public static final int icon_friend_search = 2131231806;
  
  public static final int icon_gender_all_select = 2131231807;
  
  public static final int icon_gender_all_unselect = 2131231808;
  
  public static final int icon_gender_female_colorback = 2131231809;
  
  public static final int icon_gender_female_select = 2131231810;
  
  /**
   * This name differs from the one above only by a trailing "ed", yet the values are distinct
   * (2131231810 and 2131231811). Picking the wrong one still compiles and runs, and it silently
   * shows the other resource instead of failing.
   */
  public static final int icon_gender_female_selected = 2131231811;
  
  public static final int icon_gender_female_unselect = 2131231812;
  
  public static final int icon_gender_female_unselected = 2131231813;
  
  public static final int icon_gender_male_colorback = 2131231814;
  
  public static final int icon_gender_male_select = 2131231815;
  
  public static final int icon_gender_male_selected = 2131231816;
  
  public static final int icon_gender_male_unselect = 2131231817;
  
  public static final int icon_gender_male_unselected = 2131231818;
  
  public static final int icon_group_activity = 2131231820;
  
  public static final int icon_guild = 2131231821;
  
  public static final int icon_guild_live = 2131231822;
  
  public static final int icon_guild_manager = 2131231823;
  
  public static final int icon_home_banner_holder = 2131231825;
  
  public static final int icon_home_top = 2131231826;
  
  public static final int icon_into = 2131231828;
  
  public static final int icon_invite_search = 2131231829;
  
  public static final int icon_item_invite_code = 2131231830;
  
  public static final int icon_item_option_add = 2131231831;
  
  public static final int icon_item_option_delete = 2131231832;
  
  public static final int icon_kol_close = 2131231833;
  
  public static final int icon_kol_follow = 2131231834;
  
  public static final int icon_kol_video_close = 2131231835;
  
  public static final int icon_letter_page_select_photos = 2131231837;
  
  public static final int icon_letter_page_unselect_photos = 2131231838;
  
  public static final int icon_live_close = 2131231844;
  
  public static final int icon_luckey_spin_red_point = 2131231845;
  
  public static final int icon_magic_arrow = 2131231846;
  
  public static final int icon_match_audio_close = 2131231847;
  
  public static final int icon_match_audio_mute = 2131231848;
  
  public static final int icon_match_audio_speak = 2131231849;
  
  public static final int icon_match_audio_umute = 2131231850;
  
  public static final int icon_match_audio_uspeak = 2131231851;
  
  public static final int icon_match_call_default = 2131231852;
  
  public static final int icon_match_failed = 2131231854;
  
  public static final int icon_match_follow = 2131231855;
  
  public static final int icon_match_followed = 2131231856;
  
  public static final int icon_match_guide = 2131231857;
  
  public static final int icon_match_success_center = 2131231861;
  
  public static final int icon_match_voice_follow = 2131231864;
  
  public static final int icon_match_voice_followed = 2131231865;
  
  public static final int icon_menu = 2131231866;
  
  public static final int icon_menu_more_new = 2131231867;
  
  public static final int icon_moment_msg = 2131231869;
  
  public static final int icon_moment_share = 2131231870;
  
  public static final int icon_moments_comment = 2131231871;
  
  public static final int icon_moments_post_album = 2131231872;
  
  public static final int icon_month_rank = 2131231873;
  
  public static final int icon_msg_contact_new = 2131231874;
  
  public static final int icon_msg_guid_left = 2131231875;
  
  public static final int icon_msg_guide = 2131231876;
  
  public static final int icon_music_select = 2131231877;
  
  public static final int icon_music_select_not = 2131231878;
  
  public static final int icon_mute_open = 2131231879;
  
  public static final int icon_no_data_new = 2131231880;
  
  public static final int icon_noble = 2131231881;
  
  public static final int icon_noble_arrow = 2131231882;
  
  public static final int icon_notification_center = 2131231883;
  
  public static final int icon_page_back = 2131231884;
  
  public static final int icon_page_report = 2131231885;
  
  public static final int icon_person_broadcastdata = 2131231886;
  
  public static final int icon_person_community_rules = 2131231887;
  
  public static final int icon_person_dress = 2131231890;
  
  public static final int icon_person_event_center = 2131231891;
  
  public static final int icon_person_feedback = 2131231892;
  
  public static final int icon_person_fra_setting = 2131231893;
  
  public static final int icon_person_level = 2131231894;
  
  public static final int icon_person_moments = 2131231896;
  
  public static final int icon_person_more = 2131231897;
  
  public static final int icon_person_mybag = 2131231898;
  
  public static final int icon_person_page_noble = 2131231899;
  
  public static final int icon_person_photo = 2131231900;
  
  public static final int icon_person_shop = 2131231902;
  
  public static final int icon_person_top_fans = 2131231903;
  
  public static final int icon_person_vip = 2131231904;
  
  public static final int icon_person_wallet = 2131231905;
  
  public static final int icon_personal_arrow = 2131231906;
  
  public static final int icon_prepare_close = 2131231907;
  
  public static final int icon_private_live_off = 2131231908;
  
  public static final int icon_private_timer = 2131231909;
  
  public static final int icon_profile_edit_add = 2131231911;
  
  public static final int icon_qiyu_service = 2131231912;
  
  public static final int icon_rank_list_img = 2131231913;
  
  public static final int icon_recharge_tip = 2131231914;
  
  public static final int icon_refresh_recommend_img = 2131231915;
  
  public static final int icon_remove_admin = 2131231916;
  
  public static final int icon_room_change_guide = 2131231920;
  
  public static final int icon_room_change_line_down = 2131231921;
  
  public static final int icon_room_change_line_up = 2131231922;
  
  public static final int icon_room_default = 2131231923;
  
  public static final int icon_room_down_vcall = 2131231924;
  
  public static final int icon_room_edit = 2131231925;
  
  public static final int icon_room_invite = 2131231926;
  
  public static final int icon_room_set_role_admin = 2131231929;
  
  public static final int icon_room_set_role_visitor = 2131231930;
  
  public static final int icon_room_user_count = 2131231931;
  
  public static final int icon_room_whisper_chat_follow = 2131231932;
  
  public static final int icon_roomcard_copy = 2131231933;
  
  public static final int icon_roomfollow = 2131231934;
  
  public static final int icon_roomhost_invite_bg = 2131231935;
  
  public static final int icon_round_mask = 2131231936;
  
  public static final int icon_select_purple = 2131231938;
  
  public static final int icon_send = 2131231939;
  
  public static final int icon_share_line = 2131231940;
  
  public static final int icon_share_photo_back = 2131231941;
  
  public static final int icon_share_photo_download = 2131231942;
  
  public static final int icon_share_photo_shaft = 2131231943;
  
  public static final int icon_shrink = 2131231944;
  
  public static final int icon_skip_invite_code_arrow = 2131231945;
  
  public static final int icon_task_success_arrow = 2131231949;
  
  public static final int icon_time_count_down = 2131231950;
  
  public static final int icon_up_arrow = 2131231952;
  
  public static final int icon_user_role_vistor = 2131231953;
  
  public static final int icon_vcall_mirco_close = 2131231954;
  
  public static final int icon_vcall_mirco_open = 2131231955;
  
  public static final int icon_vcall_quit = 2131231956;
  
  public static final int icon_video_gift_banner = 2131231957;
  
  public static final int icon_voice_edit_mark = 2131231958;
  
  public static final int icon_vote = 2131231960;
  
  public static final int icon_vote_history_list = 2131231961;
  
  public static final int icon_vote_item_selected = 2131231962;
  
  public static final int icon_vote_item_unselected = 2131231963;
  
  public static final int icon_vote_rank_one = 2131231964;
  
  public static final int icon_vote_rank_three = 2131231965;
  
  public static final int icon_vote_rank_two = 2131231966;
  
  public static final int icon_vote_rule = 2131231967;
  
  public static final int icon_vote_rules = 2131231968;
  
  public static final int icon_wallet = 2131231969;
  
  public static final int im_gender_female = 2131231970;
  
  public static final int im_gender_male = 2131231971;
  
  public static final int im_online = 2131231972;
  
  public static final int image_upload_bg = 2131231973;
  
  public static final int image_upload_icon = 2131231974;
  
  public static final int image_upload_point_bg = 2131231975;
  
  public static final int integral_top_bg = 2131231976;
  
  public static final int invite_code_copy_bg = 2131231978;
  
  public static final int invite_code_icon_facebook = 2131231981;
  
  public static final int invite_code_icon_sobot = 2131231982;
  
  public static final int invite_code_icon_twitter = 2131231983;
  
  public static final int invite_edit_bg = 2131231985;
  
  public static final int item_host_bg_right_round_20 = 2131231986;
  
  public static final int item_host_bg_right_round_auth = 2131231987;
  
  public static final int item_host_bg_right_round_common = 2131231988;
  
  public static final int item_host_bg_right_round_official = 2131231989;
  
  public static final int item_host_bg_round_left_16_right_20 = 2131231990;
  
  public static final int item_offical_host_bg = 2131231991;
  
  public static final int item_pinch_action = 2131231992;
  
  public static final int keyboard = 2131231993;
  
  public static final int kingdom_info_bg = 2131231995;
  
  public static final int kol_progress = 2131231996;
  
  public static final int kol_progress_bg = 2131231997;
  
  public static final int leader_board_marquee_text_btn_bg = 2131231998;
  
  public static final int leaderboard_top1_verify = 2131231999;
  
  public static final int letter_act_dialog_title_bg = 2131232000;
  
  public static final int letter_chat_color_cursor = 2131232002;
  
  public static final int letter_photo_select_selector = 2131232018;
  
  public static final int level_item_bg = 2131232024;
  
  public static final int likes_heart_normal = 2131232025;
  
  public static final int likes_heart_select = 2131232026;
  
  public static final int live_app_coins = 2131232028;
  
  public static final int live_audience_card_like_ico = 2131232029;
  
  public static final int live_bg_flash_ltr = 2131232030;
  
  public static final int live_bg_flash_rtl = 2131232031;
  
  public static final int live_close_ico = 2131232032;
  
  public static final int live_game_share = 2131232033;
  
  public static final int live_gift_bag_bg_selected = 2131232034;
  
  public static final int live_gift_bag_bg_unselected = 2131232035;
  
  public static final int live_gift_level_label = 2131232036;
  
  public static final int live_inbox_agency_ico = 2131232037;
  
  public static final int live_inbox_event_ico = 2131232038;
  
  public static final int live_inbox_event_ico_rect = 2131232039;
  
  public static final int live_inbox_live_ico = 2131232040;
  
  public static final int live_inbox_live_ico_rect = 2131232041;
  
  public static final int live_inbox_message_red_ico = 2131232042;
  
  public static final int live_inbox_store_ico = 2131232043;
  
  public static final int live_inbox_store_ico_rect = 2131232044;
  
  public static final int live_inbox_system_ico = 2131232045;
  
  public static final int live_inbox_system_ico_rect = 2131232046;
  
  public static final int live_message_copy_icon = 2131232048;
  
  public static final int live_message_nearby = 2131232049;
  
  public static final int live_music_repaet_loop = 2131232050;
  
  public static final int live_music_repaet_random = 2131232051;
  
  public static final int live_music_repaet_single = 2131232052;
  
  public static final int live_music_voice_volume = 2131232053;
  
  public static final int live_mypage_change_cover_ico = 2131232054;
  
  public static final int live_mypage_charge_ico = 2131232055;
  
  public static final int live_mypage_footprint_ico = 2131232056;
  
  public static final int live_mypage_goldrush_ico = 2131232057;
  
  public static final int live_mypage_invite_ico = 2131232058;
  
  public static final int live_mypage_playground_ico = 2131232059;
  
  public static final int live_personal_activity_center = 2131232060;
  
  public static final int live_praise = 2131232061;
  
  public static final int live_private_ico = 2131232062;
  
  public static final int live_rec_guide = 2131232063;
  
  public static final int live_retry_icon = 2131232064;
  
  public static final int live_task_coin_icn = 2131232065;
  
  public static final int live_visitor_icon = 2131232066;
  
  public static final int live_voice_vote_offical_gift = 2131232067;
  
  public static final int live_watermark = 2131232068;
  
  public static final int lm_bg_check_in_border_common = 2131232069;
  
  public static final int lm_bg_check_in_border_selector = 2131232070;
  
  public static final int lm_bg_check_in_border_white = 2131232071;
  
  public static final int lm_bg_check_in_shadow = 2131232072;
  
  public static final int lm_bg_check_in_title_select = 2131232073;
  
  public static final int lm_bg_check_in_title_select_no = 2131232074;
  
  public static final int lm_bg_check_in_title_selector = 2131232075;
  
  public static final int lm_combo_blue = 2131232076;
  
  public static final int lm_combo_gift_bg_blue = 2131232077;
  
  public static final int lm_combo_gift_bg_blue_inner = 2131232078;
  
  public static final int lm_combo_gift_bg_green = 2131232079;
  
  public static final int lm_combo_gift_bg_green_inner = 2131232080;
  
  public static final int lm_combo_gift_bg_pink = 2131232081;
  
  public static final int lm_combo_gift_bg_pink_inner = 2131232082;
  
  public static final int lm_combo_gift_bg_purple = 2131232083;
  
  public static final int lm_combo_gift_bg_purple_inner = 2131232084;
  
  public static final int lm_combo_green = 2131232085;
  
  public static final int lm_combo_outer_blue = 2131232086;
  
  public static final int lm_combo_outer_pink = 2131232087;
  
  public static final int lm_combo_outer_purple = 2131232088;
  
  public static final int lm_combo_pink = 2131232089;
  
  public static final int lm_combo_purple = 2131232090;
  
  public static final int lm_first_recharge_pendant = 2131232091;
  
  public static final int lm_gift_combo_gradenumbg = 2131232092;
  
  public static final int lm_lucky_plate_star = 2131232093;
  
  public static final int lm_sign_in_reward_selector = 2131232094;
  
  public static final int lm_skin_icon_menu_more = 2131232095;
  
  public static final int lm_usercard_at = 2131232099;
  
  public static final int lm_usercard_chat = 2131232100;
  
  public static final int lm_usercard_follow_selector = 2131232101;
  
  public static final int lm_usercard_following = 2131232102;
  
  public static final int lm_usercard_gift = 2131232103;
  
  public static final int lm_usercard_invite_bg = 2131232104;
  
  public static final int lm_usercard_manager_bg = 2131232105;
  
  public static final int lm_usercard_more = 2131232106;
  
  public static final int lm_usercard_setting_block = 2131232107;
  
  public static final int lm_usercard_setting_itembg = 2131232108;
  
  public static final int lm_usercard_setting_remove = 2131232109;
  
  public static final int lm_usercard_setting_report = 2131232110;
  
  public static final int lm_usercard_unfollow = 2131232111;
  
  public static final int lm_usercard_uninvite_bg = 2131232112;
  
  public static final int lock_icon_dark = 2131232113;
  
  public static final int login_arrow_icon_other = 2131232114;
  
  public static final int login_icon_big_email = 2131232115;
  
  public static final int login_icon_big_facebook = 2131232116;
  
  public static final int login_icon_big_google = 2131232117;
  
  public static final int login_icon_big_huawei = 2131232118;
  
  public static final int login_icon_big_instagram = 2131232119;
  
  public static final int login_icon_big_line = 2131232120;
  
  public static final int login_icon_big_more = 2131232121;
  
  public static final int login_icon_big_phone = 2131232122;
  
  public static final int login_icon_big_twitter = 2131232123;
  
  public static final int login_icon_small_email = 2131232124;
  
  public static final int login_icon_small_facebook = 2131232125;
  
  public static final int login_icon_small_huawei = 2131232126;
  
  public static final int login_icon_small_instagram = 2131232127;
  
  public static final int login_icon_small_line = 2131232128;
  
  public static final int login_icon_small_phone = 2131232129;
  
  public static final int login_icon_small_twitter = 2131232130;
  
  public static final int login_nujoom = 2131232131;
  
  public static final int logo_splash = 2131232132;
  
  public static final int lucky_number_view_bg = 2131232133;
  
  public static final int lucky_number_view_left = 2131232134;
  
  public static final int lucky_number_view_right = 2131232135;
  
  public static final int lucky_plate_bg = 2131232136;
  
  public static final int lucky_plate_bg_inner = 2131232137;
  
  public static final int lucky_plate_bg_out = 2131232138;
  
  public static final int lucky_plate_coupon = 2131232139;
  
  public static final int lucky_plate_dialog_bg = 2131232140;
  
  public static final int lucky_plate_free = 2131232141;
  
  public static final int lucky_plate_free_tip = 2131232142;
  
  public static final int lucky_plate_free_tip_triangle = 2131232143;
  
  public static final int lucky_plate_free_top_triangle = 2131232144;
  
  public static final int lucky_plate_help = 2131232145;
  
  public static final int lucky_plate_history = 2131232146;
  
  public static final int lucky_plate_icon_bg = 2131232147;
  
  public static final int lucky_plate_light = 2131232148;
  
  public static final int lucky_plate_model_switch = 2131232149;
  
  public static final int lucky_plate_pointer = 2131232150;
  
  public static final int lucky_plate_result_again_bg = 2131232151;
  
  public static final int lucky_plate_result_bg = 2131232152;
  
  public static final int lucky_plate_result_delete = 2131232153;
  
  public static final int lucky_plate_result_gift_num = 2131232154;
  
  public static final int lucky_plate_result_gift_single = 2131232155;
  
  public static final int lucky_plate_room_gate = 2131232156;
  
  public static final int lucky_plate_shop = 2131232157;
  
  public static final int lucky_plate_star_tip_bg = 2131232158;
  
  public static final int lucky_plate_start_tip_triangle = 2131232159;
  
  public static final int lucky_plate_turn_btn_bg = 2131232160;
  
  public static final int main_home_me_normal = 2131232161;
  
  public static final int male = 2131232162;
  
  public static final int male_red = 2131232163;
  
  public static final int man = 2131232164;
  
  public static final int manager_dialog_audience_cancel_hint_bg = 2131232165;
  
  public static final int manager_dialog_audience_hint_bg = 2131232166;
  
  public static final int map_marker_arrow = 2131232167;
  
  public static final int marquee_gift_center_type3_icon = 2131232168;
  
  public static final int marquee_gift_end_type2_icon = 2131232169;
  
  public static final int marquee_gift_end_type3_icon = 2131232170;
  
  public static final int marquee_gift_start_type1_icon = 2131232171;
  
  public static final int marquee_gift_start_type2_icon = 2131232172;
  
  public static final int marquee_gift_start_type3_icon = 2131232173;
  
  public static final int marquee_turntable_end_type2_icon = 2131232174;
  
  public static final int marquee_turntable_start_type2_icon = 2131232175;
  
  public static final int match_call_reveal = 2131232176;
  
  public static final int matching_animation = 2131232178;
  
  public static final int material_cursor_drawable = 2131232179;
  
  public static final int material_ic_calendar_black_24dp = 2131232180;
  
  public static final int material_ic_clear_black_24dp = 2131232181;
  
  public static final int material_ic_edit_black_24dp = 2131232182;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232183;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232184;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232185;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232186;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131232187;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131232188;
  
  public static final int messenger_bubble_large_blue = 2131232190;
  
  public static final int messenger_bubble_large_white = 2131232191;
  
  public static final int messenger_bubble_small_blue = 2131232192;
  
  public static final int messenger_bubble_small_white = 2131232193;
  
  public static final int messenger_button_blue_bg_round = 2131232194;
  
  public static final int messenger_button_blue_bg_selector = 2131232195;
  
  public static final int messenger_button_send_round_shadow = 2131232196;
  
  public static final int messenger_button_white_bg_round = 2131232197;
  
  public static final int messenger_button_white_bg_selector = 2131232198;
  
  public static final int mine_editor_white = 2131232199;
  
  public static final int mine_followers_ico = 2131232200;
  
  public static final int mine_list_diamond = 2131232201;
  
  public static final int mine_next = 2131232202;
  
  public static final int mn_browser_white_radius = 2131232203;
  
  public static final int moment_detaile_tab_text_color = 2131232204;
  
  public static final int moment_icon = 2131232205;
  
  public static final int monster_close_icon = 2131232206;
  
  public static final int msg_item_super_bg = 2131232207;
  
  public static final int msg_state_fail_resend = 2131232208;
  
  public static final int msg_strangers_default = 2131232209;
  
  public static final int mtrl_dialog_background = 2131232210;
  
  public static final int mtrl_dropdown_arrow = 2131232211;
  
  public static final int mtrl_ic_arrow_drop_down = 2131232212;
  
  public static final int mtrl_ic_arrow_drop_up = 2131232213;
  
  public static final int mtrl_ic_cancel = 2131232214;
  
  public static final int mtrl_ic_error = 2131232215;
  
  public static final int mtrl_navigation_bar_item_background = 2131232216;
  
  public static final int mtrl_popupmenu_background = 2131232217;
  
  public static final int mtrl_popupmenu_background_dark = 2131232218;
  
  public static final int mtrl_tabs_default_indicator = 2131232219;
  
  public static final int multi_dialog_item_bg = 2131232220;
  
  public static final int music_back = 2131232221;
  
  public static final int music_list_prepare_play = 2131232222;
  
  public static final int music_play_add_bg = 2131232223;
  
  public static final int music_play_bg = 2131232224;
  
  public static final int music_player_seekbar_bg = 2131232225;
  
  public static final int music_player_seekbar_thum = 2131232226;
  
  public static final int music_room_play_bg = 2131232227;
  
  public static final int music_room_play_cd = 2131232228;
  
  public static final int music_room_play_stick = 2131232229;
  
  public static final int music_room_play_stick_play = 2131232230;
  
  public static final int music_seekbar_thumb = 2131232231;
  
  public static final int music_state_pause = 2131232232;
  
  public static final int music_state_playing = 2131232233;
  
  public static final int my_alert_dialog_button_text_select = 2131232234;
  
  public static final int my_attribute_class_level_bg = 2131232235;
  
  public static final int my_bag_coin = 2131232236;
  
  public static final int my_bag_star = 2131232237;
  
  public static final int my_fam_create_button_bg = 2131232238;
  
  public static final int navigation_empty_icon = 2131232239;
  
  public static final int nearby_title_bg = 2131232240;
  
  public static final int new_anchor_back_black = 2131232241;
  
  public static final int new_anchor_back_white = 2131232242;
  
  public static final int new_msg_tip_bg = 2131232243;
  
  public static final int new_user_send_gift_guide_tip_bg = 2131232244;
  
  public static final int nine_gift_name_bg = 2131232245;
  
  public static final int noble_join_line = 2131232247;
  
  public static final int notification_action_background = 2131232248;
  
  public static final int notification_bg = 2131232249;
  
  public static final int notification_bg_low = 2131232250;
  
  public static final int notification_bg_low_normal = 2131232251;
  
  public static final int notification_bg_low_pressed = 2131232252;
  
  public static final int notification_bg_normal = 2131232253;
  
  public static final int notification_bg_normal_pressed = 2131232254;
  
  public static final int notification_icon_background = 2131232255;
  
  public static final int notification_logo = 2131232256;
  
  public static final int notification_template_icon_bg = 2131232257;
  
  public static final int notification_template_icon_low_bg = 2131232258;
  
  public static final int notification_tile_bg = 2131232259;
  
  public static final int notify_panel_notification_icon_bg = 2131232260;
  
  public static final int nujoom_card_item_head_white_border = 2131232261;
  
  public static final int nujoom_custom_normal_tab_background = 2131232262;
  
  public static final int nujoom_custom_select_tab_background = 2131232263;
  
  public static final int nujoom_home_activity_center_background = 2131232264;
  
  public static final int nujoom_home_card_mine_background = 2131232265;
  
  public static final int nujoom_home_rank_list_background = 2131232266;
  
  public static final int nujoom_mine_card_foreground = 2131232267;
  
  public static final int nujoom_other_room_card_foreground = 2131232268;
  
  public static final int nujoom_other_room_has_background_card_foreground = 2131232269;
  
  public static final int nujoom_room_id_background = 2131232270;
  
  public static final int nujoom_room_tag_background = 2131232271;
  
  public static final int nusic_seekbar_progress = 2131232272;
  
  public static final int other_person_page_chat = 2131232273;
  
  public static final int partnership_and_data = 2131232274;
  
  public static final int party_chat_music_player_bg = 2131232275;
  
  public static final int partychat_water_mark = 2131232276;
  
  public static final int pay_btn_selector = 2131232277;
  
  public static final int person_im_guider = 2131232278;
  
  public static final int person_page_edit_bg = 2131232280;
  
  public static final int personal_game = 2131232282;
  
  public static final int phone_layout_country_bg = 2131232283;
  
  public static final int photo_upload_bg = 2131232286;
  
  public static final int photostrim_tag_loading_icon_cycle = 2131232287;
  
  public static final int photostrim_tag_loading_icon_error = 2131232288;
  
  public static final int photostrim_tag_loading_icon_ok = 2131232289;
  
  public static final int photostrim_tag_loading_progress_bg = 2131232290;
  
  public static final int photostrim_tag_loading_progress_fg = 2131232291;
  
  public static final int photostrim_tag_progress_green = 2131232292;
  
  public static final int photostrim_tag_progress_white = 2131232293;
  
  public static final int photostrim_tag_trimphoto_loading_bg = 2131232294;
  
  public static final int picture = 2131232295;
  
  public static final int pk_suser_info = 2131232296;
  
  public static final int pk_suser_info_left = 2131232297;
  
  public static final int pkgame_bg = 2131232298;
  
  public static final int player_controller_video_progress_thumb_2 = 2131232299;
  
  public static final int player_controller_video_progress_thumb_press = 2131232300;
  
  public static final int point = 2131232301;
  
  public static final int popup_thanksgiving_cover = 2131232302;
  
  public static final int popup_thanksgiving_popup = 2131232303;
  
  public static final int popup_thanksgiving_popup_lefe = 2131232304;
  
  public static final int popup_thanksgiving_popup_right = 2131232305;
  
  public static final int profile_chat_ico = 2131232306;
  
  public static final int profile_follow_ico = 2131232307;
  
  public static final int profile_follow_yes_ico = 2131232308;
  
  public static final int profile_gender_bg = 2131232309;
  
  public static final int progress_bg = 2131232311;
  
  public static final int progress_circle_black = 2131232312;
  
  public static final int progress_circle_shape = 2131232313;
  
  public static final int progress_indeterminate_horizontal = 2131232314;
  
  public static final int progress_short_video_bac = 2131232315;
  
  public static final int progress_short_video_style = 2131232316;
  
  public static final int progressbar_seekbar = 2131232317;
  
  public static final int progressbar_virtual = 2131232318;
  
  public static final int qiyu_in_bg = 2131232319;
  
  public static final int rechage_vietnam_bank = 2131232320;
  
  public static final int recharge_9_gear_shape = 2131232321;
  
  public static final int recharge_clock = 2131232322;
  
  public static final int recharge_extra_layer = 2131232323;
  
  public static final int recharge_google_pay = 2131232324;
  
  public static final int recharge_huawei_iap = 2131232325;
  
  public static final int recharge_id_alfamart = 2131232326;
  
  public static final int recharge_id_atm = 2131232327;
  
  public static final int recharge_id_phone_top_up = 2131232328;
  
  public static final int recharge_optional_icon = 2131232329;
  
  public static final int recharge_ptm_icon = 2131232330;
  
  public static final int recharge_record = 2131232331;
  
  public static final int recharge_top_bg = 2131232332;
  
  public static final int recharge_top_mini_bg = 2131232333;
  
  public static final int recharge_top_shape_coins = 2131232334;
  
  public static final int recharge_top_shape_record = 2131232335;
  
  public static final int recharge_tw_arrow = 2131232336;
  
  public static final int recharge_tw_tip_bg = 2131232337;
  
  public static final int recharge_vietnam_card = 2131232338;
  
  public static final int recharge_vietnam_sms_v2 = 2131232339;
  
  public static final int recommend_card_default_avatar = 2131232340;
  
  public static final int recommended_following = 2131232341;
  
  public static final int recommended_unfollow = 2131232342;
  
  public static final int record_btn_bg = 2131232343;
  
  public static final int record_btn_circle = 2131232344;
  
  public static final int record_progress = 2131232345;
  
  public static final int record_progress_second = 2131232346;
  
  public static final int record_save_check = 2131232347;
  
  public static final int rectangle = 2131232348;
  
  public static final int red_dot_10 = 2131232349;
  
  public static final int red_dot_8 = 2131232350;
  
  public static final int red_message = 2131232351;
  
  public static final int red_point = 2131232352;
  
  public static final int register_warn_icon = 2131232353;
  
  public static final int replay_pause = 2131232354;
  
  public static final int replay_start = 2131232355;
  
  public static final int report_reason_item_bg = 2131232362;
  
  public static final int report_white_ico = 2131232365;
  
  public static final int rich_notice_tip_icon = 2131232367;
  
  public static final int right_arrow = 2131232368;
  
  public static final int room_ambient_sound = 2131232370;
  
  public static final int room_audience_auth_1_more_bg = 2131232371;
  
  public static final int room_audience_auth_default = 2131232372;
  
  public static final int room_audience_count_bg = 2131232373;
  
  public static final int room_auth_0_10_image = 2131232374;
  
  public static final int room_auth_0_10_image_selected = 2131232375;
  
  public static final int room_auth_0_10_image_unselected = 2131232376;
  
  public static final int room_auth_1_0_image = 2131232377;
  
  public static final int room_auth_1_0_image_selected = 2131232378;
  
  public static final int room_auth_1_0_image_unselected = 2131232379;
  
  public static final int room_auth_1_4_image = 2131232380;
  
  public static final int room_auth_1_4_image_selected = 2131232381;
  
  public static final int room_auth_1_4_image_unselected = 2131232382;
  
  public static final int room_auth_1_8_image = 2131232383;
  
  public static final int room_auth_1_8_image_selected = 2131232384;
  
  public static final int room_auth_1_8_image_unselected = 2131232385;
  
  public static final int room_background_button_bg = 2131232386;
  
  public static final int room_background_button_text_color = 2131232387;
  
  public static final int room_background_countdown = 2131232388;
  
  public static final int room_background_gradient = 2131232389;
  
  public static final int room_background_gradient_bg = 2131232390;
  
  public static final int room_background_mask = 2131232391;
  
  public static final int room_background_preview_confirm_bg = 2131232392;
  
  public static final int room_background_preview_confirm_bg_unenabled = 2131232393;
  
  public static final int room_background_preview_renew_bg = 2131232394;
  
  public static final int room_background_preview_top_bg = 2131232395;
  
  public static final int room_background_selected = 2131232396;
  
  public static final int room_background_top_bg = 2131232397;
  
  public static final int room_beam_apply_agree = 2131232398;
  
  public static final int room_beam_apply_ignore = 2131232399;
  
  public static final int room_beam_apply_list_hot_bg = 2131232400;
  
  public static final int room_beam_apply_list_root_bg = 2131232401;
  
  public static final int room_beam_ignore_bg = 2131232402;
  
  public static final int room_beam_invite = 2131232403;
  
  public static final int room_beam_invite_button_bg = 2131232404;
  
  public static final int room_beam_invite_button_selected = 2131232405;
  
  public static final int room_beam_invite_button_unselected = 2131232406;
  
  public static final int room_beam_text_color = 2131232407;
  
  public static final int room_beinvite_bg = 2131232408;
  
  public static final int room_create_bg = 2131232409;
  
  public static final int room_exit_host_top_right = 2131232410;
  
  public static final int room_gift_shake_icon = 2131232411;
  
  public static final int room_item_tag_bg = 2131232412;
  
  public static final int room_lucky_number = 2131232413;
  
  public static final int room_mic_apply = 2131232414;
  
  public static final int room_mic_free = 2131232415;
  
  public static final int room_music = 2131232416;
  
  public static final int room_next_page = 2131232417;
  
  public static final int room_official = 2131232418;
  
  public static final int room_password_vcode_focus_bg = 2131232419;
  
  public static final int room_password_vcode_normal_bg = 2131232420;
  
  public static final int room_pwd_btn_cancel_bg = 2131232421;
  
  public static final int room_pwd_btn_confirm_bg = 2131232422;
  
  public static final int room_report = 2131232423;
  
  public static final int room_send_bg = 2131232424;
  
  public static final int room_share_fans_more = 2131232425;
  
  public static final int room_tag_bg = 2131232426;
  
  public static final int room_task_center = 2131232427;
  
  public static final int room_title_modify_bg = 2131232428;
  
  public static final int room_title_modify_text_cursor = 2131232429;
  
  public static final int room_title_modify_top_bg = 2131232430;
  
  public static final int room_type_one_certification = 2131232431;
  
  public static final int room_user_auth_button = 2131232432;
  
  public static final int room_user_auth_button_selected = 2131232433;
  
  public static final int room_user_auth_button_unselected = 2131232434;
  
  public static final int room_white_rectangle_bg = 2131232435;
  
  public static final int roomcard_follow_btntext_clolor = 2131232436;
  
  public static final int save_uncheck = 2131232437;
  
  public static final int scan_light = 2131232438;
  
  public static final int search_delete = 2131232440;
  
  public static final int search_icon_bg = 2131232443;
  
  public static final int secret_sex = 2131232444;
  
  public static final int select_arrow = 2131232445;
  
  public static final int selector_admin_dialog_cancel_bg = 2131232446;
  
  public static final int selector_admin_dialog_end_bg = 2131232447;
  
  public static final int selector_admin_dialog_first_bg = 2131232448;
  
  public static final int selector_admin_dialog_hint_bg = 2131232449;
  
  public static final int selector_admin_dialog_mid_bg = 2131232450;
  
  public static final int selector_blacklist_dialog_btn_bg = 2131232451;
  
  public static final int selector_contact_dialog_btn_bg = 2131232452;
  
  public static final int selector_gender_all_dialog_btn_bg = 2131232453;
  
  public static final int selector_gender_female_dialog_btn_icon = 2131232454;
  
  public static final int selector_gender_male_dialog_btn_icon = 2131232455;
  
  public static final int selector_likes = 2131232456;
  
  public static final int selector_moments_post = 2131232457;
  
  public static final int selector_recharge_item = 2131232458;
  
  public static final int selector_register_edit_profile_avatar_bg = 2131232459;
  
  public static final int setting_certification_bg = 2131232461;
  
  public static final int setting_certification_tv_bg = 2131232462;
  
  public static final int setting_host_auth_bg = 2131232463;
  
  public static final int setting_host_auth_bg_selected = 2131232464;
  
  public static final int setting_host_auth_bg_unselected = 2131232465;
  
  public static final int setting_profession_subtitle_text_color = 2131232466;
  
  public static final int setting_profession_title_text_color = 2131232467;
  
  public static final int setting_regular_bg = 2131232468;
  
  public static final int setting_regular_bg_selected = 2131232469;
  
  public static final int setting_regular_bg_unselected = 2131232470;
  
  public static final int setting_regular_text_color_selector = 2131232471;
  
  public static final int shape_divider_identifying = 2131232472;
  
  public static final int shape_living_view = 2131232473;
  
  public static final int shape_new_uplive_end_next_start_background = 2131232474;
  
  public static final int shape_shots_gift_thanks = 2131232475;
  
  public static final int shape_tone_selet = 2131232476;
  
  public static final int share_buddy = 2131232477;
  
  public static final int share_facebook = 2131232478;
  
  public static final int share_fans_vertical_sel_bg = 2131232479;
  
  public static final int share_icon_link = 2131232480;
  
  public static final int share_icon_message = 2131232481;
  
  public static final int share_icon_vk = 2131232482;
  
  public static final int share_kiki = 2131232483;
  
  public static final int share_messenger = 2131232484;
  
  public static final int share_person_last = 2131232485;
  
  public static final int share_person_selected_icon = 2131232486;
  
  public static final int share_person_selected_mask = 2131232487;
  
  public static final int share_person_send_mask = 2131232488;
  
  public static final int share_person_unselected_icon = 2131232489;
  
  public static final int share_pinterest = 2131232490;
  
  public static final int share_save_local = 2131232491;
  
  public static final int share_skype = 2131232492;
  
  public static final int share_snapchat = 2131232493;
  
  public static final int share_twitter_press = 2131232494;
  
  public static final int share_twitters = 2131232495;
  
  public static final int share_wechat = 2131232496;
  
  public static final int share_whatsapp = 2131232497;
  
  public static final int short_video_down_load = 2131232499;
  
  public static final int sign_birthday_gray = 2131232501;
  
  public static final int sign_gender_female = 2131232502;
  
  public static final int sign_gender_female_white = 2131232503;
  
  public static final int sign_gender_male = 2131232504;
  
  public static final int sign_gender_male_white = 2131232505;
  
  public static final int sign_gender_secret = 2131232506;
  
  public static final int sign_gender_secret_white = 2131232507;
  
  public static final int sl_redo_left = 2131232508;
  
  public static final int sl_redo_right = 2131232509;
  
  public static final int slide_title_text_color = 2131232510;
  
  /**
   * The largest step in the listing is here, 256 (2131232510 to 2131232766). It is one more reason
   * never to derive one id from another by offset.
   */
  public static final int soul_test_bg = 2131232766;
  
  public static final int special_name_dialog_top_bg = 2131232767;
  
  public static final int star_confirm_bg = 2131232768;
  
  public static final int start_up_live_btn_selector = 2131232771;
  
  public static final int start_up_live_selector = 2131232772;
  
  public static final int sticker_dimensions = 2131232773;
  
  public static final int sticker_icon = 2131232774;
  
  public static final int sticker_level_lock = 2131232775;
  
  public static final int stranger_gift_subscript = 2131232779;
  
  public static final int tab_indicator = 2131232780;
  
  public static final int tab_indicator_black = 2131232781;
  
  public static final int tab_indicator_vote = 2131232782;
  
  public static final int tag_img_live_bg = 2131232783;
  
  public static final int tag_item_bg = 2131232784;
  
  public static final int tag_item_bg_selected = 2131232785;
  
  public static final int tag_item_bg_unselected = 2131232786;
  
  public static final int target_count_bg = 2131232787;
  
  public static final int task_confirm_bg = 2131232788;
  
  public static final int task_dialog_animation_common = 2131232789;
  
  public static final int test_custom_background = 2131232790;
  
  public static final int third_party_setting_ico = 2131232791;
  
  public static final int time_base_line_selector = 2131232792;
  
  public static final int time_base_round_26 = 2131232793;
  
  public static final int time_base_round_30 = 2131232794;
  
  public static final int time_base_round_selector = 2131232795;
  
  public static final int time_count_down_bg = 2131232796;
  
  public static final int tooltip_frame_dark = 2131232797;
  
  public static final int tooltip_frame_light = 2131232798;
  
  public static final int top_back = 2131232799;
  
  public static final int top_back_instagram = 2131232800;
  
  public static final int top_bar_share = 2131232801;
  
  public static final int top_marquee_msgworld_bg = 2131232802;
  
  public static final int top_marquee_msgworld_icon = 2131232803;
  
  public static final int top_marquee_normal_bg = 2131232804;
  
  public static final int top_marquee_normal_icon = 2131232805;
  
  public static final int top_marquee_pk_bg = 2131232806;
  
  public static final int top_marquee_pk_icon = 2131232807;
  
  public static final int topic_title_item_selector = 2131232808;
  
  public static final int transparent_drawable = 2131232809;
  
  public static final int tw__btn_composer_tweet = 2131232810;
  
  public static final int tw__composer_close = 2131232811;
  
  public static final int tw__composer_logo_blue = 2131232812;
  
  public static final int tw__composer_logo_white = 2131232813;
  
  public static final int tw__ic_logo_default = 2131232814;
  
  public static final int tw__login_btn = 2131232815;
  
  public static final int tw__login_btn_default = 2131232816;
  
  public static final int tw__login_btn_disabled = 2131232817;
  
  public static final int tw__login_btn_pressed = 2131232818;
  
  public static final int txt_gift_teach_selector = 2131232819;
  
  public static final int unbind_phone_success = 2131232820;
  
  public static final int uplive_prepare_pc_textview_bg = 2131232821;
  
  public static final int usercard_follow_bg = 2131232822;
  
  public static final int usercard_follow_btntext_clolor = 2131232823;
  
  public static final int usercard_present = 2131232824;
  
  public static final int vcode_correct = 2131232825;
  
  public static final int vcode_fault = 2131232826;
  
  /**
   * The step here is 3 (2131232826 to 2131232829). Only the named fields are valid lookups; the
   * numbers between them are not.
   */
  public static final int video = 2131232829;
  
  public static final int video_border = 2131232830;
  
  public static final int video_live_tag_anim = 2131232831;
  
  public static final int video_live_tag_mask = 2131232832;
  
  public static final int viewpager_bottom_point = 2131232833;
  
  public static final int vip_icon_s = 2131232834;
  
  public static final int voice = 2131232838;
  
  public static final int voice_back = 2131232839;
  
  public static final int voice_back_black = 2131232840;
  
  public static final int voice_back_bottom_12 = 2131232841;
  
  public static final int voice_back_right_14 = 2131232842;
  
  public static final int voice_button_mantle = 2131232843;
  
  public static final int voice_chagne_person_info_icon = 2131232844;
  
  public static final int voice_common_40_gradient_bg = 2131232845;
  
  public static final int voice_common_gradient_bg = 2131232846;
  
  public static final int voice_common_gradient_round_12_bg = 2131232847;
  
  public static final int voice_common_gradient_round_15_bg = 2131232848;
  
  public static final int voice_common_gradient_round_18_bg = 2131232849;
  
  public static final int voice_common_gradient_round_big_bg = 2131232850;
  
  public static final int voice_common_white_stroke_common_bg = 2131232851;
  
  public static final int voice_common_white_stroke_common_bg_h52 = 2131232852;
  
  public static final int voice_create_room_icon = 2131232853;
  
  public static final int voice_email_common_gradient_bg = 2131232854;
  
  public static final int voice_gift_default = 2131232855;
  
  public static final int voice_gift_panel_bg = 2131232856;
  
  public static final int voice_gift_panel_grade_back = 2131232857;
  
  public static final int voice_gift_panel_send_bg_grade = 2131232858;
  
  public static final int voice_gift_panel_send_bg_single = 2131232859;
  
  public static final int voice_gift_panel_send_button = 2131232860;
  
  public static final int voice_gift_panel_send_button_disabled = 2131232861;
  
  public static final int voice_gift_panel_send_button_normal = 2131232862;
  
  public static final int voice_gift_panel_send_button_pressed = 2131232863;
  
  public static final int voice_gift_send_to_icon = 2131232864;
  
  public static final int voice_grey_round_20 = 2131232865;
  
  public static final int voice_grey_round_24 = 2131232866;
  
  public static final int voice_grey_round_30 = 2131232867;
  
  public static final int voice_image_edit_icon = 2131232868;
  
  public static final int voice_login_email_icon = 2131232869;
  
  public static final int voice_login_forgot_email_icon = 2131232870;
  
  public static final int voice_login_forgot_phone_icon = 2131232871;
  
  public static final int voice_login_next_bg = 2131232872;
  
  public static final int voice_login_next_unenable_bg = 2131232873;
  
  public static final int voice_login_password_invisible = 2131232874;
  
  public static final int voice_login_password_visible = 2131232875;
  
  public static final int voice_login_phone_close = 2131232876;
  
  public static final int voice_login_phone_country_bg = 2131232877;
  
  public static final int voice_login_phone_drop_down = 2131232878;
  
  public static final int voice_message_flow_chat_message_background = 2131232879;
  
  public static final int voice_message_flow_system_background = 2131232880;
  
  public static final int voice_phone_common_gradient_bg = 2131232881;
  
  public static final int voice_recharge_half_screen_bg = 2131232882;
  
  public static final int voice_recharge_help = 2131232883;
  
  public static final int voice_recharge_item_background = 2131232884;
  
  public static final int voice_room_auth_bg = 2131232885;
  
  public static final int voice_room_auth_bg_1 = 2131232886;
  
  public static final int voice_room_auth_center = 2131232887;
  
  public static final int voice_room_auth_top = 2131232888;
  
  public static final int voice_room_beam_applied = 2131232889;
  
  public static final int voice_room_beam_apply = 2131232890;
  
  public static final int voice_room_beam_leave = 2131232891;
  
  public static final int voice_room_block = 2131232893;
  
  public static final int voice_room_bottom_fold_kick_out = 2131232894;
  
  public static final int voice_room_cer_back = 2131232895;
  
  public static final int voice_room_close = 2131232896;
  
  public static final int voice_room_common_bg = 2131232897;
  
  public static final int voice_room_contribute_next = 2131232898;
  
  public static final int voice_room_cover_bg = 2131232899;
  
  public static final int voice_room_diamond = 2131232900;
  
  public static final int voice_room_exit = 2131232901;
  
  public static final int voice_room_exit_host = 2131232902;
  
  public static final int voice_room_fairway_first_top_bg_auth = 2131232903;
  
  public static final int voice_room_fairway_first_top_bg_common = 2131232904;
  
  public static final int voice_room_gift = 2131232905;
  
  public static final int voice_room_input_bg = 2131232906;
  
  public static final int voice_room_input_nobel = 2131232907;
  
  public static final int voice_room_input_resend_pic = 2131232908;
  
  public static final int voice_room_input_send_pic = 2131232909;
  
  public static final int voice_room_keep_bg = 2131232910;
  
  public static final int voice_room_kick_out_dialog_bg = 2131232911;
  
  public static final int voice_room_kick_out_remove = 2131232912;
  
  public static final int voice_room_live_bg = 2131232913;
  
  public static final int voice_room_min = 2131232914;
  
  public static final int voice_room_min_host = 2131232915;
  
  public static final int voice_room_more = 2131232917;
  
  public static final int voice_room_mute_bg_54 = 2131232918;
  
  public static final int voice_room_mute_bg_60 = 2131232919;
  
  public static final int voice_room_mute_bg_80 = 2131232920;
  
  public static final int voice_room_rank1 = 2131232921;
  
  public static final int voice_room_rank2 = 2131232922;
  
  public static final int voice_room_rank3 = 2131232923;
  
  public static final int voice_room_report = 2131232924;
  
  public static final int voice_room_self_sound_mute = 2131232925;
  
  public static final int voice_room_self_sound_open = 2131232926;
  
  public static final int voice_room_send = 2131232927;
  
  public static final int voice_room_send_host = 2131232928;
  
  public static final int voice_room_setting = 2131232929;
  
  public static final int voice_room_setting_host = 2131232930;
  
  public static final int voice_room_share = 2131232931;
  
  public static final int voice_room_sound = 2131232932;
  
  public static final int voice_room_sound_mute = 2131232933;
  
  public static final int voice_room_sticker = 2131232934;
  
  public static final int voice_room_tag = 2131232935;
  
  public static final int voice_room_tag_edit = 2131232936;
  
  public static final int voice_room_title_eidt = 2131232937;
  
  public static final int voice_room_type_one = 2131232938;
  
  public static final int voice_room_type_one_bg = 2131232939;
  
  public static final int voice_room_type_one_bg_selected = 2131232940;
  
  public static final int voice_room_type_one_bg_unselected = 2131232941;
  
  public static final int voice_room_type_one_title_text_color = 2131232942;
  
  public static final int voice_room_type_two = 2131232943;
  
  public static final int voice_room_type_two_bg = 2131232944;
  
  public static final int voice_room_type_two_bg_selected = 2131232945;
  
  public static final int voice_room_type_two_bg_unselected = 2131232946;
  
  public static final int voice_room_type_two_title_text_color = 2131232947;
  
  public static final int voice_room_unfollow = 2131232948;
  
  public static final int voice_room_vcall_mute = 2131232949;
  
  public static final int voice_seekbar_thumb = 2131232950;
  
  public static final int voice_sex_common_bg = 2131232951;
  
  public static final int voice_sex_female_selected_bg = 2131232952;
  
  public static final int voice_sex_male_selected_bg = 2131232953;
  
  public static final int voice_sex_secret_selected_bg = 2131232954;
  
  public static final int voice_sex_selector_female_bg = 2131232955;
  
  public static final int voice_sex_selector_male_bg = 2131232956;
  
  public static final int voice_sex_selector_secret_bg = 2131232957;
  
  public static final int voice_toast_bg = 2131232958;
  
  public static final int voice_vcall_seat_add = 2131232959;
  
  public static final int voice_vcall_seat_apply = 2131232960;
  
  public static final int voice_vcall_seat_bg_54 = 2131232961;
  
  public static final int voice_vcall_seat_bg_60 = 2131232962;
  
  public static final int voice_vcall_seat_bg_80 = 2131232963;
  
  public static final int voice_vcall_seat_host_icon = 2131232964;
  
  public static final int voice_vcall_seat_lock = 2131232965;
  
  public static final int vote_topic_title_icon1 = 2131232966;
  
  public static final int vote_topic_title_icon2 = 2131232967;
  
  public static final int vote_topic_title_icon3 = 2131232968;
  
  public static final int watch_alert_cancel_bg = 2131232969;
  
  public static final int wheel_val_new = 2131232970;
  
  public static final int white_bg = 2131232971;
  
  public static final int woman = 2131232972;
  
  public static final int world_tab_item_color = 2131232973;
  
  /**
   * The last constant is 2131232974, which leaves 2147483647 - 2131232974 = 16250673 of headroom
   * below Integer.MAX_VALUE. Even a modest sum or multiple of such ids leaves the int range.
   */
  public static final int worldgift_flash = 2131232974;
  
  /**
   * Kept private and empty, so new R$drawable() does not compile outside this class. The class is
   * used only through its static fields.
   */
  private R$drawable() {}
}
