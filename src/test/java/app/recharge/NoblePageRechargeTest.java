package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.app.audio.webview.CommonWebViewActivity;
import com.torrovex.money.view.RechargeEmptyFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.web.js.WebJsBridge;
import app.webview.links.WebPageLinks;
import server.Accounts;
import server.GiftRoutes;
import server.StandInApp;

// Job F4: noble subscription from the noble page's bridge calls
@RunWith(RobolectricTestRunner.class)
public class NoblePageRechargeTest {

    @Test
    public void noblePageRechargeReachesThePurchasePathAndSubscribesNothing() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Application app = RuntimeEnvironment.getApplication();
        WebPageLinks.openSubscribeNoblePage(app, me.uid, 1);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // the page's script calls the app through its "android" bridge
        WebJsBridge bridge = (WebJsBridge) shadowOf(page.fragment.webView).getJavascriptInterface("android");

        bridge.startRechargeActivity("{\"product_id\":\"noble_knight_month\",\"source\":1}");
        ShadowLooper.idleMainLooper();
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RechargeEmptyFragment);
        // billing starts 50 ms after the recharge page; its product list comes from the stand-in
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> bridge.getNativeProductInfo("1").contains("coins_100"));

        assertTrue(StandInApp.server().area(GiftRoutes.class).orders.isEmpty());
        assertEquals(0, me.coins);
    }
}
