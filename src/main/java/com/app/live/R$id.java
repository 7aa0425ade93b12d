/*
 * Holds a table of named integer identifiers, one public static final int per name, and nothing
 * else: no behaviour, no shared mutable state and no required call order. Callers read a field by
 * name to get its identifier, so the name is the key and the number is the stored value. Most
 * entries form one run sorted by name in character-code order, where each value is exactly one
 * above the previous entry's. One entry sits apart from that run: it gets its value in a static
 * initializer instead of in its declaration. The private constructor means the class only serves
 * its static fields.
 */
package com.app.live;

/**
 * Declared final with a private constructor, so it cannot be subclassed or instantiated; access
 * goes through the class name only, for example R$id.tv_title.
 */
public final class R$id {
  /**
   * Starts the consecutive run at 2131364942, and each later field in the run adds one. So a
   * field's value is this base plus its distance from this line. For tv_title that distance is 143
   * entries, and 2131364942 + 143 = 2131365085, which matches its declaration. Inserting or
   * removing a name in the middle would shift every later value by one. Any code that stored those
   * numbers instead of reading the fields would then point at other entries.
   */
  public static final int tv_hint = 2131364942;
  public static final int tv_history_content = 2131364943;
  public static final int tv_history_record = 2131364944;
  public static final int tv_in_room_content = 2131364945;
  public static final int tv_input = 2131364946;
  public static final int tv_interest = 2131364947;
  public static final int tv_invite_bt = 2131364948;
  public static final int tv_invite_desc = 2131364949;
  public static final int tv_invite_title = 2131364950;
  public static final int tv_invite_user_desc = 2131364951;
  public static final int tv_invite_user_name = 2131364952;
  public static final int tv_join = 2131364953;
  public static final int tv_join_invite_room = 2131364954;
  public static final int tv_king_dec = 2131364955;
  public static final int tv_king_title = 2131364956;
  public static final int tv_kol_name = 2131364957;
  public static final int tv_last_chat_time = 2131364958;
  public static final int tv_letter_chat_tip = 2131364959;
  public static final int tv_level = 2131364960;
  public static final int tv_level_up_ok = 2131364961;
  public static final int tv_level_up_tip = 2131364962;
  public static final int tv_likes_num = 2131364963;
  public static final int tv_lite_pro = 2131364964;
  public static final int tv_loading = 2131364965;
  public static final int tv_mark_desc = 2131364966;
  public static final int tv_marquee_text = 2131364967;
  public static final int tv_match_count = 2131364968;
  public static final int tv_match_failed = 2131364969;
  public static final int tv_match_hint = 2131364970;
  public static final int tv_match_remain = 2131364971;
  public static final int tv_match_soul = 2131364972;
  public static final int tv_match_voice = 2131364973;
  public static final int tv_max_mem = 2131364974;
  public static final int tv_method_count = 2131364975;
  public static final int tv_mode_switch = 2131364976;
  public static final int tv_moment_chat_nickname = 2131364977;
  public static final int tv_moment_content = 2131364978;
  public static final int tv_moment_no_yet = 2131364979;
  public static final int tv_moments_comments_num = 2131364980;
  public static final int tv_moments_content = 2131364981;
  public static final int tv_moments_nickname = 2131364982;
  public static final int tv_moments_post = 2131364983;
  public static final int tv_moments_posttime = 2131364984;
  public static final int tv_moments_share_num = 2131364985;
  public static final int tv_more_room = 2131364986;
  public static final int tv_more_user = 2131364987;
  public static final int tv_mute = 2131364988;
  public static final int tv_my_room_tag = 2131364989;
  /**
   * tv_name and tv_nickname below are separate entries with separate values, 2131364990 and
   * 2131364993. Names that read alike do not share an identifier, and callers must use the exact
   * field they mean.
   */
  public static final int tv_name = 2131364990;
  public static final int tv_name_tip = 2131364991;
  public static final int tv_nick_name = 2131364992;
  public static final int tv_nickname = 2131364993;
  public static final int tv_no_emotion = 2131364994;
  public static final int tv_noble = 2131364995;
  public static final int tv_noble_title = 2131364996;
  public static final int tv_num = 2131364997;
  public static final int tv_number = 2131364998;
  public static final int tv_ok_btn = 2131364999;
  /**
   * Crossing from 2131364999 to 2131365000 is just the next step of one. Nothing in the table
   * treats round numbers specially.
   */
  public static final int tv_opp = 2131365000;
  public static final int tv_option = 2131365001;
  public static final int tv_pay_remain = 2131365002;
  public static final int tv_perfect_info = 2131365003;
  public static final int tv_personal_id = 2131365004;
  public static final int tv_personal_name = 2131365005;
  public static final int tv_personal_title = 2131365006;
  public static final int tv_personpage_aboutme = 2131365007;
  public static final int tv_personpage_id = 2131365008;
  public static final int tv_perspage_name = 2131365009;
  public static final int tv_photo = 2131365010;
  public static final int tv_photo_hint = 2131365011;
  public static final int tv_photo_ok = 2131365012;
  public static final int tv_photo_path = 2131365013;
  public static final int tv_photo_scan = 2131365014;
  public static final int tv_photo_send = 2131365015;
  public static final int tv_pic_nums = 2131365016;
  public static final int tv_plus = 2131365017;
  public static final int tv_profession_name = 2131365018;
  public static final int tv_progress = 2131365019;
  public static final int tv_progress_num = 2131365020;
  public static final int tv_progress_text = 2131365021;
  public static final int tv_public_identity = 2131365022;
  public static final int tv_push_url = 2131365023;
  public static final int tv_pwd_room_approve = 2131365024;
  public static final int tv_rank = 2131365025;
  public static final int tv_recommend_card_title = 2131365026;
  public static final int tv_red_point = 2131365027;
  public static final int tv_refresh_net_data = 2131365028;
  public static final int tv_remain_time = 2131365029;
  public static final int tv_report_name = 2131365030;
  public static final int tv_report_short_id = 2131365031;
  public static final int tv_report_target_title = 2131365032;
  public static final int tv_resend_content = 2131365033;
  public static final int tv_role = 2131365034;
  /**
   * The names are kept exactly as declared, including spellings such as tv_romm_card_title.
   * Renaming a field breaks every caller that refers to it by that name, even though its value
   * would not change.
   */
  public static final int tv_romm_card_title = 2131365035;
  public static final int tv_room_card_host_name = 2131365036;
  public static final int tv_room_content = 2131365037;
  public static final int tv_room_cover = 2131365038;
  public static final int tv_room_desc = 2131365039;
  public static final int tv_room_id = 2131365040;
  public static final int tv_room_name = 2131365041;
  public static final int tv_room_tag = 2131365042;
  public static final int tv_room_title = 2131365043;
  public static final int tv_room_user_count = 2131365044;
  public static final int tv_round = 2131365045;
  public static final int tv_rule_content = 2131365046;
  public static final int tv_select = 2131365047;
  public static final int tv_select_cancel = 2131365048;
  public static final int tv_select_confirm = 2131365049;
  public static final int tv_select_from_photo = 2131365050;
  public static final int tv_select_one = 2131365051;
  public static final int tv_select_second = 2131365052;
  public static final int tv_select_third = 2131365053;
  public static final int tv_select_v = 2131365054;
  public static final int tv_send = 2131365055;
  public static final int tv_send_button = 2131365056;
  public static final int tv_send_preview = 2131365057;
  public static final int tv_set_mem = 2131365058;
  public static final int tv_set_role = 2131365059;
  public static final int tv_sex_name = 2131365060;
  public static final int tv_share_title = 2131365061;
  public static final int tv_sobot_help_center_no_data = 2131365062;
  public static final int tv_sobot_help_center_no_data_describe = 2131365063;
  public static final int tv_sobot_layout_online_service = 2131365064;
  public static final int tv_space = 2131365065;
  public static final int tv_speak = 2131365066;
  public static final int tv_staff_content = 2131365067;
  public static final int tv_staff_title = 2131365068;
  public static final int tv_starlight = 2131365069;
  public static final int tv_starlight_desc = 2131365070;
  public static final int tv_stars = 2131365071;
  public static final int tv_stars_title = 2131365072;
  public static final int tv_stranger_gift_guide = 2131365073;
  public static final int tv_stranger_gift_guide_coin_count = 2131365074;
  public static final int tv_stranger_gift_guide_send = 2131365075;
  public static final int tv_subtitle = 2131365076;
  public static final int tv_sys_notice = 2131365077;
  public static final int tv_tag = 2131365078;
  public static final int tv_take_photo = 2131365079;
  public static final int tv_task_take_tips = 2131365080;
  public static final int tv_text = 2131365081;
  public static final int tv_time = 2131365082;
  public static final int tv_time_during = 2131365083;
  public static final int tv_tips = 2131365084;
  public static final int tv_title = 2131365085;
  public static final int tv_title_preview = 2131365086;
  public static final int tv_title_search_recommend = 2131365087;
  public static final int tv_title_two = 2131365088;
  public static final int tv_top_title = 2131365089;
  public static final int tv_trans = 2131365090;
  public static final int tv_trans_off_tip = 2131365091;
  public static final int tv_under_title = 2131365092;
  public static final int tv_underline_email = 2131365093;
  public static final int tv_underline_password = 2131365094;
  public static final int tv_underline_phone = 2131365095;
  public static final int tv_use_album = 2131365096;
  public static final int tv_use_screenshot = 2131365097;
  public static final int tv_user_at = 2131365098;
  public static final int tv_user_chat = 2131365099;
  public static final int tv_user_follow = 2131365100;
  public static final int tv_user_name = 2131365101;
  public static final int tv_user_persent = 2131365102;
  public static final int tv_verify = 2131365103;
  public static final int tv_vote = 2131365104;
  public static final int tv_vote_lasttime = 2131365105;
  public static final int tv_vote_number = 2131365106;
  public static final int tv_vote_round = 2131365107;
  public static final int tv_vote_rule = 2131365108;
  public static final int tv_wait = 2131365109;
  public static final int tv_wear = 2131365110;
  public static final int tv_whisper_audio_red_dot = 2131365111;
  public static final int tv_whisper_audio_time = 2131365112;
  public static final int tv_whisper_chat_item_content_text = 2131365113;
  public static final int tv_whisper_chat_item_date = 2131365114;
  public static final int tv_whisper_desc = 2131365115;
  public static final int tv_whisper_name = 2131365116;
  /**
   * Names with a double underscore after the prefix sort here because '_' has a higher character
   * code than the lowercase letters in 'tv_...'. The values keep rising by one across the change
   * of prefix, so prefixes do not start new numbering blocks.
   */
  public static final int tw__author_avatar = 2131365117;
  public static final int tw__char_count = 2131365118;
  public static final int tw__composer_close = 2131365119;
  public static final int tw__composer_header = 2131365120;
  public static final int tw__composer_profile_divider = 2131365121;
  public static final int tw__composer_scroll_view = 2131365122;
  public static final int tw__composer_toolbar = 2131365123;
  public static final int tw__composer_toolbar_divider = 2131365124;
  public static final int tw__composer_view = 2131365125;
  public static final int tw__edit_tweet = 2131365126;
  public static final int tw__image_view = 2131365127;
  public static final int tw__post_tweet = 2131365128;
  public static final int tw__spinner = 2131365129;
  public static final int tw__twitter_logo = 2131365130;
  public static final int tw__web_view = 2131365131;
  /**
   * txt_ names follow the tw__ group in the same single sequence. txt_1 at 2131365132 is one above
   * tw__web_view at 2131365131.
   */
  public static final int txt_1 = 2131365132;
  public static final int txt_2 = 2131365133;
  public static final int txt_account_id = 2131365134;
  public static final int txt_activity_content = 2131365135;
  public static final int txt_activity_name = 2131365136;
  public static final int txt_activity_number = 2131365137;
  public static final int txt_activity_time1 = 2131365138;
  public static final int txt_activity_time2 = 2131365139;
  public static final int txt_activity_time3 = 2131365140;
  public static final int txt_activity_time4 = 2131365141;
  public static final int txt_address = 2131365142;
  public static final int txt_age = 2131365143;
  public static final int txt_alert_info = 2131365144;
  public static final int txt_anchor_level = 2131365145;
  public static final int txt_at_user = 2131365146;
  public static final int txt_cancel = 2131365147;
  public static final int txt_chat = 2131365148;
  public static final int txt_code_hint = 2131365149;
  public static final int txt_coins = 2131365150;
  public static final int txt_comments = 2131365151;
  public static final int txt_connect = 2131365152;
  public static final int txt_content = 2131365153;
  public static final int txt_content_translate = 2131365154;
  public static final int txt_create_kingdom = 2131365155;
  public static final int txt_delete = 2131365156;
  public static final int txt_desc = 2131365157;
  public static final int txt_desc_bottom = 2131365158;
  public static final int txt_divider = 2131365159;
  public static final int txt_divider_line = 2131365160;
  public static final int txt_divider_spacing = 2131365161;
  public static final int txt_do = 2131365162;
  public static final int txt_email_reset_password_hint = 2131365163;
  public static final int txt_error = 2131365164;
  public static final int txt_fam_level = 2131365165;
  public static final int txt_family_end_name = 2131365166;
  public static final int txt_female = 2131365167;
  public static final int txt_follow_status = 2131365168;
  public static final int txt_forget_password = 2131365169;
  public static final int txt_get_code = 2131365170;
  public static final int txt_greet = 2131365171;
  public static final int txt_greet_hint = 2131365172;
  public static final int txt_greet_underline = 2131365173;
  public static final int txt_hint = 2131365174;
  public static final int txt_indicator_first = 2131365175;
  public static final int txt_indicator_second = 2131365176;
  public static final int txt_invite_agree = 2131365177;
  public static final int txt_invite_refuse = 2131365178;
  public static final int txt_kingdom = 2131365179;
  public static final int txt_left = 2131365180;
  public static final int txt_level = 2131365181;
  public static final int txt_likes = 2131365182;
  public static final int txt_loading_state = 2131365183;
  public static final int txt_login_tips = 2131365184;
  public static final int txt_male = 2131365185;
  public static final int txt_msg = 2131365186;
  public static final int txt_msg_content = 2131365187;
  public static final int txt_name = 2131365188;
  public static final int txt_name_warning = 2131365189;
  public static final int txt_nickname = 2131365190;
  public static final int txt_ok = 2131365191;
  public static final int txt_other_accounts = 2131365192;
  public static final int txt_other_app_detail = 2131365193;
  public static final int txt_other_ways_login = 2131365194;
  public static final int txt_pc_video_start_live = 2131365195;
  public static final int txt_private = 2131365196;
  public static final int txt_progress = 2131365197;
  public static final int txt_publish = 2131365198;
  public static final int txt_reason = 2131365199;
  public static final int txt_recharge_tip = 2131365200;
  public static final int txt_reply = 2131365201;
  public static final int txt_request_agree = 2131365202;
  public static final int txt_request_refuse = 2131365203;
  public static final int txt_resend = 2131365204;
  public static final int txt_right = 2131365205;
  public static final int txt_save = 2131365206;
  public static final int txt_send = 2131365207;
  public static final int txt_sns = 2131365208;
  public static final int txt_time = 2131365209;
  public static final int txt_title = 2131365210;
  public static final int txt_user_name = 2131365211;
  public static final int txt_vid_service = 2131365212;
  public static final int txt_view = 2131365213;
  public static final int txt_visitor_password = 2131365214;
  public static final int txt_whisper_hint = 2131365215;
  public static final int txt_whisper_underline = 2131365216;
  /**
   * Mixed-case names such as uidTv are placed by character code, not case-insensitively. That is
   * why unfollowMsgContainer1 comes after unfollowMsgContainer and before unfollowUserNum in the
   * run.
   */
  public static final int uidTv = 2131365217;
  public static final int unchecked = 2131365218;
  public static final int unfollowMsgContainer = 2131365219;
  public static final int unfollowMsgContainer1 = 2131365220;
  public static final int unfollowUserNum = 2131365221;
  public static final int unfollowUserfollowNum = 2131365222;
  public static final int uniform = 2131365223;
  public static final int unknown = 2131365224;
  public static final int unlabeled = 2131365225;
  public static final int up = 2131365226;
  public static final int update_tv = 2131365227;
  public static final int uplive_hot_tag = 2131365228;
  public static final int uplive_tag_text = 2131365229;
  public static final int uploading_layout = 2131365230;
  /**
   * useLogo precedes use_tv because 'L' has a lower character code than '_'. use_tv then precedes
   * userImage because '_' sorts below 'r'. Each still differs by one from its neighbour:
   * 2131365231, 2131365232, 2131365233.
   */
  public static final int useLogo = 2131365231;
  public static final int use_tv = 2131365232;
  public static final int userImage = 2131365233;
  public static final int userName = 2131365234;
  public static final int userNum = 2131365235;
  public static final int user_face = 2131365236;
  public static final int user_face_img = 2131365237;
  public static final int user_followers = 2131365238;
  public static final int user_following = 2131365239;
  public static final int user_grade_recyclerview = 2131365240;
  public static final int user_icon = 2131365241;
  public static final int user_id = 2131365242;
  public static final int user_image = 2131365243;
  public static final int user_info = 2131365244;
  public static final int user_level = 2131365245;
  public static final int user_level_bg = 2131365246;
  public static final int user_level_number = 2131365247;
  public static final int user_list = 2131365248;
  public static final int user_location = 2131365249;
  public static final int user_name = 2131365250;
  public static final int user_name_tv = 2131365251;
  public static final int user_praise = 2131365252;
  public static final int user_qr_img = 2131365253;
  /**
   * The numbered names v_light_0 to v_light_5 hold six consecutive values, 2131365254 to
   * 2131365259. That adjacency comes from sorting the names, so callers should still name each
   * field rather than compute one from another.
   */
  public static final int v_light_0 = 2131365254;
  public static final int v_light_1 = 2131365255;
  public static final int v_light_2 = 2131365256;
  public static final int v_light_3 = 2131365257;
  public static final int v_light_4 = 2131365258;
  public static final int v_light_5 = 2131365259;
  public static final int v_moment_chat_line = 2131365260;
  public static final int v_room_card_line = 2131365261;
  public static final int vcall_audience_grid_view = 2131365262;
  public static final int vertical = 2131365263;
  public static final int vertical_only = 2131365264;
  public static final int video_change_delete = 2131365265;
  public static final int video_change_dismiss = 2131365266;
  public static final int video_change_upload = 2131365267;
  public static final int video_info_debug_switch = 2131365268;
  public static final int video_list_container = 2131365269;
  public static final int video_playback_image_view = 2131365270;
  public static final int video_playback_progress_txt = 2131365271;
  public static final int video_player_back = 2131365272;
  public static final int video_preview = 2131365273;
  public static final int video_select_dismiss = 2131365274;
  public static final int video_select_record = 2131365275;
  public static final int vietnam_bank = 2131365276;
  public static final int vietnam_card = 2131365277;
  public static final int vietnam_card_arrow = 2131365278;
  public static final int vietnam_card_desc = 2131365279;
  public static final int vietnam_card_logo = 2131365280;
  public static final int vietnam_sms = 2131365281;
  /**
   * view, view1, view4 and view7 each have their own value. The digits in the names are not
   * related to the stored numbers: view4 is 2131365284, only one above view1.
   */
  public static final int view = 2131365282;
  public static final int view1 = 2131365283;
  public static final int view4 = 2131365284;
  public static final int view7 = 2131365285;
  public static final int viewPagerBrowser = 2131365286;
  public static final int view_audio_record = 2131365287;
  public static final int view_bg = 2131365288;
  public static final int view_birthday_input_line = 2131365289;
  public static final int view_bottom = 2131365290;
  public static final int view_canvas = 2131365291;
  public static final int view_center = 2131365292;
  public static final int view_code = 2131365293;
  public static final int view_container = 2131365294;
  public static final int view_content = 2131365295;
  public static final int view_delete = 2131365296;
  public static final int view_edit = 2131365297;
  public static final int view_eiv = 2131365298;
  public static final int view_empty = 2131365299;
  public static final int view_epv = 2131365300;
  public static final int view_h_line = 2131365301;
  public static final int view_indicator_line_first = 2131365302;
  public static final int view_indicator_line_second = 2131365303;
  public static final int view_invalid_tip = 2131365304;
  public static final int view_left = 2131365305;
  public static final int view_left_short = 2131365306;
  public static final int view_line = 2131365307;
  public static final int view_offset_helper = 2131365308;
  public static final int view_pager_search = 2131365309;
  public static final int view_pager_vote = 2131365310;
  public static final int view_recycler_audience = 2131365311;
  public static final int view_red_dot = 2131365312;
  public static final int view_right = 2131365313;
  public static final int view_right_short = 2131365314;
  public static final int view_root = 2131365315;
  public static final int view_select = 2131365316;
  public static final int view_shadow = 2131365317;
  public static final int view_space = 2131365318;
  public static final int view_split = 2131365319;
  public static final int view_stardard = 2131365320;
  public static final int view_transition = 2131365321;
  public static final int view_tree_lifecycle_owner = 2131365322;
  public static final int view_tree_saved_state_registry_owner = 2131365323;
  public static final int view_tree_view_model_store_owner = 2131365324;
  public static final int view_v_line = 2131365325;
  public static final int view_vcode = 2131365326;
  public static final int view_volume = 2131365327;
  public static final int viewfinder_view = 2131365328;
  public static final int viewpager = 2131365329;
  public static final int viewpager_fragment = 2131365330;
  public static final int viewpager_img_detail = 2131365331;
  public static final int viewpager_vote_configurate = 2131365332;
  public static final int violation_policy = 2131365333;
  public static final int vip_preview_img = 2131365334;
  public static final int vipservice_layout = 2131365335;
  public static final int vipservice_layout_shadow = 2131365336;
  public static final int visible = 2131365337;
  public static final int visible_removing_fragment_view_tag = 2131365338;
  public static final int vl_opp = 2131365339;
  public static final int voiceCreateRoom = 2131365340;
  public static final int voiceRoomDesEditText = 2131365341;
  public static final int voiceRoomNameEditText = 2131365342;
  public static final int voice_layout = 2131365343;
  public static final int voice_seekBar = 2131365344;
  public static final int voicepersonalNameEditText = 2131365345;
  public static final int volume = 2131365346;
  public static final int vp2_personpage_view_pager = 2131365347;
  public static final int vp_home_king = 2131365348;
  public static final int vp_preview = 2131365349;
  public static final int warning_img = 2131365350;
  public static final int watch_live_btn = 2131365351;
  public static final int wd_view_body_tag = 2131365352;
  public static final int wd_view_circle_tag = 2131365353;
  public static final int webView1 = 2131365354;
  public static final int webViewContainer = 2131365355;
  public static final int web_instagram_login = 2131365356;
  public static final int web_view = 2131365357;
  public static final int webpImage = 2131365358;
  public static final int west = 2131365359;
  public static final int wide = 2131365360;
  public static final int widget_progress = 2131365361;
  public static final int withText = 2131365362;
  public static final int withinBounds = 2131365363;
  public static final int work_order_category_ishave = 2131365364;
  public static final int work_order_category_line = 2131365365;
  public static final int work_order_category_rl = 2131365366;
  public static final int work_order_category_title = 2131365367;
  public static final int work_order_customer_date_text_click = 2131365368;
  public static final int work_order_customer_edit_hint_text_label = 2131365369;
  public static final int work_order_customer_edit_hint_text_label_2 = 2131365370;
  public static final int work_order_customer_field_ll = 2131365371;
  public static final int work_order_customer_field_more_relativelayout = 2131365372;
  public static final int work_order_customer_field_more_text_lable = 2131365373;
  public static final int work_order_customer_field_text = 2131365374;
  public static final int work_order_customer_field_text_bootom_line = 2131365375;
  public static final int work_order_customer_field_text_content = 2131365376;
  public static final int work_order_customer_field_text_img = 2131365377;
  public static final int work_order_customer_field_text_lable = 2131365378;
  public static final int work_order_customer_field_text_more_content = 2131365379;
  public static final int work_order_customer_field_text_number = 2131365380;
  public static final int work_order_customer_field_text_single = 2131365381;
  /**
   * The wrap-related names close the run in character-code order along with the other
   * late-alphabet entries; being near the end gives them no special meaning.
   */
  public static final int wrap = 2131365382;
  public static final int wrap_content = 2131365383;
  public static final int wrap_content_constrained = 2131365384;
  public static final int wrap_reverse = 2131365385;
  public static final int x_left = 2131365386;
  public static final int x_right = 2131365387;
  public static final int xd_tv = 2131365388;
  public static final int year = 2131365389;
  /**
   * Ends the consecutive run at 2131365390. From 2131364942 that covers 449 distinct values for
   * the 449 fields above, so no two of those fields share a number.
   */
  public static final int zero_corner_chip = 2131365390;
  /**
   * A blank final with no initializer here, unlike every field above. Because it is not
   * initialised by a constant expression, it is not a compile-time constant. Java therefore does
   * not copy its value into referencing classes; they read it at run time, and it cannot be used
   * as a switch case label. Its value lies below the run's base, so it does not collide with any
   * of the 449 values above.
   */
  public static final int btnTest;

  static {
    // A static blank final must be assigned exactly once in a static initializer. Removing this
    // assignment, or adding a second one, is a compile error. The assignment runs when the class
    // is initialised, before any caller can read the field.
    btnTest = 2131362080;
  }

  /**
   * Private and empty, so no object of this type can be created from outside the class. The fields
   * carry all the content.
   */
  private R$id() {}
}
