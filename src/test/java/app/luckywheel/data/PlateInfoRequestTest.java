package app.luckywheel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job C18: turn-plate data — the wheel info is asked for plate 0 of the room and its reply parsed. */
@RunWith(RobolectricTestRunner.class)
public class PlateInfoRequestTest {

    @Test
    public void plateInfoAsksPlateZeroAndParsesPricesPrizesAndCoupon() {
        PlateInfoRequest request = new PlateInfoRequest("r7");
        assertTrue(request.getBaseUrl().endsWith("/finan/turnplate/info"));
        assertEquals("r7", request.getPostTextParam().get("rid"));
        assertEquals("0", request.getPostTextParam().get("plateId"));

        String reply = "{\"status\":200,\"data\":{\"goldCoin\":120,\"priceTypes\":{\"one\":10,\"ten\":90,\"hund\":800},"
                + "\"h5\":{\"record\":\"https://example.invalid/rec\"},\"gifts\":[{},{}],\"luckyStar\":{\"number\":3}}}";
        assertEquals(1, request.onRawResultContent(reply));
        PlateInfo info = (PlateInfo) request.getResultObj();
        assertEquals(120, info.goldCoin);
        assertEquals(90, info.priceTen);
        assertEquals("https://example.invalid/rec", info.recordUrl);
        assertEquals(2, info.gifts.size());
        assertEquals(3, info.luckyStar.number);
        assertEquals(0, info.getCouponNum());

        // Without a gifts array the reply is refused.
        assertEquals(2, request.onRawResultContent("{\"status\":200,\"data\":{\"goldCoin\":1}}"));
    }
}
