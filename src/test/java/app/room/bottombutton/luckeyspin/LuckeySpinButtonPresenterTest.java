package app.room.bottombutton.luckeyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.max.presenter.bottombutton.fold.dialog.MoreDialog;
import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebviewDialog;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;
import com.torrovex.money.view.RechargeEmptyFragment;

import app.net.request.UserAccountManager;
import app.room.bottombutton.BottomButtonPresenter;
import app.room.bottombutton.RoomPageForTest;
import app.room.bottombutton.fold.FoldItem;
import app.room.bottombutton.fold.FoldPresenter;
import app.web.js.WebJsBridge;

import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.ImRelay;
import server.InRoomRoutes;
import server.StandInApp;

/** Job C17: the lucky spin entry — the owner's More panel opens the room's spin page, a running game leaves a counting entry, too few coins → recharge offer; the owner leaving the app draws the running game on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LuckeySpinButtonPresenterTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    public static MoreDialog openMore(RoomPageForTest room) {
        room.chat.getView().findViewById(R.id.roomMore).performClick();
        ShadowLooper.idleMainLooper();
        BottomButtonPresenter bar = room.chat.getModule(ModuleType.Bottom_Button);
        return ((FoldPresenter) bar.getButton(ButtonType.Fold)).dialog;
    }

    public static int cellOf(MoreDialog panel, ButtonType type) {
        for (int i = 0; i < panel.bottomItems.size(); i++) {
            if (panel.bottomItems.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void ownerOpensTheSpinPageItsEntryReopensItAndTooFewCoinsBringsTheRechargeOffer() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("h1", 3);
        MoreDialog panel = openMore(room);
        int cell = cellOf(panel, ButtonType.LuckeySpin);
        FoldItem item = panel.bottomItems.get(cell);
        assertEquals(R.string.room_luckey_spin, item.titleRes);
        panel.bottomRecycler.getLayoutManager().findViewByPosition(cell).performClick();
        ShadowLooper.idleMainLooper();

        LuckeySpinPresenter spin = room.chat.getModule(ModuleType.LuckeySpin);
        LuckeyWebviewDialog dialog = spin.webviewDialog;
        assertTrue(dialog.isShowing());
        assertFalse(panel.isShowing());
        String page = shadowOf(dialog.webViewFragment.webView).getLastLoadedUrl();
        assertTrue(page, page.contains("/app/dist/roulette/index.html?vid=" + room.roomId + "&vuid=" + room.host.uid));

        // The page starts a game and shrinks to the room's entry, which counts down; tapping the entry reopens it.
        WebJsBridge bridge = (WebJsBridge) shadowOf(dialog.webViewFragment.webView).getJavascriptInterface("android");
        bridge.reducePageSize("{\"countdown\":90}");
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, spin.entryView.getVisibility());
        // 90 s left, shown as minutes and seconds (its first tick comes at once)
        String left = spin.entryView.countDownText.getText().toString();
        assertTrue(left, left.equals("01:30") || left.equals("01:29"));
        spin.entryView.backgroundImage.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, spin.entryView.getVisibility());
        assertTrue(spin.webviewDialog.isShowing());

        // The spin page finds 3 coins too few and asks the app for a recharge of its product.
        bridge = (WebJsBridge) shadowOf(spin.webviewDialog.webViewFragment.webView).getJavascriptInterface("android");
        bridge.startRechargeActivity("{\"product_id\":\"coins_100\",\"source_type\":\"roulette\",\"source\":1}");
        ShadowLooper.idleMainLooper();

        Fragment offer = room.activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(String.valueOf(offer), offer instanceof RechargeEmptyFragment);
        assertEquals("coins_100", ((RechargeEmptyFragment) offer).productId);
        assertEquals(3, UserAccountManager.instance.getCurrentAccount().golds);

        // The page's platform starts a game of the host and Ann; the owner's app hears of it and, leaving the app,
        // has the stand-in draw it: the room hears the winner.
        room.connected();
        Accounts.Account ann = RoomPageForTest.host("Ann");
        StandInApp.server().accounts.addCoins(ann, 2);
        JSONObject game = StandInApp.server().area(InRoomRoutes.class).rouletteStart(room.roomId, "7", 2, room.host, ann);
        StandInApp.waitFor(() -> game.optString("session_id").equals(spin.sessionId));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(room.activity);
        // the stand-in marks the winner before it sends the room the draw: wait for the notice itself
        StandInApp.waitFor(() -> StandInApp.server().area(ImRelay.class).received(room.host.uid).toString().contains("Draw"));
        LuckeySpinMsgContent draw = new LuckeySpinMsgContent(lastNotice(room.host.uid));
        assertEquals("Draw", draw.getAction());
        assertEquals(game.getString("winner"), draw.getWinner_uid());
        assertEquals(2, draw.getMember());
    }

    /** The owner plays a game alone and, leaving the app, has it drawn: her prize is added to her balance. */
    @Test
    public void theWinnersPrizeIsAddedToHerBalance() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("h1", 3).connected();
        LuckeySpinPresenter spin = room.chat.getModule(ModuleType.LuckeySpin);
        JSONObject game = StandInApp.server().area(InRoomRoutes.class).rouletteStart(room.roomId, "7", 2, room.host);
        StandInApp.waitFor(() -> game.optString("session_id").equals(spin.sessionId));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(room.activity);
        // the draw clears the game's session; the owner's share of the pot, round(0.8 x 1 x 2) = 2, joins her 3 coins
        StandInApp.waitFor(() -> spin.sessionId.isEmpty());
        assertEquals(5, UserAccountManager.instance.getCurrentAccount().golds);
    }

    /** The content of the last room notice the relay delivered to uid. */
    private static String lastNotice(String uid) throws Exception {
        List<JSONObject> got = StandInApp.server().area(ImRelay.class).received(uid);
        return new JSONObject(got.get(got.size() - 1).getString("content")).getString("content");
    }
}
