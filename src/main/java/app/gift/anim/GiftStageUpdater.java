/*
 * Writes the stage into the gift's animationType and then routes by it. Stage 0 enqueues the
 * replacement item on the animator's slot manager, reached through the manager's listener. Any
 * other stage enqueues the original gift back on this big-gift manager.
 */
package app.gift.anim;

import com.torrovex.giftanim.BaseGiftAnimManager;
import com.torrovex.giftanim.BigGiftAnimManager;
import app.gift.model2.GiftShowItemBean;

public final class GiftStageUpdater implements Runnable {
    public final GiftShowItemBean gift;
    public final BigGiftAnimManager manager;
    public final GiftShowItemBean replacement;
    public final int stage;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        GiftShowItemBean showItem = this.gift;
        int animationType = this.stage;
        GiftShowItemBean replacementItem = this.replacement;
        showItem.animationType = animationType;
        // With stage 0 the original gift is not enqueued anywhere, and if the listener or slot
        // manager is null the replacement is dropped as well.
        if (animationType == 0) {
            BigGiftAnimManager.AnimListener listener = animManager.listener;
            if (listener != null) {
                // The cast requires the listener to be a GiftAnimatorHolder; any other
                // AnimListener throws ClassCastException here.
                BaseGiftAnimManager slotManager = ((GiftAnimatorHolder)listener).animator.slotManager;
                if (slotManager != null) {
                    slotManager.enqueue(replacementItem);
                }
            }
        } else {
            animManager.enqueue(showItem);
        }
    }

    public GiftStageUpdater(BigGiftAnimManager manager, GiftShowItemBean gift, int stage, GiftShowItemBean replacement) {
        this.manager = manager;
        this.gift = gift;
        this.stage = stage;
        this.replacement = replacement;
    }
}
