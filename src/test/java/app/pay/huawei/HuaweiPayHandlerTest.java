package app.pay.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.app.LiveMeCommonFlavor;
import com.torrovex.money.view.RechargeActivity;
import com.torrovex.money.view.RechargeActivityTest;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.GiftRoutes;
import server.StandInApp;

// Job F3: Huawei purchase
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayHandlerTest {

    @Test
    public void pickedProductGetsAnOrderOnTheHuaweiChannelAndTheUnpaidPurchaseCreditsNothing() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        // a Huawei build: its flavour names the Huawei product (the recharge page then pays through HuaweiPayHandler)
        LiveMeCommonFlavor.FlavorProvider play = LiveMeCommonFlavor.provider;
        LiveMeCommonFlavor.provider = (LiveMeCommonFlavor.FlavorProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LiveMeCommonFlavor.FlavorProvider.class}, (proxy, method, args) ->
                        method.getName().equals("getProduct") ? LiveMeCommonFlavor.Product.Huawei : method.invoke(play, args));
        try {
            RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
            // The IAP module, loaded by name, starts 50 ms after the page.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(activity.fragment.presenter.payManager instanceof HuaweiPayHandler);
            // the order is created, then the store answers its purchase as cancelled
            GiftRoutes gifts = RechargeActivityTest.buyFirstProduct(activity);
            assertEquals("coins_100", gifts.orders.get(0).productId);
            assertEquals("360", gifts.orders.get(0).channel);
            assertEquals(0, me.coins);
        } finally {
            LiveMeCommonFlavor.provider = play;
        }
    }
}
