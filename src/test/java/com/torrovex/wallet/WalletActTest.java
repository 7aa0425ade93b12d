package com.torrovex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.torrovex.wallet.starlight.StarlightFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Jobs F1 wallet and F5 starlight exchange
@RunWith(RobolectricTestRunner.class)
public class WalletActTest {

    private static WalletAct open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletAct.class);
        intent.putExtra("extra_override_pending_transition_oncreate", false);
        intent.putExtra("source", 1);
        intent.putExtra("tab", tab);
        intent.putExtra("sensor_source_key", (short) 31);
        intent.putExtra("launchBeginTime", System.currentTimeMillis());
        intent.putExtra("srcType", 201);
        WalletAct activity = Robolectric.buildActivity(WalletAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void walletOpensOnTheGoldPageWithItsRechargePage() {
        WalletAct activity = open(0);
        assertEquals(2, activity.tabLayout.getTabCount());
        GoldChargeFra gold = (GoldChargeFra) activity.fragments.get(0);
        assertNotNull(gold.rechargeFragment);
    }

    @Test
    public void starlightTabOpensTheExchangePageLoadingItsStalls() {
        WalletAct activity = open(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        StarlightFra starlight = (StarlightFra) activity.fragments.get(1);
        assertNotNull(starlight.recyclerView.getAdapter());
        assertEquals(View.VISIBLE, starlight.progressView.getVisibility());
    }
}
