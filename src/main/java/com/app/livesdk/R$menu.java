/*
 * Holds int identifiers for two menu resources, consecutive at 2131623936 and 2131623937, as
 * compile-time constants.
 */
package com.app.livesdk;

public final class R$menu {
    public static final int menu_about = 2131623936;
    public static final int menu_login_main = 2131623937;

    private R$menu() {
    }
}
