/*
 * Binds a coin-priced gift cell: after the base binding it hides the count, the free label and the
 * expiry time, shows the gold price, and tags the layout of the cell bound at position 0.
 */
package com.app.audio.room.max.presenter.gift.viewholder;

import android.os.Handler;
import android.view.View;

import com.app.audio.room.max.presenter.gift.GiftTabFragment;

import app.gift.model3.Gift;

public class CoinGiftViewHolder extends BaseGiftUIViewHolder {

    public CoinGiftViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
    }

    @Override
    public void bind(final GiftTabFragment.TabItem item, int pos) {
        super.bind(item, pos);

        final Gift gift = (Gift) item.data;
        bottomRightText.setVisibility(View.GONE);
        freeText.setVisibility(View.GONE);
        timeIcon.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);

        giftText.setText(gift.getGoldText());
        if (pos == 0) {
            rootLayout.setTag("tag_room_gift_item");
        }
    }
}
