package app.audio.room.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.max.presenter.guide.audience.RoomAudienceFollowDialog;
import com.app.audio.room.module.ModuleType;
import com.app.letter.view.chat.LetterChatActTest;
import com.app.livesdk.R;
import com.app.user.account.AccountExtInfo;

import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;

import app.room.bottombutton.RoomPageForTest;
import app.audio.room.guide.giftsend.GiftSendGuide;
import app.gift.panel.GiftPanelController;
import app.room.gift.guide.listener.GiftClickGuidePresenter;
import room.guide.audience.AudienceFollowGuide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import server.Accounts;
import server.GiftRoutes;
import server.RoomRoutes;
import server.StandInApp;

/**
 * Job C20: in-room guides. A new listener is shown the take-mic hint on the first entry only; a new host in their own
 * room the mic manager's hint. A listener is
 * asked once, 90 s in, to follow the room, and follows it on the stand-in from the hint. The official room's tip is
 * asked for only in an official room: a listener entering an ordinary room on the stand-in asks for none and sees
 * none. A listener is sent the official gift once, 15 s in, and shown the gift icon's hint with it; the gift panel
 * then lists the guide's gift (lock type 32) first and picks it, and on its next load shows the send button's hint,
 * which the stand-in records; on the next entry the stand-in holds the icon's hint under way and neither comes again.
 * In a room the operator marked official the tip shows and, a minute after it went, the room's free official gift is
 * sent, once.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomOfficialTipViewTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void roomThatIsNotOfficialAsksForNoTipAndShowsNone() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 0);
        // the room's last modules, this guide among them, are put in 3 s after the chat screen
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RoomOfficialTipView tip = (RoomOfficialTipView) room.chat.moduleManager.modules.get(ModuleType.NewUserRoomMsgTip.name());

        assertFalse(StandInApp.server().wasRequested("/gift_jade/v1/officialRoom/status"));
        assertEquals(View.GONE, tip.officialTipFirst.getVisibility());
    }

    @Test
    public void newListenerIsShownTheTakeMicHintOnTheFirstEntryOnly() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Host");
        String roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = StandInApp.signIn("Me");
        me.extra.put("first_recharge", "coins_100"); // no first-recharge popup over the hint
        AccountExtInfo ext = new AccountExtInfo();
        ext.isNewUser = 1;
        UserAccountManager.instance.getCurrentAccount().extInfo = ext;
        try {
            assertEquals(AppUtils.getString2(R.string.beam_guide_take_mic), takeMicHintOnEntry(roomId));
            assertNull(takeMicHintOnEntry(roomId));
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }

    @Test
    public void newHostIsShownTheMicManagerHintInTheirRoom() throws Exception {
        Accounts.Account me = StandInApp.signIn("Host");
        me.extra.put("first_recharge", "coins_100"); // no first-recharge popup over the hint
        AccountExtInfo ext = new AccountExtInfo();
        ext.isNewUser = 1;
        UserAccountManager.instance.getCurrentAccount().extInfo = ext;
        String roomId = RoomPageForTest.openRoom(me, "Evening talk", false);
        Accounts.Account speaker = RoomPageForTest.host("Speaker");
        RoomPageForTest.openRoomPublisher(roomId, speaker);
        try {
            assertEquals(AppUtils.getString2(R.string.beam_guide_manager_mic), takeMicHintOnEntry(roomId));
        } finally {
            RoomPageForTest.leave(roomId, speaker.uid);
        }
    }

    /** The text of the take-mic hint shown on entering the room, or null. */
    private static String takeMicHintOnEntry(String roomId) {
        LiveAudioPlayerActivity activity = RoomPageForTest.enterJoined(roomId);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the hint comes 1 s after the room's guides start
        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) activity.playerFragment.chatSdk;
        String shown = chat.getFragmentManager().getFragments().stream().filter(f -> f instanceof CommonGuideDialog)
                .map(f -> ((CommonGuideDialog) f).param.guideText).findFirst().orElse(null);
        activity.finish();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    @Test
    public void listenerIsSentTheGuideGiftAndShownTheSendGiftHintOnce() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Host");
        String roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = LetterChatActTest.signInConnected("Me");
        StandInApp.server().area(RoomRoutes.class).find(roomId).followers.add(me.uid); // no follow-room hint (five a day)
        GiftRoutes gifts = StandInApp.server().area(GiftRoutes.class);
        try {
            LiveAudioPlayerActivity activity = RoomPageForTest.enterJoined(roomId);
            GiftClickGuidePresenter guide = giftGuide(activity);
            StandInApp.waitFor(() -> guide.handler.hasMessages(275)); // the hint's turn, 15 s after the stand-in's status
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            StandInApp.waitFor(guide::isGuideActive);
            assertTrue(gifts.guideGiftTo.contains(me.uid));
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the hint goes 10 s on, reported under way
            StandInApp.waitFor(() -> Integer.valueOf(2).equals(gifts.guideStages.get(me.uid).get(1)));
            assertFalse(guide.isGuideActive());
            // the gift panel lists the guide's gift first and picks it; on the panel's next load the send button's hint
            // shows (only with someone on a seat to send to)
            StandInApp.call("/nujoom-room/v1/mic/online", host.token, "roomid", roomId, "position", "0");
            ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) activity.playerFragment.chatSdk;
            GiftSendGuide sendHint = (GiftSendGuide) chat.moduleManager.modules.get(ModuleType.GiftSendGuide.name());
            GiftPanelController panels = (GiftPanelController) chat.getRoomConfig();
            activity.findViewById(R.id.roomGift).performClick();
            StandInApp.waitFor(() -> panels.giftPanelFragment != null && !panels.giftPanelFragment.firstLoad);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the tab hands its first gift's click on 250 ms later
            assertEquals("g_thanks", panels.giftPanelFragment.sendGiftManager.mSelectedGift.getKey());
            assertFalse(sendHint.isGuidePlaying());
            panels.hidePanel();
            activity.findViewById(R.id.roomGift).performClick();
            StandInApp.waitFor(sendHint::isGuidePlaying);
            StandInApp.waitFor(() -> Integer.valueOf(1).equals(gifts.guideStages.get(me.uid).get(2)));
            activity.finish();

            LiveAudioPlayerActivity again = RoomPageForTest.enterJoined(roomId);
            GiftClickGuidePresenter next = giftGuide(again);
            // the stand-in's status (the guide gift received, the hint under way) is taken in
            StandInApp.waitFor(() -> PrefsHelper.getInstance(again).getInt(me.uid + "_gift_guide_receive_state", 0) == 1);
            ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
            assertNull(next.guidePlayer);
            assertEquals(1, StandInApp.server().requests().stream().filter(r -> r.endsWith("/giftGuide/officialSendGift")).count());
            again.finish();
            ShadowLooper.idleMainLooper();
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }

    @Test
    public void sendGiftHintThatIsNotDueLeavesTheNextGuidesFree() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Host");
        String roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = StandInApp.signIn("Me");
        StandInApp.server().area(GiftRoutes.class).guideStages.computeIfAbsent(me.uid, k -> new HashMap<>())
                .put(3, 1); // the gift guide done: neither hint is due
        StandInApp.server().area(RoomRoutes.class).find(roomId).followers.add(me.uid); // no follow-room hint (five a day)
        try {
            LiveAudioPlayerActivity activity = RoomPageForTest.enterJoined(roomId);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            RoomGuideManager guides = (RoomGuideManager) ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk)
                    .moduleManager.modules.get(ModuleType.GuideManager.name());
            // the entry's gift guide status is taken in
            StandInApp.waitFor(() -> PrefsHelper.getInstance(activity).getInt(me.uid + "_gift_guide_send_gift_state", 0) == 1);
            long asked = guideStatusAsked();
            // the send hint queued as the gift panel's load queues it; with the guide done it is not shown
            guides.notifier.reset();
            guides.notifier.queue.offer(GuideType.GUIDE_GIFT_SEND);
            guides.notifier.processNext();
            ShadowLooper.idleMainLooper();
            guides.showGuides(); // the room's guides start again, as on the next join result
            StandInApp.waitFor(() -> guideStatusAsked() == asked + 1); // the gift icon's hint is asked for again
            activity.finish();
            ShadowLooper.idleMainLooper();
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }

    private static long guideStatusAsked() {
        return StandInApp.server().requests().stream().filter(r -> r.endsWith("/giftGuide/status")).count();
    }

    private static GiftClickGuidePresenter giftGuide(LiveAudioPlayerActivity activity) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return (GiftClickGuidePresenter) ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk)
                .moduleManager.modules.get(ModuleType.GiftClickGuide.name());
    }

    @Test
    public void listenerIsAskedOnceToFollowTheRoomAndFollowsItFromTheHint() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Host");
        String roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = StandInApp.signIn("Me");
        me.extra.put("first_recharge", "coins_100"); // no first-recharge popup over the hint
        try {
            LiveAudioPlayerActivity activity = RoomPageForTest.enterJoined(roomId);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            AudienceFollowGuide guide = (AudienceFollowGuide) ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk)
                    .moduleManager.modules.get(ModuleType.GuideRoomFollow.name());
            ShadowLooper.idleMainLooper(95, TimeUnit.SECONDS); // the hint comes 90 s after the room's guides start
            StandInApp.waitFor(() -> guide.followDialog != null && guide.followDialog.followView != null);
            RoomAudienceFollowDialog hint = guide.followDialog;

            hint.followView.performClick();
            RoomRoutes rooms = StandInApp.server().area(RoomRoutes.class);
            StandInApp.waitFor(() -> rooms.find(roomId).followers.contains(me.uid));
            assertFalse(hint.isShowing());
            ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
            assertSame(hint, guide.followDialog); // not asked again
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }

    @Test
    public void officialRoomShowsTheTipAndSendsItsFreeGiftOnce() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Host");
        String roomId = RoomPageForTest.openRoom(host, "Official talk", true);
        StandInApp.server().area(RoomRoutes.class).find(roomId).official = true;
        Accounts.Account me = StandInApp.signIn("Me");
        try {
            LiveAudioPlayerActivity activity = RoomPageForTest.enterJoined(roomId);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            RoomOfficialTipView tip = (RoomOfficialTipView) ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk)
                    .moduleManager.modules.get(ModuleType.NewUserRoomMsgTip.name());
            StandInApp.waitFor(() -> tip.officialTipFirst.getVisibility() == View.VISIBLE);

            // 5 s on screen, then the gift 60 s after the tip went (a second more, as the app's background work moves the clock too)
            ShadowLooper.idleMainLooper(66, TimeUnit.SECONDS);
            GiftRoutes gifts = StandInApp.server().area(GiftRoutes.class);
            // the stand-in marks the official gift as sent before it records the send
            StandInApp.waitFor(() -> gifts.officialSent.contains(me.uid + "/" + roomId) && !gifts.sent.isEmpty());
            assertEquals(View.GONE, tip.officialTipFirst.getVisibility());
            assertEquals(1, gifts.sent.size());
            assertEquals("g_welcome", gifts.sent.get(0).getJSONObject("notice").getJSONObject("gift").getString("giftId"));
            assertEquals(0, StandInApp.call("/gift_jade/v1/officialRoom/status", me.token, "officialType", "1",
                    "uid", me.uid, "vid", roomId).getJSONObject("data").getInt("status"));
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }
}
