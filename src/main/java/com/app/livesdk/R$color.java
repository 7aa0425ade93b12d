/*
 * Holds a fixed table of named int ids, one public static final field per name, with nothing to
 * run and nothing to change at run time. Callers read a field by name and get its number. In the
 * order shown, the names rise in ASCII order (upper case before lower case, digits and capitals
 * before underscore before lower-case letters) and each value is larger than the one before it.
 * The class cannot be instantiated or subclassed, so the fields are its only use.
 */
package com.app.livesdk;

/**
 * Final class with a private constructor: it is only a holder for constants, and each field is
 * read statically, as R$color.white, never through an instance.
 */
public final class R$color {
  /**
   * Each field is a compile-time constant, so javac copies the number into every class that reads
   * it instead of linking to this field. If a value here changes, classes compiled earlier keep
   * the old number until they are rebuilt. It also lets any of these fields serve as a switch case
   * label. Worked number: 2131099648 is 0x7F060000 in hex, the smallest value in the table.
   */
  public static final int B3B4B3 = 2131099648;

  /**
   * From the first field on, the values mostly rise by one per field; this one is 2131099649, or
   * 0x7F060001.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

  public static final int abc_background_cache_hint_selector_material_light = 2131099650;

  public static final int abc_btn_colored_borderless_text_material = 2131099651;

  public static final int abc_btn_colored_text_material = 2131099652;

  public static final int abc_color_highlight_material = 2131099653;

  public static final int abc_decor_view_status_guard = 2131099654;

  public static final int abc_decor_view_status_guard_light = 2131099655;

  public static final int abc_hint_foreground_material_dark = 2131099656;

  public static final int abc_hint_foreground_material_light = 2131099657;

  public static final int abc_primary_text_disable_only_material_dark = 2131099658;

  public static final int abc_primary_text_disable_only_material_light = 2131099659;

  public static final int abc_primary_text_material_dark = 2131099660;

  public static final int abc_primary_text_material_light = 2131099661;

  public static final int abc_search_url_text = 2131099662;

  public static final int abc_search_url_text_normal = 2131099663;

  public static final int abc_search_url_text_pressed = 2131099664;

  public static final int abc_search_url_text_selected = 2131099665;

  public static final int abc_secondary_text_material_dark = 2131099666;

  public static final int abc_secondary_text_material_light = 2131099667;

  public static final int abc_tint_btn_checkable = 2131099668;

  public static final int abc_tint_default = 2131099669;

  public static final int abc_tint_edittext = 2131099670;

  public static final int abc_tint_seek_thumb = 2131099671;

  public static final int abc_tint_spinner = 2131099672;

  public static final int abc_tint_switch_track = 2131099673;

  public static final int accent_material_dark = 2131099674;

  public static final int accent_material_light = 2131099675;

  public static final int act_bag_title = 2131099676;

  public static final int admin_text_color_normal = 2131099677;

  public static final int admin_text_color_pressed = 2131099678;

  public static final int androidx_core_ripple_material_light = 2131099679;

  public static final int androidx_core_secondary_text_default_material_light = 2131099680;

  public static final int ar_game_H5_load_bg = 2131099681;

  public static final int background_floating_material_dark = 2131099682;

  public static final int background_floating_material_light = 2131099683;

  public static final int background_material_dark = 2131099684;

  public static final int background_material_light = 2131099685;

  public static final int bag_menu_card = 2131099686;

  public static final int bag_menu_danmakucolor = 2131099687;

  public static final int bag_menu_dialogborder = 2131099688;

  public static final int bag_menu_freedanmaku = 2131099689;

  public static final int bag_menu_gift = 2131099690;

  public static final int bag_menu_headborder = 2131099691;

  public static final int bag_menu_join = 2131099692;

  public static final int bag_menu_others = 2131099693;

  public static final int bag_menu_popstyle = 2131099694;

  public static final int bag_menu_special_name = 2131099695;

  /**
   * The names balck and black are two separate fields with two separate values, 2131099696 and
   * 2131099701. A lookup gets only the number of the exact name written.
   */
  public static final int balck = 2131099696;

  public static final int bg_group_tag = 2131099697;

  public static final int bg_item_action_selector = 2131099698;

  public static final int bg_progress_sticker_download = 2131099699;

  public static final int bg_stickers_scroll = 2131099700;

