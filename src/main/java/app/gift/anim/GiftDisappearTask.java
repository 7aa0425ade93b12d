/*
 * Ends a gift's display. It resets the stage to USEFUL, logs the gift and posts a remove broadcast
 * to listeners. It then wakes the play loop and, if the queue is now empty and playback is
 * allowed, also posts a resume broadcast.
 */
package app.gift.anim;

import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.gift.model2.GiftShowItemBean;
import com.torrovex.giftanim.BigGiftAnimManager;
import com.torrovex.giftanim.bean.AnimStage;

public final class GiftDisappearTask implements Runnable {
    public final BigGiftAnimManager manager;

    /**
     * Used only in the debug log; GiftFinishHandler passes 12 after a success and 13 after a
     * failure.
     */
    public final int index;

    public final GiftShowItemBean item;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        int taskIndex = this.index;
        GiftShowItemBean showItem = this.item;
        AnimStageHolder stageHolder = animManager.stage;
        stageHolder.stage = AnimStage.USEFUL;
        CommonUtils.logDebug("doExpensiveGiftDisappear", CommonHelper.appendThreeInt("index ", taskIndex, " | ").append(showItem.toString()).toString(), false);
        // The remove broadcast carries a null result.
        animManager.handler.post(new GiftRemoveNotifier(animManager, showItem, null));
        animManager.notifyLoop();
        // Listeners are resumed only after the last queued gift; SlotGiftListener, for example,
        // unlocks its slot manager only at that point.
        if (animManager.queue.size() == 0 && animManager.canPlay()) {
            animManager.handler.post(new GiftPauseNotifier(animManager));
        }
    }

    public GiftDisappearTask(BigGiftAnimManager manager, int index, GiftShowItemBean item) {
        this.manager = manager;
        this.index = index;
        this.item = item;
    }
}
