/*
 * Shows a received gift's value as a "+" line next to the gift row. bindGift replaces
 * ChatGiftViewHolder's version and makes the value layout visible each time it runs.
 */
package com.app.letter.view.chat.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.chatview.R;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

import app.letter.message.AppUtils;

public class ReceiveChatGiftViewHolder extends ChatGiftViewHolder {

    public LinearLayout giftValueLayout;
    public AppCompatTextView giftValueText;

    public ReceiveChatGiftViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);

        giftValueLayout = itemView.findViewById(R.id.ll_gift_value);
        giftValueText = itemView.findViewById(R.id.tv_gift_value);
    }

    @Override
    public void bindGift(AppUtils.GiftInfo giftInfo, LetterChatInfo chatMsgEntity, int position, UserInfo toId) {
        giftValueLayout.setVisibility(View.VISIBLE);
        StringBuilder valueText = new StringBuilder();
        valueText.append("+");
        valueText.append(giftInfo.giftValue);
        giftValueText.setText(valueText);
    }

}
