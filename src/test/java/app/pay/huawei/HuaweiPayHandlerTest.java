package app.pay.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.torrovex.money.RechargePresenter;
import com.torrovex.money.pay.listener.PayStatusListner;
import com.torrovex.money.view.RechargeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

// Job F3: Huawei purchase
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayHandlerTest {

    @After
    public void tearDown() {
        HttpManager.instance = null;
    }

    @Test
    public void orderIsCreatedOnTheServerAndAFailedCreateStartsNoPurchase() {
        final List<HttpMsg> sent = new ArrayList<>();
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                return 0;
            }
        };
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RechargePresenter presenter = activity.fragment.presenter;
        // As the recharge page builds it on a Huawei build (channel 360).
        HuaweiPayHandler handler = new HuaweiPayHandler(null, true, false);
        handler.initPay(activity, new PayStatusListner(handler, presenter.payStatusCallback,
                new RechargePresenter.PresenterPaymentListener(presenter)));
        final List<PayOrderInfo> purchases = new ArrayList<>();
        PurchaseCallback purchaseCallback = new PurchaseCallback() {
            @Override
            public int purchase(boolean query, PayOrderInfo returnData) {
                purchases.add(returnData);
                return 0;
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public int consumesOrder() {
                return 0;
            }
        };
        PayOrderInfo order = new PayOrderInfo();
        order.setProductId("coins_100");
        order.setSkuID("coins_100");
        order.setCurrency("USD");
        order.setData("{}");
        sent.clear();

        assertEquals(0, handler.consumeOrder(false, order, purchaseCallback));

        assertEquals(1, sent.size());
        CreateOrderRequest request = (CreateOrderRequest) sent.get(0);
        assertEquals("coins_100", request.productId);
        assertEquals("360", request.type);
        assertEquals("USD", request.currency);
        request.mCb.onResult(2, "{\"status\":500}");
        ShadowLooper.idleMainLooper();
        assertTrue(purchases.isEmpty());
    }
}
