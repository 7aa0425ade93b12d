/*
 * Binds a coin-priced gift cell: after the base binding it hides the bottom-right text and shows a
 * coin icon with gift.getGoldText().
 */
package com.app.letter.gift.viewholder;

import android.os.Handler;
import android.view.View;

import app.gift.model3.Gift;

import com.app.chatview.R;
import com.app.letter.gift.ChatGiftTabFragment;

public class ChatCoinGiftViewHolder extends BaseChatGiftUIViewHolder {
    public ChatCoinGiftViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
    }
    
    @Override
    public void bind(ChatGiftTabFragment.GiftTabItem item, int position) {
        // Must run first, because the base bind is marked CallSuper and sets the shared image,
        // name, label and click handling.
        super.bind(item, position);
        Gift gift = (Gift) item.payload;
        bottomRightText.setVisibility(View.GONE);
        //设置图标
        iconImage.setImageResource(R.drawable.icon_coins_small);
        itemText.setText(gift.getGoldText());
    }
}
