package com.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.crash.PrefsHelper;
import app.net.request.AccountManager2;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job I1: search screen, its tabs and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActTest {

    @Test
    public void searchShowsResultsAndStoresTheKeywordOnce() throws Exception {
        SearchAct act = Robolectric.buildActivity(SearchAct.class).setup().get();
        assertEquals(3, act.tabLayout.getTabCount());

        act.doSearch("rock");
        act.doSearch("rock");
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, act.contentLayout.getVisibility());
        String history = PrefsHelper.getInstance(act).getSearchHistory(AccountManager2.instance.getUserId());
        JSONArray entries = new JSONArray(history);
        assertEquals(1, entries.length());
        assertEquals("rock", entries.getJSONObject(0).getString("key"));
        assertTrue(act.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f == act.recommendFra));
    }
}
