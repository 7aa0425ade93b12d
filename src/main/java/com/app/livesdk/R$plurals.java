/*
 * Holds the int identifier 2131820544 of one plurals resource as a compile-time constant read by
 * name.
 */
package com.app.livesdk;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131820544;

    private R$plurals() {
    }
}
