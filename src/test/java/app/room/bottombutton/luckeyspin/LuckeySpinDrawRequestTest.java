package app.room.bottombutton.luckeyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job C17: lucky spin — a draw is asked for with room, game, video, session and host as query values. */
@RunWith(RobolectricTestRunner.class)
public class LuckeySpinDrawRequestTest {

    @Test
    public void drawSendsAllFiveValuesInTheQuery() {
        LuckeySpinDrawRequest request = new LuckeySpinDrawRequest("r7", "g1", "v2", "s3", "h4");
        assertTrue(request.getBaseUrl().endsWith("/finan/gameplat/roulette/draw"));
        assertNull(request.getPostTextParam());
        Map<String, String> query = request.getGetTextParam();
        assertEquals("r7", query.get("rid"));
        assertEquals("g1", query.get("game_id"));
        assertEquals("v2", query.get("vid"));
        assertEquals("s3", query.get("session_id"));
        assertEquals("h4", query.get("hostid"));
    }
}
