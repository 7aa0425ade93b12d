/*
 * Keeps the IDs of two menu resources, with type byte 0x0e, for use with MenuInflater.inflate.
 */
package com.app.live;

public final class R$menu {
    public static final int menu_about = 0x7f0e0000;
    public static final int menu_login_main = 0x7f0e0001;

    private R$menu() {
    }
}
