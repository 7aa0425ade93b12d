package app.audience.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.core.module.audiencelist.view.AudienceListFra;
import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.audio.room.core.module.audiencelist.view.room.InRoomAudienceListFra;
import com.app.livesdk.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.app.audio.room.module.ModuleType;
import app.room.bottombutton.RoomPageForTest;
import server.Accounts;
import server.StandInApp;

/**
 * Job C6: audience list. The room's count opens the sheet of who is in the room and who visited,
 * paged from the stand-in; one who left is only among the visitors; a tapped member opens their card.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceListPresenterTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void countOpensWhoIsInTheRoomAndWhoVisitedAndAMemberOpensTheirCard() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u100", 0);
        String roomId = room.roomId;
        Accounts.Account mia = RoomPageForTest.host("Mia");
        Accounts.Account leo = RoomPageForTest.host("Leo");
        StandInApp.call("/nujoom-room/v1/room/join", mia.token, "room_id", roomId);
        StandInApp.call("/nujoom-room/v1/room/join", leo.token, "room_id", roomId);
        StandInApp.call("/nujoom-room/v1/room/quit", leo.token, "room_id", roomId);
        AudienceListPresenter audience = room.chat.getModule(ModuleType.Audience_list);

        // The user taps a moment after the room shows (the count drops taps within 600 ms of uptime 0).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        audience.countView.performClick();
        ShadowLooper.idleMainLooper();
        AudienceListFra sheet = audience.dialog;
        assertTrue(sheet.isShowing());
        InRoomAudienceListFra inRoom = (InRoomAudienceListFra) sheet.fragments.get(0);
        StandInApp.waitFor(() -> row(inRoom.rc, "Mia") != null);
        assertEquals(View.VISIBLE, inRoom.rc.getVisibility());
        assertNull(row(inRoom.rc, "Leo"));

        sheet.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        HistoryAudienceListFra history = (HistoryAudienceListFra) sheet.fragments.get(1);
        StandInApp.waitFor(() -> row(history.recyclerView, "Leo") != null);
        assertTrue(row(history.recyclerView, "Mia") != null);

        sheet.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        row(inRoom.rc, "Mia").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        boolean cardShown = false;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
            TextView nickname = window.findViewById(R.id.tv_room_name);
            cardShown |= nickname != null && "Mia".contentEquals(nickname.getText());
        }
        assertTrue(cardShown);
    }

    /** The name view of the list's row for nickname, or null. */
    private static TextView row(RecyclerView list, String nickname) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.audience_list_nick_name);
            if (name != null && nickname.contentEquals(name.getText())) {
                return name;
            }
        }
        return null;
    }
}
