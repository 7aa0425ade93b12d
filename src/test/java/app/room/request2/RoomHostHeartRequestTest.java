package app.room.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
