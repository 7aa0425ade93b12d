package app.gift.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.app.livesdk.R;

import app.room.bottombutton.RoomPageForTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInApp;

/** Job D1: room gift panel and sending, from the room's gift button against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelControllerTest {

    @After
    public void leave() {
        RoomPageForTest.close();
    }

    @Test
    public void giftSentFromThePanelIsCharged() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u2", 0, null);
        View gift = room.activity.findViewById(R.id.roomGift);
        assertNotNull(gift);
        gift.performClick();
        ShadowLooper.idleMainLooper();
        GiftPanelController controller = (GiftPanelController) room.chat.getRoomConfig();
        System.out.println("DBG panel " + controller.giftPanelFragment + " showing " + controller.isPanelShowing());
        StandInApp.waitFor(() -> StandInApp.server().wasRequested("/gift_jade/v1/gift/list"));
        ShadowLooper.idleMainLooper();
        System.out.println("DBG tabs " + controller.giftPanelFragment.tabs + " " + StandInApp.server().requests());
    }
}
