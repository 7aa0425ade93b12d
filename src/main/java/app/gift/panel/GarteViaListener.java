/*
 * Holds the gift panel fragment as the target for the banner's user-click callbacks and keeps no
 * other state.
 */
package app.gift.panel;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.view.LMGarteViaBanner;

public final class GarteViaListener implements LMGarteViaBanner.UserClickListener {
    public final GiftPanelFragment fragment;

    public GarteViaListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }
}
