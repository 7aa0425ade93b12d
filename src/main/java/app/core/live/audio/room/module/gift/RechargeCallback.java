package app.core.live.audio.room.module.gift;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;

/**
 * Told when the recharge opened from the gift panel ends; the panel of the marker's controller
 * then shows the current coin balance.
 */
public class RechargeCallback implements Consumer<Boolean> {
    public final GiftPanelMarkerImpl marker;

    public RechargeCallback(GiftPanelMarkerImpl marker) {
        this.marker = marker;
    }

    @Override
    public void accept(Boolean result) {
        // The balance is read again whatever the result: updateCoin writes only when it changed.
        GiftPanelFragment panel = marker.owner.giftPanelFragment;
        if (panel != null && panel.rechargePresenter != null) {
            panel.rechargePresenter.updateCoin();
        }
    }
}
