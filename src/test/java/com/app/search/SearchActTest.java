package com.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.crash.PrefsHelper;
import app.room.bottombutton.RoomPageForTest;
import app.net.request.UserAccountManager;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.audio.room.page.RoomFromType;
import com.app.otherpage.PersonPageActivity;
import com.nujoom.live.R;

import org.json.JSONArray;
import org.junit.After;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

/** Job I1: searching the stand-in's users and rooms by name or id; the keyword joins the history; a tap opens the profile or enters the room. */
@RunWith(RobolectricTestRunner.class)
public class SearchActTest {

    private String roomId;
    private Accounts.Account host;

    @Test
    public void aKeywordFindsUsersByNameOrIdAndATapOpensTheProfile() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        host = RoomPageForTest.host("Host");
        roomId = RoomPageForTest.openRoom(host, "Rock night", true);
        Accounts.Account rocky = StandInApp.server().accounts.create();
        rocky.info.put("nickname", "Rocky");
        StandInApp.server().accounts.create().info.put("nickname", "Jazz");
        Accounts.Account byId = StandInApp.server().accounts.create();
        byId.info.put("nickname", "Stone").put("short_id", "55rock55");
        SearchAct act = Robolectric.buildActivity(SearchAct.class).setup().get();
        assertEquals(3, act.tabLayout.getTabCount());

        // an empty keyword searches nothing: the recommendations stay
        act.searchHeader.searchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(act.getSupportFragmentManager().getFragments().contains(act.recommendFra));

