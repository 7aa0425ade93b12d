/*
 * Click handler for the gift-send guide view that cancels the guide. It reads the view's listener,
 * unwraps the mask view, and calls that mask's status listener.
 */
package app.audio.room.guide.giftsend;

import android.view.View;

import com.app.audio.room.max.presenter.guide.giftsend.GiftSendGuideView;
import com.app.audio.room.max.presenter.guide.giftsend.GiftSendMaskView;

public final class GiftSendMaskClickListener implements View.OnClickListener {
    public final GiftSendGuideView maskView;

    public GiftSendMaskClickListener(GiftSendGuideView maskView) {
        this.maskView = maskView;
    }

    @Override
    public final void onClick(View view) {
        GiftSendGuideView.GiftSendGuideListener callback = maskView.listener;
        if (callback != null) {
            // The cast requires the guide view's listener to be a GiftSendMaskCallback; any other
            // listener type throws here. A null status listener makes the click do nothing.
            GiftSendMaskView maskViewInstance = ((GiftSendMaskCallback) callback).maskView;
            GiftSendMaskView.GuideStatusListener listener = maskViewInstance.guideStatusListener;
            if (listener != null) {
                listener.onGuideCanceled();
            }
        }
    }
}
