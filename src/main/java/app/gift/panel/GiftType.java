/*
 * Kinds of gift item in a tab, each naming its item layout; both kinds use the same layout
 * resource.
 */
package app.gift.panel;

import com.app.livesdk.R;

public enum GiftType {
    CoinGift(R.layout.gift_panel_gift_item),
    BagGift(R.layout.gift_panel_gift_item);

    public final int layoutRes;

    GiftType(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
