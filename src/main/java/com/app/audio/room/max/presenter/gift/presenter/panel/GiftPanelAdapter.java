/*
 * Supplies a ViewPager2 with one GiftTabFragment per GiftGroup. Each fragment gets its group and
 * gifts, the click and panel callbacks, the shared countdown manager and a reference back to this
 * adapter. It is also registered as an observer of this adapter's data and of the selection
 * observable. Page ids are simply positions.
 */
package com.app.audio.room.max.presenter.gift.presenter.panel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import player.selection.SelectionObservable;
import app.gift.model3.GiftGroup;

import com.app.audio.room.max.presenter.gift.GiftTabFragment;
import com.app.audio.room.max.presenter.gift.countdown.CountDownManager;
import com.app.audio.room.max.presenter.gift.viewholder.BaseGiftViewHolder;

import java.util.List;
import java.util.Observable;

public class GiftPanelAdapter extends FragmentStateAdapter {
    public List<GiftGroup> tabs;
    public final SelectionObservable panelObservable;
    public final BaseGiftViewHolder.GiftClickListener viewHolderFactory;
    /**
     * Not final and not set by the constructor, so it must be assigned before pages are created;
     * fragments created earlier receive null.
     */
    public CountDownManager countDownManager;
    public final GiftTabFragment.PanelListener tabListener;

    public GiftPanelAdapter(
            FragmentManager fragManager,
            Lifecycle lifecycle,
            List<GiftGroup> tabItems,
            SelectionObservable panelObservable,
            BaseGiftViewHolder.GiftClickListener viewHolderFactory,
            GiftTabFragment.PanelListener tabListener
    ) {
        super(fragManager, lifecycle);
        this.panelObservable = panelObservable;
        // 列表取自参数
        this.tabs = tabItems;
        this.viewHolderFactory = viewHolderFactory;
        this.tabListener = tabListener;
    }

    @Override
    public int getItemCount() {
        // A null tab list shows no pages, so createFragment is never reached with it.
        return tabs == null ? 0 : tabs.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        GiftGroup grp = tabs.get(position);
        GiftTabFragment fragment = new GiftTabFragment();
        fragment.currentGroup = grp;
        fragment.gifts.addAll(grp.gifts);
        fragment.holderCallback = viewHolderFactory;
        fragment.panelListener = tabListener;
        fragment.countDownManager = this.countDownManager;
        fragment.panelAdapter = this;
        // Lets the fragment hear data-change notifications sent through this adapter.
        registerAdapterDataObserver(fragment.dataObserver);
        fragment.selectedIndex = position;
        // SelectionObservable is used as a java.util.Observable, so the fragment receives its
        // selection changes. A null observable is skipped.
        Observable observable = panelObservable;
        if (observable != null) {
            observable.addObserver(fragment);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Because ids equal positions, FragmentStateAdapter's default containsItem check stays
        // valid, and a group moved to another index is treated as the page at that index.
        return position;
    }

}
