/*
 * Holds int identifiers for XML resources as static final constants, one per resource name, for
 * code that needs to refer to those resources.
 */
package com.app.chatview;

public final class R$xml {

    public static final int network_security_config = 0x7f160002;
    public static final int standalone_badge = 0x7f160005;
    public static final int standalone_badge_gravity_bottom_end = 0x7f160006;
    public static final int standalone_badge_gravity_bottom_start = 0x7f160007;
    public static final int standalone_badge_gravity_top_start = 0x7f160008;
    public static final int standalone_badge_offset = 0x7f160009;

    /**
     * The private constructor stops code outside the class from creating instances, so the
     * constants are read statically.
     */
    private R$xml() {}
}
