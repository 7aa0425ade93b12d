/*
 * Search screen hosting a header input, a recommend fragment overlay and three result tabs (All,
 * Room, User) in a ViewPager2. onCreate builds the three tab fragments on one shared
 * SearchPresenterHolder, so each registers itself as a keyword listener. doSearch broadcasts a
 * query to those listeners, jumps to the first tab, removes the recommend fragment and records the
 * query in a per-user JSON history in preferences. The header's listener routes search to doSearch
 * and cancel to closing the screen. tabCallback lets the All tab switch pages from its "more"
 * links.
 */
package com.app.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.app.live.activity.BaseActivity;
import com.app.user.fra.BaseFra;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nujoom.live.R;

import app.search.SearchActHolder;
import app.search.SearchHistoryCallback;
import app.search.SearchInputView;
import app.search.SearchPresenterHolder;
import app.search.SearchTabStyleListener;
import app.search.SearchTabTextStrategy;
import app.net.request.UserAccountManager;
import app.audio.callback.BeamSeatList;
import app.crash.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAct extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public String[] tabTitles;
    public BaseSearchFra allFra;
    public BaseSearchFra roomFra;
    public BaseSearchFra userFra;

    /**
     * Shared by all three result fragments: their constructors add them to this holder's presenter
     * list, which doSearch iterates to deliver each query.
     */
    public SearchPresenterHolder searchModel = new SearchPresenterHolder();
    public ArrayList<String> keywords = new ArrayList<>();
    public ArrayList<BaseFra> fragments = new ArrayList<>();

    public SearchRecommendFra recommendFra;
    public SearchHeader searchHeader;
    public LinearLayout contentLayout;
    public SearchActHolder recommendCallback = new SearchActHolder(this);
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fra_search_query);
        contentLayout = findViewById(R.id.fl_search_content);
        tabLayout = findViewById(R.id.tab_Layout_search);
        viewPager = findViewById(R.id.view_pager_search);
        // Keeps the pager out of the activity's saved view state; its page fragments are built
        // anew in every onCreate.
        viewPager.setSaveFromParentEnabled(false);
        searchHeader = findViewById(R.id.search_header);
        searchHeader.setOnSearchListener(headerListener);

        FrameLayout recommendLayout = findViewById(R.id.search_recommend);
        int defaultValue = SearchRecommendFra.defaultValue;
        recommendFra = new SearchRecommendFra();
        // The recommend fragment talks back to this activity through the SearchActHolder wrapping
        // it.
        recommendFra.searchController = recommendCallback;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Placed in the search_recommend container as an overlay until the first doSearch removes
        // it.
        fragmentTransaction.replace(R.id.search_recommend, recommendFra);
        fragmentTransaction.commit();// Commit the transaction

        allFra = new SearchAllFra(searchModel, SearchType.ALL.getValue());
        // Only the All tab gets the callback; it uses it to switch to the Room or User page.
        allFra.tabCallback = tabCallback;
        roomFra = new SearchRoomFra(searchModel, SearchType.ROOM.getValue());
        userFra = new SearchUserFra(searchModel, SearchType.USER.getValue());

        // The list must hold exactly the three tabs in this order, since positions 0, 1, 2 must
        // match tabTitles and the page indices used by SearchAllFra.onClick.
        fragments.clear();
        tabTitles = new String[]{
                getString(R.string.search_all),
                getString(R.string.search_room),
                getString(R.string.search_user)
        };

        fragments.add(allFra);
        fragments.add(roomFra);
        fragments.add(userFra);

        SearchAdapter adapter = new SearchAdapter(this, keywords, fragments);
        viewPager.setAdapter(adapter);
        // attach creates one tab per adapter page, so it must run before getTabAt in the loop
        // below, or the tabs would not exist yet.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new SearchTabTextStrategy(this));
        tabLayoutMediator.attach();

        viewPager.setCurrentItem(DEFAULT_INDEX);

        tabLayout.addOnTabSelectedListener(new SearchTabStyleListener(this));

        // Each tab's content is replaced with a plain centered TextView carrying its title.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tabTextView = new TextView(this);
                tabTextView.setText(tabTitles[i]);
                tabTextView.setGravity(Gravity.CENTER);
                tab.setCustomView(tabTextView);
                if (i == 0) {
                    // Tab 0 is the page shown by default, so it gets the selected look.
                    // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the size
                    // is 18sp, black and bold, while other tabs get 14sp, normal weight, black99.
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        // 设置文本大小
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                        // 设置文本颜色
                        textView.setTextColor(0xff000000);
                        // 设置文本加粗
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tabLayout.setTabIndicatorFullWidth(false);
                    }
                } else {
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        // 设置文本大小
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, getResources().getDisplayMetrics()));
                        // 设置文本取消加粗
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // 设置文本颜色
                        textView.setTextColor(getResources().getColor(R.color.black99));
                        tabLayout.setTabIndicatorFullWidth(false);
                    }
                }
            }
        }
    }

    /**
     * A null or empty query is ignored, with no broadcast and no history entry.
     */
    public final void doSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // 通知所有搜索页新的关键字
        BeamSeatList listeners = searchModel.presenter;
        // Each registered listener is treated as a SearchInputView; visible tabs with search
        // enabled load at once, and the others keep the keyword until they are shown.
        int size = listeners.items.size();
        for (int i = 0; i < size; i++) {
            ((SearchInputView) listeners.items.get(i)).onKeywordInput(query);
        }
        // Jump straight to the All tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
        // Removed only while still attached, so only the first search removes it and later
        // searches skip this step.
        if (getSupportFragmentManager().getFragments().contains(recommendFra)) {
            getSupportFragmentManager().beginTransaction().remove(recommendFra).commit();
        }
        searchHeader.setKeyWord(query);
        hideKeyboard();
        // Reveal the results area now that a query is active.
        contentLayout.setVisibility(View.VISIBLE);
        String userId = UserAccountManager.instance.getUserId();
        // History is a JSON array of objects with "key" (the query) and "time" (epoch millis).
        String text = PrefsHelper.getInstance(this).getSearchHistory(userId);

        JSONArray jsonArray = null;
        // With no stored history, a new array is started holding just this query.
        if (TextUtils.isEmpty(text)) {
            jsonArray = new JSONArray();
            //第一次插入
            JSONObject obj = new JSONObject();
            try {
                obj.put("key", query);
                obj.put("time", System.currentTimeMillis());
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonArray = new JSONArray(text);
                boolean isOld = false;
                // Every entry whose key equals the query gets a fresh time instead of a duplicate
                // being added. For example, with history [a] and query "a" the length stays 1,
                // while query "b" appends and the length becomes 2.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    String s = obj.optString("key");
                    if (TextUtils.equals(s, query)) {
                        obj.put("time", System.currentTimeMillis());
                        isOld = true;
                    }
                }
                if (!isOld) {
                    JSONObject obj = new JSONObject();
                    obj.put("key", query);
                    obj.put("time", System.currentTimeMillis());
                    jsonArray.put(obj);
                }
            } catch (JSONException e) {
                // If the stored text fails to parse, jsonArray stays null and nothing is written
                // below; a failure after parsing still saves the array as built so far.
                e.printStackTrace();
            }
        }
        if (jsonArray != null) {
            // Written under the key userId followed by "history_record".
            PrefsHelper.getInstance(this).putString(userId + "history_record",
                    jsonArray.toString());
        }
    }

    /**
     * Bridges the header: the search button runs doSearch with the typed text, and cancel hides
     * the keyboard and closes the screen.
     */
    public SearchHistoryCallback headerListener = new SearchHistoryCallback() {
        @Override
        public void onSelect(String content) {
            doSearch(content);
        }

        @Override
        public void onCancel() {
            hideKeyboard();
            finish();
        }
    };

    public BaseSearchFra.SearchTabCallback tabCallback = new SearchTabCallbackImpl(this);

    // 持有 SearchAct，供搜索页切换 tab
    public static class SearchTabCallbackImpl implements BaseSearchFra.SearchTabCallback {
        /**
         * SearchAllFra.onClick casts tabCallback to this type and reads this field to set the
         * pager's current page.
         */
        public final SearchAct searchAct;

        public SearchTabCallbackImpl(SearchAct searchAct) {
            this.searchAct = searchAct;
        }
    }

}