  /**
   * Like black33, black99 and black_A0, this name is matched character for character with no
   * parsing. black_4D000000 and black_E8E8E8 are plain names too, and nothing reads a color out of
   * them.
   */
  public static final int black = 2131099701;

  public static final int black33 = 2131099702;

  public static final int black99 = 2131099703;

  public static final int black_4D000000 = 2131099704;

  public static final int black_A0 = 2131099705;

  public static final int black_E8E8E8 = 2131099706;

  public static final int blacklist_text_color_normal = 2131099707;

  public static final int blacklist_text_color_pressed = 2131099708;

  public static final int blue = 2131099709;

  public static final int border_sticker_item = 2131099710;

  public static final int border_sticker_item_new = 2131099711;

  public static final int bright_foreground_disabled_material_dark = 2131099712;

  public static final int bright_foreground_disabled_material_light = 2131099713;

  public static final int bright_foreground_inverse_material_dark = 2131099714;

  public static final int bright_foreground_inverse_material_light = 2131099715;

  public static final int bright_foreground_material_dark = 2131099716;

  public static final int bright_foreground_material_light = 2131099717;

  public static final int browser_actions_bg_grey = 2131099718;

  public static final int browser_actions_divider_color = 2131099719;

  public static final int browser_actions_text_color = 2131099720;

  public static final int browser_actions_title_color = 2131099721;

  public static final int button_material_dark = 2131099722;

  public static final int button_material_light = 2131099723;

  public static final int cardview_dark_background = 2131099724;

  public static final int cardview_light_background = 2131099725;

  public static final int cardview_shadow_end_color = 2131099726;

  public static final int cardview_shadow_start_color = 2131099727;

  /**
   * The value jumps from 2131099727 to 2131099730 here, so the id of a field can't be worked out
   * by adding an offset to its neighbor's id; read each field by name.
   */
  public static final int chat_group_msg_color = 2131099730;

  public static final int chat_msg_color = 2131099731;

  /**
   * Another jump, from 2131099731 to 2131099736. Code that walks a range of these numbers would
   * land on values that no field here carries.
   */
  public static final int chat_new_group_name_color = 2131099736;

  public static final int chat_new_top_group_msg_color = 2131099737;

  public static final int chat_play_line = 2131099738;

  public static final int chat_unfollow_tab = 2131099739;

  public static final int checkbox_themeable_attribute_color = 2131099740;

  public static final int color_0060B8 = 2131099741;

  /**
   * The value jumps from 2131099741 to 2131099744. The names color_0060B8 and color_1f0AC6A5 are
   * plain identifiers, and their hex-looking endings are not read as numbers anywhere.
   */
  public static final int color_1f0AC6A5 = 2131099744;

  public static final int color_24000000 = 2131099745;

  public static final int color_2609E2BC = 2131099746;

  public static final int color_333333 = 2131099747;

  /**
   * The value jumps from 2131099747 to 2131099750, so fields that sit next to each other in the
   * file don't always hold numbers one apart.
   */
  public static final int color_666666 = 2131099750;

  public static final int color_6790FE = 2131099751;

  public static final int color_73A7FE = 2131099752;

  public static final int color_99000000 = 2131099753;

  public static final int color_CCFFFFFF = 2131099754;

  public static final int color_D9F4F4F4 = 2131099755;

  public static final int color_E6FFFFFF = 2131099756;

  public static final int color_E9E9E9 = 2131099757;

  public static final int color_F2F4F4F4 = 2131099758;

  public static final int color_F4F4F4 = 2131099759;

  public static final int color_F6F6F6 = 2131099760;

  public static final int color_FC935C = 2131099761;

  public static final int color_FEAB69 = 2131099762;

  public static final int color_FF8869 = 2131099763;

  /**
   * color_accent sorts after color_FF8869 because upper-case letters come before lower-case
   * letters in ASCII, and the values follow the same order.
   */
  public static final int color_accent = 2131099764;

  public static final int color_family_head_bg = 2131099765;

  public static final int color_gender_female = 2131099766;

  public static final int color_gender_male = 2131099767;

  public static final int color_gender_secret = 2131099768;

  public static final int color_gift_frament_tab_title_normal = 2131099769;

  public static final int color_gift_frament_tab_title_selected = 2131099770;

  public static final int color_policy_info_agree_textcolor = 2131099771;

  public static final int color_primary = 2131099772;

  public static final int color_primary_dark = 2131099773;

  public static final int color_text_style_base = 2131099774;

