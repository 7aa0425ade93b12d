/*
 * Listener that turns an area gift list result into a single emission. It takes the GiftGroup list
 * stored under the given key, emits a new list of clones of those groups, and then completes. The
 * code argument is never read, so failures reach subscribers as an empty list rather than as an
 * error.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;

import app.gift.model3.GiftGroup;
import app.gift.list.GiftsListManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GiftListResultCallback implements GiftsListManager.AreaGiftListListener {
    public final GiftPanelViewModel viewModel;
    public final io.reactivex.ObservableEmitter emitter;

    public final void onAreaGiftListLoaded(Map giftMap, String key, int code) {
        GiftPanelViewModel viewModel = this.viewModel;
        io.reactivex.ObservableEmitter emitter = this.emitter;

        io.reactivex.ObservableEmitter rxEmitter = emitter;
        // Once the subscriber has disposed, nothing is emitted and the emitter is not completed.
        if (!rxEmitter.isDisposed()) {
            List gifts = new ArrayList();
            // A null or empty map, or no entry under the key, still emits an empty list, so
            // subscribers always get exactly one value while undisposed.
            if (giftMap != null && giftMap.size() > 0) {
                List groups = (List) giftMap.get(key);
                if (groups != null) {
                    // Sized to the group count, so 4 stored groups yield a list of 4 clones in the
                    // same order.
                    gifts = new ArrayList(groups.size());
                    Iterator iterator = groups.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }

                        // Each entry is cast to GiftGroup, so an entry of any other type throws
                        // ClassCastException inside the callback.
                        GiftGroup group = (GiftGroup) iterator.next();
                        gifts.add(group.clone());
                    }
                }
            }

            rxEmitter.onNext(gifts);
            rxEmitter.onComplete();
        }
    }

    public GiftListResultCallback(GiftPanelViewModel viewModel, io.reactivex.ObservableEmitter emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }
}
