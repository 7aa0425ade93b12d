/*
 * Maps each named color resource of the app package to the int ID that Android resource lookups
 * take, such as Resources.getColor, ContextCompat.getColor or Resources.getColorStateList. Every
 * value has the form 0x7f06NNNN. The top byte 0x7f is the application package ID, the next byte 06
 * is the resource type shared by all 586 constants here, and the low 16 bits are the entry index
 * within that type. The indices run from 0 to 0x249 without gaps, one per field, so a field's
 * place in the listing and its ID agree. The class holds no state and no logic: callers read a
 * constant and hand it to the platform, which resolves it against the packaged resource table.
 */
package com.app.live;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated and
 * serves only as a namespace for constants. Every field is a static final int initialised with a
 * literal, which makes it a compile-time constant. Any class built against it therefore carries
 * the int itself rather than a field reference. If a value here changes and those callers are not
 * rebuilt, they keep looking up the old ID.
 */
public final class R$color {
  /**
   * Entry index 0, the first one. Names are ordered by character code, and upper-case letters have
   * lower codes than lower-case ones, so this all-capitals name comes ahead of the abc_ block. The
   * int is a resource ID and not an ARGB color. Because the top byte 0x7f is below 0x80, the sign
   * bit is clear and every ID here is a positive int.
   */
  public static final int B3B4B3 = 0x7f060000;

  /**
   * Subtracting the 0x7f060000 base from 0x7f060001 gives entry index 1. The same arithmetic holds
   * for every later field, so the low 16 bits of any ID here equal that field's zero-based
   * position in this list. None of the values is 0, which Android treats as "no resource", so
   * callers can use 0 as a "no color" marker without clashing with any entry.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

  public static final int abc_btn_colored_text_material = 0x7f060004;

  public static final int abc_color_highlight_material = 0x7f060005;

  public static final int abc_decor_view_status_guard = 0x7f060006;

  public static final int abc_decor_view_status_guard_light = 0x7f060007;

  public static final int abc_hint_foreground_material_dark = 0x7f060008;

  public static final int abc_hint_foreground_material_light = 0x7f060009;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

  public static final int abc_primary_text_material_dark = 0x7f06000c;

  public static final int abc_primary_text_material_light = 0x7f06000d;

  /**
   * The low 16 bits 0x000e are 14, so this is the fifteenth entry. A lookup such as getColor with
   * an ID that the packaged table does not contain throws Resources.NotFoundException rather than
   * returning a fallback color. That is why an ID must match the table it is resolved against.
   */
  public static final int abc_search_url_text = 0x7f06000e;

  public static final int abc_search_url_text_normal = 0x7f06000f;

  public static final int abc_search_url_text_pressed = 0x7f060010;

  public static final int abc_search_url_text_selected = 0x7f060011;

  public static final int abc_secondary_text_material_dark = 0x7f060012;

  public static final int abc_secondary_text_material_light = 0x7f060013;

  /**
   * Some IDs in this list may name a color state list rather than a single color.
   * Resources.getColor on such a resource returns only the list's default color. Code that needs
   * the per-state colors (pressed, disabled, checked) has to call getColorStateList with the same
   * ID instead.
   */
  public static final int abc_tint_btn_checkable = 0x7f060014;

  public static final int abc_tint_default = 0x7f060015;

  public static final int abc_tint_edittext = 0x7f060016;

  public static final int abc_tint_seek_thumb = 0x7f060017;

  public static final int abc_tint_spinner = 0x7f060018;

  public static final int abc_tint_switch_track = 0x7f060019;

  /**
   * Index 0x1a, that is 26. The accent_ and, further down, background_ names each have _dark and
   * _light entries. Those are separate resources with adjacent IDs, here 26 and 27. Nothing in
   * this class picks one of the pair: the caller passes whichever ID it wants.
   */
  public static final int accent_material_dark = 0x7f06001a;

  public static final int accent_material_light = 0x7f06001b;

  /**
   * 0x1c gives index 28. The name sorts after accent_material_light because "act" follows "acc" at
   * the third character, c (0x63) before t (0x74).
   */
  public static final int act_bag_title = 0x7f06001c;

  public static final int admin_text_color_normal = 0x7f06001d;

  public static final int admin_text_color_pressed = 0x7f06001e;

  public static final int androidx_core_ripple_material_light = 0x7f06001f;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060020;

  public static final int ar_game_H5_load_bg = 0x7f060021;

  public static final int background_floating_material_dark = 0x7f060022;

  public static final int background_floating_material_light = 0x7f060023;

  public static final int background_material_dark = 0x7f060024;

  public static final int background_material_light = 0x7f060025;

  /**
   * The bag_menu_ entries occupy indices 0x26 to 0x2f, ten consecutive IDs. They are consecutive
   * only because no other name sorts among them. A new resource whose name fell inside this run
   * would push every following index up by one.
   */
  public static final int bag_menu_card = 0x7f060026;

  public static final int bag_menu_danmakucolor = 0x7f060027;

  public static final int bag_menu_dialogborder = 0x7f060028;

  public static final int bag_menu_freedanmaku = 0x7f060029;

  public static final int bag_menu_gift = 0x7f06002a;

  public static final int bag_menu_headborder = 0x7f06002b;

  public static final int bag_menu_join = 0x7f06002c;

  public static final int bag_menu_others = 0x7f06002d;

  public static final int bag_menu_popstyle = 0x7f06002e;

  public static final int bag_menu_special_name = 0x7f06002f;

  public static final int balck = 0x7f060030;

  public static final int bg_group_tag = 0x7f060031;

  public static final int bg_item_action_selector = 0x7f060032;

  public static final int bg_progress_sticker_download = 0x7f060033;

  public static final int bg_stickers_scroll = 0x7f060034;

  /**
   * Index 0x35, which is 53. Because inserting any name earlier in the order renumbers everything
   * after it, an ID from this class should never be persisted, for example in preferences or a
   * database, and expected to match after a rebuild. A stored resource name can be resolved again
   * with Resources.getIdentifier.
   */
  public static final int black = 0x7f060035;

