package com.torrovex.money.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.nujoom.live.R;
import com.zentetec.google.GPPayManagerImpl;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.net.request.AccountManager2;
import server.Accounts;
import server.StandInApp;

// Job F2: Play coin purchase
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void unpaidPurchaseGrantsNoCoinsAndTheRepairFindsNoOrder() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The billing process manager is initialised 50 ms after the page starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> activity.fragment.recyclerView.getChildCount() == 2);
        TextView sku = activity.fragment.recyclerView.getChildAt(0).findViewById(R.id.rechargeSKU);
        assertEquals("100", sku.getText().toString());

        // The product as the presenter hands it to the page's billing process manager once Play
        // services answer (their check fails under the test, status 9).
        GPPayManagerImpl billing = (GPPayManagerImpl) activity.fragment.presenter.payManager.processManager.manager;
        billing.startConsume(activity.fragment.adapter.items.get(0));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.recharge_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.coins);
        assertEquals(0, AccountManager2.instance.getCurrentAccount().golds);

        ((RechargeFragment) activity.fragment).repairText.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.repaire_no_order), ShadowToast.getTextOfLatestToast());
    }
}
