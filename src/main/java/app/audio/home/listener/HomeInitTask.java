/*
 * Builds the home page once its root view exists. It binds views into HomePageFra's fields and
 * wires listeners, giving the app bar listener a fresh offsets array. Then it creates the tab
 * pager adapter, observes the view model's LiveData and sets up InitPresenter with the task that
 * requires login. Finally it selects the popular tab, marks the tabs ready and posts
 * PendingTaskRunner. Views must be found before any listener, adapter or room-card update touches
 * these fields.
 */
package app.audio.home.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.audio.data.BannerItem;
import app.live.splash.InitPresenter;
import app.homepage.tabs.HomeTab;
import app.main.homepage.HomePageHolder;
import app.homepage.tabs.HomeTabsPage;

import com.app.audio.home.HomePageFra;
import com.app.audio.home.HomeTabViewPagerAdapter;
import com.app.homepage.AbstractHomePage;
import com.app.homepage.R;
import com.app.record.game.smarttablayout.SmartTabLayout2;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HomeInitTask implements Runnable {
    public final HomePageFra homePage;

    @Override
    public final void run() {
        HomePageFra page = this.homePage;
        Objects.requireNonNull(page);
        LogHelper.d("HomePageFra", "initView" + page.getThreadInfo());
        // Every later step dereferences these fields, so this lookup block has to run first.
        page.swipeRefresh = page.rootView.findViewById(R.id.home_refresh_layout);
        page.tabLayout = page.rootView.findViewById(R.id.home_sliding_tabs);
        page.pager = page.rootView.findViewById(R.id.home_view_pager);
        page.appBarLayout = page.rootView.findViewById(R.id.home_app_bar);
        page.headerContainer = page.rootView.findViewById(R.id.home_tab_back_ground);
        page.topContainer = page.rootView.findViewById(R.id.home_list_layout);
        page.collapsingToolbar = page.rootView.findViewById(R.id.layout_collapse);
        page.emptyRoomView = page.rootView.findViewById(R.id.create_nujoom_home_card);
        page.roomCardView = page.rootView.findViewById(R.id.home_card);
        page.kingRecycler = page.rootView.findViewById(R.id.vp_home_king);
        // The king recycler scrolls horizontally, with item spacing from HomeItemDecoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(page.activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        page.kingRecycler.setLayoutManager(layoutManager);
        page.kingRecycler.addItemDecoration(new HomeItemDecoration(page));
        page.banner = page.rootView.findViewById(R.id.rv_custom_banner);
        page.roomCover = page.rootView.findViewById(R.id.iv_room_head);
        page.roomLiveBadge = page.rootView.findViewById(R.id.tv_my_room_tag);
        page.roomName = page.rootView.findViewById(R.id.tv_room_title);
        page.roomIdText = page.rootView.findViewById(R.id.tv_room_content);
        page.roomTagText = page.rootView.findViewById(R.id.tv_room_tag);
        page.roomIdLabel = page.rootView.findViewById(R.id.tv_room_id);
        page.onlineCountText = page.rootView.findViewById(R.id.tv_room_user_count);
        page.roomCoverImage = page.rootView.findViewById(R.id.country_icon);
        page.avatarImage = page.rootView.findViewById(R.id.search);
        page.taskEnterLayout = page.rootView.findViewById(R.id.home_task_center);
        // Runs only after the room-card views above are bound; HomeMessageTask calls it again on
        // account changes.
        page.updateRoomCard();
        // The banner is seeded with a single empty BannerItem before any real data arrives.
        ArrayList<BannerItem> bannerItems = new ArrayList<>();
        bannerItems.add(new BannerItem());
        page.banner.setData(bannerItems, 1);
        // Starts at zero until HomeAppBarOffsetListener measures the collapsing toolbar.
        int[] offsets = new int[]{0};
        page.appBarLayout.addOnOffsetChangedListener(new HomeAppBarOffsetListener(page, offsets));
        // The same refreshListener is invoked directly by HomeMessageTask for code 8.
        page.swipeRefresh.setOnRefreshListener(page.refreshListener);
        page.pager.registerOnPageChangeCallback(new HomePageScrollListener(page));
        page.tabLayout.setOnPageChangeCallback(new HomePageSelectListener(page));
        page.emptyRoomView.setOnClickListener(new HomeCreateRoomClickListener(page));
        page.avatarImage.setOnClickListener(new HomeSearchClickListener(page));
        // The shared fragments list is emptied before the adapter is built from it, so earlier
        // fragments are not carried into the new adapter.
        page.fragments.clear();
        List<HomeTab> tabs = page.tabs;
        // Tabs come from the HomePageHolder's home page only when none are set; the cast throws if
        // that page is not a HomeTabsPage.
        if (tabs == null || tabs.isEmpty()) {
            page.tabs = ((HomeTabsPage) HomePageHolder.getInstance().homePage).getTabs();
        }

        HomeTabViewPagerAdapter adapter = new HomeTabViewPagerAdapter(page.fragments, page.tabs, page, page);
        page.pagerAdapter = adapter;
        page.pager.setAdapter(adapter);
        SmartTabLayout2 tabLayout = page.tabLayout;
        ViewPager2 pager = page.pager;
        HomeTabViewPagerAdapter pagerAdapter = page.pagerAdapter;
        tabLayout.setViewPager(pager, pagerAdapter, new HomeTabTitleAdapter(page));
        // Both observers are tied to the view's lifecycle owner, so they stop receiving updates
        // when the view is destroyed.
        page.viewModel.homeDataLiveData.observe(page.getViewLifecycleOwner(), new HomeDataObserver(page));
        page.viewModel.inviteLiveData.observe(page.getViewLifecycleOwner(), new HomeRoomInviteObserver(page));
        page.initPresenter = new InitPresenter();
        // The login-required task, when present, is registered under key 1 before initOnce runs.
        Runnable initOnceRunnable = page.getmInitOnceMustLogin();
        if (initOnceRunnable != null) {
            page.initPresenter.initTasks.put(1, initOnceRunnable);
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("initData");
        logBuilder.append(page.getThreadInfo());
        LogHelper.d("HomePageFra", logBuilder.toString());
        // The popular tab's position becomes the initial current tab and is selected immediately.
        page.currentTabIndex = page.getTabPosition(AbstractHomePage.TabType.TAB_POPULAR);
        page.setCurrentItem(page.currentTabIndex);
        InitPresenter initPresenter = page.initPresenter;
        if (initPresenter != null) {
            initPresenter.initOnce();
        }

        // tabsReady is set last, and PendingTaskRunner is posted so it runs after this setup has
        // finished.
        page.tabsReady = true;
        page.handler.post(new PendingTaskRunner(page));
    }

    public HomeInitTask(HomePageFra homePage) {
        this.homePage = homePage;
    }
}
