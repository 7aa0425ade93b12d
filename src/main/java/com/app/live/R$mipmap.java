/*
 * Maps mipmap image names to int IDs under type byte 0x0f, 96 entries numbered 0x0000 to 0x005f in
 * name order. Code passes them to Resources.getDrawable, ContextCompat.getDrawable or
 * ImageView.setImageResource. The platform picks the density-specific file at load time, so one ID
 * covers every density.
 */
package com.app.live;

/**
 * Final class of static literals only; the compiler copies the values into callers.
 */
public final class R$mipmap {
    public static final int ambient_sound_close = 0x7f0f0000;
    /**
     * The eight numbered names here hold consecutive IDs, 0x7f0f0001 to 0x7f0f0008, only because
     * of where they fall alphabetically. To choose one by index, use an array of these constants
     * rather than adding an offset to the first.
     */
    public static final int christmas_ico_01 = 0x7f0f0001;
    public static final int christmas_ico_02 = 0x7f0f0002;
    public static final int christmas_ico_03 = 0x7f0f0003;
    public static final int christmas_ico_04 = 0x7f0f0004;
    public static final int christmas_ico_05 = 0x7f0f0005;
    public static final int christmas_ico_06 = 0x7f0f0006;
    public static final int christmas_ico_07 = 0x7f0f0007;
    public static final int christmas_ico_08 = 0x7f0f0008;
    public static final int delete_avatar_p2a_back_normal = 0x7f0f0009;
    public static final int diamond = 0x7f0f000a;
    public static final int edit_face_back = 0x7f0f000b;
    public static final int edit_face_save = 0x7f0f000c;
    public static final int edit_face_save_dis = 0x7f0f000d;
    public static final int fragment_pinch_save = 0x7f0f000e;
    public static final int fragment_pinch_save_disable = 0x7f0f000f;
    public static final int game_v = 0x7f0f0010;
    public static final int hand_gift_close = 0x7f0f0011;
    public static final int hand_gift_coin_icon = 0x7f0f0012;
    public static final int hand_gift_delete = 0x7f0f0013;
    public static final int hand_gift_delete_gray = 0x7f0f0014;
    public static final int hand_gift_revert = 0x7f0f0015;
    public static final int hand_gift_revert_gray = 0x7f0f0016;
    public static final int ic_launcher = 0x7f0f0017;
    public static final int ic_launcher_round = 0x7f0f0018;
    public static final int ic_sticker_download = 0x7f0f0019;
    public static final int ic_sticker_download_failed = 0x7f0f001a;
    public static final int ic_sticker_download_new = 0x7f0f001b;
    public static final int ic_sticker_none = 0x7f0f001c;
    public static final int icon_bind_phone = 0x7f0f001d;
    public static final int icon_face_edit_beard = 0x7f0f001e;
    public static final int icon_face_edit_eye = 0x7f0f001f;
    public static final int icon_face_edit_eye_unselect = 0x7f0f0020;
    public static final int icon_face_edit_eyebrow = 0x7f0f0021;
    public static final int icon_face_edit_eyebrow_unselect = 0x7f0f0022;
    public static final int icon_face_edit_eyelash = 0x7f0f0023;
    public static final int icon_face_edit_face = 0x7f0f0024;
    public static final int icon_face_edit_face_unselect = 0x7f0f0025;
    public static final int icon_face_edit_hair = 0x7f0f0026;
    public static final int icon_face_edit_hair_unselect = 0x7f0f0027;
    public static final int icon_face_edit_head_wear = 0x7f0f0028;
    public static final int icon_face_edit_head_wear_unselect = 0x7f0f0029;
    public static final int icon_face_edit_mouth = 0x7f0f002a;
    public static final int icon_face_edit_nose = 0x7f0f002b;
    public static final int icon_face_edit_nose_unselect = 0x7f0f002c;
    public static final int icon_help = 0x7f0f002d;
    /**
     * icon_like_1 to icon_like_4 take 0x002e to 0x0031. They form a series only by name, and each
     * one is a separate image.
     */
    public static final int icon_like_1 = 0x7f0f002e;
    public static final int icon_like_2 = 0x7f0f002f;
    public static final int icon_like_3 = 0x7f0f0030;
    public static final int icon_like_4 = 0x7f0f0031;
    public static final int icon_lock_years = 0x7f0f0032;
    public static final int icon_node_eyebrows = 0x7f0f0033;
    public static final int icon_node_eyebrows_unselect = 0x7f0f0034;
    public static final int icon_node_eyes = 0x7f0f0035;
    public static final int icon_node_eyes_unselect = 0x7f0f0036;
    public static final int icon_node_glasses = 0x7f0f0037;
    public static final int icon_node_glasses_unselect = 0x7f0f0038;
    public static final int icon_node_head = 0x7f0f0039;
    public static final int icon_node_head_unselect = 0x7f0f003a;
    public static final int icon_poyicy = 0x7f0f003b;
    public static final int icon_redo = 0x7f0f003c;
    public static final int icon_redo_disable = 0x7f0f003d;
    public static final int icon_reset = 0x7f0f003e;
    public static final int icon_reset_disable = 0x7f0f003f;
    public static final int icon_undo = 0x7f0f0040;
    public static final int icon_undo_disable = 0x7f0f0041;
    public static final int live_showbadge = 0x7f0f0042;
    /**
     * message_voice_me_1 to 3 hold 0x0043 to 0x0045, others_1 to 3 hold 0x0046 to 0x0048, and
     * others_white_1 to 3 hold 0x0049 to 0x004b. The plain "others" set comes first because
     * "others_" followed by a digit sorts before "others_white".
     */
    public static final int message_voice_me_1 = 0x7f0f0043;
    public static final int message_voice_me_2 = 0x7f0f0044;
    public static final int message_voice_me_3 = 0x7f0f0045;
    public static final int message_voice_others_1 = 0x7f0f0046;
    public static final int message_voice_others_2 = 0x7f0f0047;
    public static final int message_voice_others_3 = 0x7f0f0048;
    public static final int message_voice_others_white_1 = 0x7f0f0049;
    public static final int message_voice_others_white_2 = 0x7f0f004a;
    public static final int message_voice_others_white_3 = 0x7f0f004b;
    public static final int music_list_add = 0x7f0f004c;
    public static final int new_male_hair_0 = 0x7f0f004d;
    public static final int new_male_hair_1 = 0x7f0f004e;
    /**
     * Suffixed names sort straight after their base. new_male_hair_1 is 0x004e, its _t1 to _t4
     * variants take 0x004f to 0x0052, and new_male_hair_2 only comes at 0x0053, so the plain hair
     * IDs are not contiguous.
     */
    public static final int new_male_hair_1_t1 = 0x7f0f004f;
    public static final int new_male_hair_1_t2 = 0x7f0f0050;
    public static final int new_male_hair_1_t3 = 0x7f0f0051;
    public static final int new_male_hair_1_t4 = 0x7f0f0052;
    public static final int new_male_hair_2 = 0x7f0f0053;
    public static final int new_male_hair_3 = 0x7f0f0054;
    public static final int new_male_hair_4 = 0x7f0f0055;
    public static final int new_male_hair_4_t1 = 0x7f0f0056;
    public static final int new_male_hair_4_t2 = 0x7f0f0057;
    public static final int new_male_hair_5 = 0x7f0f0058;
    public static final int new_male_hair_6 = 0x7f0f0059;
    public static final int pinch_fragment_back = 0x7f0f005a;
    public static final int pinch_select_color = 0x7f0f005b;
    public static final int rich_common = 0x7f0f005c;
    public static final int verified_ambassador = 0x7f0f005d;
    public static final int verified_king = 0x7f0f005e;
    /**
     * Last mipmap entry, at index 0x005f, which is 95.
     */
    public static final int verified_small = 0x7f0f005f;

    /**
     * The private constructor prevents instances.
     */
    private R$mipmap() {
    }
}
