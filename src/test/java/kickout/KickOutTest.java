package kickout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.app.letter.message.rong.audio.RoomKickOutMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Kicking users out of a room: the kick notice and the kicked-out list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the parsers need no app start
public class KickOutTest {

    @Test
    public void kickWithoutOperatorNameArrivesWithEmptyName() {
        RoomKickOutMessage kick = new RoomKickOutMessage();
        kick.setRoomId("r1");
        kick.setTargetUserId("u2");
        RoomKickOutMessage received = new RoomKickOutMessage(kick.encode());
        assertEquals("r1", received.getRoomId());
        assertEquals("u2", received.getTargetUserId());
        assertEquals("", received.getOperatorName());
    }

    @Test
    public void malformedKickLeavesEveryFieldNull() {
        RoomKickOutMessage received = new RoomKickOutMessage("not json".getBytes(StandardCharsets.UTF_8));
        assertNull(received.getRoomId());
        assertNull(received.getTargetUserId());
    }

    @Test
    public void kickParcelKeepsTheTargetApartFromTheOperator() {
        RoomKickOutMessage kick = new RoomKickOutMessage(
                "{\"roomId\":\"r1\",\"operatorUserId\":\"op\",\"targetUserId\":\"t\",\"targetUserName\":\"Tam\"}");
        Parcel parcel = Parcel.obtain();
        kick.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RoomKickOutMessage read = RoomKickOutMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("op", read.getOperatorUserId());
        assertEquals("t", read.getTargetUserId());
        assertEquals("Tam", read.getTargetUserName());
    }

    @Test
    public void kickedListMapsFaceAndCtime() throws JSONException {
        List<KickOutUserParser> users = KickOutUserParser.parseUserList(
                new JSONArray("[{\"uid\":\"1\",\"nickname\":\"A\",\"face\":\"a.png\",\"ctime\":1700000000}]"));
        KickOutUser user = users.get(0).user;
        assertEquals("1", user.uid);
        assertEquals("a.png", user.avatar);
        assertEquals(1700000000L, user.createTime);
    }

    @Test
    public void kickedListStopsAtAMalformedEntry() throws JSONException {
        List<KickOutUserParser> users = KickOutUserParser.parseUserList(
                new JSONArray("[{\"uid\":\"1\"},5,{\"uid\":\"3\"}]"));
        assertEquals(1, users.size());
        assertEquals("1", users.get(0).user.uid);
    }
}
