/*
 * Holds int identifiers for mipmap image resources as compile-time constants read by name. Values
 * ascend from 2131689472 to 2131689567 with one gap, and many names form numbered series, such as
 * icon sets, selected and unselected pairs, and animation frames. Each identifier names one image,
 * and a series is meaningful only through its individual fields. Changing a value affects only
 * callers that are recompiled, since the constants are copied into them.
 */
package com.app.livesdk;

public final class R$mipmap {
    public static final int ambient_sound_close = 2131689472;
    /**
     * christmas_ico_01 through christmas_ico_08 are consecutive, from 2131689473 to 2131689480.
     * That order holds only while no entry is inserted between them, so reading each field stays
     * correct where adding an index to the _01 value might not.
     */
    public static final int christmas_ico_01 = 2131689473;
    public static final int christmas_ico_02 = 2131689474;
    public static final int christmas_ico_03 = 2131689475;
    public static final int christmas_ico_04 = 2131689476;
    public static final int christmas_ico_05 = 2131689477;
    public static final int christmas_ico_06 = 2131689478;
    public static final int christmas_ico_07 = 2131689479;
    public static final int christmas_ico_08 = 2131689480;
    public static final int delete_avatar_p2a_back_normal = 2131689481;
    public static final int diamond = 2131689482;
    public static final int edit_face_back = 2131689483;
    public static final int edit_face_save = 2131689484;
    public static final int edit_face_save_dis = 2131689485;
    public static final int fragment_pinch_save = 2131689486;
    public static final int fragment_pinch_save_disable = 2131689487;
    public static final int game_v = 2131689488;
    public static final int hand_gift_close = 2131689489;
    public static final int hand_gift_coin_icon = 2131689490;
    public static final int hand_gift_delete = 2131689491;
    public static final int hand_gift_delete_gray = 2131689492;
    public static final int hand_gift_revert = 2131689493;
    public static final int hand_gift_revert_gray = 2131689494;
    public static final int ic_launcher = 2131689495;
    public static final int ic_launcher_round = 2131689496;
    public static final int ic_sticker_download = 2131689497;
    public static final int ic_sticker_download_failed = 2131689498;
    public static final int ic_sticker_download_new = 2131689499;
    public static final int ic_sticker_none = 2131689500;
    /**
     * The one gap in this class is here: ic_sticker_none is 2131689500 and icon_face_edit_beard is
     * 2131689502, so 2131689501 belongs to no field. Every value after this point is one more than
     * the one before, up to 2131689567.
     */
    public static final int icon_face_edit_beard = 2131689502;
    public static final int icon_face_edit_eye = 2131689503;
    /**
     * Several face-edit icons come in pairs where the _unselect entry directly follows its base.
     * For example, icon_face_edit_eye is 2131689503 and icon_face_edit_eye_unselect is 2131689504.
     * Some, such as icon_face_edit_beard, have no _unselect partner.
     */
    public static final int icon_face_edit_eye_unselect = 2131689504;
    public static final int icon_face_edit_eyebrow = 2131689505;
    public static final int icon_face_edit_eyebrow_unselect = 2131689506;
    public static final int icon_face_edit_eyelash = 2131689507;
    public static final int icon_face_edit_face = 2131689508;
    public static final int icon_face_edit_face_unselect = 2131689509;
    public static final int icon_face_edit_hair = 2131689510;
    public static final int icon_face_edit_hair_unselect = 2131689511;
    public static final int icon_face_edit_head_wear = 2131689512;
    public static final int icon_face_edit_head_wear_unselect = 2131689513;
    public static final int icon_face_edit_mouth = 2131689514;
    public static final int icon_face_edit_nose = 2131689515;
    public static final int icon_face_edit_nose_unselect = 2131689516;
    public static final int icon_help = 2131689517;
    /**
     * icon_like_1 through icon_like_4 take four consecutive values, 2131689518 to 2131689521.
     */
    public static final int icon_like_1 = 2131689518;
    public static final int icon_like_2 = 2131689519;
    public static final int icon_like_3 = 2131689520;
    public static final int icon_like_4 = 2131689521;
    public static final int icon_lock_years = 2131689522;
    public static final int icon_node_eyebrows = 2131689523;
    public static final int icon_node_eyebrows_unselect = 2131689524;
    public static final int icon_node_eyes = 2131689525;
    public static final int icon_node_eyes_unselect = 2131689526;
    public static final int icon_node_glasses = 2131689527;
    public static final int icon_node_glasses_unselect = 2131689528;
    public static final int icon_node_head = 2131689529;
    public static final int icon_node_head_unselect = 2131689530;
    public static final int icon_poyicy = 2131689531;
    public static final int icon_redo = 2131689532;
    public static final int icon_redo_disable = 2131689533;
    public static final int icon_reset = 2131689534;
    public static final int icon_reset_disable = 2131689535;
    public static final int icon_undo = 2131689536;
    public static final int icon_undo_disable = 2131689537;
    public static final int live_showbadge = 2131689538;
    /**
     * The voice frames come in three sets of three consecutive values: me from 2131689539, others
     * from 2131689542 and others_white from 2131689545. Frame code that reads the fields directly
     * keeps working if entries are added; adding a frame number to the _1 value relies on the
     * present order.
     */
    public static final int message_voice_me_1 = 2131689539;
    public static final int message_voice_me_2 = 2131689540;
    public static final int message_voice_me_3 = 2131689541;
    public static final int message_voice_others_1 = 2131689542;
    public static final int message_voice_others_2 = 2131689543;
    public static final int message_voice_others_3 = 2131689544;
    public static final int message_voice_others_white_1 = 2131689545;
    public static final int message_voice_others_white_2 = 2131689546;
    public static final int message_voice_others_white_3 = 2131689547;
    public static final int music_list_add = 2131689548;
    /**
     * Suffixed variants sort straight after their base, so the numbers in the names don't follow
     * the values. new_male_hair_1 is 2131689550, its _t1 to _t4 take 2131689551 to 2131689554, and
     * new_male_hair_2 is 2131689555.
     */
    public static final int new_male_hair_0 = 2131689549;
    public static final int new_male_hair_1 = 2131689550;
    public static final int new_male_hair_1_t1 = 2131689551;
    public static final int new_male_hair_1_t2 = 2131689552;
    public static final int new_male_hair_1_t3 = 2131689553;
    public static final int new_male_hair_1_t4 = 2131689554;
    public static final int new_male_hair_2 = 2131689555;
    public static final int new_male_hair_3 = 2131689556;
    public static final int new_male_hair_4 = 2131689557;
    public static final int new_male_hair_4_t1 = 2131689558;
    public static final int new_male_hair_4_t2 = 2131689559;
    public static final int new_male_hair_5 = 2131689560;
    public static final int new_male_hair_6 = 2131689561;
    public static final int pinch_fragment_back = 2131689562;
    public static final int pinch_select_color = 2131689563;
    public static final int rich_common = 2131689564;
    public static final int verified_ambassador = 2131689565;
    public static final int verified_king = 2131689566;
    public static final int verified_small = 2131689567;

    /**
     * The private constructor blocks instances of this constant holder.
     */
    private R$mipmap() {
    }
}
