/*
 * Supplies one ChatGiftTabFragment page per gift group to a ViewPager2. createFragment hands each
 * page its group, a copy of the group's gifts, the shared selection observable and the panel
 * callbacks. The page is registered both as an adapter data observer and as an observer of
 * selection changes.
 */
package com.app.letter.gift;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.letter.gift.viewholder.BaseChatGiftViewHolder;

import player.selection.SelectionObservable;
import app.gift.model3.GiftGroup;

import java.util.List;
import java.util.Observable;

public class ChatGiftPanelAdapter extends FragmentStateAdapter {
    public final SelectionObservable dataObservable;
    public final BaseChatGiftViewHolder.HolderListener holderListener;
    public final ChatGiftTabFragment.PanelHost tabListener;
    /**
     * A null list yields zero pages, which is the state the panel fragment creates the adapter in.
     */
    public List<GiftGroup> tabs = null;

    public ChatGiftPanelAdapter(Fragment activity, List<GiftGroup> tabs, SelectionObservable dataObservable,
                                BaseChatGiftViewHolder.HolderListener holderListener, ChatGiftTabFragment.PanelHost tabListener) {
        super(activity);
        this.dataObservable=dataObservable;
        this.tabs= tabs;
        this.holderListener = holderListener;
        this.tabListener = tabListener;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The gifts are copied into the page's own list, so later changes to group.gifts do not
        // reach an existing page.
        GiftGroup group = this.tabs.get(position);
        ChatGiftTabFragment fragment = new ChatGiftTabFragment();
        fragment.selectedTab = group;
        fragment.gifts.addAll(group.gifts);
        fragment.holderCallback = holderListener;
        fragment.panelHost = tabListener;
        fragment.panelAdapter = this;
        // Registers the page with this adapter so it hears data set changes.
        registerAdapterDataObserver(fragment.adapterObserver);
        fragment.selectedIndex = position;
        // the tab page follows selection changes of the shared gift data
        Observable observable = this.dataObservable;
        if (observable != null) {
            observable.addObserver(fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.tabs==null?0: this.tabs.size();
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids mean FragmentStateAdapter keys pages by index, so replacing tabs with
        // a list of the same size keeps the existing fragments.
        return position;
    }
}
