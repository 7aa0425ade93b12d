/*
 * Gives the IDs of ten XML resources under type byte 0x16, entries 0x0000 to 0x0009.
 * Resources.getXml returns an XmlResourceParser for any of them.
 */
package com.app.live;

public final class R$xml {
    public static final int appsflyer_backup_rules = 0x7f160000;
    public static final int image_share_filepaths = 0x7f160001;
    public static final int network_security_config = 0x7f160002;
    public static final int paths = 0x7f160003;
    public static final int sobot_provider_paths = 0x7f160004;
    public static final int standalone_badge = 0x7f160005;
    public static final int standalone_badge_gravity_bottom_end = 0x7f160006;
    public static final int standalone_badge_gravity_bottom_start = 0x7f160007;
    public static final int standalone_badge_gravity_top_start = 0x7f160008;
    public static final int standalone_badge_offset = 0x7f160009;

    /**
     * The private constructor blocks instantiation.
     */
    private R$xml() {
    }
}
