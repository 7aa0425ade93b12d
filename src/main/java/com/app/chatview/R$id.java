/*
 * Declares one final class whose public static final int fields give fixed integer IDs, one per
 * name, in the style of Android's generated R.id table, so other code can refer to a view or tag
 * by a readable name instead of a bare number. The class has no logic and keeps no mutable state:
 * each field is a compile-time constant set from an integer literal, and a private constructor
 * blocks instances. Names are listed in character-code order, with uppercase names before
 * lowercase ones, and the values grow in step with that order, skipping some integers. Nothing
 * here needs to be called in any order; a reference reads the constant directly.
 */
package com.app.chatview;

/**
 * Final, so no subclass can add or shadow IDs, and all members are static, so R$id is used only as
 * a namespace such as R$id.chat_listview. Because every field is a static final int with a literal
 * initializer, javac copies the value into each class that references it. A class compiled against
 * an older value keeps that older number until it is recompiled, and no error points to the
 * mismatch.
 */
public final class R$id {
    /**
     * The values are plain ints, compared with ==, and because they are constant expressions they
     * can also serve as case labels in a switch. They are far apart from small literals: the
     * smallest here is 2131361794 and the largest is 2131365390, both below Integer.MAX_VALUE of
     * 2147483647. Values are not contiguous. This one is 2131361794 and BOLD is 2131361796, which
     * skips 2131361795, so code must never get one ID by adding an offset to another.
     */
    public static final int ANTICLOCK = 2131361794;
    public static final int BOLD = 2131361796;
    public static final int BOLD_ITALIC = 2131361797;
    public static final int BOTTOM_END = 2131361799;
    public static final int BOTTOM_START = 2131361800;
    /**
     * A capitalized camel-case name sits in the uppercase block because ordering goes by character
     * code. 'C' (0x43) sorts before every lowercase letter, so CropOverlayView comes after
     * BOTTOM_START and before any name starting with 'a'. A new name therefore lands by that rule,
     * not by alphabet ignoring case.
     */
    public static final int CropOverlayView = 2131361803;
    public static final int CropProgressBar = 2131361804;
    /**
     * Java names are case-sensitive, so FILL (2131361805) and fill (2131362581) are separate
     * constants with different values. Writing one in place of the other still compiles and yields
     * an ID that matches a different entry.
     */
    public static final int FILL = 2131361805;
    public static final int HIGH = 2131361807;
    /**
     * ITALIC is 2131361808 while lowercase italic is 2131363004. The two never compare equal, so a
     * switch over IDs needs a separate case for each spelling it should accept.
     */
    public static final int ITALIC = 2131361808;
    /**
     * ImageView_image follows ITALIC rather than preceding it because at the second character 'T'
     * (0x54) sorts before 'm' (0x6D), which shows ordering by code point rather than by word.
     */
    public static final int ImageView_image = 2131361809;
    public static final int LOW = 2131361811;
    /**
     * Loading_progress_bar follows LOW because 'O' (0x4F) sorts before 'o' (0x6F) at the second
     * character, even though both names start with 'L'.
     */
    public static final int Loading_progress_bar = 2131361812;
    public static final int MEDIUM = 2131361813;
    /**
     * NORMAL (2131361815) and the lowercase normal (2131363724) are distinct IDs; so are NORMAL
     * and normal_space (2131363726), which only share a prefix.
     */
    public static final int NORMAL = 2131361815;
    /**
     * NO_DEBUG sorts after NORMAL because at the third character 'R' (0x52) sorts before '_'
     * (0x5F), and the values follow: 2131361815 for NORMAL, then 2131361816 here.
     */
    public static final int NO_DEBUG = 2131361816;
    public static final int SHOW_ALL = 2131361819;
    public static final int SHOW_PATH = 2131361820;
    public static final int SHOW_PROGRESS = 2131361821;
    public static final int STROKE = 2131361822;
    public static final int TOP_END = 2131361825;
    /**
     * TOP_START, at 2131361826, is the last uppercase-led name. The first lowercase name,
     * accelerate, has 2131361829, so the whole lowercase block holds larger values than any name
     * starting with a capital.
     */
    public static final int TOP_START = 2131361826;
    /**
     * From here on, each name starts with a lowercase letter, and the same character-code order
     * and rising values continue to the end of the list.
     */
    public static final int accelerate = 2131361829;
    public static final int accept = 2131361830;
    public static final int accessibility_action_clickable_span = 2131361831;
    /**
     * The accessibility_custom_action_ constants run from suffix 0 through 31, thirty-two in all.
     * They are ordered by the suffix as text, not as a number: _1 is followed by _10 through _19
     * and only then by _2. Adding an index to _0 therefore gives the wrong entry. For example,
     * 2131361832 + 2 = 2131361834, which is _10, not _2 (2131361844).
     */
    public static final int accessibility_custom_action_0 = 2131361832;
    /**
     * accessibility_custom_action_1 is 2131361833 and _10 is the very next value, 2131361834. A
     * loop meant to cover the actions in numeric order has to name each constant, or keep its own
     * table built from them, rather than step through the integers.
     */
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
     * accessibility_custom_action_2 is 2131361844, one above _19 (2131361843), because "19" sorts
     * before "2" as text. This is the point where the sequence returns from the tens to the single
     * digits.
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
     * accessibility_custom_action_3 likewise follows _29 (2131361854) at 2131361855. The _3x
     * entries that follow run only to _31, after which the list jumps back to _4.
     */
    public static final int accessibility_custom_action_3 = 2131361855;
    public static final int accessibility_custom_action_30 = 2131361856;
    public static final int accessibility_custom_action_31 = 2131361857;
    public static final int accessibility_custom_action_4 = 2131361858;
    public static final int accessibility_custom_action_5 = 2131361859;
    public static final int accessibility_custom_action_6 = 2131361860;
    public static final int accessibility_custom_action_7 = 2131361861;
    public static final int accessibility_custom_action_8 = 2131361862;
    /**
     * accessibility_custom_action_9 is the last of the thirty-two at 2131361863. The next
     * constant, action0, is 2131361866, so the gap of three values after it belongs to no name in
     * this class.
     */
    public static final int accessibility_custom_action_9 = 2131361863;
    /**
     * action0 precedes actionDown because the digit '0' (0x30) sorts before the capital 'D'
     * (0x44).
     */
    public static final int action0 = 2131361866;
    /**
     * actionDown, actionDownUp and actionUp all sort before action_bar because capital letters
     * sort before '_' (0x5F). Camel-case variants of a prefix therefore come ahead of its
     * underscore variants.
     */
    public static final int actionDown = 2131361867;
    public static final int actionDownUp = 2131361868;
    public static final int actionUp = 2131361869;
    /**
     * The action_bar_ constants hold consecutive values from 2131361870 to 2131361876 only because
     * no other name sorts between them. Inserting a name in that range would shift the numbers
     * after it.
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
    public static final int action_text = 2131361888;
    public static final int actions = 2131361890;
    public static final int activity_chooser_view_content = 2131361892;
    public static final int add = 2131361894;
    /**
     * agree_reply_pwd (2131361907) and ignore_reply_pwd (2131362875) differ only in their first
     * word. Code that chooses between them must use the name itself, because the values are not
     * paired by any offset.
     */
    public static final int agree_reply_pwd = 2131361907;
    public static final int alertTitle = 2131361909;
    public static final int alertTitle2 = 2131361910;
    public static final int aligned = 2131361912;
    public static final int allStates = 2131361914;
    public static final int anchor_avatar_bg_img = 2131361918;
    public static final int anchor_avatar_img = 2131361919;
    public static final int anchor_follow = 2131361920;
    public static final int anchor_name_text = 2131361921;
    public static final int animateToEnd = 2131361929;
    public static final int animateToStart = 2131361930;
    /**
     * antiClockwise (2131361931) is a different ID from ANTICLOCK (2131361794) and from
     * counterclockwise (2131362365). Names that read alike still never share a value.
     */
    public static final int antiClockwise = 2131361931;
    /**
     * anticipate sorts after antiClockwise because at the fifth character 'C' (0x43) sorts before
     * 'c' (0x63).
     */
    public static final int anticipate = 2131361932;
    public static final int arc = 2131361946;
    public static final int arrow = 2131361951;
    public static final int asConfigured = 2131361957;
    public static final int async = 2131361958;
    public static final int auto = 2131361967;
    public static final int autoComplete = 2131361968;
    public static final int autoCompleteToEnd = 2131361969;
    public static final int autoCompleteToStart = 2131361970;
    public static final int barrier = 2131362021;
    public static final int base_adapter_position = 2131362022;
    public static final int baseline = 2131362023;
    public static final int bestChoice = 2131362029;
    /**
     * bgImage (2131362031) and bg_image (2131362035) differ only by case and an underscore, yet
     * they are separate IDs. Mixing them up compiles cleanly and matches the wrong entry.
     */
    public static final int bgImage = 2131362031;
    public static final int bg_image = 2131362035;
    public static final int blocking = 2131362050;
    public static final int bottom = 2131362055;
    public static final int bottomGradient = 2131362058;
    public static final int bounce = 2131362065;
    public static final int button = 2131362105;
    /**
     * button1 to button3 hold consecutive values 2131362106 to 2131362108. That run follows from
     * the sort order alone, so code should still name each constant rather than add 1 or 2 to
     * button1.
     */
    public static final int button1 = 2131362106;
    public static final int button2 = 2131362107;
    public static final int button3 = 2131362108;
    /**
     * buttonPanel follows button3 because the digits '1' to '3' sort before the capital 'P'.
     */
    public static final int buttonPanel = 2131362109;
    public static final int callMeasure = 2131362117;
    public static final int cancel_action = 2131362120;
    public static final int cancel_button = 2131362122;
    public static final int card_content = 2131362129;
    public static final int card_view = 2131362135;
    public static final int carryVelocity = 2131362136;
    public static final int center = 2131362145;
    public static final int centerCrop = 2131362146;
    public static final int centerInside = 2131362147;
    public static final int centerPanel_dotted_split_line_color = 2131362148;
    public static final int certificate_title = 2131362151;
    public static final int chain = 2131362153;
    public static final int chat_audio_time = 2131362161;
    public static final int chat_dialog_title_layout = 2131362162;
    public static final int chat_group_avatar = 2131362165;
    public static final int chat_item_avatar = 2131362166;
    public static final int chat_item_bottom = 2131362167;
    public static final int chat_item_cancel = 2131362168;
    public static final int chat_item_content_audio = 2131362169;
    public static final int chat_item_content_other = 2131362170;
    public static final int chat_item_content_picture = 2131362171;
    public static final int chat_item_content_round_picture = 2131362172;
    public static final int chat_item_content_text = 2131362173;
    public static final int chat_item_content_text_translate = 2131362174;
    public static final int chat_item_content_title = 2131362175;
    public static final int chat_item_date = 2131362176;
    public static final int chat_item_date_rl = 2131362177;
    public static final int chat_item_error = 2131362178;
    public static final int chat_item_fail = 2131362179;
    public static final int chat_item_inbubble_ico = 2131362180;
    public static final int chat_item_layout_content = 2131362181;
    public static final int chat_item_layout_content_ll = 2131362182;
    public static final int chat_item_layout_txt_content = 2131362183;
    /**
     * chat_item_nick (2131362184) and chat_item_nicname (2131362185) are two distinct constants
     * whose spellings differ by a few letters. A reference must match the exact spelling of the
     * one it means.
     */
    public static final int chat_item_nick = 2131362184;
    public static final int chat_item_nicname = 2131362185;
    public static final int chat_item_progress = 2131362186;
    public static final int chat_item_skip = 2131362187;
    public static final int chat_listview = 2131362188;
    public static final int chat_msg_input_box = 2131362189;
    public static final int chat_msg_muted = 2131362190;
    public static final int chat_private_title_layout = 2131362194;
    public static final int checkbox = 2131362209;
    public static final int checked = 2131362210;
    public static final int chip = 2131362211;
    /**
     * chip1 to chip3 are consecutive (2131362212 to 2131362214) for the same sort-order reason as
     * button1 to button3, and chip, with no suffix, sorts just before them.
     */
    public static final int chip1 = 2131362212;
    public static final int chip2 = 2131362213;
    public static final int chip3 = 2131362214;
    public static final int chip_group = 2131362215;
    public static final int chronometer = 2131362216;
    public static final int circle_center = 2131362218;
    public static final int circle_progressbar = 2131362219;
    /**
     * cl_layout is 2131362243 while circle_progressbar is 2131362219. The jump of 24 is not filled
     * by any name here, so the size of a gap carries no meaning.
     */
    public static final int cl_layout = 2131362243;
    public static final int clear_text = 2131362272;
    public static final int clockwise = 2131362276;
    public static final int close_icon = 2131362279;
    public static final int closest = 2131362283;
    public static final int coin_info_tv = 2131362284;
    public static final int confirm_button = 2131362323;
    public static final int constraint = 2131362326;
    public static final int container = 2131362332;
    public static final int container_gift_pager = 2131362337;
    public static final int content = 2131362341;
    public static final int contentPanel = 2131362343;
    public static final int contiguous = 2131362353;
    public static final int continuousVelocity = 2131362354;
    public static final int coordinator = 2131362356;
    public static final int cos = 2131362361;
    public static final int counter_tv = 2131362364;
    public static final int counterclockwise = 2131362365;
    public static final int cropImageView = 2131362371;
    public static final int crop_cancel_tv = 2131362372;
    public static final int crop_save_tv = 2131362373;
    public static final int ctv_check = 2131362376;
    public static final int currentState = 2131362377;
    public static final int custom = 2131362379;
    public static final int customPanel = 2131362380;
    public static final int custom_view = 2131362388;
    public static final int cut = 2131362389;
    public static final int cv_moment_chat_cover = 2131362390;
    public static final int date_picker_actions = 2131362398;
    public static final int decelerate = 2131362402;
    public static final int decelerateAndComplete = 2131362403;
    public static final int decor_content_parent = 2131362407;
    public static final int default_activity_button = 2131362408;
    public static final int deltaRelative = 2131362411;
    public static final int des = 2131362413;
    public static final int design_bottom_sheet = 2131362415;
    public static final int design_menu_item_action_area = 2131362416;
    public static final int design_menu_item_action_area_stub = 2131362417;
    public static final int design_menu_item_text = 2131362418;
    public static final int design_navigation_view = 2131362419;
    public static final int dialog_button = 2131362425;
    public static final int disjoint = 2131362448;
    public static final int dragAnticlockwise = 2131362455;
    public static final int dragClockwise = 2131362456;
    public static final int dragDown = 2131362457;
    public static final int dragEnd = 2131362458;
    public static final int dragLeft = 2131362459;
    public static final int dragRight = 2131362460;
    public static final int dragStart = 2131362461;
    public static final int dragUp = 2131362462;
    public static final int dropdown_menu = 2131362464;
    public static final int easeIn = 2131362478;
    public static final int easeInOut = 2131362479;
    public static final int easeOut = 2131362480;
    public static final int east = 2131362481;
    public static final int edit_input = 2131362491;
    public static final int edit_query = 2131362496;
    public static final int elastic = 2131362499;
    public static final int end = 2131362524;
    public static final int endToStart = 2131362525;
    public static final int end_padder = 2131362528;
    public static final int expand_activities_button = 2131362551;
    public static final int expanded_menu = 2131362559;
    public static final int fade = 2131362562;
    public static final int fans_tv = 2131362573;
    /**
     * fill, fillRipple and filled are adjacent but separate. fillRipple sorts before filled
     * because 'R' (0x52) sorts before 'e' (0x65).
     */
    public static final int fill = 2131362581;
    public static final int fillRipple = 2131362582;
    public static final int filled = 2131362585;
    public static final int fitBottomStart = 2131362594;
    public static final int fitCenter = 2131362595;
    public static final int fitEnd = 2131362596;
    public static final int fitStart = 2131362597;
    public static final int fitXY = 2131362599;
    public static final int fix = 2131362601;
    public static final int fixed = 2131362602;
    public static final int fl_chat_container = 2131362603;
    public static final int fl_chat_gift_animation = 2131362604;
    public static final int fl_chat_gift_fragment = 2131362605;
    public static final int fl_choose_gift = 2131362606;
    public static final int fl_head_content = 2131362613;
    public static final int fl_live_pic = 2131362618;
    public static final int flip = 2131362639;
    public static final int floating = 2131362640;
    public static final int focusCrop = 2131362646;
    public static final int follow_tv = 2131362651;
    public static final int forever = 2131362665;
    public static final int fragment_container_view_tag = 2131362668;
    public static final int frost = 2131362674;
    public static final int game_cover = 2131362679;
    public static final int game_state = 2131362682;
    public static final int ghost_view = 2131362691;
    public static final int ghost_view_holder = 2131362692;
    public static final int giftGradeSend = 2131362695;
    public static final int giftPanelRealRootView = 2131362700;
    public static final int giftPanelRechargeRoot = 2131362701;
    public static final int giftPanelRootView = 2131362702;
    public static final int giftPanelTab = 2131362703;
    public static final int giftPanelViewPager = 2131362705;
    public static final int giftSendRootView = 2131362706;
    public static final int gift_coin_img = 2131362708;
    public static final int gift_item = 2131362717;
    public static final int gift_item_bottom_right = 2131362718;
    public static final int gift_item_icon = 2131362720;
    public static final int gift_item_text = 2131362721;
    public static final int gift_label = 2131362725;
    public static final int gift_loading = 2131362726;
    public static final int gift_name_tv = 2131362727;
    public static final int gift_select_grade_arrow = 2131362734;
    public static final int gift_select_grade_tv = 2131362735;
    public static final int gift_send_btn = 2131362736;
    public static final int gift_tab_container = 2131362738;
    public static final int gift_view_pager = 2131362745;
    /**
     * gone is one of several state-like names, with invisible and visible further down. Each is
     * only an integer ID and holds no flag value of its own.
     */
    public static final int gone = 2131362748;
    public static final int grade_container = 2131362754;
    public static final int group_audio = 2131362762;
    public static final int group_divider = 2131362763;
    public static final int group_other = 2131362768;
    public static final int guideline = 2131362777;
    public static final int head_title_layout = 2131362792;
    public static final int header_title = 2131362793;
    public static final int hide = 2131362796;
    public static final int home = 2131362802;
    public static final int honorRequest = 2131362823;
    public static final int horizontalScrollView = 2131362826;
    public static final int horizontal_only = 2131362827;
    public static final int hpv_badge = 2131362832;
    public static final int hpv_headFrame = 2131362833;
    public static final int hpv_image = 2131362834;
    public static final int icon = 2131362839;
    public static final int icon_group = 2131362844;
    public static final int ignore = 2131362873;
    public static final int ignoreRequest = 2131362874;
    public static final int ignore_reply_pwd = 2131362875;
    public static final int image = 2131362877;
    /**
     * img_1 and img_2 sit at 2131362899 and 2131362900. They are adjacent here, but only the names
     * tie them together.
     */
    public static final int img_1 = 2131362899;
    public static final int img_2 = 2131362900;
    public static final int img_act_end_pos = 2131362901;
    public static final int img_badge = 2131362907;
    public static final int img_close = 2131362909;
    public static final int img_close_hint = 2131362910;
    public static final int img_follow = 2131362917;
    public static final int img_gender = 2131362918;
    public static final int img_gift_item = 2131362920;
    /**
     * img_head1 to img_head3 run 2131362922 to 2131362924, and img_host_head follows at 2131362925
     * because 'e' sorts before 'o' at the fifth character.
     */
    public static final int img_head1 = 2131362922;
    public static final int img_head2 = 2131362923;
    public static final int img_head3 = 2131362924;
    public static final int img_host_head = 2131362925;
    public static final int img_host_head_bottom = 2131362926;
    public static final int img_icon1 = 2131362927;
    public static final int img_icon2 = 2131362928;
    public static final int img_left = 2131362938;
    public static final int img_left_group = 2131362939;
    public static final int img_letter_icon = 2131362940;
    public static final int img_level = 2131362941;
    public static final int img_record = 2131362951;
    public static final int img_send = 2131362961;
    public static final int img_status = 2131362968;
    /**
     * img_user_act1 to img_user_act3 are consecutive, 2131362970 to 2131362972. Code that picks
     * one by index should map the index through an explicit array of these constants rather than
     * add it to the first value.
     */
    public static final int img_user_act1 = 2131362970;
    public static final int img_user_act2 = 2131362971;
    public static final int img_user_act3 = 2131362972;
    public static final int immediateStop = 2131362976;
    public static final int included = 2131362982;
    public static final int info = 2131362985;
    public static final int invisible = 2131362998;
    public static final int inward = 2131363003;
    public static final int italic = 2131363004;
    public static final int item_camera = 2131363016;
    public static final int item_photo = 2131363034;
    public static final int item_touch_helper_previous_elevation = 2131363036;
    public static final int iv_arrow = 2131363044;
    public static final int iv_audio = 2131363045;
    public static final int iv_audio_anim = 2131363046;
    public static final int iv_chat_gift = 2131363053;
    public static final int iv_close_preview = 2131363057;
    public static final int iv_follow = 2131363072;
    /**
     * Names are used as they stand. iv_forgound must be spelled exactly this way in every
     * reference, or compilation fails with an unknown symbol.
     */
    public static final int iv_forgound = 2131363076;
    public static final int iv_gift = 2131363077;
    public static final int iv_gift_img = 2131363080;
    public static final int iv_icon = 2131363089;
    public static final int iv_image_item = 2131363091;
    public static final int iv_kingdom_task = 2131363100;
    public static final int iv_kingdom_task_red = 2131363101;
    public static final int iv_letter_arrow = 2131363102;
    public static final int iv_me = 2131363110;
    /**
     * iv_moment_chat_avart sorts before iv_moment_chat_cover because 'a' sorts before 'c', and the
     * two values are consecutive, 2131363111 and 2131363112.
     */
    public static final int iv_moment_chat_avart = 2131363111;
    public static final int iv_moment_chat_cover = 2131363112;
    public static final int iv_other = 2131363121;
    public static final int iv_photo = 2131363130;
    public static final int iv_photo_btn = 2131363131;
    public static final int iv_pic = 2131363132;
    public static final int iv_pic_layout = 2131363133;
    public static final int iv_play_gift_animation = 2131363134;
    public static final int iv_show_photo = 2131363161;
    public static final int iv_video = 2131363174;
    public static final int iv_video_capture = 2131363175;
    public static final int iv_video_resume = 2131363176;
    public static final int jumpToEnd = 2131363185;
    public static final int jumpToStart = 2131363186;
    public static final int labeled = 2131363194;
    public static final int layout = 2131363202;
    public static final int layout_2 = 2131363203;
    public static final int layout_act_back = 2131363206;
    public static final int layout_gender_age = 2131363246;
    public static final int layout_guild_select = 2131363251;
    public static final int layout_input = 2131363254;
    public static final int layout_left = 2131363255;
    public static final int layout_right = 2131363290;
    public static final int layout_root = 2131363291;
    /**
     * layout_user1 to layout_user3 hold 2131363317 to 2131363319. Together with img_user_act1 to 3
     * and text_name1 to 3 they form parallel triples, but the values are not offsets of one
     * another. For example, text_name1 minus layout_user1 gives 1447446, a number no code should
     * rely on.
     */
    public static final int layout_user1 = 2131363317;
    public static final int layout_user2 = 2131363318;
    public static final int layout_user3 = 2131363319;
    public static final int left = 2131363322;
    public static final int leftToRight = 2131363323;
    public static final int left_area = 2131363324;
    public static final int letter_bg_view = 2131363327;
    public static final int letter_chat_anchor = 2131363328;
    public static final int letter_chat_gender = 2131363329;
    public static final int letter_chat_group_setup = 2131363330;
    public static final int letter_chat_item_list_left_text = 2131363331;
    public static final int letter_chat_item_list_right_text = 2131363332;
    public static final int letter_chat_setup = 2131363333;
    public static final int letter_chat_user_name = 2131363334;
    public static final int letter_chat_user_name_tv = 2131363335;
    public static final int letter_report = 2131363338;
    public static final int letter_sys_details = 2131363339;
    public static final int letter_sys_details_text = 2131363340;
    public static final int letter_sys_img_text_bg = 2131363341;
    public static final int letter_sys_img_text_content = 2131363342;
    public static final int letter_sys_img_text_time = 2131363343;
    public static final int letter_sys_img_text_title = 2131363344;
    public static final int letter_sys_level_icon = 2131363345;
    public static final int letter_sys_level_tv = 2131363346;
    public static final int letter_sys_skip_img = 2131363347;
    public static final int letter_top_black_layout = 2131363348;
    public static final int line = 2131363363;
    /**
     * line1 (2131363364) and line3 (2131363366) have a skipped value between them, and no name in
     * this class holds 2131363365.
     */
    public static final int line1 = 2131363364;
    public static final int line3 = 2131363366;
    public static final int linear = 2131363375;
    public static final int listMode = 2131363381;
    public static final int list_item = 2131363383;
    public static final int live_progress_bar_layout = 2131363392;
    public static final int ll_address = 2131363396;
    public static final int ll_bottom = 2131363397;
    public static final int ll_chooser_group = 2131363399;
    public static final int ll_gender_age = 2131363407;
    public static final int ll_gift = 2131363408;
    public static final int ll_gift_value = 2131363409;
    public static final int ll_letter_bonus = 2131363413;
    public static final int ll_letter_root = 2131363414;
    public static final int ll_letter_update = 2131363415;
    public static final int ll_photo_operation = 2131363420;
    public static final int ll_progress = 2131363421;
    /**
     * ll_tools_menue is referenced by this exact spelling. Any correction to the name would also
     * require changing every caller.
     */
    public static final int ll_tools_menue = 2131363426;
    public static final int ll_top = 2131363427;
    public static final int ll_translate = 2131363428;
    public static final int logo1 = 2131363454;
    public static final int logo2 = 2131363455;
    /**
     * lv_photo_folder jumps to 2131363529 from logo2 at 2131363455, a gap of 74. Neighbouring
     * names need not have nearby values.
     */
    public static final int lv_photo_folder = 2131363529;
    public static final int main_frame_layout = 2131363535;
    public static final int mask = 2131363544;
    public static final int masked = 2131363545;
    public static final int match_constraint = 2131363548;
    public static final int match_parent = 2131363550;
    /**
     * The material_ entries run without gaps from 2131363556 to 2131363574 because no other name
     * falls between them in character order.
     */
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
    public static final int message = 2131363578;
    public static final int message2 = 2131363579;
    public static final int middle = 2131363602;
    public static final int mini = 2131363604;
    public static final int moment_share_bottom_flag = 2131363613;
    public static final int moment_share_top_flag = 2131363614;
    public static final int month_grid = 2131363618;
    public static final int month_navigation_bar = 2131363619;
    public static final int month_navigation_fragment_toggle = 2131363620;
    public static final int month_navigation_next = 2131363621;
    public static final int month_navigation_previous = 2131363622;
    public static final int month_title = 2131363623;
    public static final int motion_base = 2131363626;
    /**
     * The mtrl_ entries also form an unbroken run from 2131363636 to 2131363659, ending just
     * before multiply. A new mtrl_ name placed in this run would change the values of every entry
     * after it.
     */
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
    public static final int name_level_ll = 2131363693;
    public static final int navigation_bar_item_icon_view = 2131363699;
    public static final int navigation_bar_item_labels_group = 2131363700;
    public static final int navigation_bar_item_large_label_view = 2131363701;
    public static final int navigation_bar_item_small_label_view = 2131363702;
    public static final int navigation_header_container = 2131363703;
    public static final int neverCompleteToEnd = 2131363711;
    public static final int neverCompleteToStart = 2131363712;
    public static final int noState = 2131363719;
    public static final int none = 2131363723;
    public static final int normal = 2131363724;
    /**
     * normal_space (2131363726) follows normal (2131363724) with one value skipped, and it is a
     * separate ID from both normal and NORMAL.
     */
    public static final int normal_space = 2131363726;
    public static final int north = 2131363727;
    public static final int notification_background = 2131363742;
    public static final int notification_main_column = 2131363743;
    public static final int notification_main_column_container = 2131363744;
    public static final int off = 2131363749;
    public static final int on = 2131363757;
    public static final int onTouch = 2131363761;
    public static final int outline = 2131363768;
    public static final int outward = 2131363770;
    public static final int oval = 2131363771;
    public static final int overshoot = 2131363772;
    public static final int packed = 2131363774;
    public static final int parallax = 2131363779;
    public static final int parent = 2131363780;
    public static final int parentPanel = 2131363781;
    public static final int parentRelative = 2131363782;
    public static final int parent_matrix = 2131363783;
    public static final int password_toggle = 2131363787;
    public static final int path = 2131363788;
    public static final int pathRelative = 2131363789;
    public static final int percent = 2131363793;
    public static final int pin = 2131363818;
    public static final int position = 2131363828;
    public static final int postLayout = 2131363829;
    public static final int progress_bar = 2131363848;
    public static final int progress_bar_1 = 2131363849;
    public static final int progress_bar_2 = 2131363850;
    public static final int progress_circular = 2131363852;
    public static final int progress_horizontal = 2131363854;
    public static final int pwd_room_approve = 2131363863;
    public static final int pwd_room_ask_content = 2131363864;
    public static final int pwd_room_reply_result = 2131363865;
    public static final int radio = 2131363873;
    public static final int recent_list = 2131363889;
    public static final int recharge_btn = 2131363899;
    public static final int recharge_btn_arrow = 2131363900;
    public static final int rectangle = 2131363914;
    public static final int rectangles = 2131363915;
    public static final int reverseSawtooth = 2131363975;
    public static final int right = 2131363980;
    public static final int rightToLeft = 2131363981;
    public static final int right_icon = 2131363982;
    public static final int right_side = 2131363984;
    public static final int rl_audio_box = 2131363989;
    public static final int rl_check = 2131363991;
    public static final int rl_group_title_root = 2131363993;
    public static final int rl_head = 2131363994;
    /**
     * rotate, rotateX and rotateY are consecutive at 2131364080 to 2131364082, while rl_head just
     * before them is 2131363994. The gap of 86 again belongs to no name here.
     */
    public static final int rotate = 2131364080;
    public static final int rotateX = 2131364081;
    public static final int rotateY = 2131364082;
    public static final int round = 2131364086;
    public static final int rounded = 2131364088;
    public static final int row_index_key = 2131364090;
    public static final int rv_select_photo = 2131364100;
    public static final int save_non_transition_alpha = 2131364105;
    public static final int save_overlay_view = 2131364106;
    public static final int sawtooth = 2131364107;
    public static final int scale = 2131364109;
    public static final int screen = 2131364110;
    public static final int scrollIndicatorDown = 2131364113;
    public static final int scrollIndicatorUp = 2131364114;
    public static final int scrollView = 2131364115;
    public static final int scrollView2 = 2131364116;
    public static final int scrollable = 2131364119;
    public static final int search_badge = 2131364125;
    public static final int search_bar = 2131364126;
    public static final int search_button = 2131364127;
    public static final int search_close_btn = 2131364128;
    public static final int search_edit_frame = 2131364129;
    public static final int search_go_btn = 2131364130;
    public static final int search_mag_icon = 2131364134;
    public static final int search_plate = 2131364135;
    public static final int search_src_text = 2131364137;
    public static final int search_voice_btn = 2131364138;
    public static final int select_dialog_listview = 2131364149;
    public static final int selected = 2131364151;
    public static final int selection_type = 2131364153;
    public static final int send_myself = 2131364166;
    public static final int send_other = 2131364167;
    /**
     * The sensors_analytics_tag_view_ constants hold eight consecutive values, 2131364174 to
     * 2131364181. As with all fields, they are plain ints with no type tying them to any
     * particular use.
     */
    public static final int sensors_analytics_tag_view_activity = 2131364174;
    public static final int sensors_analytics_tag_view_fragment_name = 2131364175;
    /**
     * sensors_analytics_tag_view_fragment_name2 sorts directly after fragment_name. This is
     * because the longer name extends the shorter one, and a prefix always sorts first.
     */
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131364176;
    public static final int sensors_analytics_tag_view_id = 2131364177;
    public static final int sensors_analytics_tag_view_ignored = 2131364178;
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131364179;
    public static final int sensors_analytics_tag_view_properties = 2131364180;
    public static final int sensors_analytics_tag_view_value = 2131364181;
    public static final int sex_icon = 2131364195;
    public static final int sfi_stranger_gift_guide_img = 2131364198;
    public static final int sharedValueSet = 2131364208;
    public static final int sharedValueUnset = 2131364209;
    public static final int short_video_gift_skip_text = 2131364213;
    public static final int shortcut = 2131364214;
    public static final int sin = 2131364219;
    public static final int skip_text = 2131364224;
    public static final int skipped = 2131364225;
    public static final int slide = 2131364226;
    public static final int snackbar_action = 2131364231;
    public static final int snackbar_text = 2131364232;
    /**
     * south is 2131364598, while snackbar_text just before it is 2131364232, a jump of 366. It is
     * the largest gap between neighbours in this list, and it still keeps the values rising.
     */
    public static final int south = 2131364598;
    public static final int spacer = 2131364606;
    public static final int special_effects_controller_view_tag = 2131364609;
    public static final int spline = 2131364610;
    public static final int split_action_bar = 2131364611;
    public static final int spread = 2131364612;
    public static final int spread_inside = 2131364613;
    public static final int spring = 2131364614;
    public static final int square = 2131364615;
    /**
     * src_atop, src_in and src_over run 2131364616 to 2131364618 in character order ('a' < 'i' <
     * 'o'). Code that switches on them needs one case each.
     */
    public static final int src_atop = 2131364616;
    public static final int src_in = 2131364617;
    public static final int src_over = 2131364618;
    public static final int standard = 2131364629;
    public static final int start = 2131364631;
    public static final int startHorizontal = 2131364632;
    public static final int startToEnd = 2131364634;
    public static final int startVertical = 2131364635;
    public static final int staticLayout = 2131364639;
    public static final int staticPostLayout = 2131364640;
    public static final int status_bar_latest_event_content = 2131364641;
    public static final int stop = 2131364653;
    public static final int stretch = 2131364654;
    public static final int strokeRipple = 2131364657;
    public static final int submenuarrow = 2131364664;
    public static final int submit_area = 2131364665;
    public static final int swipe_refresh_widget = 2131364672;
    public static final int sys_rect_image_and_text_content = 2131364688;
    public static final int sys_rect_image_and_text_img = 2131364689;
    public static final int sys_rect_image_and_text_img_container = 2131364690;
    public static final int sys_rect_image_and_text_img_more_round = 2131364691;
    public static final int sys_round_image_and_text_content = 2131364692;
    public static final int tabMode = 2131364694;
    public static final int tab_title = 2131364701;
    public static final int tab_underline = 2131364702;
    public static final int tagText = 2131364705;
    /**
     * The tag_ entries share a prefix with tagText, which sorts before them because 'T' (0x54)
     * sorts before '_' (0x5F).
     */
    public static final int tag_accessibility_actions = 2131364706;
    public static final int tag_accessibility_clickable_spans = 2131364707;
    public static final int tag_accessibility_heading = 2131364708;
    public static final int tag_accessibility_pane_title = 2131364709;
    public static final int tag_on_apply_window_listener = 2131364713;
    public static final int tag_on_receive_content_listener = 2131364714;
    public static final int tag_on_receive_content_mime_types = 2131364715;
    public static final int tag_screen_reader_focusable = 2131364716;
    public static final int tag_state_description = 2131364717;
    public static final int tag_transition_group = 2131364719;
    public static final int tag_unhandled_key_event_manager = 2131364721;
    public static final int tag_unhandled_key_listeners = 2131364722;
    public static final int tag_window_insets_animation_callback = 2131364723;
    /**
     * The four test_ constants hold 2131364741 to 2131364744 and are ordinary public IDs like the
     * rest. Nothing in this class limits where they may be referenced.
     */
    public static final int test_checkbox_android_button_tint = 2131364741;
    public static final int test_checkbox_app_button_tint = 2131364742;
    public static final int test_radiobutton_android_button_tint = 2131364743;
    public static final int test_radiobutton_app_button_tint = 2131364744;
    public static final int text = 2131364746;
    public static final int text1 = 2131364747;
    public static final int text2 = 2131364748;
    public static final int textSpacerNoButtons = 2131364750;
    public static final int textSpacerNoTitle = 2131364751;
    public static final int text_input_end_icon = 2131364760;
    public static final int text_input_error_icon = 2131364761;
    public static final int text_input_start_icon = 2131364762;
    /**
     * text_name1 to text_name3 hold 2131364763 to 2131364765, consecutive for the same sort-order
     * reason as the other numbered triples.
     */
    public static final int text_name1 = 2131364763;
    public static final int text_name2 = 2131364764;
    public static final int text_name3 = 2131364765;
    public static final int textinput_counter = 2131364770;
    public static final int textinput_error = 2131364771;
    public static final int textinput_helper_text = 2131364772;
    public static final int textinput_placeholder = 2131364773;
    public static final int textinput_prefix_text = 2131364774;
    public static final int textinput_suffix_text = 2131364775;
    public static final int time = 2131364787;
    public static final int title = 2131364802;
    public static final int titleDividerNoCustom = 2131364803;
    public static final int title_cancel = 2131364807;
    public static final int title_layout = 2131364808;
    public static final int title_left = 2131364809;
    public static final int title_left_dialog = 2131364810;
    public static final int title_left_group = 2131364811;
    public static final int title_left_group_num = 2131364812;
    public static final int title_template = 2131364814;
    public static final int toastText = 2131364818;
    public static final int toolbox_btn_send = 2131364821;
    public static final int toolbox_et_message = 2131364822;
    public static final int top = 2131364823;
    public static final int topPanel = 2131364830;
    public static final int touch_outside = 2131364844;
    public static final int transition_current_scene = 2131364847;
    public static final int transition_layout_save = 2131364848;
    public static final int transition_position = 2131364849;
    public static final int transition_scene_layoutid_cache = 2131364850;
    public static final int transition_transform = 2131364851;
    public static final int triangle = 2131364852;
    public static final int tv_audio_red_dot = 2131364860;
    public static final int tv_audio_time = 2131364861;
    public static final int tv_camera = 2131364869;
    public static final int tv_chat_gift_count = 2131364876;
    public static final int tv_chat_gift_name = 2131364877;
    public static final int tv_common = 2131364884;
    public static final int tv_desc = 2131364906;
    public static final int tv_file_name = 2131364917;
    public static final int tv_follow_common = 2131364920;
    public static final int tv_follow_text = 2131364922;
    public static final int tv_gift_exp = 2131364932;
    public static final int tv_gift_title = 2131364933;
    public static final int tv_gift_value = 2131364934;
    public static final int tv_greet_word = 2131364937;
    public static final int tv_guild_accept = 2131364938;
    public static final int tv_guild_accept_hint = 2131364939;
    public static final int tv_guild_refuse = 2131364940;
    public static final int tv_guild_refuse_hint = 2131364941;
    public static final int tv_hint = 2131364942;
    public static final int tv_interest = 2131364947;
    public static final int tv_letter_chat_tip = 2131364959;
    public static final int tv_level = 2131364960;
    public static final int tv_lite_pro = 2131364964;
    public static final int tv_moment_chat_nickname = 2131364977;
    public static final int tv_moment_content = 2131364978;
    public static final int tv_name = 2131364990;
    public static final int tv_perfect_info = 2131365003;
    public static final int tv_photo = 2131365010;
    public static final int tv_photo_ok = 2131365012;
    public static final int tv_photo_path = 2131365013;
    public static final int tv_photo_scan = 2131365014;
    public static final int tv_photo_send = 2131365015;
    public static final int tv_pic_nums = 2131365016;
    public static final int tv_progress = 2131365019;
    public static final int tv_progress_num = 2131365020;
    public static final int tv_pwd_room_approve = 2131365024;
    public static final int tv_select = 2131365047;
    public static final int tv_select_cancel = 2131365048;
    public static final int tv_select_confirm = 2131365049;
    public static final int tv_select_v = 2131365054;
    public static final int tv_send_preview = 2131365057;
    public static final int tv_stranger_gift_guide = 2131365073;
    public static final int tv_stranger_gift_guide_coin_count = 2131365074;
    public static final int tv_stranger_gift_guide_send = 2131365075;
    public static final int tv_sys_notice = 2131365077;
    public static final int tv_time_during = 2131365083;
    public static final int tv_title = 2131365085;
    public static final int tv_title_preview = 2131365086;
    public static final int tv_trans = 2131365090;
    public static final int tv_trans_off_tip = 2131365091;
    public static final int tv_under_title = 2131365092;
    public static final int txt_1 = 2131365132;
    public static final int txt_2 = 2131365133;
    public static final int txt_activity_content = 2131365135;
    public static final int txt_activity_name = 2131365136;
    public static final int txt_activity_number = 2131365137;
    /**
     * txt_activity_time1 to txt_activity_time4 hold four consecutive values, 2131365138 to
     * 2131365141. A caller that needs the nth one should still index an explicit list of the
     * constants.
     */
    public static final int txt_activity_time1 = 2131365138;
    public static final int txt_activity_time2 = 2131365139;
    public static final int txt_activity_time3 = 2131365140;
    public static final int txt_activity_time4 = 2131365141;
    public static final int txt_address = 2131365142;
    public static final int txt_age = 2131365143;
    public static final int txt_at_user = 2131365146;
    public static final int txt_cancel = 2131365147;
    public static final int txt_create_kingdom = 2131365155;
    public static final int txt_desc = 2131365157;
    public static final int txt_desc_bottom = 2131365158;
    public static final int txt_fam_level = 2131365165;
    public static final int txt_family_end_name = 2131365166;
    public static final int txt_follow_status = 2131365168;
    public static final int txt_hint = 2131365174;
    public static final int txt_level = 2131365181;
    public static final int txt_ok = 2131365191;
    public static final int txt_time = 2131365209;
    public static final int txt_view = 2131365213;
    public static final int unchecked = 2131365218;
    public static final int uniform = 2131365223;
    public static final int unlabeled = 2131365225;
    public static final int up = 2131365226;
    public static final int user_level_bg = 2131365246;
    public static final int user_level_number = 2131365247;
    /**
     * v_light_0 to v_light_5 hold six consecutive values, 2131365254 to 2131365259. The suffix
     * matches the offset from v_light_0 here, but only because the digits sort in numeric order
     * below ten. A v_light_10, for example, would sort before v_light_2.
     */
    public static final int v_light_0 = 2131365254;
    public static final int v_light_1 = 2131365255;
    public static final int v_light_2 = 2131365256;
    public static final int v_light_3 = 2131365257;
    public static final int v_light_4 = 2131365258;
    public static final int v_light_5 = 2131365259;
    public static final int v_moment_chat_line = 2131365260;
    public static final int vertical_only = 2131365264;
    public static final int view_audio_record = 2131365287;
    public static final int view_center = 2131365292;
    public static final int view_left = 2131365305;
    public static final int view_left_short = 2131365306;
    public static final int view_line = 2131365307;
    public static final int view_offset_helper = 2131365308;
    public static final int view_right = 2131365313;
    public static final int view_right_short = 2131365314;
    public static final int view_select = 2131365316;
    public static final int view_shadow = 2131365317;
    public static final int view_split = 2131365319;
    /**
     * view_stardard is used with this exact spelling. It sorts between view_split and
     * view_transition because "sta" sorts after "spl" and before "tra".
     */
    public static final int view_stardard = 2131365320;
    public static final int view_transition = 2131365321;
    public static final int view_tree_lifecycle_owner = 2131365322;
    public static final int view_tree_saved_state_registry_owner = 2131365323;
    public static final int view_tree_view_model_store_owner = 2131365324;
    public static final int view_volume = 2131365327;
    public static final int visible = 2131365337;
    public static final int visible_removing_fragment_view_tag = 2131365338;
    public static final int vp_preview = 2131365349;
    public static final int watch_live_btn = 2131365351;
    public static final int west = 2131365359;
    public static final int withinBounds = 2131365363;
    /**
     * wrap, wrap_content and wrap_content_constrained are three separate IDs: 2131365382,
     * 2131365383 and 2131365384. Each longer name extends the previous one and so sorts right
     * after it.
     */
    public static final int wrap = 2131365382;
    public static final int wrap_content = 2131365383;
    public static final int wrap_content_constrained = 2131365384;
    /**
     * x_left and x_right are consecutive, 2131365386 and 2131365387. The skipped 2131365385
     * between wrap_content_constrained and x_left has no name in this class.
     */
    public static final int x_left = 2131365386;
    public static final int x_right = 2131365387;
    /**
     * zero_corner_chip holds the largest value here, 2131365390. A new name sorting after it would
     * come after this line, and a name sorting earlier would fall inside the list.
     */
    public static final int zero_corner_chip = 2131365390;

    /**
     * The private, empty constructor is the only one declared, which stops any code outside the
     * class from creating an R$id instance.
     */
    private R$id() {
    }
}
