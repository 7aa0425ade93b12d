/*
 * Consumer loop for the manager's gift queue. While running is true, it waits on lock until the
 * queue has items and started is true. It then removes the head item if canPlay allows and plays
 * it outside the lock. Any code that changes queue, started or running must call notify on lock
 * for the worker to see it, as LiveStateNotifier does.
 */
package app.gift.anim;

import app.chance.CommonUtils;
import com.torrovex.giftanim.BaseGiftAnimManager;
import app.gift.model2.GiftShowItemBean;

public final class GiftQueueWorker implements Runnable {
    public final BaseGiftAnimManager manager;

    @Override
    public final void run() {
        BaseGiftAnimManager animManager = this.manager;
        while (animManager.running) {
            GiftShowItemBean giftShowItemBean = null;
            try {
                synchronized (animManager.lock) {
                    // wait until there is something to play during a live show
                    while (animManager.queue.size() <= 0 || !animManager.started) {
                        // Leaves the wait loop once running is false; the return below then ends
                        // the thread.
                        if (!animManager.running) break;
                        try {
                            String tag = animManager.tag;
                            StringBuilder stringBuilder = new StringBuilder("run lock: empty list ");
                            boolean empty = animManager.queue.size() <= 0;
                            stringBuilder.append(empty);
                            stringBuilder.append(" isLiveShow ");
                            stringBuilder.append(animManager.started);
                            CommonUtils.logDebug(tag, stringBuilder.toString(), true);
                            // An interrupt is logged and the conditions are checked again, so it
                            // does not stop the worker.
                            animManager.lock.wait();
                        } catch (InterruptedException e) {
                            CommonUtils.logException(animManager.tag, e, true);
                        }
                    }
                    if (!animManager.running) return;
                    if (animManager.canPlay()) {
                        giftShowItemBean = animManager.queue.remove(0);
                    } else {
                        // When playback is blocked, the item stays queued and the worker waits;
                        // the outer loop retries after the next notify.
                        animManager.lock.wait();
                    }
                }
            }
            catch (Exception e) {
                CommonUtils.logException(animManager.tag, e, true);
            }
            if (giftShowItemBean == null) continue;
            // playAnim runs without holding lock, so producers can enqueue while a gift is
            // playing.
            animManager.playAnim(giftShowItemBean);
        }
    }

    public GiftQueueWorker(BaseGiftAnimManager manager) {
        this.manager = manager;
    }
}
