/*
 * Holds one plurals ID, with type byte 0x11, which Resources.getQuantityString reads together with
 * a count.
 */
package com.app.live;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f110000;

    private R$plurals() {
    }
}
