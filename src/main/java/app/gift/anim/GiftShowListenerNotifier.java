/*
 * Broadcasts onGiftShow for one gift to every entry of the manager's dataSource items in list
 * order, casting each one to GiftStateListener; unlike the start notifier, it does not check the
 * gift for null.
 */
package app.gift.anim;

import com.torrovex.giftanim.BigGiftAnimManager;
import app.audio.callback.BeamSeatList;
import app.gift.model2.GiftShowItemBean;

public final class GiftShowListenerNotifier implements Runnable {
    public final GiftShowItemBean item;
    public final BigGiftAnimManager manager;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        GiftShowItemBean showItem = this.item;
        BeamSeatList dataSource = animManager.dataSource;
        int size = dataSource.items.size();
        int index = 0;
        while (index < size) {
            ((GiftStateListener)dataSource.items.get(index)).onGiftShow(showItem);
            ++index;
        }
    }

    public GiftShowListenerNotifier(BigGiftAnimManager manager, GiftShowItemBean item) {
        this.manager = manager;
        this.item = item;
    }
}
