/*
 * Broadcasts onGiftStart for one gift to every GiftStateListener in the manager's dataSource
 * items, in list order. A null gift is logged as an error and no listener is called.
 */
package app.gift.anim;

import app.chance.CommonUtils;
import app.audio.callback.BeamSeatList;
import app.gift.model2.GiftShowItemBean;
import com.torrovex.giftanim.BigGiftAnimManager;

public final class GiftStartSuccessNotifier implements Runnable {
    public final GiftShowItemBean gift;
    public final BigGiftAnimManager manager;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        GiftShowItemBean showItem = this.gift;
        // This null check is the only guard across the broadcast tasks; the other notifiers pass
        // their gift through unchecked.
        if (showItem == null) {
            CommonUtils.logError("BigGiftAnimManager", "callGiftAnimStartSuccess giftShowItemBean is null", true);
            return;
        }
        BeamSeatList dataSource = animManager.dataSource;
        int size = dataSource.items.size();
        int index = 0;
        while (index < size) {
            ((GiftStateListener)dataSource.items.get(index)).onGiftStart(showItem);
            ++index;
        }
    }

    public GiftStartSuccessNotifier(BigGiftAnimManager manager, GiftShowItemBean gift) {
        this.manager = manager;
        this.gift = gift;
    }
}
