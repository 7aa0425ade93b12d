package com.torrovex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.dialog.LMDialogFragment;
import com.torrovex.money.view.RechargeFragment;
import com.torrovex.wallet.starlight.StarlightFra;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.StandInApp;

// Jobs F1 wallet and F5 starlight exchange
@RunWith(RobolectricTestRunner.class)
public class WalletActTest {

    @Test
    public void walletShowsTheStandInsProductsAndIncomeAndExchangesATier() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        // another user sends three hearts (50 coins each): 150 starlight for me
        Accounts.Account fan = StandInApp.server().accounts.create();
        StandInApp.server().accounts.addCoins(fan, 1000);
        StandInApp.call("/gift_jade/v1/gift/send", fan.token, "giftId", "g_heart", "rid", me.uid,
                "send_num", "3", "scene_type", "2", "source_type", "201");
        StandInApp.server().accounts.addCoins(me, 300);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletAct.class);
        intent.putExtra("tab", 0);
        WalletAct activity = Robolectric.buildActivity(WalletAct.class, intent).setup().get();
        // billing starts 50 ms after the page, the balance query 500 ms after it resumes
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        GoldChargeFra gold = (GoldChargeFra) activity.fragments.get(0);
        StandInApp.waitFor(() -> gold.rechargeFragment != null && gold.rechargeFragment.adapter != null
                && gold.rechargeFragment.adapter.getItemCount() == 2);
        RechargeFragment recharge = (RechargeFragment) gold.rechargeFragment;
        assertEquals(View.VISIBLE, recharge.recyclerView.getVisibility());
        StandInApp.waitFor(() -> "300".contentEquals(recharge.coinText.getText()));

        activity.tabLayout.getTabAt(1).select();
        StarlightFra starlight = (StarlightFra) activity.fragments.get(1);
        StandInApp.waitFor(() -> starlight.countText != null && "150".contentEquals(starlight.countText.getText())
                && starlight.recyclerView.getChildCount() == 2);
        View small = starlight.recyclerView.getChildAt(0).findViewById(com.nujoom.live.R.id.ll_starlight);
        View big = starlight.recyclerView.getChildAt(1).findViewById(com.nujoom.live.R.id.ll_starlight);
        // the 1000-starlight tier is above the 150 held: its row is refused
        assertFalse(big.isEnabled());
        assertTrue(small.isEnabled());

        small.performClick();
        ShadowLooper.idleMainLooper();
        TwoButtonWithTitleDialog confirm = (TwoButtonWithTitleDialog) ((LMDialogFragment) starlight
                .getChildFragmentManager().findFragmentByTag("diamond_confirm_transform")).proxy;
        confirm.secondButton.performClick();
        StandInApp.waitFor(() -> "50".contentEquals(starlight.countText.getText()));
        assertEquals(50, me.income);
        assertEquals(310, me.coins);
        StandInApp.waitFor(() -> "310".contentEquals(recharge.coinText.getText()));

        activity.helpButton.performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), bill.getComponent().getClassName());
        // the starlight tab's bill: the integral page of the bill site
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, bill).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(page.fragment.webView).getLastLoadedUrl().contains("/app/bill/dist/index.html#/integral"));
    }
}
