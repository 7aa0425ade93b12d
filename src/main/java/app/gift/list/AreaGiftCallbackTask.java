/*
 * Runnable that hands the manager's whole area-to-groups map and the area key to a listener.
 * AreaGiftResultTask posts it when a response brings unchanged groups for an area that differs
 * from the key beyond letter case. The map is read when the task runs, not when it is built.
 */
package app.gift.list;

import app.gift.model3.GiftGroup;
import app.gift.viewmodel.GiftListResultCallback;

import java.util.List;
import java.util.Map;

public final class AreaGiftCallbackTask implements Runnable {
    public final GiftsListManager manager;
    public final GiftsListManager.AreaGiftListListener listener;
    public final String areaKey;

    public AreaGiftCallbackTask(GiftsListManager giftsListManager, GiftsListManager.AreaGiftListListener areaGiftListListener, String areaKey) {
        this.manager = giftsListManager;
        this.listener = areaGiftListListener;
        this.areaKey = areaKey;
    }

    @Override
    public final void run() {
        final GiftsListManager giftsListManager = this.manager;
        final GiftsListManager.AreaGiftListListener listener = this.listener;
        final String areaKey = this.areaKey;
        if (listener != null) {
            // The listener must also implement GiftListResultCallback, otherwise this cast throws
            // ClassCastException.
            Map<String, List<GiftGroup>> areaGiftMap = giftsListManager.areaGiftMap;
            ((GiftListResultCallback) listener).onAreaGiftListLoaded(areaGiftMap, areaKey, -1);
        }
    }
}
