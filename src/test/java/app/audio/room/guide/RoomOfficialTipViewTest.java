package app.audio.room.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.app.audio.room.module.ModuleType;

import app.room.bottombutton.RoomPageForTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StandInApp;

/**
 * Job C20: in-room guides. The official room's tip is asked for only in an official room: a listener
 * entering an ordinary room on the stand-in asks for none and sees none.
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
}
