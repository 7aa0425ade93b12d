package com.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.crash.PrefsHelper;
import app.net.request.AccountManager2;

import com.app.otherpage.PersonPageActivity;
import com.nujoom.live.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.StandInApp;

/** Job I1: searching the stand-in's users by name or id; the keyword joins the history; a tap opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchActTest {

    @Test
    public void aKeywordFindsUsersByNameOrIdAndATapOpensTheProfile() throws Exception {
        StandInApp.signIn("Nick");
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
        JSONArray history = new JSONArray(PrefsHelper.getInstance(act).getSearchHistory(AccountManager2.instance.getUserId()));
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
    }
}