  public static final int color_text_theme = 2131099775;

  public static final int color_theme1_ff = 2131099776;

  public static final int color_theme_99 = 2131099777;

  public static final int color_theme_ff = 2131099778;

  public static final int color_time_base_purple = 2131099779;

  public static final int color_time_base_yellow = 2131099780;

  public static final int color_watch_share_app_name = 2131099781;

  public static final int color_world_country_select = 2131099782;

  public static final int color_world_country_unselect = 2131099783;

  public static final int com_facebook_blue = 2131099784;

  public static final int com_facebook_button_background_color = 2131099785;

  public static final int com_facebook_button_background_color_disabled = 2131099786;

  public static final int com_facebook_button_background_color_pressed = 2131099787;

  public static final int com_facebook_button_send_background_color = 2131099788;

  public static final int com_facebook_button_send_background_color_pressed = 2131099789;

  public static final int com_facebook_button_text_color = 2131099790;

  public static final int com_facebook_device_auth_text = 2131099791;

  public static final int com_facebook_likeboxcountview_border_color = 2131099792;

  public static final int com_facebook_likeboxcountview_text_color = 2131099793;

  public static final int com_facebook_likeview_text_color = 2131099794;

  public static final int com_facebook_messenger_blue = 2131099795;

  public static final int com_facebook_primary_button_disabled_text_color = 2131099796;

  public static final int com_facebook_primary_button_pressed_text_color = 2131099797;

  public static final int com_facebook_primary_button_text_color = 2131099798;

  public static final int com_facebook_send_button_text_color = 2131099799;

  public static final int com_smart_login_code = 2131099800;

  public static final int common_btn_full_text_color = 2131099801;

  public static final int common_color_button = 2131099802;

  public static final int common_google_signin_btn_text_dark = 2131099803;

  public static final int common_google_signin_btn_text_dark_default = 2131099804;

  public static final int common_google_signin_btn_text_dark_disabled = 2131099805;

  public static final int common_google_signin_btn_text_dark_focused = 2131099806;

  public static final int common_google_signin_btn_text_dark_pressed = 2131099807;

  public static final int common_google_signin_btn_text_light = 2131099808;

  public static final int common_google_signin_btn_text_light_default = 2131099809;

  public static final int common_google_signin_btn_text_light_disabled = 2131099810;

  public static final int common_google_signin_btn_text_light_focused = 2131099811;

  public static final int common_google_signin_btn_text_light_pressed = 2131099812;

  public static final int common_google_signin_btn_tint = 2131099813;

  public static final int common_purple = 2131099814;

  public static final int contact_text_color_normal = 2131099815;

  public static final int contact_text_color_pressed = 2131099816;

  public static final int design_bottom_navigation_shadow_color = 2131099817;

  public static final int design_box_stroke_color = 2131099818;

  public static final int design_dark_default_color_background = 2131099819;

  public static final int design_dark_default_color_error = 2131099820;

  public static final int design_dark_default_color_on_background = 2131099821;

  public static final int design_dark_default_color_on_error = 2131099822;

  public static final int design_dark_default_color_on_primary = 2131099823;

  public static final int design_dark_default_color_on_secondary = 2131099824;

  public static final int design_dark_default_color_on_surface = 2131099825;

  public static final int design_dark_default_color_primary = 2131099826;

  public static final int design_dark_default_color_primary_dark = 2131099827;

  public static final int design_dark_default_color_primary_variant = 2131099828;

  public static final int design_dark_default_color_secondary = 2131099829;

  public static final int design_dark_default_color_secondary_variant = 2131099830;

  public static final int design_dark_default_color_surface = 2131099831;

  public static final int design_default_color_background = 2131099832;

  public static final int design_default_color_error = 2131099833;

  public static final int design_default_color_on_background = 2131099834;

  public static final int design_default_color_on_error = 2131099835;

  public static final int design_default_color_on_primary = 2131099836;

  public static final int design_default_color_on_secondary = 2131099837;

  public static final int design_default_color_on_surface = 2131099838;

  public static final int design_default_color_primary = 2131099839;

  public static final int design_default_color_primary_dark = 2131099840;

  public static final int design_default_color_primary_variant = 2131099841;

  public static final int design_default_color_secondary = 2131099842;

  public static final int design_default_color_secondary_variant = 2131099843;

  public static final int design_default_color_surface = 2131099844;

  public static final int design_error = 2131099845;