  public static final int black33 = 0x7f060036;

  public static final int black99 = 0x7f060037;

  /**
   * Ordering by character code explains this run. black99 comes before black_4D000000 because the
   * digit 9 (0x39) has a lower code than the underscore (0x5f), and the underscore precedes the
   * letter l (0x6c). That is why the blacklist_ names follow all the black_ names.
   */
  public static final int black_4D000000 = 0x7f060038;

  public static final int black_A0 = 0x7f060039;

  public static final int black_E8E8E8 = 0x7f06003a;

  public static final int blacklist_text_color_normal = 0x7f06003b;

  public static final int blacklist_text_color_pressed = 0x7f06003c;

  /**
   * 0x3d gives index 61. Like every field here, it is a constant expression, so it can serve as a
   * case label in a Java switch over resource IDs.
   */
  public static final int blue = 0x7f06003d;

  public static final int border_sticker_item = 0x7f06003e;

  public static final int border_sticker_item_new = 0x7f06003f;

  public static final int bright_foreground_disabled_material_dark = 0x7f060040;

  public static final int bright_foreground_disabled_material_light = 0x7f060041;

  public static final int bright_foreground_inverse_material_dark = 0x7f060042;

  public static final int bright_foreground_inverse_material_light = 0x7f060043;

  public static final int bright_foreground_material_dark = 0x7f060044;

  public static final int bright_foreground_material_light = 0x7f060045;

  /**
   * The browser_actions_ entries take indices 0x46 to 0x49. Their order among themselves follows
   * the character after the common prefix: b, d, te, ti.
   */
  public static final int browser_actions_bg_grey = 0x7f060046;

  public static final int browser_actions_divider_color = 0x7f060047;

  public static final int browser_actions_text_color = 0x7f060048;

  public static final int browser_actions_title_color = 0x7f060049;

  public static final int button_material_dark = 0x7f06004a;

  public static final int button_material_light = 0x7f06004b;

  /**
   * cardview_ entries run from 0x4c to 0x4f. Within the group, the background names sort ahead of
   * the shadow names because b precedes s, and dark precedes light for the same reason.
   */
  public static final int cardview_dark_background = 0x7f06004c;

  public static final int cardview_light_background = 0x7f06004d;

  public static final int cardview_shadow_end_color = 0x7f06004e;

  public static final int cardview_shadow_start_color = 0x7f06004f;

  /**
   * 0x50 is 80. Two names can differ only by a prefix, as chat_gift_panel_grade_text_bg_selected
   * here and gift_panel_grade_text_bg_selected at 0xe6 do. They are still two separate resources
   * with separate IDs, and resolving one never yields the other.
   */
  public static final int chat_gift_panel_grade_text_bg_selected = 0x7f060050;

  public static final int chat_gift_panel_grade_text_bg_unselected = 0x7f060051;

  public static final int chat_group_msg_color = 0x7f060052;

  public static final int chat_msg_color = 0x7f060053;

  public static final int chat_msg_input_text_color = 0x7f060054;

  public static final int chat_msg_input_topic_text_color = 0x7f060055;

  public static final int chat_msg_text_color = 0x7f060056;

  public static final int chat_msg_trans_text_color = 0x7f060057;

  public static final int chat_new_group_name_color = 0x7f060058;

  public static final int chat_new_top_group_msg_color = 0x7f060059;

  public static final int chat_play_line = 0x7f06005a;

  public static final int chat_unfollow_tab = 0x7f06005b;

  public static final int checkbox_themeable_attribute_color = 0x7f06005c;

  /**
   * The color_ block starts here at 0x5d (93). Names whose next character is a digit come first,
   * then those with upper-case letters, then lower-case names such as color_accent. Each step
   * follows the ascending character codes of 0-9, A-Z and a-z.
   */
  public static final int color_0060B8 = 0x7f06005d;

  public static final int color_0063E2 = 0x7f06005e;

  public static final int color_0AC6A5 = 0x7f06005f;

  public static final int color_1f0AC6A5 = 0x7f060060;

  /**
   * The hex-like suffix belongs to the name only. No code here reads color or alpha out of it.
   * getColor returns whatever value the resource table holds for ID 0x7f060061, index 97.
   */
  public static final int color_24000000 = 0x7f060061;

  public static final int color_2609E2BC = 0x7f060062;

  public static final int color_333333 = 0x7f060063;

  public static final int color_66000000 = 0x7f060064;

  public static final int color_660AC6A5 = 0x7f060065;

  public static final int color_666666 = 0x7f060066;

  public static final int color_6790FE = 0x7f060067;

  public static final int color_73A7FE = 0x7f060068;

  public static final int color_99000000 = 0x7f060069;

  public static final int color_CCFFFFFF = 0x7f06006a;

  public static final int color_D9F4F4F4 = 0x7f06006b;

  public static final int color_E6FFFFFF = 0x7f06006c;

  public static final int color_E9E9E9 = 0x7f06006d;

  public static final int color_F2F4F4F4 = 0x7f06006e;

  public static final int color_F4F4F4 = 0x7f06006f;

  public static final int color_F6F6F6 = 0x7f060070;

  public static final int color_FC935C = 0x7f060071;

  public static final int color_FEAB69 = 0x7f060072;

  public static final int color_FF8869 = 0x7f060073;

  /**
   * color_accent (index 0x74, 116) follows color_FF8869 (0x73) because upper-case F (0x46) sorts
   * before lower-case a (0x61). A new name starting with a capital would therefore land before it
   * and shift it.
   */
  public static final int color_accent = 0x7f060074;

  public static final int color_family_head_bg = 0x7f060075;

  public static final int color_gender_female = 0x7f060076;

  public static final int color_gender_male = 0x7f060077;

  public static final int color_gender_secret = 0x7f060078;