        act.searchHeader.inputEdit.setText("rock");
        act.searchHeader.searchButton.performClick();
        SearchAllFra all = (SearchAllFra) act.allFra;
        StandInApp.waitFor(() -> all.userItems != null);
        assertEquals(2, all.userItems.size());
        assertEquals(rocky.uid, all.userItems.get(0).uid);
        assertEquals(byId.uid, all.userItems.get(1).uid);
        assertEquals(View.VISIBLE, act.contentLayout.getVisibility());
        assertTrue(act.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f == act.recommendFra));
        JSONArray history = new JSONArray(PrefsHelper.getInstance(act).getSearchHistory(UserAccountManager.instance.getUserId()));
        assertEquals("rock", history.getJSONObject(0).getString("key"));

        RecyclerView users = all.userList;
        users.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 480, 800);
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_head).performClick();
        Intent profile = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(rocky.uid, profile.getStringExtra("USER_ID"));
        assertTrue(StandInApp.server().wasRequested("/example-room/v1/search/all"));

        // the users tab pages through the stand-in's matches, twenty at a time
        for (int i = 0; i < 20; i++) {
            StandInApp.server().accounts.create().info.put("nickname", "Rock fan " + i);
        }
        act.viewPager.setCurrentItem(2, false);
        SearchUserFra usersTab = (SearchUserFra) act.userFra;
        StandInApp.waitFor(() -> usersTab.userList.size() == 20);
        RecyclerView userPage = usersTab.recyclerView;
        userPage.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        userPage.layout(0, 0, 480, 800);
        userPage.smoothScrollToPosition(20);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StandInApp.waitFor(() -> usersTab.userList.size() == 22);
        assertTrue(StandInApp.server().wasRequested("/example-room/v1/search/user"));
        // the rooms tab shows the room another user opened
        act.viewPager.setCurrentItem(1, false);
        SearchRoomFra roomsTab = (SearchRoomFra) act.roomFra;
        StandInApp.waitFor(() -> roomsTab.adapter.getItemCount() > 0);
        roomsTab.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        roomsTab.recyclerView.layout(0, 0, 480, 800);
        assertTrue(roomsTab.recyclerView.getChildCount() > 0);
        act.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();

        // the room another user opened is found by its title; a tap enters it
        StandInApp.waitFor(() -> all.roomAdapter.getItemCount() == 1);
        RecyclerView rooms = all.roomList;
        rooms.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 480, 800);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent enter = shadowOf(act.getApplication()).getNextStartedActivity();
        LiveAudioPlayerActivity room = Robolectric.buildActivity(LiveAudioPlayerActivity.class, enter).setup().get();
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) room.playerFragment.coreDataManager;
        StandInApp.waitFor(() -> core.joinedRoom);
        assertEquals(RoomFromType.SEARCH, room.fromType);
        assertTrue(StandInApp.server().area(RoomRoutes.class).find(roomId).online.contains(me.uid));
    }

    @Test
    public void aFollowTappedJustBeforeANewResultMarksTheUserTapped() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account stone = addRockyStoneAndJazz();
        SearchAct act = search("rock");
        SearchAllFra all = (SearchAllFra) act.allFra;
        StandInApp.waitFor(() -> all.userItems != null && all.userItems.size() == 2);
        RecyclerView users = all.userList;
        layOut(users);
        app.search.SearchUserInfo stoneRow = all.userItems.get(1);
        assertEquals(stone.uid, stoneRow.uid);

        // a new keyword is sent; its answer is on its way when the user taps follow on Stone's row still shown
        act.searchHeader.inputEdit.setText("jazz");
        act.searchHeader.searchButton.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (StandInApp.server().requests().stream().filter(r -> r.endsWith(" /example-room/v1/search/all")).count() < 2
                || StandInApp.server().inFlight() > 0) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        Thread.sleep(300);
        users.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.friend_status).performClick();

        // Stone is followed and his row is marked so; the new list's Jazz stays as the stand-in gave him
        StandInApp.waitFor(() -> stoneRow.userRelation == FollowType.FOLLOW_HAS.getValue() && all.userItems.size() == 1);
        assertTrue(me.following.contains(stone.uid));
        assertEquals(1, all.userItems.size());
        assertEquals("Jazz", all.userItems.get(0).nickname);
        assertEquals(FollowType.FOLLOW_NOT_EACH_OTHER.getValue(), all.userItems.get(0).userRelation);
    }

    @Test
    public void aFollowTappedOnTheUsersTabJustBeforeANewSearchMarksTheUserTapped() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account stone = addRockyStoneAndJazz();
        SearchAct act = search("rock");
        act.viewPager.setCurrentItem(2, false);
        SearchUserFra usersTab = (SearchUserFra) act.userFra;
        StandInApp.waitFor(() -> usersTab.userList.size() == 2);
        RecyclerView users = usersTab.recyclerView;
        layOut(users);
        app.search.SearchUserInfo stoneRow = usersTab.userList.get(1);
        assertEquals(stone.uid, stoneRow.uid);

        // follow is tapped on Stone's row; a new keyword is sent before its answer comes back
        users.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.friend_status).performClick();
        act.searchHeader.inputEdit.setText("jazz");
        act.searchHeader.searchButton.performClick();

        // Stone is followed and the row tapped is marked so
        StandInApp.waitFor(() -> stoneRow.userRelation == FollowType.FOLLOW_HAS.getValue());
        assertTrue(me.following.contains(stone.uid));
    }

    /** Adds Rocky, Stone (short id 55rock55, so "rock" finds him second) and Jazz; returns Stone. */
    private static Accounts.Account addRockyStoneAndJazz() throws Exception {
        StandInApp.server().accounts.create().info.put("nickname", "Rocky");
        Accounts.Account stone = StandInApp.server().accounts.create();
        stone.info.put("nickname", "Stone").put("short_id", "55rock55");
        StandInApp.server().accounts.create().info.put("nickname", "Jazz");
        return stone;
    }

    private static SearchAct search(String keyword) {
        SearchAct act = Robolectric.buildActivity(SearchAct.class).setup().get();
        act.searchHeader.inputEdit.setText(keyword);
        act.searchHeader.searchButton.performClick();
        return act;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @After
    public void tearDown() {
        RoomPageForTest.leave(roomId, host == null ? null : host.uid);
    }
}