  public static final int design_fab_shadow_end_color = 2131099846;

  public static final int design_fab_shadow_mid_color = 2131099847;

  public static final int design_fab_shadow_start_color = 2131099848;

  public static final int design_fab_stroke_end_inner_color = 2131099849;

  public static final int design_fab_stroke_end_outer_color = 2131099850;

  public static final int design_fab_stroke_top_inner_color = 2131099851;

  public static final int design_fab_stroke_top_outer_color = 2131099852;

  public static final int design_icon_tint = 2131099853;

  public static final int design_snackbar_background_color = 2131099854;

  public static final int detail_white = 2131099855;

  public static final int dialog_bg = 2131099856;

  public static final int dialog_listcolor_selector = 2131099857;

  public static final int dialog_right_btn_bg = 2131099858;

  public static final int dialog_solid_split_line_color = 2131099859;

  public static final int dialog_text_disable = 2131099860;

  public static final int dialog_text_normal = 2131099861;

  public static final int dialog_title_color = 2131099862;

  public static final int dim_foreground_disabled_material_dark = 2131099863;

  public static final int dim_foreground_disabled_material_light = 2131099864;

  public static final int dim_foreground_material_dark = 2131099865;

  public static final int dim_foreground_material_light = 2131099866;

  public static final int edit_bg_color = 2131099867;

  public static final int email_auto_complete_item_pressed_color = 2131099868;

  public static final int error_color_material_dark = 2131099869;

  public static final int error_color_material_light = 2131099870;

  public static final int ff42ff = 2131099871;

  public static final int font_net_check_btn = 2131099872;

  public static final int foreground_material_dark = 2131099873;

  public static final int foreground_material_light = 2131099874;

  public static final int gender_dialog_text_color_normal = 2131099875;

  public static final int gender_dialog_text_color_selected = 2131099876;

  public static final int gift_board_top = 2131099877;

  public static final int gift_panel_grade_text_bg_selected = 2131099878;

  public static final int gift_panel_grade_text_bg_unselected = 2131099879;

  public static final int gift_select_color = 2131099880;

  public static final int gift_select_color_press = 2131099881;

  public static final int gift_teach_tip = 2131099882;

  public static final int gift_txt_color = 2131099883;

  public static final int group_upgrade_color = 2131099884;

  public static final int group_upgrade_purchase_unable_color = 2131099885;

  public static final int hidden_color = 2131099886;

  public static final int highlighted_text_material_dark = 2131099887;

  public static final int highlighted_text_material_light = 2131099888;

  public static final int home_follow_tab_text_color_selected = 2131099889;

  public static final int home_tab_text_color_new_normal = 2131099890;

  public static final int home_tab_text_color_new_selected = 2131099891;

  /**
   * The digits at the end of this name and the next one are part of the identifier. They are not
   * derived from the value, which is 2131099892 here and 2131099893 next.
   */
  public static final int home_tab_text_color_normal_1555935126 = 2131099892;

  public static final int home_tab_text_color_selected_1556195611 = 2131099893;

  public static final int invite_soul_test = 2131099894;

  public static final int invited_sign = 2131099895;

  public static final int invited_soul_test = 2131099896;

  public static final int item_bag_dialog_detail_btn = 2131099897;

  public static final int item_gift_bag_num = 2131099898;

  public static final int letter_chat_time_color = 2131099899;

  public static final int lightblue = 2131099900;

  public static final int living_color = 2131099901;

  public static final int login_bg = 2131099902;

  public static final int login_bg_color = 2131099903;

  public static final int login_regisiter_btn_color = 2131099904;

  public static final int main_color = 2131099905;

  public static final int material_blue_grey_800 = 2131099906;

  public static final int material_blue_grey_900 = 2131099907;

  public static final int material_blue_grey_950 = 2131099908;

  public static final int material_cursor_color = 2131099909;

  public static final int material_deep_teal_200 = 2131099910;

  public static final int material_deep_teal_500 = 2131099911;

  public static final int material_grey_100 = 2131099912;

  public static final int material_grey_300 = 2131099913;

  public static final int material_grey_50 = 2131099914;

  public static final int material_grey_600 = 2131099915;

  public static final int material_grey_800 = 2131099916;

  public static final int material_grey_850 = 2131099917;

  public static final int material_grey_900 = 2131099918;

  public static final int material_on_background_disabled = 2131099919;

  public static final int material_on_background_emphasis_high_type = 2131099920;