  public static final int color_gift_frament_tab_title_normal = 0x7f060079;

  public static final int color_gift_frament_tab_title_selected = 0x7f06007a;

  public static final int color_policy_info_agree_textcolor = 0x7f06007b;

  public static final int color_primary = 0x7f06007c;

  public static final int color_primary_dark = 0x7f06007d;

  public static final int color_text_style_base = 0x7f06007e;

  public static final int color_text_theme = 0x7f06007f;

  public static final int color_theme1_ff = 0x7f060080;

  public static final int color_theme_99 = 0x7f060081;

  public static final int color_theme_ff = 0x7f060082;

  public static final int color_time_base_purple = 0x7f060083;

  public static final int color_time_base_yellow = 0x7f060084;

  public static final int color_watch_share_app_name = 0x7f060085;

  public static final int color_world_country_select = 0x7f060086;

  public static final int color_world_country_unselect = 0x7f060087;

  /**
   * The com_facebook_ entries span 0x88 to 0x97 inclusive, which is 16 constants on 16 consecutive
   * indices. Shortened names sort first within a shared prefix, which is why com_facebook_blue
   * precedes com_facebook_button_background_color.
   */
  public static final int com_facebook_blue = 0x7f060088;

  public static final int com_facebook_button_background_color = 0x7f060089;

  public static final int com_facebook_button_background_color_disabled = 0x7f06008a;

  public static final int com_facebook_button_background_color_pressed = 0x7f06008b;

  public static final int com_facebook_button_send_background_color = 0x7f06008c;

  public static final int com_facebook_button_send_background_color_pressed = 0x7f06008d;

  public static final int com_facebook_button_text_color = 0x7f06008e;

  public static final int com_facebook_device_auth_text = 0x7f06008f;

  public static final int com_facebook_likeboxcountview_border_color = 0x7f060090;

  public static final int com_facebook_likeboxcountview_text_color = 0x7f060091;

  public static final int com_facebook_likeview_text_color = 0x7f060092;

  public static final int com_facebook_messenger_blue = 0x7f060093;

  public static final int com_facebook_primary_button_disabled_text_color = 0x7f060094;

  public static final int com_facebook_primary_button_pressed_text_color = 0x7f060095;

  public static final int com_facebook_primary_button_text_color = 0x7f060096;

  public static final int com_facebook_send_button_text_color = 0x7f060097;

  /**
   * 0x98 is index 152. This name sorts after the com_facebook_ group because s (0x73) follows f
   * (0x66) at the fifth character.
   */
  public static final int com_smart_login_code = 0x7f060098;

  public static final int common_btn_full_text_color = 0x7f060099;

  public static final int common_color_button = 0x7f06009a;

  /**
   * The common_google_signin_btn_ entries occupy 0x9b to 0xa5, eleven IDs. The bare _dark and
   * _light names come before their _default, _disabled, _focused and _pressed variants because a
   * shorter name that is a prefix of a longer one sorts first.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f06009b;

  public static final int common_google_signin_btn_text_dark_default = 0x7f06009c;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f06009d;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f06009e;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f06009f;

  public static final int common_google_signin_btn_text_light = 0x7f0600a0;

  public static final int common_google_signin_btn_text_light_default = 0x7f0600a1;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f0600a2;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0600a3;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f0600a4;

  public static final int common_google_signin_btn_tint = 0x7f0600a5;

  public static final int common_purple = 0x7f0600a6;

  public static final int contact_text_color_normal = 0x7f0600a7;

  public static final int contact_text_color_pressed = 0x7f0600a8;

  public static final int design_bottom_navigation_shadow_color = 0x7f0600a9;

  public static final int design_box_stroke_color = 0x7f0600aa;

  /**
   * The design_dark_default_color_ set spans 0xab to 0xb7 and the design_default_color_ set spans
   * 0xb8 to 0xc4. Each has 13 entries with the same suffixes, so matching pairs differ by 13:
   * primary is 0xb2 in the first and 0xbf in the second. That offset holds only for the current
   * set of names. Code must never compute one ID from another by arithmetic.
   */
  public static final int design_dark_default_color_background = 0x7f0600ab;

  public static final int design_dark_default_color_error = 0x7f0600ac;

  public static final int design_dark_default_color_on_background = 0x7f0600ad;

  public static final int design_dark_default_color_on_error = 0x7f0600ae;

  public static final int design_dark_default_color_on_primary = 0x7f0600af;

  public static final int design_dark_default_color_on_secondary = 0x7f0600b0;

  public static final int design_dark_default_color_on_surface = 0x7f0600b1;

  public static final int design_dark_default_color_primary = 0x7f0600b2;

  public static final int design_dark_default_color_primary_dark = 0x7f0600b3;

  public static final int design_dark_default_color_primary_variant = 0x7f0600b4;

  public static final int design_dark_default_color_secondary = 0x7f0600b5;

  public static final int design_dark_default_color_secondary_variant = 0x7f0600b6;

  public static final int design_dark_default_color_surface = 0x7f0600b7;

  public static final int design_default_color_background = 0x7f0600b8;

  public static final int design_default_color_error = 0x7f0600b9;

  public static final int design_default_color_on_background = 0x7f0600ba;

  public static final int design_default_color_on_error = 0x7f0600bb;

  public static final int design_default_color_on_primary = 0x7f0600bc;

  public static final int design_default_color_on_secondary = 0x7f0600bd;

  public static final int design_default_color_on_surface = 0x7f0600be;

  public static final int design_default_color_primary = 0x7f0600bf;

  public static final int design_default_color_primary_dark = 0x7f0600c0;

  public static final int design_default_color_primary_variant = 0x7f0600c1;

  public static final int design_default_color_secondary = 0x7f0600c2;

  public static final int design_default_color_secondary_variant = 0x7f0600c3;

  public static final int design_default_color_surface = 0x7f0600c4;

