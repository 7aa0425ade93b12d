/*
 * Holds the single navigation-graph ID, with type byte 0x10, for inflating a graph or setting it
 * on a NavController.
 */
package com.app.live;

public final class R$navigation {
    public static final int nav_share = 0x7f100000;

    private R$navigation() {
    }
}
