/*
 * Handles the end of a gift animation. For animation types 6700 and 67000 it first dismisses the
 * banner popup. A result of 0 increments animCount and schedules a GiftDisappearTask with index
 * 12. Any other result is reported, posted with its failAnimationType, and followed by a disappear
 * task with index 13.
 */
package app.gift.anim;

import android.widget.PopupWindow;

import app.feedback.ping.HandlerUtils;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;
import com.torrovex.giftanim.BigGiftAnimManager;

public final class GiftFinishHandler implements Runnable {
    public final GiftShowItemBean item;
    public final GiftAnimResult result;
    public final BigGiftAnimManager manager;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        GiftShowItemBean showItem = this.item;
        GiftAnimResult animResult = this.result;
        int animationType = showItem.animationType;
        // Only these two types close the banner here; other types leave any popup showing.
        if (animationType == 6700 || animationType == 67000) {
            GiftBannerHolder banner = animManager.overlayView;
            if (banner != null) {
                PopupWindow popupWindow = banner.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
        // Only this success path increments animCount.
        if (animResult.result == 0) {
            animManager.animCount.incrementAndGet();
            HandlerUtils.runOnHandler(animManager.handler, new GiftDisappearTask(animManager, 12, showItem));
            return;
        }
        // The failure is reported and posted before the disappear task is scheduled.
        animManager.reportFail(showItem, animResult);
        animManager.postGiftResult(showItem, animResult.failAnimationType);
        HandlerUtils.runOnHandler(animManager.handler, new GiftDisappearTask(animManager, 13, showItem));
    }

    public GiftFinishHandler(BigGiftAnimManager manager, GiftShowItemBean item, GiftAnimResult result) {
        this.manager = manager;
        this.item = item;
        this.result = result;
    }
}
