/*
 * Registers or removes a tab's countdown tick listener in the shared CountDownManager, keyed by
 * the tab index string. The listener is registered only while the tab is resumed and holds at
 * least one expanded item, and registering starts the manager if it is not already running. In
 * every other case where a manager exists, any listener under that key is removed.
 */
package app.gift.panel;

import android.text.TextUtils;

import com.app.audio.room.max.presenter.gift.GiftTabFragment;
import com.app.audio.room.max.presenter.gift.countdown.CountDownManager;

import app.common.helper.AppUtils;

public final class CountDownRegisterTask implements Runnable {
    public final GiftTabFragment tabFragment;

    public CountDownRegisterTask(GiftTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void run() {
        // One expanded item is enough, so the scan stops at the first one it finds.
        boolean containExpandItem = false;
        for (int i = 0, itemCount = tabFragment.items.size();
                i < itemCount;
                i++) {
            if (tabFragment.items.get(i).expanded) {
                containExpandItem = true;
                break;
            }
        }

        if (tabFragment.countDownManager != null
                && tabFragment.resumed
                && containExpandItem) {
                String tabIndexString = tabFragment.getTabIndexString();
                CountDownManager.CountDownTickListener listener =
                    new CountDownTickListener(tabFragment);
                // An empty key is never registered, so the manager is not started for such a tab.
                if (!TextUtils.isEmpty(tabIndexString)) {
                    if (tabFragment.countDownManager.listeners.containsKey(tabIndexString)) {
                        AppUtils.logRawIfEnabled(
                                "CountTimeHelper",
                                " register key = " + tabIndexString,
                                true);
                    }
                    // put replaces any listener already under this key, so each tab keeps one; the
                    // log above only marks that a replacement happened.
                    tabFragment.countDownManager.listeners.put(tabIndexString, listener);
                    if (!tabFragment.countDownManager.running) {
                        tabFragment.countDownManager.startCountDown();
                    }
                }
        } else if (tabFragment.countDownManager != null) {
            String tabIndexString = tabFragment.getTabIndexString();
            if (tabFragment.countDownManager.listeners.containsKey(tabIndexString)) {
                tabFragment.countDownManager.listeners.remove(tabIndexString);
            }
        }
    }
}
