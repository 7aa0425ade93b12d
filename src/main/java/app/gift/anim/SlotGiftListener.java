/*
 * Holds slot animations back while a big gift plays. A start locks the animator's slot manager,
 * and a resume unlocks it and wakes its loop. The show, finish and remove callbacks delegate to
 * empty defaults. Nothing happens when the animator has no slot manager.
 */
package app.gift.anim;

import com.torrovex.giftanim.GiftAnimator;
import com.torrovex.giftanim.anim.slot.GiftSlotManager;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;

/**
 * 礼物动画开始时锁住slot动画，恢复时解锁并继续
 */
public class SlotGiftListener implements GiftStateListener{

    public final GiftAnimator animator;

    public SlotGiftListener(GiftAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onGiftStart(GiftShowItemBean gift) {
        GiftSlotManager slotManager = animator.slotManager;
        if (slotManager == null) return;
        // Set on the start broadcast and kept until the resume broadcast, which GiftDisappearTask
        // posts only once the big-gift queue is empty.
        slotManager.locked = true;
    }

    @Override
    public void onResume() {
        GiftSlotManager slotManager = animator.slotManager;
        if (slotManager == null) return;
        slotManager.locked = false;
        // Unlocks before waking the loop, so the next slot item can start right away.
        slotManager.notifyLoop();
    }

    @Override
    public void onGiftShow(GiftShowItemBean gift) {
        // Delegates to an empty default, so show events are ignored.
        GiftListenerDefaults.onRemoveDefault(this, gift);
    }

    @Override
    public void onGiftFinish(GiftShowItemBean gift, GiftAnimResult giftAnimResult) {
        GiftListenerDefaults.onFinishDefault(this, gift, giftAnimResult);
    }

    @Override
    public void onGiftRemove(GiftShowItemBean gift, GiftAnimResult giftAnimResult) {
        GiftListenerDefaults.onShowDefault(this, gift, giftAnimResult);
    }
}
