/*
 * Calls onResume on every entry of the manager's dataSource items in list order, casting each one
 * to GiftStateListener; GiftDisappearTask posts it once the queue drains.
 */
package app.gift.anim;

import com.torrovex.giftanim.BigGiftAnimManager;
import app.audio.callback.BeamSeatList;

public final class GiftPauseNotifier implements Runnable {
    public final BigGiftAnimManager manager;

    @Override
    public final void run() {
        BeamSeatList dataSource = this.manager.dataSource;
        int size = dataSource.items.size();
        int index = 0;
        while (index < size) {
            ((GiftStateListener)dataSource.items.get(index)).onResume();
            ++index;
        }
    }

    public GiftPauseNotifier(BigGiftAnimManager manager) {
        this.manager = manager;
    }
}
