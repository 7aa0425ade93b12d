/*
 * Holder listener for chat gift view holders that only keeps a reference to the owning panel
 * fragment and adds no methods.
 */
package app.chat.gift.panel;

import com.app.letter.gift.ChatGiftPanelFragment;
import com.app.letter.gift.viewholder.BaseChatGiftViewHolder;

public final class ChatGiftHolderCallback implements BaseChatGiftViewHolder.HolderListener {
    public final ChatGiftPanelFragment fragment;

    public ChatGiftHolderCallback(ChatGiftPanelFragment fragment) {
        this.fragment = fragment;
    }
}
