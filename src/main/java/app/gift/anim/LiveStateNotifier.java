/*
 * Logs the manager's started flag and wakes one thread waiting on lock, so a GiftQueueWorker
 * checks its queue and started conditions again.
 */
package app.gift.anim;

import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import com.torrovex.giftanim.BaseGiftAnimManager;

public final class LiveStateNotifier implements Runnable{
    public final BaseGiftAnimManager manager;

    @Override
    public final void run() {
        BaseGiftAnimManager animManager = this.manager;
        CommonUtils.logDebug(animManager.tag, CommonHelper.builderOfString("setLiveState: ").append(animManager.started).toString(), true);
        // notify must be called while holding lock, otherwise Java throws
        // IllegalMonitorStateException.
        synchronized (animManager.lock) {
            animManager.lock.notify();
        }
    }

    public LiveStateNotifier(BaseGiftAnimManager manager) {
        this.manager = manager;
    }
}
