/*
 * Runnable that fetchAreaGiftList posts when a non-empty cached group list exists for the area
 * key, so the listener gets cached data before any server reply. Its effect matches
 * AreaGiftCallbackTask, and it reads areaGiftMap when it runs, not when it is built.
 */
package app.gift.list;

import app.gift.model3.GiftGroup;
import app.gift.viewmodel.GiftListResultCallback;

import java.util.List;
import java.util.Map;

public final class AreaGiftNotifyTask implements Runnable {
    public final GiftsListManager manager;
    public final GiftsListManager.AreaGiftListListener listener;
    public final String areaKey;

    public AreaGiftNotifyTask(GiftsListManager giftsListManager, GiftsListManager.AreaGiftListListener areaGiftListListener, String areaKey) {
        this.manager = giftsListManager;
        this.listener = areaGiftListListener;
        this.areaKey = areaKey;
    }

    @Override
    public final void run() {
        final GiftsListManager giftsListManager = this.manager;
        final GiftsListManager.AreaGiftListListener listener = this.listener;
        final String areaKey = this.areaKey;
        // A listener that is not a GiftListResultCallback makes the cast below throw
        // ClassCastException.
        if (listener != null) {
            Map<String, List<GiftGroup>> areaGiftMap = giftsListManager.areaGiftMap;
            ((GiftListResultCallback) listener).onAreaGiftListLoaded(areaGiftMap, areaKey, -1);
        }
    }
}
