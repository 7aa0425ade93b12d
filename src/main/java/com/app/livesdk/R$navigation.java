/*
 * Holds the int identifier 2131755008 of the single navigation resource nav_share as a
 * compile-time constant.
 */
package com.app.livesdk;

public final class R$navigation {
    public static final int nav_share = 2131755008;

    private R$navigation() {
    }
}
