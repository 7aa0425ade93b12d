/*
 * Tick callback that asks the tab's adapter to rebind every item with the count-time payload, so
 * the adapter can do a partial bind rather than a full one.
 */
package app.gift.panel;

import com.app.audio.room.max.presenter.gift.GiftTabFragment;
import com.app.audio.room.max.presenter.gift.countdown.CountDownManager;

public final class CountDownTickListener implements CountDownManager.CountDownTickListener {
    public final GiftTabFragment tabFragment;

    public CountDownTickListener(GiftTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onTick() {
        // Ticks do nothing while the adapter is null.
        if (tabFragment.giftAdapter != null) {
            for (int i = 0, itemCount = tabFragment.items.size();
                    i < itemCount;
                    i++) {
                tabFragment.giftAdapter.notifyItemChanged(
                        i, "adapter_update_for_count_time");
            }
        }
    }
}
