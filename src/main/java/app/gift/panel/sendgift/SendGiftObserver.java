/*
 * Lifecycle observer that asks the manager's current gift info to send, with zeroed arguments,
 * each time the observed value changes.
 */
package app.gift.panel.sendgift;

import androidx.lifecycle.Observer;

import com.app.audio.room.max.presenter.gift.presenter.IGiftInfo;
import com.app.audio.room.max.presenter.gift.presenter.sendgift.GiftPanelSendGiftManager;

public final class SendGiftObserver
        implements Observer<Boolean> {

    public final GiftPanelSendGiftManager manager;

    public SendGiftObserver(GiftPanelSendGiftManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged(Boolean selected) {
        IGiftInfo giftInfo = manager.mGiftInfo;
        if (giftInfo != null) {
            giftInfo.sendGift((short) 0, 0, null);
        }
    }
}
