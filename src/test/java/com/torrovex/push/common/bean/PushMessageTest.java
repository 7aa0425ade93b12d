package com.torrovex.push.common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push payload as the push receivers parse it and hand it on in an Intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the payload needs no app start
public class PushMessageTest {

    @Test
    public void valuesBecomeStringsAndReportRatioIsRead() {
        PushMessage msg = new PushMessage();
        assertTrue(msg.parseJson("{\"type\":3,\"report_ratio\":\"20\"}"));
        assertEquals("3", msg.getValue("type"));
        assertEquals(20, msg.reportRatio);
    }

    @Test
    public void nonNumericReportRatioFallsBackToAll() {
        PushMessage msg = new PushMessage();
        msg.reportRatio = 5;
        msg.parseJson("{\"report_ratio\":\"half\"}");
        assertEquals(100, msg.reportRatio);
    }

    @Test
    public void malformedPayloadIsRefusedButKept() {
        PushMessage msg = new PushMessage();
        assertFalse(msg.parseJson("{broken"));
        assertEquals("{broken", msg.jsonContent);
        assertTrue(msg.keys.isEmpty());
    }

    @Test
    public void repeatedKeyIsListedTwiceButKeepsTheLastValue() {
        PushMessage msg = new PushMessage();
        msg.putEntry("title", "a");
        msg.putEntry("title", "b");
        msg.putEntry("body", null);
        assertEquals(Arrays.asList("title", "title"), msg.keys);
        assertEquals("b", msg.getValue("title"));
    }

    @Test
    public void parcelCarriesEveryField() {
        PushMessage msg = new PushMessage();
        msg.parseJson("{\"title\":\"hi\",\"report_ratio\":\"30\"}");
        msg.extraData = "x";
        msg.pushFrom = 2;
        msg.receiveTimeStamp = 123L;
        Parcel parcel = Parcel.obtain();
        msg.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PushMessage read = PushMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(msg.keys, read.keys);
        assertEquals("hi", read.getValue("title"));
        assertEquals("x", read.extraData);
        assertEquals(30, read.reportRatio);
        assertEquals(2, read.pushFrom);
        assertEquals(123L, read.receiveTimeStamp);
    }
}
