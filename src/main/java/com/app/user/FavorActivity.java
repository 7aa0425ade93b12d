/*
 * Shows an account's following and follower lists as two tabs in a ViewPager under a
 * SmartTabLayout. start packs the page index, account and source into an intent, and onCreate
 * reads them back, falling back to the current account if none was passed. It builds one
 * PersonalRelationFrg per tab with page_type 0 or 1 and hands the list of TabItem to
 * TabPagerAdapter. Only then does it link the tab strip and select the requested page.
 */
package com.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.audio.person.relation.PersonalRelationFrg;
import com.app.live.activity.BaseActivity;
import com.app.record.game.smarttablayout.SmartTabLayout;
import com.app.user.account.AccountInfo;
import com.app.util.UserUtils;
import com.app.view.AutoRtlImageView;
import com.nujoom.live.R;

import core.app.user.FavorPageChangeListener;
import app.net.request.UserAccountManager;

import java.util.ArrayList;
import java.util.List;

public class FavorActivity extends BaseActivity {

    public static final int DEFAULT_PAGE = 0;

    private static final String ACCOUNT_INFO = "account_info";

    public AutoRtlImageView closeButton;

    public SmartTabLayout tabLayout;

    public ViewPager viewPager;

    public List<TabItem> tabItems;

    public PersonalRelationFrg followingFragment;

    public PersonalRelationFrg followerFragment;

    public TabPagerAdapter pagerAdapter;

    public AccountInfo accountInfo = null;

    /**
     * Returns without starting anything when context or account is null. page_type is always
     * UserUtils.PageType.OTHER here, and index is passed on unchecked to become the first pager
     * item.
     */
    public static void start(Context context,int index,AccountInfo accountInto,int source){
        if(context == null || accountInto == null){
            return;
        }
        Intent intent = new Intent(context, FavorActivity.class);
        intent.putExtra("page_index",index);
        intent.putExtra("page_type", UserUtils.PageType.OTHER);
        intent.putExtra(ACCOUNT_INFO, accountInto);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favor);
        // Without a page_index extra, the pager opens at the position given by the FOLLOWING
        // ordinal.
        int pageIndex = getIntent().getIntExtra("page_index", UserUtils.PageKind.FOLLOWING.ordinal());

        accountInfo = getIntent().getParcelableExtra(ACCOUNT_INFO);
        // A missing account extra falls back to the signed-in account, and both fragments receive
        // that same account in their arguments.
        if(accountInfo == null){
            accountInfo = UserAccountManager.instance.getCurrentAccount();
        }
        this.tabItems = new ArrayList<>();
        followingFragment = new PersonalRelationFrg();
        Bundle bundle = new Bundle();
        bundle.putParcelable("page_accountinfo",accountInfo);
        bundle.putInt("page_type", 0);
        followingFragment.setArguments(bundle);
        // Insertion order fixes the pager positions: following is position 0 and follower is
        // position 1.
        tabItems.add(new TabItem(getString(R.string.personal_following), followingFragment, 1));
        followerFragment = new PersonalRelationFrg();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("page_type", 1);
        bundle2.putParcelable("page_accountinfo",accountInfo);
        followerFragment.setArguments(bundle2);
        tabItems.add(new TabItem(getString(R.string.personal_follower), followerFragment, 2));

        // UI声明.
        closeButton = (AutoRtlImageView) findViewById(R.id.act_close);
        tabLayout = (SmartTabLayout) findViewById(R.id.favor_tabs_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // 返回按钮.
        closeButton.setOnClickListener(v -> finish());

        tabLayout.setOnClickListener(new TabStripClickListener(this));

        // 通过adapter给viewpager填充数据.
        viewPager.setOffscreenPageLimit(2);
        // The adapter receives the activity's tabItems list itself, so both see the same entries;
        // with the offscreen limit of 2 and only two tabs, neither page is destroyed while
        // swiping.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.items = tabItems;
        viewPager.setAdapter(pagerAdapter);

        // The tab strip is linked after setAdapter, when the pager already holds both pages.
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new FavorPageChangeListener(this));

        if (viewPager != null) {
            // Selecting the page last makes the starting tab the one requested in the intent.
            viewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter calls getItem only when its
     * FragmentManager has no fragment for that position yet.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public List<TabItem> items = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position).fragment;
        }
    }

    public class TabItem {

        public String title;

        public Fragment fragment;

        public TabItem(String title, Fragment fragment, int pageType) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    public static class TabStripClickListener implements View.OnClickListener {
        public final FavorActivity activity;

        public TabStripClickListener(FavorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
