/*
 * Maps each gift kind to the layout for its item; both kinds use the same layout resource.
 */
package app.chat.gift.panel;

import com.app.chatview.R;

public enum GiftType {
	CoinGift(R.layout.chat_gift_panel_gift_item),
	BagGift(R.layout.chat_gift_panel_gift_item);

	public final int layoutRes;

	GiftType(int layoutRes) {
		this.layoutRes = layoutRes;
	}
}
