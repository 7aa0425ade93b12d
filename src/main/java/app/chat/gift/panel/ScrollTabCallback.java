/*
 * ScrollLineTab tab click listener bound to a panel fragment; it only stores that fragment.
 */
package app.chat.gift.panel;

import com.app.letter.gift.ChatGiftPanelFragment;
import com.app.letter.gift.view.ScrollLineTab;

public final class ScrollTabCallback implements ScrollLineTab.OnTabClickListener {
    public final ChatGiftPanelFragment fragment;

    public ScrollTabCallback(ChatGiftPanelFragment fragment) {
        this.fragment = fragment;
    }
}