  public static final int material_on_background_emphasis_medium = 2131099921;

  public static final int material_on_primary_disabled = 2131099922;

  public static final int material_on_primary_emphasis_high_type = 2131099923;

  public static final int material_on_primary_emphasis_medium = 2131099924;

  public static final int material_on_surface_disabled = 2131099925;

  public static final int material_on_surface_emphasis_high_type = 2131099926;

  public static final int material_on_surface_emphasis_medium = 2131099927;

  public static final int material_on_surface_stroke = 2131099928;

  public static final int material_slider_active_tick_marks_color = 2131099929;

  public static final int material_slider_active_track_color = 2131099930;

  public static final int material_slider_halo_color = 2131099931;

  public static final int material_slider_inactive_tick_marks_color = 2131099932;

  public static final int material_slider_inactive_track_color = 2131099933;

  public static final int material_slider_thumb_color = 2131099934;

  public static final int material_timepicker_button_background = 2131099935;

  public static final int material_timepicker_button_stroke = 2131099936;

  public static final int material_timepicker_clock_text_color = 2131099937;

  public static final int material_timepicker_clockface = 2131099938;

  public static final int material_timepicker_modebutton_tint = 2131099939;

  public static final int mine_body_item_bg = 2131099940;

  public static final int mtrl_btn_bg_color_selector = 2131099941;

  public static final int mtrl_btn_ripple_color = 2131099942;

  public static final int mtrl_btn_stroke_color_selector = 2131099943;

  public static final int mtrl_btn_text_btn_bg_color_selector = 2131099944;

  public static final int mtrl_btn_text_btn_ripple_color = 2131099945;

  public static final int mtrl_btn_text_color_disabled = 2131099946;

  public static final int mtrl_btn_text_color_selector = 2131099947;

  public static final int mtrl_btn_transparent_bg_color = 2131099948;

  public static final int mtrl_calendar_item_stroke_color = 2131099949;

  public static final int mtrl_calendar_selected_range = 2131099950;

  public static final int mtrl_card_view_foreground = 2131099951;

  public static final int mtrl_card_view_ripple = 2131099952;

  public static final int mtrl_chip_background_color = 2131099953;

  public static final int mtrl_chip_close_icon_tint = 2131099954;

  public static final int mtrl_chip_surface_color = 2131099955;

  public static final int mtrl_chip_text_color = 2131099956;

  public static final int mtrl_choice_chip_background_color = 2131099957;

  public static final int mtrl_choice_chip_ripple_color = 2131099958;

  public static final int mtrl_choice_chip_text_color = 2131099959;

  public static final int mtrl_error = 2131099960;

  public static final int mtrl_fab_bg_color_selector = 2131099961;

  public static final int mtrl_fab_icon_text_color_selector = 2131099962;

  public static final int mtrl_fab_ripple_color = 2131099963;

  public static final int mtrl_filled_background_color = 2131099964;

  public static final int mtrl_filled_icon_tint = 2131099965;

  public static final int mtrl_filled_stroke_color = 2131099966;

  public static final int mtrl_indicator_text_color = 2131099967;

  public static final int mtrl_navigation_bar_colored_item_tint = 2131099968;

  public static final int mtrl_navigation_bar_colored_ripple_color = 2131099969;

  public static final int mtrl_navigation_bar_item_tint = 2131099970;

  public static final int mtrl_navigation_bar_ripple_color = 2131099971;

  public static final int mtrl_navigation_item_background_color = 2131099972;

  public static final int mtrl_navigation_item_icon_tint = 2131099973;

  public static final int mtrl_navigation_item_text_color = 2131099974;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099975;

  public static final int mtrl_on_surface_ripple_color = 2131099976;

  public static final int mtrl_outlined_icon_tint = 2131099977;

  public static final int mtrl_outlined_stroke_color = 2131099978;

  public static final int mtrl_popupmenu_overlay_color = 2131099979;

  public static final int mtrl_scrim_color = 2131099980;

  public static final int mtrl_tabs_colored_ripple_color = 2131099981;

  public static final int mtrl_tabs_icon_color_selector = 2131099982;

  public static final int mtrl_tabs_icon_color_selector_colored = 2131099983;

  public static final int mtrl_tabs_legacy_text_color_selector = 2131099984;

  public static final int mtrl_tabs_ripple_color = 2131099985;

  public static final int mtrl_text_btn_text_color_selector = 2131099986;

