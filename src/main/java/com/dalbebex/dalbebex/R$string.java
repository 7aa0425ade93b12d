/*
 * Holds the generated integer resource id of the app_name string.
 */
package com.dalbebex.dalbebex;

public final class R$string {
    public static final int app_name = 2131951708;

    private R$string() {
    }
}
