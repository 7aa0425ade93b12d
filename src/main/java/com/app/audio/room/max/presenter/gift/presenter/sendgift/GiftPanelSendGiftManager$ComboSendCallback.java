package com.app.audio.room.max.presenter.gift.presenter.sendgift;

import app.gift.panel.sendgift.GiftComboController;

/**
 * The send manager's callback for its combo controller; the combo button reaches the send manager
 * through this$0.
 */
public class GiftPanelSendGiftManager$ComboSendCallback implements GiftComboController.ComboSendCallback {
    public final GiftPanelSendGiftManager this$0;

    public GiftPanelSendGiftManager$ComboSendCallback(GiftPanelSendGiftManager manager) {
        this.this$0 = manager;
    }
}
