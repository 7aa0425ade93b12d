/*
 * Wraps a GiftSendMaskView as the guide view's listener so GiftSendMaskClickListener can reach the
 * mask's guide status listener through it.
 */
package app.audio.room.guide.giftsend;

import com.app.audio.room.max.presenter.guide.giftsend.GiftSendGuideView;
import com.app.audio.room.max.presenter.guide.giftsend.GiftSendMaskView;

public final class GiftSendMaskCallback implements GiftSendGuideView.GiftSendGuideListener {
    public final GiftSendMaskView maskView;

    public GiftSendMaskCallback(GiftSendMaskView maskView) {
        this.maskView = maskView;
    }
}
