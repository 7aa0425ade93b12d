package app.room.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.beam.presenter.BeamPresenter;
import app.beam.presenter.GridBeamControl;
import app.room.bottombutton.RoomPageForTest;
import server.RoomRoutes;
import server.StandInApp;

/** Job C1: room heartbeat — the on-mic heartbeat is posted for the room and only a 200 reply counts. */
@RunWith(RobolectricTestRunner.class)
public class RoomHostHeartRequestTest {

    @Test
    public void heartbeatPostsRoomIdAndAcceptsOnly200() {
        RoomHostHeartRequest request = new RoomHostHeartRequest("r7", null);
        assertTrue(request.getBaseUrl().endsWith("/nujoom-room/v1/room/heartbeat"));
        assertNull(request.getGetTextParam());
        assertEquals("r7", request.getPostTextParam().get("room_id"));

        assertEquals(1, request.onRawResultContent("{\"status\":200,\"data\":{}}"));
        assertEquals(2, request.onRawResultContent("{\"status\":500}"));
        assertEquals(2, request.onRawResultContent("not json"));
    }

    /** A listener off the mic sends no heartbeat; once it takes a seat, its next tick sends one. */
    @Test
    public void listenerSendsTheHeartbeatOnlyOnTheMic() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u100", 0).connected();
        try {
            RoomRoutes.Room standIn = StandInApp.server().area(RoomRoutes.class).find(room.roomId);
            GridBeamControl seats = (GridBeamControl) ((BeamPresenter) room.chat.getModule(ModuleType.Beam)).beamControl;
            StandInApp.waitFor(() -> seats.gridView.getChildCount() > 0);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            seats.gridView.getChildAt(0).findViewById(R.id.beamImageView).performClick();
            StandInApp.waitFor(() -> room.me.uid.equals(standIn.seats.get(0)));
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            StandInApp.waitFor(() -> StandInApp.server().wasRequested("/nujoom-room/v1/room/heartbeat"));
            List<String> requests = StandInApp.server().requests();
            assertTrue(requests.toString(), requests.indexOf("POST /nujoom-room/v1/room/heartbeat")
                    > requests.indexOf("POST /nujoom-room/v1/mic/online"));
        } finally {
            RoomPageForTest.close();
        }
    }
}
