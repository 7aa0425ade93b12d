/*
 * Holds integer identifiers for drawable resources, so code can refer to images, shapes, selectors
 * and animated drawables by name and pass the number to resource-loading calls. Every member is a
 * public static final int, and the only constructor is private, so the class is used only through
 * static field reads. Most fields are set with a constant expression, which the Java compiler
 * copies into any class that reads them. Four fields are left blank and set in the static
 * initializer, so their values are read from this class at run time, and the first such read runs
 * that block.
 */
package com.torrovex.video.chat;

/**
 * Declared final with only a private constructor, so it is never instantiated or extended and all
 * access goes through its static fields. Field order follows no numeric order: gift_hit_star holds
 * 2131231629, the next initialized field, male, holds 2131232162, and female after it holds
 * 2131231575.
 */
public final class R$drawable {
    public static final int gift_hit_star = 2131231629;

    /**
     * Left blank here and assigned 2131231936 in the static block at the end, so it is not a
     * constant variable. Each read loads the field at run time instead of using a copied literal,
     * and unlike the initialized fields it cannot appear as a case label in a switch.
     */
    public static final int icon_round_mask;

    /**
     * male and male_red hold 2131232162 and 2131232163, and female and female_red hold 2131231575
     * and 2131231576. Code that switches between plain and red variants has to name each field,
     * because nothing in this class keeps a variant one above its base.
     */
    public static final int male = 2131232162;

    public static final int female = 2131231575;

    public static final int female_red = 2131231576;

    public static final int male_red = 2131232163;

    /**
     * The dialog gender icons run opposite to declaration order: ic_dialog_male is 2131231698, and
     * ic_dialog_female, declared after it, is 2131231697.
     */
    public static final int ic_dialog_male = 2131231698;

    public static final int ic_dialog_female = 2131231697;

    /**
     * default_bmp (2131231392) sits directly below default_icon (2131231393) and default_icon_150
     * (2131231394), both of which get their values only in the static block.
     */
    public static final int default_bmp = 2131231392;

    public static final int com_coin = 2131231319;

    /**
     * The colorback pair is not adjacent: male is 2131231814 and female is 2131231809, five apart.
     */
    public static final int icon_gender_male_colorback = 2131231814;

    public static final int icon_gender_female_colorback = 2131231809;

    /**
     * A blank final like icon_round_mask; the static block sets it to 2131231393. Reading it from
     * another class first initializes this class, which runs that block.
     */
    public static final int default_icon;

    public static final int voice_back = 2131232839;

    public static final int gender_female_bg = 2131231606;

    public static final int gender_male_bg = 2131231607;

    public static final int voice_recharge_help = 2131232883;

    /**
     * gender_female_bg, gender_male_bg and gender_secret take the consecutive values 2131231606,
     * 2131231607 and 2131231608. gender_default_bg, declared much later, holds 2131231605, so the
     * four gender backgrounds form one run.
     */
    public static final int gender_secret = 2131231608;

    /**
     * Third blank final, set to 2131231394 in the static block. Because its value is not copied
     * into callers, changing it there takes effect for readers without recompiling them, unlike
     * the initialized fields.
     */
    public static final int default_icon_150;

    public static final int defaultpic = 2131231399;

    public static final int audio_right_play_animlist = 2131230841;

    public static final int chest_close = 2131231303;

    public static final int video_border = 2131232830;

    public static final int fansgroup_entry_white = 2131231563;

    public static final int voice_toast_bg = 2131232958;

    public static final int bg_match_card = 2131231054;

    public static final int icon_menu_more_new = 2131231867;

    public static final int test_custom_background = 2131232790;

    public static final int icon_select_purple = 2131231938;

    public static final int com_arrow_white = 2131231316;

    public static final int com_arrow = 2131231315;

    public static final int group_select = 2131231665;

    public static final int group_pic_unselected = 2131231664;

    public static final int icon_menu = 2131231866;

    public static final int lm_skin_icon_menu_more = 2131232095;

    public static final int exclusive_invite_bg = 2131231457;