  /**
   * 0xc5 is index 197. design_error sorts after the design_default_ block because e follows d in
   * the character after the shared "design_" prefix.
   */
  public static final int design_error = 0x7f0600c5;

  /**
   * The design_fab_ shadow and stroke entries take 0xc6 to 0xcc, seven IDs. Within the group, end,
   * mid, start and top order alphabetically, which places end_inner before end_outer and both
   * before top_inner.
   */
  public static final int design_fab_shadow_end_color = 0x7f0600c6;

  public static final int design_fab_shadow_mid_color = 0x7f0600c7;

  public static final int design_fab_shadow_start_color = 0x7f0600c8;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600c9;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600ca;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600cb;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600cc;

  public static final int design_icon_tint = 0x7f0600cd;

  public static final int design_snackbar_background_color = 0x7f0600ce;

  public static final int detail_white = 0x7f0600cf;

  /**
   * The dialog_ entries run from 0xd0 to 0xd6. dialog_bg precedes dialog_listcolor_selector
   * because b sorts before l.
   */
  public static final int dialog_bg = 0x7f0600d0;

  public static final int dialog_listcolor_selector = 0x7f0600d1;

  public static final int dialog_right_btn_bg = 0x7f0600d2;

  public static final int dialog_solid_split_line_color = 0x7f0600d3;

  public static final int dialog_text_disable = 0x7f0600d4;

  public static final int dialog_text_normal = 0x7f0600d5;

  public static final int dialog_title_color = 0x7f0600d6;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600d7;

  public static final int dim_foreground_disabled_material_light = 0x7f0600d8;

  public static final int dim_foreground_material_dark = 0x7f0600d9;

  public static final int dim_foreground_material_light = 0x7f0600da;

  public static final int edit_bg_color = 0x7f0600db;

  public static final int email_auto_complete_item_pressed_color = 0x7f0600dc;

  public static final int error_color_material_dark = 0x7f0600dd;

  public static final int error_color_material_light = 0x7f0600de;

  /**
   * Index 0xdf, which is 223. This name starts with lower-case f, so it sorts after the
   * error_color_ names and before font_net_check_btn (0xe0), because f then f (0x66) comes before
   * f then o (0x6f).
   */
  public static final int ff42ff = 0x7f0600df;

  public static final int font_net_check_btn = 0x7f0600e0;

  public static final int foreground_material_dark = 0x7f0600e1;

  public static final int foreground_material_light = 0x7f0600e2;

  public static final int gender_dialog_text_color_normal = 0x7f0600e3;

  public static final int gender_dialog_text_color_selected = 0x7f0600e4;

  public static final int gift_board_top = 0x7f0600e5;

  public static final int gift_panel_grade_text_bg_selected = 0x7f0600e6;

  public static final int gift_panel_grade_text_bg_unselected = 0x7f0600e7;

  public static final int gift_select_color = 0x7f0600e8;

  public static final int gift_select_color_press = 0x7f0600e9;

  public static final int gift_teach_tip = 0x7f0600ea;

  public static final int gift_txt_color = 0x7f0600eb;

  public static final int group_upgrade_color = 0x7f0600ec;

  public static final int group_upgrade_purchase_unable_color = 0x7f0600ed;

  public static final int hidden_color = 0x7f0600ee;

  public static final int highlighted_text_material_dark = 0x7f0600ef;

  public static final int highlighted_text_material_light = 0x7f0600f0;

  public static final int home_follow_tab_text_color_selected = 0x7f0600f1;

  public static final int home_tab_text_color_new_normal = 0x7f0600f2;

  public static final int home_tab_text_color_new_selected = 0x7f0600f3;

  /**
   * The numeric suffix is part of the name and does not affect the stored int. It is 0x7f0600f4,
   * index 244, and the selected variant is 0xf5, index 245.
   */
  public static final int home_tab_text_color_normal_1555935126 = 0x7f0600f4;

  public static final int home_tab_text_color_selected_1556195611 = 0x7f0600f5;

  public static final int invite_soul_test = 0x7f0600f6;

  public static final int invited_sign = 0x7f0600f7;

  public static final int invited_soul_test = 0x7f0600f8;

  public static final int item_bag_dialog_detail_btn = 0x7f0600f9;

  public static final int item_gift_bag_num = 0x7f0600fa;

  public static final int letter_chat_time_color = 0x7f0600fb;

  public static final int lightblue = 0x7f0600fc;

  public static final int living_color = 0x7f0600fd;

  public static final int login_bg = 0x7f0600fe;

  /**
   * 0xff gives index 255, the largest value that fits in the lowest byte. The next entry carries
   * into the third hex digit.
   */
  public static final int login_bg_color = 0x7f0600ff;

  /**
   * 0x100 is index 256. The carry stays inside the low 16 bits, so the type byte 06 and the
   * package byte 0x7f are unchanged. That 16-bit field leaves room for up to 65536 entries of this
   * type.
   */
  public static final int login_regisiter_btn_color = 0x7f060100;

  public static final int main_color = 0x7f060101;

  public static final int material_blue_grey_800 = 0x7f060102;

  public static final int material_blue_grey_900 = 0x7f060103;

  public static final int material_blue_grey_950 = 0x7f060104;

  public static final int material_cursor_color = 0x7f060105;

  public static final int material_deep_teal_200 = 0x7f060106;

  public static final int material_deep_teal_500 = 0x7f060107;

  public static final int material_grey_100 = 0x7f060108;

  public static final int material_grey_300 = 0x7f060109;

  /**
   * material_grey_50 sits between grey_300 and grey_600 because ordering compares characters, not
   * numeric values. The digit 5 follows 3 and precedes 6, so it lands here and not ahead of
   * grey_100.
   */
  public static final int material_grey_50 = 0x7f06010a;

  public static final int material_grey_600 = 0x7f06010b;

  public static final int material_grey_800 = 0x7f06010c;

  public static final int material_grey_850 = 0x7f06010d;

  public static final int material_grey_900 = 0x7f06010e;

