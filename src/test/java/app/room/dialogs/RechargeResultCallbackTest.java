package app.room.dialogs;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.recharge.LiveRechargePresenter;
import com.app.audio.room.module.ModuleType;
import com.torrovex.money.view.RechargeActivityTest;
import com.torrovex.money.view.RechargeDialog;

import app.room.bottombutton.RoomPageForTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.GiftRoutes;
import server.StandInApp;

/** Job: recharge from a voice room (the room's recharge module) tells its caller how the recharge ended. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RechargeActivityTest.PlayServicesPresent.class)
public class RechargeResultCallbackTest {

    @After
    public void leaveRoom() {
        RoomPageForTest.close();
    }

    @Test
    public void unpaidRechargeFromTheRoomReportsFailure() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u2", 0);

        // the half-screen recharge as a room game (the lucky plate) opens it through the room's recharge module
        List<Boolean> results = new ArrayList<>();
        LiveRechargePresenter recharge = room.chat.getModule(ModuleType.Recharge);
        RechargeDialog dialog = (RechargeDialog) recharge.showPayment(0, "", (Consumer<Boolean>) results::add);
        // The billing process manager is initialised 50 ms after the page starts; a row takes no tap within 600 ms.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> dialog.rechargeFragment.recyclerView.getChildCount() == 2);
        dialog.rechargeFragment.recyclerView.getChildAt(0).performClick();

        // the order is created on the stand-in, the store answers unpaid: the caller hears "not recharged"
        StandInApp.waitFor(() -> !results.isEmpty());
        assertEquals(List.of(false), results);
        assertEquals("coins_100", StandInApp.server().area(GiftRoutes.class).orders.get(0).productId);
        assertEquals(0, room.me.coins);
    }
}
