package com.torrovex.video.chat.msgcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Room IM messages (admins, roles, red packets) as they go over the wire and through Parcels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the codecs need no app start
public class RoomMessageCodecTest {

    private static byte[] utf8(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void managerMessageSurvivesWireAndParcel() {
        ManagerMsgContent sent = new ManagerMsgContent("host", "Host", "admin", "Admin", "v1", true, 2);
        ManagerMsgContent wire = new ManagerMsgContent(sent.encode());
        assertEquals("host", wire.getHostUid());
        assertEquals("Admin", wire.getAdminName());
        assertEquals("v1", wire.getVideoId());

        Parcel parcel = Parcel.obtain();
        wire.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ManagerMsgContent read = new ManagerMsgContent(parcel);
        parcel.recycle();
        assertEquals(2, read.getType());
        assertTrue(read.getIsSuper());
    }

    @Test
    public void onlyIsSuperOneMakesASuperAdmin() {
        assertFalse(new ManagerMsgContent(utf8("{\"userid\":\"a\",\"isSuper\":2}")).getIsSuper());
    }

    @Test
    public void roleChangeReadsTheServerKeys() {
        RoomUserRoleManagerMsg msg = new RoomUserRoleManagerMsg(
                utf8("{\"uid\":\"7\",\"short_id\":\"s7\",\"face\":\"f.png\",\"nickname\":\"Nia\",\"sex\":1,\"role\":3}"));
        RoomUserRoleManagerMsg again = new RoomUserRoleManagerMsg(msg.encode());
        assertEquals("7", again.getUserId());
        assertEquals("s7", again.getShortId());
        assertEquals("f.png", again.getUserImage());
        assertEquals("Nia", again.getUserName());
        assertEquals(3, again.getRole());
    }

    @Test
    public void roleChangeParcelKeepsFieldOrder() {
        RoomUserRoleManagerMsg msg = new RoomUserRoleManagerMsg(
                utf8("{\"uid\":\"7\",\"nickname\":\"Nia\",\"sex\":2,\"role\":1}"));
        Parcel parcel = Parcel.obtain();
        msg.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RoomUserRoleManagerMsg read = RoomUserRoleManagerMsg.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Nia", read.getUserName());
        assertEquals(2, read.getSex());
        assertEquals(1, read.getRole());
    }

    @Test
    public void redPacketWithoutShareGetsTheWholePacket() {
        RedPacketMsgContent packet = new RedPacketMsgContent(utf8("{\"packetId\":\"p9\",\"mUserId\":\"u\"}"));
        assertEquals(1000, packet.getmPermill());
        assertEquals(0, packet.getEffect());
        RedPacketMsgContent again = new RedPacketMsgContent(packet.encode());
        assertEquals("p9", again.getPacketId());
        assertEquals(1000, again.getmPermill());
    }
}
