/*
 * Holds the gift panel fragment as the receiver for tab click callbacks from the scroll line tab.
 */
package app.gift.panel;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.view.ScrollLineTab;

public final class ScrollTabListener implements ScrollLineTab.OnTabClickListener {
    public final GiftPanelFragment fragment;

    public ScrollTabListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }
}
