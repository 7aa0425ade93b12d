/*
 * Relays gift state events to the per-gift listener found in the animator's giftAnims map. Every
 * event is posted to the animator's main handler, and the lookup happens when the posted task
 * runs, not when the event arrives. Finish and remove are handled the same way: the found listener
 * gets onGiftRemove, then the gift's entry is removed by userItemKey. Resume is a no-op.
 */
package app.gift.anim;

import app.chance.CommonUtils;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftItemHolder;
import app.gift.model2.GiftShowItemBean;
import com.torrovex.giftanim.GiftAnimator;

import java.util.Map;

public class GiftAnimatorListener implements GiftStateListener {

    public final GiftAnimator animator;

    public GiftAnimatorListener(GiftAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onGiftStart(final GiftShowItemBean gift) {
        // Posting moves the callback onto the main handler's thread, so listeners never run on the
        // caller's thread.
        animator.mainHandler.post(new Runnable() {
            public void run() {
                GiftStateListener giftStateListener = CommonUtils.findGiftStateListener(
                        gift, animator.giftAnims);
                if (giftStateListener != null) {
                    giftStateListener.onGiftStart(gift);
                }
            }
        });
    }

    @Override
    public void onGiftShow(final GiftShowItemBean gift) {
        animator.mainHandler.post(new Runnable() {
            public void run() {
                GiftStateListener giftStateListener = CommonUtils.findGiftStateListener(
                        gift, animator.giftAnims);
                if (giftStateListener != null) {
                    giftStateListener.onGiftShow(gift);
                }
            }
        });
    }

    @Override
    public void onGiftFinish(final GiftShowItemBean gift, final GiftAnimResult giftAnimResult) {
        animator.mainHandler.post(new Runnable() {
            public void run() {
                // A finish is forwarded as onGiftRemove, and the entry is removed only after that
                // call, so the listener is notified once before its map entry goes away.
                Map<String, GiftItemHolder> giftAnims = animator.giftAnims;
                GiftStateListener giftStateListener = CommonUtils.findGiftStateListener(
                        gift, giftAnims);
                if (giftStateListener != null) {
                    giftStateListener.onGiftRemove(gift, giftAnimResult);
                }
                String key = gift.userItemKey;
                // The map may be null, in which case there is nothing to remove.
                if (giftAnims != null) giftAnims.remove(key);
            }
        });
    }

    @Override
    public void onGiftRemove(final GiftShowItemBean gift, final GiftAnimResult giftAnimResult) {
        animator.mainHandler.post(new Runnable() {
            public void run() {
                Map<String, GiftItemHolder> giftAnims = animator.giftAnims;
                GiftStateListener giftStateListener = CommonUtils.findGiftStateListener(
                        gift, giftAnims);
                if (giftStateListener != null) {
                    giftStateListener.onGiftRemove(gift, giftAnimResult);
                }
                String key = gift.userItemKey;
                if (giftAnims != null) giftAnims.remove(key);
            }
        });
    }

    @Override
    public void onResume() {
        // Delegates to an empty default, so resuming does nothing here.
        GiftListenerDefaults.onStartDefault(this);
    }
}
