package com.app.audio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.audio.recommend.HomeHotFragment;
import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountExtInfo;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.audio.home.listener.HomeIndexRequest;
import app.home.page.invite.RoomInviteRequest;
import app.net.request.AccountManager2;
import d.a.s.recommend.request.RecommendListRequest;

// Jobs B2-B5: home header and banner, popular and followed tabs, room invitations (HomePageFra in VideoListActivity)
@RunWith(RobolectricTestRunner.class)
public class HomePageFraTest {

    private final List<HttpMsg> sent = new ArrayList<>();

    @Before
    public void setUp() {
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                return 0;
            }
        };
    }

    @After
    public void tearDown() {
        HttpManager.instance = null;
    }

    private HomePageFra openHome(int is7DayUser) {
        // A saved login, as the app restores it on start.
        AccountInfo account = new AccountInfo();
        account.uid = "u100";
        account.loginType = new ILoginRunner.LOGIN_TYPE(1);
        account.extInfo = new AccountExtInfo();
        account.extInfo.is7DayUser = is7DayUser;
        AccountManager2.instance.saveAccount(account);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.homePageFragment;
    }

    private int count(Class<?> type) {
        int n = 0;
        for (HttpMsg msg : sent) {
            if (type.isInstance(msg)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void homeTabBuildsHeaderAndTabsAndRequestsHomeData() {
        HomePageFra home = openHome(0);

        assertTrue(home.tabsReady);
        assertEquals(2, home.pagerAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.emptyRoomView.getVisibility());
        assertEquals(1, count(HomeIndexRequest.class));
        assertTrue(home.fragments.get(0) instanceof HomeHotFragment);
        assertTrue(count(RecommendListRequest.class) > 0);
    }

    @Test
    public void newUserGetsTheRoomInviteRequestOncePerDay() {
        HomePageFra home = openHome(1);

        home.onVisibleEnd();
        home.markVisibleStart();
        assertEquals(1, count(RoomInviteRequest.class));

        home.onVisibleEnd();
        home.markVisibleStart();
        assertEquals(1, count(RoomInviteRequest.class));
    }
}
