package com.live.immsgmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.app.audio.bean.SimpleUserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room gift notice: the server's gift JSON as the gift banner and animation read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the parser needs no app start
public class GiftMsgContentTest {

    @Test
    public void giftSenderAndReceiversAreRead() {
        GiftMsgContent msg = new GiftMsgContent("{\"roomId\":\"r\",\"totalIncome\":500,"
                + "\"gift\":{\"giftId\":\"g1\",\"giftCountPerPerson\":3,\"incomePerPerson\":\"100\"},"
                + "\"sUser\":{\"userId\":\"s\",\"userNoble\":{\"level\":4,\"badge\":{\"A_US\":\"en.png\",\"A_AR\":\"ar.png\"}}},"
                + "\"rUser\":[{\"userId\":\"a\",\"userGold\":7},{\"userId\":\"b\"}]}");
        assertEquals("g1", msg.getGiftId());
        assertEquals(3, msg.getGiftCountPerPerson());
        assertEquals(500L, msg.getTotalIncome());
        assertEquals(4, msg.getNobelLevel());
        assertEquals("en.png", msg.getNobelEgMedal());
        assertEquals("ar.png", msg.getNobelArMedal());
        List<SimpleUserInfo> receivers = msg.getrUserList();
        assertEquals(2, receivers.size());
        assertEquals("a", receivers.get(0).getUid());
        assertEquals(7L, receivers.get(0).getGold());
        assertEquals(0L, receivers.get(1).getGold());
    }

    @Test
    public void senderLevelDefaultsToOneOnlyWhenLevelIsSent() {
        assertEquals(1, new GiftMsgContent("{\"sUser\":{\"userId\":\"s\",\"userLevel\":{}}}").getUserLevel());
        assertEquals(0, new GiftMsgContent("{\"sUser\":{\"userId\":\"s\"}}").getUserLevel());
    }

    @Test
    public void layerMessageFromTheWireBuildsItsRegisteredTypeOnly() {
        byte[] wire = new LayerMsgContent("live:giftmsgcontent", "{\"gift\":{\"giftId\":\"g1\"}}").encode();
        GiftMsgContent gift = (GiftMsgContent) new LayerMsgContent(wire).getTargetObject();
        assertEquals("g1", gift.getGiftId());
        assertNull(new LayerMsgContent("live:unknown", "{}").getTargetObject());
    }

    @Test
    public void malformedGiftLeavesDefaults() {
        GiftMsgContent msg = new GiftMsgContent("{gift");
        assertNull(msg.getGiftId());
        assertEquals(0, msg.getSenderGetMsg());
        assertTrue(msg.getrUserList().isEmpty());
    }
}