    /**
     * Follow-state pairs are separate identifiers with uneven gaps: icon_following is 2131231805
     * and icon_follow is 2131231800, icon_match_voice_followed is 2131231865 and
     * icon_match_voice_follow is 2131231864, icon_match_follow is 2131231855 and
     * icon_match_followed is 2131231856. A toggle has to map each state to its field explicitly.
     */
    public static final int icon_following = 2131231805;

    public static final int icon_follow = 2131231800;

    public static final int follow_new = 2131231589;

    public static final int recommended_following = 2131232341;

    public static final int arrow = 2131230824;

    public static final int bg_tag_match_card = 2131231162;

    public static final int bg_match_recommend = 2131231060;

    public static final int icon_match_voice_followed = 2131231865;

    public static final int icon_match_voice_follow = 2131231864;

    public static final int icon_match_follow = 2131231855;

    public static final int icon_match_followed = 2131231856;

    public static final int bg_chat_recommedn_card = 2131230916;

    public static final int default_round_img = 2131231398;

    public static final int grade_arrow_close = 2131231657;

    public static final int grade_arrow_open = 2131231658;

    public static final int coach_marks_diamonds = 2131231310;

    /**
     * The field name ends in an underscore and must be written that way in code. Its value,
     * 2131231312, is one above coach_marks_right_arrow (2131231311), declared just after it.
     */
    public static final int coach_marks_right_arrow_pressed_ = 2131231312;

    public static final int coach_marks_right_arrow = 2131231311;

    /**
     * bg_btn_marks_pressed, bg_btn_marks and bg_btn_marks_normal hold 2131230902, 2131230900 and
     * 2131230901, so declaration order does not match numeric order.
     */
    public static final int bg_btn_marks_pressed = 2131230902;

    public static final int bg_btn_marks = 2131230900;

    public static final int bg_btn_marks_normal = 2131230901;

    /**
     * bg_sex_female, bg_sex_male and bg_sex_secret are 2131231143, 2131231144 and 2131231145, a
     * separate run from the gender backgrounds at 2131231605 to 2131231608.
     */
    public static final int bg_sex_male = 2131231144;

    public static final int bg_sex_female = 2131231143;

    public static final int bg_sex_secret = 2131231145;

    public static final int bg_btn_following_anchor_page = 2131230899;

    public static final int bg_btn_following_anchor_dialog = 2131230898;

    public static final int bg_btn_not_follow_anchor_dialog = 2131230904;

    public static final int bg_btn_not_follow_anchor_page = 2131230905;

    /**
     * The three audio_volume_bg variants are 2131230843, 2131230844 and 2131230845. They are
     * directly followed by avd_hide_password at 2131230846 and avd_show_password at 2131230847.
     */
    public static final int audio_volume_bg = 2131230843;

    public static final int audio_volume_bg_orange = 2131230844;

    public static final int audio_volume_bg_white = 2131230845;

    public static final int shape_living_view = 2131232473;

    public static final int ic_tab_user = 2131231741;

    public static final int avd_hide_password = 2131230846;

    public static final int avd_show_password = 2131230847;

    public static final int progress_bg = 2131232311;

    /**
     * The radio and checkbox identifiers are interleaved in declaration order: checkbox values run
     * from 2131231206 to 2131231209, and radio values from 2131231213 to 2131231216.
     */
    public static final int btn_radio_on_mtrl = 2131231215;

    public static final int btn_checkbox_unchecked_mtrl = 2131231208;

    public static final int btn_checkbox_checked_mtrl = 2131231206;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231216;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231207;

    public static final int btn_radio_off_mtrl = 2131231213;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231209;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231214;

    public static final int voice_gift_default = 2131232855;

    public static final int high_five_text_bg = 2131231680;

    public static final int icon_vcall_mirco_close = 2131231954;

    /**
     * chat_gift_star1 to chat_gift_star3 are consecutive, 2131231270 to 2131231272, in the same
     * order as their suffixes.
     */
    public static final int chat_gift_star1 = 2131231270;

    public static final int chat_gift_star2 = 2131231271;

    public static final int chat_gift_star3 = 2131231272;

    /**
     * Fourth blank final; the static block assigns 2131231250, which is two below chat_gift_exp
     * (2131231252), declared next.
     */
    public static final int chat_gift;

    public static final int chat_gift_exp = 2131231252;

