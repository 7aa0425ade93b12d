/*
 * Shows the room audience list as a swipeable bottom dialog that holds a two-page ViewPager2 with
 * tabs. createDialog sizes the content to full width and 70% of screen height. onCreate resizes
 * the window owner to that same size, builds an in-room page and a history page, gives each the
 * roomId, listener and callback fields, and attaches them through ViewPagerAdapter. roomId,
 * listener and callback must be set before onCreate runs, because they are copied into the pages
 * only there.
 */
package com.app.audio.room.core.module.audiencelist.view;

import com.app.audio.room.seat.join.core.listener.JoinListener;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.audio.room.core.module.audiencelist.view.room.InRoomAudienceListFra;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.record.game.smarttablayout.SmartTabLayout2;
import com.app.user.fra.BaseFra;

import app.dialog.core.DialogMarker;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.core.base.util.DensityUtil;
import app.room.chat.listener.ChatFraAccessor;
import app.audience.tab.TabTitleAdapter;
import app.audience.tab.TabCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众列表
 *
 */
public class AudienceListFra extends LMDialogFragmentProxy {

    public ViewPager2 viewPager;
    public SmartTabLayout2 tabLayout;
    /**
     * Page fragments in tab order, with index 0 the in-room list and index 1 the history list;
     * ViewPagerAdapter reads this same list object.
     */
    public List<BaseFra> fragments = new ArrayList<>();
    public ChatFraAccessor listener;
    public ViewPagerAdapter adapter;
    public String roomId;
    public TabCallback callback;
    public JoinListener joinListener;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder<>(context);
        // Width is MATCH_PARENT and height is 70% of screen height, so a 2000 px screen gives 1400 px.
        builder.setContentLayoutSize(R.layout.dialog_audience_list_room, ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight(context) * 0.7));
        PopupDialog.SwipeableBuilder swipeableBuilder = new PopupDialog.SwipeableBuilder(builder, 2);
        swipeableBuilder.swipeEnabled = true;
        swipeableBuilder.windowAnimations = R.style.BottomToTopAnim;
        swipeableBuilder.setModal(true);
        return swipeableBuilder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window owner is cast to WindowSizer, so a ClassCastException follows if it is any
        // other kind of DialogMarker.
        DialogMarker buildMarker = getWindowOwner();
        // Uses the same 70% height as createDialog so the window and the content layout agree,
        // e.g. 1400 px on a 2000 px screen.
        int height = (int) (DensityUtil.getScreenHeight(context) * 0.7);
        ((WindowSizer) buildMarker).resize(ViewGroup.LayoutParams.MATCH_PARENT, height);

        tabLayout = (SmartTabLayout2) findView(R.id.tab_audience_list);
        viewPager = (ViewPager2) findView(R.id.room_view_pager);
        int defaultType = BaseRoomAudienceFra.DEFAULT_TYPE;
        AudiencePageType inRoomType = AudiencePageType.IN_ROOM;
        BaseRoomAudienceFra inRoomFragment;
        // inRoomType is fixed to IN_ROOM, so this branch yields an InRoomAudienceListFra; the type
        // only picks which subclass is built.
        if (inRoomType == AudiencePageType.IN_ROOM) {
            inRoomFragment = new InRoomAudienceListFra();
        } else {
            inRoomFragment = new HistoryAudienceListFra();
        }
        inRoomFragment.roomId = roomId;
        inRoomFragment.listener = listener;
        inRoomFragment.callback = callback;
        AudiencePageType historyType = AudiencePageType.HISTORY_AUDIENCE;
        BaseRoomAudienceFra historyAudienceFrag;
        // historyType is HISTORY_AUDIENCE, so the else branch runs and yields a
        // HistoryAudienceListFra.
        if (historyType == AudiencePageType.IN_ROOM) {
            historyAudienceFrag = new InRoomAudienceListFra();
        } else {
            historyAudienceFrag = new HistoryAudienceListFra();
        }
        historyAudienceFrag.roomId = roomId;
        historyAudienceFrag.listener = listener;
        historyAudienceFrag.callback = callback;
        fragments.add(inRoomFragment);
        fragments.add(historyAudienceFrag);
        adapter = new ViewPagerAdapter(fragments, getChildFragmentManager(), getLifecycle());
        viewPager.setAdapter(adapter);
        // Binds the tab strip to the pager so tabs and pages follow each other; TabTitleAdapter
        // receives this fragment.
        tabLayout.setViewPager(viewPager, adapter, new TabTitleAdapter(this));
    }

    /**
     * Tab labels as string resources, declared in the same order as the pages in fragments: the
     * in-room title first, then the history title.
     */
    public enum PageTab {
        RECENT(R.string.voice_room_in_room_audience_title),
        FANS(R.string.voice_room_history_audience_title);

        public int strResId;

        PageTab(int i) {
            strResId = i;
        }
    }

    /**
     * Serves page fragments straight from the shared list by position instead of creating them on
     * demand.
     */
    public static class ViewPagerAdapter extends FragmentStateAdapter {

        public List<BaseFra> fragments;

        public ViewPagerAdapter(List<BaseFra> fragments, FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance for the position, so the list must hold a fragment for
            // every position below getItemCount.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero pages instead of throwing.
            return fragments != null ? fragments.size() : 0;
        }
    }
}
