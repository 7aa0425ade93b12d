/*
 * Holds int identifiers for XML resources as compile-time constants. Values start at 2132148226
 * and skip 2132148228, so standalone_badge is 2132148229 rather than one above paths.
 */
package com.app.livesdk;

public final class R$xml {
    public static final int network_security_config = 2132148226;
    public static final int paths = 2132148227;
    public static final int standalone_badge = 2132148229;
    public static final int standalone_badge_gravity_bottom_end = 2132148230;
    public static final int standalone_badge_gravity_bottom_start = 2132148231;
    public static final int standalone_badge_gravity_top_start = 2132148232;
    public static final int standalone_badge_offset = 2132148233;

    private R$xml() {
    }
}
