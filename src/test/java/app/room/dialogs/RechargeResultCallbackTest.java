package app.room.dialogs;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.app.audio.room.max.presenter.recharge.LiveRechargePresenter;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragment;
import com.app.game.luckyplate.LuckyTurnPlateDialog;
import com.app.livesdk.R;
import com.torrovex.money.view.RechargeActivityTest;
import com.torrovex.money.view.RechargeDialog;

import app.pelreto.pull.CloudConfigPull;
import app.room.bottombutton.RoomPageForTest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.GiftRoutes;
import server.StandInApp;

/** Job: recharge from a voice room (the room's recharge module, as the lucky plate opens it) ends unpaid on the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RechargeActivityTest.PlayServicesPresent.class)
public class RechargeResultCallbackTest {

    @After
    public void leaveRoom() {
        RoomPageForTest.close();
    }

    @Test
    public void unpaidRechargeFromTheRoomReportsFailure() throws Exception {
        CloudConfigPull.change("turn_table", "is_show", 1);
        RoomPageForTest room = RoomPageForTest.open("u2", 0);
        room.activity.findViewById(R.id.roomWellaNia).performClick();
        ShadowLooper.idleMainLooper();
        LuckyTurnPlateDialog plate = null;
        for (Fragment f : room.chat.getLiveRoomInfo().getFragmentManager().getFragments()) {
            plate = f instanceof LMDialogFragment && ((LMDialogFragment) f).proxy instanceof LuckyTurnPlateDialog
                    ? (LuckyTurnPlateDialog) ((LMDialogFragment) f).proxy : plate;
        }
        LuckyTurnPlateDialog shown = plate;
        StandInApp.waitFor(() -> shown.plateInfo != null);

        // no coins for ten spins: the plate opens the room's half-screen recharge
        shown.btnTen.performClick();
        LiveRechargePresenter recharge = room.chat.getModule(ModuleType.Recharge);
        RechargeDialog dialog = (RechargeDialog) recharge.rechargeDialog;
        // The billing process manager is initialised 50 ms after the page starts; a row takes no tap within 600 ms.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> dialog.rechargeFragment.recyclerView.getChildCount() == 2);
        dialog.rechargeFragment.recyclerView.getChildAt(0).performClick();

        // the order is created on the stand-in, the store answers unpaid: no coins, the plate still shows none
        GiftRoutes gifts = StandInApp.server().area(GiftRoutes.class);
        StandInApp.waitFor(() -> !gifts.orders.isEmpty()
                && room.activity.getString(R.string.recharge_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("coins_100", gifts.orders.get(0).productId);
        assertEquals(0, room.me.coins);
        assertEquals("0", shown.coinNumText.getText().toString());
    }
}
