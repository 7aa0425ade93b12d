package app.pay.huawei;

import static org.junit.Assert.assertEquals;

import com.torrovex.money.RechargePresenter;
import com.torrovex.money.pay.listener.PayStatusListner;
import com.torrovex.money.view.RechargeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pay.core.process.PayOrderInfo;
import pay.core.process.PayProcessManager;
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
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // No Huawei IAP here: its process manager is the default one, which pays nothing.
        PayProcessManager iap = handler.processManager.manager;
        PayOrderInfo order = new PayOrderInfo();
        order.setProductId("coins_100");
        order.setSkuID("coins_100");
        order.setCurrency("USD");
        order.setData("{}");

        assertEquals(0, handler.consumeOrder(false, order, iap));
        StandInApp.waitFor(() -> order.getServerOrderID() != null);

        GiftRoutes.Order created = StandInApp.server().area(GiftRoutes.class).orders.get(0);
        assertEquals(created.orderId, order.getServerOrderID());
        assertEquals("coins_100", created.productId);
        assertEquals("360", created.channel);
        assertEquals(0, me.coins);
    }
}