  /**
   * The material_on_background_, material_on_primary_ and material_on_surface_ names each run
   * disabled, emphasis_high_type, emphasis_medium. Each group of three takes three consecutive
   * IDs, 0x10f to 0x117 overall.
   */
  public static final int material_on_background_disabled = 0x7f06010f;

  public static final int material_on_background_emphasis_high_type = 0x7f060110;

  public static final int material_on_background_emphasis_medium = 0x7f060111;

  public static final int material_on_primary_disabled = 0x7f060112;

  public static final int material_on_primary_emphasis_high_type = 0x7f060113;

  public static final int material_on_primary_emphasis_medium = 0x7f060114;

  public static final int material_on_surface_disabled = 0x7f060115;

  public static final int material_on_surface_emphasis_high_type = 0x7f060116;

  public static final int material_on_surface_emphasis_medium = 0x7f060117;

  public static final int material_on_surface_stroke = 0x7f060118;

  public static final int material_slider_active_tick_marks_color = 0x7f060119;

  public static final int material_slider_active_track_color = 0x7f06011a;

  public static final int material_slider_halo_color = 0x7f06011b;

  public static final int material_slider_inactive_tick_marks_color = 0x7f06011c;

  public static final int material_slider_inactive_track_color = 0x7f06011d;

  public static final int material_slider_thumb_color = 0x7f06011e;

  public static final int material_timepicker_button_background = 0x7f06011f;

  public static final int material_timepicker_button_stroke = 0x7f060120;

  public static final int material_timepicker_clock_text_color = 0x7f060121;

  public static final int material_timepicker_clockface = 0x7f060122;

  public static final int material_timepicker_modebutton_tint = 0x7f060123;

  public static final int mine_body_item_bg = 0x7f060124;

  /**
   * The mtrl_ entries fill 0x125 to 0x157 inclusive, 51 consecutive IDs. Because the prefix is
   * shared, their relative order is decided by the remainder: btn, calendar, card, chip, choice,
   * error, fab, filled and so on.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060125;

  public static final int mtrl_btn_ripple_color = 0x7f060126;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060127;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060128;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060129;

  public static final int mtrl_btn_text_color_disabled = 0x7f06012a;

  public static final int mtrl_btn_text_color_selector = 0x7f06012b;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06012c;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06012d;

  public static final int mtrl_calendar_selected_range = 0x7f06012e;

  public static final int mtrl_card_view_foreground = 0x7f06012f;

  public static final int mtrl_card_view_ripple = 0x7f060130;

  public static final int mtrl_chip_background_color = 0x7f060131;

  public static final int mtrl_chip_close_icon_tint = 0x7f060132;

  public static final int mtrl_chip_surface_color = 0x7f060133;

  public static final int mtrl_chip_text_color = 0x7f060134;

  public static final int mtrl_choice_chip_background_color = 0x7f060135;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060136;

  public static final int mtrl_choice_chip_text_color = 0x7f060137;

  public static final int mtrl_error = 0x7f060138;

  public static final int mtrl_fab_bg_color_selector = 0x7f060139;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f06013a;

  public static final int mtrl_fab_ripple_color = 0x7f06013b;

  public static final int mtrl_filled_background_color = 0x7f06013c;

  public static final int mtrl_filled_icon_tint = 0x7f06013d;

  public static final int mtrl_filled_stroke_color = 0x7f06013e;

  public static final int mtrl_indicator_text_color = 0x7f06013f;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060140;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060141;

  public static final int mtrl_navigation_bar_item_tint = 0x7f060142;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f060143;

  public static final int mtrl_navigation_item_background_color = 0x7f060144;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060145;

  public static final int mtrl_navigation_item_text_color = 0x7f060146;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060147;

  public static final int mtrl_on_surface_ripple_color = 0x7f060148;

  public static final int mtrl_outlined_icon_tint = 0x7f060149;

  public static final int mtrl_outlined_stroke_color = 0x7f06014a;

  /**
   * 0x14b gives index 331. Each constant is independent of its neighbours, and moving a caller
   * from one ID to another changes only which resource it reads.
   */
  public static final int mtrl_popupmenu_overlay_color = 0x7f06014b;

  public static final int mtrl_scrim_color = 0x7f06014c;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f06014d;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06014e;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06014f;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060150;

  public static final int mtrl_tabs_ripple_color = 0x7f060151;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060152;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060153;

  public static final int mtrl_textinput_disabled_color = 0x7f060154;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060155;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060156;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060157;

  public static final int music_play_list_name_bg = 0x7f060158;

  public static final int music_play_list_name_bg_not = 0x7f060159;

  public static final int notification_action_color_filter = 0x7f06015a;

  public static final int notification_icon_bg_color = 0x7f06015b;

  public static final int notification_material_background_media_default_color = 0x7f06015c;

  /**
   * The capital N in subNode is part of the name. The stored ID 0x15d (349) depends only on where
   * the full name sorts among the others.
   */
  public static final int pinch_subNode_text_color = 0x7f06015d;

  public static final int pinch_subNode_text_unselect_color = 0x7f06015e;

  public static final int possible_result_points = 0x7f06015f;

  public static final int prerogative_first = 0x7f060160;

  public static final int prerogative_second = 0x7f060161;

  public static final int prerogative_third = 0x7f060162;

  public static final int primary_dark_material_dark = 0x7f060163;

  public static final int primary_dark_material_light = 0x7f060164;

  public static final int primary_material_dark = 0x7f060165;

  public static final int primary_material_light = 0x7f060166;

  public static final int primary_text_default_material_dark = 0x7f060167;

  public static final int primary_text_default_material_light = 0x7f060168;

  public static final int primary_text_disabled_material_dark = 0x7f060169;

  public static final int primary_text_disabled_material_light = 0x7f06016a;

  public static final int progress_view_bg_color = 0x7f06016b;

  public static final int progress_view_circle_default_color = 0x7f06016c;

  public static final int progress_view_circle_end_color = 0x7f06016d;

