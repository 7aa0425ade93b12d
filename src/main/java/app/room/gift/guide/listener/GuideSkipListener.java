/*
 * Treats any guide event as a press of the gift button. The presenter handles it and the dialog is
 * closed; the event name is not checked.
 */
package app.room.gift.guide.listener;

import com.lm.lmguideview.GuidePlayer;

import app.guide.callback.GuideEventListener;

public final class GuideSkipListener implements GuideEventListener {
    public final GiftClickGuidePresenter presenter;

    public GuideSkipListener(GiftClickGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onEvent(GuidePlayer player, String eventName) {
        this.presenter.onGiftButtonClicked();
        player.dismissDialog();
    }
}
