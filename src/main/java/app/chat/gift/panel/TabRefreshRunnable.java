/*
 * Rebuilds a gift tab's item list from its gifts, finds the gift that matches the tab's current
 * selection and scrolls to it, and hands a gift to the panel host if the tab is selected. Nothing
 * happens once the fragment is detached, its activity is gone or its adapter is not yet set.
 */
package app.chat.gift.panel;

import android.text.TextUtils;

import com.app.letter.gift.ChatGiftTabFragment;

import player.selection.SelectionObservable;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;

public final class TabRefreshRunnable implements Runnable {
    public final ChatGiftTabFragment fragment;

    public TabRefreshRunnable(ChatGiftTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ChatGiftTabFragment gf = fragment;
        if (!gf.isAdded() || !gf.isActivityAlive()) {
            return;
        }
        if (gf.adapter == null) {
            return;
        }
        // The offset defaults to the first row when no gift matches the selection.
        gf.tabOffset = 0;
        gf.items.clear();
        Gift selectedGift = null;
        int size = gf.gifts.size();
        for (int i = 0; i < size; i++) {
            Gift gift = gf.gifts.get(i);
            ChatGiftTabFragment.GiftTabItem item = new ChatGiftTabFragment.GiftTabItem();
            if (gift instanceof ExtendedGift) {
                item.type = GiftType.BagGift;
                ExtendedGift eg = (ExtendedGift) gift;
                long days = eg.expireTime/(3600*24);
            } else {
                item.type = GiftType.CoinGift;
            }
            item.payload = gift;
            gf.items.add(item);
            SelectionObservable.SelectableItem selectable = gf.selectedTab.selectionListener;
            // TextUtils.equals treats two nulls as equal, and if several gifts match, the last one
            // wins; for gifts A, B, C with B's id as the key, the offset becomes 1.
            if (selectable != null && TextUtils.equals(gift.giftId, selectable.getKey())) {
                gf.tabOffset = i;
                selectedGift = gift;
            }
        }
        if (gf.recyclerView != null) {
            gf.recyclerView.scrollToPosition(gf.tabOffset);
        }
        gf.adapter.notifyDataSetChanged();
        if (gf.panelHost != null) {
            ChatGiftTabFragment.PanelHost panelHost = gf.panelHost;
            GiftGroup group = gf.selectedTab;
            if (group != null && group.selected) {
                if (selectedGift != null) {
                    gf.postPendingGift(panelHost, selectedGift, group.groupId);
                } else if (size > 0) {
                    selectedGift = gf.gifts.get(0);

                    gf.postPendingGift(gf.panelHost, selectedGift, gf.selectedTab.groupId);
                }
            }
        }
    }
}
