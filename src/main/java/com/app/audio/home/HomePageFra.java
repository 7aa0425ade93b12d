/*
 * Runs the audio home screen: a header with the user's own room card and a banner, plus a
 * ViewPager2 of tab fragments served by HomeTabViewPagerAdapter. Pull-to-refresh sends a
 * HomeIndexRequest whose response lands in the view model's homeDataLiveData, and asks the visible
 * tab fragment to reload. Lifecycle callbacks share the flags paused, hidden, hasBeenShown and
 * autoScrollScheduled. These flags gate a delayed auto task, a once-a-day invite request, banner
 * playback and a refresh through RefreshManager after returning from the background. The view is
 * inflated once and reused, and view setup is posted as a HomeInitTask. EventBus and the account
 * listener are registered in onCreate and released in onDestroy.
 */
package com.app.audio.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.NewHomeTabBaseFragment;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.home.view.LMTaskCenterHomeEnterLayout;
import com.app.banner.HomeRecyclerBanner;
import com.app.common.http.HttpManager;
import com.app.homepage.AbstractHomePage;
import com.app.homepage.R;
import com.app.record.game.smarttablayout.SmartTabLayout2;
import com.app.user.account.AccountExtInfo;
import com.app.user.fra.HomeBaseFragment;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralviria.recordlib.service.util.LogHelper;
import com.live.immsgmodel.TaskNotifyContentMsg;

