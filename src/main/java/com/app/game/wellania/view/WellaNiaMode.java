/*
 * Picks whether WellaNiaBtnView shows a coupon or coin price.
 */
package com.app.game.wellania.view;

public enum  WellaNiaMode {
    Coupon,
    Gold
}
