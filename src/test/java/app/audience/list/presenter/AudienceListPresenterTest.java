package app.audience.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.app.audio.room.core.module.audiencelist.view.AudienceListFra;
import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.audio.room.core.module.audiencelist.view.room.InRoomAudienceListFra;
import com.app.livesdk.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.beam.presenter.InRoomModuleHost;
import app.room.request2.RoomAudienceListRequest;
import app.room.request2.RoomHistoryAudienceListRequest;

/** Job C6: audience list — the room's audience bar and, from its count, the audience sheet; a tapped member's card. */
@RunWith(RobolectricTestRunner.class)
public class AudienceListPresenterTest {

    private InRoomModuleHost room;

    @After
    public void tearDown() {
        room.close();
    }

    @Test
    public void countOpensTheAudienceListAndAMemberOpensTheirCard() throws Exception {
        room = InRoomModuleHost.enter("u100", "{\"room_info\":{\"room_id\":\"r7\",\"title\":\"Talk\",\"v_types\":0,"
                + "\"watch_num\":12},\"user\":{\"uid\":\"h1\",\"nickname\":\"Host\"}}");
        AudienceListPresenter audience = room.install(new AudienceListPresenter());
        assertEquals("12", audience.countView.getText().toString());

        // The user taps a moment after the room shows (the count drops taps within 600 ms of uptime 0).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        audience.countView.performClick();
        ShadowLooper.idleMainLooper();
        AudienceListFra sheet = audience.dialog;
        assertTrue(sheet.isShowing());
        RoomAudienceListRequest request = room.last(RoomAudienceListRequest.class);
        assertEquals("r7", request.getPostTextParam().get("room_id"));
        assertEquals("1", request.getPostTextParam().get("page"));

        InRoomModuleHost.answer(request, "{\"status\":200,\"data\":{\"total\":\"1\",\"history_total\":\"3\","
                + "\"user_list\":[{\"uid\":\"u5\",\"short_id\":\"555\",\"nickname\":\"Mia\"}]}}");
        InRoomAudienceListFra inRoom = (InRoomAudienceListFra) sheet.fragments.get(0);
        TextView name = inRoom.rc.getChildAt(0).findViewById(R.id.audience_list_nick_name);
        assertEquals("Mia", name.getText().toString());

        name.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        boolean cardShown = false;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
            TextView nickname = window.findViewById(R.id.tv_room_name);
            cardShown |= nickname != null && "Mia".contentEquals(nickname.getText());
        }
        assertTrue(cardShown);
    }

    @Test
    public void emptyRoomShowsTheEmptyViewAndHistoryTabShowsPastAudienceOrTheNetworkError() throws Exception {
        room = InRoomModuleHost.enter("u100", "{\"room_info\":{\"room_id\":\"r7\",\"title\":\"Talk\",\"v_types\":0},"
                + "\"user\":{\"uid\":\"h1\",\"nickname\":\"Host\"}}");
        AudienceListPresenter audience = room.install(new AudienceListPresenter());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        audience.countView.performClick();
        ShadowLooper.idleMainLooper();
        AudienceListFra sheet = audience.dialog;

        InRoomModuleHost.answer(room.last(RoomAudienceListRequest.class),
                "{\"status\":200,\"data\":{\"total\":\"0\",\"history_total\":\"1\",\"user_list\":[]}}");
        InRoomAudienceListFra inRoom = (InRoomAudienceListFra) sheet.fragments.get(0);
        assertEquals(View.VISIBLE, inRoom.vEmpty.getVisibility());
        assertEquals(View.GONE, inRoom.rc.getVisibility());

        sheet.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        HistoryAudienceListFra history = (HistoryAudienceListFra) sheet.fragments.get(1);
        RoomHistoryAudienceListRequest past = room.last(RoomHistoryAudienceListRequest.class);
        assertEquals("r7", past.getPostTextParam().get("roomid"));
        InRoomModuleHost.answer(past, "{\"status\":200,\"data\":{\"user_list\":[{\"uid\":\"u6\",\"nickname\":\"Leo\"}]}}");
        TextView name = history.recyclerView.getChildAt(0).findViewById(R.id.audience_list_nick_name);
        assertEquals("Leo", name.getText().toString());

        // A first page that fails shows the network error instead.
        history.loadData();
        InRoomModuleHost.answer(room.last(RoomHistoryAudienceListRequest.class), "{\"status\":500}");
        assertEquals(View.VISIBLE, history.emptyLayout.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_err_show),
                history.emptyLayout.textView.getText().toString());
    }
}
