/*
 * Handles a tap on a gift-count option in a popup by passing the chosen GiftCount and the
 * PopupWindow to the send listener's manager, which applies the selection.
 */
package com.app.audio.room.max.presenter.gift.helper;

import android.view.View;
import android.widget.PopupWindow;

import app.gift.panel.sendgift.GiftSendGiftCallbackImpl;
import app.gift.panel.task.GiftSendListener;
import app.gift.model3.GiftCount;

public class GiftCountOptionClickListener implements View.OnClickListener {
    public final GiftSendListener listener;
    public final GiftCount giftCount;
    public final PopupWindow popupWindow;

    public GiftCountOptionClickListener(GiftSendListener listener, GiftCount giftCount, PopupWindow popupWindow) {
        this.listener = listener;
        this.giftCount = giftCount;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the tap does nothing. A non-null listener must be a
        // GiftSendGiftCallbackImpl, or the cast throws ClassCastException.
        if (listener != null) {
            GiftSendListener sendListener = listener;
            GiftCount count = giftCount;
            PopupWindow window = popupWindow;
            ((GiftSendGiftCallbackImpl) sendListener).manager.onGradeSelected(count, window);
        }

    }
}
