package app.audio.room.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.page.RoomFromType;
import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;

import app.audio.room.guide.giftapi.OfficialGiftRequest;
import app.audio.room.live.RoomStartUpManager;
import app.net.request.SessionManager;
import app.room.request2.QueryRoomRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** Job C20: in-room guides — the official room's tip is shown to a listener who is not the owner, and only in an official room. */
@RunWith(RobolectricTestRunner.class)
public class RoomOfficialTipViewTest {

    // requests go out from the main thread and from the room's background join
    final List<HttpMsg> sent = new CopyOnWriteArrayList<>();
    int official;

    @Before
    public void setUp() {
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                // recorded replies, built from what each request's parser reads, answered as the transport does
                // once it has read a reply: parser, then callback
                if (msg instanceof QueryRoomRequest) {
                    answer((QueryRoomRequest) msg, "{\"status\":200,\"data\":{\"room_info\":{\"room_id\":\"r7\",\"v_types\":0,"
                            + "\"is_official\":" + official + "},\"user\":{\"uid\":\"host9\",\"nickname\":\"Host Nine\"}}}");
                } else if (msg instanceof OfficialGiftRequest) {
                    answer((OfficialGiftRequest) msg, "{\"status\":200,\"data\":{\"status\":1,\"giftId\":\"g42\"}}");
                }
                return 0;
            }
        };
    }

    static void answer(SessionManager.SessionHttpMsg request, String reply) {
        int code = request.onRawResultContent(reply);
        request.getCallBack().onResult(code, request.getResultObj());
    }

    @After
    public void tearDown() {
        HttpManager.instance = null;
    }

    /** Enters room r7 from the home page and waits until the room has put in its tip module. */
    RoomOfficialTipView enterRoomAndGetTip() {
        Application app = RuntimeEnvironment.getApplication();
        RoomStartUpManager.startRoomById(app, "r7", RoomFromType.HomePage);
        LiveAudioPlayerActivity activity = Robolectric.buildActivity(LiveAudioPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) activity.playerFragment.chatSdk;
        // the room's last modules, this guide among them, are put in 3 s after the chat screen (by then the page
        // has begun to leave: with no RTC server the RTC login finds the room empty, see LiveAudioPlayerActivityTest;
        // this guide does not wait on the RTC)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return (RoomOfficialTipView) chat.moduleManager.modules.get(ModuleType.NewUserRoomMsgTip.name());
    }

    OfficialGiftRequest tipRequest() {
        for (HttpMsg msg : sent) {
            if (msg instanceof OfficialGiftRequest) {
                return (OfficialGiftRequest) msg;
            }
        }
        return null;
    }

    @Test
    public void listenerInOfficialRoomIsShownTheFirstTip() {
        official = 1;
        RoomOfficialTipView tip = enterRoomAndGetTip();

        OfficialGiftRequest request = tipRequest();
        assertEquals(1, request.officialType);
        assertEquals("r7", request.vid);
        assertEquals(View.VISIBLE, tip.officialTipFirst.getVisibility());
        assertEquals(View.GONE, tip.officialTipBottom.getVisibility());
    }

    @Test
    public void roomThatIsNotOfficialAsksForNoTipAndShowsNone() {
        official = 0;
        RoomOfficialTipView tip = enterRoomAndGetTip();

        assertNull(tipRequest());
        assertEquals(View.GONE, tip.officialTipFirst.getVisibility());
    }
}
