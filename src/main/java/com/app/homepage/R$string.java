/*
 * Declares 2245 int constants that pair string-resource names with Android resource IDs. Nothing
 * here runs logic or holds mutable state, so the only interaction is callers reading a static
 * field and handing its value to the platform's resource lookup, such as Context.getString or
 * TextView.setText(int), to obtain text. The values rise down the list in step with the names,
 * which mostly follow character-code order. The numbering has holes, though, and at least one name
 * sits out of order, so an ID must be taken from its own field, never computed from a neighbour or
 * from a number inside a name.
 */
package com.app.homepage;

/**
 * The class is final and has only a private constructor, so the type carries nothing but static
 * fields: nothing can subclass it, and no ordinary code can create an instance. Every field is
 * static final with a literal initializer, which makes it a compile-time constant. Callers can
 * therefore use these names in switch case labels and annotation arguments, and javac copies the
 * number into each caller's class file rather than reading this class at run time.
 */
public final class R$string {
   /**
    * This is the smallest value in the list, 2131951616, and it sorts first because uppercase 'F'
    * (code 70) precedes lowercase 'a' (code 97). The order is by character code, not
    * case-insensitive. From here to your_fam_created at 2131954225 the span is 2609, so 2610
    * integers lie in that closed range but only 2245 fields use them, and IDs cannot be assumed
    * dense.
    */
   public static final int FeedBack_tips_content = 2131951616;
   /**
    * This value is exactly one above FeedBack_tips_content (2131951617 against 2131951616).
    * Neighbours often differ by one, but that is only a property of the listed numbers, not a rule
    * anything enforces, so no code should build one ID as another plus an offset.
    */
   public static final int FeedBack_title = 2131951617;
   /**
    * From here through abc_toolbar_collapse_description the values run without a hole, from
    * 2131951618 to 2131951644, which gives 27 fields for 27 integers. That density is local: the
    * entries just after this run already show skips.
    */
   public static final int abc_action_bar_home_description = 2131951618;
   public static final int abc_action_bar_up_description = 2131951619;
   public static final int abc_action_menu_overflow_description = 2131951620;
   public static final int abc_action_mode_done = 2131951621;
   public static final int abc_activity_chooser_view_see_all = 2131951622;
   public static final int abc_activitychooserview_choose_application = 2131951623;
   public static final int abc_capital_off = 2131951624;
   public static final int abc_capital_on = 2131951625;
   public static final int abc_menu_alt_shortcut_label = 2131951626;
   public static final int abc_menu_ctrl_shortcut_label = 2131951627;
   public static final int abc_menu_delete_shortcut_label = 2131951628;
   public static final int abc_menu_enter_shortcut_label = 2131951629;
   public static final int abc_menu_function_shortcut_label = 2131951630;
   public static final int abc_menu_meta_shortcut_label = 2131951631;
   public static final int abc_menu_shift_shortcut_label = 2131951632;
   public static final int abc_menu_space_shortcut_label = 2131951633;
   public static final int abc_menu_sym_shortcut_label = 2131951634;
   public static final int abc_prepend_shortcut_label = 2131951635;
   public static final int abc_search_hint = 2131951636;
   public static final int abc_searchview_description_clear = 2131951637;
   public static final int abc_searchview_description_query = 2131951638;
   public static final int abc_searchview_description_search = 2131951639;
   public static final int abc_searchview_description_submit = 2131951640;
   public static final int abc_searchview_description_voice = 2131951641;
   public static final int abc_shareactionprovider_share_with = 2131951642;
   public static final int abc_shareactionprovider_share_with_application = 2131951643;
   public static final int abc_toolbar_collapse_description = 2131951644;
   /**
    * about_contact (2131951645) follows abc_toolbar_collapse_description (2131951644) because
    * "abo" compares above "abc" at the third character, 'o' (111) against 'c' (99).
    */
   public static final int about_contact = 2131951645;
   public static final int about_us_item_advocate_new = 2131951646;
   public static final int about_us_item_guide_line_new = 2131951647;
   public static final int about_us_item_parents_guide_new = 2131951648;
   public static final int about_us_new = 2131951649;
   public static final int access_accepted = 2131951650;
   public static final int access_timeout = 2131951651;
   public static final int account_forbid_appeal_btn = 2131951652;
   public static final int account_forbid_appeal_tips = 2131951653;
   public static final int account_forbid_default_tips = 2131951654;
   public static final int account_is_not_registered_hint = 2131951655;
   public static final int account_is_registered_hint = 2131951656;
   public static final int account_not_bind_phone = 2131951657;
   public static final int account_not_exist = 2131951658;
   public static final int account_password_layout_error_account = 2131951659;
   public static final int account_password_layout_error_password = 2131951660;
   public static final int account_password_layout_hint_email = 2131951661;
   public static final int account_password_layout_hint_phone = 2131951662;
   /**
    * A name that is a prefix of another sorts directly before it. account_private takes 2131951663
    * and account_private_UnBind takes 2131951664, because the shorter string compares lower once
    * all of its characters match.
    */
   public static final int account_private = 2131951663;
   public static final int account_private_UnBind = 2131951664;
   public static final int account_safe_risky_new = 2131951665;
   public static final int account_safe_unsafe_new = 2131951666;
   public static final int action_group_tag = 2131951667;
   public static final int action_invite = 2131951668;
   /**
    * The value steps by two here: action_invite is 2131951668 and action_settings_new is
    * 2131951670. Code that steps through adjacent IDs by adding one would land on 2131951669,
    * which no field in this class holds.
    */
   public static final int action_settings_new = 2131951670;
   public static final int add_area = 2131951671;
   public static final int add_success = 2131951672;
   public static final int added_block = 2131951673;
   public static final int added_block_desc_content = 2131951674;
   public static final int added_block_failed = 2131951675;
   public static final int admin_added = 2131951676;
   public static final int admin_cancel_dialog_tip = 2131951677;
   public static final int admin_count_online = 2131951678;
   public static final int admin_desc_btn = 2131951679;
   public static final int admin_desc_content = 2131951680;
   public static final int admin_desc_title = 2131951681;
   public static final int admin_empty = 2131951682;
   public static final int admin_is_full = 2131951683;
   public static final int admin_manage_dialog_block = 2131951684;
   public static final int admin_manage_dialog_broadcast_block = 2131951685;
   public static final int admin_manage_dialog_broadcast_unblock = 2131951686;
   public static final int admin_manage_dialog_cancel = 2131951687;
   public static final int admin_manage_dialog_set = 2131951688;
   public static final int admin_manage_dialog_un_block = 2131951689;
   public static final int admin_msg_dialog_save = 2131951690;
   public static final int admin_msg_dialog_title = 2131951691;
   public static final int admin_remove = 2131951692;
   public static final int admin_remove_confirm_content = 2131951693;
   public static final int admin_remove_msg = 2131951694;
   public static final int admin_remove_someone = 2131951695;
   public static final int admin_set_dialog_tip_desc = 2131951696;
   public static final int admin_set_dialog_tip_title = 2131951697;
   public static final int admin_set_super_des = 2131951698;
   public static final int admin_set_super_toast = 2131951699;
   public static final int administrator = 2131951700;
   public static final int advertisement = 2131951701;
   public static final int agency_me = 2131951702;
   public static final int all = 2131951703;
   public static final int already_have_account = 2131951704;
   public static final int ambient_sound_resource_fail = 2131951705;
   public static final int anchor_follow = 2131951706;
   public static final int app_id = 2131951707;
   /**
    * Printing or concatenating this field yields the number 2131951708, not text. The
    * TextView.setText(int) overload treats the int as a resource ID and looks it up, whereas
    * passing the int where a CharSequence or String is expected needs an explicit lookup such as
    * getString first.
    */
   public static final int app_name = 2131951708;
   public static final int app_salt = 2131951709;
   public static final int app_update = 2131951710;
   public static final int app_update_content = 2131951711;
   public static final int app_update_title = 2131951712;
   public static final int appbar_scrolling_view_behavior = 2131951713;
   public static final int apply_already_in = 2131951714;
   public static final int apply_failed_friend = 2131951715;
   public static final int apply_failed_none = 2131951716;
   public static final int apply_group_hint = 2131951717;
   public static final int apply_group_title = 2131951718;
   public static final int apply_submit = 2131951719;
   public static final int approve = 2131951720;
   public static final int ar_phone_login_tips = 2131951721;
   public static final int ask_for_pwd_desc = 2131951722;
   public static final int at_all_last = 2131951723;
   public static final int at_least_3s = 2131951724;
   public static final int at_you = 2131951725;
   public static final int attribute_title_enter = 2131951726;
   public static final int audience_list = 2131951727;
   public static final int audio = 2131951728;
   public static final int audio_fans_list_title = 2131951729;
   public static final int audio_follow_followed = 2131951730;
   public static final int audio_followed = 2131951731;
   public static final int audio_followed_recent = 2131951732;
   public static final int audio_hot = 2131951733;
   public static final int audio_joined = 2131951734;
   public static final int audio_live_interact_title = 2131951735;
   public static final int audio_vcall_vcalling = 2131951736;
   public static final int avatar_download_fail = 2131951737;
   public static final int avatar_download_fail_exit = 2131951738;
   public static final int avatar_download_fail_redo = 2131951739;
   public static final int avatar_fuction_off = 2131951740;
   public static final int avatar_save_fail = 2131951741;
   public static final int avatar_save_success = 2131951742;
   public static final int avatar_title = 2131951743;
   public static final int avatar_wear_exit_cancel = 2131951744;
   public static final int avatar_wear_exit_hit = 2131951745;
   public static final int avatar_wear_exit_reset = 2131951746;
   public static final int avatar_wear_exit_yes = 2131951747;
   public static final int avatar_weardata_error = 2131951748;
   public static final int bad_comment_liveroom = 2131951749;
   public static final int badge_access = 2131951750;
   public static final int badge_activity = 2131951751;
   public static final int badge_anchor_to_me = 2131951752;
   public static final int badge_day = 2131951753;
   public static final int badge_honor = 2131951754;
   public static final int badge_not_get = 2131951755;
   public static final int badge_wear = 2131951756;
   /**
    * bag_empty (2131951757) sorts after badge_wear (2131951756): "bad" and "bag" split at the
    * third character, 'd' (100) against 'g' (103), so the longer badge_ group comes entirely
    * before any bag_ name.
    */
   public static final int bag_empty = 2131951757;
   public static final int bag_gift_send_not_enough = 2131951758;
   public static final int bag_normal_price_str = 2131951759;
   public static final int bag_renew_confirm_tips = 2131951760;
   public static final int bag_title = 2131951761;
   public static final int bagproduct_btn_delay = 2131951762;
   public static final int bagproduct_btn_goto = 2131951763;
   public static final int bagproduct_btn_loading = 2131951764;
   public static final int bagproduct_btn_nouse = 2131951765;
   public static final int bagproduct_btn_overtiem = 2131951766;
   public static final int bagproduct_btn_unuse = 2131951767;
   public static final int bagproduct_btn_use = 2131951768;
   public static final int bagproduct_btn_useing = 2131951769;
   public static final int bagproduct_button_apply = 2131951770;
   public static final int bagproduct_button_readme = 2131951771;
   public static final int bagproduct_button_receive = 2131951772;
   public static final int bagproduct_click_tip = 2131951773;
   public static final int bagproduct_expcard_succ = 2131951774;
   public static final int bagproduct_fragment_tip = 2131951775;
   public static final int bagproduct_item_cards = 2131951776;
   public static final int bagproduct_item_chatpop = 2131951777;
   public static final int bagproduct_item_danmakustyle = 2131951778;
   public static final int bagproduct_item_dialogborder = 2131951779;
   public static final int bagproduct_item_fragment = 2131951780;
   public static final int bagproduct_item_freedanmaku = 2131951781;
   public static final int bagproduct_item_gift = 2131951782;
   public static final int bagproduct_item_headborder = 2131951783;
   public static final int bagproduct_item_joinstyle = 2131951784;
   public static final int bagproduct_item_other = 2131951785;
   public static final int bagproduct_item_special_name = 2131951786;
   public static final int bagproduct_typename_unknow = 2131951787;
   public static final int bagproduct_unuse_fail = 2131951788;
   public static final int bagproduct_unuse_succ = 2131951789;
   public static final int bagproduct_use_coupon = 2131951790;
   public static final int bagproduct_use_fail = 2131951791;
   public static final int bagproduct_use_succ = 2131951792;
   public static final int banned = 2131951793;
   public static final int banner_title = 2131951794;
   public static final int barrage_content1 = 2131951795;
   public static final int barrage_content2 = 2131951796;
   public static final int barrage_content3 = 2131951797;
   public static final int barrage_content4 = 2131951798;
   public static final int beam_guide_apply_mic = 2131951799;
   public static final int beam_guide_manager_mic = 2131951800;
   public static final int beam_guide_manager_speaker = 2131951801;
   public static final int beam_guide_take_mic = 2131951802;
   public static final int beam_invite = 2131951803;
   public static final int beam_invite_has_online = 2131951804;
   public static final int big_cover_mode = 2131951805;
   public static final int bind_phone_invalid_token_btn = 2131951806;
   public static final int bind_phone_invalid_token_tip = 2131951807;
   public static final int birthday = 2131951808;
   public static final int birthday_confirm = 2131951809;
   public static final int birthday_empty = 2131951810;
   public static final int black_list_empty = 2131951811;
   public static final int blacklist_cancel = 2131951812;
   public static final int blacklist_dialog_title = 2131951813;
   /**
    * There is a two-step skip: blacklist_dialog_title is 2131951813 and blacklist_unblock is
    * 2131951815. A lookup table indexed by "ID minus base" would have an empty slot at 2131951814
    * if it were built from these fields.
    */
   public static final int blacklist_unblock = 2131951815;
   public static final int block = 2131951816;
   public static final int block_list = 2131951817;
   public static final int block_me_page_other = 2131951818;
   public static final int block_opposite_enter_room = 2131951819;
   public static final int block_repeat_content = 2131951820;
   public static final int block_room_btn_text = 2131951821;
   public static final int block_room_desc = 2131951822;
   public static final int block_success = 2131951823;
   public static final int blockade_ban_desc = 2131951824;
   public static final int blockade_be_other_desc = 2131951825;
   public static final int blockade_confirm = 2131951826;
   public static final int blockade_desc = 2131951827;
   public static final int blockade_other_desc = 2131951828;
   public static final int blocked_by_group_master = 2131951829;
   public static final int bonus_count_down = 2131951830;
   public static final int bonus_new_send = 2131951831;
   public static final int bonus_user_name = 2131951832;
   public static final int boost_switch_title = 2131951833;
   public static final int bottom_sheet_behavior = 2131951834;
   public static final int bottomsheet_action_expand_halfway = 2131951835;
   public static final int broadcaster_academy = 2131951836;
   public static final int broadcaster_class_congrats = 2131951837;
   public static final int broadcaster_class_personal_charge = 2131951838;
   public static final int broadcaster_violation_policy_new = 2131951839;
   public static final int btn_accept = 2131951840;
   public static final int btn_family_expend = 2131951841;
   public static final int btn_reject = 2131951842;
   public static final int buy = 2131951843;
   public static final int buy_fansgourp_required = 2131951844;
   public static final int buy_grp_quota = 2131951845;
   public static final int buy_guardian_required = 2131951846;
   public static final int buy_mbr_quota = 2131951847;
   /**
    * Because of compile-time inlining, a class compiled while this field reads 2131951848 keeps
    * the literal 2131951848 in its own bytecode. Editing the initializer here therefore has no
    * effect on such a class until that class is rebuilt too, so a change to a value must come with
    * a full rebuild.
    */
   public static final int cancel = 2131951848;
   /**
    * canot_follow (2131951849) precedes cant_play_audio_in_room (2131951850) because, after the
    * shared "can", 'o' (111) is lower than 't' (116). The values follow spelling, not meaning.
    */
   public static final int canot_follow = 2131951849;
   public static final int cant_play_audio_in_room = 2131951850;
   public static final int capture_saved = 2131951851;
   public static final int cash_dialog_bottom_confirm_str = 2131951852;
   public static final int cert_success_content = 2131951853;
   public static final int cert_success_title = 2131951854;
   public static final int certficate_conent = 2131951855;
   /**
    * The jump here is six: certficate_conent is 2131951855 and change_grp_info is 2131951861. This
    * is the widest step among the nearby entries, and it again shows that names adjacent in the
    * file need not hold adjacent numbers.
    */
   public static final int change_grp_info = 2131951861;
   public static final int change_grp_name = 2131951862;
   public static final int change_image_failed = 2131951863;
   public static final int change_image_success = 2131951864;
   public static final int change_kingdom_by_dismiss = 2131951865;
   public static final int change_kingdom_by_left = 2131951866;
   public static final int change_kingdom_by_remove = 2131951867;
   public static final int change_room_mode = 2131951868;
   public static final int change_user_name = 2131951869;
   public static final int character_counter_content_description = 2131951870;
   public static final int character_counter_overflowed_content_description = 2131951871;
   public static final int character_counter_pattern = 2131951872;
   public static final int charge_txt = 2131951873;
   public static final int chat = 2131951874;
   /**
    * The value jumps by three, from chat at 2131951874 to chat_gift_send_failure at 2131951877.
    * chat itself sorts first because it is a prefix of every chat_ name.
    */
   public static final int chat_gift_send_failure = 2131951877;
   public static final int chat_gift_send_no_money = 2131951878;
   public static final int chat_greet = 2131951879;
   public static final int chat_guest_user = 2131951880;
   public static final int chat_hint = 2131951881;
   public static final int chat_hint_join_group = 2131951882;
   public static final int chat_hint_new = 2131951883;
   public static final int chat_live_roulette_win_audience_gold = 2131951884;
   public static final int chat_live_roulette_win_audience_gold_zero = 2131951885;
   public static final int chat_me = 2131951886;
   public static final int chat_msg_max_len = 2131951887;
   public static final int chat_select_pic_tip = 2131951888;
   public static final int chat_short_video_gift_thanks = 2131951889;
   public static final int chat_you = 2131951890;
   public static final int check_in_countdown = 2131951891;
   public static final int check_in_date = 2131951892;
   public static final int check_in_day = 2131951893;
   public static final int check_in_desc = 2131951894;
   public static final int check_in_dialog_btn = 2131951895;
   public static final int check_in_dialog_expiration = 2131951896;
   public static final int check_in_dialog_title = 2131951897;
   public static final int check_in_repeat = 2131951898;
   public static final int check_in_tomorrow_btn = 2131951899;
   public static final int check_in_tomorrow_count_down = 2131951900;
   public static final int check_update_apk_err = 2131951901;
   public static final int check_update_application = 2131951902;
   public static final int check_update_check_cancel = 2131951903;
   public static final int check_update_check_err = 2131951904;
   public static final int check_update_checking = 2131951905;
   public static final int check_update_downloading = 2131951906;
   public static final int check_update_failed = 2131951907;
   public static final int check_update_none = 2131951908;
   public static final int check_update_permission_install = 2131951909;
   public static final int check_update_permission_rw = 2131951910;
   public static final int chip_text = 2131951911;
   public static final int choose_avatar = 2131951912;
   public static final int choose_birthday = 2131951913;
   public static final int choose_default_username = 2131951914;
   public static final int clear_cache_new = 2131951915;
   public static final int clear_data_over = 2131951916;
   public static final int clear_text_end_icon_content_description = 2131951917;
   /**
    * The value steps by three from clear_text_end_icon_content_description (2131951917) to clipped
    * (2131951920). Both names share "cl", and 'e' (101) is below 'i' (105), which fixes their
    * order.
    */
   public static final int clipped = 2131951920;
   public static final int coin_add = 2131951921;
   public static final int coins_message = 2131951922;
   public static final int collapse = 2131951923;
   /**
    * The com_ names come before comment_ and common_ names because, after "com", '_' (95) is lower
    * than 'm' (109). The value also steps by three from collapse (2131951923) to 2131951926.
    */
   public static final int com_facebook_device_auth_instructions = 2131951926;
   public static final int com_facebook_image_download_unknown_error = 2131951927;
   public static final int com_facebook_internet_permission_error_message = 2131951928;
   public static final int com_facebook_internet_permission_error_title = 2131951929;
   public static final int com_facebook_like_button_liked = 2131951930;
   public static final int com_facebook_like_button_not_liked = 2131951931;
   public static final int com_facebook_loading = 2131951932;
   public static final int com_facebook_loginview_cancel_action = 2131951933;
   public static final int com_facebook_loginview_log_in_button = 2131951934;
   public static final int com_facebook_loginview_log_in_button_continue = 2131951935;
   public static final int com_facebook_loginview_log_in_button_long = 2131951936;
   public static final int com_facebook_loginview_log_out_action = 2131951937;
   public static final int com_facebook_loginview_log_out_button = 2131951938;
   public static final int com_facebook_loginview_logged_in_as = 2131951939;
   public static final int com_facebook_loginview_logged_in_using_facebook = 2131951940;
   public static final int com_facebook_send_button_text = 2131951941;
   public static final int com_facebook_share_button_text = 2131951942;
   public static final int com_facebook_smart_device_instructions = 2131951943;
   public static final int com_facebook_smart_device_instructions_or = 2131951944;
   public static final int com_facebook_smart_login_confirmation_cancel = 2131951945;
   public static final int com_facebook_smart_login_confirmation_continue_as = 2131951946;
   public static final int com_facebook_smart_login_confirmation_title = 2131951947;
   public static final int com_facebook_tooltip_default = 2131951948;
   /**
    * comment_block_failed (2131951949) directly follows the last com_ entry (2131951948). The
    * underscore-versus-'m' comparison gives every com_ name its place ahead of the comm names.
    */
   public static final int comment_block_failed = 2131951949;
   public static final int comment_character_limit = 2131951950;
   public static final int comment_hint = 2131951951;
   public static final int comments = 2131951952;
   /**
    * From here through the updating and wear texts the run is dense: 15 fields hold 2131951953 to
    * 2131951967 with no hole. common_ follows comments because "comme" is lower than "commo", 'e'
    * (101) against 'o' (111).
    */
   public static final int common_google_play_services_enable_button = 2131951953;
   public static final int common_google_play_services_enable_text = 2131951954;
   public static final int common_google_play_services_enable_title = 2131951955;
   public static final int common_google_play_services_install_button = 2131951956;
   public static final int common_google_play_services_install_text = 2131951957;
   public static final int common_google_play_services_install_title = 2131951958;
   public static final int common_google_play_services_notification_channel_name = 2131951959;
   public static final int common_google_play_services_notification_ticker = 2131951960;
   public static final int common_google_play_services_unknown_issue = 2131951961;
   public static final int common_google_play_services_unsupported_text = 2131951962;
   public static final int common_google_play_services_update_button = 2131951963;
   public static final int common_google_play_services_update_text = 2131951964;
   public static final int common_google_play_services_update_title = 2131951965;
   public static final int common_google_play_services_updating_text = 2131951966;
   public static final int common_google_play_services_wear_update_text = 2131951967;
   public static final int common_open_on_phone = 2131951968;
   public static final int common_signin_button_text = 2131951969;
   /**
    * None of these values is 0, since the smallest is 2131951616. The Android convention of 0 as
    * "no resource" can therefore be tested against 0 without matching any field here, and this
    * field's 2131953011 is an ordinary entry.
    */
   public static final int common_signin_button_text_long = 2131951970;
   public static final int community_policy_new = 2131951971;
   public static final int company = 2131951972;
   public static final int company_colon = 2131951973;
   public static final int complete_info = 2131951974;
   public static final int confirm = 2131951975;
   public static final int confirm_logout_confirm = 2131951976;
   public static final int confirm_logout_text = 2131951977;
   public static final int connect = 2131951978;
   public static final int connect_failure = 2131951979;
   public static final int connect_phone = 2131951980;
   public static final int connect_remind_dialog_button = 2131951981;
   public static final int connect_remind_dialog_content = 2131951982;
   public static final int connect_secure_phone = 2131951983;
   public static final int constellation = 2131951984;
   public static final int constellation_colon = 2131951985;
   public static final int contact_content = 2131951986;
   public static final int contact_event = 2131951987;
   public static final int contact_fam_list = 2131951988;
   public static final int contact_us_feedback_title = 2131951989;
   public static final int contacts = 2131951990;
   public static final int contain_bad_words = 2131951991;
   public static final int content_face_detect = 2131951992;
   public static final int content_sensitive = 2131951993;
   public static final int continue_x = 2131951994;
   /**
    * There is a skip of two, from continue_x at 2131951994 to country_code at 2131951996. In
    * continue_x the "_x" suffix sorts it after "continue" like any longer string would.
    */
   public static final int country_code = 2131951996;
   public static final int create_failed = 2131951997;
   public static final int create_fam_str = 2131951998;
   public static final int create_group_successfully = 2131951999;
   public static final int create_kingdom = 2131952000;
   public static final int create_kingdom_name = 2131952001;
   public static final int create_kingdom_success = 2131952002;
   public static final int create_new_room = 2131952003;
   public static final int create_new_room_content = 2131952004;
   public static final int create_success = 2131952005;
   public static final int create_your_room = 2131952006;
   public static final int crop_cancel_text = 2131952007;
   public static final int crop_save_text = 2131952008;
   public static final int debugx = 2131952009;
   /**
    * defaultStr (2131952010) sorts before default_diamond_anchor (2131952011) because, after
    * "default", uppercase 'S' (83) is lower than '_' (95). A case-insensitive sort would instead
    * put the underscore names first.
    */
   public static final int defaultStr = 2131952010;
   public static final int default_diamond_anchor = 2131952011;
   public static final int default_diamond_watcher = 2131952012;
   public static final int default_twoo_fileprovider = 2131952013;
   /**
    * The value steps by two from default_twoo_fileprovider (2131952013) to delete (2131952015).
    * Although "def" and "del" are close in spelling, the numbering between them is not contiguous.
    */
   public static final int delete = 2131952015;
   public static final int detail_contact = 2131952016;
   public static final int device_forbidden = 2131952017;
   public static final int device_register_limited = 2131952018;
   public static final int dialog_age_limit_btn = 2131952019;
   public static final int dialog_age_limit_desc = 2131952020;
   public static final int dialog_cert_btn = 2131952021;
   public static final int dialog_cert_desc = 2131952022;
   public static final int dialog_cert_title = 2131952023;
   public static final int dialog_integral_content_first = 2131952024;
   public static final int dialog_integral_content_second = 2131952025;
   public static final int dialog_integral_title = 2131952026;
   public static final int dialog_integral_title_first = 2131952027;
   public static final int dialog_integral_title_second = 2131952028;
   public static final int dialog_no_notification_permission_btn = 2131952029;
   public static final int dialog_no_notification_permission_btn_for_follow = 2131952030;
   public static final int dialog_no_notification_permission_content = 2131952031;
   public static final int dialog_no_notification_permission_content_for_follow = 2131952032;
   public static final int dialog_recharge_cancel = 2131952033;
   public static final int dialog_recharge_failed_content = 2131952034;
   public static final int dialog_recharge_failed_title = 2131952035;
   public static final int dialog_recharge_ok = 2131952036;
   public static final int dialog_recharge_success_content = 2131952037;
   public static final int dialog_recharge_success_title = 2131952038;
   public static final int dialog_thanks_host_msg = 2131952039;
   public static final int dialog_thanks_msg = 2131952040;
   public static final int dialog_thanks_toweb = 2131952041;
   public static final int dialog_thanks_true = 2131952042;
   public static final int dialog_upload_photo_content = 2131952043;
   public static final int dialog_upload_photo_title = 2131952044;
   public static final int dialog_usage_title = 2131952045;
   public static final int diamond_gift_guide_btn = 2131952046;
   public static final int diamond_gift_guide_content = 2131952047;
   public static final int diamond_gift_guide_title = 2131952048;
   public static final int disconnect = 2131952049;
   public static final int disconnect_phone = 2131952050;
   public static final int discover_more_friend = 2131952051;
   public static final int dismiss_group = 2131952052;
   public static final int dismiss_group_owner = 2131952053;
   /**
    * The value jumps by three from dismiss_group_owner (2131952053) to done (2131952056), so an ID
    * loop running from dismiss_group_owner would pass through 2131952054 and 2131952055, which no
    * field here defines.
    */
   public static final int done = 2131952056;
   /**
    * The numbers in these names rise by ten while the values rise by one: download_content_10 is
    * 2131952057 and download_content_80 is 2131952064. The digits inside a name are never an
    * offset into the IDs, so pick the field directly.
    */
   public static final int download_content_10 = 2131952057;
   public static final int download_content_20 = 2131952058;
   public static final int download_content_30 = 2131952059;
   public static final int download_content_40 = 2131952060;
   public static final int download_content_50 = 2131952061;
   public static final int download_content_60 = 2131952062;
   public static final int download_content_70 = 2131952063;
   public static final int download_content_80 = 2131952064;
   /**
    * download_content_end (2131952065) and download_content_failed (2131952066) follow the
    * numbered entries because digits (48 to 57) sort below letters. 'e' (101) then orders end
    * ahead of failed.
    */
   public static final int download_content_end = 2131952065;
   public static final int download_content_failed = 2131952066;
   public static final int download_failed_try = 2131952067;
   public static final int drawing_game_gameing_join = 2131952068;
   public static final int drugs = 2131952069;
   public static final int dynamic_cancel = 2131952070;
   public static final int dynamic_comment_too_long = 2131952071;
   public static final int dynamic_content_remove = 2131952072;
   public static final int dynamic_content_too_long = 2131952073;
   public static final int dynamic_delete = 2131952074;
   public static final int dynamic_deleted = 2131952075;
   public static final int dynamic_like_tab_name = 2131952076;
   public static final int dynamic_more_content = 2131952077;
   public static final int dynamic_no_commments = 2131952078;
   public static final int dynamic_no_likes_yet = 2131952079;
   public static final int dynamic_no_yet_myself = 2131952080;
   public static final int dynamic_no_yet_other = 2131952081;
   public static final int dynamic_notice_entry_title = 2131952082;
   public static final int dynamic_publish_leave = 2131952083;
   public static final int dynamic_report = 2131952084;
   /**
    * There is a skip of two, from dynamic_report (2131952084) to earn_points (2131952086). Any
    * check that a value lies between two known fields should compare with < and >, not assume
    * every integer in between is defined.
    */
   public static final int earn_points = 2131952086;
   public static final int eatgame_sendgift_faild = 2131952087;
   public static final int edit = 2131952088;
   public static final int edit_attrib = 2131952089;
   public static final int edit_group_desc = 2131952090;
   public static final int edit_group_desc_hint = 2131952091;
   public static final int edit_group_name = 2131952092;
   public static final int edit_group_name_hint = 2131952093;
   public static final int edit_info = 2131952094;
   public static final int edit_info_dialog_birthday_warn_cancel = 2131952095;
   public static final int edit_info_dialog_birthday_warn_content = 2131952096;
   public static final int edit_info_dialog_birthday_warn_ok = 2131952097;
   public static final int edit_personal_birthday = 2131952098;
   public static final int edit_personal_brithday_morethan_once = 2131952099;
   public static final int edit_personal_gender = 2131952100;
   public static final int edit_personal_name = 2131952101;
   public static final int edit_personal_sgin = 2131952102;
   public static final int edit_personal_sgin_hint = 2131952103;
   public static final int edit_personal_title = 2131952104;
   public static final int edit_portrait = 2131952105;
   public static final int edit_save = 2131952106;
   public static final int edit_save_big = 2131952107;
   public static final int edit_tag = 2131952108;
   public static final int egg_open_gift = 2131952109;
   public static final int email_ar = 2131952110;
   public static final int email_bind_checkcode_error = 2131952111;
   public static final int email_bind_dialog_award_button = 2131952112;
   public static final int email_bind_dialog_award_dis = 2131952113;
   public static final int email_bind_enter_email = 2131952114;
   public static final int email_bind_input_e_title = 2131952115;
   public static final int email_bind_next = 2131952116;
   public static final int email_bind_verification_title = 2131952117;
   public static final int email_format_error = 2131952118;
   public static final int email_have_send = 2131952119;
   public static final int email_login = 2131952120;
   public static final int email_login_title = 2131952121;
   public static final int email_not_verified = 2131952122;
   public static final int email_reset_password_fail = 2131952123;
   public static final int email_verifi_edit_hint = 2131952124;
   public static final int email_verifi_resend = 2131952125;
   public static final int emial_bind_error = 2131952126;
   public static final int emoji_msg_send = 2131952127;
   public static final int enter_email = 2131952128;
   public static final int enter_email_address = 2131952129;
   public static final int enter_phone_number = 2131952130;
   public static final int err_feedback_msg = 2131952131;
   public static final int err_lack_level = 2131952132;
   public static final int err_reach_grp_limit = 2131952133;
   public static final int err_reach_mbr_limit = 2131952134;
   public static final int err_refund_coin = 2131952135;
   public static final int error_icon_content_description = 2131952136;
   public static final int event_me = 2131952137;
   public static final int exclusive_fragment_room_code = 2131952138;
   public static final int exclusive_gift = 2131952139;
   public static final int exclusive_list_invite_copy = 2131952140;
   public static final int exp_desc_one = 2131952141;
   public static final int exp_desc_three = 2131952142;
   public static final int exp_desc_title = 2131952143;
   public static final int exp_desc_two = 2131952144;
   public static final int expand_member_number = 2131952145;
   public static final int exposed_dropdown_menu_content_description = 2131952146;
   public static final int fab_transformation_scrim_behavior = 2131952147;
   public static final int fab_transformation_sheet_behavior = 2131952148;
   public static final int facebook = 2131952149;
   public static final int facebook_app_id = 2131952150;
   public static final int facebook_friends = 2131952151;
   public static final int failed_follow_block_me = 2131952152;
   public static final int failed_follow_block_opposite = 2131952153;
   public static final int failed_to_get_verification_code = 2131952154;
   public static final int failed_to_load = 2131952155;
   /**
    * The jump here is four: failed_to_load is 2131952155 and fam_assistant is 2131952159. Counting
    * fields between two names therefore does not give the difference of their values.
    */
   public static final int fam_assistant = 2131952159;
   public static final int fam_expansion_hint = 2131952160;
   public static final int fam_expansion_receive = 2131952161;
   public static final int fam_max_reach = 2131952162;
   public static final int fam_member = 2131952163;
   public static final int family_activity = 2131952164;
   public static final int family_activity_end = 2131952165;
   public static final int family_activity_end_number1 = 2131952166;
   public static final int family_activity_end_number2 = 2131952167;
   public static final int family_activity_end_number3 = 2131952168;
   public static final int family_activity_more = 2131952169;
   public static final int family_activity_set = 2131952170;
   public static final int family_admin_limit = 2131952171;
   public static final int family_audio_failed = 2131952172;
   public static final int family_customer_unblock = 2131952173;
   public static final int family_daily = 2131952174;
   public static final int family_daily_more = 2131952175;
   public static final int family_daily_push = 2131952176;
   public static final int family_guide_btn = 2131952177;
   public static final int family_guide_cancel_btn = 2131952178;
   public static final int family_guide_congratulations = 2131952179;
   public static final int family_guide_content = 2131952180;
   public static final int family_level_up = 2131952181;
   public static final int family_privilege_badge = 2131952182;
   public static final int family_privilege_gift = 2131952183;
   public static final int family_privilege_head = 2131952184;
   public static final int family_privilege_member = 2131952185;
   public static final int family_privilege_mission = 2131952186;
   public static final int family_privilege_recommend = 2131952187;
   public static final int family_privilege_specialeffects = 2131952188;
   public static final int family_privilege_ui = 2131952189;
   public static final int family_privilege_unblock = 2131952190;
   public static final int family_sendgift_failed = 2131952191;
   public static final int family_task_change_main_error_tip = 2131952192;
   public static final int family_upgrade_btn = 2131952193;
   public static final int family_upgrade_msg_content = 2131952194;
   public static final int family_upgrade_title = 2131952195;
   public static final int fans = 2131952196;
   public static final int fans_card_bag_card_expire = 2131952197;
   public static final int fans_card_bag_card_use_btn = 2131952198;
   public static final int fans_card_bag_card_using_desc = 2131952199;
   public static final int fans_card_name = 2131952200;
   public static final int fans_card_use_failed_already_used_another = 2131952201;
   public static final int fans_card_use_failed_no_position = 2131952202;
   public static final int fans_card_use_tips = 2131952203;
   public static final int fans_card_use_tips_btn_cancel = 2131952204;
   public static final int fans_card_use_tips_btn_ok = 2131952205;
   public static final int fans_empty = 2131952206;
   public static final int fans_sendgift_faild = 2131952207;
   public static final int fansgroup_day = 2131952208;
   public static final int fansgroup_entry = 2131952209;
   public static final int fanstag_card = 2131952210;
   public static final int favorite_list = 2131952211;
   public static final int fb_login_failed_dialog_tips_1 = 2131952212;
   public static final int fb_login_failed_dialog_tips_2 = 2131952213;
   public static final int fb_login_failed_dialog_tips_3 = 2131952214;
   public static final int fb_login_protocol_scheme = 2131952215;
   public static final int fb_logout_dialog_btn_bind = 2131952216;
   public static final int fb_logout_dialog_btn_feedback = 2131952217;
   public static final int fb_logout_dialog_tip = 2131952218;
   /**
    * The value steps by two from fb_logout_dialog_tip (2131952218) to feature_card_bag_menu_name
    * (2131952220), and feedback then steps by two again from feature_constel_menu_name
    * (2131952221).
    */
   public static final int feature_card_bag_menu_name = 2131952220;
   public static final int feature_constel_menu_name = 2131952221;
   public static final int feedback = 2131952223;
   public static final int feedback_join_us = 2131952224;
   public static final int feedback_my_service = 2131952225;
   public static final int feedback_post_guide = 2131952226;
   public static final int feedback_post_hint = 2131952227;
   public static final int feedback_vip_chat = 2131952228;
   public static final int female = 2131952229;
   public static final int fill_info_hint = 2131952230;
   public static final int finish = 2131952231;
   /**
    * firends (2131952232) comes before first_login_act_btn_login (2131952233) because, after
    * "fir", 'e' (101) is lower than 's' (115). The field order follows the spelling exactly as
    * written.
    */
   public static final int firends = 2131952232;
   public static final int first_login_act_btn_login = 2131952233;
   public static final int first_recharge_banner_text = 2131952234;
   public static final int first_recharge_follow = 2131952235;
   public static final int first_recharge_follow_content = 2131952236;
   public static final int first_recharge_not_qualified = 2131952237;
   public static final int first_recharge_system_danmaku = 2131952238;
   public static final int first_recharge_union_danmaku = 2131952239;
   public static final int first_recharge_yes = 2131952240;
   /**
    * This entry breaks name order. It lies between first_recharge_yes (2131952240) and
    * follow_each_other (2131952242) and takes 2131952241, so a g-name sits among f-names in both
    * position and value. Code must not binary-search these names on the assumption that they are
    * sorted.
    */
   public static final int gartevia_price = 2131952241;
   public static final int follow_each_other = 2131952242;
   public static final int follow_failed_to_follow = 2131952243;
   public static final int follow_max_limit = 2131952244;
   public static final int follow_popup_check = 2131952245;
   public static final int follow_popup_remind = 2131952246;
   public static final int follow_tips_block_other = 2131952247;
   public static final int follow_you = 2131952248;
   public static final int followed_by_other = 2131952249;
   public static final int followers = 2131952250;
   public static final int following = 2131952251;
   public static final int following_empty = 2131952252;
   public static final int following_no_tip_my = 2131952253;
   public static final int fond_setting_item_entrance = 2131952254;
   public static final int for_you_setting_desc = 2131952255;
   public static final int for_you_setting_title = 2131952256;
   public static final int forbid_image_rule = 2131952257;
   public static final int forbid_image_waining = 2131952258;
   public static final int forbid_state = 2131952259;
   public static final int forbid_tips_1 = 2131952260;
   public static final int forbid_tips_2 = 2131952261;
   public static final int forbid_tips_3 = 2131952262;
   public static final int forbid_tips_4 = 2131952263;
   public static final int forbid_tips_title = 2131952264;
   public static final int forbid_title = 2131952265;
   public static final int forbid_unblocked = 2131952266;
   public static final int forget_pwd_phone_desc = 2131952267;
   public static final int fragment_dialog_merge = 2131952268;
   public static final int fragment_dialog_merging = 2131952269;
   public static final int fragment_dialog_spin = 2131952270;
   public static final int fragment_dialog_text_full = 2131952271;
   public static final int fragment_dialog_text_lack = 2131952272;
   public static final int free = 2131952273;
   public static final int free_coins = 2131952274;
   public static final int fri = 2131952275;
   public static final int from_app = 2131952276;
   public static final int funs_item_01 = 2131952277;
   public static final int funs_item_02 = 2131952278;
   public static final int funs_item_03 = 2131952279;
   public static final int funs_item_04 = 2131952280;
   public static final int funs_item_05 = 2131952281;
   public static final int funs_item_06 = 2131952282;
   public static final int funs_item_07 = 2131952283;
   public static final int game_cover_album_photo = 2131952284;
   public static final int game_cover_video_screenshot = 2131952285;
   public static final int game_goldrush_icon_title = 2131952286;
   public static final int game_overlay_tip_desc = 2131952287;
   public static final int game_overlay_tip_no_reminder = 2131952288;
   public static final int game_overlay_tip_open = 2131952289;
   public static final int game_overlay_tip_title = 2131952290;
   /**
    * The value steps by two from game_overlay_tip_title (2131952290) to gcm_pre_content
    * (2131952292). "ga" sorts before "gc" because 'a' (97) is below 'c' (99).
    */
   public static final int gcm_pre_content = 2131952292;
   public static final int gender = 2131952293;
   public static final int gender_empty = 2131952294;
   public static final int general_contest_rule_new = 2131952295;
   public static final int ghost_coming_soon = 2131952296;
   public static final int gift_bag_empty = 2131952297;
   public static final int gift_bag_permanent = 2131952298;
   public static final int gift_banner_send = 2131952299;
   /**
    * The value steps by two from gift_banner_send (2131952299) to gift_maigic_round (2131952301).
    * The name is used exactly as spelled, and any code that refers to it must spell it the same
    * way.
    */
   public static final int gift_maigic_round = 2131952301;
   public static final int gift_no_souch_money = 2131952302;
   public static final int gift_off = 2131952303;
   public static final int gift_panel_send_failure = 2131952304;
   public static final int gift_panel_send_gift_success = 2131952305;
   public static final int gift_received = 2131952306;
   /**
    * The value steps by two again, from gift_received at 2131952306 to gift_sends at 2131952308.
    * gift_sends_to follows immediately at 2131952309 because gift_sends is its prefix.
    */
   public static final int gift_sends = 2131952308;
   public static final int gift_sends_to = 2131952309;
   public static final int gift_sent = 2131952310;
   public static final int gift_teach_diamond = 2131952311;
   public static final int gift_teach_done = 2131952312;
   public static final int gift_teach_first_gift = 2131952313;
   public static final int gift_teach_first_tap = 2131952314;
   public static final int gift_teach_next = 2131952315;
   public static final int gift_view_empty_bag = 2131952316;
   /**
    * There are two wider steps in quick succession: gift_view_empty_bag is 2131952316 and gold is
    * 2131952319 (three), then greet is 2131952324 (five).
    */
   public static final int gold = 2131952319;
   public static final int greet = 2131952324;
   public static final int group = 2131952325;
   public static final int group_admin = 2131952326;
   public static final int group_album = 2131952327;
   public static final int group_apply = 2131952328;
   public static final int group_apply_all = 2131952329;
   public static final int group_apply_failed = 2131952330;
   public static final int group_apply_friend = 2131952331;
   public static final int group_apply_none = 2131952332;
   public static final int group_apply_ok = 2131952333;
   public static final int group_apply_qua = 2131952334;
   public static final int group_apply_sensitive = 2131952335;
   public static final int group_beam_bonus_desc = 2131952336;
   public static final int group_beam_bonus_receive = 2131952337;
   public static final int group_beam_confirm_cancel = 2131952338;
   public static final int group_beam_confirm_leave = 2131952339;
   public static final int group_beam_confirm_leave_tip = 2131952340;
   public static final int group_beam_error_when_beam = 2131952341;
   public static final int group_beam_role_host = 2131952342;
   public static final int group_beam_role_manager = 2131952343;
   public static final int group_camera = 2131952344;
   public static final int group_create_success = 2131952345;
   public static final int group_create_success_button = 2131952346;
   public static final int group_create_success_content = 2131952347;
   public static final int group_delete_member = 2131952348;
   public static final int group_dimiss_confirm = 2131952349;
   public static final int group_disbanded = 2131952350;
   public static final int group_dismiss = 2131952351;
   public static final int group_fam_dimiss_confirm = 2131952352;
   public static final int group_frozen = 2131952353;
   public static final int group_info_update_success = 2131952354;
   public static final int group_invite_almost = 2131952355;
   public static final int group_invite_success = 2131952356;
   public static final int group_invite_toomany = 2131952357;
   public static final int group_kingdom_dimiss_confirm = 2131952358;
   public static final int group_label = 2131952359;
   public static final int group_master = 2131952360;
   public static final int group_member = 2131952361;
   public static final int group_no_free_chance = 2131952362;
   public static final int group_no_owner = 2131952363;
   public static final int group_quit = 2131952364;
   public static final int group_quit_confirm = 2131952365;
   public static final int group_remove_member = 2131952366;
   public static final int group_sensitive = 2131952367;
   public static final int group_set_admin = 2131952368;
   public static final int group_tag_null = 2131952369;
   public static final int group_tag_update_fail = 2131952370;
   public static final int group_tags_name_funs = 2131952371;
   public static final int group_tags_name_industries = 2131952372;
   public static final int group_tags_name_interests = 2131952373;
   public static final int group_tags_name_living = 2131952374;
   public static final int group_tags_name_make_friends = 2131952375;
   public static final int group_tags_name_outdoor = 2131952376;
   public static final int group_tags_name_sports = 2131952377;
   public static final int group_unset_admin = 2131952378;
   public static final int grp_cover = 2131952379;
   public static final int grp_introduce = 2131952380;
   public static final int grp_name = 2131952381;
   /**
    * guanrdian_sendgift_faild (2131952382) follows grp_name (2131952381) because "gr" is lower
    * than "gu", 'r' (114) against 'u' (117). The field name is referenced exactly as spelled.
    */
   public static final int guanrdian_sendgift_faild = 2131952382;
   public static final int guard_days = 2131952383;
   public static final int guard_title = 2131952384;
   public static final int guest_login_guide_broadcast = 2131952385;
   public static final int guest_login_guide_chat = 2131952386;
   public static final int guest_login_guide_gift = 2131952387;
   public static final int guest_login_guide_message = 2131952388;
   public static final int guest_login_guide_normal = 2131952389;
   public static final int guest_login_guide_recharge = 2131952390;
   public static final int guest_mode_login = 2131952391;
   public static final int guest_waring = 2131952392;
   public static final int guide_chat = 2131952393;
   public static final int guide_follow_noti_title = 2131952394;
   public static final int guide_gift2_cancel = 2131952395;
   public static final int guide_gift2_sure = 2131952396;
   public static final int guide_gift2_title = 2131952397;
   public static final int guide_gift_click_desc = 2131952398;
   public static final int guide_gift_click_send = 2131952399;
   public static final int guide_gift_click_title = 2131952400;
   public static final int guide_gift_send_desc = 2131952401;
   public static final int hand_gift_coin_text = 2131952402;
   public static final int hand_gift_load_image_fail = 2131952403;
   public static final int hand_gift_max_count_limit = 2131952404;
   public static final int hand_gift_min_count_tip = 2131952405;
   public static final int hand_gift_template_tip = 2131952406;
   public static final int hand_gift_tip_animation_text = 2131952407;
   public static final int harassment = 2131952408;
   public static final int hide_bottom_view_on_scroll_behavior = 2131952409;
   public static final int hint_birthday_fill = 2131952410;
   public static final int hint_company = 2131952411;
   public static final int hint_company_length_invalid = 2131952412;
   public static final int hint_fill_name = 2131952413;
   public static final int hint_profession = 2131952414;
   public static final int hint_profession_length_invalid = 2131952415;
   public static final int hint_username_length_invalid = 2131952416;
   public static final int hint_username_sensitive_word_invalid = 2131952417;
   public static final int history_record = 2131952418;
   public static final int home_follow_item_tip = 2131952419;
   public static final int home_new_on_result = 2131952420;
   public static final int home_page_events = 2131952421;
   public static final int home_page_events_desc = 2131952422;
   public static final int home_page_invite_dialog_join = 2131952423;
   public static final int home_page_invite_dialog_join_room_content = 2131952424;
   public static final int home_page_leaderboard = 2131952425;
   public static final int home_taskcenter_take_tips = 2131952426;
   public static final int home_title_follow_str = 2131952427;
   public static final int host_change_dialog_four = 2131952428;
   public static final int host_change_dialog_nine = 2131952429;
   public static final int host_change_dialog_six = 2131952430;
   public static final int host_check_check_start = 2131952431;
   public static final int host_check_checking = 2131952432;
   public static final int host_check_fail = 2131952433;
   public static final int host_check_network_stable = 2131952434;
   public static final int host_check_network_unable = 2131952435;
   public static final int host_check_repair_timeout = 2131952436;
   public static final int host_check_setting = 2131952437;
   public static final int host_check_success = 2131952438;
   public static final int host_check_under_repair = 2131952439;
   public static final int host_check_upload_finish = 2131952440;
   public static final int host_check_upload_log = 2131952441;
   public static final int host_gift_send_no_stars = 2131952442;
   public static final int huawei_iap = 2131952443;
   public static final int icon_content_description = 2131952444;
   public static final int ignore = 2131952445;
   public static final int image = 2131952446;
   public static final int image_upload_point_buy = 2131952447;
   public static final int image_upload_point_not_enough_tip = 2131952448;
   public static final int image_upload_text = 2131952449;
   public static final int inappropriate = 2131952450;
   /**
    * Two-digit padding keeps these names in numeric order. industries_item_01 is 2131952451 and
    * industries_item_10 is 2131952460, so within this run item n happens to equal 2131952450 + n.
    * The unpadded report_dialog_item names further down show that this is a coincidence, not a
    * rule.
    */
   public static final int industries_item_01 = 2131952451;
   public static final int industries_item_02 = 2131952452;
   public static final int industries_item_03 = 2131952453;
   public static final int industries_item_04 = 2131952454;
   public static final int industries_item_05 = 2131952455;
   public static final int industries_item_06 = 2131952456;
   public static final int industries_item_07 = 2131952457;
   public static final int industries_item_08 = 2131952458;
   public static final int industries_item_09 = 2131952459;
   public static final int industries_item_10 = 2131952460;
   public static final int infoc_request_count = 2131952461;
   public static final int information = 2131952462;
   public static final int infringement = 2131952463;
   public static final int init_error_player_try_toast = 2131952464;
   public static final int init_pay_failed_explainion = 2131952465;
   public static final int init_pay_failed_title = 2131952466;
   public static final int input_groupdesc_empty = 2131952467;
   public static final int input_groupname_empty = 2131952468;
   public static final int instagram = 2131952469;
   public static final int insult = 2131952470;
   public static final int integral = 2131952471;
   public static final int integral_intro_title = 2131952472;
   public static final int integral_mine = 2131952473;
   public static final int integral_receive = 2131952474;
   public static final int integral_receive_failed = 2131952475;
   public static final int integral_task_finish = 2131952476;
   public static final int interest_updated = 2131952477;
   /**
    * The interests_item run also holds contiguous values, 2131952478 through 2131952488 for items
    * 01 to 11. The zero-padding keeps 10 and 11 after 09.
    */
   public static final int interests_item_01 = 2131952478;
   public static final int interests_item_02 = 2131952479;
   public static final int interests_item_03 = 2131952480;
   public static final int interests_item_04 = 2131952481;
   public static final int interests_item_05 = 2131952482;
   public static final int interests_item_06 = 2131952483;
   public static final int interests_item_07 = 2131952484;
   public static final int interests_item_08 = 2131952485;
   public static final int interests_item_09 = 2131952486;
   public static final int interests_item_10 = 2131952487;
   public static final int interests_item_11 = 2131952488;
   public static final int introduce_yourself = 2131952489;
   /**
    * The value jumps by three, from introduce_yourself (2131952489) to invite_empty (2131952492),
    * and then by four from invite_member (2131952500) to invite_success (2131952504).
    */
   public static final int invite_empty = 2131952492;
   public static final int invite_fam_header_tips = 2131952493;
   public static final int invite_fill_about_me = 2131952494;
   public static final int invite_fill_interest = 2131952495;
   public static final int invite_friends_coins = 2131952496;
   public static final int invite_game_sent = 2131952497;
   public static final int invite_haved = 2131952498;
   public static final int invite_limit_hint = 2131952499;
   public static final int invite_member = 2131952500;
   public static final int invite_success = 2131952504;
   public static final int invite_test = 2131952505;
   public static final int invited_fill_about_me = 2131952506;
   public static final int invited_fill_interest = 2131952507;
   public static final int invited_test = 2131952508;
   public static final int item_view_role_description = 2131952509;
   public static final int jm_failed_to_load = 2131952510;
   public static final int jm_feed_content_remove = 2131952511;
   public static final int jm_forbid_state = 2131952512;
   public static final int join_too_many_groups = 2131952513;
   public static final int kick_out_lack_authority = 2131952514;
   public static final int kik = 2131952515;
   public static final int kindom_info_hint = 2131952516;
   public static final int kingdom_admin = 2131952517;
   public static final int kingdom_dismiss_btn = 2131952518;
   public static final int kingdom_dismiss_tip = 2131952519;
   public static final int kingdom_invite_member = 2131952520;
   public static final int kingdom_letter_box_desc = 2131952521;
   public static final int kingdom_letter_box_title = 2131952522;
   public static final int kingdom_master = 2131952523;
   public static final int kingdom_member = 2131952524;
   public static final int kingdom_quit_btn = 2131952525;
   public static final int kol_soul_test = 2131952526;
   public static final int kol_soul_test_btn = 2131952527;
   public static final int lack_permission_content = 2131952528;
   /**
    * The value jumps by three from lack_permission_content (2131952528) to
    * leave_group_active_admin (2131952531), so the la and le names do not meet in consecutive
    * numbers.
    */
   public static final int leave_group_active_admin = 2131952531;
   public static final int leave_group_active_myself = 2131952532;
   public static final int leave_group_not_active_admin = 2131952533;
   public static final int leave_group_not_active_myself = 2131952534;
   public static final int leave_group_not_active_operate_admin = 2131952535;
   /**
    * letchat_msg_muted (2131952536) comes before every letter_ name because, after "let", 'c' (99)
    * is lower than 't' (116).
    */
   public static final int letchat_msg_muted = 2131952536;
   public static final int letter_chat_audio_benused = 2131952537;
   public static final int letter_chat_audio_down = 2131952538;
   public static final int letter_chat_audio_moveback = 2131952539;
   public static final int letter_chat_audio_moveup = 2131952540;
   public static final int letter_chat_audio_time_long = 2131952541;
   public static final int letter_chat_audio_time_short = 2131952542;
   public static final int letter_chat_audio_up = 2131952543;
   /**
    * The letter_chat and letter_ area has several skips: 2131952543 to 2131952546 (three),
    * 2131952549 to 2131952551 (two), 2131952563 to 2131952567 (four), 2131952571 to 2131952575
    * (four) and 2131952579 to 2131952581 (two).
    */
   public static final int letter_chat_first_media_tip = 2131952546;
   public static final int letter_chat_noti_user_divide = 2131952547;
   public static final int letter_chat_noti_user_title = 2131952548;
   public static final int letter_chat_preview = 2131952549;
   public static final int letter_chat_send = 2131952551;
   public static final int letter_chat_send_fail_block_others = 2131952552;
   public static final int letter_chat_send_fail_block_self = 2131952553;
   public static final int letter_chat_send_fail_network = 2131952554;
   public static final int letter_chat_send_format = 2131952555;
   public static final int letter_chat_tip_all = 2131952556;
   public static final int letter_chat_tip_block = 2131952557;
   public static final int letter_chat_tip_first_type = 2131952558;
   public static final int letter_chat_tip_rejected = 2131952559;
   public static final int letter_chat_tip_report = 2131952560;
   public static final int letter_chat_tip_too_frequently = 2131952561;
   public static final int letter_chat_tip_too_many = 2131952562;
   public static final int letter_chat_yesterday = 2131952563;
   public static final int letter_copy = 2131952567;
   public static final int letter_delete = 2131952568;
   public static final int letter_follow = 2131952569;
   public static final int letter_follow_self = 2131952570;
   public static final int letter_save = 2131952571;
   public static final int letter_set_up_failed = 2131952575;
   public static final int letter_set_up_success = 2131952576;
   public static final int letter_sys_level_tip_msg = 2131952577;
   public static final int letter_sys_skip_detail = 2131952578;
   public static final int letter_sys_verified_tip_msg = 2131952579;
   public static final int letter_trans_switch_off_tip = 2131952581;
   public static final int letter_trans_switch_off_tip_new = 2131952582;
   public static final int letter_unsupport_msg_type = 2131952583;
   public static final int level_conditions = 2131952584;
   public static final int level_exp_detail = 2131952585;
   public static final int level_get = 2131952586;
   public static final int level_how = 2131952587;
   public static final int level_info = 2131952588;
   public static final int level_list = 2131952589;
   public static final int level_no_reach = 2131952590;
   public static final int level_no_reach_120 = 2131952591;
   public static final int level_raise = 2131952592;
   public static final int level_reach_120 = 2131952593;
   public static final int level_right_got = 2131952594;
   /**
    * Character order puts lv100 before lv1_. Comparing "lv10" with "lv1_" at the fourth character,
    * '0' (48) is lower than '_' (95), so level_right_lv100_01 is 2131952595 while
    * level_right_lv1_01 is 2131952600.
    */
   public static final int level_right_lv100_01 = 2131952595;
   public static final int level_right_lv100_01_des = 2131952596;
   public static final int level_right_lv100_01_des_more = 2131952597;
   public static final int level_right_lv100_02 = 2131952598;
   public static final int level_right_lv100_02_des = 2131952599;
   public static final int level_right_lv1_01 = 2131952600;
   public static final int level_right_lv1_01_des = 2131952601;
   public static final int level_right_lv1_01_des_more = 2131952602;
   /**
    * lv30 comes before lv3_ for the same reason: level_right_lv30_01 is 2131952603 and
    * level_right_lv3_01 is 2131952607. Level numbers written inside names do not order the values
    * numerically.
    */
   public static final int level_right_lv30_01 = 2131952603;
   public static final int level_right_lv30_01_des = 2131952604;
   public static final int level_right_lv30_02 = 2131952605;
   public static final int level_right_lv30_02_des = 2131952606;
   public static final int level_right_lv3_01 = 2131952607;
   public static final int level_right_lv3_01_des = 2131952608;
   public static final int level_right_lv4_02 = 2131952609;
   public static final int level_right_lv4_02_des = 2131952610;
   public static final int level_right_lv4_02_des_more = 2131952611;
   public static final int level_right_lv5_02 = 2131952612;
   public static final int level_right_lv5_02_des = 2131952613;
   public static final int level_right_lv80_01 = 2131952614;
   public static final int level_right_lv80_01_des = 2131952615;
   public static final int level_right_lv80_01_des_more = 2131952616;
   public static final int level_right_lv80_02 = 2131952617;
   public static final int level_right_lv80_02_des = 2131952618;
   public static final int level_unable_to_message = 2131952619;
   public static final int level_way1 = 2131952620;
   public static final int level_way2 = 2131952621;
   public static final int level_way3 = 2131952622;
   /**
    * levelup_dia1_bottom_ok (2131952623) follows every level_ name because, after "level", '_'
    * (95) is lower than 'u' (117).
    */
   public static final int levelup_dia1_bottom_ok = 2131952623;
   public static final int like_us_on_facebook = 2131952624;
   public static final int likes = 2131952625;
   public static final int line = 2131952626;
   public static final int lit_praise = 2131952627;
   public static final int live_anchor_modify = 2131952628;
   public static final int live_data = 2131952629;
   public static final int live_data_high_broadcaster = 2131952630;
   public static final int live_duration_content = 2131952631;
   public static final int live_game_broadcast_started = 2131952632;
   public static final int live_game_pc_instrution_detail = 2131952633;
   public static final int live_game_pc_instrution_obs_abr = 2131952634;
   public static final int live_game_pc_instrution_obs_fbs = 2131952635;
   public static final int live_game_pc_instrution_obs_resolution = 2131952636;
   public static final int live_game_pc_instrution_obs_setting = 2131952637;
   public static final int live_game_pc_instrution_obs_title = 2131952638;
   public static final int live_game_pc_instrution_obs_vbr = 2131952639;
   public static final int live_game_pc_instrution_title = 2131952640;
   public static final int live_game_pc_instrution_url_tip = 2131952641;
   public static final int live_game_pc_live_start = 2131952642;
   public static final int live_me = 2131952643;
   public static final int live_me_official = 2131952644;
   public static final int live_music_deleted = 2131952645;
   public static final int live_music_desc_no = 2131952646;
   public static final int live_music_fra_add_music = 2131952647;
   public static final int live_music_fra_local_empty = 2131952648;
   public static final int live_music_fra_local_title = 2131952649;
   public static final int live_music_fra_repeat_loop = 2131952650;
   public static final int live_music_fra_repeat_random = 2131952651;
   public static final int live_music_fra_repeat_single = 2131952652;
   public static final int live_music_fra_title = 2131952653;
   public static final int live_music_fra_total_num = 2131952654;
   public static final int live_music_max_music = 2131952655;
   public static final int live_music_not_user_inpk = 2131952656;
   public static final int live_new_msg_tip = 2131952657;
   public static final int live_recommend_not_interest = 2131952658;
   public static final int live_say_hi_high_five_tip = 2131952659;
   /**
    * The value jumps by four, from live_say_hi_high_five_tip (2131952659) to live_visitor
    * (2131952663). Live-related names therefore do not share one unbroken range.
    */
   public static final int live_visitor = 2131952663;
   public static final int live_watch_live_notification_name_def = 2131952664;
   public static final int living_item_01 = 2131952665;
   public static final int living_item_02 = 2131952666;
   public static final int living_item_03 = 2131952667;
   public static final int living_item_04 = 2131952668;
   public static final int living_item_05 = 2131952669;
   public static final int living_item_06 = 2131952670;
   public static final int living_item_07 = 2131952671;
   public static final int living_item_08 = 2131952672;
   public static final int living_item_09 = 2131952673;
   public static final int living_item_10 = 2131952674;
   public static final int living_item_11 = 2131952675;
   public static final int living_item_12 = 2131952676;
   public static final int living_item_13 = 2131952677;
   public static final int load_end = 2131952678;
   public static final int loading = 2131952679;
   public static final int local_photo = 2131952680;
   public static final int local_pic_push_content = 2131952681;
   public static final int local_pic_push_title = 2131952682;
   public static final int log_failed = 2131952683;
   public static final int login = 2131952684;
   /**
    * The double underscore puts this entry (2131952685) ahead of login_act_forget (2131952686). At
    * the seventh character, the second '_' (95) is lower than 'a' (97), while login itself, a
    * prefix, comes first at 2131952684.
    */
   public static final int login__no_token = 2131952685;
   public static final int login_act_forget = 2131952686;
   public static final int login_active_code_invalid = 2131952687;
   public static final int login_active_email_send_fail = 2131952688;
   public static final int login_avtive_link_timeout = 2131952689;
   public static final int login_birthday_dialog_cancel = 2131952690;
   public static final int login_birthday_dialog_done = 2131952691;
   public static final int login_birthday_dialog_title = 2131952692;
   public static final int login_birthday_edit_hint = 2131952693;
   public static final int login_break_dialog_btn_cancel = 2131952694;
   public static final int login_break_dialog_btn_ok = 2131952695;
   public static final int login_break_dialog_desc = 2131952696;
   public static final int login_by_other_accounts = 2131952697;
   public static final int login_code_error = 2131952698;
   public static final int login_code_invalid = 2131952699;
   public static final int login_code_send = 2131952700;
   public static final int login_code_switch = 2131952701;
   public static final int login_csrf_error = 2131952702;
   public static final int login_edit_profile_required = 2131952703;
   public static final int login_email_active_code_error = 2131952704;
   public static final int login_email_active_code_overdue = 2131952705;
   public static final int login_email_active_success = 2131952706;
   public static final int login_email_avtived = 2131952707;
   public static final int login_email_is_used = 2131952708;
   public static final int login_email_not_avitve_already_sent_again = 2131952709;
   public static final int login_ensure_password_error = 2131952710;
   public static final int login_error = 2131952711;
   public static final int login_failed_dialog_tips_ins_1 = 2131952712;
   public static final int login_failed_dialog_tips_ins_2 = 2131952713;
   public static final int login_failed_dialog_tips_ins_3 = 2131952714;
   public static final int login_fb_token_error = 2131952715;
   public static final int login_has_sent_email = 2131952716;
   public static final int login_hint_password = 2131952717;
   public static final int login_invalid_appid = 2131952718;
   public static final int login_invalid_client = 2131952719;
   public static final int login_invalid_token = 2131952720;
   public static final int login_invalid_user = 2131952721;
   public static final int login_limit_time = 2131952722;
   public static final int login_method_error = 2131952723;
   public static final int login_more_ways = 2131952724;
   public static final int login_param_error = 2131952725;
   public static final int login_password_error = 2131952726;
   public static final int login_policy_tip = 2131952727;
   public static final int login_psd_format_error = 2131952728;
   public static final int login_question_tips = 2131952729;
   public static final int login_refresh_token_overdue = 2131952730;
   public static final int login_refuse_request = 2131952731;
   public static final int login_request_invalid = 2131952732;
   public static final int login_server_error = 2131952733;
   public static final int login_success = 2131952734;
   public static final int login_timeout = 2131952735;
   public static final int login_token_error = 2131952736;
   public static final int login_too_business = 2131952737;
   public static final int login_unsupport_response = 2131952738;
   public static final int login_unsupport_type = 2131952739;
   public static final int login_username_error = 2131952740;
   public static final int login_username_not_exist = 2131952741;
   public static final int login_verify_code_invalid = 2131952742;
   public static final int login_visitor_text1 = 2131952743;
   public static final int login_visitor_text2 = 2131952744;
   public static final int login_visitor_text3 = 2131952745;
   public static final int login_with_other = 2131952746;
   public static final int logout_bind_dialog_content_ins = 2131952747;
   public static final int logout_bind_dialog_title = 2131952748;
   public static final int logout_dialog_reLogin = 2131952749;
   public static final int logout_dialog_title = 2131952750;
   public static final int logout_new = 2131952751;
   public static final int logout_remind = 2131952752;
   public static final int logout_remind_nomodel = 2131952753;
   public static final int logout_remind_sub = 2131952754;
   public static final int low_level = 2131952755;
   public static final int lucky_card_banner_content = 2131952756;
   public static final int lucky_card_invite_send_btn = 2131952757;
   public static final int lucky_card_invite_text = 2131952758;
   public static final int lucky_card_invite_title = 2131952759;
   public static final int lucky_plate_coupon_available = 2131952760;
   public static final int lucky_plate_coupon_noavailable = 2131952761;
   public static final int lucky_plate_coupondown_day = 2131952762;
   public static final int lucky_plate_flow_go = 2131952763;
   public static final int lucky_plate_flow_ward = 2131952764;
   public static final int lucky_plate_mode_coins = 2131952765;
   public static final int lucky_plate_mode_coupons = 2131952766;
   public static final int lucky_plate_no_coupon = 2131952767;
   public static final int lucky_plate_star_tip = 2131952768;
   public static final int lucky_plate_top_list_text_tip = 2131952769;
   /**
    * Each name in num1, num10, num100 is a prefix of the next, so they take consecutive values
    * 2131952770, 2131952771 and 2131952772. The same pattern holds for
    * lucky_plate_turn_result_again1, again10 and again100.
    */
   public static final int lucky_plate_turn_btn_num1 = 2131952770;
   public static final int lucky_plate_turn_btn_num10 = 2131952771;
   public static final int lucky_plate_turn_btn_num100 = 2131952772;
   public static final int lucky_plate_turn_free_tip = 2131952773;
   public static final int lucky_plate_turn_result_again1 = 2131952774;
   public static final int lucky_plate_turn_result_again10 = 2131952775;
   public static final int lucky_plate_turn_result_again100 = 2131952776;
   public static final int lucky_plate_turn_result_des = 2131952777;
   public static final int lucky_plate_turn_result_win = 2131952778;
   public static final int lucky_plate_turn_shop = 2131952779;
   public static final int make_friends_item_01 = 2131952780;
   public static final int make_friends_item_02 = 2131952781;
   public static final int make_friends_item_03 = 2131952782;
   public static final int make_friends_item_04 = 2131952783;
   public static final int make_friends_item_05 = 2131952784;
   public static final int make_friends_item_06 = 2131952785;
   public static final int make_friends_item_07 = 2131952786;
   public static final int male = 2131952787;
   public static final int mark_as_read = 2131952788;
   public static final int market_no_net_content = 2131952789;
   public static final int marquee_gift_desc = 2131952790;
   public static final int marquee_turntable_desc = 2131952791;
   public static final int match_audio_continue = 2131952792;
   public static final int match_audio_end = 2131952793;
   public static final int match_audio_remain_times = 2131952794;
   public static final int match_call_end = 2131952795;
   public static final int match_call_follow = 2131952796;
   public static final int match_call_me = 2131952797;
   public static final int match_call_revealed = 2131952798;
   public static final int match_call_unclose = 2131952799;
   public static final int match_card_commonpoint = 2131952800;
   /**
    * The value jumps by three, from match_card_commonpoint (2131952800) to match_change
    * (2131952803).
    */
   public static final int match_change = 2131952803;
   public static final int match_dlg_result_fail = 2131952804;
   public static final int match_dlg_result_wait_rival = 2131952805;
   public static final int match_find_your_soul = 2131952806;
   public static final int match_go_public = 2131952807;
   public static final int match_lite_soulmate = 2131952808;
   public static final int match_matching = 2131952809;
   public static final int match_message_max_length = 2131952810;
   public static final int match_message_min_length = 2131952811;
   public static final int match_message_onlong_del = 2131952812;
   public static final int match_message_onlong_report = 2131952813;
   public static final int match_message_release = 2131952814;
   public static final int match_message_release_fail = 2131952815;
   public static final int match_message_release_hint = 2131952816;
   public static final int match_message_release_suc = 2131952817;
   public static final int match_message_release_title = 2131952818;
   public static final int match_mute = 2131952819;
   public static final int match_other_user_tag = 2131952820;
   public static final int match_public_hint = 2131952821;
   public static final int match_remain_count = 2131952822;
   public static final int match_remain_hint = 2131952823;
   public static final int match_remain_times = 2131952824;
   public static final int match_room_running = 2131952825;
   public static final int match_soul = 2131952826;
   public static final int match_soul_hint = 2131952827;
   public static final int match_speaker = 2131952828;
   public static final int match_start_countdown_second = 2131952829;
   public static final int match_start_soul_content = 2131952830;
   public static final int match_start_soul_test = 2131952831;
   public static final int match_start_soul_title = 2131952832;
   public static final int match_timeout = 2131952833;
   public static final int match_title = 2131952834;
   public static final int match_voice = 2131952835;
   /**
    * From here through material_timepicker_text_input_mode_description, 20 fields hold 2131952836
    * to 2131952855 without a hole.
    */
   public static final int material_clock_display_divider = 2131952836;
   public static final int material_clock_toggle_content_description = 2131952837;
   public static final int material_hour_selection = 2131952838;
   public static final int material_hour_suffix = 2131952839;
   public static final int material_minute_selection = 2131952840;
   public static final int material_minute_suffix = 2131952841;
   public static final int material_motion_easing_accelerated = 2131952842;
   public static final int material_motion_easing_decelerated = 2131952843;
   public static final int material_motion_easing_emphasized = 2131952844;
   public static final int material_motion_easing_linear = 2131952845;
   public static final int material_motion_easing_standard = 2131952846;
   public static final int material_slider_range_end = 2131952847;
   public static final int material_slider_range_start = 2131952848;
   public static final int material_timepicker_am = 2131952849;
   public static final int material_timepicker_clock_mode_description = 2131952850;
   public static final int material_timepicker_hour = 2131952851;
   public static final int material_timepicker_minute = 2131952852;
   public static final int material_timepicker_pm = 2131952853;
   public static final int material_timepicker_select_time = 2131952854;
   public static final int material_timepicker_text_input_mode_description = 2131952855;
   public static final int max_mbr_hint = 2131952856;
   public static final int me_connect_social_account_new = 2131952857;
   public static final int me_guide = 2131952858;
   public static final int member_removed = 2131952859;
   public static final int message = 2131952860;
   public static final int message_for_network_error = 2131952861;
   public static final int message_game_accept = 2131952862;
   public static final int message_game_invalid = 2131952863;
   public static final int message_game_matched = 2131952864;
   public static final int message_game_wait = 2131952865;
   public static final int message_title = 2131952866;
   public static final int messenger = 2131952867;
   public static final int messenger_send_button_text = 2131952868;
   public static final int mic_less_than_two = 2131952869;
   public static final int million_club_can_not_enter_tips = 2131952870;
   public static final int mode_time_hour = 2131952871;
   public static final int mode_time_min = 2131952872;
   public static final int moment = 2131952873;
   public static final int moment_share_chat_default = 2131952874;
   public static final int moment_share_chat_list_default = 2131952875;
   /**
    * The seven short names mon, tues, wednes, thurs, fri, satur and sun lie far apart: fri at
    * 2131952275 is the lowest and wednes at 2131954203 the highest, and their value order is not
    * their list order. Code that chooses one by position needs an explicit array of these
    * constants.
    */
   public static final int mon = 2131952876;
   public static final int month_rank = 2131952877;
   public static final int more = 2131952878;
   public static final int more_strange_2 = 2131952879;
   public static final int more_strange_3 = 2131952880;
   public static final int more_task_integral = 2131952881;
   public static final int more_than_100 = 2131952882;
   public static final int msg_dialog_autoreply = 2131952883;
   public static final int msg_kingdom_dimiss_confirm = 2131952884;
   /**
    * Another dense run: the mtrl_ fields from here through mtrl_picker_toggle_to_year_selection
    * are 35 entries holding 2131952885 to 2131952919.
    */
   public static final int mtrl_badge_numberless_content_description = 2131952885;
   public static final int mtrl_chip_close_icon_content_description = 2131952886;
   public static final int mtrl_exceed_max_badge_number_content_description = 2131952887;
   public static final int mtrl_exceed_max_badge_number_suffix = 2131952888;
   public static final int mtrl_picker_a11y_next_month = 2131952889;
   public static final int mtrl_picker_a11y_prev_month = 2131952890;
   public static final int mtrl_picker_announce_current_selection = 2131952891;
   public static final int mtrl_picker_cancel = 2131952892;
   public static final int mtrl_picker_confirm = 2131952893;
   public static final int mtrl_picker_date_header_selected = 2131952894;
   public static final int mtrl_picker_date_header_title = 2131952895;
   public static final int mtrl_picker_date_header_unselected = 2131952896;
   public static final int mtrl_picker_day_of_week_column_header = 2131952897;
   public static final int mtrl_picker_invalid_format = 2131952898;
   public static final int mtrl_picker_invalid_format_example = 2131952899;
   public static final int mtrl_picker_invalid_format_use = 2131952900;
   public static final int mtrl_picker_invalid_range = 2131952901;
   public static final int mtrl_picker_navigate_to_year_description = 2131952902;
   public static final int mtrl_picker_out_of_range = 2131952903;
   public static final int mtrl_picker_range_header_only_end_selected = 2131952904;
   public static final int mtrl_picker_range_header_only_start_selected = 2131952905;
   public static final int mtrl_picker_range_header_selected = 2131952906;
   public static final int mtrl_picker_range_header_title = 2131952907;
   public static final int mtrl_picker_range_header_unselected = 2131952908;
   public static final int mtrl_picker_save = 2131952909;
   public static final int mtrl_picker_text_input_date_hint = 2131952910;
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131952911;
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131952912;
   public static final int mtrl_picker_text_input_day_abbr = 2131952913;
   public static final int mtrl_picker_text_input_month_abbr = 2131952914;
   public static final int mtrl_picker_text_input_year_abbr = 2131952915;
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952916;
   public static final int mtrl_picker_toggle_to_day_selection = 2131952917;
   public static final int mtrl_picker_toggle_to_text_input_mode = 2131952918;
   public static final int mtrl_picker_toggle_to_year_selection = 2131952919;
   public static final int music_add_desc = 2131952920;
   public static final int my_bag = 2131952921;
   public static final int my_coins = 2131952922;
   public static final int my_fam_no_in_group_hint = 2131952923;
   public static final int my_fam_no_in_group_text1_str = 2131952924;
   public static final int my_guild = 2131952925;
   public static final int my_guild_join = 2131952926;
   public static final int my_guild_mannger = 2131952927;
   public static final int my_room_card_tag = 2131952928;
   public static final int my_uid = 2131952929;
   public static final int name_hint = 2131952930;
   public static final int nav_app_bar_navigate_up_description = 2131952931;
   public static final int nav_app_bar_open_drawer_description = 2131952932;
   public static final int nearby_header_location_unknown = 2131952933;
   public static final int nearby_selected_ll_all_str = 2131952934;
   public static final int nearby_selected_ll_cancel_str = 2131952935;
   public static final int nearby_selected_ll_female_str = 2131952936;
   public static final int nearby_selected_ll_male_str = 2131952937;
   public static final int nearby_video_filter = 2131952938;
   public static final int net_err = 2131952939;
   public static final int net_err_show = 2131952940;
   public static final int network_request_count = 2131952941;
   public static final int network_unstable = 2131952942;
   public static final int new_forbid_dia_button = 2131952943;
   public static final int new_forbid_dia_title = 2131952944;
   public static final int new_post = 2131952945;
   public static final int new_user_guide_guide_first_recharge = 2131952946;
   public static final int newfemale = 2131952947;
   public static final int newmale = 2131952948;
   public static final int newsecret = 2131952949;
   public static final int next = 2131952950;
   public static final int next_lower = 2131952951;
   public static final int next_step = 2131952952;
   public static final int nickname = 2131952953;
   public static final int nickname_empty = 2131952954;
   public static final int nickname_exist_hint = 2131952955;
   public static final int nickname_sensitive = 2131952956;
   public static final int nine_free_audience_apply_havepeo = 2131952957;
   public static final int no = 2131952958;
   public static final int no_block_user = 2131952959;
   public static final int no_block_user_setting = 2131952960;
   public static final int no_contacts = 2131952961;
   public static final int no_content = 2131952962;
   public static final int no_data = 2131952963;
   public static final int no_emotion_tip = 2131952964;
   public static final int no_followers = 2131952965;
   public static final int no_following = 2131952966;
   public static final int no_followroom_data = 2131952967;
   public static final int no_greetings = 2131952968;
   public static final int no_message_notification = 2131952969;
   public static final int no_new_greetings = 2131952970;
   public static final int no_recommend_data = 2131952971;
   public static final int no_result = 2131952972;
   public static final int no_room_recent_data = 2131952973;
   public static final int no_support_type = 2131952974;
   public static final int noble_join = 2131952975;
   public static final int noble_join_audince = 2131952976;
   public static final int noble_join_gift = 2131952977;
   public static final int nobles = 2131952978;
   public static final int nofication_fans_dialog_btn = 2131952979;
   public static final int nofication_fans_dialog_content = 2131952980;
   public static final int nofication_fans_dialog_send = 2131952981;
   public static final int nofication_fans_dialog_title = 2131952982;
   public static final int nofication_invite_dialog_btn = 2131952983;
   public static final int nofication_invite_dialog_content = 2131952984;
   public static final int none = 2131952985;
   public static final int normal_setting = 2131952986;
   public static final int not_mutual_friend = 2131952987;
   public static final int not_select_avatar = 2131952988;
   /**
    * noti_channelL_direct (2131952989) sorts before noti_channel_broadcast (2131952990) because,
    * after "noti_channel", uppercase 'L' (76) is lower than '_' (95).
    */
   public static final int noti_channelL_direct = 2131952989;
   public static final int noti_channel_broadcast = 2131952990;
   public static final int noti_channel_event = 2131952991;
   public static final int noti_group_content = 2131952992;
   public static final int noti_group_content1 = 2131952993;
   public static final int noti_group_content2 = 2131952994;
   public static final int noti_group_content3 = 2131952995;
   /**
    * The names skip from content4 to content6, but the values do not: noti_group_content4 is
    * 2131952996 and noti_group_content6 is 2131952997.
    */
   public static final int noti_group_content4 = 2131952996;
   public static final int noti_group_content6 = 2131952997;
   public static final int noti_group_content7 = 2131952998;
   public static final int notice_no_dynamic = 2131952999;
   public static final int notifi_night = 2131953000;
   public static final int notifi_time_from = 2131953001;
   public static final int notifi_time_set = 2131953002;
   public static final int notifi_time_to = 2131953003;
   public static final int notifi_user_set = 2131953004;
   public static final int notification = 2131953005;
   public static final int notification_setting_switch_official = 2131953006;
   public static final int notification_setting_title_letter = 2131953007;
   public static final int notification_setting_title_living = 2131953008;
   public static final int notification_setting_title_platform = 2131953009;
   public static final int notifications = 2131953010;
   public static final int ok = 2131953011;
   /**
    * The values follow the spelling of these names, not the durations they mention. day, hour,
    * minute, month, week and year give 2131953012 to 2131953017, so one_minute_ago lies between
    * one_hour_ago and one_month_ago, and comparing IDs cannot rank elapsed times.
    */
   public static final int one_day_ago = 2131953012;
   public static final int one_hour_ago = 2131953013;
   public static final int one_minute_ago = 2131953014;
   public static final int one_month_ago = 2131953015;
   public static final int one_week_ago = 2131953016;
   public static final int one_year_ago = 2131953017;
   public static final int only_join_kingdom = 2131953018;
   public static final int open_api = 2131953019;
   public static final int open_external_url = 2131953020;
   public static final int open_external_url_cancel = 2131953021;
   public static final int open_external_url_open = 2131953022;
   public static final int open_live_url = 2131953023;
   public static final int operate_failed = 2131953024;
   public static final int option = 2131953025;
   public static final int other_admin_approve_someone_become_group_member = 2131953026;
   public static final int other_app_request = 2131953027;
   public static final int other_app_request_detail = 2131953028;
   public static final int other_app_request_title = 2131953029;
   public static final int other_in_room_content = 2131953030;
   public static final int other_not_fill_info_about = 2131953031;
   public static final int other_page_set_time_ok = 2131953032;
   public static final int other_page_set_time_rule = 2131953033;
   public static final int other_page_set_time_title = 2131953034;
   public static final int other_reject_approve_someone_become_group_member = 2131953035;
   public static final int other_time_not_vaild = 2131953036;
   public static final int others = 2131953037;
   public static final int outdoor_item_01 = 2131953038;
   public static final int outdoor_item_02 = 2131953039;
   public static final int outdoor_item_03 = 2131953040;
   public static final int outdoor_item_04 = 2131953041;
   public static final int outdoor_item_05 = 2131953042;
   public static final int outdoor_item_06 = 2131953043;
   public static final int paid_fixed_tooltip = 2131953044;
   public static final int paid_live_duration = 2131953045;
   public static final int paid_live_duration_unit = 2131953046;
   public static final int paid_pay = 2131953047;
   public static final int paid_replay_duration = 2131953048;
   public static final int paid_viewer = 2131953049;
   public static final int partnership_and_data = 2131953050;
   public static final int password_toggle_content_description = 2131953051;
   public static final int path_password_eye = 2131953052;
   public static final int path_password_eye_mask_strike_through = 2131953053;
   public static final int path_password_eye_mask_visible = 2131953054;
   public static final int path_password_strike_through = 2131953055;
   public static final int pay_card_p_count = 2131953056;
   public static final int pay_card_user_confirm = 2131953057;
   public static final int pay_live_card_suffix = 2131953058;
   public static final int pay_live_remain = 2131953059;
   public static final int people_not_know = 2131953060;
   public static final int people_say_hi_to_you = 2131953061;
   public static final int permanent = 2131953062;
   public static final int permgrouplab_calendar = 2131953063;
   public static final int permgrouplab_camera = 2131953064;
   public static final int permgrouplab_contacts = 2131953065;
   public static final int permgrouplab_location = 2131953066;
   public static final int permgrouplab_microphone = 2131953067;
   public static final int permgrouplab_phone = 2131953068;
   public static final int permgrouplab_sms = 2131953069;
   public static final int permgrouplab_storage = 2131953070;
   public static final int permission_denied_btn_cancel = 2131953071;
   public static final int permission_denied_btn_setting = 2131953072;
   public static final int permission_denied_desc = 2131953073;
   public static final int permission_denied_desc_new_for_mic = 2131953074;
   public static final int permission_denied_go_setting = 2131953075;
   public static final int permission_denied_title_for_mic = 2131953076;
   public static final int person_aboutme_default = 2131953077;
   public static final int person_broadcast_data = 2131953078;
   public static final int person_coins = 2131953079;
   public static final int person_event_center = 2131953080;
   public static final int person_level = 2131953081;
   public static final int person_page_follow = 2131953082;
   public static final int person_page_follower = 2131953083;
   public static final int person_page_following = 2131953084;
   public static final int person_page_short_id = 2131953085;
   public static final int person_stars = 2131953086;
   public static final int person_stars_total = 2131953087;
   public static final int person_tag_title = 2131953088;
   public static final int person_vip = 2131953089;
   public static final int personal_activity_center = 2131953090;
   public static final int personal_bag = 2131953091;
   public static final int personal_change_cover = 2131953092;
   public static final int personal_community_rules = 2131953093;
   public static final int personal_feedback = 2131953094;
   public static final int personal_feedback_title = 2131953095;
   public static final int personal_follower = 2131953096;
   public static final int personal_following = 2131953097;
   public static final int personal_game = 2131953098;
   public static final int personal_information = 2131953099;
   public static final int personal_information_desc = 2131953100;
   public static final int personal_integral_task = 2131953101;
   public static final int personal_item_my_footprints = 2131953102;
   public static final int personal_remove_blacklist = 2131953103;
   public static final int personal_setting = 2131953104;
   public static final int personal_shop = 2131953105;
   public static final int personal_title = 2131953106;
   public static final int personal_trading_bill = 2131953107;
   public static final int personal_wallet = 2131953108;
   public static final int phone_contacts = 2131953109;
   public static final int phone_format_error = 2131953110;
   public static final int phone_has_bound = 2131953111;
   public static final int phone_has_registered = 2131953112;
   public static final int phone_login_pwd_error_tip = 2131953113;
   public static final int phone_login_title = 2131953114;
   public static final int phone_number_invalid_tip = 2131953115;
   public static final int phone_number_invalid_tip_1 = 2131953116;
   public static final int phone_number_invalid_tip_2 = 2131953117;
   public static final int phone_number_invalid_tip_3 = 2131953118;
   public static final int phone_number_invalid_tip_title = 2131953119;
   public static final int phone_security_tip = 2131953120;
   public static final int phone_sign_in_hint = 2131953121;
   public static final int photo_folder_select = 2131953122;
   public static final int photo_num = 2131953123;
   public static final int photo_select = 2131953124;
   public static final int photo_try_resend_cancel = 2131953125;
   public static final int photo_try_resend_confirm = 2131953126;
   public static final int photo_try_resend_content = 2131953127;
   public static final int photostrim_tag_str_digits_username = 2131953128;
   public static final int photostrim_tag_str_loading = 2131953129;
   /**
    * The value steps by two from photostrim_tag_str_loading (2131953129) to pinch_person_dress
    * (2131953131).
    */
   public static final int pinch_person_dress = 2131953131;
   public static final int pinch_person_photo = 2131953132;
   public static final int pinch_photo_download = 2131953133;
   public static final int pinch_share_letter_content = 2131953134;
   public static final int pinterest = 2131953135;
   public static final int pk_setting_challenge_switch = 2131953136;
   public static final int pk_setting_challenge_switch_desc = 2131953137;
   public static final int pk_setting_friends_switch = 2131953138;
   public static final int pk_setting_friends_switch_desc = 2131953139;
   public static final int pk_setting_title_tip = 2131953140;
   public static final int pk_support_send_gift = 2131953141;
   public static final int planet_info_see = 2131953142;
   public static final int planet_info_warning = 2131953143;
   public static final int planet_not_now = 2131953144;
   public static final int plate_merge_failed = 2131953145;
   public static final int play_not_music = 2131953146;
   public static final int playground_entry_name = 2131953147;
   public static final int policy_dialog_agree_btn = 2131953148;
   public static final int policy_dialog_disagree_btn = 2131953149;
   public static final int policy_login_privacy_policy = 2131953150;
   public static final int policy_login_term_of_service = 2131953151;
   public static final int policy_tips_dialog_content = 2131953152;
   public static final int pornography = 2131953153;
   public static final int post_publish = 2131953154;
   public static final int post_publish_failed = 2131953155;
   public static final int post_publish_hint = 2131953156;
   public static final int post_publish_image_failed = 2131953157;
   public static final int post_publish_success = 2131953158;
   public static final int preparing = 2131953159;
   public static final int press_record = 2131953160;
   public static final int privacy_hide_sub_title = 2131953161;
   public static final int privacy_hide_title = 2131953162;
   public static final int privacy_list_contact = 2131953163;
   public static final int privacy_list_fans = 2131953164;
   public static final int privacy_list_friend = 2131953165;
   public static final int privacy_list_hide = 2131953166;
   public static final int privacy_list_hiding = 2131953167;
   public static final int privacy_setting_buddy = 2131953168;
   public static final int privacy_setting_buddy_content = 2131953169;
   public static final int privacy_setting_desc = 2131953170;
   public static final int privacy_setting_myself = 2131953171;
   public static final int privacy_setting_myself_content = 2131953172;
   public static final int privacy_setting_public = 2131953173;
   public static final int privacy_setting_public_content = 2131953174;
   public static final int privacy_statu_dialog_content = 2131953175;
   public static final int privacy_statu_dialog_title = 2131953176;
   public static final int privacy_statu_open_toast = 2131953177;
   public static final int privacy_statu_sub_title = 2131953178;
   public static final int privacy_statu_title = 2131953179;
   public static final int privacy_time_dialog_content = 2131953180;
   public static final int privacy_time_dialog_title = 2131953181;
   public static final int privacy_time_open_toast = 2131953182;
   public static final int privacy_time_sub_title = 2131953183;
   public static final int privacy_time_title = 2131953184;
   public static final int privacy_toast_cancel = 2131953185;
   public static final int privacy_toast_hide = 2131953186;
   public static final int private_live_count_down_second = 2131953187;
   public static final int private_live_dialog_rule_five = 2131953188;
   public static final int private_live_dialog_rule_four = 2131953189;
   public static final int private_live_dialog_rule_one = 2131953190;
   public static final int private_live_dialog_rule_three = 2131953191;
   public static final int private_live_dialog_rule_two = 2131953192;
   public static final int private_live_dialog_title = 2131953193;
   public static final int private_live_input_password_title = 2131953194;
   public static final int private_live_off = 2131953195;
   public static final int profession = 2131953196;
   public static final int profession_colon = 2131953197;
   /**
    * The value steps by two from profession_colon (2131953197) to prompt_to_update (2131953199).
    */
   public static final int prompt_to_update = 2131953199;
   public static final int purchase_success = 2131953200;
   public static final int push_login_title_content_day_1 = 2131953201;
   public static final int push_login_title_content_day_2 = 2131953202;
   public static final int push_login_title_content_day_3 = 2131953203;
   public static final int push_login_title_day_1 = 2131953204;
   public static final int push_login_title_day_2 = 2131953205;
   public static final int push_login_title_day_3 = 2131953206;
   public static final int pwd_limit = 2131953207;
   /**
    * The value jumps by five from pwd_limit (2131953207) to qiyu_login_entrance_tip (2131953212).
    * It is one of the wider steps in the list and again rules out ID arithmetic between
    * neighbours.
    */
   public static final int qiyu_login_entrance_tip = 2131953212;
   public static final int qr_card_bottom = 2131953213;
   public static final int qr_card_fans = 2131953214;
   public static final int qr_card_following = 2131953215;
   public static final int qr_scan_bottom = 2131953216;
   public static final int qr_title_me = 2131953217;
   public static final int qr_title_scan = 2131953218;
   public static final int rank_marquee_jump_btn = 2131953219;
   public static final int rating_desc = 2131953220;
   public static final int rating_feedback_email = 2131953221;
   public static final int rating_feedback_email_hint = 2131953222;
   public static final int rating_feedback_hint = 2131953223;
   public static final int rating_feedback_max_length = 2131953224;
   public static final int rating_feedback_submit = 2131953225;
   public static final int rating_feedback_success = 2131953226;
   public static final int rating_negative_rate = 2131953227;
   public static final int rating_positive_feedback = 2131953228;
   public static final int rating_positive_rate = 2131953229;
   public static final int rating_title = 2131953230;
   public static final int reach_maximum = 2131953231;
   public static final int read_more = 2131953232;
   public static final int receive_btn_got_it = 2131953233;
   public static final int receive_btn_reward = 2131953234;
   public static final int receive_content = 2131953235;
   public static final int receive_content_no_value = 2131953236;
   /**
    * The value steps by two from receive_content_no_value (2131953236) to recharge_bind_giveup
    * (2131953238).
    */
   public static final int recharge_bind_giveup = 2131953238;
   public static final int recharge_bind_info_tip = 2131953239;
   public static final int recharge_bind_receive = 2131953240;
   public static final int recharge_bonus = 2131953241;
   public static final int recharge_bottem = 2131953242;
   public static final int recharge_bottom_title = 2131953243;
   public static final int recharge_bottom_title_number = 2131953244;
   /**
    * The suffixes run 1, 2, 4, 5, yet the values are contiguous: recharge_channel_2 is 2131953246
    * and recharge_channel_4 is 2131953247. A channel number therefore cannot be turned into an ID
    * by adding it to a base.
    */
   public static final int recharge_channel_1 = 2131953245;
   public static final int recharge_channel_2 = 2131953246;
   public static final int recharge_channel_4 = 2131953247;
   public static final int recharge_channel_5 = 2131953248;
   public static final int recharge_channel_paytm = 2131953249;
   public static final int recharge_channel_top_up = 2131953250;
   public static final int recharge_channel_vietnam_bank = 2131953251;
   public static final int recharge_channel_vietnam_card = 2131953252;
   public static final int recharge_channel_vietnam_sms = 2131953253;
   public static final int recharge_failed = 2131953254;
   public static final int recharge_order = 2131953255;
   public static final int recharge_pay = 2131953256;
   public static final int recharge_request = 2131953257;
   public static final int recharge_start = 2131953258;
   public static final int recharge_success_dialog_content = 2131953259;
   public static final int recharge_success_dialog_title = 2131953260;
   public static final int recharge_tip = 2131953261;
   public static final int recommend_for_you = 2131953262;
   public static final int recommend_request_frequently = 2131953263;
   public static final int recommend_tags = 2131953264;
   public static final int reconnect_hint = 2131953265;
   public static final int record_error = 2131953266;
   /**
    * The value steps by two from record_error (2131953266) to recording_day_ago (2131953268). The
    * day, days, hour and hours names then alternate because each singular form is a prefix of the
    * plural.
    */
   public static final int recording_day_ago = 2131953268;
   public static final int recording_days_ago = 2131953269;
   public static final int recording_hour_ago = 2131953270;
   public static final int recording_hours_ago = 2131953271;
   public static final int recording_mins_ago = 2131953272;
   public static final int reg_days_ago = 2131953273;
   public static final int reg_hours_ago = 2131953274;
   public static final int reg_mins_ago = 2131953275;
   public static final int reg_time_desc_just_now = 2131953276;
   public static final int register_login_act_btn_bottom = 2131953277;
   public static final int register_only_can_input = 2131953278;
   public static final int register_select_country_code_title = 2131953279;
   public static final int reject = 2131953280;
   public static final int release_cancel = 2131953281;
   public static final int remind_switch = 2131953282;
   public static final int remind_tip_desc = 2131953283;
   public static final int removed_block = 2131953284;
   public static final int removed_block_failed = 2131953285;
   public static final int repaire_btn_txt = 2131953286;
   public static final int repaire_failer = 2131953287;
   public static final int repaire_no_order = 2131953288;
   public static final int repaire_success = 2131953289;
   public static final int repaire_tip = 2131953290;
   public static final int reply = 2131953291;
   public static final int reply_to_username = 2131953292;
   public static final int report = 2131953293;
   public static final int report_cancel = 2131953294;
   public static final int report_child_bullying = 2131953295;
   public static final int report_desc_reason = 2131953296;
   public static final int report_dialog_btn_submit = 2131953297;
   public static final int report_dialog_input_hint = 2131953298;
   public static final int report_dialog_input_title = 2131953299;
   /**
    * Unpadded numbers sort by character, not by value. report_dialog_item_1 is 2131953300,
    * report_dialog_item_10 is 2131953301 and report_dialog_item_2 only comes at 2131953314, so
    * item n is not 2131953299 + n. Select these with an explicit mapping.
    */
   public static final int report_dialog_item_1 = 2131953300;
   public static final int report_dialog_item_10 = 2131953301;
   public static final int report_dialog_item_11 = 2131953302;
   public static final int report_dialog_item_12 = 2131953303;
   public static final int report_dialog_item_13 = 2131953304;
   public static final int report_dialog_item_14 = 2131953305;
   public static final int report_dialog_item_15 = 2131953306;
   public static final int report_dialog_item_16 = 2131953307;
   public static final int report_dialog_item_17 = 2131953308;
   /**
    * A _kingdom suffix places each variant straight after its base name: report_dialog_item_17 is
    * 2131953308 and report_dialog_item_17_kingdom is 2131953309. The same holds for 18, 19 and 20,
    * which pushes report_dialog_item_2 further down.
    */
   public static final int report_dialog_item_17_kingdom = 2131953309;
   public static final int report_dialog_item_18 = 2131953310;
   public static final int report_dialog_item_18_kingdom = 2131953311;
   public static final int report_dialog_item_19 = 2131953312;
   public static final int report_dialog_item_19_kingdom = 2131953313;
   public static final int report_dialog_item_2 = 2131953314;
   public static final int report_dialog_item_20 = 2131953315;
   public static final int report_dialog_item_20_kingdom = 2131953316;
   /**
    * The name skips 22, but the values are consecutive: report_dialog_item_21 is 2131953317 and
    * report_dialog_item_23 is 2131953318.
    */
   public static final int report_dialog_item_21 = 2131953317;
   public static final int report_dialog_item_23 = 2131953318;
   public static final int report_dialog_item_24 = 2131953319;
   public static final int report_dialog_item_3 = 2131953320;
   public static final int report_dialog_item_4 = 2131953321;
   public static final int report_dialog_item_5 = 2131953322;
   public static final int report_dialog_item_6 = 2131953323;
   public static final int report_dialog_item_7 = 2131953324;
   public static final int report_dialog_item_8 = 2131953325;
   public static final int report_dialog_item_9 = 2131953326;
   public static final int report_edittext_content_hint = 2131953327;
   public static final int report_file_repeat = 2131953328;
   public static final int report_firearms = 2131953329;
   public static final int report_image_fail = 2131953330;
   public static final int report_ok = 2131953331;
   public static final int report_pic_failed = 2131953332;
   public static final int report_pic_success = 2131953333;
   public static final int report_room = 2131953334;
   public static final int report_severe_violence = 2131953335;
   public static final int report_submit = 2131953336;
   public static final int report_suicide = 2131953337;
   public static final int report_text_content_des = 2131953338;
   public static final int report_upload_fail = 2131953339;
   public static final int report_upload_pic_des = 2131953340;
   public static final int report_user = 2131953341;
   public static final int report_user_comment = 2131953342;
   public static final int report_user_moment = 2131953343;
   public static final int report_video_fail = 2131953344;
   public static final int request_sent = 2131953345;
   public static final int reseller_banner_text = 2131953346;
   public static final int resend = 2131953347;
   public static final int resent = 2131953348;
   public static final int resent_sms = 2131953349;
   public static final int reset_password = 2131953350;
   public static final int reset_password_act_tips_success = 2131953351;
   public static final int reset_password_failure = 2131953352;
   public static final int reset_password_tip = 2131953353;
   public static final int reward_coin = 2131953354;
   public static final int rich_notice_tip = 2131953355;
   public static final int rich_notice_title = 2131953356;
   public static final int risk_freeze = 2131953357;
   public static final int risk_highfrequency = 2131953358;
   public static final int risk_other = 2131953359;
   public static final int room_admin_label = 2131953360;
   public static final int room_admin_list = 2131953361;
   public static final int room_ambient_sound = 2131953362;
   public static final int room_ambient_tip = 2131953363;
   public static final int room_announcement_empty = 2131953364;
   public static final int room_apply_list = 2131953365;
   public static final int room_apply_list_empty = 2131953366;
   public static final int room_auth_0_10_des = 2131953367;
   public static final int room_auth_1_0_des = 2131953368;
   public static final int room_auth_1_4_des = 2131953369;
   public static final int room_auth_1_8_des = 2131953370;
   public static final int room_auth_beam_content = 2131953371;
   public static final int room_auth_beam_title = 2131953372;
   public static final int room_auth_beam_verity = 2131953373;
   public static final int room_background = 2131953374;
   public static final int room_background_apply = 2131953375;
   public static final int room_background_buy = 2131953376;
   public static final int room_background_buy_tip = 2131953377;
   public static final int room_background_change_expire = 2131953378;
   public static final int room_background_point_purchase_not_enough = 2131953379;
   public static final int room_background_renew = 2131953380;
   public static final int room_background_title = 2131953381;
   /**
    * The capital 'I' plays no part in placing this name. It sorts before room_bag_gift_expired
    * because at the fifteenth character 'c' (99) is below 'e' (101).
    */
   public static final int room_bag_gift_count_Insufficient = 2131953382;
   public static final int room_bag_gift_expired = 2131953383;
   public static final int room_bag_gift_free = 2131953384;
   public static final int room_beam_accept = 2131953385;
   public static final int room_beam_apply_list_tip = 2131953386;
   public static final int room_beam_auth_host_seat_take_mic_tip = 2131953387;
   public static final int room_beam_ignore = 2131953388;
   public static final int room_beam_invite_success = 2131953389;
   public static final int room_beam_invite_title = 2131953390;
   public static final int room_beam_invite_un_verify_tip = 2131953391;
   public static final int room_bottom_foldbutton_task = 2131953392;
   public static final int room_card_follow = 2131953393;
   public static final int room_card_host_title = 2131953394;
   public static final int room_card_id = 2131953395;
   public static final int room_card_today_access = 2131953396;
   public static final int room_card_yesterday_access = 2131953397;
   public static final int room_content_modify_des = 2131953398;
   public static final int room_content_modify_title = 2131953399;
   public static final int room_cover_empty = 2131953400;
   public static final int room_create_max_content = 2131953401;
   public static final int room_create_max_len = 2131953402;
   public static final int room_desc_label = 2131953403;
   public static final int room_discard_modify_tip = 2131953404;
   public static final int room_exit_for_net = 2131953405;
   public static final int room_follow_guide_content = 2131953406;
   public static final int room_follow_guide_hi = 2131953407;
   public static final int room_follow_guide_hint = 2131953408;
   public static final int room_join_is_coming = 2131953409;
   public static final int room_keep_live_notify_content = 2131953410;
   public static final int room_keep_live_notify_title = 2131953411;
   public static final int room_kick_out = 2131953412;
   public static final int room_luckey_spin = 2131953413;
   public static final int room_lucky_number = 2131953414;
   public static final int room_lucky_number_flow = 2131953415;
   public static final int room_mic_mode = 2131953416;
   public static final int room_mic_not_support_invite_for_apply = 2131953417;
   public static final int room_mic_ui = 2131953418;
   public static final int room_music = 2131953419;
   public static final int room_name_hint = 2131953420;
   public static final int room_not_exist = 2131953421;
   /**
    * The value steps by two from room_not_exist (2131953421) to room_offical_new_user_in_wheat
    * (2131953423). The name is referenced exactly as spelled.
    */
   public static final int room_offical_new_user_in_wheat = 2131953423;
   public static final int room_offical_new_user_tip = 2131953424;
   public static final int room_password_enter_content = 2131953425;
   public static final int room_password_enter_content_flash = 2131953426;
   public static final int room_password_enter_title = 2131953427;
   public static final int room_password_label = 2131953428;
   public static final int room_password_set_content = 2131953429;
   public static final int room_password_set_title = 2131953430;
   public static final int room_password_success = 2131953431;
   public static final int room_profession_mode = 2131953432;
   public static final int room_recommend_card_title = 2131953433;
   public static final int room_recommend_refresh_content = 2131953434;
   public static final int room_regular_mode = 2131953435;
   public static final int room_sensitive_word_tip = 2131953436;
   public static final int room_share = 2131953437;
   public static final int room_share_content = 2131953438;
   public static final int room_share_fans_empty = 2131953439;
   public static final int room_share_send = 2131953440;
   public static final int room_share_success = 2131953441;
   public static final int room_share_title = 2131953442;
   public static final int room_share_to = 2131953443;
   public static final int room_short_id = 2131953444;
   public static final int room_sound = 2131953445;
   public static final int room_switch_kick_up_mic = 2131953446;
   public static final int room_switch_kick_up_mic_cancel = 2131953447;
   public static final int room_switch_kick_up_mic_confirm = 2131953448;
   public static final int room_switch_room_host_seat_tip = 2131953449;
   public static final int room_switch_room_leave_mic_tip = 2131953450;
   public static final int room_tag = 2131953451;
   public static final int room_tag_add = 2131953452;
   public static final int room_tag_create = 2131953453;
   public static final int room_tag_empty = 2131953454;
   public static final int room_tag_max_num_limit = 2131953455;
   public static final int room_tag_title = 2131953456;
   public static final int room_tag_updated = 2131953457;
   public static final int room_take_mic_applied = 2131953458;
   public static final int room_take_mic_apply_cancel = 2131953459;
   public static final int room_take_mic_apply_success = 2131953460;
   public static final int room_take_mic_has_taken = 2131953461;
   public static final int room_take_mic_position_cancel = 2131953462;
   public static final int room_take_mic_position_full = 2131953463;
   public static final int room_take_mic_unlock = 2131953464;
   public static final int room_take_mic_user_leave = 2131953465;
   public static final int room_task_share_success = 2131953466;
   public static final int room_task_success = 2131953467;
   public static final int room_title_create = 2131953468;
   public static final int room_title_empty = 2131953469;
   public static final int room_title_label = 2131953470;
   public static final int room_title_modify_confirm = 2131953471;
   public static final int room_title_modify_title_limit = 2131953472;
   public static final int room_type = 2131953473;
   public static final int room_type_empty = 2131953474;
   public static final int room_type_one_title = 2131953475;
   public static final int room_unable_to_enter_list = 2131953476;
   public static final int room_user_auth_text = 2131953477;
   public static final int room_voice_create_subtitle = 2131953478;
   public static final int room_voice_create_title = 2131953479;
   public static final int room_whisper = 2131953480;
   public static final int royal_live_cannot_regist_tip = 2131953481;
   public static final int same_content_tip = 2131953482;
   public static final int satur = 2131953483;
   public static final int save = 2131953484;
   public static final int save_failure = 2131953485;
   public static final int save_success = 2131953486;
   public static final int say_hi_new = 2131953487;
   public static final int say_something = 2131953488;
   /**
    * The value steps by two from say_something (2131953488) to scam (2131953490).
    */
   public static final int scam = 2131953490;
   public static final int scan_unable = 2131953491;
   public static final int school_title = 2131953492;
   public static final int school_title_colon = 2131953493;
   public static final int school_ver = 2131953494;
   public static final int screen_record_share = 2131953495;
   public static final int search = 2131953496;
   public static final int search_all = 2131953497;
   public static final int search_cancel = 2131953498;
   public static final int search_defalut = 2131953499;
   public static final int search_hint_content = 2131953500;
   public static final int search_menu_title = 2131953501;
   public static final int search_no_result = 2131953502;
   public static final int search_recommend_room_text = 2131953503;
   public static final int search_room = 2131953504;
   public static final int search_user = 2131953505;
   public static final int secret = 2131953506;
   public static final int select = 2131953507;
   /**
    * The select_ names have two skips of two: 2131953507 to 2131953509 and 2131953510 to
    * 2131953512.
    */
   public static final int select_email_login_dialog_title = 2131953509;
   public static final int select_local = 2131953510;
   public static final int select_phone_login_dialog_title = 2131953512;
   public static final int select_photo = 2131953513;
   public static final int selected_tags = 2131953514;
   public static final int send_a_msg = 2131953515;
   public static final int send_activation_email_fail = 2131953516;
   public static final int send_activation_email_success = 2131953517;
   /**
    * The send_ area has skips of two as well, from 2131953517 to 2131953519 and from 2131953523 to
    * 2131953525.
    */
   public static final int send_content_empty = 2131953519;
   public static final int send_diamond_insuff = 2131953520;
   public static final int send_email = 2131953521;
   public static final int send_gift_button = 2131953522;
   public static final int send_invite = 2131953523;
   public static final int send_repeat_tip = 2131953525;
   public static final int send_sms_hint = 2131953526;
   public static final int sensitive_word_tip = 2131953527;
   public static final int server_exception = 2131953528;
   public static final int set_as_only_you_can_see = 2131953529;
   public static final int set_as_public = 2131953530;
   public static final int set_poster = 2131953531;
   public static final int set_pwd = 2131953532;
   public static final int setting_account_safety_new = 2131953533;
   public static final int setting_privacy_title = 2131953534;
   public static final int several_days_ago = 2131953535;
   public static final int several_hours_ago = 2131953536;
   public static final int several_minutes_ago = 2131953537;
   public static final int several_months_ago = 2131953538;
   public static final int several_weeks_ago = 2131953539;
   public static final int several_years_ago = 2131953540;
   public static final int share_captial = 2131953541;
   public static final int share_copy_link_success = 2131953542;
   public static final int share_dialog_copy_link = 2131953543;
   public static final int share_error_fb_not_install = 2131953544;
   public static final int share_error_instagram_not_install = 2131953545;
   public static final int share_error_kik_not_install = 2131953546;
   public static final int share_error_pinterest_not_install = 2131953547;
   public static final int share_error_skype_not_install = 2131953548;
   public static final int share_error_snapchat_not_install = 2131953549;
   public static final int share_error_whatsapp_not_install = 2131953550;
   public static final int share_info_from_self_live = 2131953551;
   public static final int share_info_from_self_replay = 2131953552;
   public static final int share_info_from_watch_live = 2131953553;
   public static final int share_info_from_watch_replay = 2131953554;
   public static final int share_success = 2131953555;
   public static final int shine_nickname_exists = 2131953556;
   public static final int shine_save_icon_failed = 2131953557;
   public static final int shine_save_user_info_fail = 2131953558;
   public static final int shine_user_exists = 2131953559;
   public static final int short_tip = 2131953560;
   public static final int short_video_export_text = 2131953561;
   public static final int short_video_progress_failed = 2131953562;
   public static final int short_video_progress_success = 2131953563;
   public static final int short_video_progress_success_down = 2131953564;
   public static final int short_video_progress_uploading = 2131953565;
   public static final int show_home = 2131953566;
   public static final int sign_another = 2131953567;
   public static final int sign_empty_myself = 2131953568;
   public static final int sign_empty_other = 2131953569;
   public static final int sign_in = 2131953570;
   public static final int sign_in_google = 2131953571;
   public static final int sign_in_ins = 2131953572;
   public static final int sign_in_line = 2131953573;
   public static final int sign_in_sign_up = 2131953574;
   public static final int sign_up_small = 2131953575;
   public static final int simple_dialog_cancel = 2131953576;
   public static final int skip = 2131953577;
   public static final int skip_to_level_page = 2131953578;
   public static final int skype = 2131953579;
   public static final int small_cover_mode = 2131953580;
   public static final int sms_login = 2131953581;
   public static final int snapchat = 2131953582;
   public static final int snatch = 2131953583;
   public static final int sns_connect_phone = 2131953584;
   /**
    * This is a step of 286, from sns_connect_phone at 2131953584 to someone_apply_join_group at
    * 2131953870. An array indexed by (ID − 2131951616) would waste that stretch, so a map keyed by
    * these constants fits better.
    */
   public static final int someone_apply_join_group = 2131953870;
   public static final int someone_become_admin_new = 2131953871;
   public static final int someone_invite_someone_success = 2131953872;
   public static final int someone_invite_you_join_group = 2131953873;
   public static final int someone_reject_me = 2131953874;
   public static final int someone_remove_admin = 2131953875;
   public static final int soul_not_test_desc = 2131953876;
   public static final int soul_property = 2131953877;
   public static final int sports_item_01 = 2131953878;
   public static final int sports_item_02 = 2131953879;
   public static final int sports_item_03 = 2131953880;
   public static final int sports_item_04 = 2131953881;
   public static final int sports_item_05 = 2131953882;
   public static final int sports_item_06 = 2131953883;
   public static final int sports_item_07 = 2131953884;
   public static final int starlight_confirm_dialog_cancel = 2131953885;
   public static final int starlight_confirm_dialog_content = 2131953886;
   public static final int starlight_confirm_dialog_ok = 2131953887;
   public static final int starlight_confirm_dialog_title = 2131953888;
   public static final int starlight_introduce_content = 2131953889;
   public static final int starlight_introduce_title = 2131953890;
   public static final int starlight_mine = 2131953891;
   public static final int starlight_name = 2131953892;
   public static final int starlight_transform_failure = 2131953893;
   public static final int starlight_transform_successful = 2131953894;
   public static final int status_bar_notification_info_overflow = 2131953895;
   public static final int store_me = 2131953896;
   public static final int stranger_gift_guide = 2131953897;
   public static final int stranger_gift_guide_desc = 2131953898;
   public static final int suicide = 2131953899;
   public static final int suitability = 2131953900;
   public static final int sun = 2131953901;
   public static final int super_admin_is_full = 2131953902;
   public static final int super_admin_manage_dialog_cancel = 2131953903;
   public static final int super_admin_manage_dialog_set = 2131953904;
   public static final int super_admin_set_dialog_tip_desc1 = 2131953905;
   public static final int super_admin_set_dialog_tip_title = 2131953906;
   public static final int sure_to_delete_tag = 2131953907;
   public static final int swipe_live = 2131953908;
   public static final int swipe_live_confirm = 2131953909;
   public static final int swipe_live_desc = 2131953910;
   public static final int swipe_other_app = 2131953911;
   public static final int swipe_other_app_desc = 2131953912;
   public static final int switch_fam = 2131953913;
   public static final int switch_fam_top = 2131953914;
   public static final int switch_kingdom = 2131953915;
   public static final int switch_kingdom_top = 2131953916;
   public static final int system_message = 2131953917;
   public static final int tag_add = 2131953918;
   public static final int tag_page_title_person = 2131953919;
   public static final int tag_page_title_room = 2131953920;
   public static final int take_photo = 2131953921;
   /**
    * The value steps by two from take_photo (2131953921) to take_video (2131953923).
    */
   public static final int take_video = 2131953923;
   public static final int task_do_task_str = 2131953924;
   public static final int task_reward_confirm_str = 2131953925;
   public static final int temp_groupdesc = 2131953926;
   public static final int temp_groupname = 2131953927;
   public static final int test_soul_type = 2131953928;
   public static final int test_switch = 2131953929;
   public static final int text_birthday_tip = 2131953930;
   public static final int text_birthday_title = 2131953931;
   public static final int text_edit_info = 2131953932;
   public static final int text_eula = 2131953933;
   public static final int text_name_tip = 2131953934;
   public static final int text_name_title = 2131953935;
   public static final int text_official_web = 2131953936;
   public static final int text_privacy_new = 2131953937;
   public static final int text_select_sex = 2131953938;
   public static final int text_terms_new = 2131953939;
   public static final int thurs = 2131953940;
   public static final int time_desc_just_now = 2131953941;
   public static final int time_limit_buy_success_toast = 2131953942;
   public static final int time_out_or_mobile_system_time_error = 2131953943;
   public static final int tip_exit_app = 2131953944;
   public static final int tips_connection_error = 2131953945;
   public static final int tips_network_error = 2131953946;
   public static final int title_face_detect = 2131953947;
   public static final int title_fam_lv1 = 2131953948;
   public static final int title_fam_lv2 = 2131953949;
   public static final int title_fam_lv3 = 2131953950;
   public static final int title_fam_lv4 = 2131953951;
   public static final int title_fam_lv5 = 2131953952;
   public static final int title_family_expend = 2131953953;
   public static final int title_family_expend_confirm = 2131953954;
   public static final int title_kid_verify_request = 2131953955;
   public static final int title_plate_diamond_dialog = 2131953956;
   public static final int title_verify_failed = 2131953957;
   public static final int title_verify_request = 2131953958;
   public static final int title_verify_request_failed = 2131953959;
   public static final int toast_use_anchorlevel_exp_card = 2131953960;
   public static final int today = 2131953961;
   public static final int token_expire_hint = 2131953962;
   public static final int top_fans = 2131953963;
   public static final int try_later = 2131953964;
   public static final int try_later_chatroom = 2131953965;
   public static final int tues = 2131953966;
   public static final int tw__composer_hint = 2131953967;
   public static final int tw__login_btn_txt = 2131953968;
   public static final int tw__max_tweet_chars = 2131953969;
   public static final int tw__post_tweet = 2131953970;
   public static final int twitter = 2131953971;
   public static final int twitter_app_key = 2131953972;
   public static final int txt1_plate_diamond_dialog = 2131953973;
   public static final int txt2_plate_diamond_dialog = 2131953974;
   public static final int txt3_plate_diamond_dialog = 2131953975;
   public static final int txt4_plate_diamond_dialog = 2131953976;
   public static final int unbind_success = 2131953977;
   public static final int underage = 2131953978;
   public static final int unfold_user_message_off = 2131953979;
   /**
    * The value steps by two from unfold_user_message_off (2131953979) to update_facebook
    * (2131953981).
    */
   public static final int update_facebook = 2131953981;
   public static final int update_fam_profile = 2131953982;
   public static final int upgrade_cancel_crest = 2131953983;
   public static final int upgrade_frature_unavailable = 2131953984;
   public static final int upgrade_letter_chat_item_create_guild = 2131953985;
   public static final int upgrade_set_fam_main = 2131953986;
   public static final int upgrade_switch_crest = 2131953987;
   public static final int upgrade_your_home = 2131953988;
   public static final int upload_capture = 2131953989;
   public static final int upload_video = 2131953990;
   public static final int use = 2131953991;
   public static final int used = 2131953992;
   public static final int user_card_at = 2131953993;
   public static final int user_card_block = 2131953994;
   public static final int user_card_canclemanager = 2131953995;
   public static final int user_card_remove = 2131953996;
   public static final int user_card_report = 2131953997;
   public static final int user_card_role_admin = 2131953998;
   public static final int user_card_role_owenr = 2131953999;
   public static final int user_card_role_vistor = 2131954000;
   public static final int user_card_setmanager = 2131954001;
   /**
    * The user_ to verification_ area has two skips of two: user_card_setmanager at 2131954001 to
    * user_list_live_status at 2131954003, then user_video_privileges_level at 2131954004 to
    * verification_code_error at 2131954006.
    */
   public static final int user_list_live_status = 2131954003;
   public static final int user_video_privileges_level = 2131954004;
   public static final int verification_code_error = 2131954006;
   public static final int verify = 2131954007;
   public static final int verify_email_hint_new = 2131954008;
   public static final int verify_identifying_code_error = 2131954009;
   public static final int video = 2131954010;
   public static final int video_list_end_loading = 2131954011;
   public static final int video_list_end_no_more = 2131954012;
   public static final int video_live_flag = 2131954013;
   public static final int video_new_on_result = 2131954014;
   public static final int view = 2131954015;
   public static final int view_all_replies = 2131954016;
   public static final int view_click = 2131954017;
   public static final int view_her_page = 2131954018;
   public static final int view_his_page = 2131954019;
   public static final int view_more_replies = 2131954020;
   public static final int violence = 2131954021;
   public static final int vip_required = 2131954022;
   public static final int vip_reseller_tip = 2131954023;
   public static final int vip_service = 2131954024;
   public static final int vip_service_connect = 2131954025;
   public static final int vip_service_connect_tip = 2131954026;
   public static final int vip_service_continue = 2131954027;
   public static final int vip_service_err1 = 2131954028;
   public static final int vip_service_err2 = 2131954029;
   public static final int vip_service_err3 = 2131954030;
   public static final int vip_service_exclusive = 2131954031;
   public static final int vip_service_other = 2131954032;
   public static final int vip_service_title = 2131954033;
   public static final int vip_service_title2 = 2131954034;
   public static final int virtual_share_content_propaganda = 2131954035;
   public static final int visitor_login_fast = 2131954036;
   public static final int visitor_login_wrong_pwd = 2131954037;
   public static final int vk = 2131954038;
   /**
    * The value jumps by eight, from vk (2131954038) to voice_beam_invite_button (2131954046). From
    * here the voice_ names run without holes up to voice_vcall_take_mic at 2131954136.
    */
   public static final int voice_beam_invite_button = 2131954046;
   public static final int voice_cancel = 2131954047;
   public static final int voice_chat = 2131954048;
   public static final int voice_confirm = 2131954049;
   public static final int voice_continue = 2131954050;
   public static final int voice_dialog_usage_agree = 2131954051;
   public static final int voice_dialog_usage_email = 2131954052;
   public static final int voice_dialog_usage_email_key = 2131954053;
   public static final int voice_dialog_usage_over_years = 2131954054;
   public static final int voice_dialog_usage_sub_title_2 = 2131954055;
   public static final int voice_dialog_usage_sub_title_new = 2131954056;
   public static final int voice_dialog_usage_tip = 2131954057;
   public static final int voice_dialog_usage_tip_2 = 2131954058;
   public static final int voice_dialog_usage_tip_new = 2131954059;
   public static final int voice_edit_info_age_limit_tip = 2131954060;
   public static final int voice_email_login = 2131954061;
   public static final int voice_email_registered = 2131954062;
   public static final int voice_empty = 2131954063;
   public static final int voice_enter_topic = 2131954064;
   public static final int voice_exit_text = 2131954065;
   public static final int voice_fail = 2131954066;
   public static final int voice_follow = 2131954067;
   public static final int voice_followed = 2131954068;
   public static final int voice_history_title = 2131954069;
   public static final int voice_keep_text = 2131954070;
   public static final int voice_message_flow_join_room = 2131954071;
   public static final int voice_message_user_be_cancel_admin = 2131954072;
   public static final int voice_message_user_be_set_admin = 2131954073;
   public static final int voice_ok = 2131954074;
   public static final int voice_password_wrong = 2131954075;
   public static final int voice_permission_denied_btn_cancel = 2131954076;
   public static final int voice_permission_denied_btn_setting = 2131954077;
   public static final int voice_permission_denied_desc = 2131954078;
   public static final int voice_persent = 2131954079;
   public static final int voice_policy_dialog_agree_btn = 2131954080;
   public static final int voice_policy_dialog_disagree_btn = 2131954081;
   public static final int voice_policy_login_privacy_policy_new = 2131954082;
   public static final int voice_policy_login_term_of_servic_new = 2131954083;
   public static final int voice_policy_tips_dialog_content = 2131954084;
   public static final int voice_pwd_change_use_up = 2131954085;
   public static final int voice_recharge_my_gold = 2131954086;
   public static final int voice_recharge_question = 2131954087;
   public static final int voice_recharge_repair = 2131954088;
   public static final int voice_recharge_repair_des = 2131954089;
   public static final int voice_recharge_title = 2131954090;
   public static final int voice_room = 2131954091;
   public static final int voice_room_announce = 2131954092;
   public static final int voice_room_beam_kick_out_by_admin = 2131954093;
   public static final int voice_room_block = 2131954094;
   public static final int voice_room_block_enter_room = 2131954095;
   public static final int voice_room_cover = 2131954096;
   public static final int voice_room_des_hint = 2131954097;
   public static final int voice_room_exit = 2131954098;
   public static final int voice_room_frozen_enter_room = 2131954099;
   public static final int voice_room_history_audience_title = 2131954100;
   public static final int voice_room_in_room_audience_title = 2131954101;
   public static final int voice_room_kick_out_list = 2131954102;
   public static final int voice_room_kick_out_remove = 2131954103;
   public static final int voice_room_kick_out_room = 2131954104;
   public static final int voice_room_kick_out_tip = 2131954105;
   public static final int voice_room_locked_success = 2131954106;
   public static final int voice_room_mine = 2131954107;
   public static final int voice_room_ranking = 2131954108;
   public static final int voice_room_say = 2131954109;
   public static final int voice_room_unfollow_cancel = 2131954110;
   public static final int voice_room_unfollow_sure = 2131954111;
   public static final int voice_room_unfollow_title = 2131954112;
   public static final int voice_room_welcome = 2131954113;
   public static final int voice_send_gift_no_user = 2131954114;
   public static final int voice_set_admin_limit_out_count = 2131954115;
   public static final int voice_set_role_to_admin = 2131954116;
   public static final int voice_set_role_vistor = 2131954117;
   public static final int voice_setting_host_auth_subtitle = 2131954118;
   public static final int voice_setting_host_title = 2131954119;
   public static final int voice_setting_text = 2131954120;
   public static final int voice_site_kick_up_vcall = 2131954121;
   public static final int voice_site_vcall_exit = 2131954122;
   public static final int voice_success = 2131954123;
   public static final int voice_terms_of_use = 2131954124;
   public static final int voice_title_edit_room = 2131954125;
   public static final int voice_user_bloc_tip = 2131954126;
   public static final int voice_vcall_already_in_mic = 2131954127;
   public static final int voice_vcall_invite_title = 2131954128;
   public static final int voice_vcall_seat_invite = 2131954129;
   public static final int voice_vcall_seat_lock = 2131954130;
   public static final int voice_vcall_seat_locked = 2131954131;
   public static final int voice_vcall_seat_locked_title = 2131954132;
   public static final int voice_vcall_seat_name = 2131954133;
   public static final int voice_vcall_seat_unlocked = 2131954134;
   public static final int voice_vcall_seat_unlocked_title = 2131954135;
   public static final int voice_vcall_take_mic = 2131954136;
   public static final int vote_activity_title_empty = 2131954137;
   public static final int vote_announcement_board_vote = 2131954138;
   public static final int vote_announcement_board_vote_result = 2131954139;
   public static final int vote_chance_sub_title = 2131954140;
   public static final int vote_chances_used = 2131954141;
   public static final int vote_configure_cancel = 2131954142;
   public static final int vote_configure_continue = 2131954143;
   public static final int vote_configure_count_limit = 2131954144;
   public static final int vote_count_style_high = 2131954145;
   public static final int vote_count_style_high_content = 2131954146;
   public static final int vote_count_style_total = 2131954147;
   public static final int vote_count_style_total_content = 2131954148;
   public static final int vote_count_turn_on = 2131954149;
   public static final int vote_end_all_hint = 2131954150;
   public static final int vote_end_last = 2131954151;
   public static final int vote_end_new = 2131954152;
   public static final int vote_end_next = 2131954153;
   public static final int vote_end_round = 2131954154;
   public static final int vote_end_voting = 2131954155;
   public static final int vote_failed = 2131954156;
   public static final int vote_function_user = 2131954157;
   public static final int vote_got = 2131954158;
   public static final int vote_history_title = 2131954159;
   /**
    * vote_list_Voted (2131954160) sorts before vote_list_offline (2131954161) because uppercase
    * 'V' (86) is lower than lowercase 'o' (111).
    */
   public static final int vote_list_Voted = 2131954160;
   public static final int vote_list_offline = 2131954161;
   public static final int vote_list_vote = 2131954162;
   public static final int vote_next_round = 2131954163;
   public static final int vote_round_allend_msg = 2131954164;
   public static final int vote_round_end_msg = 2131954165;
   public static final int vote_round_record = 2131954166;
   public static final int vote_rule_first_content = 2131954167;
   public static final int vote_rule_pattern = 2131954168;
   public static final int vote_rule_second_content = 2131954169;
   public static final int vote_rule_user = 2131954170;
   public static final int vote_rules_description = 2131954171;
   public static final int vote_save_failed = 2131954172;
   public static final int vote_save_success = 2131954173;
   public static final int vote_save_template = 2131954174;
   public static final int vote_setting_chance_title = 2131954175;
   public static final int vote_setting_wheel_method_count_style = 2131954176;
   public static final int vote_setting_wheel_subtitle = 2131954177;
   public static final int vote_setting_wheel_title = 2131954178;
   public static final int vote_start_next = 2131954179;
   public static final int vote_success = 2131954180;
   public static final int vote_switch_room_type_content = 2131954181;
   public static final int vote_this_round_title = 2131954182;
   public static final int vote_topic_less_than_option = 2131954183;
   public static final int vote_topic_option_add = 2131954184;
   public static final int vote_topic_option_setting = 2131954185;
   public static final int vote_type_tab_topic_title = 2131954186;
   public static final int vote_type_tab_user_title = 2131954187;
   public static final int vote_upper = 2131954188;
   public static final int vote_user_empty = 2131954189;
   public static final int vote_user_staff_content = 2131954190;
   public static final int vote_user_staff_setting = 2131954191;
   public static final int vote_user_title_setting = 2131954192;
   public static final int vote_user_type_title_limit = 2131954193;
   public static final int vote_user_vote_rule = 2131954194;
   public static final int vote_user_vote_rule_light = 2131954195;
   public static final int vote_voting_opp = 2131954196;
   public static final int waiting = 2131954197;
   /**
    * The value steps by two from waiting (2131954197) to watch_alert (2131954199).
    */
   public static final int watch_alert = 2131954199;
   public static final int wear_good_date_limit = 2131954200;
   public static final int wear_goods_success = 2131954201;
   public static final int wechat = 2131954202;
   public static final int wednes = 2131954203;
   public static final int whatsapp = 2131954204;
   public static final int whisper = 2131954205;
   public static final int whisper_nonsupport_hint = 2131954206;
   /**
    * withdraw_5 is a single name; the 5 in it is part of the identifier and says nothing about its
    * value, 2131954207.
    */
   public static final int withdraw_5 = 2131954207;
   public static final int worldmsg_hint = 2131954208;
   public static final int yes = 2131954209;
   public static final int yesterday = 2131954210;
   public static final int you_approve_someone_become_group_member = 2131954211;
   public static final int you_are_refused_become_group_member = 2131954212;
   public static final int you_assign_group_admin = 2131954213;
   public static final int you_become_group_admin = 2131954214;
   public static final int you_become_group_member = 2131954215;
   public static final int you_cancel_group_admin = 2131954216;
   public static final int you_have_a_new_message = 2131954217;
   public static final int you_have_follow_message = 2131954218;
   public static final int you_have_got_fam_message = 2131954219;
   public static final int you_have_got_kingdom_message = 2131954220;
   public static final int you_invite_someone_success = 2131954221;
   public static final int you_reject_someone_become_group_member = 2131954222;
   public static final int you_unassign_group_admin = 2131954223;
   public static final int you_were_mentioned = 2131954224;
   /**
    * This is the largest value, 2131954225, which leaves 15529422 below Integer.MAX_VALUE
    * (2147483647). Any two IDs here differ by at most 2609, so a comparator written as a - b
    * cannot overflow on these values.
    */
   public static final int your_fam_created = 2131954225;

   /**
    * This private, empty constructor is the only one the class has. No code outside the class can
    * write new R$string(), and with no instance fields there is nothing for it to set up.
    */
   private R$string() {
   }
}
