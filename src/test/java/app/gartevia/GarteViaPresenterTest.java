package app.gartevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.module.ModuleType;
import com.app.common.http.HttpMsg;
import com.app.livesdk.R;
import com.torrovex.money.view.RechargeEmptyFragment;
import com.zentetec.google.GPPayManagerImpl;

import app.net.request.UserAccountManager;
import app.recharge.GiftListRequest;
import app.recharge.cache.ProductCache;
import app.room.bottombutton.RoomPageForTest;
import app.web.js.WebJsBridge;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.StandInApp;

/** Job C19: the room's first-recharge offer — icon and the day's popup while the stand-in holds no recharge of the user; buying it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GarteViaPresenterTest {


    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void enabledOfferShowsItsPriceAndBuyingGoesToBillingWhichLeavesItUnpaid() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 0);
        // Joined: the module binds its entry, asks the first-recharge status and the products, and shows the offer.
        GarteViaPresenter offer = room.chat.getModule(ModuleType.GarteVia);
        // (the status shows the entry; the products, asked after it, give the price)
        StandInApp.waitFor(() -> room.chat.getView().findViewById(R.id.cl_first_charge).getVisibility() == View.VISIBLE
                && offer.rechargeText.getText().length() > 0);
        assertEquals("$0.99", offer.rechargeText.getText().toString());

        // 45 s in the room: the day's popup opens the offer page, once.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertTrue(offer.webViewDialog.isShowing());
        String popup = shadowOf(offer.webViewDialog.fragment.webView).getLastLoadedUrl();
        assertTrue(popup, popup.contains("source=5"));
        offer.webViewDialog.dismiss();
        offer.webViewDialog = null;
        offer.tryShowFirstCharge(); // as the next status reply of the day does
        assertNull(offer.webViewDialog);

        offer.firstChargeLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(offer.webViewDialog.isShowing());
        String page = shadowOf(offer.webViewDialog.fragment.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(StandInApp.server().url() + "/app/first_charge.html?"));
        assertTrue(page, page.contains("roomId=" + room.roomId) && page.contains("source=1"));

        // Buy on the offer page: the page asks the app to recharge its product.
        WebJsBridge bridge = (WebJsBridge) shadowOf(offer.webViewDialog.fragment.webView).getJavascriptInterface("android");
        bridge.startRechargeActivity("{\"product_id\":\"coins_100\",\"source_type\":\"nujoom_firstcharge\",\"source\":1}");
        ShadowLooper.idleMainLooper();
        RechargeEmptyFragment purchase = (RechargeEmptyFragment) room.activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("coins_100", purchase.productId);
        // The billing process manager is initialised 50 ms after the purchase page starts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // The purchase page's billing, as the presenter hands it the product once Play services answer (the
        // services check itself shows Google's dialog under the test): the stand-in answers unpaid.
        GPPayManagerImpl billing = (GPPayManagerImpl) purchase.presenter.payManager.processManager.manager;
        assertEquals(0, billing.startConsume(ProductCache.CacheHolder.INSTANCE.findProductById("coins_100")));
        // the order is created on the stand-in first, then the store refuses the purchase
        StandInApp.waitFor(() -> room.activity.getString(R.string.recharge_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserAccountManager.instance.getCurrentAccount().golds);
        assertEquals(0, room.me.coins);
    }

    @Test
    public void userWhoseRechargeTheStandInHoldsSeesNoOffer() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Host");
        String roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = StandInApp.signIn("Me");
        me.extra.put("first_recharge", "coins_100"); // the operator's record of an earlier recharge
        try {
            LiveAudioPlayerActivity activity = RoomPageForTest.enterJoined(roomId);
            ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) activity.playerFragment.chatSdk;
            StandInApp.waitFor(() -> chat.getModule(ModuleType.GarteVia) != null
                    && ((GarteViaPresenter) chat.getModule(ModuleType.GarteVia)).contentReady); // the status is in
            GarteViaPresenter offer = chat.getModule(ModuleType.GarteVia);
            ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
            assertEquals(View.GONE, offer.firstChargeLayout.getVisibility());
            assertNull(offer.webViewDialog);
        } finally {
            RoomPageForTest.leave(roomId, host.uid);
        }
    }
}
