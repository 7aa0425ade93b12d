/*
 * Defines a set of named int constants for the com.app.livesdk package, one per view identifier
 * name, for Java code to pass wherever an int id is expected. The class holds no state and runs no
 * logic: it is final, its only constructor is private, and every member is a public static final
 * int set from a literal. These members are therefore compile-time constants, and the Java
 * compiler copies their values into each class that reads them. The values skip numbers and do not
 * follow any formula on the names, so code must pick an id by its constant name and never compute
 * one from another.
 */
package com.app.livesdk;

/**
 * The class has no instance members, so there is nothing to create. Everything is read statically
 * as R$id.name. Because each field is a constant expression, a class compiled against one value
 * keeps that value until it is itself recompiled, so editing a literal here does not reach code
 * that was already compiled.
 */
public final class R$id {
   /**
    * ANTICLOCK (2131361794), antiClockwise (2131361931), counterclockwise (2131362365) and
    * dragAnticlockwise (2131362455) are four separate constants with four different values. Code
    * that matches on one of them will not match the others, so the exact spelling used where the
    * id was assigned must be the one used where it is read.
    */
   public static final int ANTICLOCK = 2131361794;
   public static final int ATM_pay = 2131361795;
   /**
    * BOLD and BOLD_ITALIC are separate ids (2131361796 and 2131361797). A check against BOLD does
    * not also cover BOLD_ITALIC.
    */
   public static final int BOLD = 2131361796;
   public static final int BOLD_ITALIC = 2131361797;
   /**
    * The values are not contiguous. BOLD_ITALIC is 2131361797 and BOTTOM_END is 2131361799, and no
    * constant in the listing holds 2131361798. Adding 1 to one constant therefore does not
    * reliably give the next listed one.
    */
   public static final int BOTTOM_END = 2131361799;
   public static final int BOTTOM_START = 2131361800;
   /**
    * CLOCKWISE (2131361801) and clockwise (2131362276) differ only in letter case but are
    * different constants with different values, because Java names are case-sensitive. Choosing
    * the wrong case silently selects the other id rather than failing to compile.
    */
   public static final int CLOCKWISE = 2131361801;
   public static final int CropOverlayView = 2131361803;
   public static final int CropProgressBar = 2131361804;
   /**
    * FILL (2131361805) and fill (2131362581) are distinct ids, as are fill_horizontal
    * (2131362583), fill_vertical (2131362584) and filled (2131362585). Comparisons must use the
    * exact constant that was assigned.
    */
   public static final int FILL = 2131361805;
   /**
    * HIGH (2131361807), LOW (2131361811) and MEDIUM (2131361813) are unrelated numbers with gaps
    * between them. Their numeric order matches their alphabetical position, not any
    * high/medium/low ranking, so comparing them with < or > carries no meaning.
    */
   public static final int HIGH = 2131361807;
   /**
    * ITALIC (2131361808) and italic (2131363004) are separate constants. Only the upper-case one
    * sits near BOLD and BOLD_ITALIC.
    */
   public static final int ITALIC = 2131361808;
   public static final int ImageView_image = 2131361809;
   public static final int LOW = 2131361811;
   public static final int Loading_progress_bar = 2131361812;
   public static final int MEDIUM = 2131361813;
   /**
    * NORMAL (2131361815) and normal (2131363724) differ only in case and have unrelated values.
    */
   public static final int NORMAL = 2131361815;
   /**
    * NO_DEBUG is 2131361816 and SHOW_ALL is 2131361819, so two values in between have no name in
    * this class.
    */
   public static final int NO_DEBUG = 2131361816;
   /**
    * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS run 2131361819 to 2131361821 with no gaps. That run is
    * a property of these three values only and not a rule other constants follow.
    */
   public static final int SHOW_ALL = 2131361819;
   public static final int SHOW_PATH = 2131361820;
   public static final int SHOW_PROGRESS = 2131361821;
   public static final int STROKE = 2131361822;
   /**
    * TOP_END is 2131361825, while STROKE just above it is 2131361822. The skipped values mean the
    * count of constants cannot be worked out from the first and last values.
    */
   public static final int TOP_END = 2131361825;
   public static final int TOP_START = 2131361826;
   public static final int accelerate = 2131361829;
   public static final int accessibility_action_clickable_span = 2131361831;
   /**
    * The numbered accessibility_custom_action constants get their values in text order, not
    * numeric order. After _0 (2131361832) and _1 (2131361833) comes _10 (2131361834), then _11
    * through _19, and only then _2 (2131361844). Computing accessibility_custom_action_0 + 2 gives
    * 2131361834, which is the value of accessibility_custom_action_10, not _2. Any loop over these
    * actions must index a hand-written array of the constants rather than add an offset.
    */
   public static final int accessibility_custom_action_0 = 2131361832;
   public static final int accessibility_custom_action_1 = 2131361833;
   public static final int accessibility_custom_action_10 = 2131361834;
   public static final int accessibility_custom_action_11 = 2131361835;
   public static final int accessibility_custom_action_12 = 2131361836;
   public static final int accessibility_custom_action_13 = 2131361837;
   public static final int accessibility_custom_action_14 = 2131361838;
   public static final int accessibility_custom_action_15 = 2131361839;
   public static final int accessibility_custom_action_16 = 2131361840;
   public static final int accessibility_custom_action_17 = 2131361841;
   public static final int accessibility_custom_action_18 = 2131361842;
   public static final int accessibility_custom_action_19 = 2131361843;
   /**
    * accessibility_custom_action_2 is 2131361844, twelve above _0, because _10 through _19 were
    * numbered between _1 and _2.
    */
   public static final int accessibility_custom_action_2 = 2131361844;
   public static final int accessibility_custom_action_20 = 2131361845;
   public static final int accessibility_custom_action_21 = 2131361846;
   public static final int accessibility_custom_action_22 = 2131361847;
   public static final int accessibility_custom_action_23 = 2131361848;
   public static final int accessibility_custom_action_24 = 2131361849;
   public static final int accessibility_custom_action_25 = 2131361850;
   public static final int accessibility_custom_action_26 = 2131361851;
   public static final int accessibility_custom_action_27 = 2131361852;
   public static final int accessibility_custom_action_28 = 2131361853;
   public static final int accessibility_custom_action_29 = 2131361854;
   /**
    * accessibility_custom_action_3 is 2131361855, following _20 through _29. This is the same
    * text-order effect that moved _2.
    */
   public static final int accessibility_custom_action_3 = 2131361855;
   public static final int accessibility_custom_action_30 = 2131361856;
   public static final int accessibility_custom_action_31 = 2131361857;
   /**
    * accessibility_custom_action_4 (2131361858) comes after _30 and _31. From here to _9
    * (2131361863) the steps are one apart, because no two-digit names remain in the way.
    */
   public static final int accessibility_custom_action_4 = 2131361858;
   public static final int accessibility_custom_action_5 = 2131361859;
   public static final int accessibility_custom_action_6 = 2131361860;
   public static final int accessibility_custom_action_7 = 2131361861;
   public static final int accessibility_custom_action_8 = 2131361862;
   public static final int accessibility_custom_action_9 = 2131361863;
   public static final int accountLayout = 2131361864;
   public static final int act_close = 2131361865;
   /**
    * action0 (2131361866) is a different id from accessibility_custom_action_0 (2131361832),
    * despite the shared trailing zero.
    */
   public static final int action0 = 2131361866;
   /**
    * actionDown, actionDownUp and actionUp are three consecutive values (2131361867 to
    * 2131361869). Each is its own id, so actionDownUp does not combine the other two.
    */
   public static final int actionDown = 2131361867;
   public static final int actionDownUp = 2131361868;
   public static final int actionUp = 2131361869;
   /**
    * The action_bar constants from action_bar (2131361870) to action_bar_title (2131361876) are
    * distinct ids with similar names. Finding one does not imply the others exist in the same
    * layout.
    */
   public static final int action_bar = 2131361870;
   public static final int action_bar_activity_content = 2131361871;
   public static final int action_bar_container = 2131361872;
   public static final int action_bar_root = 2131361873;
   public static final int action_bar_spinner = 2131361874;
   public static final int action_bar_subtitle = 2131361875;
   public static final int action_bar_title = 2131361876;
   public static final int action_container = 2131361877;
   public static final int action_context_bar = 2131361878;
   public static final int action_divider = 2131361879;
   public static final int action_image = 2131361880;
   public static final int action_menu_divider = 2131361881;
   public static final int action_menu_presenter = 2131361882;
   public static final int action_mode_bar = 2131361883;
   public static final int action_mode_bar_stub = 2131361884;
   public static final int action_mode_close_button = 2131361885;
   public static final int action_plant_detail_fragment_to_gallery_fragment = 2131361886;
   public static final int action_settings = 2131361887;
   public static final int action_text = 2131361888;
   public static final int action_view_pager_fragment_to_plant_detail_fragment = 2131361889;
   public static final int actions = 2131361890;
   public static final int activity_badge_wall_container = 2131361891;
   public static final int activity_chooser_view_content = 2131361892;
   public static final int ad_campaign = 2131361893;
   /**
    * add (2131361894) is a plain id and not a flag. Adding it to another constant gives a number
    * with no matching name.
    */
   public static final int add = 2131361894;
   public static final int adjust_height = 2131361895;
   public static final int adjust_width = 2131361896;
   public static final int admin_btn = 2131361897;
   public static final int admin_btn_ok = 2131361898;
   public static final int admin_edit = 2131361899;
   public static final int admin_hint_cancel = 2131361900;
   public static final int admin_hint_desc = 2131361901;
   public static final int admin_hint_ok = 2131361902;
   public static final int admin_hint_title = 2131361903;
   public static final int admin_introduce = 2131361904;
   public static final int admin_list = 2131361905;
   /**
    * agree is 2131361906 and agree_tv is 2131361908, so 2131361907 has no name here. The two are
    * different ids despite the shared prefix.
    */
   public static final int agree = 2131361906;
   public static final int agree_tv = 2131361908;
   public static final int alertTitle = 2131361909;
   public static final int alertTitle2 = 2131361910;
   public static final int alfamart_pay = 2131361911;
   public static final int aligned = 2131361912;
   public static final int all = 2131361913;
   public static final int allStates = 2131361914;
   public static final int always = 2131361915;
   public static final int ambientSoundAnchor = 2131361916;
   public static final int anchor = 2131361917;
   public static final int anchor_to_me = 2131361922;
   public static final int anchored = 2131361923;
   public static final int anim_layout = 2131361928;
   public static final int animateToEnd = 2131361929;
   public static final int animateToStart = 2131361930;
   public static final int antiClockwise = 2131361931;
   public static final int anticipate = 2131361932;
   public static final int apk_info_more = 2131361933;
   public static final int apk_info_tv = 2131361934;
   public static final int app_bar = 2131361935;
   public static final int appeal_button = 2131361936;
   public static final int appeal_close_img = 2131361937;
   public static final int appeal_forbid_reason = 2131361938;
   public static final int appeal_number_text = 2131361939;
   public static final int appeal_tips_close = 2131361940;
   public static final int appeal_tips_desc = 2131361941;
   public static final int appeal_tips_negative = 2131361942;
   public static final int appeal_tips_positive = 2131361943;
   public static final int appeal_tips_title = 2131361944;
   public static final int ar_phone_tip = 2131361945;
   public static final int arc = 2131361946;
   public static final int area_area = 2131361947;
   public static final int area_choose = 2131361948;
   public static final int area_name = 2131361949;
   public static final int area_reason = 2131361950;
   public static final int arrow_female = 2131361952;
   public static final int arrow_iv = 2131361953;
   public static final int arrow_male = 2131361954;
   public static final int arrow_secret = 2131361955;
   public static final int arrow_up_iv = 2131361956;
   public static final int asConfigured = 2131361957;
   public static final int async = 2131361958;
   /**
    * audience_list_empty starts at 2131361960, after async at 2131361958, leaving 2131361959
    * unnamed.
    */
   public static final int audience_list_empty = 2131361960;
   public static final int audience_list_friend_state = 2131361961;
   public static final int audience_list_head = 2131361962;
   public static final int audience_list_head_icon = 2131361963;
   public static final int audience_list_nick_name = 2131361964;
   public static final int audience_room_host = 2131361965;
   public static final int auto = 2131361967;
   public static final int autoComplete = 2131361968;
   public static final int autoCompleteToEnd = 2131361969;
   public static final int autoCompleteToStart = 2131361970;
   public static final int auto_center = 2131361971;
   public static final int auto_focus = 2131361974;
   public static final int automatic = 2131361975;
   /**
    * avatarView (2131361976) and avatar_view (2131361978) differ only in naming style. They are
    * two separate ids, with avatar_not_allow (2131361977) between them.
    */
   public static final int avatarView = 2131361976;
   public static final int avatar_not_allow = 2131361977;
   public static final int avatar_view = 2131361978;
   public static final int back = 2131361979;
   public static final int back_img = 2131361980;
   public static final int background = 2131361981;
   public static final int backgroundImageView = 2131361982;
   public static final int badge_activity_title = 2131361983;
   public static final int badge_adress = 2131361984;
   public static final int badge_dis_tv = 2131361985;
   public static final int badge_dres_button = 2131361986;
   public static final int badge_get_ways = 2131361987;
   public static final int badge_honor_title = 2131361988;
   public static final int badge_img = 2131361989;
   public static final int badge_imge = 2131361990;
   public static final int badge_left_time = 2131361991;
   public static final int badge_name = 2131361992;
   public static final int badge_name_tv = 2131361993;
   public static final int badge_num = 2131361994;
   public static final int badge_time = 2131361995;
   /**
    * The bag_card constants (2131361996 to 2131362005) and the bag_normal constants (2131362007 to
    * 2131362013) have matching suffixes such as _chose, _cnt, _icon and _name. For example,
    * bag_card_icon is 2131362001 and bag_normal_icon is 2131362011. The matching pairs differ by
    * 10 here, but bag_card_apply, _tail, _tip and _top and bag_normal_price have no partner. Code
    * that picks between a card and a normal view should name both constants instead of adding 10.
    */
   public static final int bag_card_apply = 2131361996;
   public static final int bag_card_chose = 2131361997;
   public static final int bag_card_cnt = 2131361998;
   public static final int bag_card_cnt_layout = 2131361999;
   public static final int bag_card_count_down = 2131362000;
   public static final int bag_card_icon = 2131362001;
   public static final int bag_card_name = 2131362002;
   public static final int bag_card_tail = 2131362003;
   public static final int bag_card_tip = 2131362004;
   public static final int bag_card_top = 2131362005;
   /**
    * bag_menu_index (2131362006) falls between the two bag groups by value only. It is not part of
    * either suffix set.
    */
   public static final int bag_menu_index = 2131362006;
   public static final int bag_normal_chose = 2131362007;
   public static final int bag_normal_cnt = 2131362008;
   public static final int bag_normal_cnt_layout = 2131362009;
   public static final int bag_normal_count_down = 2131362010;
   public static final int bag_normal_icon = 2131362011;
   public static final int bag_normal_name = 2131362012;
   public static final int bag_normal_price = 2131362013;
   public static final int bag_title = 2131362014;
   public static final int banned = 2131362015;
   public static final int banner = 2131362016;
   public static final int banner_img = 2131362017;
   public static final int barLayout = 2131362018;
   public static final int bar_load_image = 2131362019;
   public static final int barrage_view = 2131362020;
   public static final int barrier = 2131362021;
   public static final int base_adapter_position = 2131362022;
   public static final int baseline = 2131362023;
   public static final int bcast_spin = 2131362024;
   public static final int beamImageView = 2131362025;
   public static final int beamRoot = 2131362026;
   public static final int beginning = 2131362028;
   public static final int bestChoice = 2131362029;
   public static final int bg = 2131362030;
   public static final int bgView = 2131362032;
   public static final int bg_bottom = 2131362033;
   public static final int bg_dialgo_lin = 2131362034;
   public static final int bg_img = 2131362036;
   public static final int bg_loading = 2131362037;
   public static final int bg_select = 2131362038;
   public static final int bindAwardCancel = 2131362039;
   public static final int bindAwardGoldTv = 2131362040;
   public static final int bindAwardLayout = 2131362041;
   public static final int bindAwardOk = 2131362042;
   public static final int blank = 2131362043;
   public static final int block_btn = 2131362044;
   public static final int block_room_btn = 2131362045;
   public static final int blockade_close = 2131362046;
   public static final int blockade_desc = 2131362047;
   public static final int blockade_negative = 2131362048;
   public static final int blockade_positive = 2131362049;
   public static final int blocking = 2131362050;
   public static final int board_line = 2131362051;
   public static final int bonus_countdown = 2131362052;
   public static final int bonus_countdown_layout_mini = 2131362053;
   /**
    * bottom (2131362055) and top (2131364823), and likewise start (2131364631) and end
    * (2131362524), are unrelated numbers. Opposite directions cannot be found from each other by
    * arithmetic or by ordering.
    */
   public static final int bottom = 2131362055;
   public static final int bottomBarrier = 2131362056;
   public static final int bottomBtn = 2131362057;
   public static final int bottomGradient = 2131362058;
   public static final int bottomRecycler = 2131362059;
   public static final int bottom_login_layout = 2131362062;
   public static final int bounce = 2131362065;
   public static final int box_count = 2131362069;
   public static final int browser_actions_header_text = 2131362070;
   public static final int browser_actions_menu_item_icon = 2131362071;
   public static final int browser_actions_menu_item_text = 2131362072;
   public static final int browser_actions_menu_items = 2131362073;
   public static final int browser_actions_menu_view = 2131362074;
   public static final int bt_gen_activity = 2131362075;
   public static final int bt_gen_dialog = 2131362076;
   public static final int btnCheck = 2131362078;
   public static final int btnTv = 2131362081;
   public static final int btn_batch = 2131362082;
   public static final int btn_bottom = 2131362083;
   /**
    * btn_canel (2131362085), cancelBtn (2131362119), cancel_btn (2131362121), cancel_button
    * (2131362122), cancel_tv (2131362123) and cancle_btn (2131362124) are six separate constants.
    * Each matches only the view assigned that exact name, so a rename here must be matched
    * everywhere the old name was used.
    */
   public static final int btn_canel = 2131362085;
   public static final int btn_close = 2131362086;
   public static final int btn_crash = 2131362087;
   public static final int btn_edit_nickname = 2131362088;
   public static final int btn_go = 2131362089;
   public static final int btn_invite = 2131362090;
   public static final int btn_jni_crash = 2131362091;
   public static final int btn_next = 2131362092;
   public static final int btn_no = 2131362093;
   public static final int btn_no_reminder = 2131362094;
   public static final int btn_ok = 2131362095;
   public static final int btn_ok_reset_password_email = 2131362096;
   public static final int btn_register_bottom = 2131362099;
   public static final int btn_use_allocated_nickname = 2131362101;
   public static final int btn_verify = 2131362102;
   public static final int btn_whisper = 2131362103;
   public static final int btn_yes = 2131362104;
   public static final int button = 2131362105;
   /**
    * button1, button2 and button3 run 2131362106 to 2131362108, directly after button
    * (2131362105). button itself is not a "button0" slot in the same series of names.
    */
   public static final int button1 = 2131362106;
   public static final int button2 = 2131362107;
   public static final int button3 = 2131362108;
   /**
    * buttonPanel (2131362109) and button_area (2131362110) are ids of their own, unrelated to the
    * numbered button constants before them.
    */
   public static final int buttonPanel = 2131362109;
   public static final int button_area = 2131362110;
   public static final int button_email_reset_password_register = 2131362111;
   public static final int callMeasure = 2131362117;
   public static final int cancelBtn = 2131362119;
   public static final int cancel_action = 2131362120;
   public static final int cancel_btn = 2131362121;
   public static final int cancel_button = 2131362122;
   public static final int cancel_tv = 2131362123;
   /**
    * cancle_btn is 2131362124 and card_bg is 2131362128, so three values between them have no name
    * in this class.
    */
   public static final int cancle_btn = 2131362124;
   public static final int card_bg = 2131362128;
   public static final int card_create_room_view = 2131362130;
   public static final int card_id = 2131362131;
   public static final int card_layout_level = 2131362132;
   public static final int card_noble_top = 2131362133;
   public static final int card_room_head_view = 2131362134;
   public static final int carryVelocity = 2131362136;
   public static final int cash_dialog_bottom_confirm = 2131362137;
   public static final int cash_dialog_content = 2131362138;
   public static final int cash_dialog_root = 2131362139;
   public static final int cash_dialog_title_close = 2131362140;
   public static final int cash_dialog_title_ll = 2131362141;
   public static final int cash_dialog_title_tv = 2131362142;
   public static final int cash_title = 2131362143;
   public static final int cb_password_visibility = 2131362144;
   /**
    * center (2131362145), centerCrop (2131362146), centerInside (2131362147), center_horizontal
    * (2131362149) and center_vertical (2131362150) are independent ids. center_horizontal and
    * center_vertical are not bit parts of center, and no arithmetic links them.
    */
   public static final int center = 2131362145;
   public static final int centerCrop = 2131362146;
   public static final int centerInside = 2131362147;
   public static final int centerPanel_dotted_split_line_color = 2131362148;
   public static final int center_horizontal = 2131362149;
   public static final int center_vertical = 2131362150;
   public static final int ch_dowm_time = 2131362152;
   public static final int chain = 2131362153;
   public static final int change_cancel = 2131362155;
   public static final int change_des = 2131362156;
   public static final int change_ok = 2131362157;
   public static final int channel_huawei_iap = 2131362158;
   public static final int channel_indonesia = 2131362159;
   public static final int channel_vietnam = 2131362160;
   public static final int chat_fra_scroll = 2131362163;
   public static final int chat_fragment_layout = 2131362164;
   public static final int chat_item_layout_content = 2131362181;
   public static final int chat_msg_new_tip_ll = 2131362191;
   public static final int chat_praise_click_layout = 2131362192;
   public static final int chat_praise_count_tv = 2131362193;
   public static final int check_in_img = 2131362195;
   public static final int check_in_light = 2131362196;
   public static final int check_in_light_three = 2131362197;
   public static final int check_in_light_two = 2131362198;
   public static final int check_in_list_check = 2131362199;
   public static final int check_in_list_desc = 2131362200;
   public static final int check_in_list_desc_three = 2131362201;
   public static final int check_in_list_desc_two = 2131362202;
   public static final int check_in_list_img = 2131362203;
   public static final int check_in_list_img_three = 2131362204;
   public static final int check_in_list_img_two = 2131362205;
   public static final int check_in_list_root = 2131362206;
   public static final int check_in_list_shadow = 2131362207;
   public static final int check_in_list_title = 2131362208;
   public static final int checkbox = 2131362209;
   public static final int checked = 2131362210;
   /**
    * chip (2131362211) is followed by chip1 to chip3 (2131362212 to 2131362214) and then
    * chip_group (2131362215). These are five distinct ids that happen to sit side by side.
    */
   public static final int chip = 2131362211;
   public static final int chip1 = 2131362212;
   public static final int chip2 = 2131362213;
   public static final int chip3 = 2131362214;
   public static final int chip_group = 2131362215;
   public static final int chronometer = 2131362216;
   public static final int circleIndicator = 2131362217;
   public static final int circle_center = 2131362218;
   /**
    * The cl_ constants from cl_bir (2131362220) to cl_unflod (2131362267) skip many values, for
    * example from cl_company (2131362227) to cl_content (2131362229). Their count cannot be found
    * by subtracting the ends.
    */
   public static final int cl_bir = 2131362220;
   public static final int cl_block = 2131362221;
   public static final int cl_bottom = 2131362222;
   public static final int cl_company = 2131362227;
   public static final int cl_content = 2131362229;
   public static final int cl_contorl = 2131362230;
   public static final int cl_first_charge = 2131362233;
   public static final int cl_flod = 2131362234;
   public static final int cl_follow_layout = 2131362235;
   public static final int cl_gender = 2131362236;
   public static final int cl_input_container = 2131362241;
   public static final int cl_kick_room = 2131362242;
   public static final int cl_layout = 2131362243;
   public static final int cl_match_end_layout = 2131362246;
   public static final int cl_match_succ_layout = 2131362247;
   public static final int cl_matching_layout = 2131362248;
   public static final int cl_name = 2131362251;
   public static final int cl_persent = 2131362252;
   public static final int cl_profession = 2131362254;
   public static final int cl_rel = 2131362255;
   public static final int cl_report = 2131362256;
   public static final int cl_root_view = 2131362258;
   public static final int cl_set_role = 2131362259;
   public static final int cl_setting = 2131362260;
   public static final int cl_title_layout = 2131362264;
   public static final int cl_top = 2131362265;
   /**
    * cl_flod (2131362234) and cl_unflod (2131362267) are separate ids. Either may be used, as
    * spelled here, and they are not linked by any offset.
    */
   public static final int cl_unflod = 2131362267;
   public static final int clamp = 2131362270;
   public static final int clear_text = 2131362272;
   public static final int click_area = 2131362273;
   public static final int clip_horizontal = 2131362274;
   public static final int clip_vertical = 2131362275;
   /**
    * clockwise (2131362276) is the lower-case twin of CLOCKWISE (2131361801). The two are not
    * interchangeable.
    */
   public static final int clockwise = 2131362276;
   /**
    * close, close_btn, close_icon, close_image, close_img and close_iv are six consecutive values
    * (2131362277 to 2131362282). Being next to each other gives them no shared meaning, and each
    * names a different id.
    */
   public static final int close = 2131362277;
   public static final int close_btn = 2131362278;
   public static final int close_icon = 2131362279;
   public static final int close_image = 2131362280;
   public static final int close_img = 2131362281;
   public static final int close_iv = 2131362282;
   public static final int closest = 2131362283;
   public static final int coin_info_tv = 2131362284;
   public static final int coin_value = 2131362285;
   public static final int coin_value_tv = 2131362286;
   public static final int collapseActionView = 2131362287;
   public static final int collapsed = 2131362288;
   public static final int collapsing_toolbar = 2131362289;
   public static final int colorful_text = 2131362290;
   /**
    * column (2131362291) and column_reverse (2131362292) are separate ids, as are row (2131364089)
    * and row_reverse (2131364091). A reversed variant is its own constant and not a flag added to
    * the base.
    */
   public static final int column = 2131362291;
   public static final int column_reverse = 2131362292;
   public static final int com_facebook_body_frame = 2131362293;
   public static final int com_facebook_button_xout = 2131362294;
   public static final int com_facebook_device_auth_instructions = 2131362295;
   public static final int com_facebook_fragment_container = 2131362296;
   public static final int com_facebook_login_fragment_progress_bar = 2131362297;
   public static final int com_facebook_smart_instructions_0 = 2131362298;
   public static final int com_facebook_smart_instructions_or = 2131362299;
   public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362300;
   public static final int com_facebook_tooltip_bubble_view_text_body = 2131362301;
   public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362302;
   public static final int combo_layout = 2131362303;
   public static final int combo_rpb = 2131362304;
   public static final int comment_avatar_img = 2131362305;
   public static final int comment_bg = 2131362306;
   public static final int comment_content = 2131362307;
   public static final int comment_edit = 2131362308;
   public static final int comment_error_layout = 2131362309;
   public static final int comment_likes_num = 2131362310;
   public static final int comment_likes_status = 2131362311;
   public static final int comment_nickname = 2131362312;
   public static final int comment_num = 2131362313;
   public static final int comment_post = 2131362314;
   public static final int comment_recyclerview = 2131362315;
   public static final int comment_reply = 2131362316;
   public static final int comment_time = 2131362317;
   public static final int comment_top_line = 2131362318;
   public static final int community_policy = 2131362319;
   public static final int con_content = 2131362320;
   public static final int confirm_button = 2131362323;
   public static final int confirmation_code = 2131362324;
   public static final int constraint = 2131362326;
   public static final int constraint_background = 2131362327;
   public static final int contact_indexbar = 2131362328;
   public static final int contact_question = 2131362329;
   public static final int contact_select_listview = 2131362330;
   public static final int contact_select_refesh = 2131362331;
   public static final int container = 2131362332;
   public static final int containerLayout = 2131362333;
   public static final int container_follow_share = 2131362334;
   public static final int container_func_entry0 = 2131362335;
   public static final int container_func_panel = 2131362336;
   public static final int container_share = 2131362339;
   public static final int container_whisper_entry = 2131362340;
   /**
    * content (2131362341), contentTv (2131362344), content_layout (2131362346), content_tv
    * (2131362349) and contentlayout (2131362351) are all different ids. Names that differ only in
    * case or underscores refer to different views.
    */
   public static final int content = 2131362341;
   public static final int contentLimit = 2131362342;
   public static final int contentPanel = 2131362343;
   public static final int contentTv = 2131362344;
   public static final int content_layout = 2131362346;
   public static final int content_root = 2131362347;
   public static final int content_tips = 2131362348;
   public static final int content_tv = 2131362349;
   public static final int content_view = 2131362350;
   public static final int contentlayout = 2131362351;
   public static final int contest_rules = 2131362352;
   public static final int contiguous = 2131362353;
   public static final int continuousVelocity = 2131362354;
   public static final int contribution_tv = 2131362355;
   public static final int coordinator = 2131362356;
   public static final int copyTv = 2131362357;
   public static final int copy_push_info_tv = 2131362359;
   public static final int copy_xd_tv = 2131362360;
   public static final int cos = 2131362361;
   public static final int countDownTime = 2131362362;
   public static final int count_down_time_tv = 2131362363;
   /**
    * counterclockwise (2131362365) is a fourth anticlockwise spelling with its own value, separate
    * from ANTICLOCK and antiClockwise.
    */
   public static final int counterclockwise = 2131362365;
   public static final int country_code_et = 2131362366;
   public static final int country_code_tv = 2131362367;
   public static final int country_icon = 2131362368;
   public static final int cpu_info_tv = 2131362369;
   public static final int cropImageView = 2131362371;
   public static final int crop_cancel_tv = 2131362372;
   public static final int crop_save_tv = 2131362373;
   public static final int currentState = 2131362377;
   public static final int current_count = 2131362378;
   public static final int custom = 2131362379;
   public static final int customPanel = 2131362380;
   public static final int custom_img_start = 2131362381;
   public static final int custom_title_back_frame = 2131362382;
   public static final int custom_title_center_layout = 2131362383;
   public static final int custom_title_contact = 2131362384;
   public static final int custom_title_layout = 2131362385;
   public static final int custom_title_menu_frame = 2131362386;
   public static final int custom_txt = 2131362387;
   public static final int custom_view = 2131362388;
   public static final int cut = 2131362389;
   public static final int danmaku_bg = 2131362391;
   public static final int danmaku_cnt = 2131362392;
   public static final int dark = 2131362393;
   public static final int dataBinding = 2131362394;
   public static final int date_format_fl_text = 2131362395;
   public static final int date_format_tv_text = 2131362396;
   public static final int date_picker = 2131362397;
   public static final int date_picker_actions = 2131362398;
   public static final int debug_switch = 2131362400;
   public static final int debug_txt = 2131362401;
   public static final int decelerate = 2131362402;
   public static final int decelerateAndComplete = 2131362403;
   public static final int decode = 2131362404;
   public static final int decode_failed = 2131362405;
   public static final int decode_succeeded = 2131362406;
   public static final int decor_content_parent = 2131362407;
   public static final int default_activity_button = 2131362408;
   public static final int deleteBtn = 2131362409;
   public static final int deltaRelative = 2131362411;
   public static final int desc_text = 2131362414;
   public static final int design_bottom_sheet = 2131362415;
   public static final int design_menu_item_action_area = 2131362416;
   public static final int design_menu_item_action_area_stub = 2131362417;
   public static final int design_menu_item_text = 2131362418;
   public static final int design_navigation_view = 2131362419;
   public static final int detail_iv = 2131362420;
   public static final int detaile_pic_recyclerview = 2131362421;
   /**
    * dialogContainer (2131362422) and dialog_container (2131362429) are separate constants whose
    * names differ only in style.
    */
   public static final int dialogContainer = 2131362422;
   public static final int dialog_btn = 2131362423;
   public static final int dialog_btn_ok = 2131362424;
   public static final int dialog_button = 2131362425;
   public static final int dialog_check_in_bg = 2131362426;
   public static final int dialog_close = 2131362427;
   public static final int dialog_close_iv = 2131362428;
   public static final int dialog_container = 2131362429;
   public static final int dialog_content = 2131362430;
   public static final int dialog_layout = 2131362432;
   public static final int dialog_root = 2131362435;
   public static final int dialog_title = 2131362436;
   public static final int diamonds_comm_layout = 2131362438;
   public static final int diamonds_image_layout = 2131362439;
   public static final int dimensions_img = 2131362441;
   public static final int disableHome = 2131362443;
   public static final int disagree_tv = 2131362447;
   public static final int disjoint = 2131362448;
   public static final int display_always = 2131362449;
   public static final int divider = 2131362450;
   public static final int dot = 2131362453;
   public static final int down = 2131362454;
   /**
    * dragAnticlockwise through dragUp are eight consecutive values (2131362455 to 2131362462), in
    * spelling order rather than in any directional order. Clockwise, Down, End, Left, Right, Start
    * and Up follow Anticlockwise by name, so no direction can be found from a base plus an offset.
    */
   public static final int dragAnticlockwise = 2131362455;
   public static final int dragClockwise = 2131362456;
   public static final int dragDown = 2131362457;
   public static final int dragEnd = 2131362458;
   public static final int dragLeft = 2131362459;
   public static final int dragRight = 2131362460;
   public static final int dragStart = 2131362461;
   public static final int dragUp = 2131362462;
   public static final int dropdown_menu = 2131362464;
   public static final int dynamic_avatar_img = 2131362465;
   public static final int dynamic_back = 2131362466;
   public static final int dynamic_comment = 2131362467;
   public static final int dynamic_detaile_content = 2131362468;
   public static final int dynamic_header = 2131362469;
   public static final int dynamic_item_layout = 2131362470;
   public static final int dynamic_likes = 2131362471;
   public static final int dynamic_menu = 2131362472;
   public static final int dynamic_nickname = 2131362473;
   public static final int dynamic_notice_title = 2131362474;
   public static final int dynamic_post_time = 2131362475;
   public static final int dynamic_title = 2131362476;
   public static final int dynamic_top_view = 2131362477;
   /**
    * easeIn (2131362478), easeInOut (2131362479) and easeOut (2131362480) are three separate ids.
    * easeInOut is not a combination of the other two.
    */
   public static final int easeIn = 2131362478;
   public static final int easeInOut = 2131362479;
   public static final int easeOut = 2131362480;
   public static final int east = 2131362481;
   public static final int edit = 2131362483;
   public static final int editText = 2131362484;
   public static final int edit_birthday = 2131362485;
   public static final int edit_company = 2131362486;
   public static final int edit_content = 2131362487;
   public static final int edit_email_account_input = 2131362488;
   public static final int edit_icon = 2131362489;
   public static final int edit_icon_content = 2131362490;
   public static final int edit_input = 2131362491;
   public static final int edit_option = 2131362492;
   public static final int edit_personalImage = 2131362493;
   public static final int edit_personalNameEditText = 2131362494;
   public static final int edit_profession = 2131362495;
   public static final int edit_query = 2131362496;
   public static final int edit_text_date = 2131362497;
   public static final int edit_view = 2131362498;
   public static final int elastic = 2131362499;
   public static final int email = 2131362500;
   public static final int emailLogin = 2131362501;
   public static final int email_bind_delete_all = 2131362502;
   public static final int email_bind_email_img = 2131362503;
   public static final int email_bind_frm = 2131362504;
   public static final int email_bind_input_botton_btn = 2131362505;
   public static final int email_bind_line = 2131362506;
   public static final int email_bind_warning = 2131362507;
   public static final int email_layout = 2131362508;
   public static final int email_verifi_botton_btn = 2131362509;
   public static final int email_verifi_e_adr = 2131362510;
   public static final int email_verifi_editer = 2131362511;
   public static final int email_verifi_email_img = 2131362512;
   public static final int email_verifi_resend = 2131362513;
   public static final int emotionAnimInteract = 2131362514;
   public static final int emotionAnimResult = 2131362515;
   public static final int emotionAnimRoot = 2131362516;
   /**
    * empty (2131362517) and empty2 (2131362518) are consecutive but separate ids. empty2 does not
    * mean "empty plus something".
    */
   public static final int empty = 2131362517;
   public static final int empty2 = 2131362518;
   public static final int empty_icon = 2131362519;
   public static final int empty_layout = 2131362520;
   public static final int empty_list_recharge = 2131362522;
   public static final int empty_txt = 2131362523;
   /**
    * end (2131362524) and endToStart (2131362525) are adjacent in value, while the matching
    * startToEnd is 2131364634. Paired direction names do not get paired values.
    */
   public static final int end = 2131362524;
   public static final int endToStart = 2131362525;
   /**
    * end_hour (2131362526) and end_min (2131362527) sit next to each other, as do start_hour
    * (2131364636) and start_min (2131364637). The gap between the start and end pairs is not
    * fixed, so the end pair cannot be reached by an offset from the start pair.
    */
   public static final int end_hour = 2131362526;
   public static final int end_min = 2131362527;
   public static final int end_padder = 2131362528;
   public static final int end_view1 = 2131362529;
   public static final int engine_view = 2131362530;
   public static final int err_print_switch = 2131362533;
   public static final int error_upload_layout = 2131362537;
   public static final int et_content = 2131362538;
   public static final int et_email = 2131362539;
   public static final int et_mem = 2131362540;
   public static final int et_password = 2131362541;
   public static final int et_phone = 2131362542;
   public static final int eula = 2131362544;
   public static final int event = 2131362545;
   public static final int exist_user_privacy_txt = 2131362546;
   public static final int exitImage = 2131362548;
   public static final int exitText = 2131362549;
   public static final int expand_activities_button = 2131362551;
   public static final int expanded = 2131362558;
   public static final int expanded_menu = 2131362559;
   public static final int export_big_size_image = 2131362560;
   public static final int face_img = 2131362561;
   public static final int fade = 2131362562;
   public static final int fansEmpty = 2131362563;
   public static final int fansLoading = 2131362564;
   public static final int fansRecyclerView = 2131362565;
   public static final int fansRoot = 2131362566;
   public static final int fansSend = 2131362567;
   public static final int fansSendMask = 2131362568;
   public static final int fans_bg = 2131362569;
   public static final int fans_fragment = 2131362570;
   public static final int fans_icon = 2131362571;
   public static final int fans_num_tv = 2131362572;
   public static final int favor_tabs_layout = 2131362575;
   public static final int favorite_news = 2131362576;
   public static final int fb_dismiss = 2131362577;
   public static final int fb_update = 2131362578;
   public static final int feed_list = 2131362579;
   public static final int feedback = 2131362580;
   /**
    * fill (2131362581) is the lower-case twin of FILL (2131361805) and has a different value.
    */
   public static final int fill = 2131362581;
   public static final int fillRipple = 2131362582;
   public static final int fill_horizontal = 2131362583;
   public static final int fill_vertical = 2131362584;
   public static final int filled = 2131362585;
   public static final int finalAreaTv = 2131362586;
   public static final int firstButton = 2131362587;
   /**
    * garteViaBg (2131362588) is listed between firstButton (2131362587) and first_recharge_banner
    * (2131362590), in line with its value rather than its spelling. This shows the listing follows
    * the numbers, not strict name order.
    */
   public static final int garteViaBg = 2131362588;
   public static final int first_recharge_banner = 2131362590;
   public static final int first_recharge_layout = 2131362591;
   public static final int first_recharge_reward_tv = 2131362592;
   public static final int first_vain_coins = 2131362593;
   public static final int fitBottomStart = 2131362594;
   public static final int fitCenter = 2131362595;
   public static final int fitEnd = 2131362596;
   public static final int fitStart = 2131362597;
   public static final int fitXY = 2131362599;
   public static final int fiw_moments_pic = 2131362600;
   public static final int fix = 2131362601;
   public static final int fixed = 2131362602;
   public static final int fl_configurate_rule = 2131362607;
   public static final int fl_container = 2131362608;
   public static final int fl_content = 2131362609;
   public static final int fl_content1 = 2131362610;
   public static final int fl_download = 2131362611;
   public static final int fl_enter_view = 2131362612;
   public static final int fl_interest = 2131362615;
   public static final int fl_join_view = 2131362616;
   public static final int fl_live_marquee = 2131362617;
   public static final int fl_marquee_layout = 2131362619;
   public static final int fl_msg_content = 2131362620;
   public static final int fl_name = 2131362621;
   public static final int fl_room_card_host_name = 2131362623;
   public static final int fl_scan = 2131362624;
   public static final int fl_sub_title = 2131362626;
   public static final int fl_time = 2131362627;
   public static final int fl_title = 2131362628;
   public static final int fl_titleBar = 2131362629;
   public static final int fl_vote_history = 2131362631;
   public static final int fl_whisper_chat_container = 2131362632;
   public static final int fl_whisper_chat_follow = 2131362633;
   public static final int fl_zxing_container = 2131362634;
   public static final int flashImage = 2131362635;
   /**
    * flexBox (2131362636) is followed by flex_end (2131362637) and flex_start (2131362638). The
    * end variant sorts before the start one, so pairs like these cannot be relied on to list start
    * first.
    */
   public static final int flexBox = 2131362636;
   public static final int flex_end = 2131362637;
   public static final int flex_start = 2131362638;
   public static final int flip = 2131362639;
   public static final int floating = 2131362640;
   public static final int focusCrop = 2131362646;
   public static final int followMsgContainer = 2131362647;
   public static final int follow_content = 2131362648;
   public static final int follow_notice_content = 2131362649;
   public static final int follow_notice_time = 2131362650;
   public static final int followers_list = 2131362652;
   public static final int forbid_appeal = 2131362653;
   public static final int forbid_btn = 2131362654;
   public static final int forbid_desc = 2131362655;
   public static final int forbid_id = 2131362656;
   public static final int forbid_img = 2131362657;
   public static final int forbid_img_list = 2131362658;
   public static final int forbid_name = 2131362659;
   public static final int forbid_subtitle = 2131362660;
   public static final int forbid_tips_desc = 2131362661;
   public static final int forbid_tips_img = 2131362662;
   public static final int forbid_tips_list = 2131362663;
   public static final int forbid_title = 2131362664;
   public static final int forever = 2131362665;
   public static final int fragment_container = 2131362667;
   public static final int fragment_container_view_tag = 2131362668;
   public static final int free_gold_dis = 2131362669;
   public static final int free_line = 2131362670;
   public static final int friend_search_cancel = 2131362671;
   public static final int friend_search_content = 2131362672;
   public static final int frost = 2131362674;
   public static final int ft_layout = 2131362675;
   public static final int fullGiftView = 2131362676;
   public static final int fullScreenLoading = 2131362677;
   public static final int full_admin_tv = 2131362678;
   public static final int game_live_switch = 2131362680;
   public static final int game_loading_view = 2131362681;
   public static final int gc_btn = 2131362683;
   public static final int gender_and_old = 2131362684;
   public static final int gender_bg = 2131362685;
   public static final int gender_image = 2131362686;
   public static final int gender_select_dismiss = 2131362687;
   public static final int gender_select_female = 2131362688;
   public static final int gender_select_male = 2131362689;
   public static final int gender_select_secret = 2131362690;
   public static final int ghost_view = 2131362691;
   public static final int ghost_view_holder = 2131362692;
   public static final int giftAnimContainer = 2131362693;
   public static final int giftGirdView = 2131362694;
   public static final int giftGradeSend = 2131362695;
   public static final int giftImage = 2131362696;
   public static final int giftImage3 = 2131362697;
   public static final int giftLayout = 2131362698;
   public static final int giftName = 2131362699;
   public static final int giftPanelRealRootView = 2131362700;
   public static final int giftPanelRechargeRoot = 2131362701;
   public static final int giftPanelRootView = 2131362702;
   public static final int giftPanelTab = 2131362703;
   public static final int giftPanelTopRootView = 2131362704;
   public static final int giftPanelViewPager = 2131362705;
   public static final int giftSendRootView = 2131362706;
   public static final int gift_bg = 2131362707;
   public static final int gift_coin_img = 2131362708;
   public static final int gift_combo_new_root = 2131362709;
   public static final int gift_count_tv = 2131362710;
   public static final int gift_empty = 2131362711;
   public static final int gift_exp_progress = 2131362712;
   public static final int gift_exp_progress_multiple = 2131362713;
   public static final int gift_grid_view = 2131362714;
   public static final int gift_icon = 2131362715;
   /**
    * gift_img, gift_item, gift_iv and the other gift_ constants are independent ids. giftImage
    * (2131362696) and gift_img (2131362716) name different views despite the shared meaning of
    * their words.
    */
   public static final int gift_img = 2131362716;
   public static final int gift_item = 2131362717;
   public static final int gift_item_bottom_right = 2131362718;
   public static final int gift_item_free = 2131362719;
   public static final int gift_item_icon = 2131362720;
   public static final int gift_item_text = 2131362721;
   public static final int gift_item_time_icon = 2131362722;
   public static final int gift_item_time_text = 2131362723;
   public static final int gift_iv = 2131362724;
   public static final int gift_label = 2131362725;
   public static final int gift_loading = 2131362726;
   public static final int gift_name_tv = 2131362727;
   public static final int gift_noble_join = 2131362728;
   public static final int gift_num_tv = 2131362729;
   public static final int gift_off = 2131362730;
   public static final int gift_preview_img = 2131362731;
   public static final int gift_progress_bar = 2131362732;
   public static final int gift_progress_layout = 2131362733;
   public static final int gift_select_grade_arrow = 2131362734;
   public static final int gift_select_grade_tv = 2131362735;
   public static final int gift_send_btn = 2131362736;
   public static final int gift_send_num_tv = 2131362737;
   public static final int gift_tab_container = 2131362738;
   public static final int gift_tag_content = 2131362739;
   public static final int gift_tip_icon = 2131362740;
   public static final int gift_tip_layout = 2131362741;
   public static final int gift_top_arrow = 2131362742;
   public static final int gift_top_fans = 2131362743;
   public static final int gift_user_level = 2131362744;
   public static final int gift_view_pager = 2131362745;
   public static final int giftnameText = 2131362746;
   public static final int goButton = 2131362747;
   /**
    * gone (2131362748), invisible (2131362998) and visible (2131365337) are plain ids. They are
    * not view visibility flag values and must not be passed where a visibility state is expected.
    */
   public static final int gone = 2131362748;
   public static final int google_pay = 2131362750;
   public static final int grade_container = 2131362754;
   public static final int gradient = 2131362755;
   public static final int gridview = 2131362759;
   public static final int groupDoubleHitCountView = 2131362760;
   public static final int groupText = 2131362761;
   public static final int group_divider = 2131362763;
   public static final int group_invite_avater = 2131362764;
   public static final int group_invite_gender = 2131362765;
   public static final int group_invite_level = 2131362766;
   public static final int group_invite_nickname = 2131362767;
   public static final int group_tag_list = 2131362769;
   public static final int guide_content = 2131362772;
   public static final int guide_line = 2131362773;
   public static final int guide_line1 = 2131362774;
   public static final int guide_line2 = 2131362775;
   public static final int guide_tip = 2131362776;
   /**
    * guideline, guideline1 and guideline2 (2131362777 to 2131362779) are separate from guide_line,
    * guide_line1 and guide_line2 (2131362773 to 2131362775). The underscore changes which id is
    * meant.
    */
   public static final int guideline = 2131362777;
   public static final int guideline1 = 2131362778;
   public static final int guideline2 = 2131362779;
   public static final int handGiftMinCountTip = 2131362784;
   public static final int hardware = 2131362785;
   public static final int head = 2131362786;
   public static final int headImage = 2131362787;
   public static final int headView = 2131362788;
   public static final int head_icon = 2131362789;
   public static final int head_layout = 2131362791;
   public static final int header_title = 2131362793;
   public static final int help = 2131362794;
   public static final int hidden = 2131362795;
   public static final int hide = 2131362796;
   public static final int hitView = 2131362798;
   public static final int hit_star_view = 2131362799;
   public static final int home = 2131362802;
   public static final int homeAsUp = 2131362803;
   public static final int home_tab_title = 2131362819;
   public static final int honorRequest = 2131362823;
   public static final int honor_badge_wall_container = 2131362824;
   /**
    * horizontal (2131362825) and vertical (2131365263) are unrelated values, as are
    * horizontal_only (2131362827) and vertical_only (2131365264).
    */
   public static final int horizontal = 2131362825;
   public static final int horizontalScrollView = 2131362826;
   public static final int horizontal_only = 2131362827;
   public static final int hot_rank_container = 2131362828;
   public static final int hot_rank_flash = 2131362829;
   public static final int hpv_avatar = 2131362831;
   public static final int hpv_badge = 2131362832;
   public static final int hpv_headFrame = 2131362833;
   public static final int hpv_image = 2131362834;
   public static final int hpv_moments_avart = 2131362835;
   public static final int huawei_iap = 2131362836;
   public static final int icon = 2131362839;
   public static final int icon_account_more = 2131362840;
   public static final int icon_fond_more = 2131362841;
   public static final int icon_gender_female = 2131362842;
   public static final int icon_gender_male = 2131362843;
   public static final int icon_group = 2131362844;
   public static final int icon_heart_view = 2131362845;
   public static final int icon_only = 2131362846;
   public static final int icon_select = 2131362847;
   public static final int id_cancel = 2131362848;
   public static final int id_google_plus = 2131362849;
   public static final int id_ins_log_in = 2131362850;
   public static final int id_line_sign_up = 2131362851;
   public static final int id_local_photo = 2131362852;
   public static final int id_report_cancel = 2131362853;
   public static final int id_select_cancel = 2131362854;
   public static final int id_select_child_bullying = 2131362855;
   public static final int id_select_firearms = 2131362856;
   public static final int id_select_infringement = 2131362857;
   public static final int id_select_language = 2131362858;
   public static final int id_select_log_in = 2131362859;
   public static final int id_select_others = 2131362860;
   public static final int id_select_severe_violence = 2131362861;
   public static final int id_select_sex = 2131362862;
   public static final int id_select_sign_up = 2131362863;
   public static final int id_select_spam = 2131362864;
   public static final int id_select_suicide = 2131362865;
   public static final int id_select_title = 2131362866;
   public static final int id_take_photo = 2131362867;
   public static final int id_text = 2131362868;
   public static final int id_version = 2131362869;
   public static final int id_withdraw_reason = 2131362870;
   public static final int identifyCode = 2131362871;
   public static final int ifRoom = 2131362872;
   public static final int ignore = 2131362873;
   public static final int ignoreRequest = 2131362874;
   public static final int im_bg_net = 2131362876;
   public static final int image = 2131362877;
   public static final int imageUpload = 2131362878;
   public static final int imageUploadIcon = 2131362879;
   public static final int imageUploadPoint = 2131362880;
   public static final int imageUploadText = 2131362881;
   /**
    * The numbered imageView constants are ordered by spelling: imageView10 (2131362883),
    * imageView11 (2131362884), imageView12 (2131362885) and then imageView2 (2131362886). No
    * imageView1 or imageView3 exists in this listing, so a number in one of these names says
    * nothing about its neighbours.
    */
   public static final int imageView10 = 2131362883;
   public static final int imageView11 = 2131362884;
   public static final int imageView12 = 2131362885;
   public static final int imageView2 = 2131362886;
   public static final int image_big = 2131362887;
   public static final int image_collapse = 2131362888;
   public static final int image_expand = 2131362889;
   public static final int image_head = 2131362890;
   public static final int image_layout = 2131362891;
   public static final int image_left = 2131362892;
   public static final int image_rank = 2131362894;
   public static final int image_vote = 2131362896;
   public static final int img_ad = 2131362902;
   public static final int img_album = 2131362903;
   public static final int img_anchor_level = 2131362904;
   public static final int img_avatar = 2131362905;
   public static final int img_back = 2131362906;
   public static final int img_badge = 2131362907;
   public static final int img_bg = 2131362908;
   public static final int img_cursor = 2131362911;
   public static final int img_feature_all = 2131362912;
   public static final int img_feature_double = 2131362913;
   public static final int img_feature_female = 2131362914;
   public static final int img_feature_male = 2131362915;
   public static final int img_feature_single = 2131362916;
   public static final int img_gender = 2131362918;
   public static final int img_gift = 2131362919;
   public static final int img_gift_item = 2131362920;
   public static final int img_head = 2131362921;
   public static final int img_icon1 = 2131362927;
   public static final int img_icon2 = 2131362928;
   public static final int img_icon_birthday = 2131362929;
   /**
    * img_ins_00 through img_ins_05 form a run of six consecutive values, 2131362930 to 2131362935.
    * Code that still wants to index them should hold the six constants in an array, because a
    * later change to this class could break the run.
    */
   public static final int img_ins_00 = 2131362930;
   public static final int img_ins_01 = 2131362931;
   public static final int img_ins_02 = 2131362932;
   public static final int img_ins_03 = 2131362933;
   public static final int img_ins_04 = 2131362934;
   public static final int img_ins_05 = 2131362935;
   public static final int img_instagram_title_back = 2131362936;
   public static final int img_kingdom = 2131362937;
   public static final int img_left = 2131362938;
   public static final int img_level = 2131362941;
   public static final int img_living = 2131362942;
   public static final int img_load_more = 2131362943;
   public static final int img_login_channel_logo = 2131362944;
   public static final int img_lottite = 2131362945;
   public static final int img_msg_type = 2131362946;
   public static final int img_mute = 2131362947;
   public static final int img_name_status = 2131362948;
   public static final int img_other_app = 2131362949;
   public static final int img_progress = 2131362950;
   public static final int img_red_dot = 2131362952;
   public static final int img_red_point = 2131362953;
   public static final int img_select_all = 2131362954;
   public static final int img_select_delete = 2131362955;
   public static final int img_select_dismiss = 2131362956;
   public static final int img_select_famale = 2131362957;
   public static final int img_select_male = 2131362958;
   public static final int img_select_poster = 2131362959;
   public static final int img_select_view = 2131362960;
   public static final int img_setting = 2131362962;
   /**
    * img_sns_01 to img_sns_03 are 2131362963 to 2131362965, and img_sns_logo (2131362966) directly
    * follows them. An offset loop from img_sns_01 that runs one step too far lands on the logo id,
    * not on an error.
    */
   public static final int img_sns_01 = 2131362963;
   public static final int img_sns_02 = 2131362964;
   public static final int img_sns_03 = 2131362965;
   public static final int img_sns_logo = 2131362966;
   public static final int img_social_account_new = 2131362967;
   public static final int img_status = 2131362968;
   public static final int img_user = 2131362969;
   public static final int img_video_play = 2131362973;
   public static final int img_video_progress = 2131362974;
   public static final int imge_back = 2131362975;
   public static final int immediateStop = 2131362976;
   public static final int include_contribute_rank = 2131362977;
   public static final int include_contributors = 2131362978;
   public static final int include_footer = 2131362979;
   public static final int include_setting = 2131362980;
   public static final int include_upload_cover = 2131362981;
   public static final int included = 2131362982;
   public static final int indexBar = 2131362983;
   public static final int indexTextView = 2131362984;
   public static final int info = 2131362985;
   public static final int info_layout = 2131362986;
   public static final int infoc_switch = 2131362987;
   public static final int infoc_switch_rl = 2131362988;
   public static final int inline = 2131362989;
   public static final int inner_recyclerview = 2131362990;
   public static final int inputView = 2131362991;
   public static final int input_area = 2131362992;
   public static final int input_bg = 2131362993;
   public static final int input_et = 2131362994;
   public static final int input_view_container = 2131362995;
   public static final int input_view_container_layout = 2131362996;
   public static final int invisible = 2131362998;
   public static final int invite_content = 2131362999;
   public static final int invite_member_empty = 2131363000;
   public static final int invite_member_list = 2131363001;
   public static final int invite_title = 2131363002;
   public static final int inward = 2131363003;
   /**
    * italic (2131363004) is the lower-case twin of ITALIC (2131361808), and the two are distinct.
    */
   public static final int italic = 2131363004;
   public static final int itemHeadView = 2131363005;
   public static final int item_about = 2131363006;
   public static final int item_about_content_tv = 2131363007;
   public static final int item_about_event_tv = 2131363008;
   public static final int item_about_vscode = 2131363009;
   public static final int item_account_safety = 2131363010;
   public static final int item_account_safety_desc = 2131363011;
   public static final int item_account_safety_img = 2131363012;
   public static final int item_advocate = 2131363013;
   public static final int item_badge = 2131363014;
   public static final int item_black_list = 2131363015;
   public static final int item_clean_data = 2131363017;
   public static final int item_divider = 2131363018;
   public static final int item_edit_add_img = 2131363019;
   public static final int item_edit_portrait_layout = 2131363020;
   public static final int item_edit_portrait_tv = 2131363021;
   public static final int item_edit_poster_img = 2131363022;
   public static final int item_guide_line = 2131363023;
   public static final int item_head = 2131363024;
   public static final int item_host_check = 2131363025;
   public static final int item_image_area = 2131363026;
   public static final int item_invite = 2131363027;
   public static final int item_like_us_on_facebook = 2131363028;
   public static final int item_logout = 2131363029;
   public static final int item_notications = 2131363030;
   public static final int item_other_icon = 2131363031;
   public static final int item_other_name = 2131363032;
   public static final int item_parents_guide = 2131363033;
   public static final int item_rating = 2131363035;
   public static final int item_touch_helper_previous_elevation = 2131363036;
   public static final int item_tv = 2131363037;
   public static final int item_update = 2131363038;
   public static final int item_update_vscode = 2131363039;
   public static final int iv = 2131363041;
   public static final int iv_all_message_read = 2131363042;
   public static final int iv_animation = 2131363043;
   public static final int iv_back = 2131363047;
   public static final int iv_badge = 2131363048;
   public static final int iv_block = 2131363049;
   public static final int iv_btn = 2131363051;
   public static final int iv_chat_user_head = 2131363054;
   public static final int iv_clear = 2131363055;
   public static final int iv_close = 2131363056;
   public static final int iv_cover = 2131363060;
   public static final int iv_cover_add = 2131363061;
   public static final int iv_create_room_foreground = 2131363062;
   public static final int iv_create_room_head = 2131363063;
   public static final int iv_delete = 2131363064;
   public static final int iv_disturb = 2131363065;
   public static final int iv_divide = 2131363066;
   public static final int iv_emoji = 2131363067;
   public static final int iv_enter_bg = 2131363068;
   public static final int iv_fold = 2131363071;
   public static final int iv_follow = 2131363072;
   public static final int iv_follow_btn = 2131363073;
   public static final int iv_follow_status = 2131363075;
   public static final int iv_gift_arrow = 2131363078;
   public static final int iv_gift_click_close = 2131363079;
   public static final int iv_grade_mark = 2131363081;
   public static final int iv_guide_icon = 2131363083;
   public static final int iv_head = 2131363085;
   public static final int iv_history_list = 2131363086;
   public static final int iv_history_record = 2131363087;
   public static final int iv_home_banner = 2131363088;
   public static final int iv_icon_right = 2131363090;
   public static final int iv_image_item = 2131363091;
   public static final int iv_img = 2131363092;
   public static final int iv_indicator = 2131363093;
   public static final int iv_invite_and_down_vcall = 2131363094;
   public static final int iv_kick_room = 2131363097;
   public static final int iv_line = 2131363104;
   public static final int iv_magic = 2131363105;
   public static final int iv_marquee_center = 2131363106;
   public static final int iv_marquee_end = 2131363107;
   public static final int iv_marquee_start = 2131363108;
   public static final int iv_matching_animation = 2131363109;
   public static final int iv_me = 2131363110;
   public static final int iv_moments_comments = 2131363114;
   public static final int iv_moments_likes = 2131363115;
   public static final int iv_moments_share = 2131363116;
   public static final int iv_more_red_point = 2131363117;
   public static final int iv_open_arrow = 2131363120;
   public static final int iv_pc_share = 2131363122;
   public static final int iv_personal_edit = 2131363124;
   public static final int iv_praise = 2131363135;
   public static final int iv_rank = 2131363136;
   /**
    * iv_rank_frame_user1 to _3 (2131363137 to 2131363139) sit right before iv_rank_user1 to _3
    * (2131363140 to 2131363142). Frame and avatar for the same rank differ by 3 here, but each
    * should still be named directly, since the spacing belongs only to these values.
    */
   public static final int iv_rank_frame_user1 = 2131363137;
   public static final int iv_rank_frame_user2 = 2131363138;
   public static final int iv_rank_frame_user3 = 2131363139;
   public static final int iv_rank_user1 = 2131363140;
   public static final int iv_rank_user2 = 2131363141;
   public static final int iv_rank_user3 = 2131363142;
   public static final int iv_recommend_refresh = 2131363143;
   public static final int iv_red_point = 2131363144;
   public static final int iv_report = 2131363145;
   public static final int iv_role = 2131363146;
   public static final int iv_room_back_foreground = 2131363147;
   public static final int iv_room_back_ground = 2131363148;
   public static final int iv_room_card_follow_icon = 2131363149;
   public static final int iv_room_card_follow_status = 2131363150;
   public static final int iv_room_card_host_avart = 2131363151;
   public static final int iv_room_card_right = 2131363152;
   public static final int iv_room_cover = 2131363153;
   public static final int iv_room_follow = 2131363154;
   public static final int iv_room_head = 2131363155;
   public static final int iv_rule = 2131363156;
   public static final int iv_rules = 2131363157;
   public static final int iv_set_role = 2131363158;
   public static final int iv_share = 2131363159;
   public static final int iv_status = 2131363164;
   public static final int iv_switch_staff = 2131363165;
   public static final int iv_tip_close = 2131363167;
   public static final int iv_to_detail = 2131363168;
   public static final int iv_top = 2131363169;
   public static final int iv_tuding = 2131363170;
   public static final int iv_unfold = 2131363171;
   public static final int iv_user_head = 2131363172;
   public static final int iv_user_level = 2131363173;
   public static final int iv_video_resume = 2131363176;
   public static final int iv_whisper_back = 2131363179;
   public static final int iv_whisper_chat_avatar = 2131363180;
   public static final int iv_whisper_chat_back = 2131363181;
   public static final int iv_whisper_chat_item_picture = 2131363182;
   public static final int iv_whisper_head = 2131363183;
   public static final int iv_whisper_msg_status = 2131363184;
   public static final int jumpToEnd = 2131363185;
   public static final int jumpToStart = 2131363186;
   public static final int jump_tv = 2131363187;
   public static final int kcoin_num = 2131363188;
   public static final int keepImage = 2131363189;
   public static final int keepText = 2131363190;
   public static final int keyboardHandle = 2131363191;
   public static final int kol_head = 2131363192;
   public static final int labeled = 2131363194;
   public static final int lan_spinner = 2131363195;
   public static final int large = 2131363196;
   public static final int large_image = 2131363197;
   public static final int lastButton = 2131363198;
   public static final int launch_product_query = 2131363199;
   public static final int layer = 2131363200;
   public static final int layou_comment_edit = 2131363201;
   public static final int layout = 2131363202;
   public static final int layout_account = 2131363204;
   public static final int layout_account_info = 2131363205;
   public static final int layout_ad_campaign = 2131363207;
   public static final int layout_auto_reply = 2131363208;
   public static final int layout_bcast_spin = 2131363209;
   public static final int layout_bg = 2131363210;
   public static final int layout_bottom_shadow = 2131363211;
   public static final int layout_bt_gen_activity = 2131363212;
   public static final int layout_bt_gen_dialog = 2131363213;
   public static final int layout_btn_crash = 2131363214;
   public static final int layout_btn_jni_crash = 2131363215;
   public static final int layout_cancel = 2131363216;
   public static final int layout_center = 2131363217;
   public static final int layout_chat_container = 2131363219;
   public static final int layout_code = 2131363221;
   public static final int layout_coin = 2131363222;
   public static final int layout_coin_hint = 2131363223;
   public static final int layout_comment = 2131363225;
   public static final int layout_common_view = 2131363226;
   public static final int layout_container = 2131363227;
   public static final int layout_content = 2131363228;
   public static final int layout_contributor = 2131363229;
   public static final int layout_country_code = 2131363230;
   public static final int layout_disconnect = 2131363231;
   public static final int layout_dynamic_cancel = 2131363232;
   public static final int layout_dynamic_delete = 2131363233;
   public static final int layout_dynamic_report = 2131363234;
   public static final int layout_email = 2131363235;
   public static final int layout_email_account_password = 2131363236;
   public static final int layout_email_reset_password = 2131363237;
   public static final int layout_empty_contact = 2131363238;
   public static final int layout_exist_user = 2131363239;
   public static final int layout_export_big_size_image = 2131363240;
   public static final int layout_faq = 2131363241;
   public static final int layout_fill_code = 2131363242;
   public static final int layout_game_live_switch = 2131363244;
   public static final int layout_gc_btn = 2131363245;
   public static final int layout_gender_age = 2131363246;
   public static final int layout_gender_all = 2131363247;
   public static final int layout_gender_female = 2131363248;
   public static final int layout_gender_male = 2131363249;
   public static final int layout_greet = 2131363250;
   public static final int layout_indicator_first = 2131363252;
   public static final int layout_indicator_second = 2131363253;
   public static final int layout_like = 2131363256;
   public static final int layout_loading = 2131363257;
   public static final int layout_login_area_for_back_dialog = 2131363258;
   public static final int layout_login_channel = 2131363259;
   public static final int layout_login_first_for_back_dialog = 2131363260;
   public static final int layout_login_second_for_back_dialog = 2131363261;
   public static final int layout_login_third_for_back_dialog = 2131363262;
   public static final int layout_low_mem_config = 2131363263;
   public static final int layout_mark_read = 2131363264;
   public static final int layout_mem = 2131363265;
   public static final int layout_msg_container = 2131363266;
   public static final int layout_mute = 2131363267;
   public static final int layout_network_env_switch = 2131363268;
   public static final int layout_network_request_count = 2131363269;
   public static final int layout_new_user = 2131363270;
   public static final int layout_nickname = 2131363271;
   public static final int layout_no_message = 2131363272;
   public static final int layout_no_message_iv = 2131363273;
   public static final int layout_no_message_tv = 2131363274;
   public static final int layout_no_msg_bg = 2131363275;
   public static final int layout_normal = 2131363276;
   public static final int layout_password = 2131363277;
   public static final int layout_phone = 2131363280;
   public static final int layout_phone_account_password = 2131363281;
   public static final int layout_player_container = 2131363282;
   public static final int layout_pre_publish = 2131363283;
   public static final int layout_private = 2131363284;
   public static final int layout_progress = 2131363285;
   public static final int layout_quit = 2131363286;
   public static final int layout_recharge_progress = 2131363287;
   public static final int layout_refresh = 2131363288;
   public static final int layout_root = 2131363291;
   public static final int layout_select_cancel = 2131363292;
   public static final int layout_select_gender = 2131363293;
   public static final int layout_select_none = 2131363294;
   public static final int layout_select_one = 2131363295;
   public static final int layout_select_second = 2131363296;
   public static final int layout_select_third = 2131363297;
   public static final int layout_select_update = 2131363298;
   public static final int layout_send_unknown = 2131363299;
   public static final int layout_sensor_switch = 2131363300;
   public static final int layout_share = 2131363301;
   public static final int layout_splash_ad = 2131363302;
   public static final int layout_switch_breakpad = 2131363303;
   public static final int layout_switch_leak_canary = 2131363304;
   public static final int layout_switch_liveim_group = 2131363305;
   public static final int layout_switch_liveim_private = 2131363306;
   public static final int layout_switch_liveim_test_mode = 2131363307;
   public static final int layout_switch_rongyun_report = 2131363308;
   public static final int layout_switch_websocket_no_ack = 2131363309;
   public static final int layout_title = 2131363310;
   public static final int layout_title_email_bind = 2131363311;
   public static final int layout_title_email_verifi = 2131363312;
   public static final int layout_txt_error_print = 2131363313;
   public static final int layout_txt_vid_service = 2131363314;
   public static final int layout_txt_visitor_password = 2131363315;
   public static final int layout_unbind_success = 2131363316;
   public static final int layout_user_info = 2131363320;
   public static final int layout_video_info_debug_switch = 2131363321;
   public static final int left = 2131363322;
   public static final int leftToRight = 2131363323;
   public static final int left_area = 2131363324;
   public static final int left_time_tv = 2131363325;
   public static final int letter_remind_close_img_button = 2131363336;
   public static final int letter_remind_img = 2131363337;
   public static final int level_head_icon = 2131363349;
   public static final int level_icon = 2131363350;
   public static final int level_number = 2131363351;
   public static final int level_right_got = 2131363352;
   public static final int level_right_id = 2131363353;
   public static final int level_value = 2131363354;
   public static final int level_view = 2131363355;
   public static final int level_view_root = 2131363356;
   public static final int light = 2131363357;
   public static final int likes_error_layout = 2131363358;
   public static final int likes_num = 2131363359;
   public static final int likes_recyclerview = 2131363360;
   public static final int likes_user_header = 2131363361;
   public static final int likes_user_name = 2131363362;
   /**
    * line (2131363363) is followed by line1 through line6 (2131363364 to 2131363369) and then
    * line_1 and line_2 (2131363370 and 2131363371). line1 and line_1 are different ids, so the
    * underscore form and the bare form cannot be swapped.
    */
   public static final int line = 2131363363;
   public static final int line1 = 2131363364;
   public static final int line2 = 2131363365;
   public static final int line3 = 2131363366;
   public static final int line4 = 2131363367;
   public static final int line5 = 2131363368;
   public static final int line6 = 2131363369;
   /**
    * line_1 (2131363370) and line_2 (2131363371) come after line6. They continue the values, not
    * the numbering, of the line1 to line6 series.
    */
   public static final int line_1 = 2131363370;
   public static final int line_2 = 2131363371;
   public static final int line_bottom = 2131363372;
   public static final int line_tip_bottom = 2131363373;
   public static final int line_top = 2131363374;
   public static final int linear = 2131363375;
   public static final int linearGradientView = 2131363376;
   public static final int list = 2131363380;
   public static final int listMode = 2131363381;
   public static final int list_conversation = 2131363382;
   public static final int list_item = 2131363383;
   public static final int list_item_root = 2131363384;
   public static final int list_msg = 2131363385;
   public static final int list_sns = 2131363386;
   public static final int liv_moment_deteil_follow = 2131363387;
   public static final int liv_personpage_post = 2131363388;
   public static final int liv_room_offical = 2131363389;
   public static final int liveCoinView = 2131363390;
   public static final int liveHostView = 2131363391;
   public static final int live_progress_bar_layout = 2131363392;
   public static final int live_state_root = 2131363393;
   public static final int live_view = 2131363394;
   public static final int livevideo_player_pager = 2131363395;
   public static final int ll_bottom = 2131363397;
   public static final int ll_cancle = 2131363398;
   public static final int ll_custom_view = 2131363401;
   public static final int ll_dot_group = 2131363403;
   public static final int ll_id_country = 2131363410;
   public static final int ll_input = 2131363411;
   public static final int ll_layout = 2131363412;
   public static final int ll_method_high = 2131363416;
   public static final int ll_method_total = 2131363417;
   public static final int ll_name = 2131363418;
   public static final int ll_name_title = 2131363419;
   public static final int ll_room_card_follow = 2131363422;
   public static final int ll_sex_age = 2131363423;
   public static final int ll_top = 2131363427;
   public static final int ll_translate = 2131363428;
   public static final int llt_moments_content = 2131363429;
   public static final int lm_combo_btn = 2131363430;
   public static final int lm_combo_layout = 2131363431;
   public static final int lm_combo_wave = 2131363432;
   public static final int lm_combom_webp = 2131363433;
   public static final int lm_coupon = 2131363434;
   public static final int lm_follow_status = 2131363435;
   public static final int lm_mode_switch = 2131363437;
   public static final int lm_noble = 2131363438;
   public static final int lm_recharge_banner = 2131363439;
   public static final int lm_reseller_banner = 2131363440;
   public static final int loading = 2131363441;
   public static final int loading_watch = 2131363442;
   public static final int local_fra_layout = 2131363443;
   public static final int local_music_recyclerview = 2131363444;
   public static final int login_desc_tv = 2131363445;
   public static final int login_facebook_icon = 2131363446;
   public static final int login_ig_icon = 2131363447;
   public static final int login_layout = 2131363448;
   public static final int login_progress_tv = 2131363449;
   public static final int login_title_tv = 2131363450;
   public static final int login_tv = 2131363451;
   public static final int login_twitter_icon = 2131363452;
   public static final int logo = 2131363453;
   public static final int logo1 = 2131363454;
   public static final int logo2 = 2131363455;
   public static final int lottie_layer_name = 2131363457;
   public static final int low_back = 2131363458;
   public static final int low_bitmap = 2131363459;
   public static final int low_delete_admin = 2131363460;
   public static final int low_expand_status = 2131363461;
   public static final int low_head = 2131363462;
   public static final int low_light = 2131363464;
   public static final int low_pos_pic = 2131363466;
   public static final int low_select = 2131363467;
   public static final int low_shaft = 2131363468;
   public static final int low_take_photo = 2131363470;
   public static final int lsev_lukey_spin = 2131363471;
   public static final int luckyNumberBg = 2131363474;
   public static final int luckyNumberGifLeft = 2131363475;
   public static final int luckyNumberGifRight = 2131363476;
   public static final int luckyNumberLeft = 2131363477;
   public static final int luckyNumberRight = 2131363478;
   public static final int luckyNumberViewLeft = 2131363479;
   public static final int luckyNumberViewRight = 2131363480;
   public static final int lucky_layout = 2131363481;
   public static final int lucky_star = 2131363482;
   public static final int lucky_star_number = 2131363483;
   public static final int lucky_turn_plate = 2131363484;
   public static final int lucky_turn_plate_coin = 2131363485;
   public static final int lucky_turn_plate_coin_num = 2131363486;
   public static final int lucky_turn_plate_dialog_bg = 2131363487;
   public static final int lucky_turn_plate_flipper = 2131363488;
   public static final int lucky_turn_plate_free_tip = 2131363489;
   public static final int lucky_turn_plate_free_tip_triangle = 2131363490;
   public static final int lucky_turn_plate_group_free_tip = 2131363491;
   public static final int lucky_turn_plate_group_star = 2131363492;
   public static final int lucky_turn_plate_group_star_number = 2131363493;
   public static final int lucky_turn_plate_help = 2131363494;
   public static final int lucky_turn_plate_history = 2131363495;
   public static final int lucky_turn_plate_result_again = 2131363496;
   public static final int lucky_turn_plate_result_coin = 2131363497;
   public static final int lucky_turn_plate_result_finish = 2131363498;
   public static final int lucky_turn_plate_result_icon = 2131363499;
   public static final int lucky_turn_plate_result_light = 2131363500;
   public static final int lucky_turn_plate_result_name = 2131363501;
   public static final int lucky_turn_plate_result_num = 2131363502;
   public static final int lucky_turn_plate_result_price = 2131363503;
   public static final int lucky_turn_plate_result_rv = 2131363504;
   public static final int lucky_turn_plate_shop = 2131363505;
   public static final int lucky_turn_plate_star = 2131363506;
   public static final int lucky_turn_plate_star_number = 2131363507;
   public static final int lucky_turn_plate_star_number_container = 2131363508;
   public static final int lucky_turn_plate_star_tip = 2131363509;
   public static final int lucky_turn_plate_star_triangle = 2131363510;
   public static final int lucky_turn_plate_star_triangle_number = 2131363511;
   public static final int lucky_turn_plate_top_list_text = 2131363512;
   public static final int lucky_wheel_bg = 2131363513;
   public static final int lucky_wheel_bg_gif = 2131363514;
   /**
    * lucky_wheel_btn1 to lucky_wheel_btn3 are 2131363515 to 2131363517. The lucky_wheel_btn_coin,
    * _group_coin, _number and _price constants after them are separate ids and not further buttons
    * in the numbered series.
    */
   public static final int lucky_wheel_btn1 = 2131363515;
   public static final int lucky_wheel_btn2 = 2131363516;
   public static final int lucky_wheel_btn3 = 2131363517;
   public static final int lucky_wheel_btn_coin = 2131363518;
   public static final int lucky_wheel_btn_group_coin = 2131363519;
   public static final int lucky_wheel_btn_number = 2131363520;
   public static final int lucky_wheel_btn_price = 2131363521;
   public static final int lucky_wheel_pointer = 2131363522;
   public static final int lucky_wheel_view = 2131363523;
   public static final int lv_back = 2131363524;
   public static final int lv_center = 2131363525;
   public static final int lv_close = 2131363526;
   public static final int lv_follow = 2131363527;
   public static final int lv_matching = 2131363528;
   public static final int lv_report = 2131363530;
   public static final int lv_select_country = 2131363531;
   public static final int lv_whisper_audio_view = 2131363533;
   public static final int magic_progress = 2131363534;
   public static final int manage_admin = 2131363536;
   public static final int manage_cancel = 2131363537;
   public static final int manage_delete = 2131363538;
   public static final int mark = 2131363539;
   public static final int market_menu_tv = 2131363540;
   public static final int marquee_icon = 2131363541;
   public static final int marquee_item = 2131363542;
   public static final int marquee_layout = 2131363543;
   public static final int mask = 2131363544;
   public static final int masked = 2131363545;
   public static final int maskgame_lock = 2131363546;
   public static final int maskgame_time = 2131363547;
   public static final int match_constraint = 2131363548;
   public static final int match_container = 2131363549;
   public static final int match_parent = 2131363550;
   public static final int match_tag_view = 2131363551;
   public static final int match_user_end = 2131363552;
   public static final int material_clock_display = 2131363556;
   public static final int material_clock_face = 2131363557;
   public static final int material_clock_hand = 2131363558;
   public static final int material_clock_period_am_button = 2131363559;
   public static final int material_clock_period_pm_button = 2131363560;
   public static final int material_clock_period_toggle = 2131363561;
   public static final int material_hour_text_input = 2131363562;
   public static final int material_hour_tv = 2131363563;
   public static final int material_label = 2131363564;
   public static final int material_minute_text_input = 2131363565;
   public static final int material_minute_tv = 2131363566;
   public static final int material_textinput_timepicker = 2131363567;
   public static final int material_timepicker_cancel_button = 2131363568;
   public static final int material_timepicker_container = 2131363569;
   public static final int material_timepicker_edit_text = 2131363570;
   public static final int material_timepicker_mode_button = 2131363571;
   public static final int material_timepicker_ok_button = 2131363572;
   public static final int material_timepicker_view = 2131363573;
   public static final int material_value_index = 2131363574;
   public static final int media_actions = 2131363576;
   public static final int member_check_in = 2131363577;
   /**
    * message (2131363578) and message2 (2131363579) are adjacent but unrelated ids.
    */
   public static final int message = 2131363578;
   public static final int message2 = 2131363579;
   public static final int messageFlowChatContent = 2131363580;
   public static final int messageFlowChatContentGroup = 2131363581;
   public static final int messageFlowChatImage = 2131363582;
   public static final int messageFlowChatTitle = 2131363583;
   public static final int messageFlowEmotionContent = 2131363584;
   public static final int messageFlowEmotionImage = 2131363585;
   public static final int messageFlowEmotionTitle = 2131363586;
   public static final int messageFlowGiftCount = 2131363587;
   public static final int messageFlowGiftImage = 2131363588;
   public static final int messageFlowGiftReceiveName = 2131363589;
   public static final int messageFlowGiftSendImage = 2131363590;
   public static final int messageFlowGiftSendName = 2131363591;
   public static final int messageFlowGiftUserRv = 2131363592;
   public static final int messageFlowImageContent = 2131363593;
   public static final int messageFlowInvite = 2131363594;
   public static final int messageFlowLuckyNumber = 2131363595;
   public static final int messageFlowResend = 2131363596;
   public static final int messageFlowTextBtn = 2131363597;
   public static final int messageFlowTextContent = 2131363598;
   /**
    * messagebadge is 2131363600, while messageFlowTextContent just above it is 2131363598. The
    * value in between has no name here.
    */
   public static final int messagebadge = 2131363600;
   public static final int messenger_send_button = 2131363601;
   public static final int middle = 2131363602;
   public static final int mini = 2131363604;
   public static final int mini_top_txt_coins = 2131363605;
   public static final int mirror = 2131363606;
   public static final int mnGestureView = 2131363607;
   public static final int moment_detaile_bottom = 2131363608;
   public static final int moment_detaile_tabs = 2131363609;
   public static final int moment_detaile_viewpager = 2131363610;
   public static final int moment_error = 2131363611;
   public static final int moment_parent_view = 2131363612;
   public static final int moments_error_layout = 2131363615;
   public static final int month_grid = 2131363618;
   public static final int month_navigation_bar = 2131363619;
   public static final int month_navigation_fragment_toggle = 2131363620;
   public static final int month_navigation_next = 2131363621;
   public static final int month_navigation_previous = 2131363622;
   public static final int month_title = 2131363623;
   public static final int more = 2131363624;
   public static final int more_img = 2131363625;
   public static final int motion_base = 2131363626;
   public static final int msg_contact = 2131363627;
   public static final int msg_contact_img = 2131363628;
   public static final int msg_contact_line = 2131363629;
   public static final int msg_contact_txt = 2131363630;
   public static final int msg_contact_username = 2131363631;
   public static final int msg_error = 2131363632;
   public static final int msg_menu = 2131363633;
   public static final int msg_status = 2131363634;
   public static final int msg_strangers_name = 2131363635;
   public static final int mtrl_anchor_parent = 2131363636;
   public static final int mtrl_calendar_day_selector_frame = 2131363637;
   public static final int mtrl_calendar_days_of_week = 2131363638;
   public static final int mtrl_calendar_frame = 2131363639;
   public static final int mtrl_calendar_main_pane = 2131363640;
   public static final int mtrl_calendar_months = 2131363641;
   public static final int mtrl_calendar_selection_frame = 2131363642;
   public static final int mtrl_calendar_text_input_frame = 2131363643;
   public static final int mtrl_calendar_year_selector_frame = 2131363644;
   public static final int mtrl_card_checked_layer_id = 2131363645;
   public static final int mtrl_child_content_container = 2131363646;
   public static final int mtrl_internal_children_alpha_tag = 2131363647;
   public static final int mtrl_motion_snapshot_view = 2131363648;
   public static final int mtrl_picker_fullscreen = 2131363649;
   public static final int mtrl_picker_header = 2131363650;
   public static final int mtrl_picker_header_selection_text = 2131363651;
   public static final int mtrl_picker_header_title_and_selection = 2131363652;
   public static final int mtrl_picker_header_toggle = 2131363653;
   public static final int mtrl_picker_text_input_date = 2131363654;
   public static final int mtrl_picker_text_input_range_end = 2131363655;
   public static final int mtrl_picker_text_input_range_start = 2131363656;
   public static final int mtrl_picker_title_text = 2131363657;
   public static final int mtrl_view_tag_bottom_padding = 2131363658;
   public static final int multiply = 2131363659;
   public static final int music_anchor = 2131363660;
   public static final int music_bt = 2131363661;
   public static final int music_cur_time = 2131363662;
   public static final int music_name = 2131363663;
   public static final int music_name_tv = 2131363664;
   public static final int music_play = 2131363665;
   public static final int music_play_list = 2131363666;
   public static final int music_play_open = 2131363667;
   public static final int music_play_view = 2131363668;
   public static final int music_progress = 2131363669;
   public static final int music_room_play_cd = 2131363670;
   public static final int music_room_play_stick = 2131363671;
   public static final int music_room_play_stick_play = 2131363672;
   public static final int music_time = 2131363673;
   public static final int music_title_content = 2131363674;
   public static final int music_title_layout = 2131363675;
   public static final int music_total_time = 2131363676;
   public static final int music_voice_close = 2131363677;
   public static final int music_voice_icon = 2131363678;
   public static final int music_voice_tv = 2131363679;
   public static final int musicplayer_state_img = 2131363680;
   public static final int my_dynamic_back = 2131363682;
   public static final int my_dynamic_framlyout = 2131363683;
   public static final int mybag_back = 2131363685;
   public static final int mybag_empty = 2131363686;
   public static final int mybag_loading = 2131363687;
   public static final int mybag_menu = 2131363688;
   public static final int mybag_recycler_view = 2131363689;
   public static final int name = 2131363690;
   public static final int nameText = 2131363691;
   public static final int name_layout = 2131363692;
   public static final int name_tv = 2131363694;
   public static final int nav_controller_view_tag = 2131363695;
   public static final int nav_host = 2131363696;
   public static final int nav_host_fragment_container = 2131363697;
   public static final int nav_share_xml = 2131363698;
   public static final int navigation_bar_item_icon_view = 2131363699;
   public static final int navigation_bar_item_labels_group = 2131363700;
   public static final int navigation_bar_item_large_label_view = 2131363701;
   public static final int navigation_bar_item_small_label_view = 2131363702;
   public static final int navigation_header_container = 2131363703;
   public static final int nearby_selected_ll_all = 2131363704;
   public static final int nearby_selected_ll_cancel = 2131363705;
   public static final int nearby_selected_ll_female = 2131363706;
   public static final int nearby_selected_ll_male = 2131363707;
   public static final int network_env_switch = 2131363708;
   public static final int network_request_count = 2131363709;
   public static final int never = 2131363710;
   public static final int neverCompleteToEnd = 2131363711;
   public static final int neverCompleteToStart = 2131363712;
   public static final int never_display = 2131363713;
   public static final int new_tip_txt = 2131363714;
   public static final int next_btn = 2131363715;
   public static final int nicknameTv = 2131363716;
   public static final int nickname_tv = 2131363717;
   public static final int noState = 2131363719;
   public static final int no_disturb_switch = 2131363720;
   public static final int no_tip = 2131363721;
   public static final int noble_join_layout = 2131363722;
   public static final int none = 2131363723;
   /**
    * normal (2131363724) is the lower-case twin of NORMAL (2131361815) and has its own value.
    */
   public static final int normal = 2131363724;
   public static final int normal_letter_switch = 2131363725;
   public static final int normal_space = 2131363726;
   public static final int north = 2131363727;
   public static final int not_interest_tv = 2131363729;
   public static final int nothing = 2131363730;
   public static final int notice_error = 2131363731;
   public static final int notice_switch = 2131363732;
   public static final int notice_tip_icon = 2131363733;
   public static final int notifi_content = 2131363734;
   public static final int notifi_follow_ll = 2131363735;
   public static final int notifi_large_image = 2131363736;
   public static final int notifi_rl = 2131363737;
   public static final int notifi_small_image = 2131363738;
   public static final int notifi_switch = 2131363739;
   public static final int notifi_time = 2131363740;
   public static final int notifi_title = 2131363741;
   public static final int notification_background = 2131363742;
   public static final int notification_main_column = 2131363743;
   public static final int notification_main_column_container = 2131363744;
   public static final int nowrap = 2131363745;
   public static final int numberIndicator = 2131363746;
   public static final int number_picker = 2131363747;
   public static final int number_picker_view = 2131363748;
   /**
    * off (2131363749) and on (2131363757) are ids, not boolean states, and their values are eight
    * apart with other names between them.
    */
   public static final int off = 2131363749;
   public static final int official_letter_switch = 2131363750;
   public static final int official_tip_bottom = 2131363751;
   public static final int official_tip_first = 2131363752;
   public static final int official_web = 2131363753;
   public static final int ok_button = 2131363754;
   public static final int ok_tv = 2131363755;
   public static final int old_tv = 2131363756;
   public static final int on = 2131363757;
   public static final int onAttachStateChangeListener = 2131363758;
   public static final int onDateChanged = 2131363759;
   public static final int onTouch = 2131363761;
   public static final int open_graph = 2131363763;
   public static final int optionalGoldTv = 2131363764;
   public static final int optionalLayout = 2131363765;
   public static final int orderGoldTv = 2131363766;
   public static final int other_tv = 2131363767;
   public static final int outline = 2131363768;
   public static final int outward = 2131363770;
   public static final int oval = 2131363771;
   public static final int overshoot = 2131363772;
   public static final int package_capture_switch = 2131363773;
   public static final int packed = 2131363774;
   public static final int page = 2131363775;
   public static final int panel_anim_view = 2131363777;
   public static final int panel_end = 2131363778;
   public static final int parallax = 2131363779;
   public static final int parent = 2131363780;
   public static final int parentPanel = 2131363781;
   public static final int parentRelative = 2131363782;
   public static final int parent_matrix = 2131363783;
   public static final int party_chat_music_add_img = 2131363784;
   public static final int party_chat_music_add_tv = 2131363785;
   public static final int party_chat_music_back = 2131363786;
   public static final int password_toggle = 2131363787;
   public static final int path = 2131363788;
   public static final int pathRelative = 2131363789;
   public static final int pc_back = 2131363790;
   public static final int pc_tip_root = 2131363791;
   public static final int percent = 2131363793;
   public static final int permission_btn_cancel = 2131363794;
   public static final int permission_btn_layout = 2131363795;
   public static final int permission_btn_retry = 2131363796;
   public static final int permission_btn_setting = 2131363797;
   public static final int permission_desc = 2131363798;
   public static final int personal_sgin = 2131363806;
   public static final int phone = 2131363810;
   public static final int phone_invalid_tip_layout = 2131363811;
   public static final int phone_layout = 2131363812;
   public static final int photo_img = 2131363813;
   public static final int photo_show = 2131363814;
   public static final int photo_valid_icon = 2131363815;
   public static final int picNoble = 2131363816;
   public static final int picSelect = 2131363817;
   public static final int pin = 2131363818;
   public static final int plate_result_webp = 2131363819;
   public static final int play_mode_tv = 2131363820;
   public static final int play_view_root_container = 2131363821;
   public static final int player_layout = 2131363822;
   public static final int pointImage = 2131363823;
   public static final int pointText = 2131363824;
   public static final int portrait = 2131363826;
   public static final int portrait_area = 2131363827;
   public static final int position = 2131363828;
   public static final int postLayout = 2131363829;
   public static final int pre_publish = 2131363830;
   public static final int prerogative_icon = 2131363831;
   public static final int prerogative_level = 2131363832;
   public static final int prerogative_name = 2131363833;
   public static final int preview = 2131363834;
   public static final int previewCancel = 2131363835;
   public static final int previewConfirm = 2131363836;
   public static final int previewImage = 2131363837;
   public static final int preview_view = 2131363838;
   public static final int privacy = 2131363839;
   public static final int privacy_txt = 2131363840;
   public static final int privilege = 2131363841;
   public static final int privilege_attr = 2131363842;
   public static final int privilege_icon = 2131363843;
   public static final int privilege_name = 2131363844;
   /**
    * progress (2131363846), progress_bar (2131363848), progress_bar_1 (2131363849) and
    * progress_bar_2 (2131363850) are four separate ids. progress_bar is not progress_bar_0, and
    * the numbered pair cannot be reached from it by adding 1 and 2 once names change.
    */
   public static final int progress = 2131363846;
   public static final int progress_bar = 2131363848;
   public static final int progress_bar_1 = 2131363849;
   public static final int progress_bar_2 = 2131363850;
   public static final int progress_circle = 2131363851;
   public static final int progress_circular = 2131363852;
   public static final int progress_count = 2131363853;
   public static final int progress_horizontal = 2131363854;
   public static final int progress_loading = 2131363855;
   public static final int progress_sticker = 2131363856;
   public static final int progress_video_load = 2131363857;
   public static final int progress_wait = 2131363858;
   public static final int progressbar_loading = 2131363859;
   public static final int ptm_layout = 2131363861;
   public static final int qr_act_back = 2131363866;
   public static final int qr_act_viewpager = 2131363867;
   public static final int qr_loading = 2131363868;
   public static final int qr_usercard_img = 2131363869;
   public static final int qrcode = 2131363870;
   public static final int qrcodeRoot = 2131363871;
   public static final int quit = 2131363872;
   public static final int radio = 2131363873;
   public static final int rating_bar = 2131363874;
   public static final int rating_close = 2131363875;
   public static final int rating_detail = 2131363876;
   public static final int rating_email = 2131363877;
   public static final int rating_negative = 2131363878;
   public static final int rating_positive = 2131363879;
   public static final int rating_submit = 2131363880;
   public static final int rcv_dynamic_notice = 2131363882;
   public static final int rec_horizontal_progressbar = 2131363883;
   public static final int receiveContainer = 2131363884;
   public static final int receiveNum = 2131363885;
   public static final int receiveTv = 2131363886;
   public static final int receiveUid = 2131363887;
   public static final int recent_list = 2131363889;
   public static final int rechargeCoinDes = 2131363890;
   public static final int rechargeCoinIcon = 2131363891;
   public static final int rechargeCoinText = 2131363892;
   public static final int rechargeExtraCoin = 2131363893;
   public static final int rechargeMoney = 2131363894;
   public static final int rechargeQuestion = 2131363895;
   public static final int rechargeRepair = 2131363896;
   public static final int rechargeSKU = 2131363897;
   public static final int recharge_bonus = 2131363898;
   public static final int recharge_btn = 2131363899;
   public static final int recharge_btn_arrow = 2131363900;
   public static final int recharge_coin = 2131363901;
   public static final int recharge_coins_img = 2131363902;
   public static final int recharge_item_root = 2131363903;
   public static final int recharge_loading = 2131363904;
   public static final int recharge_money_text = 2131363905;
   public static final int recharge_record = 2131363906;
   public static final int recharge_recycler_view = 2131363907;
   public static final int recharge_vain_money_text = 2131363908;
   public static final int recharge_value = 2131363909;
   public static final int recharge_window_outside = 2131363910;
   public static final int record_btn = 2131363911;
   public static final int record_cursor = 2131363912;
   public static final int record_desp = 2131363913;
   public static final int rectangle = 2131363914;
   public static final int rectangles = 2131363915;
   /**
    * recycler (2131363916), recyclerView (2131363917) and recycler_view (2131363928) are three
    * distinct ids whose names differ only in style.
    */
   public static final int recycler = 2131363916;
   public static final int recyclerView = 2131363917;
   public static final int recycler_action = 2131363918;
   public static final int recycler_audience = 2131363919;
   public static final int recycler_check_in_list = 2131363920;
   public static final int recycler_head_list = 2131363921;
   public static final int recycler_list = 2131363922;
   public static final int recycler_tag = 2131363925;
   public static final int recycler_view = 2131363928;
   public static final int recycler_view_portrait = 2131363930;
   public static final int recycler_view_room_tag = 2131363932;
   public static final int red_dot = 2131363933;
   public static final int red_dot_greet = 2131363934;
   public static final int red_dot_whisper = 2131363935;
   public static final int register_invalid_tip_tv = 2131363936;
   public static final int release_tv = 2131363937;
   public static final int renew = 2131363938;
   public static final int repair_btn = 2131363939;
   public static final int repeat = 2131363940;
   public static final int reply_avatar_img = 2131363941;
   public static final int reply_content = 2131363942;
   public static final int reply_footer_img = 2131363943;
   public static final int reply_footer_tip = 2131363944;
   public static final int reply_nickname = 2131363945;
   public static final int reply_reply = 2131363946;
   public static final int reply_time = 2131363947;
   public static final int reportImage = 2131363948;
   public static final int reportText = 2131363949;
   public static final int report_bg = 2131363951;
   public static final int report_btn = 2131363952;
   public static final int report_progress = 2131363958;
   public static final int report_retry = 2131363961;
   public static final int report_tv = 2131363963;
   public static final int request_ad_tv = 2131363965;
   public static final int reseller_identifier = 2131363966;
   public static final int restart = 2131363967;
   public static final int restart_preview = 2131363968;
   public static final int result_content = 2131363969;
   public static final int result_image = 2131363970;
   public static final int result_value = 2131363971;
   public static final int retry_layout = 2131363972;
   public static final int return_scan_result = 2131363973;
   public static final int reverse = 2131363974;
   public static final int reverseSawtooth = 2131363975;
   /**
    * right (2131363980) and left (2131363322), and likewise rightToLeft (2131363981) and
    * leftToRight (2131363323), are unrelated values. Each direction must be named on its own.
    */
   public static final int right = 2131363980;
   public static final int rightToLeft = 2131363981;
   public static final int right_icon = 2131363982;
   public static final int right_img = 2131363983;
   public static final int right_side = 2131363984;
   public static final int riv_female = 2131363985;
   public static final int riv_head = 2131363986;
   public static final int riv_male = 2131363987;
   public static final int riv_secret = 2131363988;
   public static final int rl_black_bg = 2131363990;
   public static final int rl_container = 2131363992;
   public static final int rl_indicator = 2131363995;
   public static final int rl_level_up_header = 2131363996;
   public static final int rl_list = 2131363997;
   public static final int rl_offical_gift = 2131363999;
   public static final int rl_root = 2131364000;
   public static final int rl_select_all = 2131364001;
   public static final int rl_select_famale = 2131364002;
   public static final int rl_select_male = 2131364003;
   public static final int rlistview = 2131364004;
   public static final int roomAdminList = 2131364005;
   public static final int roomAdminListRoot = 2131364006;
   public static final int roomAudienceCount = 2131364007;
   public static final int roomAudienceRoot = 2131364008;
   public static final int roomBackground = 2131364009;
   public static final int roomBeamApply = 2131364010;
   public static final int roomBeamApplyImage = 2131364011;
   public static final int roomBeamApplyListHot = 2131364012;
   public static final int roomBeamApplyListRoot = 2131364013;
   public static final int roomBottomButton = 2131364014;
   public static final int roomChangeBackground = 2131364015;
   public static final int roomClose = 2131364016;
   public static final int roomCoverImage = 2131364017;
   public static final int roomCoverLabel = 2131364018;
   public static final int roomCoverNext = 2131364019;
   public static final int roomCoverRoot = 2131364020;
   public static final int roomDes = 2131364021;
   public static final int roomDesLabel = 2131364022;
   public static final int roomDesNext = 2131364023;
   public static final int roomDesRoot = 2131364024;
   public static final int roomGift = 2131364025;
   public static final int roomKickOutRoot = 2131364026;
   /**
    * roomWellaNia (2131364027) is listed between roomKickOutRoot (2131364026) and roomMic
    * (2131364028) in line with its value, another place where the listing follows the numbers
    * rather than alphabetical order.
    */
   public static final int roomWellaNia = 2131364027;
   public static final int roomMic = 2131364028;
   public static final int roomMicButton = 2131364029;
   public static final int roomMicModeRoot = 2131364030;
   public static final int roomMicModelLabel = 2131364031;
   public static final int roomMicSortButton = 2131364032;
   public static final int roomMicSortRoot = 2131364033;
   public static final int roomMicSortText = 2131364034;
   public static final int roomMicUI = 2131364035;
   public static final int roomMicUIRoot = 2131364036;
   public static final int roomMore = 2131364037;
   public static final int roomNameNext = 2131364038;
   public static final int roomOfficial = 2131364039;
   public static final int roomPasswordButton = 2131364040;
   public static final int roomPasswordLabel = 2131364041;
   public static final int roomPasswordRoot = 2131364042;
   public static final int roomReport = 2131364043;
   public static final int roomSendButton = 2131364044;
   public static final int roomSetting = 2131364045;
   public static final int roomSound = 2131364046;
   public static final int roomSticker = 2131364047;
   public static final int roomTag = 2131364048;
   public static final int roomTagContent = 2131364049;
   public static final int roomTagCreateIcon = 2131364050;
   public static final int roomTagCreateText = 2131364051;
   public static final int roomTagEdit = 2131364052;
   public static final int roomTagLabel = 2131364053;
   public static final int roomTagNext = 2131364054;
   public static final int roomTagRoot = 2131364055;
   public static final int roomTagText = 2131364056;
   public static final int roomTitle = 2131364057;
   public static final int roomTitleLabel = 2131364058;
   public static final int roomTitleRoot = 2131364059;
   public static final int roomType = 2131364060;
   public static final int roomTypeOne = 2131364061;
   public static final int roomTypeOneIcon = 2131364062;
   public static final int roomTypeOneTitle = 2131364063;
   public static final int roomTypeRoot = 2131364064;
   public static final int roomTypeTwo = 2131364065;
   public static final int roomTypeTwoIcon = 2131364066;
   public static final int roomTypeTwoTitle = 2131364067;
   public static final int room_icon = 2131364068;
   public static final int room_view_pager = 2131364070;
   public static final int room_whisper_chat_list_msg = 2131364071;
   public static final int room_whisper_input_box = 2131364072;
   /**
    * root (2131364073), rootView (2131364076), root_view (2131364078) and rootview (2131364079)
    * are four different ids whose names differ only in case and underscores. A lookup with the
    * wrong spelling asks for a different id.
    */
   public static final int root = 2131364073;
   public static final int rootTagCreate = 2131364074;
   public static final int rootTagEidt = 2131364075;
   public static final int rootView = 2131364076;
   public static final int root_item_view = 2131364077;
   public static final int root_view = 2131364078;
   public static final int rootview = 2131364079;
   public static final int rotate = 2131364080;
   public static final int rotateX = 2131364081;
   public static final int rotateY = 2131364082;
   public static final int roulette_background_img = 2131364083;
   public static final int roulette_count_down_tv = 2131364084;
   public static final int roulette_root_layout = 2131364085;
   public static final int round = 2131364086;
   public static final int roundImageView = 2131364087;
   public static final int rounded = 2131364088;
   public static final int row = 2131364089;
   public static final int row_index_key = 2131364090;
   public static final int row_reverse = 2131364091;
   public static final int rv_emotions = 2131364093;
   public static final int rv_fans = 2131364094;
   public static final int rv_head = 2131364095;
   public static final int rv_indicator = 2131364096;
   public static final int rv_moments = 2131364097;
   public static final int rv_recommend = 2131364098;
   public static final int rv_room_whisper = 2131364099;
   public static final int ryv_moments_pic = 2131364102;
   public static final int save_non_transition_alpha = 2131364105;
   public static final int save_overlay_view = 2131364106;
   public static final int sawtooth = 2131364107;
   public static final int sc_low_mem_config = 2131364108;
   public static final int scale = 2131364109;
   public static final int screen = 2131364110;
   public static final int screen_img = 2131364111;
   public static final int scrollIndicatorDown = 2131364113;
   public static final int scrollIndicatorUp = 2131364114;
   public static final int scrollView = 2131364115;
   public static final int scrollView2 = 2131364116;
   public static final int scroll_container = 2131364117;
   public static final int scroll_content = 2131364118;
   public static final int scrollable = 2131364119;
   public static final int sdv_emotion = 2131364120;
   public static final int sdv_fan_avatar = 2131364121;
   public static final int searchView = 2131364123;
   public static final int search_back = 2131364124;
   public static final int search_badge = 2131364125;
   public static final int search_bar = 2131364126;
   public static final int search_button = 2131364127;
   public static final int search_close_btn = 2131364128;
   public static final int search_edit_frame = 2131364129;
   public static final int search_go_btn = 2131364130;
   public static final int search_image_icon = 2131364133;
   public static final int search_mag_icon = 2131364134;
   public static final int search_plate = 2131364135;
   public static final int search_src_text = 2131364137;
   public static final int search_voice_btn = 2131364138;
   public static final int seatBackground = 2131364139;
   public static final int seatHeadImage = 2131364140;
   public static final int seatHostIndent = 2131364141;
   public static final int seatIcon = 2131364142;
   public static final int seatMute = 2131364143;
   public static final int secondButton = 2131364145;
   public static final int seekBar = 2131364147;
   public static final int seekbar_video_progress = 2131364148;
   public static final int select_dialog_listview = 2131364149;
   public static final int select_dismiss = 2131364150;
   public static final int selected = 2131364151;
   public static final int selection_type = 2131364153;
   public static final int send = 2131364154;
   public static final int sendButton = 2131364155;
   public static final int sendContainer = 2131364157;
   /**
    * sendFollowNum is 2131364158, sendNum is 2131364159 and sendUnfollowNum is 2131364161, so
    * 2131364160 has no name here.
    */
   public static final int sendFollowNum = 2131364158;
   public static final int sendNum = 2131364159;
   public static final int sendUnfollowNum = 2131364161;
   public static final int sendUnfollow_followNum = 2131364162;
   public static final int send_button = 2131364163;
   public static final int send_country_code_tv = 2131364164;
   public static final int send_follow = 2131364165;
   public static final int send_tv = 2131364168;
   public static final int send_unfollow = 2131364169;
   public static final int send_unfollow_follow = 2131364170;
   public static final int send_unknown = 2131364171;
   public static final int sensor_switch = 2131364173;
   public static final int sensors_analytics_tag_view_activity = 2131364174;
   public static final int sensors_analytics_tag_view_fragment_name = 2131364175;
   public static final int sensors_analytics_tag_view_fragment_name2 = 2131364176;
   public static final int sensors_analytics_tag_view_id = 2131364177;
   public static final int sensors_analytics_tag_view_ignored = 2131364178;
   public static final int sensors_analytics_tag_view_onclick_timestamp = 2131364179;
   public static final int sensors_analytics_tag_view_properties = 2131364180;
   public static final int sensors_analytics_tag_view_value = 2131364181;
   public static final int serverFrescoImage = 2131364182;
   public static final int service_icon = 2131364183;
   public static final int service_tv = 2131364184;
   public static final int settingHostAuthIcon = 2131364186;
   public static final int settingHostAuthList = 2131364187;
   public static final int settingHostAuthRoot = 2131364188;
   public static final int settingHostAuthSubtitle = 2131364189;
   public static final int settingHostAuthTitle = 2131364190;
   public static final int settingHostTitle = 2131364191;
   public static final int settingImage = 2131364192;
   public static final int settingRegular = 2131364193;
   public static final int settingText = 2131364194;
   public static final int sex_icon = 2131364195;
   public static final int sf_image = 2131364196;
   public static final int sfi_first_recharge_img = 2131364197;
   public static final int sfi_vip_system = 2131364199;
   public static final int share = 2131364200;
   public static final int shareChannelRecycler = 2131364201;
   public static final int share_btn = 2131364203;
   public static final int share_channel_with_fans_fragment = 2131364204;
   public static final int share_fans_fragment = 2131364205;
   public static final int share_icon = 2131364206;
   public static final int share_root_view = 2131364207;
   public static final int sharedValueSet = 2131364208;
   public static final int sharedValueUnset = 2131364209;
   public static final int shine_act_custom_title_tv = 2131364210;
   public static final int shortId = 2131364211;
   public static final int shortId_tv = 2131364212;
   public static final int shortcut = 2131364214;
   public static final int showCustom = 2131364215;
   public static final int showHome = 2131364216;
   public static final int showTitle = 2131364217;
   public static final int show_img_layout = 2131364218;
   public static final int sin = 2131364219;
   public static final int singleBack = 2131364220;
   public static final int skipped = 2131364225;
   public static final int slide = 2131364226;
   public static final int small = 2131364227;
   public static final int small_image = 2131364228;
   public static final int smart = 2131364229;
   public static final int sms_login_button = 2131364230;
   public static final int snackbar_action = 2131364231;
   public static final int snackbar_text = 2131364232;
   /**
    * software (2131364597) follows snackbar_text (2131364232) directly in the listing, yet the
    * values jump by 365. Sizes and counts worked out from the range of values here would be far
    * off the number of named constants.
    */
   public static final int software = 2131364597;
   public static final int south = 2131364598;
   public static final int space = 2131364599;
   public static final int spaceFairwayFirst = 2131364600;
   public static final int spaceFairwaySecond = 2131364601;
   public static final int space_around = 2131364602;
   public static final int space_between = 2131364603;
   public static final int space_evenly = 2131364604;
   public static final int spacer = 2131364606;
   public static final int speak_rv = 2131364607;
   public static final int speak_txt = 2131364608;
   public static final int special_effects_controller_view_tag = 2131364609;
   public static final int spline = 2131364610;
   public static final int split_action_bar = 2131364611;
   public static final int spread = 2131364612;
   public static final int spread_inside = 2131364613;
   public static final int spring = 2131364614;
   public static final int square = 2131364615;
   public static final int src_atop = 2131364616;
   public static final int src_in = 2131364617;
   public static final int src_over = 2131364618;
   /**
    * standard is 2131364629 and start is 2131364631, while src_over above is 2131364618. Several
    * values in this stretch have no name in the class.
    */
   public static final int standard = 2131364629;
   public static final int start = 2131364631;
   public static final int startHorizontal = 2131364632;
   public static final int startIcon = 2131364633;
   public static final int startToEnd = 2131364634;
   public static final int startVertical = 2131364635;
   public static final int start_hour = 2131364636;
   public static final int start_min = 2131364637;
   public static final int start_view1 = 2131364638;
   public static final int staticLayout = 2131364639;
   public static final int staticPostLayout = 2131364640;
   public static final int status_bar_latest_event_content = 2131364641;
   public static final int statusbarutil_fake_status_bar_view = 2131364642;
   public static final int statusbarutil_translucent_view = 2131364643;
   public static final int sticker_background = 2131364644;
   public static final int sticker_bolder = 2131364645;
   public static final int sticker_dot_group = 2131364646;
   public static final int sticker_grid_view = 2131364647;
   public static final int sticker_img = 2131364648;
   public static final int sticker_progress = 2131364649;
   public static final int sticker_status_icon = 2131364650;
   public static final int sticker_view_pager = 2131364651;
   public static final int stop = 2131364653;
   public static final int stretch = 2131364654;
   public static final int strike_content = 2131364656;
   public static final int strokeRipple = 2131364657;
   public static final int stub_no_message = 2131364658;
   public static final int stub_splash_ad = 2131364659;
   public static final int sub_content_tv = 2131364660;
   public static final int sub_content_tv_email = 2131364661;
   public static final int sub_content_tv_policy = 2131364662;
   public static final int sub_title_tv = 2131364663;
   public static final int submenuarrow = 2131364664;
   public static final int submit_area = 2131364665;
   public static final int submit_tv = 2131364666;
   public static final int success_upload_layout = 2131364667;
   public static final int superadmin_btn = 2131364668;
   public static final int suspension_bar = 2131364670;
   public static final int swipe_refresh = 2131364671;
   public static final int switch_breakpad = 2131364673;
   public static final int switch_challenge = 2131364674;
   public static final int switch_for_you = 2131364675;
   public static final int switch_friends = 2131364676;
   public static final int switch_leak_canary = 2131364677;
   public static final int switch_live_state = 2131364678;
   public static final int switch_liveim_group = 2131364679;
   public static final int switch_liveim_http = 2131364680;
   public static final int switch_liveim_private = 2131364681;
   public static final int switch_liveim_test_mode = 2131364682;
   public static final int switch_other_app = 2131364683;
   public static final int switch_remind = 2131364684;
   public static final int switch_rongyun_report = 2131364685;
   public static final int switch_swipe = 2131364686;
   public static final int switch_websocket_no_ack = 2131364687;
   /**
    * tabLayout (2131364693) and tab_Layout (2131364695) differ only by an underscore and are
    * separate ids. tab_Layout_vote (2131364697) is a third id again.
    */
   public static final int tabLayout = 2131364693;
   public static final int tabMode = 2131364694;
   public static final int tab_Layout = 2131364695;
   public static final int tab_Layout_vote = 2131364697;
   public static final int tab_audience_list = 2131364698;
   public static final int tab_divider = 2131364699;
   public static final int tab_greet = 2131364700;
   public static final int tab_title = 2131364701;
   public static final int tab_underline = 2131364702;
   public static final int tab_whisper = 2131364703;
   public static final int tabs_layout = 2131364704;
   public static final int tagText = 2131364705;
   public static final int tag_accessibility_actions = 2131364706;
   public static final int tag_accessibility_clickable_spans = 2131364707;
   public static final int tag_accessibility_heading = 2131364708;
   public static final int tag_accessibility_pane_title = 2131364709;
   public static final int tag_back = 2131364710;
   public static final int tag_cancel = 2131364711;
   public static final int tag_img = 2131364712;
   public static final int tag_on_apply_window_listener = 2131364713;
   public static final int tag_on_receive_content_listener = 2131364714;
   public static final int tag_on_receive_content_mime_types = 2131364715;
   public static final int tag_screen_reader_focusable = 2131364716;
   public static final int tag_state_description = 2131364717;
   public static final int tag_text = 2131364718;
   public static final int tag_transition_group = 2131364719;
   public static final int tag_txt = 2131364720;
   public static final int tag_unhandled_key_event_manager = 2131364721;
   public static final int tag_unhandled_key_listeners = 2131364722;
   public static final int tag_window_insets_animation_callback = 2131364723;
   public static final int task_dialog_bottom_confirm = 2131364725;
   public static final int task_dialog_content = 2131364726;
   public static final int task_dialog_reward_coin = 2131364727;
   public static final int task_dialog_title_close = 2131364728;
   public static final int task_dialog_title_ll = 2131364729;
   public static final int task_dialog_top = 2131364730;
   public static final int teach_diamonds_count = 2131364736;
   public static final int teach_gift_item = 2131364737;
   public static final int terms = 2131364738;
   public static final int test_checkbox_android_button_tint = 2131364741;
   public static final int test_checkbox_app_button_tint = 2131364742;
   public static final int test_radiobutton_android_button_tint = 2131364743;
   public static final int test_radiobutton_app_button_tint = 2131364744;
   public static final int test_switch = 2131364745;
   /**
    * text, text1 and text2 run 2131364746 to 2131364748. text is not text0, and these are
    * unrelated to textView and its numbered forms.
    */
   public static final int text = 2131364746;
   public static final int text1 = 2131364747;
   public static final int text2 = 2131364748;
   public static final int textSpacerNoButtons = 2131364750;
   public static final int textSpacerNoTitle = 2131364751;
   /**
    * textView (2131364754), textView1 (2131364755), textView3 (2131364756) and textView4
    * (2131364757) have no textView2 between them. So textView1 + 1 is textView3, and any code
    * reaching numbered text views by arithmetic would pick the wrong one.
    */
   public static final int textView = 2131364754;
   public static final int textView1 = 2131364755;
   public static final int textView3 = 2131364756;
   public static final int textView4 = 2131364757;
   public static final int textWatcher = 2131364758;
   public static final int text_count_tv = 2131364759;
   public static final int text_input_end_icon = 2131364760;
   public static final int text_input_error_icon = 2131364761;
   public static final int text_input_start_icon = 2131364762;
   public static final int text_select_all = 2131364766;
   public static final int text_select_famale = 2131364767;
   public static final int text_select_male = 2131364768;
   public static final int text_titile = 2131364769;
   public static final int textinput_counter = 2131364770;
   public static final int textinput_error = 2131364771;
   public static final int textinput_helper_text = 2131364772;
   public static final int textinput_placeholder = 2131364773;
   public static final int textinput_prefix_text = 2131364774;
   public static final int textinput_suffix_text = 2131364775;
   public static final int think_dialog_bottom_layout = 2131364776;
   public static final int think_dialog_bottom_ok = 2131364777;
   public static final int think_dialog_bottom_web = 2131364778;
   public static final int think_dialog_content_tv = 2131364779;
   public static final int think_dialog_title = 2131364780;
   public static final int think_dialog_user_avatar = 2131364781;
   public static final int thirdButton = 2131364782;
   public static final int third_ft = 2131364783;
   public static final int third_login_layout = 2131364785;
   public static final int third_ptm = 2131364786;
   public static final int time = 2131364787;
   public static final int time_base_line_bottom = 2131364788;
   public static final int time_base_line_top = 2131364789;
   public static final int time_base_text = 2131364790;
   public static final int time_block_layout = 2131364791;
   /**
    * time_count_down_day, _hour, _min and _sec are four consecutive values (2131364792 to
    * 2131364795). Their spelling order happens to match day, hour, minute, second here, but each
    * should still be named directly.
    */
   public static final int time_count_down_day = 2131364792;
   public static final int time_count_down_hour = 2131364793;
   public static final int time_count_down_min = 2131364794;
   public static final int time_count_down_sec = 2131364795;
   public static final int time_interval = 2131364796;
   public static final int time_iv = 2131364797;
   public static final int time_wheel_cancel = 2131364798;
   public static final int time_wheel_save = 2131364799;
   public static final int timeblock_switch = 2131364800;
   public static final int title = 2131364802;
   public static final int titleDividerNoCustom = 2131364803;
   public static final int titleGroup = 2131364804;
   public static final int titleRoot = 2131364805;
   public static final int titleTv = 2131364806;
   public static final int title_layout = 2131364808;
   public static final int title_left = 2131364809;
   public static final int title_right = 2131364813;
   public static final int title_template = 2131364814;
   public static final int title_text = 2131364815;
   public static final int title_tv = 2131364816;
   public static final int to_dynamic_detaile = 2131364817;
   public static final int toastText = 2131364818;
   public static final int toolbar = 2131364820;
   public static final int top = 2131364823;
   public static final int topBack = 2131364824;
   public static final int topBar = 2131364825;
   public static final int topIcon = 2131364827;
   public static final int topImage = 2131364828;
   public static final int topNumber = 2131364829;
   public static final int topPanel = 2131364830;
   public static final int topRecycler = 2131364831;
   public static final int topRenew = 2131364832;
   public static final int topSelect = 2131364833;
   public static final int topSelected = 2131364834;
   public static final int topText = 2131364835;
   public static final int topTitle = 2131364836;
   public static final int top_layout = 2131364837;
   public static final int top_marquee_powerful = 2131364838;
   public static final int top_progress_bg = 2131364839;
   public static final int topic_option_layout = 2131364840;
   public static final int topic_title_layout = 2131364841;
   public static final int total_count = 2131364842;
   public static final int touch_mask = 2131364843;
   public static final int touch_outside = 2131364844;
   public static final int transition_current_scene = 2131364847;
   public static final int transition_layout_save = 2131364848;
   public static final int transition_position = 2131364849;
   public static final int transition_scene_layoutid_cache = 2131364850;
   public static final int transition_transform = 2131364851;
   public static final int triangle = 2131364852;
   /**
    * tv (2131364853), tv1 (2131364854) and tv2 (2131364855) are consecutive ids separate from the
    * many tv_ constants. tv_CW (2131364857) follows them with one value between unnamed.
    */
   public static final int tv = 2131364853;
   public static final int tv1 = 2131364854;
   public static final int tv2 = 2131364855;
   public static final int tv_CW = 2131364857;
   public static final int tv_admin_count = 2131364859;
   public static final int tv_avatar_title = 2131364862;
   public static final int tv_birthday = 2131364863;
   public static final int tv_birthday_title = 2131364864;
   public static final int tv_bottom_text = 2131364865;
   public static final int tv_bottom_title = 2131364866;
   public static final int tv_btn = 2131364867;
   public static final int tv_callend = 2131364868;
   public static final int tv_cancel_resend = 2131364871;
   public static final int tv_card_num = 2131364872;
   public static final int tv_card_suffix = 2131364873;
   public static final int tv_charge = 2131364875;
   public static final int tv_chat_user_name = 2131364878;
   public static final int tv_check_in = 2131364879;
   public static final int tv_check_in_day = 2131364880;
   public static final int tv_check_in_prize_count = 2131364881;
   public static final int tv_close = 2131364882;
   public static final int tv_confirm_resend = 2131364886;
   public static final int tv_content = 2131364888;
   public static final int tv_continue = 2131364889;
   public static final int tv_count = 2131364890;
   public static final int tv_count_down = 2131364891;
   public static final int tv_count_progress = 2131364894;
   public static final int tv_countdown = 2131364896;
   public static final int tv_country = 2131364897;
   public static final int tv_country_code = 2131364898;
   public static final int tv_country_name = 2131364899;
   public static final int tv_country_name_local = 2131364900;
   public static final int tv_coupon_countdown = 2131364901;
   public static final int tv_coupon_number = 2131364902;
   public static final int tv_create_room_content = 2131364903;
   public static final int tv_create_room_title = 2131364904;
   public static final int tv_current_grade = 2131364905;
   public static final int tv_desc = 2131364906;
   public static final int tv_detail_url = 2131364907;
   public static final int tv_dowm_time = 2131364909;
   public static final int tv_download = 2131364910;
   public static final int tv_download_desc = 2131364911;
   public static final int tv_end_round = 2131364912;
   public static final int tv_end_voting = 2131364913;
   public static final int tv_fan_contribute = 2131364914;
   public static final int tv_fan_name = 2131364915;
   public static final int tv_first_recharge_text = 2131364918;
   public static final int tv_follow = 2131364919;
   public static final int tv_follow_common = 2131364920;
   public static final int tv_follow_text = 2131364922;
   public static final int tv_gender = 2131364924;
   public static final int tv_gender_all = 2131364925;
   public static final int tv_gender_female = 2131364926;
   public static final int tv_gender_male = 2131364927;
   public static final int tv_gift_bt = 2131364928;
   public static final int tv_gift_content = 2131364929;
   public static final int tv_gift_count_down = 2131364930;
   public static final int tv_gift_desc = 2131364931;
   public static final int tv_gift_exp = 2131364932;
   public static final int tv_gift_title = 2131364933;
   public static final int tv_grade_desc = 2131364935;
   public static final int tv_grade_subtitle = 2131364936;
   public static final int tv_hint = 2131364942;
   public static final int tv_input = 2131364946;
   public static final int tv_invite_bt = 2131364948;
   public static final int tv_invite_desc = 2131364949;
   public static final int tv_invite_title = 2131364950;
   public static final int tv_join = 2131364953;
   public static final int tv_last_chat_time = 2131364958;
   public static final int tv_letter_chat_tip = 2131364959;
   public static final int tv_level = 2131364960;
   public static final int tv_level_up_ok = 2131364961;
   public static final int tv_level_up_tip = 2131364962;
   public static final int tv_likes_num = 2131364963;
   public static final int tv_mark_desc = 2131364966;
   public static final int tv_marquee_text = 2131364967;
   public static final int tv_match_failed = 2131364969;
   public static final int tv_match_hint = 2131364970;
   public static final int tv_max_mem = 2131364974;
   public static final int tv_method_count = 2131364975;
   public static final int tv_mode_switch = 2131364976;
   public static final int tv_moment_no_yet = 2131364979;
   public static final int tv_moments_comments_num = 2131364980;
   public static final int tv_moments_content = 2131364981;
   public static final int tv_moments_nickname = 2131364982;
   public static final int tv_moments_post = 2131364983;
   public static final int tv_moments_posttime = 2131364984;
   public static final int tv_moments_share_num = 2131364985;
   public static final int tv_mute = 2131364988;
   public static final int tv_my_room_tag = 2131364989;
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
   public static final int tv_opp = 2131365000;
   public static final int tv_option = 2131365001;
   public static final int tv_pay_remain = 2131365002;
   public static final int tv_plus = 2131365017;
   public static final int tv_progress_num = 2131365020;
   public static final int tv_progress_text = 2131365021;
   public static final int tv_public_identity = 2131365022;
   public static final int tv_push_url = 2131365023;
   public static final int tv_rank = 2131365025;
   public static final int tv_recommend_card_title = 2131365026;
   public static final int tv_red_point = 2131365027;
   public static final int tv_refresh_net_data = 2131365028;
   public static final int tv_remain_time = 2131365029;
   public static final int tv_resend_content = 2131365033;
   public static final int tv_role = 2131365034;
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
   public static final int tv_select_from_photo = 2131365050;
   public static final int tv_select_one = 2131365051;
   public static final int tv_select_second = 2131365052;
   public static final int tv_select_third = 2131365053;
   public static final int tv_send = 2131365055;
   public static final int tv_send_button = 2131365056;
   public static final int tv_set_mem = 2131365058;
   public static final int tv_set_role = 2131365059;
   public static final int tv_sex_name = 2131365060;
   public static final int tv_share_title = 2131365061;
   public static final int tv_space = 2131365065;
   public static final int tv_speak = 2131365066;
   public static final int tv_staff_content = 2131365067;
   public static final int tv_staff_title = 2131365068;
   public static final int tv_subtitle = 2131365076;
   public static final int tv_tag = 2131365078;
   public static final int tv_take_photo = 2131365079;
   public static final int tv_text = 2131365081;
   public static final int tv_time = 2131365082;
   public static final int tv_tips = 2131365084;
   public static final int tv_title = 2131365085;
   public static final int tv_top_title = 2131365089;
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
    * txt_1 (2131365132) and txt_2 (2131365133) are adjacent. txt_account_id (2131365134) follows
    * at once, so a loop stepping past txt_2 would land on an unrelated id.
    */
   public static final int txt_1 = 2131365132;
   public static final int txt_2 = 2131365133;
   public static final int txt_account_id = 2131365134;
   public static final int txt_age = 2131365143;
   public static final int txt_alert_info = 2131365144;
   public static final int txt_anchor_level = 2131365145;
   public static final int txt_cancel = 2131365147;
   public static final int txt_chat = 2131365148;
   public static final int txt_code_hint = 2131365149;
   public static final int txt_coins = 2131365150;
   public static final int txt_comments = 2131365151;
   public static final int txt_connect = 2131365152;
   public static final int txt_content = 2131365153;
   public static final int txt_content_translate = 2131365154;
   public static final int txt_delete = 2131365156;
   public static final int txt_divider = 2131365159;
   public static final int txt_divider_line = 2131365160;
   public static final int txt_divider_spacing = 2131365161;
   public static final int txt_do = 2131365162;
   public static final int txt_email_reset_password_hint = 2131365163;
   public static final int txt_error = 2131365164;
   public static final int txt_female = 2131365167;
   public static final int txt_forget_password = 2131365169;
   public static final int txt_get_code = 2131365170;
   public static final int txt_greet = 2131365171;
   public static final int txt_greet_hint = 2131365172;
   public static final int txt_greet_underline = 2131365173;
   public static final int txt_indicator_first = 2131365175;
   public static final int txt_indicator_second = 2131365176;
   public static final int txt_invite_agree = 2131365177;
   public static final int txt_invite_refuse = 2131365178;
   public static final int txt_kingdom = 2131365179;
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
   public static final int txt_visitor_password = 2131365214;
   public static final int txt_whisper_hint = 2131365215;
   public static final int txt_whisper_underline = 2131365216;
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
   public static final int user_location = 2131365249;
   public static final int user_name = 2131365250;
   public static final int user_name_tv = 2131365251;
   public static final int user_praise = 2131365252;
   public static final int user_qr_img = 2131365253;
   public static final int v_room_card_line = 2131365261;
   public static final int vcall_audience_grid_view = 2131365262;
   public static final int vertical = 2131365263;
   public static final int vertical_only = 2131365264;
   public static final int video_change_delete = 2131365265;
   public static final int video_change_dismiss = 2131365266;
   public static final int video_change_upload = 2131365267;
   public static final int video_info_debug_switch = 2131365268;
   public static final int video_playback_image_view = 2131365270;
   public static final int video_playback_progress_txt = 2131365271;
   public static final int video_player_back = 2131365272;
   public static final int video_select_dismiss = 2131365274;
   public static final int video_select_record = 2131365275;
   public static final int vietnam_bank = 2131365276;
   public static final int vietnam_card = 2131365277;
   public static final int vietnam_card_arrow = 2131365278;
   public static final int vietnam_card_desc = 2131365279;
   public static final int vietnam_card_logo = 2131365280;
   public static final int vietnam_sms = 2131365281;
   /**
    * view (2131365282), view4 (2131365284) and view7 (2131365285) are separate ids. The numbers in
    * their names do not match any spacing in their values.
    */
   public static final int view = 2131365282;
   public static final int view4 = 2131365284;
   public static final int view7 = 2131365285;
   public static final int viewPagerBrowser = 2131365286;
   public static final int view_bg = 2131365288;
   public static final int view_birthday_input_line = 2131365289;
   public static final int view_bottom = 2131365290;
   public static final int view_canvas = 2131365291;
   public static final int view_center = 2131365292;
   public static final int view_code = 2131365293;
   public static final int view_container = 2131365294;
   public static final int view_delete = 2131365296;
   public static final int view_edit = 2131365297;
   public static final int view_empty = 2131365299;
   public static final int view_h_line = 2131365301;
   public static final int view_indicator_line_first = 2131365302;
   public static final int view_indicator_line_second = 2131365303;
   public static final int view_invalid_tip = 2131365304;
   public static final int view_left = 2131365305;
   public static final int view_left_short = 2131365306;
   public static final int view_line = 2131365307;
   public static final int view_offset_helper = 2131365308;
   public static final int view_pager_vote = 2131365310;
   public static final int view_recycler_audience = 2131365311;
   public static final int view_red_dot = 2131365312;
   public static final int view_right = 2131365313;
   public static final int view_right_short = 2131365314;
   public static final int view_root = 2131365315;
   public static final int view_split = 2131365319;
   public static final int view_stardard = 2131365320;
   public static final int view_transition = 2131365321;
   public static final int view_tree_lifecycle_owner = 2131365322;
   public static final int view_tree_saved_state_registry_owner = 2131365323;
   public static final int view_tree_view_model_store_owner = 2131365324;
   public static final int view_v_line = 2131365325;
   public static final int view_vcode = 2131365326;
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
   public static final int warning_img = 2131365350;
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
   /**
    * wrap (2131365382), wrap_content (2131365383), wrap_content_constrained (2131365384) and
    * wrap_reverse (2131365385) are four consecutive ids. They are not the size values some layout
    * APIs accept, so they must not be passed as a width or height.
    */
   public static final int wrap = 2131365382;
   public static final int wrap_content = 2131365383;
   public static final int wrap_content_constrained = 2131365384;
   public static final int wrap_reverse = 2131365385;
   public static final int x_left = 2131365386;
   public static final int x_right = 2131365387;
   public static final int xd_tv = 2131365388;
   /**
    * zero_corner_chip is 2131365390, which is 16118257 below Integer.MAX_VALUE (2147483647), so
    * the literal fits an int with no overflow. Because every field in the class is a constant
    * expression of type int, any of them may appear as a case label in a switch. Two labels in one
    * switch that share a value would be a compile error.
    */
   public static final int zero_corner_chip = 2131365390;

   /**
    * The private constructor stops other code from creating instances, and together with the final
    * class it leaves static reads as the only use. It has an empty body because there is no state
    * to set up.
    */
   private R$id() {
   }
}
