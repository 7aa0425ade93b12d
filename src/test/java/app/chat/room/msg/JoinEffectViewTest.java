package app.chat.room.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.module.ModuleType;
import com.app.letter.view.chat.LetterChatActTest;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.room.bottombutton.RoomPageForTest;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.ImRelay;
import server.StandInApp;

/** Job D3: a noble's entrance (a class of its own: a room page left by another test of the same process takes the room's notices too). */
@RunWith(RobolectricTestRunner.class)
public class JoinEffectViewTest {

    /** Job D3: a user holding an admission effect (as a noble grant gives it) enters a member's room with its entrance. */
    @Test
    public void aNobleUserJoiningShowsTheirEntranceInAMembersRoom() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Me");
        Accounts.Account host = RoomPageForTest.host("Host");
        Accounts.Account noble = RoomPageForTest.host("Noble");
        String url = StandInApp.server().url() + "/resource/file/noble_enter.webp";
        noble.info.put("noble_level", 3).put("admission_effect", new JSONObject().put("type", "1").put("url", url).put("img", url));
        String roomId = RoomPageForTest.openRoom(host, "Talk", true);
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        StandInApp.waitFor(() -> StandInApp.server().area(ImRelay.class).members(roomId).contains(me.uid));
        JoinEffectView entrance = ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk).getModule(ModuleType.Join_Animation);
        try {
            StandInApp.call("/nujoom-room/v1/room/join", noble.token, "room_id", roomId);
            // queued and started: the banner (the effect's picture, the noble's name) is put up at the page's next layout
            // pass, slides in, stays and leaves, keeping the notice it showed; the queue is then free again
            StandInApp.waitFor(() -> entrance.giftQueueManager.shownCount == 2);
            activity.getWindow().getDecorView().requestLayout();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            JoinChatRoomMsgContent shown = (JoinChatRoomMsgContent) entrance.joinContainer.getTag();
            assertEquals(noble.uid + " Noble " + url, shown.getUid() + " " + shown.getNickName() + " " + shown.getEffectUrl());
            assertEquals(View.GONE, entrance.joinContainer.getVisibility());
            assertFalse(entrance.giftQueueManager.busy.get());

            // two more nobles enter at once: their entrances show one after the other, in the order they came
            Accounts.Account first = RoomPageForTest.host("First");
            Accounts.Account second = RoomPageForTest.host("Second");
            for (Accounts.Account next : new Accounts.Account[]{first, second}) {
                next.info.put("noble_level", 3).put("admission_effect", new JSONObject().put("type", "1").put("url", url).put("img", url));
            }
            StandInApp.call("/nujoom-room/v1/room/join", first.token, "room_id", roomId);
            StandInApp.call("/nujoom-room/v1/room/join", second.token, "room_id", roomId);
            Thread.sleep(1000); // both notices reach the app before its main thread takes them
            ShadowLooper.idleMainLooper();
            activity.getWindow().getDecorView().requestLayout();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(first.uid, ((JoinChatRoomMsgContent) entrance.joinContainer.getTag()).getUid());
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            activity.getWindow().getDecorView().requestLayout();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(second.uid, ((JoinChatRoomMsgContent) entrance.joinContainer.getTag()).getUid());
            assertEquals(View.GONE, entrance.joinContainer.getVisibility());
            assertFalse(entrance.giftQueueManager.busy.get());
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }
}
