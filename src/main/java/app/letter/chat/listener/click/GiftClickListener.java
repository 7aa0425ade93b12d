/*
 * Click listener for a gift message that plays the gift's animation resource on the chat activity,
 * reached through the holder's giftInfo reference.
 */
package app.letter.chat.listener.click;

import android.view.View;

import app.letter.chat.listener.ChatActRef;
import app.letter.message.AppUtils;

import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.chat.viewholder.ChatGiftViewHolder;

public final class GiftClickListener implements View.OnClickListener {
    public final ChatGiftViewHolder holder;
    public final AppUtils.GiftInfo gift;

    @Override
    public final void onClick(View view) {
        ChatActRef handler = this.holder.giftInfo;
        // Without a giftInfo reference on the holder, the click is ignored.
        if (handler != null) {
            LetterChatAct act = handler.act;
            act.playGiftAnimation(this.gift.giftAnimationRes);
        }
    }

    public GiftClickListener(ChatGiftViewHolder chatGiftViewHolder, AppUtils.GiftInfo giftInfo) {
        this.holder = chatGiftViewHolder;
        this.gift = giftInfo;
    }
}
