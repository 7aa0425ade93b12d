package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.torrovex.money.huawei.HWPayload;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server payload a purchase carries back, and the receipt payload a recharge sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the payloads need no app start
public class PayPayloadTest {

    @Test
    public void orderIdAndVersionComeFromTheNestedPayload() {
        HWPayload payload = new HWPayload("{\"s\":{\"c\":\"order-1\"},\"c\":\"{\\\"v\\\":2}\"}");
        assertEquals("order-1", payload.mServerOrderID);
        assertEquals(2, payload.getPayloadVersion());
    }

    @Test
    public void unreadablePayloadsHaveTheirOwnVersionCodes() {
        assertEquals(0, new HWPayload("not json").getPayloadVersion());
        assertEquals(-3, new HWPayload("{\"s\":{}}").getPayloadVersion());
        assertEquals(-4, new HWPayload("{\"c\":\"plain\"}").getPayloadVersion());
        assertEquals(-5, new HWPayload("{\"c\":\"{}\"}").getPayloadVersion());
    }

    @Test
    public void refreshDropsTheEarlierOrder() {
        HWPayload payload = new HWPayload("{\"s\":{\"c\":\"order-1\"},\"c\":\"{\\\"v\\\":1}\"}");
        payload.refresh("{\"c\":\"{\\\"v\\\":3}\"}");
        assertNull(payload.mServerOrderID);
        assertEquals(3, payload.getPayloadVersion());
    }

    @Test
    public void receiptIsBuiltOnceWithNullsAsText() throws Exception {
        ReceiptPayload receipt = new ReceiptPayload("42", null);
        String first = receipt.toString();
        JSONObject json = new JSONObject(first);
        assertEquals("42", json.getString("uid"));
        assertEquals("null", json.getString("code"));
        receipt.uid = "43";
        assertEquals(first, receipt.toString());
    }
}
