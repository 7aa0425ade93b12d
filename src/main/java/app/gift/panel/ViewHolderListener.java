/*
 * Holds the gift panel fragment as the receiver for gift click callbacks from gift view holders.
 */
package app.gift.panel;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.viewholder.BaseGiftViewHolder;

public final class ViewHolderListener implements BaseGiftViewHolder.GiftClickListener {
    public final GiftPanelFragment fragment;

    public ViewHolderListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }
}
