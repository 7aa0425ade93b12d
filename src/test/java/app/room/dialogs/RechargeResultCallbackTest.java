package app.room.dialogs;

import static org.junit.Assert.assertFalse;

import androidx.core.util.Consumer;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.torrovex.money.view.RechargeDialog;
import com.torrovex.money.view.RechargePageType;
import com.zentetec.google.GPPayManagerImpl;

import app.room.bottombutton.RoomPageForTest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pay.product.Commodity;
import server.StandInApp;

/** Job: recharge from a voice room (the room's recharge module) tells its caller how the recharge ended. */
@RunWith(RobolectricTestRunner.class)
public class RechargeResultCallbackTest {

    @After
    public void leaveRoom() {
        RoomPageForTest.close();
    }

    @Test
    public void unpaidRechargeFromTheRoomReportsFailure() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u2", 0);
        LiveAudioPlayerActivity activity = room.activity;

        // the recharge dialog as the room's recharge module (LiveRechargePresenter.showPayment) opens it
        final List<Boolean> results = new ArrayList<>();
        RechargeDialog dialog = new RechargeDialog();
        dialog.callback = new RechargeResultCallback(null, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean recharged) {
                results.add(recharged);
            }
        });
        dialog.pageState = 0;
        dialog.orderId = "10001";
        dialog.roomId = room.roomId;
        dialog.startTime = System.currentTimeMillis();
        dialog.rechargeSource = 0;
        dialog.sourceTag = "";
        dialog.pageType = RechargePageType.PAGE_HALFSCREEN;
        dialog.show2(activity.playerFragment.getChildFragmentManager(), "TAG");
        // The billing process manager is initialised 50 ms after the page starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Commodity commodity = Commodity.parse(new JSONObject(
                "{\"product_id\":\"coins_100\",\"money\":\"0.99\",\"gold\":\"100\",\"moneydesc\":\"$0.99\"}"));
        // billing answers unpaid
        GPPayManagerImpl billing = (GPPayManagerImpl) dialog.rechargeFragment.presenter.payManager.processManager.manager;
        billing.startConsume(commodity);

        // the caller hears "not recharged" (a lucky plate keeps its coin text)
        StandInApp.waitFor(() -> !results.isEmpty());
        assertFalse(results.contains(Boolean.TRUE));
    }
}
