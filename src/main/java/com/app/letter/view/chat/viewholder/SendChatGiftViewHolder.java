/*
 * Shows a sent gift exactly as ChatGiftViewHolder does, except that bindGift is emptied, so no
 * gift value line is bound.
 */
package com.app.letter.view.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

import app.letter.message.AppUtils;

public class SendChatGiftViewHolder extends ChatGiftViewHolder {

    public SendChatGiftViewHolder(@NonNull View itemView, int viewType) {
        super(itemView, viewType);
    }

    /**
     * The body is empty and super is not called, so nothing runs for this step on sent gifts.
     */
    @Override
    public void bindGift(AppUtils.GiftInfo giftInfo, LetterChatInfo chatMsgEntity, int position, UserInfo toId) {

    }

}
