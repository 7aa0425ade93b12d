package app.luckywheel;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.app.dialog.LMDialogFragment;
import com.app.game.luckyplate.LuckyTurnPlateDialog;
import com.app.game.wellania.LuckyTurnPlateResultAdapter;
import com.app.game.wellania.LuckyTurnPlateResultDialog;

import app.luckywheel.data.LuckyGift;
import app.room.chat.listener.ChatFraAccessor;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.room.bottombutton.RoomPageForTest;
import server.InRoomRoutes;
import server.StandInApp;

/**
 * Job C18: turn-plate. The plate shows the user's coins and coupons from the stand-in; a spin paid
 * with a coupon and spins of 10 and 100 paid in coins are taken there; each result dialog lists the
 * prizes the stand-in drew, which its winners' list holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyTurnPlateTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void spinsArePaidInCouponsOrCoinsAndTheResultListsThePrizes() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 895);
        room.me.extra.put("turnplate_coupons", 1);
        ChatFraAccessor host = room.chat.getLiveRoomInfo();
        LuckyTurnPlateDialog plate = new LuckyTurnPlateDialog();
        plate.bindRoom(host);
        plate.showDialog(room.activity.getSupportFragmentManager(), "LuckyTurnPlateDialog");
        StandInApp.waitFor(() -> plate.plateInfo != null);
        assertEquals(3, plate.plateInfo.gifts.size());
        assertEquals("895", plate.coinNumText.getText().toString());
        assertEquals("1", plate.couponNumText.getText().toString());
        InRoomRoutes routes = StandInApp.server().area(InRoomRoutes.class);

        plate.modeSwitchText.performClick(); // pay with the coupon
        plate.btnOne.performClick();
        StandInApp.waitFor(() -> Integer.valueOf(0).equals(room.me.extra.get("turnplate_coupons")));
        assertPrizes(routes, room.me.uid, shownResult(plate, host), 1);
        assertEquals(895, room.me.coins);
        assertEquals("0", plate.couponNumText.getText().toString());

        plate.modeSwitchText.performClick(); // back to coins
        plate.btnTen.performClick();
        StandInApp.waitFor(() -> room.me.coins == 805);
        assertPrizes(routes, room.me.uid, shownResult(plate, host), 10);
        plate.btnHundred.performClick();
        StandInApp.waitFor(() -> room.me.coins == 5);
        assertPrizes(routes, room.me.uid, shownResult(plate, host), 100);
        assertEquals("5", plate.coinNumText.getText().toString());
    }

    /** The rows shown are the prizes the stand-in drew for the last spin, held in its winners' list (latest first). */
    private static void assertPrizes(InRoomRoutes routes, String uid, LuckyTurnPlateResultAdapter shown, int spins) throws Exception {
        int won = 0;
        for (int i = 0; i < shown.getItemCount(); i++) {
            JSONObject row = routes.plateWins.get(shown.getItemCount() - 1 - i);
            assertEquals(uid, row.getString("uid"));
            assertEquals(row.getString("gift_name"), ((LuckyGift) shown.items.get(i)).giftName);
            won += row.getInt("gift_num");
        }
        assertEquals(spins, won);
    }

    /** The wheel turns to the first prize, then the result dialog opens on the room; it is closed again. */
    private static LuckyTurnPlateResultAdapter shownResult(LuckyTurnPlateDialog plate, ChatFraAccessor host) {
        StandInApp.waitFor(() -> plate.resultInfo != null); // the stand-in's answer is in
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (Fragment f : host.getFragmentManager().getFragments()) {
            if (f instanceof LMDialogFragment && ((LMDialogFragment) f).proxy instanceof LuckyTurnPlateResultDialog) {
                LuckyTurnPlateResultDialog result = (LuckyTurnPlateResultDialog) ((LMDialogFragment) f).proxy;
                LuckyTurnPlateResultAdapter adapter = (LuckyTurnPlateResultAdapter) result.resultList.getAdapter();
                result.finishIcon.performClick();
                ShadowLooper.idleMainLooper();
                return adapter;
            }
        }
        throw new AssertionError("no turn-plate result showing");
    }
}
