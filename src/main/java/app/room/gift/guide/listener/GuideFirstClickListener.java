/*
 * Forwards a click to the guide view's listener as onGiftButtonClick. The listener is read at
 * click time, so one set after construction is used, and a null listener makes the click do
 * nothing.
 */
package app.room.gift.guide.listener;

import android.view.View;

import com.app.audio.room.max.presenter.guide.giftclick.GiftClickGuideView;

public final class GuideFirstClickListener implements View.OnClickListener {
    public final GiftClickGuideView view;

    public GuideFirstClickListener(GiftClickGuideView view) {
        this.view = view;
    }

    @Override public void onClick(View v) {
        GiftClickGuideView.GiftClickGuideListener listener = this.view.listener;
        if (listener != null) {
            listener.onGiftButtonClick();
        }
    }
}
