package com.app.audio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.followed.FollowedFragment;
import com.app.audio.followed.collection.CollectionFragment;
import com.app.audio.followed.recent.RecentFragment;
import com.app.audio.recommend.HomeHotFragment;
import com.app.audio.room.CreateRoomActivity;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.LiveAudioPlayerActivityTest;
import com.app.search.SearchAct;
import com.app.homepage.view.RoomInviteDialog;
import com.app.dialog.LMDialogFragment;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountExtInfo;
import com.app.user.account.AccountInfo;
import com.live.imutil.IMManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import app.pelreto.pull.CloudConfigPull;
import com.app.audio.home.view.LMLeadBoardBaseView;
import com.app.list.card.NewBaseCard;
import app.card.CardData;
import app.chance.ArrayMap;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.audio.followed.recent.ui.RecentPresenterImpl;
import d.a.s.recommend.RecommendPresenter;
import app.net.request.UserAccountManager;
import app.room.bottombutton.RoomPageForTest;
import server.Accounts;
import server.ImRelay;
import server.ProfileRoutes;
import server.RoomRoutes;
import server.StandInApp;

// Jobs B2-B5: home header (banner, leaderboards, own-room and create-room cards, search), popular and followed tabs (counts, recommendations), room invitations (HomePageFra in VideoListActivity)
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
        // Lina sent Omar roses: she leads the senders, he the receivers
        Accounts.Account omar = RoomPageForTest.host("Omar");
        lina.info.put("face", StandInApp.server().url() + "/faces/f1.png");
        omar.info.put("face", StandInApp.server().url() + "/faces/m1.png");
        StandInApp.server().accounts.addCoins(lina, 100);
        StandInApp.call("/gift_jade/v1/gift/send", lina.token, "giftId", "g_rose", "rid", omar.uid, "send_num", "2");
        CloudConfigPull.change("home_king_selection", "is_show", 1); // the operator shows the leaderboard row
        for (int i = 2; i <= 16; i++) { // sixteen open rooms: more than the list's page of 15
            RoomPageForTest.openRoom(RoomPageForTest.host("Host " + i), "Room " + i, false);
        }

        HomePageFra home = openHome();
        StandInApp.waitFor(() -> home.roomName.getText().toString().equals("My corner"));
        assertEquals(View.VISIBLE, home.roomCardView.getVisibility());
        StandInApp.waitFor(() -> home.banner.getItemCount() == 2); // the banners load on their own: the room card may show first
        StandInApp.waitFor(() -> home.kingAdapter != null && home.kingAdapter.getItemCount() == 1);
        home.kingRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        home.kingRecycler.layout(0, 0, 480, 800);
        LMLeadBoardBaseView boards = home.kingRecycler.getChildAt(0).findViewById(com.app.homepage.R.id.lm_leader_board_view);
        assertEquals("[Top senders][Top receivers]", texts(boards.titleFlipper));
        assertEquals(List.of(lina.info.getString("face")), boards.data.get(0).items);
        assertEquals(List.of(omar.info.getString("face")), boards.data.get(1).items);
        CloudConfigPull.change("home_king_selection", "is_show", 0); // the app's config outlives this test
        HomeHotFragment popular = (HomeHotFragment) home.fragments.get(0);
        StandInApp.waitFor(() -> texts(popular.recyclerView).contains("[Jazz night]"));
        View card = popular.recyclerView.getChildAt(0);
        // the card: title, short id and the stand-in's member count
        RoomRoutes.Room jazzRoom = StandInApp.server().area(RoomRoutes.class).find(jazz);
        assertTrue(texts(card), texts(card).contains("[Jazz night]") && texts(card).contains(jazzRoom.shortId)
                && texts(card).contains("[" + jazzRoom.online.size() + "]"));
        // Only rooms open now are listed: the user's own room was never opened.
        assertFalse(texts(popular.recyclerView).contains("My corner"));

        card.performClick();
        Intent room = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(LiveAudioPlayerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(jazz, room.<RoomUserInfo>getParcelableExtra("extra_video_info").roomInfo.roomId);

        // paged: the first page holds 15 rooms; scrolled to its end, the list asks for the next and shows the 16th
        StandInApp.waitFor(() -> popular.adapter.getItemCount() == 16); // with the list's footer
        int asked = count("/streamhub-room/v1/room/list");
        popular.recyclerView.smoothScrollToPosition(15);
        StandInApp.waitFor(() -> LiveAudioPlayerActivityTest.advanced() && texts(popular.recyclerView).contains("[Room 16]"));
        assertEquals(asked + 1, count("/streamhub-room/v1/room/list"));
        assertEquals(17, popular.adapter.getItemCount());

        // the own-room card enters the user's room; the search icon opens the search
        Thread.sleep(600); // taps within half a second of the last one are ignored
        home.roomCardView.performClick();
        Intent mine = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(StandInApp.server().area(RoomRoutes.class).roomOf(me.uid).id,
                mine.<RoomUserInfo>getParcelableExtra("extra_video_info").roomInfo.roomId);
        home.avatarImage.performClick();
        assertEquals(SearchAct.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Pull to refresh asks the stand-in again.
        home.refreshListener.onRefresh();
        StandInApp.waitFor(() -> count("/streamhub-room/v1/index/info") == 2);
    }

    @Test
    public void noOpenRoomShowsTheEmptyView() throws Exception {
        signInCheckedIn();
        HomePageFra home = openHome();
        HomeHotFragment popular = (HomeHotFragment) home.fragments.get(0);
        // the list may first show what an earlier start cached; the stand-in's empty answer then empties it
        StandInApp.waitFor(() -> popular.emptyLayout.getVisibility() == View.VISIBLE);
        // without a room of their own the user gets the create-room card, which opens the form
        assertEquals(View.VISIBLE, home.emptyRoomView.getVisibility());
        home.emptyRoomView.performClick();
        assertEquals(CreateRoomActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedAndRecentTabsListTheRoomsFollowedAndVisited() throws Exception {
        Accounts.Account lina = RoomPageForTest.host("Lina");
        String jazz = RoomPageForTest.openRoom(lina, "Jazz night", false);
        Accounts.Account omar = RoomPageForTest.host("Omar");
        String talk = RoomPageForTest.openRoom(omar, "Late talk", false);
        Accounts.Account me = signInCheckedIn();
        // Earlier, on this account: Late talk visited, no room followed.
        StandInApp.call("/nujoom-room/v1/room/join", me.token, "room_id", talk);
        StandInApp.call("/nujoom-room/v1/room/quit", me.token, "room_id", talk);

        HomePageFra home = openHome();
        home.pager.setCurrentItem(1, false);
        FollowedFragment followed = (FollowedFragment) home.fragments.get(1);
        CollectionFragment collection = (CollectionFragment) followed.fragments.get(0);
        // none followed: the tab recommends the rooms open now; the titles count none followed, one visited
        StandInApp.waitFor(() -> collection.adapter.getItemCount() == 1);
        CardData<?> recommended = collection.adapter.items.get(0);
        assertEquals(NewBaseCard.CardType.CARD_RECOMMEND, recommended.type);
        assertEquals(2, ((List<?>) ((ArrayMap<?, ?>) recommended.data).get("recommend")).size());
        StandInApp.waitFor(() -> texts(followed.getView()).contains("Jazz night"));
        assertEquals(home.getString(com.app.homepage.R.string.audio_follow_followed), FollowedFragment.getTabTitleView(followed, 0).getText().toString());
        assertEquals(home.getString(com.app.homepage.R.string.audio_followed_recent) + "(1)", FollowedFragment.getTabTitleView(followed, 1).getText().toString());

        // Jazz night followed (on another device); pulled to refresh, the tab lists it and counts it
        StandInApp.call("/nujoom-room/v1/room/following", me.token, "room_id", jazz);
        home.refreshListener.onRefresh();
        StandInApp.waitFor(() -> FollowedFragment.getTabTitleView(followed, 0).getText().toString().endsWith("(1)"));
        assertEquals(NewBaseCard.CardType.CARD_COMMON, collection.adapter.items.get(0).type);
        assertEquals(jazz, ((RoomUserInfo) collection.adapter.items.get(0).data).roomInfo.roomId);
        followed.viewPager.setCurrentItem(1, false);
        StandInApp.waitFor(() -> texts(followed.getView()).contains("Late talk"));
    }

    @Test
    public void aRecentPageRefusedOnceIsListedAtTheNextScroll() throws Exception {
        Accounts.Account me = signInCheckedIn();
        for (int i = 1; i <= 16; i++) {
            String room = RoomPageForTest.openRoom(RoomPageForTest.host("Host " + i), "Room " + i, false);
            StandInApp.call("/nujoom-room/v1/room/join", me.token, "room_id", room);
            StandInApp.call("/nujoom-room/v1/room/quit", me.token, "room_id", room);
        }
        HomePageFra home = openHome();
        home.pager.setCurrentItem(1, false);
        FollowedFragment followed = (FollowedFragment) home.fragments.get(1);
        followed.viewPager.setCurrentItem(1, false);
        RecentFragment recent = (RecentFragment) followed.fragments.get(1);
        StandInApp.waitFor(() -> recent.adapter != null && recent.adapter.getItemCount() == 16); // a page of 15 and the footer
        RecyclerView list = recent.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // the second page is refused while the risk control holds the account, then asked for again
        int asked = count("/streamhub-room/v1/follow/recent_list");
        me.extra.put(Accounts.RISK, 50800);
        list.smoothScrollBy(0, 100000);
        StandInApp.waitFor(() -> count("/streamhub-room/v1/follow/recent_list") > asked && !((RecentPresenterImpl) recent.presenter).loading.get());
        me.extra.remove(Accounts.RISK);
        list.smoothScrollBy(0, 100000);
        StandInApp.waitFor(() -> recent.adapter.getItemCount() == 17); // all 16 rooms and the footer
    }

    @Test
    public void aPopularPageRefusedOnceIsListedAtTheNextScroll() throws Exception {
        Accounts.Account me = signInCheckedIn();
        for (int i = 1; i <= 16; i++) { // sixteen open rooms: more than the list's page of 15
            RoomPageForTest.openRoom(RoomPageForTest.host("Host " + i), "Room " + i, false);
        }
        HomePageFra home = openHome();
        HomeHotFragment popular = (HomeHotFragment) home.fragments.get(0);
        StandInApp.waitFor(() -> popular.adapter.getItemCount() == 16); // a page of 15 and the footer

        // the second page is refused while the risk control holds the account, then asked for again
        int asked = count("/streamhub-room/v1/room/list");
        me.extra.put(Accounts.RISK, 50800);
        popular.recyclerView.smoothScrollToPosition(15);
        StandInApp.waitFor(() -> LiveAudioPlayerActivityTest.advanced() && count("/streamhub-room/v1/room/list") > asked
                && !((RecommendPresenter) popular.presenter).loading.get());
        me.extra.remove(Accounts.RISK);
        popular.recyclerView.smoothScrollBy(0, 100000);
        StandInApp.waitFor(() -> LiveAudioPlayerActivityTest.advanced() && texts(popular.recyclerView).contains("[Room 16]"));
        assertEquals(17, popular.adapter.getItemCount()); // all 16 rooms and the footer
    }

    @Test
    public void newUserIsInvitedToAnOpenRoomAndJoinsIt() throws Exception {
        Accounts.Account lina = RoomPageForTest.host("Lina");
        String jazz = RoomPageForTest.openRoom(lina, "Jazz night", false);
        signInCheckedIn();
        AccountInfo account = UserAccountManager.instance.getCurrentAccount();
        account.extInfo = new AccountExtInfo();
        account.extInfo.is7DayUser = 1;
        UserAccountManager.instance.saveAccount(account);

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

    @Test
    public void followedHostOpeningARoomOffersItInTheTopPopup() throws Exception {
        Accounts.Account lina = RoomPageForTest.host("Lina");
        Accounts.Account me = signInCheckedIn();
        StandInApp.call("/nujoom-room/v1/user/following", me.token, "open_id", lina.uid);
        IMManager.getInstance().reset(); // the manager outlives app starts; the home's start-up connects it
        VideoListActivity activity = (VideoListActivity) openHome().getActivity();
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        StandInApp.waitFor(() -> relay.isConnected(me.uid) && IMManager.getInstance().isConnected());

        String jazz = RoomPageForTest.openRoom(lina, "Jazz night", false);
        StandInApp.waitFor(() -> activity.roomInvitePopup != null);
        assertTrue(activity.roomInvitePopup.popupWindow.isShowing());
        assertEquals("Jazz night", activity.roomInvitePopup.nameText.getText().toString());
        activity.roomInvitePopup.okButton.performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(jazz, room.<RoomUserInfo>getParcelableExtra("extra_video_info").roomInfo.roomId);
    }
}