    public static final int secret_sex = 2131232444;

    public static final int group_vcall_audio_role_bg = 2131231666;

    public static final int ic_male_black = 2131231711;

    public static final int ic_female_black = 2131231704;

    public static final int game_msg_title_bg = 2131231604;

    public static final int red_point = 2131232352;

    public static final int icon_letter_page_select_photos = 2131231837;

    public static final int letter_photo_select_selector = 2131232018;

    public static final int icon_letter_page_unselect_photos = 2131231838;

    public static final int icon_video_gift_banner = 2131231957;

    public static final int chat_group_avatar_bg = 2131231276;

    public static final int ic_mtrl_checked_circle = 2131231712;

    public static final int icon_arrow_left = 2131231753;

    public static final int ic_mtrl_chip_checked_black = 2131231713;

    public static final int ic_mtrl_chip_checked_circle = 2131231714;

    public static final int ic_mtrl_chip_close_circle = 2131231715;

    public static final int live_voice_vote_offical_gift = 2131232067;

    public static final int gift_clock_icon = 2131231616;

    public static final int ic_keyboard_black_24dp = 2131231708;

    public static final int ic_clock_black_24dp = 2131231693;

    public static final int dialog_trans_piece = 2131231424;

    public static final int transparent_drawable = 2131232809;

    public static final int charge_arrow = 2131231232;

    public static final int diamonds_background = 2131231428;

    public static final int voice_login_phone_drop_down = 2131232878;

    /**
     * From here many entries carry the prefix abc_. Their values lie between 2131230726
     * (abc_ab_share_pack_mtrl_alpha) and 2131230805 (abc_vector_test), below every entry without
     * that prefix, the lowest of which is arrow at 2131230824.
     */
    public static final int abc_btn_colored_material = 2131230733;

    public static final int abc_seekbar_track_material = 2131230787;

    public static final int material_cursor_drawable = 2131232179;

    /**
     * The notification_bg family spans 2131232249 to 2131232255 in this order: notification_bg,
     * low, low_normal, low_pressed, normal, normal_pressed, and notification_icon_background at
     * the top.
     */
    public static final int notification_bg_normal_pressed = 2131232254;

    public static final int design_snackbar_background = 2131231404;

    /**
     * The suffixes 000 and 015 are part of the names, not values: abc_btn_check_to_on_mtrl_000 is
     * 2131230731 and abc_btn_check_to_on_mtrl_015 is 2131230732.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;

    public static final int mtrl_tabs_default_indicator = 2131232219;

    public static final int notification_bg_normal = 2131232253;

    public static final int mtrl_navigation_bar_item_background = 2131232216;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    public static final int abc_list_selector_disabled_holo_light = 2131230772;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230737;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232184;

    public static final int material_ic_calendar_black_24dp = 2131232180;

    public static final int mtrl_ic_cancel = 2131232214;

    public static final int notification_tile_bg = 2131232259;

    public static final int notification_template_icon_bg = 2131232257;

    public static final int notify_panel_notification_icon_bg = 2131232260;

    public static final int mtrl_ic_arrow_drop_down = 2131232212;

    public static final int abc_ic_voice_search_api_material = 2131230760;

    public static final int design_ic_visibility_off = 2131231402;

    public static final int notification_template_icon_low_bg = 2131232258;

    public static final int abc_list_selector_background_transition_holo_light = 2131230770;

    public static final int abc_item_background_holo_light = 2131230762;

    public static final int notification_bg = 2131232249;

    public static final int navigation_empty_icon = 2131232239;

    public static final int mtrl_ic_error = 2131232215;

    public static final int progress_circle_black = 2131232312;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int mtrl_dropdown_arrow = 2131232211;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_text_cursor_material = 2131230796;

    public static final int abc_list_selector_holo_dark = 2131230773;

    public static final int notification_bg_low_pressed = 2131232252;

    public static final int abc_text_select_handle_right_mtrl = 2131230799;

    public static final int abc_list_divider_mtrl_alpha = 2131230764;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int design_ic_visibility = 2131231401;

    public static final int abc_ic_search_api_material = 2131230759;

    public static final int design_password_eye = 2131231403;

    public static final int abc_cab_background_top_material = 2131230742;

    public static final int abc_ratingbar_material = 2131230778;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230743;

    public static final int my_alert_dialog_button_text_select = 2131232234;

    public static final int notification_action_background = 2131232248;

    public static final int abc_text_select_handle_middle_mtrl = 2131230798;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230738;

    public static final int abc_seekbar_thumb_material = 2131230785;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_star_half_black_48dp = 2131230791;

    public static final int notification_bg_low_normal = 2131232251;

    public static final int abc_list_longpressed_holo = 2131230766;

    public static final int abc_switch_thumb_material = 2131230792;

    public static final int abc_control_background_material = 2131230744;

    public static final int notification_bg_low = 2131232250;

    public static final int abc_list_pressed_holo_dark = 2131230767;

    public static final int abc_btn_radio_material = 2131230735;

    public static final int mtrl_popupmenu_background = 2131232217;

    public static final int abc_spinner_textfield_background_material = 2131230789;

    public static final int abc_item_background_holo_dark = 2131230761;

    /**
     * The dialog button shapes span 2131231412 to 2131231422. The left shape, left pressed shape
     * and left background are 2131231412 to 2131231414. The right ones are 2131231416 to
     * 2131231418, and the single ones are 2131231420 to 2131231422, each in that same order.
     */
    public static final int dialog_right_btn_shape_pressed_1 = 2131231417;