  public static final int progress_view_circle_start_color = 0x7f06016e;

  /**
   * 0x16f is index 367. The purple_ names order by character, 200 then 500 then 700, which here
   * happens to match their numeric order.
   */
  public static final int purple_200 = 0x7f06016f;

  public static final int purple_500 = 0x7f060170;

  public static final int purple_700 = 0x7f060171;

  public static final int radiobutton_themeable_attribute_color = 0x7f060172;

  public static final int ranking_list_home_tab_textcolor_selected = 0x7f060173;

  public static final int recharge_bonus_text = 0x7f060174;

  public static final int recharge_coin_text = 0x7f060175;

  public static final int recharge_dialog_text = 0x7f060176;

  public static final int recharge_money_text = 0x7f060177;

  public static final int recharge_repqir_border = 0x7f060178;

  public static final int recharge_repqir_text = 0x7f060179;

  public static final int recharge_text_color_normal = 0x7f06017a;

  public static final int recharge_text_color_pressed = 0x7f06017b;

  /**
   * 0x17c is index 380. Its six decimal digits as a full ID are not meaningful on their own: only
   * the package, type and entry split of the hex form carries structure.
   */
  public static final int red = 0x7f06017c;

  public static final int registe_policy_url_color = 0x7f06017d;

  public static final int register_invalid_tip_color = 0x7f06017e;

  public static final int register_line_selected = 0x7f06017f;

  public static final int register_line_unselected = 0x7f060180;

  public static final int replay_watch_count_color = 0x7f060181;

  public static final int result_view = 0x7f060182;

  /**
   * rippleColor (0x183) precedes ripple_material_dark (0x184) because upper-case C (0x43) has a
   * lower code than the underscore (0x5f). Mixed-case names therefore do not always sort where a
   * case-insensitive reading suggests.
   */
  public static final int rippleColor = 0x7f060183;

  public static final int ripple_material_dark = 0x7f060184;

  public static final int ripple_material_light = 0x7f060185;

  public static final int search_title_back_1 = 0x7f060186;

  public static final int secondary_text_default_material_dark = 0x7f060187;

  public static final int secondary_text_default_material_light = 0x7f060188;

  public static final int secondary_text_disabled_material_dark = 0x7f060189;

  public static final int secondary_text_disabled_material_light = 0x7f06018a;

  public static final int select_country_item_divider_color = 0x7f06018b;

  public static final int selector_admin_btn_text_color = 0x7f06018c;

  public static final int selector_blacklist_btn_text_color = 0x7f06018d;

  public static final int selector_contact_btn_text_color = 0x7f06018e;

  public static final int selector_dialog_input_report_text_color = 0x7f06018f;

  public static final int selector_gender_dialog_text_color = 0x7f060190;

  public static final int selector_recharge_item_text_color = 0x7f060191;

  public static final int selector_vain_item_text_color = 0x7f060192;

  public static final int setting_profession_subtitle_text_color_selected = 0x7f060193;

  public static final int setting_profession_subtitle_text_color_unselected = 0x7f060194;

  public static final int setting_profession_title_text_color_selected = 0x7f060195;

  public static final int setting_profession_title_text_color_unselected = 0x7f060196;

  public static final int setting_regular_text_color_selected = 0x7f060197;

  public static final int setting_regular_text_color_unselected = 0x7f060198;

  public static final int shadow_live_end = 0x7f060199;

  public static final int share_tab_color_un_select = 0x7f06019a;

  public static final int shine_yellow = 0x7f06019b;

  /**
   * The sobot_ entries run from 0x19c to 0x1f4 inclusive, 89 consecutive IDs, the largest run
   * under one prefix in this class. A name added inside this run would shift every later sobot_ ID
   * and everything after the run.
   */
  public static final int sobot_announcement_bgcolor = 0x7f06019c;

  public static final int sobot_announcement_title_color = 0x7f06019d;

  public static final int sobot_announcement_title_color_2 = 0x7f06019e;

  public static final int sobot_auto_complete = 0x7f06019f;

  public static final int sobot_auto_complete_press = 0x7f0601a0;

  public static final int sobot_btn_bg = 0x7f0601a1;

  public static final int sobot_btn_bg_disable = 0x7f0601a2;

  public static final int sobot_btn_bg_pressed = 0x7f0601a3;

  public static final int sobot_btn_normal_color = 0x7f0601a4;

  public static final int sobot_chat_evaluate_question_select_textColor = 0x7f0601a5;

  public static final int sobot_chat_file_bgColor = 0x7f0601a6;

  public static final int sobot_chat_left_bgColor = 0x7f0601a7;

  public static final int sobot_chat_right_bgColor = 0x7f0601a8;

  /**
   * sobot_color (0x1a9) comes before sobot_color_bottom_bg (0x1aa) because a name that is a prefix
   * of another sorts first.
   */
  public static final int sobot_color = 0x7f0601a9;

  public static final int sobot_color_bottom_bg = 0x7f0601aa;

  public static final int sobot_color_bottom_btn_wz_color = 0x7f0601ab;

  public static final int sobot_color_bottom_msg_input_color = 0x7f0601ac;

  public static final int sobot_color_chat_bg = 0x7f0601ad;

  public static final int sobot_color_evaluate_ratingBar_des_tv = 0x7f0601ae;

  public static final int sobot_color_link = 0x7f0601af;

  public static final int sobot_color_link_remind = 0x7f0601b0;

  public static final int sobot_color_remind_time_color = 0x7f0601b1;

  public static final int sobot_color_rlink = 0x7f0601b2;

  public static final int sobot_color_setting_item_pressed = 0x7f0601b3;

  public static final int sobot_color_suggestion_history = 0x7f0601b4;

  public static final int sobot_color_title_bar_bg = 0x7f0601b5;

  public static final int sobot_color_title_bar_menu_text = 0x7f0601b6;

  public static final int sobot_color_title_bar_title = 0x7f0601b7;

