/*
 * Hosts the main screen, where a bottom navigation bar switches among a home tab page, a message
 * list and a personal page. Each page is a fragment created on first use, stored in fragmentMap
 * under its navigation state and shown while the others are hidden. Static launch helpers pack
 * open_param, source and optional login or reply extras into an Intent. handleLaunchIntent reads
 * those extras from the key-2 init task and from every onNewIntent to pick a page. onCreate hands
 * four init runnables to an InitPresenter, and the activity also listens on EventBus and the
 * letter dispatcher to update badges and popups. onDestroy detaches those listeners and releases
 * caches, the proxy server's connections and input-method view references.
 */
package com.app.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.app.BloodEyeApplication;
import com.app.apollo.ext.TaskSystem;
import com.app.audio.ResourcePreloadManager;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.home.HomePageFra;
import com.app.audio.home.view.LMTaskCenterHomeEnterLayout;
import com.app.audio.person.PersonalFragment;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.page.RoomFromType;
import com.app.common.http.HttpManager;
import com.app.common.router.RouterFrom;
import com.app.homepage.AbstractHomePage;
import com.app.letter.data.DataController;
import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.RoomHostInviteFansMsg;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;
import com.app.letter.view.fragment.MsgFragment;
import com.app.live.activity.dialog.AppUpdateDialog;
import com.app.live.activity.dialog.PolicyInfoDialog;
import com.app.live.utils.ImageUtils;
import com.app.record.game.smarttablayout.SmartTabLayout2;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.UserForbidBO;
import com.app.user.login.view.activity.LoginMainAct;
import com.app.user.view.navigation.bottom.HomeBottomNavigationView;
import com.app.util.immersive.RootViewDeferringInsetsCallback;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.tasksystem.TaskBaseActivity;
import com.torrovex.video.chat.wordcheck.WordChecker;
import com.nujoom.live.R;

import app.sign.checkin.CheckInMarker;
import app.checkin.model.SignInInfo;
import app.checkin.message.CheckInListMessage;
import app.base.resource.AppContextHolder;
import app.context.AppContext;
import feed.ResultCallback;
import base.app.common.support.ScreenInsetsListener;
import lib.core.base.display.StatusBarUtils;
import app.core.common.thread.TaskRunner;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import app.callback.WebViewCacheUtils;
import app.live.splash.BadgeResetTask;
import app.live.splash.BadgeUpdateTask;
import app.live.splash.NavigationBadgeUpdateTask;
import app.live.splash.VideoListEventCallback;
import app.live.splash.AppUpdateCallback;
import app.live.splash.DeepLinkChecker;
import app.live.splash.EmptyPlaceholder;
import app.live.splash.UserInfoCallback;
import app.live.splash.InitPresenter;
import app.live.splash.TaskFetchCallback;
import app.live.splash.VideoLayoutListener;
import app.live.splash.VideoListHolder;
import app.live.splash.VideoListNavigationListener;
import base.app.home.init.event.EnterAppEvent;
import app.flavor.live.login.LoginBase;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterHandlers;
import base.app.letter.list.BlockUserCallback;
import app.msg.ui.MessageListPresenter;
import app.chat.api.NoticeNumRequest;
import app.chat.api.SendLetterRequest;
import app.chat.api.UnReadInfo;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.MsgStore;
import app.audio.room.guide.hostinvite.HostInvitePopupWindow;
import app.gartevia.GarteViaStatusRequest;
import app.router.Router;
import app.location.LocationProvider;
import app.crash.PrefsHelper;
import app.state.AtomicFlags;
import base.app.proxy.ProxyManager;
import base.app.proxy.ProxyServer;
import app.cache.task.EventTracker;
import base.app.service.AdResultManager;
import app.chance.AppServiceImpl;
import app.chance.PageTimingRecord;
import app.chance.PlayerCleaner;
import app.report.activity.ActivityCenterReport;
import app.homepage.tabs.HomeTab;
import app.main.homepage.HomePageHolder;
import app.homepage.tabs.HomeTabsPage;
import app.main.homepage.HomePage;
import app.homepage.placeholder.HomePlaceholder;
import app.homepage.cms.CmsMessageRequest;
import app.net.request.UserAccountManager;
import app.net.request.AccountQuery;
import visitor.login.status.VoiceCheckManager;
import visitor.login.status.VoiceCheckRequest;
import app.startup2.LoginHelper;
import app.ui.navigation.NavigationView;
import app.widget.tab.TabTitleProvider;
import app.gift.list.GiftsListManager;
import app.live.chat.filter.search.WordSearcher;
import app.recharge.cache.ProductCache;
import app.common.helper.AppUtils;
import de.greenrobot.event.EventBus;

