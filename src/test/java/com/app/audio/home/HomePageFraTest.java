package com.app.audio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.followed.FollowedFragment;
import com.app.audio.recommend.HomeHotFragment;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.homepage.view.RoomInviteDialog;
import com.app.dialog.LMDialogFragment;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountExtInfo;
import com.app.user.account.AccountInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.request.AccountManager2;
import app.room.bottombutton.RoomPageForTest;
import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;

// Jobs B2-B5: home header and banner, popular and followed tabs, room invitations (HomePageFra in VideoListActivity)
@RunWith(RobolectricTestRunner.class)
public class HomePageFraTest {

    /** The texts a view shows, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static int count(String path) {
        return (int) StandInApp.server().requests().stream().filter(r -> r.endsWith(" " + path)).count();
    }

    /** Mia, who has checked in today already: the daily check-in dialog (job H7) stays out of these jobs. */
    private static Accounts.Account signInCheckedIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Mia");
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        return me;
    }

    private static HomePageFra openHome() {
        HomePageFra home = Robolectric.buildActivity(VideoListActivity.class).setup().get().homePageFragment;
        StandInApp.waitFor(() -> home.fragments.size() == 2 && ((HomeHotFragment) home.fragments.get(0)).adapter != null
                && ((HomeHotFragment) home.fragments.get(0)).adapter.getItemCount() > 0 || count("/streamhub-room/v1/room/list") > 0
                && home.fragments.size() == 2 && ((HomeHotFragment) home.fragments.get(0)).emptyLayout.getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void headerShowsBannersAndOwnRoomAndPopularListsRoomsOthersOpened() throws Exception {
        Accounts.Account lina = RoomPageForTest.host("Lina");
        String jazz = RoomPageForTest.openRoom(lina, "Jazz night", false);
        Accounts.Account me = signInCheckedIn();
        StandInApp.call("/nujoom-room/v1/room/create", me.token, "v_types", "0", "title", "My corner");

        HomePageFra home = openHome();
        StandInApp.waitFor(() -> home.roomName.getText().toString().equals("My corner"));
        assertEquals(View.VISIBLE, home.roomCardView.getVisibility());
        assertEquals(2, home.banner.getItemCount());
        HomeHotFragment popular = (HomeHotFragment) home.fragments.get(0);
        StandInApp.waitFor(() -> texts(popular.recyclerView).contains("[Jazz night]"));
        View card = popular.recyclerView.getChildAt(0);
        assertTrue(texts(card), texts(card).contains("[Jazz night]"));
        // Only rooms open now are listed: the user's own room was never opened.
        assertFalse(texts(popular.recyclerView).contains("My corner"));

        card.performClick();
        Intent room = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(LiveAudioPlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(jazz, room.<RoomUserInfo>getParcelableExtra("extra_video_info").roomInfo.roomId);

        // Pull to refresh asks the stand-in again.
        home.refreshListener.onRefresh();
        StandInApp.waitFor(() -> count("/streamhub-room/v1/index/info") == 2);
    }

    @Test
    public void noOpenRoomShowsTheEmptyView() throws Exception {
        signInCheckedIn();
        HomePageFra home = openHome();
        HomeHotFragment popular = (HomeHotFragment) home.fragments.get(0);
        assertEquals(View.VISIBLE, popular.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, home.emptyRoomView.getVisibility());
    }

    @Test
    public void followedAndRecentTabsListTheRoomsFollowedAndVisited() throws Exception {
        Accounts.Account lina = RoomPageForTest.host("Lina");
        String jazz = RoomPageForTest.openRoom(lina, "Jazz night", false);
        Accounts.Account omar = RoomPageForTest.host("Omar");
        String talk = RoomPageForTest.openRoom(omar, "Late talk", false);
        Accounts.Account me = signInCheckedIn();
        // Earlier, on this account: Jazz night followed, Late talk visited.
        StandInApp.call("/nujoom-room/v1/room/following", me.token, "room_id", jazz);
        StandInApp.call("/nujoom-room/v1/room/join", me.token, "room_id", talk);
        StandInApp.call("/nujoom-room/v1/room/quit", me.token, "room_id", talk);

        HomePageFra home = openHome();
        home.pager.setCurrentItem(1, false);
        FollowedFragment followed = (FollowedFragment) home.fragments.get(1);
        StandInApp.waitFor(() -> texts(followed.getView()).contains("Jazz night"));
        String shown = texts(followed.getView());
        assertTrue(shown, shown.contains("(1)"));
        followed.viewPager.setCurrentItem(1, false);
        StandInApp.waitFor(() -> texts(followed.getView()).contains("Late talk"));
    }

    @Test
    public void newUserIsInvitedToAnOpenRoomAndJoinsIt() throws Exception {
        Accounts.Account lina = RoomPageForTest.host("Lina");
        String jazz = RoomPageForTest.openRoom(lina, "Jazz night", false);
        signInCheckedIn();
        AccountInfo account = AccountManager2.instance.getCurrentAccount();
        account.extInfo = new AccountExtInfo();
        account.extInfo.is7DayUser = 1;
        AccountManager2.instance.saveAccount(account);

        HomePageFra home = openHome();
        home.onVisibleEnd();
        home.markVisibleStart();
        StandInApp.waitFor(() -> home.getChildFragmentManager().findFragmentByTag(RoomInviteDialog.TAG) != null);
        RoomInviteDialog invite = (RoomInviteDialog) ((LMDialogFragment) home.getChildFragmentManager().findFragmentByTag(RoomInviteDialog.TAG)).proxy;
        assertEquals("Lina", invite.nameView.getText().toString());
        invite.joinView.performClick();
        Intent room = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(LiveAudioPlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(jazz, room.<RoomUserInfo>getParcelableExtra("extra_video_info").roomInfo.roomId);
        assertEquals(1, count("/streamhub-room/v1/room/invitation"));
    }
}
