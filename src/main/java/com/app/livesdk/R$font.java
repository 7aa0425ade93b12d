/*
 * Holds int identifiers for five font resources, consecutive from 2131296256 to 2131296260.
 */
package com.app.livesdk;

public final class R$font {
    public static final int bebas = 2131296256;
    public static final int gilroy_regular = 2131296257;
    public static final int hazy_bold = 2131296258;
    public static final int helvetica = 2131296259;
    public static final int playball_regular = 2131296260;

    private R$font() {
    }
}
