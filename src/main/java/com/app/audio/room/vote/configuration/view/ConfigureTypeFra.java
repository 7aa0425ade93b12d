/*
 * This is the first page of the vote setup: two tabs, user vote and topic vote, each a child
 * fragment in a ViewPager2, plus history and rules icons. onCreateView builds both child pages,
 * gives them the same VoteUpdateListener and the room accessor, and links tabs to pages through a
 * mediator. It then styles tab 0 as selected and tab 1 as unselected. Later restyling on page or
 * tab change is left to the two listeners that receive this fragment. A child's onRequest passes
 * through TypeCallback to the configuring fragment's onNextStep. Clicks and child requests are
 * ignored while listener is null.
 */
package com.app.audio.room.vote.configuration.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.room.vote.view.VoteHistoryListFragment;
import com.app.livesdk.R;
import com.app.user.fra.BaseFra;
import com.app.view.LowMemImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.vote.callback.VoteActionListener;
import app.vote.callback.VoteUpdateListener;
import app.vote.configure.callback.TabTitleBinder;
import app.vote.configure.callback.ConfigureTypePageListener;
import app.vote.configure.callback.ConfigureTabStyleListener;
import app.room.chat.listener.ChatFraAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票种类
 */
public class ConfigureTypeFra extends BaseFra implements View.OnClickListener {
    
    /**
     * The order matches fragments: index 0 is the user page and index 1 the topic page; the
     * styling loop indexes tabs by the same positions.
     */
    public String[] tabTitles;
    public LowMemImageView historyView;
    public LowMemImageView rulesView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Cleared and refilled in onCreateView, so a repeated view creation does not pile up pages.
     */
    public List<BaseFra> fragments = new ArrayList<>();
    public VoteActionListener listener;
    public ChatFraAccessor dataSource;
    /**
     * This one listener is shared by both child pages. A page's request goes on to the next step.
     */
    public VoteUpdateListener callback = new TypeCallback();

    /**
     * Exposes the outer fragment through fragment so holders of the callback can reach it.
     */
    public class TypeCallback implements VoteUpdateListener {
        public final ConfigureTypeFra fragment = ConfigureTypeFra.this;

        @Override
        public void onRequest() {
            // A request that arrives with no listener is dropped.
            if (listener != null) {
                ((VoteConfigureFra.ConfigureListener) listener).onNextStep();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view == historyView){
            if(listener == null) return;
            VoteConfigureFra configureFra = ((VoteConfigureFra.ConfigureListener) listener).fragment;
            // The history dialog is parented to the configure fragment, and that fragment keeps a
            // reference to it in historyFra.
            String roomId = configureFra.voteController.getRoomKey();
            // The dialog gets the room key from the configure fragment's voteController and
            // reports back to that fragment.
            VoteHistoryListFragment fragment = new VoteHistoryListFragment();
            fragment.roomId = roomId;
            fragment.listener = configureFra;
            fragment.windowHeight = VoteHistoryListFragment.DEFAULT_HEIGHT;
            configureFra.historyFra = fragment;
            // Shown on the configure fragment's child manager with an empty tag, not on this
            // page's manager.
            fragment.show(configureFra.getChildFragmentManager(), "");
        }else if (view == rulesView){
            if(listener == null) return;
            // The rules icon on this page always opens the TOTAL rule type.
            VoteConfigureFra.showRule(((VoteConfigureFra.ConfigureListener) listener).fragment, VoteRuleFra.RuleType.TOTAL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_configurate_type, container, false);
        }

        tabLayout = rootView.findViewById(R.id.tab_Layout_vote);
        viewPager = rootView.findViewById(R.id.view_pager_vote);

        historyView = rootView.findViewById(R.id.iv_history_record);
        historyView.setOnClickListener(this);
        rulesView = rootView.findViewById(R.id.iv_rules);
        rulesView.setOnClickListener(this);

        // Titles are read from resources each time the view is created.
        tabTitles = new String[]{getContext().getString(R.string.vote_type_tab_user_title),
                getContext().getString(R.string.vote_type_tab_topic_title)};
        //投票人
        VoteUpdateListener callback1 = callback;
        ChatFraAccessor chatFra = dataSource;
        // 传入配置操作接口
        UserVoteFra userFragment = new UserVoteFra();
        userFragment.configureCallback = callback1;
        userFragment.roomHost = chatFra;
        //话题
        VoteUpdateListener callback2 = callback;
        // 传入配置操作接口
        TopicVoteFra topicVoteFragment = new TopicVoteFra();
        topicVoteFragment.configureCallback = callback2;
        topicVoteFragment.roomHost = dataSource;

        fragments.clear();
        fragments.add(userFragment);
        fragments.add(topicVoteFragment);

        // The adapter is built on the activity, not on this fragment.
        VoteTypeAdapter adapter = new VoteTypeAdapter(getActivity(), fragments);
        viewPager.setAdapter(adapter);
        TabTitleBinder tabTitleBinder = new TabTitleBinder(this);
        // attach creates the tab objects, so it must run before the loop below calls getTabAt.
        new TabLayoutMediator(tabLayout, viewPager, tabTitleBinder).attach();
        // A limit of 2 keeps both child pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new ConfigureTypePageListener(this));
        tabLayout.addOnTabSelectedListener(new ConfigureTabStyleListener(this));
        // 自定义tab
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = new TextView(activity);
            textView.setText(tabTitles[i]);
            textView.setGravity(Gravity.CENTER);
            // 设置Tab的自定义布局
            tab.setCustomView(textView);
            // Tab 0 gets the selected style because the pager starts on item 0.
            if (i == 0){
                // applyDimension with the pixel unit returns its value unchanged, so the selected
                // tab text is 16 sp and the other tab's text is 14 sp.
                TextView tv_table = (TextView) tab.getCustomView();
                // 设置字体大小
                tv_table.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()) );
                // 设置字体颜色
                tv_table.setTextColor(getResources().getColor(R.color.replay_watch_count_color));
                // 设置加粗
                tv_table.setTypeface(Typeface.DEFAULT_BOLD);
                tabLayout.setTabIndicatorFullWidth(false);
            }else{
                TextView tv_table = (TextView) tab.getCustomView();
                tv_table.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_PX, 14, getResources().getDisplayMetrics()) );
                tv_table.setTypeface(Typeface.DEFAULT);
                tv_table.setTextColor(getResources().getColor(R.color.black99));
                tabLayout.setTabIndicatorFullWidth(false);
            }

        }
        // The configuring fragment is told the page is ready only after tabs and pages are wired.
        if(listener != null){
            ((VoteConfigureFra.ConfigureListener) listener).onViewReady();
        }
        return rootView;
    }
}
