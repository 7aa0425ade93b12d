package com.torrovex.giftanim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.app.audio.ResourcePreloadManager;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.module.ModuleType;
import com.app.letter.view.chat.LetterChatActTest;
import com.app.livesdk.R;
import com.app.live.activity.VideoListActivity;

import app.base.resource.AppContextHolder;
import app.base.resource.FrameState;
import app.gift.anim.SlotGiftListener;
import app.gift.model2.GiftShowItemBean;
import app.gift.ui.GiftAnimationView;
import app.room.bottombutton.RoomPageForTest;
import d.l.f.a.e.marquee.MarqueeOverlay;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.ImRelay;
import server.ProfileRoutes;
import server.StandInApp;

/** Job D3: animation and effect resources — downloaded from the stand-in once and reused; a gift waits for its resource (a noble's entrance: JoinEffectViewTest). */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimDownloadManagerTest {

    @Test
    public void listedResourcesAreDownloadedIntoTheCacheOnceAndReused() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        // checked in today already: the daily check-in dialog (job H7) stays out of this job
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        ResourcePreloadManager resources = ResourcePreloadManager.SingletonHolder.INSTANCE;
        StandInApp.waitFor(() -> resources.getResourceByType("5001") != null);
        String url = resources.getResourceByType("5001").url;
        File file = new File(AppContextHolder.Holder.INSTANCE.getResDir(url, "ambientSound", false), "rain.mp3");
        StandInApp.waitFor(file::exists);
        assertEquals("stand-in resource rain.mp3", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // asked for again (as the room's ambient sound asks), the cached file answers
        List<FrameState> states = new ArrayList<>();
        ResourcePreloadManager.downloadResource("r_ambient", url, "ambientSound", states::add);
        StandInApp.waitFor(() -> !states.isEmpty());
        assertTrue(states.get(0).isReady());
        assertEquals(1, Collections.frequency(StandInApp.server().requests(), "GET /resource/file/ambient.zip"));
    }

    /**
     * Job D3: gift notices reach a member's app over IM: the big gift plays its webp animation from the resource the
     * stand-in serves and its marquee shows; the gifts received while it plays wait in the slot queue in their order.
     */
    @Test
    public void giftNoticesInTheRoomPlayTheBigGiftAndQueueTheOthersInOrder() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Me");
        Accounts.Account host = RoomPageForTest.host("Host");
        Accounts.Account fan = RoomPageForTest.host("Fan");
        String roomId = RoomPageForTest.openRoom(host, "Talk", true);
        StandInApp.call("/nujoom-room/v1/room/join", fan.token, "room_id", roomId);
        StandInApp.server().accounts.addCoins(fan, 1060);
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        StandInApp.waitFor(() -> StandInApp.server().area(ImRelay.class).members(roomId).contains(me.uid));
        GiftAnimationView view = ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk).getModule(ModuleType.Gift_Animation);
        List<String> started = new ArrayList<>();
        view.giftAnimator.eventDispatcher.addListener(new SlotGiftListener(view.giftAnimator) {
            @Override
            public void onGiftStart(GiftShowItemBean gift) {
                started.add(gift.giftId);
            }
        });
        try {
            send(fan, "g_castle", host, roomId);
            StandInApp.waitFor(() -> started.contains("g_castle"));
            assertTrue(view.giftAnimator.bigGiftManager.webpClient.animView.isAttachedToWindow());
            // played from the app's cache, where its resource was downloaded from the stand-in once
            String url = StandInApp.server().url() + "/resource/file/gift_castle.zip";
            assertTrue(new File(AppContextHolder.Holder.INSTANCE.getResDir(url, "frameSrc", false), "gift.webp").exists());
            assertEquals(1, Collections.frequency(StandInApp.server().requests(), "GET /resource/file/gift_castle.zip"));
            // the castle's marquee runs across the member's room
            MarqueeOverlay marquee = ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk).getModule(ModuleType.LiveMarquee);
            StandInApp.waitFor(() -> marquee.marqueeText != null && marquee.marqueeText.getText().length() > 0);
            // without a gift picture, the picture's place ("?") is dropped
            assertEquals(activity.getString(R.string.marquee_gift_desc, "Fan", "Castle", "Talk").replace("?", ""), marquee.marqueeText.getText().toString());
            send(fan, "g_rose", host, roomId);
            send(fan, "g_heart", host, roomId);
            List<GiftShowItemBean> waiting = view.giftAnimator.slotManager.queue;
            StandInApp.waitFor(() -> waiting.size() == 2);
            assertEquals("g_rose", waiting.get(0).giftId);
            assertEquals("g_heart", waiting.get(1).giftId);
            assertEquals(0, fan.coins);
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }

    private static void send(Accounts.Account from, String giftId, Accounts.Account to, String roomId) throws Exception {
        StandInApp.call("/gift_jade/v1/gift/send", from.token, "giftId", giftId, "rid", to.uid, "send_num", "1", "resourceId", roomId);
    }
}
