package app.luckywheel;

import static org.junit.Assert.assertEquals;

import com.app.game.luckyplate.LuckyTurnPlateDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.room.bottombutton.RoomPageForTest;
import server.InRoomRoutes;
import server.StandInApp;

/**
 * Job C18: turn-plate. The plate shows the user's coins from the stand-in; one spin costs its price
 * there (the first single spin is free) and wins a prize of the stand-in's list, which the winners'
 * list holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyTurnPlateTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void oneSpinCostsItsPriceAndWinsAPrize() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 95);
        LuckyTurnPlateDialog plate = new LuckyTurnPlateDialog();
        plate.bindRoom(room.chat.getLiveRoomInfo());
        plate.showDialog(room.activity.getSupportFragmentManager(), "LuckyTurnPlateDialog");
        StandInApp.waitFor(() -> plate.plateInfo != null);
        assertEquals(3, plate.plateInfo.gifts.size());
        assertEquals("95", plate.coinNumText.getText().toString());

        plate.btnOne.performClick(); // the first single spin is free
        StandInApp.waitFor(() -> plate.resultInfo != null);
        assertEquals(95, room.me.coins);
        InRoomRoutes routes = StandInApp.server().area(InRoomRoutes.class);
        JSONObject win = routes.plateWins.get(0);
        assertEquals(room.me.uid, win.getString("uid"));
        assertEquals(plate.resultInfo.giftIds.get(0).longValue(), win.getLong("gift_id"));

        plate.turning = false; // the plate's spin animation ends
        plate.btnOne.performClick();
        StandInApp.waitFor(() -> room.me.coins == 85);
    }
}