    public static final int abc_list_focused_holo = 2131230765;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

    public static final int abc_btn_check_material = 2131230729;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int notification_icon_background = 2131232255;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_star_black_48dp = 2131230790;

    public static final int abc_seekbar_tick_mark_material = 2131230786;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    public static final int abc_list_pressed_holo_light = 2131230768;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230740;

    public static final int design_fab_background = 2131231400;

    public static final int voice_back_bottom_12 = 2131232841;

    public static final int tooltip_frame_light = 2131232798;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int mtrl_dialog_background = 2131232210;

    public static final int voice_back_right_14 = 2131232842;

    public static final int abc_switch_track_mtrl_alpha = 2131230793;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_text_select_handle_left_mtrl = 2131230797;

    public static final int save_uncheck = 2131232437;

    public static final int abc_vector_test = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static final int mtrl_ic_arrow_drop_up = 2131232213;

    public static final int abc_cab_background_internal_bg = 2131230741;

    public static final int abc_tab_indicator_material = 2131230794;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int dialog_right_button_bg = 2131231418;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_spinner_mtrl_am_alpha = 2131230788;

    public static final int abc_textfield_search_material = 2131230804;

    public static final int abc_list_divider_material = 2131230763;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230739;

    public static final int abc_popup_background_mtrl_mult = 2131230776;

    public static final int abc_btn_radio_material_anim = 2131230736;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int mtrl_popupmenu_background_dark = 2131232218;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_textfield_default_mtrl_alpha = 2131230801;

    public static final int dialog_single_btn_shape_pressed_1 = 2131231421;

    public static final int dialog_left_btn_shape_1 = 2131231412;

    public static final int dialog_left_btn_shape_pressed_1 = 2131231413;

    public static final int dialog_left_button_bg = 2131231414;

    public static final int abc_btn_default_mtrl_shape = 2131230734;

    public static final int dialog_single_button_bg = 2131231422;

    public static final int abc_btn_check_material_anim = 2131230730;

    /**
     * dialog_bg (2131231405) and dialog_button_bg (2131231407) lie just below the dialog button
     * shapes and are distinct from all of them.
     */
    public static final int dialog_bg = 2131231405;

    public static final int tooltip_frame_dark = 2131232797;

    public static final int dialog_button_bg = 2131231407;

    public static final int dialog_right_btn_shape_1 = 2131231416;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232186;

    public static final int material_ic_edit_black_24dp = 2131232182;

    public static final int material_ic_clear_black_24dp = 2131232181;

    public static final int dialog_single_btn_shape_1 = 2131231420;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_list_selector_disabled_holo_dark = 2131230771;

    public static final int abc_list_selector_holo_light = 2131230774;

    public static final int abc_ratingbar_indicator_material = 2131230777;

    public static final int abc_ratingbar_small_material = 2131230779;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