  public static final int sobot_common_bg = 0x7f0601b8;

  public static final int sobot_common_black = 0x7f0601b9;

  public static final int sobot_common_blue = 0x7f0601ba;

  /**
   * sobot_common_gray through sobot_common_gray8 take 0x1bb to 0x1c3, nine IDs. The plain name
   * leads, and the digits follow in order because each suffix is a single character.
   */
  public static final int sobot_common_gray = 0x7f0601bb;

  public static final int sobot_common_gray1 = 0x7f0601bc;

  public static final int sobot_common_gray2 = 0x7f0601bd;

  public static final int sobot_common_gray3 = 0x7f0601be;

  public static final int sobot_common_gray4 = 0x7f0601bf;

  public static final int sobot_common_gray5 = 0x7f0601c0;

  public static final int sobot_common_gray6 = 0x7f0601c1;

  public static final int sobot_common_gray7 = 0x7f0601c2;

  public static final int sobot_common_gray8 = 0x7f0601c3;

  public static final int sobot_common_green = 0x7f0601c4;

  public static final int sobot_common_hese = 0x7f0601c5;

  public static final int sobot_common_msg_bg_gray = 0x7f0601c6;

  public static final int sobot_common_msg_bg_white = 0x7f0601c7;

  public static final int sobot_common_post_msg_gray = 0x7f0601c8;

  public static final int sobot_common_red = 0x7f0601c9;

  public static final int sobot_common_text_gray = 0x7f0601ca;

  public static final int sobot_common_tuhuanse = 0x7f0601cb;

  public static final int sobot_common_wenzi_black = 0x7f0601cc;

  public static final int sobot_common_wenzi_green = 0x7f0601cd;

  public static final int sobot_common_wenzi_green_white = 0x7f0601ce;

  public static final int sobot_common_wenzi_transparent_gray = 0x7f0601cf;

  public static final int sobot_common_wenzi_white = 0x7f0601d0;

  public static final int sobot_common_wenzi_yellow_transparent = 0x7f0601d1;

  public static final int sobot_common_white = 0x7f0601d2;

  public static final int sobot_common_yellow = 0x7f0601d3;

  public static final int sobot_evaluate_btn_nor = 0x7f0601d4;

  public static final int sobot_evaluate_btn_press = 0x7f0601d5;

  public static final int sobot_goods_des_text_color = 0x7f0601d6;

  public static final int sobot_goods_price_text_color = 0x7f0601d7;

  public static final int sobot_goods_title_text_color = 0x7f0601d8;

  public static final int sobot_lable_bg_color = 0x7f0601d9;

  public static final int sobot_lable_nomal_bg_color = 0x7f0601da;

  public static final int sobot_lable_press_bg_color = 0x7f0601db;

  public static final int sobot_lable_stroke_color = 0x7f0601dc;

  public static final int sobot_lable_text_color = 0x7f0601dd;

  public static final int sobot_left_msg_text_color = 0x7f0601de;

  public static final int sobot_line_1dp = 0x7f0601df;

  public static final int sobot_listview_remind = 0x7f0601e0;

  public static final int sobot_listview_remind_text_color = 0x7f0601e1;

  public static final int sobot_lv_message_bg = 0x7f0601e2;

  public static final int sobot_order_des_text_color = 0x7f0601e3;

  public static final int sobot_order_label_text_color = 0x7f0601e4;

  /**
   * sobot_postMsg_nav_indicator_color (0x1e5) sorts before sobot_post_msg_template_text_color
   * (0x1e9) because upper-case M (0x4d) has a lower code than the underscore (0x5f) that follows
   * "post" in the other name.
   */
  public static final int sobot_postMsg_nav_indicator_color = 0x7f0601e5;

  public static final int sobot_postMsg_nav_sel_tx_color = 0x7f0601e6;

  public static final int sobot_postMsg_nav_tx_color = 0x7f0601e7;

  public static final int sobot_postMsg_url_color = 0x7f0601e8;

  public static final int sobot_post_msg_template_text_color = 0x7f0601e9;

  public static final int sobot_right_msg_text_color = 0x7f0601ea;

  public static final int sobot_sectorProgressView_fgColor = 0x7f0601eb;

  public static final int sobot_status_bar_color = 0x7f0601ec;

  public static final int sobot_template2_lable_text_color = 0x7f0601ed;

  public static final int sobot_template4_more_text_color = 0x7f0601ee;

  public static final int sobot_text_btn_color = 0x7f0601ef;

  public static final int sobot_text_btn_color_pressed = 0x7f0601f0;

  public static final int sobot_text_delete_hismsg_color = 0x7f0601f1;

  public static final int sobot_ticket_deal_line_grey = 0x7f0601f2;

  public static final int sobot_transparent = 0x7f0601f3;

  public static final int sobot_white = 0x7f0601f4;

  public static final int standard_color_primary_dark = 0x7f0601f5;

  public static final int status_bar_bg = 0x7f0601f6;

  /**
   * The switch_thumb_ names take 0x1f7 to 0x1fc, six IDs: three states, each with _dark then
   * _light. The disabled state comes before the unmarked material state and normal, because d
   * precedes m and n.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f0601f7;

  public static final int switch_thumb_disabled_material_light = 0x7f0601f8;

  public static final int switch_thumb_material_dark = 0x7f0601f9;

  public static final int switch_thumb_material_light = 0x7f0601fa;

  public static final int switch_thumb_normal_material_dark = 0x7f0601fb;

  public static final int switch_thumb_normal_material_light = 0x7f0601fc;

  public static final int tab_pressed_font_color = 0x7f0601fd;

  public static final int teal_200 = 0x7f0601fe;

  public static final int teal_700 = 0x7f0601ff;

  /**
   * 0x200 is index 512. Like every other constant here, it is a plain ID that callers pass to a
   * resource lookup.
   */
  public static final int test_mtrl_calendar_day = 0x7f060200;

