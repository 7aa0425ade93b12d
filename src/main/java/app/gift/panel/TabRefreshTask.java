/*
 * Rebuilds a gift tab's item list from its gifts and scrolls to the gift that matches the group's
 * current selection. It then refreshes the adapter and, when the tab's group is selected, reports
 * one gift back to the panel listener.
 */
package app.gift.panel;

import android.text.TextUtils;

import com.app.audio.room.max.presenter.gift.GiftTabFragment;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import player.selection.SelectionObservable;

public final class TabRefreshTask implements Runnable {
    public final GiftTabFragment tabFragment;

    public TabRefreshTask(GiftTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void run() {
        // Nothing is touched unless the fragment is added, its activity is alive and its adapter
        // is set.
        if (!tabFragment.isAdded()
                || !tabFragment.isActivityAlive()
                || tabFragment.giftAdapter == null) {
            return;
        }

        // scrollPosition resets to 0, so a tab with no matching gift scrolls to the top.
        tabFragment.scrollPosition = 0;
        tabFragment.items.clear();

        final int len = tabFragment.gifts.size();
        Gift scrollItem = null;
        for (int i = 0; i < len; i++) {
            final Gift gift = tabFragment.gifts.get(i);
            GiftTabFragment.TabItem item = new GiftTabFragment.TabItem();
            if (gift instanceof ExtendedGift) {
                item.type = GiftType.BagGift;
                // A bag gift is expanded when expireTime / 86400 is zero or below under integer
                // division: 3600 gives 0 and is expanded, while 90000 gives 1 and is not.
                item.expanded =
                        ((ExtendedGift) gift).expireTime / 86400L <= 0L;
            } else {
                item.type = GiftType.CoinGift;
            }
            item.data = gift;

            tabFragment.items.add(item);

            final SelectionObservable.SelectableItem g = tabFragment.currentGroup.selectionListener;
            // When several gifts match the selection key, the last one wins.
            if (g != null && TextUtils.equals(gift.giftId, g.getKey())) {
                scrollItem = gift;
                tabFragment.scrollPosition = i;
            }
        }

        if (tabFragment.recyclerView != null) {
            tabFragment.recyclerView.scrollToPosition(tabFragment.scrollPosition);
        }

        tabFragment.giftAdapter.notifyDataSetChanged();
        // 通知父 Fragment 当前选项卡的上一次选项, 刷新相应的礼物选中状态
        final GiftTabFragment.PanelListener l = tabFragment.panelListener;
        if (l != null && tabFragment.currentGroup != null && tabFragment.currentGroup.selected) {
            if (scrollItem != null) {
                // The matched gift is reported if there is one, otherwise the first gift; an empty
                // tab reports nothing.
                tabFragment.sendGiftMessage(l, scrollItem, tabFragment.currentGroup.groupId);
            } else if (len > 0) {
                final Gift gift = tabFragment.gifts.get(0);
                tabFragment.sendGiftMessage(
                        tabFragment.panelListener, gift, tabFragment.currentGroup.groupId);
            }
        }
    }
}
