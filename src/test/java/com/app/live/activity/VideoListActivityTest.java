package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.live.activity.dialog.PolicyInfoDialog;
import com.app.user.login.view.activity.EmailLoginActTest;
import com.app.user.login.view.activity.LoginMainAct;
import com.nujoom.live.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerActivity;
import app.room.bottombutton.RoomPageForTest;
import org.robolectric.shadows.ShadowToast;
import com.app.letter.view.chat.LetterChatActTest;
import com.app.user.view.navigation.bottom.HomeBottomNavigationView;
import android.widget.TextView;
import server.Accounts;
import server.ProfileRoutes;
import server.SystemRoutes;
import app.crash.PrefsHelper;
import org.robolectric.shadows.ShadowDialog;
import visitor.login.status.VoiceCheckManager;
import static org.junit.Assert.assertNull;
import server.StandInApp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.json.JSONArray;
import app.gift.list.GiftsListManager;
import app.gift.model3.GiftGroup;
import app.net.request.UserAccountManager;
import app.net.request.BannerConfig;
import com.app.apollo.LMEventManager;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job B1: home shell (bottom navigation, tabs, the Messages tab's unread badge), login asked of a signed-out user, launch intents' tabs and rooms, back twice; K3: the policy update. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void homeShellShowsNavigationAndAsksSignedOutUserToLogIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("open_param", 1);
        intent.putExtra("source", 1);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View navigation = home.findViewById(R.id.bottom_navigation_layout);
        assertNotNull(navigation);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertNotNull(home.homePageContentView.findViewById(R.id.home_sliding_tabs));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginMainAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void openParamOpensItsTabOrRoomAndBackTwiceBackgroundsTheApp() throws Exception {
        Accounts.Account me = StandInApp.signIn("Mia");
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        Accounts.Account lina = RoomPageForTest.host("Lina");
        String jazz = RoomPageForTest.openRoom(lina, "Jazz night", false);

        // a notice's launch: open_param 5 opens the messages
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("open_param", 5);
        ActivityController<VideoListActivity> launched = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        VideoListActivity home = launched.get();
        ShadowLooper.idleMainLooper();
        assertSame(home.messageFragment, home.currentFragment);

        // open_param 4 with a room enters that room
        launched.newIntent(new Intent().putExtra("open_param", 4).putExtra("source_roomid", jazz));
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveAudioPlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(jazz, room.<RoomUserInfo>getParcelableExtra("extra_video_info").roomInfo.roomId);
        assertSame(home.homePageFragment, home.currentFragment);

        // back once shows the hint, back again sends the app to the background
        home.onBackPressed();
        assertEquals(home.getString(R.string.tip_exit_app), ShadowToast.getTextOfLatestToast());
        Thread.sleep(150);
        home.onBackPressed();
        assertTrue(home.movedToBackground);
        assertFalse(home.isFinishing());
    }

    @Test
    public void messagesTabBadgeFollowsAPeersLetterUntilMarkedRead() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Nick");
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        Accounts.Account alice = StandInApp.server().accounts.create();
        StandInApp.server().accounts.follow(me, alice, true);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        TextView badge = ((HomeBottomNavigationView) home.bottomNavigationView).messagePoint;

        StandInApp.call("/VoiceConverse/pushConverseData", alice.token, "rid", me.uid, "content", "hello");
        StandInApp.waitFor(() -> "1".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        // opening the messages and marking them read clears it
        home.switchToMessage(1);
        ShadowLooper.idleMainLooper();
        home.messageFragment.menuButton.performClick();
        home.messageFragment.moreDialog.findViewById(R.id.layout_mark_read).performClick();
        StandInApp.waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void startUpFetchesAfterLoginReachTheStandInAndAreUsed() throws Exception {
        Accounts.Account me = StandInApp.signIn("Omar");
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        // the stand-in holds coins the app has not seen; the app's own copies start empty
        StandInApp.server().accounts.addCoins(me, 321);
        UserAccountManager.instance.getConfigHolder().config = new BannerConfig();
        GiftsListManager.getInstance().areaGiftMap = null;
        LMEventManager.getInstance().getLmStore().save("tasklist_request_params_mid", "");
        Robolectric.buildActivity(VideoListActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup();

        // account refresh: the stored account takes the stand-in's coins
        StandInApp.waitFor(() -> UserAccountManager.instance.getCurrentAccount().golds == 321);
        // first-recharge status: not recharged yet, so the offer is on with the stand-in's page
        StandInApp.waitFor(() -> UserAccountManager.instance.getConfigHolder().isEnabled());
        assertEquals(StandInApp.server().url() + "/app/first_charge.html", UserAccountManager.instance.getConfigHolder().config.h5Url);
        // the task manager holds the stand-in's task list (its list id)
        String mid = StandInApp.call("/act-apollo/v1/task/list", me.token).getJSONObject("data").getString("mid");
        StandInApp.waitFor(() -> mid.equals(LMEventManager.getInstance().getLmStore().getValue("tasklist_request_params_mid")));
        // the gift list, fetched 2 s after the start, is cached with the stand-in's panels
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StandInApp.waitFor(() -> GiftsListManager.getInstance().areaGiftMap != null);
        JSONArray panels = StandInApp.call("/gift_jade/v1/gift/list", me.token).getJSONObject("data").getJSONArray("gift_panel");
        List<GiftGroup> groups = GiftsListManager.getInstance().areaGiftMap.get("");
        assertEquals(panels.length(), groups.size());
        assertEquals(panels.getJSONObject(0).getJSONArray("gift_list").length(), groups.get(0).gifts.size());
    }

    @Test
    public void policyUpdateShowsAtHomeAfterSignInUntilAccepted() throws Exception {
        Accounts.Account me = StandInApp.server().accounts.create();
        me.email = "lea@mail.test";
        me.password = "secret123";
        me.verified = true;
        me.info.put("nickname", "Lea");
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        StandInApp.next(EmailLoginActTest.signInOnThePage(me), VideoListActivity.class);

        // the sign-in fetched the policy update the stand-in offers: home shows it until the user agrees
        StandInApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PolicyInfoDialog && ShadowDialog.getLatestDialog().isShowing());
        PolicyInfoDialog dialog = (PolicyInfoDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.agree_tv).performClick();
        StandInApp.waitFor(() -> !dialog.isShowing());
        assertTrue(StandInApp.server().area(SystemRoutes.class).switchKeys(me.uid).contains(dialog.showId));

        // the next sign-in's fetch no longer offers it: its home shows none
        EmailLoginActTest.signInOnThePage(me);
        StandInApp.waitFor(() -> VoiceCheckManager.getInstance().result.message.isEmpty());
        assertNull(Robolectric.buildActivity(VideoListActivity.class).setup().get().policyDialog);
    }
}