  public static final int test_mtrl_calendar_day_selected = 0x7f060201;

  /**
   * textColorPrimaryDark (0x202) comes before text_btn_color (0x203) for the same reason as
   * rippleColor: C (0x43) sorts ahead of the underscore (0x5f).
   */
  public static final int textColorPrimaryDark = 0x7f060202;

  public static final int text_btn_color = 0x7f060203;

  public static final int text_gray = 0x7f060204;

  public static final int texthint_color = 0x7f060205;

  public static final int time_base_text_selector = 0x7f060206;

  public static final int title_black = 0x7f060207;

  public static final int tooltip_background_dark = 0x7f060208;

  public static final int tooltip_background_light = 0x7f060209;

  public static final int topic_tab_text_color_normal = 0x7f06020a;

  public static final int transparent = 0x7f06020b;

  public static final int transparent_background = 0x7f06020c;

  /**
   * The tw__ entries, with a doubled underscore, span 0x20d to 0x217, eleven IDs. They follow
   * transparent_background because w (0x77) comes after r (0x72) at the second character.
   */
  public static final int tw__blue_default = 0x7f06020d;

  public static final int tw__blue_pressed = 0x7f06020e;

  public static final int tw__composer_black = 0x7f06020f;

  public static final int tw__composer_blue = 0x7f060210;

  public static final int tw__composer_blue_text = 0x7f060211;

  public static final int tw__composer_deep_gray = 0x7f060212;

  public static final int tw__composer_light_gray = 0x7f060213;

  public static final int tw__composer_red = 0x7f060214;

  public static final int tw__composer_white = 0x7f060215;

  public static final int tw__light_gray = 0x7f060216;

  public static final int tw__solid_white = 0x7f060217;

  public static final int user_card_admin = 0x7f060218;

  public static final int user_card_owner = 0x7f060219;

  public static final int user_card_visitor = 0x7f06021a;

  public static final int vain_text_color_normal = 0x7f06021b;

  public static final int vain_text_color_pressed = 0x7f06021c;

  public static final int viewfinder_mask = 0x7f06021d;

  /**
   * The vk_ entries run from 0x21e to 0x229, twelve IDs. Within them, vk_black precedes
   * vk_black_pressed because the shorter prefix name sorts first.
   */
  public static final int vk_black = 0x7f06021e;

  public static final int vk_black_pressed = 0x7f06021f;

  public static final int vk_clear = 0x7f060220;

  public static final int vk_color = 0x7f060221;

  public static final int vk_grey_color = 0x7f060222;

  public static final int vk_light_color = 0x7f060223;

  public static final int vk_share_blue_color = 0x7f060224;

  public static final int vk_share_gray_line = 0x7f060225;

  public static final int vk_share_link_color = 0x7f060226;

  public static final int vk_share_link_title_color = 0x7f060227;

  public static final int vk_share_top_blue_color = 0x7f060228;

  public static final int vk_white = 0x7f060229;

  /**
   * The voice_ entries span 0x22a to 0x239, sixteen IDs. The voice_sex_*_color names at 0x233 to
   * 0x236 and voice_sex_selector_*_color at 0x237 to 0x239 are separate resources with separate
   * IDs.
   */
  public static final int voice_activate_now = 0x7f06022a;

  public static final int voice_beam_wave_color = 0x7f06022b;

  public static final int voice_common_color = 0x7f06022c;

  public static final int voice_gradient_end_color = 0x7f06022d;

  public static final int voice_gradient_start_color = 0x7f06022e;

  public static final int voice_login_stroke_color = 0x7f06022f;

  public static final int voice_msg_color_bg = 0x7f060230;

  public static final int voice_recharge_repair = 0x7f060231;

  public static final int voice_room_message_flow_join_name = 0x7f060232;

  public static final int voice_sex_common_color = 0x7f060233;

  public static final int voice_sex_female_color = 0x7f060234;

  public static final int voice_sex_male_color = 0x7f060235;

  public static final int voice_sex_secret_color = 0x7f060236;

  public static final int voice_sex_selector_female_color = 0x7f060237;

  public static final int voice_sex_selector_male_color = 0x7f060238;

  public static final int voice_sex_selector_secret_color = 0x7f060239;

  /**
   * The wallet_ entries take 0x23a to 0x246, thirteen IDs. Their holo_dark and holo_light variants
   * are distinct IDs, and any choice between them is made by the caller.
   */
  public static final int wallet_bright_foreground_disabled_holo_light = 0x7f06023a;

  public static final int wallet_bright_foreground_holo_dark = 0x7f06023b;

  public static final int wallet_bright_foreground_holo_light = 0x7f06023c;

  public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f06023d;

  public static final int wallet_dim_foreground_holo_dark = 0x7f06023e;

  public static final int wallet_highlighted_text_holo_dark = 0x7f06023f;

  public static final int wallet_highlighted_text_holo_light = 0x7f060240;

  public static final int wallet_hint_foreground_holo_dark = 0x7f060241;

  public static final int wallet_hint_foreground_holo_light = 0x7f060242;

  public static final int wallet_holo_blue_light = 0x7f060243;

  public static final int wallet_link_text_light = 0x7f060244;

  public static final int wallet_primary_text_holo_light = 0x7f060245;

  public static final int wallet_secondary_text_holo_dark = 0x7f060246;

  /**
   * 0x247 is index 583. white, white_ff and white_percent order by length of the shared prefix and
   * then by character, so they take 583, 584 and 585.
   */
  public static final int white = 0x7f060247;

  public static final int white_ff = 0x7f060248;

  /**
   * The highest index is 0x249, which is 585, so the class defines 586 IDs. A new name sorting
   * after this one would take 0x7f06024a. Any name sorting earlier would renumber this field and
   * all those after its insertion point.
   */
  public static final int white_percent = 0x7f060249;

  /**
   * The private, empty constructor blocks creation of instances from outside the class, so every
   * access goes through the static fields.
   */
  private R$color() {}
}