    /**
     * arrow, arrow_down and arrow_up take 2131230824, 2131230825 and 2131230826, while
     * bg_arrow_selector has the separate value 2131230878.
     */
    public static final int arrow_down = 2131230825;

    public static final int arrow_up = 2131230826;

    public static final int bg_arrow_selector = 2131230878;

    /**
     * bg_gift_item_2 to bg_gift_item_5 are 2131230997 to 2131231000, and bg_gift_item_normal
     * follows at 2131231001. Code choosing by a number from 2 to 5 has to pick the matching field.
     */
    public static final int bg_gift_item_2 = 2131230997;

    public static final int bg_gift_item_3 = 2131230998;

    public static final int bg_gift_item_4 = 2131230999;

    public static final int bg_gift_item_5 = 2131231000;

    public static final int bg_gift_item_normal = 2131231001;

    public static final int bg_white_circle = 2131231196;

    public static final int circle_progress = 2131231305;

    public static final int com_close_white = 2131231318;

    public static final int crop_cancel_bg = 2131231379;

    public static final int crop_save_bg = 2131231380;

    public static final int gender_default_bg = 2131231605;

    public static final int gift_off = 2131231632;

    /**
     * gift_panel_2 to gift_panel_5 hold 2131231633 to 2131231636, while gift_panel_end_4 and
     * gift_panel_end_5 hold 2131231638 and 2131231639.
     */
    public static final int gift_panel_2 = 2131231633;

    public static final int gift_panel_3 = 2131231634;

    public static final int gift_panel_4 = 2131231635;

    public static final int gift_panel_5 = 2131231636;

    public static final int gift_panel_end_4 = 2131231638;

    public static final int gift_panel_end_5 = 2131231639;

    public static final int icon_coins_big = 2131231780;

    public static final int icon_match_call_default = 2131231852;

    public static final int live_message_copy_icon = 2131232048;

    public static final int main_home_me_normal = 2131232161;

    public static final int man = 2131232164;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232183;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232185;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232187;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232188;

    public static final int mine_list_diamond = 2131232201;

    public static final int new_anchor_back_black = 2131232241;

    public static final int new_anchor_back_white = 2131232242;

    public static final int nine_gift_name_bg = 2131232245;

    /**
     * The eight photostrim_tag entries run consecutively in declaration order, from 2131232287
     * (loading_icon_cycle) to 2131232294 (trimphoto_loading_bg).
     */
    public static final int photostrim_tag_loading_icon_cycle = 2131232287;

    public static final int photostrim_tag_loading_icon_error = 2131232288;

    public static final int photostrim_tag_loading_icon_ok = 2131232289;

    public static final int photostrim_tag_loading_progress_bg = 2131232290;

    public static final int photostrim_tag_loading_progress_fg = 2131232291;

    public static final int photostrim_tag_progress_green = 2131232292;

    public static final int photostrim_tag_progress_white = 2131232293;

    public static final int photostrim_tag_trimphoto_loading_bg = 2131232294;

    public static final int record_save_check = 2131232347;

    /**
     * replay_pause (2131232354) and replay_start (2131232355) are adjacent, as are
     * start_up_live_btn_selector (2131232771) and start_up_live_selector (2131232772).
     */
    public static final int replay_pause = 2131232354;

    public static final int replay_start = 2131232355;

    public static final int start_up_live_btn_selector = 2131232771;

    public static final int start_up_live_selector = 2131232772;

    public static final int txt_gift_teach_selector = 2131232819;

    public static final int voice_gift_panel_grade_back = 2131232857;

    /**
     * woman, at 2131232972, is the highest value in the class, and man is 2131232164. Both are
     * distinct from male (2131232162) and female (2131231575) despite the similar names.
     */
    public static final int woman = 2131232972;

    static {
        // Assigns the four blank finals declared above. Each must be assigned exactly once here or
        // the class fails to compile, and the order of the four statements does not matter because
        // none reads another.
        chat_gift = 2131231250;
        default_icon = 2131231393;
        default_icon_150 = 2131231394;
        icon_round_mask = 2131231936;
    }

    /**
     * Private and empty, so the class cannot be instantiated from outside; it has no instance
     * state.
     */
    private R$drawable() {
    }
}
