/*
 * Holds a GiftPanelSendGiftManager under the GiftSendListener type, which declares no methods, so
 * it only carries that reference.
 */
package app.gift.panel.sendgift;

import com.app.audio.room.max.presenter.gift.presenter.sendgift.GiftPanelSendGiftManager;

import app.gift.panel.task.GiftSendListener;

public final class GiftSendGiftCallbackImpl
        implements GiftSendListener {

    public final GiftPanelSendGiftManager manager;

    public GiftSendGiftCallbackImpl(GiftPanelSendGiftManager manager) {
        this.manager = manager;
    }
}
