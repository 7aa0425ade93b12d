package app.room.luckynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job C15: lucky number — the room's lucky number is pulled by a POST carrying the room id. */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumberRequestTest {

    @Test
    public void luckyNumberPullPostsRoomIdAndSetsResultOnlyWithData() {
        LuckyNumberRequest request = new LuckyNumberRequest("r7");
        assertTrue(request.getBaseUrl().endsWith("/nujoom-room/v1/message/lucky_number"));
        assertNull(request.getGetTextParam());
        assertEquals("r7", request.getPostTextParam().get("room_id"));

        request.onRawResultContent("{\"status\":200}");
        assertNull(request.getResultObj());
        request.onRawResultContent("{\"status\":200,\"data\":{\"number\":7}}");
        assertTrue(request.getResultObj() instanceof LuckyNumberResult);
    }
}