import app.core.CountryHelper;
import app.audio.home.listener.HomeIndexRequest;
import app.audio.home.listener.HomeInitTask;
import app.audio.home.listener.HomeJoinRoomClickListener;
import app.audio.home.listener.HomeRefreshTask;
import app.home.page.invite.RoomInviteRequest;
import app.context.AppContext;
import app.core.base.prefs.PreferenceStore;
import app.core.base.util.DensityUtil;
import app.live.splash.EmptyPlaceholder;
import app.live.splash.InitPresenter;
import app.crash.PrefsHelper;
import app.chance.RefreshManager;
import app.chance.RefreshTask;
import app.homepage.tabs.HomeTab;
import app.main.homepage.HomePage;
import app.main.homepage.HomePageHolder;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager.SessionHttpMsg;
import app.config.store.ConfigStore;
import app.common.helper.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomePageFra extends HomeBaseFragment implements
		NewHomeTabBaseFragment.HomeTabCallback {
    public static final int INIT_TAB_INDEX = 0;

    /**
     * Tab fragments indexed by pager position; the refresh handler and onHiddenChanged
     * bounds-check an index against this list's size before reading it.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * -1 means no tab is selected yet, so getCurrentTabType falls back to TAB_POPULAR and
     * onHiddenChanged skips forwarding to a tab.
     */
    public int currentTabIndex = -1;
    public int preloadCount = 1;
	public List<HomeTab> tabs;

    public HomePageViewModel viewModel;

    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public FrameLayout headerContainer;
    public ConstraintLayout topContainer;
    public View emptyRoomView;
    public View roomCardView;
    public RecyclerView kingRecycler;
    public HomeKingAdapter kingAdapter;
    public HomeRecyclerBanner banner;
    /**
     * Playing state the banner is restored to on every onResume, since onPause always stops it.
     */
    public boolean bannerWanted;
    public LMCommonImageView roomCover;
    public AppCompatTextView roomLiveBadge;
    public AppCompatTextView roomName;
    public AppCompatTextView roomIdText;
    public AppCompatTextView roomTagText;
    public AppCompatTextView roomIdLabel;
    public AppCompatTextView onlineCountText;
    public LMCommonImageView avatarImage;
    public ServerFrescoImage roomCoverImage;
    public LMTaskCenterHomeEnterLayout taskEnterLayout;
    public ViewPager2 pager;
    public SmartTabLayout2 tabLayout;
    public HomeTabViewPagerAdapter pagerAdapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Set once, when the 15-second auto task is first posted, so later visible starts do not post
     * it again.
     */
    public boolean autoScrollScheduled;
    public boolean hasBeenShown;
    /**
     * Set by onVisibleEnd; markVisibleStart runs the invite check only when this is true.
     */
    public boolean hidden;

    /**
     * Posted 15 seconds after the first visible start and removed in onVisibleEnd, so it only runs
     * if the page stays visible that long.
     */
    public final Runnable autoScrollRunnable = new HomeRefreshTask(this);

    /**
     * Shared by the swipe gesture and by mInitOnceMustLogin, which calls it directly for the first
     * load.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            HomePageFra fra = HomePageFra.this;
            boolean activityAlive = fra.isActivityAlive();
            // Stays null unless the activity is alive and the pager and adapter exist, in which
            // case only the network request is sent.
            Fragment currentFragment = null;
            if (activityAlive && fra.pager != null && fra.pagerAdapter != null) {
                List<Fragment> fragmentList = fra.fragments;
                if (fragmentList != null && fragmentList.size() != 0) {
                    int currentItem = fra.pager.getCurrentItem();
                    // The pager position may exceed the cached list; e.g. current item 2 with two
                    // cached fragments leaves currentFragment null instead of throwing.
                    if (currentItem <= fra.fragments.size() - 1) {
                        currentFragment = fra.fragments.get(currentItem);
                    }
                }
            }

            // Sent whether or not a tab fragment was found; the result arrives through
            // homeDataLiveData for whoever observes it.
            SessionHttpMsg request = new HomeIndexRequest();
            request.setNetworkLiveData(HomePageFra.this.viewModel.homeDataLiveData);
            HttpManager.getInstance().sendMessage(request);
            if (currentFragment instanceof NewHomeTabBaseFragment) {
                ((NewHomeTabBaseFragment) currentFragment).reloadContent();
            }
        }
    };

    /**
     * Added in onCreate and removed in onDestroy, so it lives exactly as long as the fragment
     * instance.
     */
    public final UserAccountManager.AccountListener mAccountListener = new app.audio.home.listener.HomeTabCallback(this);

    /**
     * Holds the fragment weakly so a posted switch does not keep a destroyed fragment alive. The
     * tab type is resolved to a position only when run, against the tabs list as it is at that
     * moment.
     */
    public static class SwitchTabRunnable implements Runnable {
        public WeakReference<HomePageFra> fraRef;
        public AbstractHomePage.TabType tabType;

        public SwitchTabRunnable(WeakReference<HomePageFra> fraRef, AbstractHomePage.TabType tabType) {
            this.fraRef = fraRef;
            this.tabType = tabType;
        }

        @Override
        public void run() {
            WeakReference<HomePageFra> weakRef = fraRef;
            if (weakRef == null) {
                return;
            }

            HomePageFra fra = weakRef.get();
            if (fra == null || !fra.isActivityAlive()) {
                return;
            }

            // A position outside the adapter range, such as a negative one, is dropped by
            // setCurrentItem rather than moving the pager.
            int position = fra.getTabPosition(tabType);

            fra.setCurrentItem(position);
            LogHelper.d("HomePageFra", "SwitchTabRunnable run mTabType = " + tabType);
        }
    }

    /**
     * Created in onCreate. lastRefreshTime is stamped in onPause, read in onResume, and set to -1
     * in onDestroy so the resume check is skipped.
     */
    public RefreshManager refreshTimer;

    public boolean tabsReady;

    public ArrayList<Runnable> pendingTasks;

    public HomePageFra() {
        LogHelper.d("HomePageFra", "HomePageFra() hash = " + hashCode() + getThreadInfo());
    }

    /**
     * On the first visible start all flags are false, so it posts the 15-second task and returns.
     * When a flag is set, it reaches checkInviteDialog only if hidden is true and either the page
     * was never shown or reshown is true; otherwise it returns.
     */
    @Override
    public void markVisibleStart() {
        super.markVisibleStart();

        // Exposure is tracked on every visible start, before any of the gating below.
        AppUtils.trackExposure(1);
        if (autoScrollScheduled || hasBeenShown || hidden) {
            if ((hasBeenShown && !reshown) || !hidden) {
                return;
            }
            checkInviteDialog();
            return;
        }
        autoScrollScheduled = true;
        handler.postDelayed(autoScrollRunnable, 15000L);
    }

    @Override
    public void onVisibleEnd() {
        hidden = true;
        handler.removeCallbacks(autoScrollRunnable);

        // visibleStartTime comes from the base class; e.g. a start of 1000 and an end of 4500
        // report a stay of 3500 ms.
        long j = visibleStartTime;
        long pageStayDuration = System.currentTimeMillis() - j;
        AppUtils.trackPageStay(1, pageStayDuration);
    }

    /**
     * Maps a tab type to its index in the current tabs list, using the shared HomePage instance as
     * an AbstractHomePage.
     */
    public int getTabPosition(AbstractHomePage.TabType tabType) {
        HomePage generalHomePage = HomePageHolder.getInstance().homePage;
        List<HomeTab> tabs = this.tabs;
        return ((AbstractHomePage) generalHomePage).indexOfTab(tabs, tabType);
    }

    /**
     * Compares the tab number string of the selected tab with each TabType's number. It returns
     * TAB_POPULAR when tabs is null, the index is out of range, or no type matches.
     */
    public AbstractHomePage.TabType getCurrentTabType() {
        int tCurrentItem = currentTabIndex;
        List<HomeTab> tabs = this.tabs;
        if (tabs == null || tCurrentItem < 0 || tCurrentItem >= tabs.size()) {
            return AbstractHomePage.TabType.TAB_POPULAR;
        }

        String tabNumber = tabs.get(tCurrentItem).getTabNumber();
        for (AbstractHomePage.TabType everyTabType : AbstractHomePage.TabType.values()) {
            if (TextUtils.equals(tabNumber, everyTabType.getTabNumber())) {
                return everyTabType;
            }
        }

        return AbstractHomePage.TabType.TAB_POPULAR;
    }

    /**
     * Guards mInitOnceMustLogin so its refresh runs at most once per fragment instance.
     */
    public boolean mInitOnceDone;
    /**
     * Runs the one-time init task (key 1) set up by HomeInitTask.
     */
    public InitPresenter initPresenter;

    public Runnable getmInitOnceMustLogin() {
        return mInitOnceMustLogin;
    }

    /**
     * Triggers the first refresh. The flag is set after the refresh call, so any later run returns
     * early at the check above.
     */
    public final Runnable mInitOnceMustLogin = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("HomePageFra", "mInitOnceMustLogin mHasInitOnce = " + mInitOnceDone);
            if (mInitOnceDone) {
                return;
            }
            refreshListener.onRefresh();
            mInitOnceDone = true;
        }
    };

    public void hideRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Skipped while paused, so the spinner is never started for a page in the background.
     */
    public void showRefreshing() {
        if (swipeRefresh != null && !paused) {
            swipeRefresh.setRefreshing(true);
        }
    }

    /**
     * Does nothing if the activity is gone, the pager, adapter or view is missing, the position is
     * already current, or it is out of range; e.g. with 3 pages only 0 to 2 are accepted.
     */
    public void setCurrentItem(int position) {
        LogHelper.d("HomePageFra", "setCurrentItem, item = " + position + getThreadInfo());
        if (!isActivityAlive() || pager == null || pagerAdapter == null || getView() == null) {
            return;
        }

        int currentItem = pager.getCurrentItem();
        if (position == currentItem) {
            return;
        }

        int maxIndex = pagerAdapter.getItemCount() - 1;
        if (position < 0 || position > maxIndex) {
            return;
        }

        pager.setCurrentItem(position);
    }

    /**
     * Read only in markVisibleStart, where it lets the invite check run again for a page that has
     * already been shown.
     */
    public boolean reshown;

    /**
     * Sends a RoomInviteRequest at most once per calendar day, only for accounts whose is7DayUser
     * is 1. The last-shown time is kept per user id, and the response is delivered to
     * inviteLiveData.
     */
    public final void checkInviteDialog() {
        AccountExtInfo accountExtInfo = UserAccountManager.instance.getCurrentAccount().extInfo;
        boolean newUser = accountExtInfo != null && accountExtInfo.is7DayUser == 1;

        ConfigStore configStore = ConfigStore.getInstance();
        String showKey = "config_today_show_invite_dialog_" + UserAccountManager.instance.getUserId();
        long lastShowDialogTime = 0L;
        PreferenceStore preferenceStore = configStore.store;
        // When the config store is null the time stays 0, which falls on a different day and year
        // from now, so an eligible user gets the request.
        if (preferenceStore != null) {
            // Read the cached value, otherwise copy it over from the preference store
            if (PrefsHelper.getInstance(AppContext.application).contains(showKey)) {
                lastShowDialogTime = PrefsHelper.getInstance(AppContext.application).getLong(showKey, 0L);
            } else {
                lastShowDialogTime = preferenceStore.store.getLong(showKey, 0L);
                PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
                prefs.editor.putLong(showKey, lastShowDialogTime);
                prefs.notifyChanged(showKey, lastShowDialogTime);
            }
        }
        if (newUser) {
            long currentTimeMillis = System.currentTimeMillis();
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(currentTimeMillis);
            Calendar lastShow = Calendar.getInstance();
            lastShow.setTimeInMillis(lastShowDialogTime);
            // Both day-of-year and year must match; day 40 of two different years does not count
            // as the same date.
            boolean sameDate = now.get(Calendar.DAY_OF_YEAR) == lastShow.get(Calendar.DAY_OF_YEAR) &&
                    now.get(Calendar.YEAR) == lastShow.get(Calendar.YEAR);

            // show dialog per day
            if (!sameDate) {
                // Today's time is stored before the request is sent, so another check later the
                // same day sends nothing, whatever the request's outcome.
                long currentTime = System.currentTimeMillis();
                String todayKey = "config_today_show_invite_dialog_" + UserAccountManager.instance.getUserId();
                PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
                prefs.editor.putLong(todayKey, currentTime);
                prefs.notifyChanged(todayKey, currentTime);
                SessionHttpMsg request = new RoomInviteRequest();
                request.setNetworkLiveData(viewModel.inviteLiveData);
                HttpManager.getInstance().sendMessage(request);
            }
        }
    }

    /**
     * Shows either the empty-room view or the room card, depending on whether the current account
     * has roomInfo. The click listener gets a RoomUserInfo holding a clone of the account. Card
     * fields are filled only when a room exists, and nothing happens if either view is missing.
     */
    public final void updateRoomCard() {
        if (emptyRoomView == null || roomCardView == null) {
            return;
        }

        boolean hasRoom = UserAccountManager.instance.getCurrentAccount().roomInfo != null;
        UserAccountManager accountManager = UserAccountManager.instance;
        RoomUserInfo roomUserInfo = new RoomUserInfo();
        RoomInfo currentRoom = accountManager.getCurrentAccount().roomInfo;
        if (currentRoom != null) {
            roomUserInfo.roomInfo = currentRoom;
        }
        roomUserInfo.accountInfo = accountManager.getCurrentAccount().clone();
        emptyRoomView.setVisibility(hasRoom ? View.GONE : View.VISIBLE);
        roomCardView.setVisibility(hasRoom ? View.VISIBLE : View.GONE);
        // The listener is attached even when the card is hidden, so it is ready if a later call
        // shows the card.
        roomCardView.setOnClickListener(new HomeJoinRoomClickListener(this, roomUserInfo));
        if (!hasRoom) {
            return;
        }

        roomCover.loadImage(roomUserInfo.roomInfo.coverUrl, R.drawable.icon_room_default, null);
        roomLiveBadge.setVisibility(View.VISIBLE);
        roomName.setText(roomUserInfo.roomInfo.title);
        roomIdText.setText(roomUserInfo.getRoomDescription());
        roomIdLabel.setText(AppUtils.getString(R.string.room_card_id, roomUserInfo.roomInfo.roomShortId));
        onlineCountText.setText(String.valueOf(roomUserInfo.roomInfo.watchNumber));
        onlineCountText.setVisibility(View.VISIBLE);
        roomCoverImage.displayImage(CountryHelper.formatImageUrl(roomUserInfo.accountInfo.face), 0, null);
        if (roomCardView instanceof CardView) {
            CardView cardView = (CardView) roomCardView;
            cardView.setCardElevation(DensityUtil.dpToPx(0.5f));
            cardView.setTranslationZ(DensityUtil.dpToPx(1.0f));
        }

        // The tag label is hidden when the room has no tag or the tag text is empty; otherwise it
        // shows that text.
        TagInfo tagInfo = roomUserInfo.roomInfo.tagInfo;
        if (tagInfo == null || TextUtils.isEmpty(tagInfo.getTagText())) {
            roomTagText.setVisibility(View.GONE);
            return;
        }

        String tagText = tagInfo.getTagText();
        if (TextUtils.isEmpty(tagText)) {
            roomTagText.setVisibility(View.GONE);
        } else {
            roomTagText.setText(tagText);
            roomTagText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        LogHelper.d("HomePageFra", "onAttach" + getThreadInfo());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the live data holders survive configuration changes for as
        // long as the fragment does.
        viewModel = new ViewModelProvider(this).get(HomePageViewModel.class);

        refreshTimer = new RefreshManager("HomePageFra");
        // Lets the onEventMainThread methods below receive events; this is undone by the
        // unregister call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
        UserAccountManager.instance.addListener(mAccountListener);

        LogHelper.d("HomePageFra", "onCreate() savedInstanceState: "
                + savedInstanceState + ", hash = " + hashCode() + getThreadInfo());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        String msg = "HomePageFra :: onCreateView() container: "  + container + " rootView = " + rootView;

        LogHelper.d("HomePageFra", "onCreateView() savedInstanceState: " + savedInstanceState
                + ", rootView = " + rootView + ", hash = " + hashCode() + getThreadInfo());

        // The root view is kept across view recreation, so it is inflated only once, but a
        // HomeInitTask is posted on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.nujoom_fragment_home_page, container, false);
        }

        handler.post(new HomeInitTask(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending return refresh and resets lastRefreshTime to -1, which makes the
        // onResume check skip the refresh.
        RefreshManager timer = refreshTimer;
        if (timer != null) {
            Runnable task = timer.refreshTask;
            if (task != null) {
                timer.handler.removeCallbacks(task);
            }
            timer.lastRefreshTime = -1L;
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        UserAccountManager.instance.removeListener(mAccountListener);

        LogHelper.d("HomePageFra", "onDestroy() hash = " + hashCode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (banner != null) {
            banner.setPlaying(false);
        }

        LogHelper.d("HomePageFra", "onDestroyView() hash = " + hashCode() + getThreadInfo());
    }

    /**
     * An EmptyPlaceholder event makes the page status object re-initialize, if one exists.
     */
    public void onEventMainThread(EmptyPlaceholder event) {
        if (pageStatus != null) {
            pageStatus.reInitAfterSwitchAccount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogHelper.d("HomePageFra", "onHiddenChanged hidden = " + hidden + getThreadInfo());
        // Forwards the hidden change to the selected tab fragment only when the index is valid for
        // the cached list.
        if (currentTabIndex >= 0 && currentTabIndex < fragments.size()) {
            Fragment fragment = fragments.get(currentTabIndex);
            if (fragment instanceof NewHomeTabBaseFragment) {
                NewHomeTabBaseFragment newFragment = (NewHomeTabBaseFragment) fragment;
                newFragment.onPageHiddenChanged(hidden);
            }
        }

        // A single-item banner is never started here, since there is nothing to rotate.
        if (banner != null && banner.getItemCount() > 1) {
            banner.setPlaying(!hidden);
        }
    }

    public boolean paused;

    @Override
    public void onPause() {
        super.onPause();

        paused = true;

        // Marks when the user left, so onResume can measure the time away.
        if (refreshTimer != null) {
            refreshTimer.lastRefreshTime = System.currentTimeMillis();
        }

        if (banner != null) {
            banner.setPlaying(false);
        }

        LogHelper.d("HomePageFra", "onPause" + getThreadInfo());
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a pause, it refreshes when the time away is at least leaveReturnRefreshIntervals
        // minutes. E.g. an interval of 5 gives 300000 ms, so 6 minutes away posts the task after 1
        // ms, if the timer is enabled. Removing the callback first avoids queuing it twice.
        if (paused) {
            if (refreshTimer != null) {
                if (refreshTimer.lastRefreshTime != -1L) {
                    long refreshInterval = System.currentTimeMillis() - refreshTimer.lastRefreshTime;
                    if (refreshInterval >= refreshTimer.leaveReturnRefreshIntervals
                            * 1000 * 60) {
                        if (refreshTimer.refreshTask == null) {
                            refreshTimer.refreshTask = new RefreshTask(refreshTimer);
                        }
                        if (refreshTimer.refreshTask != null) {
                            refreshTimer.handler.removeCallbacks(refreshTimer.refreshTask);
                        }
                        if (refreshTimer.enabled) {
                            refreshTimer.handler.postDelayed(refreshTimer.refreshTask, 1L);
                        }
                    }
                }
            }
            // Cleared only after the check, so the next resume without a pause skips it.
            paused = false;
        }

        if (banner != null) {
            banner.setPlaying(bannerWanted);
        }

        LogHelper.d("HomePageFra", "onResume" + getThreadInfo());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogHelper.d("HomePageFra", "onStart() hash = " + hashCode() + getThreadInfo());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogHelper.d("HomePageFra", "onStop() hash = " + hashCode() + getThreadInfo());
    }

    /**
     * A message of type 2 clears the text on the task center entry.
     */
    public void onEventMainThread(TaskNotifyContentMsg emptyEvent) {
        if (emptyEvent == null) {
            return;
        }
        if (emptyEvent.getMsgType() == 2 && taskEnterLayout != null) {
            taskEnterLayout.setText("");
        }
    }

}