  public static final int mtrl_textinput_default_box_stroke_color = 2131099987;

  public static final int mtrl_textinput_disabled_color = 2131099988;

  public static final int mtrl_textinput_filled_box_default_background_color = 2131099989;

  public static final int mtrl_textinput_focused_box_stroke_color = 2131099990;

  public static final int mtrl_textinput_hovered_box_stroke_color = 2131099991;

  public static final int music_play_list_name_bg = 2131099992;

  public static final int music_play_list_name_bg_not = 2131099993;

  public static final int notification_action_color_filter = 2131099994;

  public static final int notification_icon_bg_color = 2131099995;

  public static final int notification_material_background_media_default_color = 2131099996;

  public static final int pinch_subNode_text_color = 2131099997;

  public static final int pinch_subNode_text_unselect_color = 2131099998;

  public static final int possible_result_points = 2131099999;

  public static final int prerogative_first = 2131100000;

  public static final int prerogative_second = 2131100001;

  public static final int prerogative_third = 2131100002;

  public static final int primary_dark_material_dark = 2131100003;

  public static final int primary_dark_material_light = 2131100004;

  public static final int primary_material_dark = 2131100005;

  public static final int primary_material_light = 2131100006;

  public static final int primary_text_default_material_dark = 2131100007;

  public static final int primary_text_default_material_light = 2131100008;

  public static final int primary_text_disabled_material_dark = 2131100009;

  public static final int primary_text_disabled_material_light = 2131100010;

  public static final int progress_view_bg_color = 2131100011;

  public static final int progress_view_circle_default_color = 2131100012;

  public static final int progress_view_circle_end_color = 2131100013;

  public static final int progress_view_circle_start_color = 2131100014;

  public static final int purple_200 = 2131100015;

  public static final int purple_500 = 2131100016;

  public static final int purple_700 = 2131100017;

  public static final int radiobutton_themeable_attribute_color = 2131100018;

  public static final int ranking_list_home_tab_textcolor_selected = 2131100019;

  public static final int recharge_bonus_text = 2131100020;

  public static final int recharge_coin_text = 2131100021;

  public static final int recharge_dialog_text = 2131100022;

  public static final int recharge_money_text = 2131100023;

  public static final int recharge_repqir_border = 2131100024;

  public static final int recharge_repqir_text = 2131100025;

  public static final int recharge_text_color_normal = 2131100026;

  public static final int recharge_text_color_pressed = 2131100027;

  public static final int red = 2131100028;

  public static final int registe_policy_url_color = 2131100029;

  public static final int register_invalid_tip_color = 2131100030;

  public static final int register_line_selected = 2131100031;

  public static final int register_line_unselected = 2131100032;

  public static final int replay_watch_count_color = 2131100033;

  public static final int result_view = 2131100034;

  /**
   * rippleColor comes before ripple_material_dark because 'C' (0x43) is below '_' (0x5F). The
   * values, 2131100035 and 2131100036, rise the same way.
   */
  public static final int rippleColor = 2131100035;

  public static final int ripple_material_dark = 2131100036;

  public static final int ripple_material_light = 2131100037;

  public static final int search_title_back_1 = 2131100038;

  public static final int secondary_text_default_material_dark = 2131100039;

  public static final int secondary_text_default_material_light = 2131100040;

  public static final int secondary_text_disabled_material_dark = 2131100041;

  public static final int secondary_text_disabled_material_light = 2131100042;

  public static final int select_country_item_divider_color = 2131100043;

  public static final int selector_admin_btn_text_color = 2131100044;

  public static final int selector_blacklist_btn_text_color = 2131100045;

  public static final int selector_contact_btn_text_color = 2131100046;

  public static final int selector_dialog_input_report_text_color = 2131100047;

  public static final int selector_gender_dialog_text_color = 2131100048;

  public static final int selector_recharge_item_text_color = 2131100049;

  public static final int selector_vain_item_text_color = 2131100050;

  public static final int setting_profession_subtitle_text_color_selected = 2131100051;

  public static final int setting_profession_subtitle_text_color_unselected = 2131100052;

  public static final int setting_profession_title_text_color_selected = 2131100053;

  public static final int setting_profession_title_text_color_unselected = 2131100054;

  public static final int setting_regular_text_color_selected = 2131100055;

  public static final int setting_regular_text_color_unselected = 2131100056;

  public static final int shadow_live_end = 2131100057;

