package com.torrovex.money.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.content.Intent;

import app.net.request.AccountManager2;

import com.nujoom.live.R;
import com.zentetec.google.GPPayManagerImpl;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pay.product.Commodity;

// Job F2: Play coin purchase
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void unpaidPurchaseGrantsNoCoins() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        intent.putExtra("extra_override_pending_transition_oncreate", false);
        intent.putExtra("source", -1);
        intent.putExtra("sensor_source_key", (short) -1);
        intent.putExtra("launchBeginTime", System.currentTimeMillis());
        intent.putExtra("srcType", 1);
        intent.putExtra("srcName", (String) null);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        // The billing process manager is initialised 50 ms after the page starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.fragment instanceof RechargeFragment);
        assertTrue(activity.fragment.isAdded());

        long coins = AccountManager2.instance.getCurrentAccount().golds;
        Commodity commodity = Commodity.parse(new JSONObject(
                "{\"product_id\":\"coins_100\",\"money\":\"0.99\",\"gold\":\"100\",\"moneydesc\":\"$0.99\"}"));
        // The page's billing process manager, as the presenter hands it the product once Play
        // services answer (the services check itself shows Google's dialog under the test).
        GPPayManagerImpl billing = (GPPayManagerImpl) activity.fragment.presenter.payManager.processManager.manager;
        assertEquals(0, billing.startConsume(commodity));
        ShadowLooper.idleMainLooper();

        assertEquals(coins, AccountManager2.instance.getCurrentAccount().golds);
        assertEquals(activity.getString(R.string.recharge_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }
}
