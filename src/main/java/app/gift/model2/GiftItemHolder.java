/*
 * Mutable holder for one GiftStateListener reference, which is null until assigned.
 */
package app.gift.model2;

import app.gift.anim.GiftStateListener;

public class GiftItemHolder {
    public GiftStateListener data;
}
