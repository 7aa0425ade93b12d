package com.torrovex.money.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nujoom.live.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.net.request.UserAccountManager;
import server.Accounts;
import server.GiftRoutes;
import server.StandInApp;

// Job F2: Play coin purchase
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RechargeActivityTest.PlayServicesPresent.class)
public class RechargeActivityTest {

    /** A device with Play services (the recharge page checks for them before a purchase). */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesPresent {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    @Test
    public void pickedProductGetsAnOrderTheUnpaidStoreGrantsNoCoinsAndTheRepairFindsNoPurchase() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The billing process manager is initialised 50 ms after the page starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        GiftRoutes gifts = buyFirstProduct(activity);
        assertEquals("coins_100", gifts.orders.get(0).productId);
        assertEquals(me.uid, gifts.orders.get(0).uid);
        assertEquals(0, me.coins);
        assertEquals(0, UserAccountManager.instance.getCurrentAccount().golds);

        ((RechargeFragment) activity.fragment).repairText.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.repaire_no_order), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the page's first product (100 coins): the order is created on the stand-in, and the store's refusal shows. */
    public static GiftRoutes buyFirstProduct(RechargeActivity activity) {
        StandInApp.waitFor(() -> activity.fragment.recyclerView.getChildCount() == 2);
        TextView sku = activity.fragment.recyclerView.getChildAt(0).findViewById(R.id.rechargeSKU);
        assertEquals("100", sku.getText().toString());

        // a row takes no tap within 600 ms of the device's start (its double-tap guard)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.fragment.recyclerView.getChildAt(0).performClick();
        GiftRoutes gifts = StandInApp.server().area(GiftRoutes.class);
        StandInApp.waitFor(() -> !gifts.orders.isEmpty()
                && activity.getString(R.string.recharge_failed).equals(ShadowToast.getTextOfLatestToast()));
        return gifts;
    }
}
