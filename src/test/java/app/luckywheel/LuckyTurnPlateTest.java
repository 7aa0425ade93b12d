package app.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.audio.room.max.presenter.recharge.LiveRechargePresenter;
import com.app.audio.room.module.ModuleType;
import com.app.audio.webview.CommonWebViewDialog;
import com.app.dialog.LMDialogFragment;
import com.app.game.luckyplate.LuckyTurnPlateDialog;
import com.app.game.wellania.LuckyTurnPlateResultAdapter;
import com.app.game.wellania.LuckyTurnPlateResultDialog;
import com.app.livesdk.R;
import com.torrovex.money.view.RechargeActivityTest;
import com.torrovex.money.view.RechargeDialog;

import app.luckywheel.data.LuckyGift;
import app.pelreto.pull.CloudConfigPull;
import app.room.chat.listener.ChatFraAccessor;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.room.bottombutton.RoomPageForTest;
import server.GiftRoutes;
import server.InRoomRoutes;
import server.StandInApp;

/**
 * Job C18: turn-plate. The operator shows the plate's button in the room's bottom bar (cloud config
 * turn_table/is_show); a tap opens the plate. The plate shows the user's coins and coupons from the stand-in; a spin paid
 * with a coupon and spins of 10 and 100 paid in coins are taken there; each result dialog lists the
 * prizes the stand-in drew, which its winners' list holds. With too few coins the plate opens the room's recharge, whose
 * purchase ends unpaid on the stand-in's store. The plate's history and help open their pages on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RechargeActivityTest.PlayServicesPresent.class)
public class LuckyTurnPlateTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spinsArePaidInCouponsOrCoinsAndTheResultListsThePrizes() throws Exception {
        CloudConfigPull.change("turn_table", "is_show", 1);
        RoomPageForTest room = RoomPageForTest.open("u5", 895);
        room.me.extra.put("turnplate_coupons", 1);
        ChatFraAccessor host = room.chat.getLiveRoomInfo();
        View button = room.activity.findViewById(R.id.roomWellaNia);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        ShadowLooper.idleMainLooper();
        LuckyTurnPlateDialog plate = showing(host, LuckyTurnPlateDialog.class);
        StandInApp.waitFor(() -> plate.plateInfo != null);
        assertEquals(3, plate.plateInfo.gifts.size());
        assertEquals("895", plate.coinNumText.getText().toString());
        assertEquals("1", plate.couponNumText.getText().toString());
        // the wheel draws its rims, gifts and coin icons from bitmaps
        plate.plateView.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        InRoomRoutes routes = StandInApp.server().area(InRoomRoutes.class);

        plate.modeSwitchText.performClick(); // pay with the coupon
        plate.btnOne.performClick();
        StandInApp.waitFor(() -> Integer.valueOf(0).equals(room.me.extra.get("turnplate_coupons")));
        assertPrizes(routes, room.me.uid, shownResult(plate, host), 1);
        assertEquals(895, room.me.coins);
        assertEquals("0", plate.couponNumText.getText().toString());

        plate.modeSwitchText.performClick(); // back to coins
        plate.btnTen.performClick();
        StandInApp.waitFor(() -> room.me.coins == 805);
        assertPrizes(routes, room.me.uid, shownResult(plate, host), 10);
        plate.btnHundred.performClick();
        StandInApp.waitFor(() -> room.me.coins == 5);
        assertPrizes(routes, room.me.uid, shownResult(plate, host), 100);
        assertEquals("5", plate.coinNumText.getText().toString());

        // too few coins for 10: no spin, the room's half-screen recharge opens instead
        LiveRechargePresenter recharge = room.chat.getModule(ModuleType.Recharge);
        assertNull(recharge.rechargeDialog);
        int wins = routes.plateWins.size();
        plate.btnTen.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(recharge.rechargeDialog.isShowing());
        assertEquals(wins, routes.plateWins.size());

        // buying there: the order is created on the stand-in, the store answers unpaid: no coins, the plate still shows 5
        RechargeDialog dialog = (RechargeDialog) recharge.rechargeDialog;
        // The billing process manager is initialised 50 ms after the page starts; a row takes no tap within 600 ms.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        StandInApp.waitFor(() -> dialog.rechargeFragment.recyclerView.getChildCount() == 2);
        dialog.rechargeFragment.recyclerView.getChildAt(0).performClick();
        GiftRoutes gifts = StandInApp.server().area(GiftRoutes.class);
        StandInApp.waitFor(() -> !gifts.orders.isEmpty()
                && room.activity.getString(R.string.recharge_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("coins_100", gifts.orders.get(0).productId);
        assertEquals(5, room.me.coins);
        assertEquals("5", plate.coinNumText.getText().toString());

        // the plate's history and help open their pages on the stand-in
        plate.historyBtn.performClick();
        plate.helpBtn.performClick();
        ShadowLooper.idleMainLooper();
        for (String[] page : new String[][] {{"history", "record"}, {"help", "intro"}}) {
            CommonWebViewDialog shown = (CommonWebViewDialog) plate.getChildFragmentManager()
                    .findFragmentByTag("LuckyTurnPlateDialog:" + page[0]);
            String url = shadowOf(shown.fragment.webView).getLastLoadedUrl();
            assertTrue(url, url.startsWith(StandInApp.server().url() + "/activity/turnplate/" + page[1] + ".html?"));
        }
        // two links deep in the help page, one press of back goes back one page
        CommonWebViewDialog help = (CommonWebViewDialog) plate.getChildFragmentManager().findFragmentByTag("LuckyTurnPlateDialog:help");
        String intro = shadowOf(help.fragment.webView).getLastLoadedUrl();
        for (String link : new String[] {intro, intro + "#a", intro + "#b"}) {
            shadowOf(help.fragment.webView).pushEntryToHistory(link);
        }
        help.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        help.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(help.fragment.webView).getGoBackInvocations());
        assertTrue(help.getDialog().isShowing());
    }

    @Test
    public void thePlateButtonIsHiddenUnlessTheOperatorShowsIt() throws Exception {
        CloudConfigPull.change("turn_table", "is_show", 0);
        RoomPageForTest room = RoomPageForTest.open("u5", 0);
        assertEquals(View.GONE, room.activity.findViewById(R.id.roomWellaNia).getVisibility());
    }

    /** The rows shown are the prizes the stand-in drew for the last spin, held in its winners' list (latest first). */
    private static void assertPrizes(InRoomRoutes routes, String uid, LuckyTurnPlateResultAdapter shown, int spins) throws Exception {
        int won = 0;
        for (int i = 0; i < shown.getItemCount(); i++) {
            JSONObject row = routes.plateWins.get(shown.getItemCount() - 1 - i);
            assertEquals(uid, row.getString("uid"));
            assertEquals(row.getString("gift_name"), ((LuckyGift) shown.items.get(i)).giftName);
            won += row.getInt("gift_num");
        }
        assertEquals(spins, won);
    }

    /** The wheel turns to the first prize, then the result dialog opens on the room; it is closed again. */
    private static LuckyTurnPlateResultAdapter shownResult(LuckyTurnPlateDialog plate, ChatFraAccessor host) {
        StandInApp.waitFor(() -> plate.resultInfo != null); // the stand-in's answer is in
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LuckyTurnPlateResultDialog result = showing(host, LuckyTurnPlateResultDialog.class);
        LuckyTurnPlateResultAdapter adapter = (LuckyTurnPlateResultAdapter) result.resultList.getAdapter();
        result.finishIcon.performClick();
        ShadowLooper.idleMainLooper();
        return adapter;
    }

    /** The dialog of that kind showing on the room. */
    private static <T> T showing(ChatFraAccessor host, Class<T> kind) {
        for (Fragment f : host.getFragmentManager().getFragments()) {
            if (f instanceof LMDialogFragment && kind.isInstance(((LMDialogFragment) f).proxy)) {
                return kind.cast(((LMDialogFragment) f).proxy);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " showing");
    }
}
