/*
 * Gives the int IDs of array resources, with type byte 0x03 and 27 entries from 0x0000 to 0x001a.
 * Only handles are stored here; the arrays themselves are read through Resources, for example
 * getStringArray or obtainTypedArray.
 */
package com.app.live;

public final class R$array {
    /**
     * Entry 0 of type 0x03. Names sort by character code, so the uppercase 'C' (0x43) comes before
     * every lowercase first letter, such as 'b' (0x62).
     */
    public static final int CountryCodes = 0x7f030000;
    public static final int barrage_content = 0x7f030001;
    public static final int bcast_solutions = 0x7f030002;
    public static final int group_tags_name = 0x7f030003;
    public static final int group_tags_name_funs_array = 0x7f030004;
    public static final int group_tags_name_industries_array = 0x7f030005;
    public static final int group_tags_name_interests_array = 0x7f030006;
    public static final int group_tags_name_living_array = 0x7f030007;
    public static final int group_tags_name_make_friends_array = 0x7f030008;
    public static final int group_tags_name_outdoor_array = 0x7f030009;
    public static final int group_tags_name_sports_array = 0x7f03000a;
    public static final int hour_display = 0x7f03000b;
    public static final int lan_select = 0x7f03000c;
    public static final int privacy_setting_desc = 0x7f03000d;
    public static final int privacy_setting_title = 0x7f03000e;
    public static final int report_reason = 0x7f03000f;
    public static final int sobot_fileEndingAll = 0x7f030010;
    public static final int sobot_fileEndingAudio = 0x7f030011;
    public static final int sobot_fileEndingExcel = 0x7f030012;
    public static final int sobot_fileEndingImage = 0x7f030013;
    public static final int sobot_fileEndingPPT = 0x7f030014;
    public static final int sobot_fileEndingPackage = 0x7f030015;
    public static final int sobot_fileEndingPdf = 0x7f030016;
    public static final int sobot_fileEndingText = 0x7f030017;
    public static final int sobot_fileEndingVideo = 0x7f030018;
    public static final int sobot_fileEndingWord = 0x7f030019;
    public static final int vcall_order_time_select = 0x7f03001a;

    /**
     * The private constructor means only the static IDs are used.
     */
    private R$array() {
    }
}
