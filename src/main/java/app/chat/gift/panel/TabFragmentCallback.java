/*
 * PanelHost for tab fragments that holds the owning panel fragment and declares no methods of its
 * own.
 */
package app.chat.gift.panel;

import com.app.letter.gift.ChatGiftPanelFragment;
import com.app.letter.gift.ChatGiftTabFragment;

public class TabFragmentCallback implements ChatGiftTabFragment.PanelHost {
    public final ChatGiftPanelFragment fragment;

    public TabFragmentCallback(ChatGiftPanelFragment fragment) {
        this.fragment = fragment;
    }
}