  public static final int share_tab_color_un_select = 2131100058;

  public static final int shine_yellow = 2131100059;

  /**
   * The biggest jump in the table, from 2131100059 to 2131100149, is 90. Counting fields from the
   * top does not give this value: this is field 405, and 2131099648 + 404 is 2131100052, not
   * 2131100149.
   */
  public static final int standard_color_primary_dark = 2131100149;

  public static final int status_bar_bg = 2131100150;

  public static final int switch_thumb_disabled_material_dark = 2131100151;

  public static final int switch_thumb_disabled_material_light = 2131100152;

  public static final int switch_thumb_material_dark = 2131100153;

  public static final int switch_thumb_material_light = 2131100154;

  public static final int switch_thumb_normal_material_dark = 2131100155;

  public static final int switch_thumb_normal_material_light = 2131100156;

  public static final int tab_pressed_font_color = 2131100157;

  public static final int teal_200 = 2131100158;

  public static final int teal_700 = 2131100159;

  public static final int test_mtrl_calendar_day = 2131100160;

  public static final int test_mtrl_calendar_day_selected = 2131100161;

  /**
   * textColorPrimaryDark sorts before text_btn_color for the same ASCII reason as rippleColor.
   * Names in mixed case keep their exact spelling when they are referenced.
   */
  public static final int textColorPrimaryDark = 2131100162;

  public static final int text_btn_color = 2131100163;

  public static final int text_gray = 2131100164;

  public static final int texthint_color = 2131100165;

  public static final int time_base_text_selector = 2131100166;

  public static final int title_black = 2131100167;

  public static final int tooltip_background_dark = 2131100168;

  public static final int tooltip_background_light = 2131100169;

  public static final int topic_tab_text_color_normal = 2131100170;

  public static final int transparent = 2131100171;

  public static final int transparent_background = 2131100172;

  public static final int tw__blue_default = 2131100173;

  public static final int tw__blue_pressed = 2131100174;

  public static final int tw__composer_black = 2131100175;

  public static final int tw__composer_blue = 2131100176;

  public static final int tw__composer_blue_text = 2131100177;

  public static final int tw__composer_deep_gray = 2131100178;

  public static final int tw__composer_light_gray = 2131100179;

  public static final int tw__composer_red = 2131100180;

  public static final int tw__composer_white = 2131100181;

  public static final int tw__light_gray = 2131100182;

  public static final int tw__solid_white = 2131100183;

  public static final int user_card_admin = 2131100184;

  public static final int user_card_owner = 2131100185;

  public static final int user_card_visitor = 2131100186;

  public static final int vain_text_color_normal = 2131100187;

  public static final int vain_text_color_pressed = 2131100188;

  public static final int viewfinder_mask = 2131100189;

  /**
   * The value jumps from 2131100189 to 2131100203, a step of 14, so there is no id between the two
   * on either side of this jump.
   */
  public static final int voice_beam_wave_color = 2131100203;

  public static final int voice_common_color = 2131100204;

  public static final int voice_gradient_end_color = 2131100205;

  public static final int voice_gradient_start_color = 2131100206;

  public static final int voice_login_stroke_color = 2131100207;

  public static final int voice_msg_color_bg = 2131100208;

  /**
   * The value jumps from 2131100208 to 2131100210, skipping one number.
   */
  public static final int voice_room_message_flow_join_name = 2131100210;

  public static final int voice_sex_common_color = 2131100211;

  public static final int voice_sex_female_color = 2131100212;

  public static final int voice_sex_male_color = 2131100213;

  public static final int voice_sex_secret_color = 2131100214;

  public static final int voice_sex_selector_female_color = 2131100215;

  public static final int voice_sex_selector_male_color = 2131100216;

  public static final int voice_sex_selector_secret_color = 2131100217;

  /**
   * The value jumps from 2131100217 to 2131100231. From here to the end the values again rise by
   * one per field.
   */
  public static final int white = 2131100231;

  public static final int white_ff = 2131100232;

  /**
   * This is the largest value in the table, 2131100233, which is 0x7F060249. Every value shown
   * lies between 0x7F060000 and 0x7F060249, so all of them share the upper 16 bits 0x7F06 and
   * differ only in the lower 16.
   */
  public static final int white_percent = 2131100233;

  /**
   * The private, empty constructor blocks `new R$color()` from outside the class. The fields need
   * no instance.
   */
  private R$color() {}
}
