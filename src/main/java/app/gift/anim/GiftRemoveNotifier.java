/*
 * Broadcasts onGiftRemove with the stored gift and result to every GiftStateListener in the
 * manager's dataSource items, in list order; GiftDisappearTask posts it with a null result.
 */
package app.gift.anim;

import app.audio.callback.BeamSeatList;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;
import com.torrovex.giftanim.BigGiftAnimManager;

public final class GiftRemoveNotifier implements Runnable {
    public final GiftShowItemBean item;
    public final GiftAnimResult result;
    public final BigGiftAnimManager manager;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        GiftShowItemBean showItem = this.item;
        GiftAnimResult animResult = this.result;
        BeamSeatList dataSource = animManager.dataSource;
        // The size is read once before the loop, so listeners added during the broadcast are not
        // called.
        int size = dataSource.items.size();
        int index = 0;
        while (index < size) {
            ((GiftStateListener)dataSource.items.get(index)).onGiftRemove(showItem, animResult);
            ++index;
        }
    }

    public GiftRemoveNotifier(BigGiftAnimManager manager, GiftShowItemBean item, GiftAnimResult result) {
        this.manager = manager;
        this.item = item;
        this.result = result;
    }
}
