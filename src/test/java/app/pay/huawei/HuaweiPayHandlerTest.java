package app.pay.huawei;

import static org.junit.Assert.assertEquals;

import com.nujoom.live.R;
import com.torrovex.money.RechargePresenter;
import com.torrovex.money.pay.listener.PayStatusListner;
import com.torrovex.money.view.RechargeActivity;
import com.zentetec.huawei.HuaweiPayManagerImpl;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pay.product.Commodity;
import server.Accounts;
import server.GiftRoutes;
import server.StandInApp;

// Job F3: Huawei purchase
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayHandlerTest {

    @Test
    public void orderIsCreatedOnTheStandInAndTheUnpaidPurchaseCreditsNothing() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RechargePresenter presenter = activity.fragment.presenter;
        // As the recharge page builds it on a Huawei build (channel 360).
        HuaweiPayHandler handler = new HuaweiPayHandler(null, true, false);
        handler.initPay(activity, new PayStatusListner(handler, presenter.payStatusCallback,
                new RechargePresenter.PresenterPaymentListener(presenter)));
        // The IAP module, loaded by name, starts 50 ms later.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        HuaweiPayManagerImpl iap = (HuaweiPayManagerImpl) handler.processManager.manager;

        assertEquals(0, iap.startConsume(Commodity.parse(new JSONObject(
                "{\"product_id\":\"coins_100\",\"money\":\"0.99\",\"gold\":\"100\",\"moneydesc\":\"$0.99\"}"))));
        GiftRoutes gifts = StandInApp.server().area(GiftRoutes.class);
        // the order is created, then the store answers its purchase as cancelled
        StandInApp.waitFor(() -> !gifts.orders.isEmpty()
                && activity.getString(R.string.recharge_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("coins_100", gifts.orders.get(0).productId);
        assertEquals("360", gifts.orders.get(0).channel);
        assertEquals(0, me.coins);
    }
}
