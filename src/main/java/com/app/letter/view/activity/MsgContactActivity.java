/*
 * Shows a contact-picker screen whose pages depend on the "form" int extra. Values 0 and 2 build
 * one Contacts tab backed by a MsgContactFragment, and 2 also turns on that fragment's hasFilter;
 * any other value leaves the pager with no pages. Tab titles and fragments sit in two parallel
 * lists read by the inner ContactPagerAdapter, which counts pages from the titles and fetches
 * pages from the fragments. Page changes are reported to a MsgContactPageListener, and the back
 * image finishes the activity.
 */
package com.app.letter.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.letter.view.fragment.MsgContactFragment;
import com.app.live.activity.BaseActivity;
import com.app.record.game.smarttablayout.SmartTabLayout;
import com.app.util.UserUtils;
import com.app.view.AutoRtlImageView;
import com.nujoom.live.R;

import d.a.k0.contact.MsgContactPageListener;
import app.letter.chat.LetterDispatcher;
import app.net.request.UserAccountManager;
import app.letter.view.gallery.holder.TextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MsgContactActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_INDEX = 0;

    public ContactPagerAdapter pagerAdapter;

    /**
     * Holds the raw "form" extra, 0 when the extra is absent; only 0 and 2 add the contacts page.
     */
    public int from = 0;
    /**
     * Overwritten from the "uid" extra, which is null when that extra is missing.
     */
    public String userId = "";
    public AutoRtlImageView backButton;
    public ImageView questionButton;
    public MsgContactFragment contactFragment;
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;

    public List<TextHolder> tabs;
    public List<Fragment> fragments;

    @Override
    public void onClick(View v) {
        // Only the back image (img_left) acts here; the question button is registered too, but its
        // id lands in the default branch.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_contact);
        from = getIntent().getIntExtra("form", 0);
        userId = getIntent().getStringExtra("uid");

        backButton = (AutoRtlImageView) findViewById(R.id.img_left);
        questionButton = (ImageView) findViewById(R.id.contact_question);
        questionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tabLayout = (SmartTabLayout) findViewById(R.id.tabs_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new MsgContactPageListener(this));
        FragmentManager fm = getSupportFragmentManager();
        if(tabs == null){
            tabs = new ArrayList<>();
        }
        if (from == 0 || from == 2) {
            String txt = getString(R.string.contacts);
            TextHolder holder = new TextHolder(txt,
                    0);
            tabs.add(holder);
        }
        // Throws NullPointerException here, before any page is built, if the dispatcher singleton
        // returns null.
        Objects.requireNonNull(LetterDispatcher.getInstance());

        fragments = new ArrayList<>();
        // Uses the same condition as the tab block above, so tabs and fragments always end up the
        // same length; the adapter counts from one list and indexes the other.
        if (from == 0 || from == 2) {
            contactFragment = new MsgContactFragment();
            contactFragment.hasFilter = (from == 2);
            fragments.add(contactFragment);
        }
        int pageType = UserUtils.PageType.ME.ordinal();
        // A null userId makes equals return false, so the page type falls to OTHER.
        if(UserAccountManager.instance.getUserId().equals(userId)){
            pageType = UserUtils.PageType.ME.ordinal();
        }else{
            pageType = UserUtils.PageType.OTHER.ordinal();
        }
        // The listener argument is null and the constructor never stores it; page changes reach
        // MsgContactPageListener only through the pager listener added earlier.
        pagerAdapter = new ContactPagerAdapter(fm, tabs, fragments, null);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Serves pages from the activity's parallel lists: getCount uses tabs, getItem uses fragments,
     * and getPageTitle uses each TextHolder's text, so both lists must match position by position.
     */
    public class ContactPagerAdapter extends FragmentPagerAdapter {

        public List<TextHolder> tabs;
        public List<Fragment> fragments;

        public ContactPagerAdapter(FragmentManager fm, List<TextHolder> tabs, List<Fragment> fragments, MsgContactPageListener msgContactPageListener) {
            super(fm);
            this.tabs = tabs;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).text;
        }
    }
}
