/*
 * Holds the gift panel fragment as the panel listener that gift tab fragments report to.
 */
package app.gift.panel;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.GiftTabFragment;

public class TabFragmentListener implements GiftTabFragment.PanelListener {
    public final GiftPanelFragment fragment;


    public TabFragmentListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }
}