import fi.iki.elonen.NanoHTTPD;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VideoListActivity extends TaskBaseActivity implements DeepLinkChecker.Callback, LetterEventListener {
    /**
     * Runs on TaskRunner from initOnceLoginRunnable. It holds the word checker's lock while each
     * searcher prepares, so other code that synchronizes on the same lock cannot change the
     * searcher set during the walk.
     */
    public static class WordCheckerPreloadTask implements Runnable {
        @Override
        public void run() {
            WordChecker wordChecker = WordChecker.getInstance();
            synchronized (wordChecker.lock) {
                for (WordSearcher searcher : wordChecker.searcherSet) {
                    searcher.prepare();
                }
            }
        }
    }

    /**
     * Queued by the HomePlaceholder handler. It keeps only a weak reference, so a queued or posted
     * instance does not keep a finished activity alive, and it returns early when the activity was
     * collected or is finishing.
     */
    public static class WeakActivityRunnable implements Runnable {
        public WeakReference<VideoListActivity> activityRef;

        public WeakActivityRunnable(WeakReference<VideoListActivity> weakReference) {
            this.activityRef = weakReference;
        }

        @Override
        public void run() {
            WeakReference<VideoListActivity> weakReference = this.activityRef;
            if (weakReference == null) {
                return;
            }
            VideoListActivity videoListActivity = weakReference.get();
            if (videoListActivity == null || videoListActivity.isFinishing()) {
                return;
            }
            videoListActivity.isDestroyed();
        }
    }

    /**
     * Static, so it is shared by every instance and outlives this one. Each switch method sets it
     * to HomePageFra, MsgFragment or MyAttributeFragment for the page it brings forward.
     */
    public static String currentFragmentTag = "";
    public HomePageFra homePageFragment;
    public PersonalFragment personalFragment;
    public Fragment currentFragment;
    public ViewGroup rootLayout;
    public View homePageContentView;
    public MsgFragment messageFragment;
    /**
     * Wall-clock time of the last back press that showed the exit toast; onBackPressed measures
     * the next press against it.
     */
    public long lastBackPressTime;
    /**
     * Set by the moveTaskToBack override and consumed by onResume, which posts an EnterAppEvent
     * and clears it.
     */
    public boolean movedToBackground;
    public PolicyInfoDialog policyDialog;
    /**
     * Filled by setupHomeTabs and handed to HomePageFra when switchToHomeTab first creates it; it
     * also supplies the tab strip's titles by index.
     */
    public List<HomeTab> tabList;
    public NavigationView bottomNavigationView;
    /**
     * hasInitOnce gates the one-time listener registration in initOnceMustLoginRunnable.
     * hasAsyncInitOnce is set at the end of the first asyncInitOnceMustLoginRunnable run and
     * otherwise only appears in log lines.
     */
    public boolean hasInitOnce;
    public boolean hasAsyncInitOnce;
    public AppUpdateDialog appUpdateDialog;
    /**
     * Becomes true inside the task that handles the launch intent. Until then, HomePlaceholder
     * events are stored in pendingRunnables instead of being posted.
     */
    public boolean initFinished;
    /**
     * Created lazily by the HomePlaceholder handler, then drained and cleared by the runnable
     * posted right after initFinished is set.
     */
    public ArrayList<Runnable> pendingRunnables;
    public CheckInMarker<SignInInfo> checkInObserver;
    public HostInvitePopupWindow roomInvitePopup;
    /**
     * Assigned in onCreate and null before that, which is why onResume and the EmptyPlaceholder
     * handler check it first.
     */
    public InitPresenter initPresenter;
    public String sourceRoomId = "";

    /**
     * Arms or cancels the delayed removal of the message fragment. When another fragment is
     * current, removal is posted 300000 ms (five minutes) ahead, and
     * messageFragmentRemovalScheduled stops repeat calls from stacking posts. When the message
     * fragment is current, any pending removal is cancelled and the flag is cleared. Nothing
     * happens before any fragment is current or when mainHandler is null.
     */
    public static void scheduleMessageFragmentRemoval(VideoListActivity videoListActivity) {
        Fragment fragment = videoListActivity.currentFragment;
        if (fragment == null) {
            return;
        }
        Handler handler = videoListActivity.mainHandler;
        if (handler == null) {
            return;
        }
        if (!(fragment instanceof MsgFragment)) {
            if (videoListActivity.messageFragmentRemovalScheduled) {
                return;
            }
            handler.postDelayed(videoListActivity.removeMessageFragmentRunnable, 300000L);
            videoListActivity.messageFragmentRemovalScheduled = true;
            return;
        }
        handler.removeCallbacks(videoListActivity.removeMessageFragmentRunnable);
        videoListActivity.messageFragmentRemovalScheduled = false;
    }

    /**
     * Opens with open_param 1, which handleLaunchIntent treats like any unlisted value, so the
     * popular home tab is shown.
     */
    public static void launchHomeWithSource(Activity activity, int fromId) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("open_param", 1);
        intent.putExtra("source", fromId);
        activity.startActivity(intent);
    }

    /**
     * Same as launchWithLoginAndForbid with no forbid data.
     */
    public static void launchWithLogin(Context context, int fromId, int flag, int from, Intent intent, AccountInfo accountInfo) {
        launchWithLoginAndForbid(context, fromId, flag, from, intent, accountInfo, null);
    }

    /**
     * Starts this activity with a nested login Intent under login_intent. handleLaunchIntent
     * starts that intent only for sources 9 to 15 and only while no account is logged in. A null
     * context drops the call. A non-Activity context is swapped for the application's top activity
     * for startActivity, and the call is dropped when there is no top activity.
     */
    public static void launchWithLoginAndForbid(Context context, int fromId, int flag, int from, Intent intent, AccountInfo accountInfo, UserForbidBO userForbidBO) {
        Context activity;
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // A non-Activity context cannot start an activity without a new-task flag, so the
            // current top activity performs the start instead.
            activity = BloodEyeApplication.instance.getTopActivity();
            if (activity == null) {
                return;
            }
        } else {
            activity = context;
        }
        // The component is built from the original context even when the start goes through the
        // top activity.
        Intent intent2 = new Intent(context, VideoListActivity.class);
        intent2.putExtra("source", fromId);
        intent2.putExtra("open_param", 1);
        Intent loginIntent;
        if (intent == null) {
            loginIntent = new Intent();
        } else {
            loginIntent = intent;
        }
        // LOGIN_PARAM_FLAG is written only into a blank intent; a caller's own intent keeps
        // whatever flag it already carries.
        if (intent == null) {
            loginIntent.putExtra("LOGIN_PARAM_FLAG", flag);
        }
        loginIntent.putExtra("LOGIN_PARAM_FROM", from);
        loginIntent.putExtra("LOGIN_PARAM_USER_FORBID", userForbidBO);
        if (accountInfo != null) {
            loginIntent.putExtra("LOGIN_PARAM_ACCOUNT", accountInfo);
        }
        intent2.putExtra("login_intent", loginIntent);
        activity.startActivity(intent2);
    }

    /**
     * Identical in effect to launchHomeWithSource.
     */
    public static void launchVideoListWithSource(Activity activity, int fromId) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("open_param", 1);
        intent.putExtra("source", fromId);
        activity.startActivity(intent);
    }

    /**
     * Delegates to launchWithOpenParam. In handleLaunchIntent, open_param 3 opens the personal
     * page, 4 opens the room from source_roomid, 5 opens messages, and 7 opens the tab named by
     * tab_type. Any other value opens the popular home tab.
     */
    public static void launch(FragmentActivity activity, int openParam, int fromId) {
        launchWithOpenParam(activity, openParam, fromId);
    }

    public static void launchWithOpenParam(Activity activity, int openParam, int fromId) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("open_param", openParam);
        intent.putExtra("source", fromId);
        activity.startActivity(intent);
    }

    /**
     * Uses open_param 5, so handleLaunchIntent opens the message page. With source 2, it also
     * resets the priority of the conversation with receiveUid. The page type and from_letter
     * extras are not read in this class.
     */
    public static void launchForLetterReply(Activity activity, int fromId, int pageType, String receiveUid, int fromLetter) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("open_param", 5);
        intent.putExtra("source", fromId);
        intent.putExtra("key_receiveuid", receiveUid);
        intent.putExtra("key_page_type", pageType);
        intent.putExtra("from_letter", fromLetter);
        activity.startActivity(intent);
    }

    /**
     * Acts only when the navigation view is a HomeBottomNavigationView that has a divider line.
     * State 3 gets a white divider, and every other state gets light grey #F0F0F0.
     */
    public final void setBottomNavBackground(int state) {
        NavigationView navigationView = this.bottomNavigationView;
        if (!(navigationView instanceof HomeBottomNavigationView)) {
            return;
        }
        HomeBottomNavigationView homeBottomNavigationView = (HomeBottomNavigationView) navigationView;
        if (homeBottomNavigationView == null) {
            return;
        }
        if (state == 3) {
            View line = homeBottomNavigationView.skinViewLine;
            if (line != null) {
                line.setBackgroundColor(Color.WHITE);
            }
        } else {
            int parseColor = Color.parseColor("#F0F0F0");
            View line = homeBottomNavigationView.skinViewLine;
            if (line != null) {
                line.setBackgroundColor(parseColor);
            }
        }
    }

    /**
     * Walks fragmentMap, shows the fragment keyed by state if it is hidden, and hides every other
     * visible one. Each change is its own transaction committed with state loss allowed, so it
     * does not throw after onSaveInstanceState. Example: with map {1: home, 4: messages}, state 4
     * hides home and shows messages. A state with no entry hides them all. The decor view is then
     * asked to lay out again.
     */
    public final void showFragmentForState(int state) {
        String stateInfo = "changeCmdBarState: state = " + state + ", map = " + this.fragmentMap;
        int size = this.fragmentMap.size();
        for (int i = 0; i < size; i++) {
            int keyAt = this.fragmentMap.keyAt(i);
            Fragment valueAt = this.fragmentMap.valueAt(i);
            if (keyAt == state) {
                if (valueAt != null && valueAt.isHidden()) {
                    getSupportFragmentManager().beginTransaction().show(valueAt).commitAllowingStateLoss();
                }
            } else if (valueAt != null && !valueAt.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(valueAt).commitAllowingStateLoss();
            }
        }
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            decorView.requestLayout();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Only while hasPolicyOne holds, sends a CheckInListMessage whose result goes to a
     * VideoListEventCallback bound to this activity.
     */
    public final void fetchUserSettings() {
        if (!BaseActivity.hasPolicyOne()) {
            return;
        }
        CheckInListMessage checkInListMessage = new CheckInListMessage(new VideoListEventCallback(this));
        HttpManager.getInstance().sendMessage(checkInListMessage);
    }

    /**
     * Does nothing for a logged-in account. Otherwise a given intent is retargeted to LoginMainAct
     * and started with its extras intact, and with no intent the login screen opens through
     * LoginMainAct.launch. This activity keeps running in both cases.
     */
    public final void ensureLoggedIn(Intent intent) {
        if (UserAccountManager.instance.isLoggedIn()) {
            return;
        }
        if (intent != null) {
            boolean loginFlagPending = LoginMainAct.loadingShown;
            intent.setClass(this, LoginMainAct.class);
            startActivity(intent);
            return;
        }
        LoginMainAct.launch(this, 0, 1);
    }

    /**
     * Reads open_param (default 0) and source (default 4) and routes to a page. Without
     * hasPolicyOne, every open value leads to the popular home tab. Sources 9 to 15 still start
     * the nested login intent when no account is logged in.
     */
    public final void handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int intExtra = intent.getIntExtra("open_param", 0);
        int intExtra2 = intent.getIntExtra("source", 4);
        if (intExtra2 == 8) {
            fetchUserSettings();
        }
        // Kept on the field so the open_param 4 branch can build a room launch from it; a missing
        // extra leaves it null.
        this.sourceRoomId = intent.getStringExtra("source_roomid");
        String stringExtra = intent.getStringExtra("tab_type");
        boolean hasPolicyOne = BaseActivity.hasPolicyOne();
        // These sources carry the nested login intent built by launchWithLoginAndForbid;
        // ensureLoggedIn starts it only when not logged in.
        if (intExtra2 == 9 || intExtra2 == 10 || intExtra2 == 11 || intExtra2 == 12 || intExtra2 == 14 || intExtra2 == 13 || intExtra2 == 15) {
            ensureLoggedIn((Intent) intent.getParcelableExtra("login_intent"));
        }
        LogHelper.d("VideoListActivity", "handlerSkip intent = " + intent + ", open = " + intExtra + ", from = " + intExtra2 + ", accountLogIn = " + hasPolicyOne);
        if (!hasPolicyOne) {
            switchToHomeTab(AbstractHomePage.TabType.TAB_POPULAR);
        } else if (intExtra != 3) {
            if (intExtra != 4) {
                if (intExtra != 5) {
                    if (intExtra != 7) {
                        switchToHomeTab(AbstractHomePage.TabType.TAB_POPULAR);
                    } else if (!TextUtils.isEmpty(stringExtra)) {
                        AbstractHomePage.TabType tabType = AbstractHomePage.TabType.getTabType(stringExtra);
                        if (tabType != null) {
                            switchToHomeTab(tabType);
                        }
                    }
                } else {
                    // With source 2, the conversation keyed by key_receiveuid gets priority 0. It
                    // is searched first in the chat list and then in both stranger stores.
                    if (intExtra2 == 2) {
                        String stringExtra2 = intent.getStringExtra("key_receiveuid");
                        MessageListPresenter messageListPresenter = MessageListPresenter.SingletonHolder.INSTANCE;
                        if (!TextUtils.isEmpty(stringExtra2)) {
                            // msgBO is set only by a chat-list match; a stranger-list match leaves
                            // it null, so the view refresh below is skipped for that case.
                            MsgBO msgBO = null;
                            if (messageListPresenter.chatList.contains(1, stringExtra2)) {
                                msgBO = messageListPresenter.chatList.find(1, stringExtra2);
                                if (msgBO != null) {
                                    msgBO.setPriority(0);
                                }
                            } else if (messageListPresenter.strangerList.contains(stringExtra2)) {
                                MsgStore msgStore = messageListPresenter.strangerList;
                                MsgBO chat2 = msgStore.primary.find(1, stringExtra2);
                                if (chat2 != null) {
                                    chat2.setPriority(0);
                                }
                                MsgBO chat3 = msgStore.secondary.find(1, stringExtra2);
                                if (chat3 != null) {
                                    chat3.setPriority(0);
                                }
                            }
                            if (msgBO != null) {
                                // When the chat list holds the type-9 entry and the conversation
                                // is followed, the whole list is refreshed. An unfollowed
                                // conversation only redraws the adapter and the empty view.
                                // Without that entry, the list is refreshed. Nothing is redrawn
                                // while no view callback is attached.
                                boolean containsChat = messageListPresenter.chatList.contains(9, "00000000");
                                boolean containsChat2 = messageListPresenter.chatList.contains(9, "00000000");
                                if (messageListPresenter.viewCallback != null) {
                                    if (containsChat && containsChat2) {
                                        if (AccountInfo.isFollowed(msgBO.convInfo.followStatus)) {
                                            messageListPresenter.refreshView();
                                        } else {
                                            MsgFragment msgFragment = (MsgFragment) messageListPresenter.viewCallback;
                                            msgFragment.adapter.notifyDataSetChanged();
                                            msgFragment.updateEmptyView();
                                        }
                                    } else {
                                        messageListPresenter.refreshView();
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every open_param 5 launch, whatever the source.
                    switchToMessage(intExtra2);
                }
            } else {
                // Builds a minimal RoomUserInfo holding just the room id and an empty account,
                // launches the room, then still switches the home page beneath it to the popular
                // tab.
                if (!TextUtils.isEmpty(this.sourceRoomId)) {
                    RoomUserInfo roomUserInfo = new RoomUserInfo();
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.roomId = this.sourceRoomId;
                    roomUserInfo.roomInfo = roomInfo;
                    roomUserInfo.accountInfo = new AccountInfo();
                    LiveAudioPlayerFragment.launchRoom(this, roomUserInfo, RoomFromType.Notification);
                }
                switchToHomeTab(AbstractHomePage.TabType.TAB_POPULAR);
            }
        } else {
            // The source is passed through; a source of -1 forces the switch even when the
            // personal page is already current.
            switchToMyAttribute(0, intExtra2);
        }
    }

    /**
     * Skipped while the presenter's loading flag is set. Otherwise it requests the follow list
     * with the presenter's pendingCount and sets the flag, so repeat calls do not issue a second
     * request while it stays set.
     */
    public final void markMessageInitialized() {
        MessageListPresenter messageListPresenter = MessageListPresenter.SingletonHolder.INSTANCE;
        if (messageListPresenter.loading) {
            return;
        }
        messageListPresenter.requestFollowList(messageListPresenter.pendingCount, 2);
        messageListPresenter.loading = true;
    }

    /**
     * Installs a new HomeTabsPage in the shared HomePageHolder and reads its tabs. The content
     * view is inflated only into an empty container and is not attached (attachToRoot false);
     * switchToHomeTab later hands it to HomePageFra. The tab strip is pointed at the popular tab's
     * index and bound to a fresh ViewPager2. onCreate catches any exception here, so a failure
     * only leaves homePageContentView null.
     */
    public final void setupHomeTabs() {
        HomePageHolder.getInstance().homePage = new HomeTabsPage();
        this.tabList = ((HomeTabsPage) HomePageHolder.getInstance().homePage).getTabs();
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.video_list_container);
        if (frameLayout != null && frameLayout.getChildCount() == 0) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.nujoom_fragment_home_page, frameLayout, false);
            this.homePageContentView = inflate;
            if (inflate == null) {
                return;
            }
            SmartTabLayout2 smartTabLayout2 = (SmartTabLayout2) inflate.findViewById(R.id.home_sliding_tabs);
            HomePage homeTabsProvider = HomePageHolder.getInstance().homePage;
            List<HomeTab> list = this.tabList;
            AbstractHomePage.TabType tabType = AbstractHomePage.TabType.TAB_POPULAR;
            int position = ((AbstractHomePage) homeTabsProvider).indexOfTab(list, tabType);
            smartTabLayout2.setSelectedPosition(position);
            ViewPager2 viewPager2 = new ViewPager2(this);
            viewPager2.setCurrentItem(position);
            // Titles are read from tabList by index, so get throws for any index past the list's
            // end.
            smartTabLayout2.setupWithPager(viewPager2, null, new TabTitleProvider() {
                @Override
                @Nullable
                public CharSequence getTabTitle(int index) {
                    return VideoListActivity.this.tabList.get(index).getTabName();
                }
            });
        }
    }

    /**
     * Runs on each window focus change. On gaining focus, it finishes the page-timing record. If a
     * login just completed, it also reports the login with the time elapsed since
     * LoginBase.loginStartTime, clearing LoginHelper.loginDone first so later focus changes do not
     * report again.
     */
    @Override
    public void updateStatFocus(boolean focused) {
        PageTimingRecord statHelper = this.statHelper;
        if (statHelper != null && focused) {
            statHelper.finish(false);
        }
        if (LoginHelper.loginDone && focused) {
            LoginHelper.loginDone = false;
            LoginBase.reportLoginResult(1, AccountInfo.getLoginChannel(UserAccountManager.instance.getCurrentAccount()), System.currentTimeMillis() - LoginBase.loginStartTime, "", 4);
        }
    }

    /**
     * Shows the policy dialog only when the activity is alive, no dialog is already showing, and
     * the voice-check result yields both a URL and a version. Example: with no result yet, both
     * strings are empty and the method returns. The VoiceCheckResult event handler then calls it
     * again.
     */
    public final void showPolicyDialog() {
        String policyUrl;
        String policyVersion;
        String disagreeText;
        String agreeText;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        PolicyInfoDialog policyInfoDialog = this.policyDialog;
        if (policyInfoDialog != null && policyInfoDialog.isShowing()) {
            return;
        }
        VoiceCheckManager voiceCheckManager = VoiceCheckManager.getInstance();
        if (voiceCheckManager.result == null) {
            policyUrl = "";
        } else {
            // The URL is the result's reserved field, with area and language query parameters
            // appended after a question mark.
            policyUrl = voiceCheckManager.result.reserved + "?" + NetDiagUtils.buildAreaLangParams();
        }
        VoiceCheckRequest.VoiceCheckResult voiceCheckResult = VoiceCheckManager.getInstance().result;
        if (voiceCheckResult == null) {
            policyVersion = "";
        } else {
            policyVersion = voiceCheckResult.message;
        }
        LogHelper.d("VideoListActivity", "showPolicyDialog policyUrl = " + policyUrl + ", policyVersion = " + policyVersion);
        if (TextUtils.isEmpty(policyUrl) || TextUtils.isEmpty(policyVersion)) {
            return;
        }
        if (VoiceCheckManager.getInstance().result == null) {
            disagreeText = "";
        } else {
            disagreeText = null;
        }
        if (VoiceCheckManager.getInstance().result == null) {
            agreeText = "";
        } else {
            agreeText = null;
        }
        PolicyInfoDialog newDialog = new PolicyInfoDialog(this, policyUrl, policyVersion, disagreeText, agreeText);
        this.policyDialog = newDialog;
        // Clearing the field on dismiss drops the reference to the closed dialog.
        newDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                VideoListActivity.this.policyDialog = null;
            }
        });
        this.policyDialog.show();
        app.letter.message.AppUtils.trackFbPopWindow(2, 5, 1, policyUrl, UserAccountManager.instance.getUserId());
    }

    /**
     * Records the move so onResume can announce the return with an EnterAppEvent.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        this.movedToBackground = true;
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Returns early only when home is already current on the requested tab. On first call, the
     * fragment is created with the tabs and view prepared by setupHomeTabs and added to
     * video_list_container; later calls reuse it. A non-popular tab requested before the
     * fragment's tabs are ready is queued, while the popular tab is set directly. Navigation tab 1
     * is then selected and state 1 shown.
     */
    public final void switchToHomeTab(AbstractHomePage.TabType tabType) {
        LogHelper.d("VideoListActivity", "switchToWatchLive() tabType: " + tabType + ", mCurFragment = " + this.currentFragment + ", mHomePageFra = " + this.homePageFragment + ", mHomePageContentView = " + this.homePageContentView);
        Fragment fragment = this.currentFragment;
        if (fragment != null) {
            HomePageFra homePageFra = this.homePageFragment;
            if (fragment == homePageFra && tabType == homePageFra.getCurrentTabType()) {
                return;
            }
        }
        setBottomNavBackground(1);
        currentFragmentTag = "HomePageFra";
        if (this.homePageFragment == null) {
            this.homePageFragment = new HomePageFra();
            List<HomeTab> list = this.tabList;
            if (list != null && !list.isEmpty()) {
                this.homePageFragment.tabs = this.tabList;
            }
            View view = this.homePageContentView;
            if (view != null) {
                this.homePageFragment.rootView = view;
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.video_list_container, this.homePageFragment);
            beginTransaction.commitAllowingStateLoss();
            Intent intent = getIntent();
            if (intent != null) {
                intent.getIntExtra("extra_video_feature_wrapper", 0);
            }
        }
        HomePageFra homePageFra2 = this.homePageFragment;
        this.currentFragment = homePageFra2;
        // Key 1 is the state showFragmentForState uses for the home page.
        this.fragmentMap.put(1, homePageFra2);
        HomePageFra homePageFra3 = this.homePageFragment;
        if (tabType != AbstractHomePage.TabType.TAB_POPULAR && !homePageFra3.tabsReady) {
            // Tabs are not ready yet, so the switch is queued on the fragment
            HomePageFra.SwitchTabRunnable switchTabRunnable = new HomePageFra.SwitchTabRunnable(new WeakReference<>(this.homePageFragment), tabType);
            LogHelper.d("HomePageFra", "addToPending");
            if (homePageFra3.pendingTasks == null) {
                homePageFra3.pendingTasks = new ArrayList<>();
            }
            homePageFra3.pendingTasks.add(switchTabRunnable);
        } else {
            LogHelper.d("VideoListActivity", "hasInitFinished tabType = " + tabType);
            HomePageFra homePageFra4 = this.homePageFragment;
            homePageFra4.setCurrentItem(homePageFra4.getTabPosition(tabType));
        }
        this.bottomNavigationView.setCurrentTab(1);
        showFragmentForState(1);
    }

    /**
     * The current fragment receives every result first. Only RESULT_OK with request code 500 then
     * posts a badge reset.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = this.currentFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != Activity.RESULT_OK || requestCode != 500) {
            return;
        }
        this.uiHandler.post(new BadgeResetTask(this));
    }

    /**
     * Any page but home returns to the popular home tab first. On home, a press more than 2000 ms
     * after the last toast shows the exit toast and flushes pending events. A press between 100
     * and 2000 ms later moves the task to the back instead of finishing. Example: presses at 10000
     * and 11500 ms are 1500 apart, so the task moves back. A press at 10050 is 50 apart and is
     * ignored without updating the timestamp.
     */
    @Override
    public void onBackPressed() {
        LogHelper.d("VideoListActivity", "onBackPressed() mCurFragment: " + this.currentFragment);
        Fragment fragment = this.currentFragment;
        if (fragment != null && !(fragment instanceof HomePageFra)) {
            switchToHomeTab(AbstractHomePage.TabType.TAB_POPULAR);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long sinceLastPress = currentTimeMillis - this.lastBackPressTime;
        if (sinceLastPress > 2000) {
            this.lastBackPressTime = currentTimeMillis;
            ToastUtils.showResToast(BloodEyeApplication.instance, R.string.tip_exit_app, Toast.LENGTH_SHORT);
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.flushPending();
                }
            });
        } else if (sinceLastPress > 100) {
            try {
                // If moving back throws, the flag set by the override is undone and the default
                // back handling runs instead.
                moveTaskToBack(true);
            } catch (Exception e2) {
                e2.printStackTrace();
                this.movedToBackground = false;
                super.onBackPressed();
            }
        }
    }

    /**
     * EventBus is registered first, so events posted during the rest of creation reach this
     * instance. The login screen may start before the layout is set, and creation still continues.
     * The init runnables are stored in the presenter under their keys before initOnce is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Window window = getWindow();
        if (window != null) {
            // Content draws edge to edge under the system bars, the window paints the bar
            // backgrounds itself, and the status bar is transparent.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        ensureLoggedIn(null);
        LogHelper.d("VideoListActivity", "[Perf] VideoList onCreate savedInstanceState = " + savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // The static status bar height is computed once and cached. If it is still not positive
        // after computing, an insets listener is installed on the decor view instead.
        if (StatusBarUtils.statusBarHeight <= 0 && (StatusBarUtils.statusBarHeight = StatusBarUtils.computeStatusBarHeight(false)) <= 0) {
            Window window2 = getWindow();
            if (window2 != null) {
                View decorView = window2.getDecorView();
                if (decorView != null) {
                    decorView.setOnApplyWindowInsetsListener(new ScreenInsetsListener());
                }
            }
        }
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.layout_root);
        this.rootLayout = viewGroup;
        viewGroup.addOnLayoutChangeListener(new VideoLayoutListener(this));
        try {
            setupHomeTabs();
        } catch (Exception e2) {
            e2.printStackTrace();
            LogHelper.d("VideoListActivity", "preSetTabLayout() Exception: " + e2);
        }
        this.bottomNavigationView = (NavigationView) findViewById(R.id.bottom_navigation_layout);
        this.bottomNavigationView.setOnNavigationClickListener(new VideoListNavigationListener(this));
        // Badge counts saved for the current user id seed the navigation badges on the UI handler
        // and a background badge update. Fresh unread counts arrive later through the presenter's
        // eventSink.
        int badgeCount = PrefsHelper.getInstance(BloodEyeApplication.instance).getBadgeCount(UserAccountManager.instance.getUserId());
        int disturbCount = PrefsHelper.getInstance(BloodEyeApplication.instance).getDisturbCount(UserAccountManager.instance.getUserId());
        this.uiHandler.post(new NavigationBadgeUpdateTask(this, badgeCount, disturbCount, true));
        BackgroundExecutor.post(new BadgeUpdateTask(this, badgeCount));
        ActivityCenterReport.reportActivityClick(1, 0, 0, 0, 0);
        ViewGroup viewGroup2 = this.rootLayout;
        // Navigation-bar and IME insets go through one callback, used both for inset animations
        // and for applied insets on the root layout.
        RootViewDeferringInsetsCallback rootViewDeferringInsetsCallback = new RootViewDeferringInsetsCallback(WindowInsetsCompat.Type.navigationBars(), WindowInsetsCompat.Type.ime());
        ViewCompat.setWindowInsetsAnimationCallback(viewGroup2, rootViewDeferringInsetsCallback);
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup2, rootViewDeferringInsetsCallback);
        // Keys 1 to 4 tie each runnable to the task id that runInitTask() is called with. onResume
        // runs 4 and, for a logged-in account, 3. The field initializers below have already run by
        // the time onCreate executes, so these runnables exist here.
        InitPresenter initPresenter = this.initPresenter = new InitPresenter();
        Runnable initOnceMustLogin = this.initOnceMustLoginRunnable;
        if (initOnceMustLogin != null) {
            initPresenter.initTasks.put(1, initOnceMustLogin);
        }
        Runnable initOnceLogin = this.initOnceLoginRunnable;
        if (initOnceLogin != null) {
            this.initPresenter.initTasks.put(2, initOnceLogin);
        }
        Runnable initRepeatMustLogin = this.initRepeatMustLoginRunnable;
        if (initRepeatMustLogin != null) {
            this.initPresenter.initTasks.put(3, initRepeatMustLogin);
        }
        Runnable initRepeatLogin = this.initRepeatLoginRunnable;
        if (initRepeatLogin != null) {
            this.initPresenter.initTasks.put(4, initRepeatLogin);
        }
        InitPresenter presenter = this.initPresenter;
        if (presenter != null) {
            presenter.initOnce();
        }
        // The status request's result is delivered to a UserInfoCallback bound to this activity.
        GarteViaStatusRequest garteViaStatusRequest = new GarteViaStatusRequest(new UserInfoCallback(this));
        HttpManager.getInstance().sendMessage(garteViaStatusRequest);
    }

    /**
     * Detaches shared state that could call back into this instance. The app context holder's
     * listeners and the presenter's eventSink are cleared, and the listeners added by
     * initOnceMustLoginRunnable are removed. All pending mainHandler posts, including any
     * message-fragment removal, are dropped. EventBus is unregistered just before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        Context holderContext = AppContextHolder.context;
        AppContextHolder appContextHolder = AppContextHolder.Holder.INSTANCE;
        appContextHolder.release();
        appContextHolder.listeners.clear();
        MessageListPresenter messageListPresenter = MessageListPresenter.SingletonHolder.INSTANCE;
        messageListPresenter.eventSink = null;
        String systemVersion = NetDiagUtils.systemVersion;
        String packageName = DeviceUtils.packageName;
        ImagePipeline imagePipeline = ImageUtils.getImagePipeline();
        // Drops decoded images held in the image pipeline's memory caches; disk caches are not
        // touched.
        if (imagePipeline != null) {
            imagePipeline.clearMemoryCaches();
        }
        LetterDispatcher.getInstance().removeListener(this);
        DataController.getInstance().unregisterListener(messageListPresenter);
        PrefsHelper.getInstance(BloodEyeApplication.instance.getApplicationContext()).setStatusFlag(false);
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Location stops on the background executor; onStart and onScreenOn start it the same way.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                LocationProvider.INSTANCE.service.stop();
            }
        });
        // Clear the input method manager's references to this activity so it is not leaked
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Each hidden field is cleared only when it holds a view of this activity. A view
            // belonging to another context ends the loop, leaving the next field as it is. A field
            // that does not exist throws NoSuchFieldException, which is caught and printed.
            for (String fieldName : new String[]{"mServedView", "mNextServedView"}) {
                try {
                    Field declaredField = inputMethodManager.getClass().getDeclaredField(fieldName);
                    if (declaredField != null) {
                        if (!declaredField.isAccessible()) {
                            declaredField.setAccessible(true);
                        }
                        Object obj = declaredField.get(inputMethodManager);
                        if (obj != null && (obj instanceof View)) {
                            if (((View) obj).getContext() != this) {
                                break;
                            }
                            declaredField.set(inputMethodManager, null);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        InputMethodManager inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager2 != null) {
            try {
                // Unlike the loop above, this field is cleared whenever it holds any view, and
                // failures are ignored without printing.
                Field declaredField2 = inputMethodManager2.getClass().getDeclaredField("mLastSrvView");
                if (!declaredField2.isAccessible()) {
                    declaredField2.setAccessible(true);
                }
                Object lastSrvView = declaredField2.get(inputMethodManager2);
                if (lastSrvView != null && (lastSrvView instanceof View)) {
                    declaredField2.set(inputMethodManager2, null);
                }
            } catch (Throwable unused) {
            }
        }
        PlayerCleaner.clean();
        DeepLinkChecker deepLinkChecker = DeepLinkChecker.getInstance();
        if (deepLinkChecker.callback != null) {
            deepLinkChecker.callback = null;
        }
        // Stop the connections of the local proxy server
        ProxyServer proxyServer = ProxyManager.getInstance(BloodEyeApplication.instance).server;
        proxyServer.requestListener = null;
        try {
            // Closes the server socket, then every client connection the async runner holds
            // (NanoHTTPD iterates over a copy of that list).
            proxyServer.closeAllConnections();
        } catch (Exception e2) {
            Logger.getLogger(NanoHTTPD.class.getName()).log(Level.SEVERE, "Could not stop all connections", e2);
        }
        proxyServer.activeTasks.clear();
        DeepLinkChecker.getInstance().setCallback(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles the EmptyPlaceholder event. It notifies account listeners with code 8, calls the
     * presenter's reInitAfterSwitchAccount and refetches the task list. It also redraws the home
     * page's task-center entry when both the home fragment and that entry exist.
     */
    public void onEventMainThread(EmptyPlaceholder emptyPlaceholder) {
        UserAccountManager.instance.notifyListeners(8);
        InitPresenter initPresenter = this.initPresenter;
        if (initPresenter != null) {
            initPresenter.reInitAfterSwitchAccount();
        }
        TaskSystem.fetchTaskList(new TaskFetchCallback(this));
        HomePageFra homePageFra = this.homePageFragment;
        if (homePageFra == null) {
            return;
        }
        LMTaskCenterHomeEnterLayout lMTaskCenterHomeEnterLayout = homePageFra.taskEnterLayout;
        if (lMTaskCenterHomeEnterLayout != null) {
            lMTaskCenterHomeEnterLayout.showEmotion(LMTaskCenterHomeEnterLayout.imageUrl, com.app.homepage.R.drawable.home_task_center_enter);
        }
    }

    /**
     * setIntent runs before handling, so later getIntent calls, including those in the init
     * runnables, see this intent rather than the launch one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        String params = "VideoListActivity :: onNewIntent() params: intent = [" + intent + "]";
        LogHelper.d("VideoListActivity", "onNewIntent() intent: " + intent);
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts EnterAppEvent only after a moveTaskToBack from this activity, then clears the flag
        // so each return is announced once.
        if (this.movedToBackground) {
            EventBus.getDefault().post(new EnterAppEvent(this.movedToBackground));
            this.movedToBackground = false;
        }
        InitPresenter initPresenter = this.initPresenter;
        if (initPresenter != null) {
            // Task 4 runs on every resume; task 3 runs only while isAccountLoggedIn is true.
            boolean isAccountLogIn = initPresenter.isAccountLoggedIn();
            LogHelper.d("InitPresenter", "onResume isAccountLogIn = " + isAccountLogIn + ", isVisitorMode = " + initPresenter.isVisitorMode());
            initPresenter.runInitTask(4);
            if (isAccountLogIn) {
                initPresenter.runInitTask(3);
            }
        }
    }

    /**
     * Location starts on the background executor on every start; onHomeKeyPressed, onScreenOff and
     * onDestroy stop it.
     */
    @Override
    public void onStart() {
        super.onStart();
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                LocationProvider.INSTANCE.service.start();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns early when the message page is already current. Otherwise the follow list is
     * requested through markMessageInitialized. The fragment is created on first use with
     * param_from 1, capped at RESUMED, stored under state 4 and shown. Any pending delayed removal
     * of the fragment is cancelled.
     */
    public final void switchToMessage(int from) {
        LogHelper.d("VideoListActivity", "switchToMessage() from: " + from + ", mCurFragment = " + this.currentFragment + ", mMessageFragment = " + this.messageFragment);
        Fragment fragment = this.currentFragment;
        if (fragment != null && fragment == this.messageFragment) {
            return;
        }
        setBottomNavBackground(4);
        markMessageInitialized();
        currentFragmentTag = "MsgFragment";
        if (this.messageFragment == null) {
            String valueOf = String.valueOf(1);
            MsgFragment msgFragment = new MsgFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param_from", valueOf);
            msgFragment.setArguments(bundle);
            this.messageFragment = msgFragment;
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.message_container, this.messageFragment);
            beginTransaction.setMaxLifecycle(this.messageFragment, Lifecycle.State.RESUMED);
            beginTransaction.commitAllowingStateLoss();
        }
        MsgFragment msgFragment2 = this.messageFragment;
        this.currentFragment = msgFragment2;
        this.fragmentMap.put(4, msgFragment2);
        this.bottomNavigationView.setCurrentTab(4);
        showFragmentForState(4);
        Runnable runnable = this.removeMessageFragmentRunnable;
        if (runnable != null) {
            this.mainHandler.removeCallbacks(runnable);
        }
        AppUtils.trackFunction(3);
    }

    /**
     * Returns early when the personal page is current, unless source is -1. The divider colour,
     * currentFragmentTag and click report are applied before the hasPolicyOne check, so they
     * change even when the login screen opens from the application context instead. The fragment
     * is created once with headMode 0, capped at RESUMED, and stored under state 2.
     */
    public final void switchToMyAttribute(int from, int source) {
        LogHelper.d("VideoListActivity", "switchToMyAttrib() type: " + from + ", mCurFragment = " + this.currentFragment + ", mMyAttributeFragment = " + this.personalFragment);
        Fragment fragment = this.currentFragment;
        if (fragment != null && fragment instanceof PersonalFragment && source != -1) {
            return;
        }
        setBottomNavBackground(2);
        currentFragmentTag = "MyAttributeFragment";
        ActivityCenterReport.reportActivityClick(2, 0, 0, 0, 0);
        if (!BaseActivity.hasPolicyOne()) {
            LoginMainAct.launch(BloodEyeApplication.instance, 2, 3);
            return;
        }
        if (this.personalFragment == null) {
            UserAccountManager.instance.getUserId();
            PersonalFragment newFragment = new PersonalFragment();
            newFragment.headMode = 0;
            this.personalFragment = newFragment;
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.my_attr_container, this.personalFragment);
            beginTransaction.setMaxLifecycle(this.personalFragment, Lifecycle.State.RESUMED);
            beginTransaction.commitAllowingStateLoss();
        }
        PersonalFragment personal = this.personalFragment;
        this.currentFragment = personal;
        this.fragmentMap.put(2, personal);
        this.bottomNavigationView.setCurrentTab(2);
        showFragmentForState(2);
    }

    /**
     * Stops location updates on the background executor after the base class handles the key.
     */
    @Override
    public void onHomeKeyPressed() {
        super.onHomeKeyPressed();
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                LocationProvider.INSTANCE.service.stop();
            }
        });
    }

    @Override
    public void onScreenOff() {
        super.onScreenOff();
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                LocationProvider.INSTANCE.service.stop();
            }
        });
    }

    @Override
    public void onScreenOn() {
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                LocationProvider.INSTANCE.service.start();
            }
        });
    }

    /**
     * Shows a host invite popup only when no kept-alive service is running, the message has a room
     * id and a uid, and it is at most 5000 ms old. Example: sent at 10000 with the clock at 15001
     * gives 5001, so it is dropped. This activity must also be the current one, and app state 2
     * must be positive. Any popup still showing is dismissed first.
     */
    public void onEventMainThread(RoomHostInviteFansMsg roomHostInviteFansMsg) {
        Context context = AppContext.getContext();
        if (PageKeepHelper.isServiceRunning(context) || roomHostInviteFansMsg == null || TextUtils.isEmpty(roomHostInviteFansMsg.getRoomId()) || TextUtils.isEmpty(roomHostInviteFansMsg.getUid()) || System.currentTimeMillis() - roomHostInviteFansMsg.getTime() > 5000) {
            return;
        }
        if (((AppServiceImpl) AppContext.appGlobals).getCurrentActivity() != this || ((AppServiceImpl) AppContext.appGlobals).getAppState(2) <= 0) {
            return;
        }
        View findViewById = findViewById(android.R.id.content);
        if (findViewById == null) {
            return;
        }
        HostInvitePopupWindow hostInvitePopupWindow = this.roomInvitePopup;
        if (hostInvitePopupWindow != null) {
            PopupWindow popupWindow = hostInvitePopupWindow.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.roomInvitePopup.dismiss();
            }
        }
        // The field is replaced before the attachment check, so an unattached content view leaves
        // a stored but unshown popup.
        HostInvitePopupWindow hostInvitePopupWindow2 = new HostInvitePopupWindow(this, roomHostInviteFansMsg.getHeadurl(), roomHostInviteFansMsg.getTopic(), roomHostInviteFansMsg.getUid(), roomHostInviteFansMsg.getRoomId());
        this.roomInvitePopup = hostInvitePopupWindow2;
        if (!findViewById.isAttachedToWindow()) {
            return;
        }
        Activity activity = hostInvitePopupWindow2.activity;
        if (activity != null && !activity.isFinishing() && !hostInvitePopupWindow2.activity.isDestroyed()) {
            // The popup is anchored at the content view's on-screen y with x of 0. A failed show
            // is printed, but the countdown still starts, ticking through message 2 every 1000 ms.
            int[] iArr = new int[2];
            findViewById.getLocationOnScreen(iArr);
            try {
                hostInvitePopupWindow2.popupWindow.showAtLocation(findViewById, 48, 0, iArr[1]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            hostInvitePopupWindow2.updateCountdown(hostInvitePopupWindow2.countdown);
            hostInvitePopupWindow2.countdownHandler.sendEmptyMessageDelayed(2, 1000L);
        }
    }

    /**
     * Each voice-check result retries the policy dialog while the activity is alive;
     * showPolicyDialog itself refuses to show a second copy.
     */
    public void onEventMainThread(VoiceCheckRequest.VoiceCheckResult voiceCheckResult) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        showPolicyDialog();
    }

    /**
     * Events that arrive before initFinished are queued and run in arrival order after the launch
     * intent is handled; later ones are posted straight to uiHandler.
     */
    public void onEventMainThread(HomePlaceholder homePlaceholder) {
        LogHelper.d("VideoListActivity", "onEventMainThread: OpenHomeTabEvent " + homePlaceholder);
        WeakActivityRunnable weakActivityRunnable = new WeakActivityRunnable(new WeakReference<>(this));
        if (this.initFinished) {
            this.uiHandler.post(weakActivityRunnable);
            return;
        }
        LogHelper.d("VideoListActivity", "addToPending");
        if (this.pendingRunnables == null) {
            this.pendingRunnables = new ArrayList<>();
        }
        this.pendingRunnables.add(weakActivityRunnable);
    }

    /**
     * Each letter callback forwards to the matching LetterHandlers method with this activity. The
     * listener is added in initOnceMustLoginRunnable and removed in onDestroy.
     */
    @Override
    public void onUserBlocked(UserBlockMessage userBlockMessage) {
        LetterHandlers.notifyUserBlocked(this, userBlockMessage);
    }

    @Override
    public void onLetterMsg(LetterMsg letterMsg) {
        LetterHandlers.notifyLetter(this, letterMsg);
    }

    @Override
    public void onUserInfo(UserInfo userInfo, SendLetterRequest sendLetterRequest) {
        LetterHandlers.notifyUserInfo(this, userInfo, sendLetterRequest);
    }

    @Override
    public void onRoomInvite(RoomInviteMessage roomInviteMessage) {
        LetterHandlers.notifyRoomInvite(this, roomInviteMessage);
    }

    @Override
    public void onSysMsg(LetterSysMsgContent letterSysMsgContent) {
        LetterHandlers.notifySysMsg(this, letterSysMsgContent);
    }

    @Override
    public void onFollow(ChatFollowMsg chatFollowMsg) {
        LetterHandlers.notifyFollow(this, chatFollowMsg);
    }

    @Override
    public void onRoomKickOut(RoomKickOutMessage roomKickOutMessage) {
        LetterHandlers.notifyRoomKickOut(this, roomKickOutMessage);
    }

    /**
     * Posted 3000 ms after a successful account query. It acts only while hasPolicyOne holds and
     * the current account has a non-empty uid.
     */
    public Runnable syncUserRunnable = new Runnable() {
        @Override
        public void run() {
            if (BaseActivity.hasPolicyOne() && !TextUtils.isEmpty(UserAccountManager.instance.getCurrentAccount().uid)) {
                String uid = UserAccountManager.instance.getCurrentAccount().uid;
                String systemVersion = NetDiagUtils.systemVersion;
                DeviceUtils.loadImageQuietly(uid, null);
            }
        }
    };
    public Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * Keyed by navigation state, with 1 for home, 2 for personal and 4 for messages in this class.
     * The switch methods insert entries and showFragmentForState reads them.
     */
    public SparseArray<Fragment> fragmentMap = new SparseArray<>();
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity.
     * removeMessageFragmentRunnable and message 401 go through it, and onDestroy clears it.
     */
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!VideoListActivity.this.isFinishing() && !VideoListActivity.this.isDestroyed() && msg == null) {
            }
        }
    };
    // Drops the message fragment after the user has stayed away from it for a while
    public Runnable removeMessageFragmentRunnable = new Runnable() {
        @Override
        public void run() {
            // The fragment is removed and the field nulled, so the next switchToMessage creates a
            // fresh one.
            if (VideoListActivity.this.messageFragment != null) {
                VideoListActivity.this.getSupportFragmentManager().beginTransaction().remove(VideoListActivity.this.messageFragment).commitAllowingStateLoss();
                VideoListActivity.this.messageFragment = null;
            }
        }
    };
    /**
     * Set when the removal is posted, so scheduleMessageFragmentRemoval does not post it twice.
     */
    public boolean messageFragmentRemovalScheduled = false;
    /**
     * Init task key 2. It handles the launch intent one uiHandler turn later, then sets
     * initFinished and posts the drain of queued events behind it, so queued events run after the
     * page is chosen. It also preloads word searchers, installs the unread-count sink and
     * schedules asyncInitOnceLoginRunnable 2000 ms ahead on the background executor.
     */
    public Runnable initOnceLoginRunnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("VideoListActivity", "mInitOnceLoginOrNot run");
            SplashActivity.startTimeMillis = 0L;
            WebViewCacheUtils.clear(TaskRunner.executor, false);
            VideoListActivity.this.showPolicyDialog();
            // The intent is captured now; an onNewIntent before the post runs handles its own
            // intent separately.
            final Intent intent = VideoListActivity.this.getIntent();
            VideoListActivity.this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoListActivity.this.handleLaunchIntent(intent);
                    VideoListActivity.this.initFinished = true;
                    VideoListActivity.this.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogHelper.d("VideoListActivity", "runPendingList");
                            ArrayList<Runnable> arrayList = VideoListActivity.this.pendingRunnables;
                            if (arrayList != null && !arrayList.isEmpty()) {
                                // The size is read once; because initFinished is already true, no
                                // new entries are added during the loop.
                                int size = VideoListActivity.this.pendingRunnables.size();
                                for (int i = 0; i < size; i++) {
                                    Runnable runnable = VideoListActivity.this.pendingRunnables.get(i);
                                    if (runnable != null) {
                                        runnable.run();
                                    }
                                }
                                VideoListActivity.this.pendingRunnables.clear();
                            }
                        }
                    });
                }
            });
            TaskRunner.runTask(new WordCheckerPreloadTask(), "WordCheckRunnable", 10);
            // Result 1 carries an UnReadInfo whose counts update the navigation badges and the
            // background badge. Result 2 resets the badges, and other codes are ignored. Both
            // results hop to the UI handler before posting their badge tasks. A payload that is
            // not an UnReadInfo fails the cast, and the exception is caught and printed.
            MessageListPresenter.SingletonHolder.INSTANCE.eventSink = new ResultCallback() {
                @Override
                public void onResult(int resultCode, final Object data) {
                    if (resultCode == 1) {
                        VideoListActivity.this.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Object obj = data;
                                if (obj != null) {
                                    try {
                                        UnReadInfo unReadInfo = (UnReadInfo) obj;
                                        VideoListActivity videoListActivity = VideoListActivity.this;
                                        int unReadNum = unReadInfo.unReadNum;
                                        int unDisturbNum = unReadInfo.unDisturbNum;
                                        videoListActivity.uiHandler.post(new NavigationBadgeUpdateTask(videoListActivity, unReadNum, unDisturbNum, false));
                                        BackgroundExecutor.post(new BadgeUpdateTask(videoListActivity, unReadNum));
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else if (resultCode == 2) {
                        VideoListActivity.this.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                VideoListActivity videoListActivity = VideoListActivity.this;
                                videoListActivity.uiHandler.post(new BadgeResetTask(videoListActivity));
                            }
                        });
                    }
                }
            };
            VideoListActivity.this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 5000L);
            BackgroundExecutor.postDelayed(VideoListActivity.this.asyncInitOnceLoginRunnable, 2000L);
        }
    };
    public Runnable asyncInitOnceLoginRunnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("VideoListActivity", "mAsyncInitOnceLoginOrNot run");
            NetDiagUtils.prepare();
            RecordManager.reportAliveTracking();
            String userId = UserAccountManager.instance.getUserId();
            // Crashlytics is touched only after AtomicFlags.flag is set; before that, the
            // user id is not attached.
            if (AtomicFlags.flag.get()) {
                System.currentTimeMillis();
                FirebaseCrashlytics.getInstance().setUserId(userId);
                FirebaseCrashlytics.getInstance().setCustomKey("uid", userId);
                System.currentTimeMillis();
            }
            GiftsListManager.getInstance().fetchAreaGiftList(0, "", "", null, false);
        }
    };
    /**
     * Init task key 1. Every run requests the follow list, blanks third_reg_head in prefs and
     * fetches user settings. Only the first run registers this activity and the message presenter
     * with LetterDispatcher and DataController, sends the CMS request and fetches tasks, then sets
     * hasInitOnce. Later runs skip those steps and only post asyncInitOnceMustLoginRunnable, so
     * listeners are not added twice.
     */
    public Runnable initOnceMustLoginRunnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("VideoListActivity", "mInitOnceMustLogin run isAccountLogIn = " + BaseActivity.hasPolicyOne() + ", isVisitor = false, mHasInitOnce = " + VideoListActivity.this.hasInitOnce + ", mHasAsyncInitOnce = " + VideoListActivity.this.hasAsyncInitOnce);
            VideoListActivity.this.markMessageInitialized();
            PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
            prefsHelper.editor.putString("third_reg_head", "");
            prefsHelper.save("third_reg_head", "");
            VideoListActivity.this.fetchUserSettings();
            if (VideoListActivity.this.hasInitOnce) {
                BackgroundExecutor.post(VideoListActivity.this.asyncInitOnceMustLoginRunnable);
                return;
            }
            LetterDispatcher.getInstance().addListener(VideoListActivity.this, false);
            MessageListPresenter messageListPresenter = MessageListPresenter.SingletonHolder.INSTANCE;
            DataController.getInstance().registerListener(messageListPresenter, null);
            LetterDispatcher.getInstance().addListener(messageListPresenter, false);
            LetterDispatcher.getInstance().addSendListener(messageListPresenter);
            BackgroundExecutor.post(VideoListActivity.this.asyncInitOnceMustLoginRunnable);
            HttpManager.getInstance().sendMessage(new CmsMessageRequest(new AppUpdateCallback(VideoListActivity.this)));
            TaskSystem.fetchTaskList(new TaskFetchCallback(VideoListActivity.this));
            VideoListActivity.this.hasInitOnce = true;
        }
    };
    /**
     * Runs on the background executor and does nothing without hasPolicyOne. Otherwise it connects
     * the IM client and passes a logged-in account to loginSensors. It queries the account, where
     * success notifies listeners with 13 and schedules syncUserRunnable. It then requests
     * products, starts resource preloading and, when logged in, requests notice counts.
     */
    public Runnable asyncInitOnceMustLoginRunnable = new Runnable() {
        @Override
        public void run() {
            boolean hasPolicyOne = BaseActivity.hasPolicyOne();
            LogHelper.d("VideoListActivity", "mAsyncInitOnceMustLogin run isAccountLogIn = " + hasPolicyOne + ", isVisitor = false, mHasAsyncInitOnce = " + VideoListActivity.this.hasAsyncInitOnce);
            if (!hasPolicyOne) {
                return;
            }
            com.live.imutil.IMManager.getInstance().connect();
            if (UserAccountManager.instance.isLoggedIn()) {
                app.util2.AppUtils.loginSensors(UserAccountManager.instance.getCurrentAccount());
            }
            AccountQuery.queryAccount(new ResultCallback() {
                @Override
                public void onResult(int resultCode, Object data) {
                    if (resultCode == 1) {
                        UserAccountManager.instance.notifyListeners(13);
                        VideoListActivity.this.uiHandler.postDelayed(VideoListActivity.this.syncUserRunnable, 3000L);
                    }
                }
            }, null);
            ProductCache.CacheHolder.INSTANCE.requestProducts(null);
            String preloadTag = ResourcePreloadManager.TAG;
            ResourcePreloadManager resourcePreloadManager = ResourcePreloadManager.SingletonHolder.INSTANCE;
            Context appContext = AppContext.application;
            // The preload timeout comes from config and defaults to 300000 ms. A negative value
            // keeps the manager's current timeout: -1 leaves it unchanged, while 0 sets it to 0.
            // Without an application context, nothing is preloaded.
            int preloadTime = AppUtils.getConfigInt("section_preload_time", "key_preload_time_ms", 300000);
            if (appContext != null) {
                // The manager stores the application context, so it holds no reference to this
                // activity.
                Context context = resourcePreloadManager.context = appContext.getApplicationContext();
                if (preloadTime >= 0) {
                    resourcePreloadManager.preloadTimeout = preloadTime;
                }
                if (context != null) {
                    resourcePreloadManager.requestResources(ResourcePreloadManager.RequestType.RequestAndDownload, null, null);
                }
            }
            MessageListPresenter messageListPresenter = MessageListPresenter.SingletonHolder.INSTANCE;
            if (UserAccountManager.instance.isLoggedIn()) {
                // The notice count result goes to a BlockUserCallback wrapping the message
                // presenter.
                HttpManager.getInstance().sendMessage(new NoticeNumRequest(new BlockUserCallback(messageListPresenter)));
            }
            VideoListActivity.this.uiHandler.postDelayed(VideoListActivity.this.idleRunnable, 3000L);
            // hasAsyncInitOnce is set after the first full run and does not gate any work here.
            if (VideoListActivity.this.hasAsyncInitOnce) {
                return;
            }
            VideoListActivity.this.hasAsyncInitOnce = true;
        }
    };
    /**
     * Init task key 3, run from onResume for a logged-in account. It sends message 401 to
     * mainHandler 2000 ms later if hasPolicyOne still holds. It also makes this activity the
     * deep-link callback, which onDestroy clears, and handles a pending ad link.
     */
    public Runnable initRepeatMustLoginRunnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("VideoListActivity", "mInitRepeatMustLogin run isAccountLogIn = " + BaseActivity.hasPolicyOne() + ", isVisitor = " + BaseActivity.hasPolicyTwo());
            VideoListActivity.this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean hasPolicyOne = BaseActivity.hasPolicyOne();
                    LogHelper.d("VideoListActivity", "mInitRepeatMustLogin postDelayed run isAccountLogIn = " + hasPolicyOne + ", isVisitor = " + BaseActivity.hasPolicyTwo());
                    if (!hasPolicyOne) {
                        return;
                    }
                    VideoListActivity.this.mainHandler.sendEmptyMessage(401);
                }
            }, 2000L);
            DeepLinkChecker.getInstance().setCallback(VideoListActivity.this);
            if (!TextUtils.isEmpty(AdResultManager.getInstance().adUrl)) {
                AdResultManager adResultManager = AdResultManager.getInstance();
                VideoListActivity videoListActivity = VideoListActivity.this;
                // has_skip_from_ad is persisted before routing, so the ad link is acted on at most
                // once per stored preference, even when the URI is not an app page.
                boolean fromAd = !TextUtils.isEmpty(adResultManager.adUrl);
                boolean hasSkipFromAd = PrefsHelper.getInstance(BloodEyeApplication.instance).hasSkipFromAd();
                LogHelper.d("AppsFlyerHelper", "checkSkip fromAd = " + fromAd + " hasSkipFromAd = " + hasSkipFromAd + " mAdResult = " + (adResultManager.adResult == null ? "null" : adResultManager.adResult.uri));
                if (fromAd && !hasSkipFromAd) {
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    prefsHelper.editor.putBoolean("has_skip_from_ad", true);
                    prefsHelper.save("has_skip_from_ad", Boolean.TRUE);
                    // Only URIs accepted by isOpenAppPageUri are routed; any other URI is just
                    // reported with a different action code.
                    if (adResultManager.adResult != null && app.letter.message.AppUtils.isOpenAppPageUri(adResultManager.adResult.uri)) {
                        Router.InstanceHolder.instance.route(videoListActivity, adResultManager.adResult.uri, RouterFrom.Default);
                        adResultManager.reportAdAction(3, 0);
                    } else {
                        adResultManager.reportAdAction(3, 2);
                    }
                }
            }
        }
    };
    public final VideoListHolder interactionListener = new VideoListHolder(this);
    /**
     * Init task key 4, run on every resume; it schedules asyncInitRepeatLoginRunnable 3000 ms
     * later on the background executor.
     */
    public Runnable initRepeatLoginRunnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("VideoListActivity", "mInitRepeatLoginOrNot run");
            BackgroundExecutor.postDelayed(VideoListActivity.this.asyncInitRepeatLoginRunnable, 3000L);
        }
    };
    public Runnable asyncInitRepeatLoginRunnable = new Runnable() {
        @Override
        public void run() {
            LogHelper.d("VideoListActivity", "mAsyncInitRepeatLoginOrNot run");
        }
    };
}
