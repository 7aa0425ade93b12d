package app.gift.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.presenter.usermanager.adapter.GiftPanelTopAdapter;
import com.app.audio.room.max.presenter.recharge.LiveRechargePresenter;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;

import app.core.live.audio.room.module.gift.GiftPanelMarkerImpl;
import app.net.request.UserAccountManager;
import app.room.bottombutton.RoomPageForTest;
import server.Accounts;
import server.GiftRoutes;
import server.ImRelay;
import server.StandInApp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job D1: the room's gift panel lists the stand-in's gifts; a gift sent to everyone on the seats is charged there. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelControllerTest {

    private String roomId;
    private Accounts.Account host;

    private LiveAudioPlayerActivity activity;

    /** The user leaves the room: its page ends (else it would still take the next test's room messages: room ids repeat). */
    @After
    public void leave() {
        if (activity != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        RoomPageForTest.leave(roomId, host == null ? null : host.uid);
    }

    /** The host and a guest sit on seats 0 and 1 (from their devices); the user, with coins, opens the gift panel. */
    private GiftPanelFragment openPanel(Accounts.Account guest, Accounts.Account me, long coins) throws Exception {
        host = RoomPageForTest.host("Host");
        roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        StandInApp.call("/nujoom-room/v1/mic/online", host.token, "roomid", roomId, "position", "0");
        StandInApp.call("/nujoom-room/v1/room/join", guest.token, "room_id", roomId);
        StandInApp.call("/im/joinRoom", guest.token, "roomId", roomId);
        StandInApp.call("/nujoom-room/v1/mic/online", guest.token, "roomid", roomId, "position", "1");
        StandInApp.server().accounts.addCoins(me, coins);
        AccountInfo account = UserAccountManager.instance.getCurrentAccount();
        account.golds = coins;
        UserAccountManager.instance.saveAccount(account);
        activity = RoomPageForTest.enterById(roomId);
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) activity.playerFragment.coreDataManager;
        StandInApp.waitFor(() -> core.joinedRoom);
        activity.findViewById(R.id.roomGift).performClick();
        GiftPanelController controller = (GiftPanelController) ((ChatRoomOrdinaryFra) activity.playerFragment.chatSdk).getRoomConfig();
        StandInApp.waitFor(() -> controller.giftPanelFragment != null && controller.giftPanelFragment.tabs != null
                && firstGift(controller.giftPanelFragment) != null);
        // a gift takes no tap within 600 ms of uptime 0 (OnSingleClickListener), and the main looper's clock is at
        // a different place each run when the panel shows
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller.giftPanelFragment;
    }

    private static View firstGift(GiftPanelFragment panel) {
        for (Fragment tab : panel.getChildFragmentManager().getFragments()) {
            ViewGroup gifts = tab.getView() == null ? null : tab.getView().findViewById(R.id.gift_view_pager);
            if (gifts != null && gifts.getChildCount() > 0) {
                return gifts.getChildAt(0);
            }
        }
        return null;
    }

    /** The first backpack gift shown (its row shows the expiry), or null. */
    private static View bagGift(GiftPanelFragment panel) {
        for (Fragment tab : panel.getChildFragmentManager().getFragments()) {
            ViewGroup gifts = tab.getView() == null ? null : tab.getView().findViewById(R.id.gift_view_pager);
            if (gifts != null && gifts.getChildCount() > 0 && gifts.getChildAt(0).findViewById(R.id.gift_item_time_text) != null
                    && gifts.getChildAt(0).findViewById(R.id.gift_item_time_text).getVisibility() == View.VISIBLE) {
                return gifts.getChildAt(0);
            }
        }
        return null;
    }

    private static void send(GiftPanelFragment panel) {
        firstGift(panel).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the panel picked its first gift 250 ms after the tab's load; the tap picks it again
        panel.sendButton.performClick();
    }

    private static Object recharge(GiftPanelFragment panel) {
        return ((LiveRechargePresenter) ((GiftPanelMarkerImpl) panel.marker).owner.presenter.getModule(ModuleType.Recharge)).rechargeDialog;
    }

    @Test
    public void giftSentToEveryoneOnTheSeatsIsChargedAndShown() throws Exception {
        Accounts.Account guest = RoomPageForTest.host("Guest");
        Accounts.Account me = StandInApp.signIn("Me");
        GiftPanelFragment panel = openPanel(guest, me, 1000);
        View gift = firstGift(panel);
        assertEquals("Rose", ((TextView) gift.findViewById(R.id.gift_name_tv)).getText().toString());
        assertEquals("10", ((TextView) gift.findViewById(R.id.gift_item_text)).getText().toString());

        // the count: 10 picked from the gift's grades beside the send button
        gift.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the panel picked its first gift 250 ms after the tab's load; the tap picks it again
        panel.rootView.findViewById(R.id.giftGradeSend).performClick();
        ViewGroup grades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.grade_container);
        for (int i = 0; i < grades.getChildCount(); i++) {
            if ("10".contentEquals(((TextView) grades.getChildAt(i).findViewById(R.id.text)).getText())) {
                grades.getChildAt(i).performClick();
            }
        }
        panel.sendButton.performClick();
        GiftRoutes gifts = StandInApp.server().area(GiftRoutes.class);
        StandInApp.waitFor(() -> gifts.sent.size() == 1 && UserAccountManager.instance.getCurrentAccount().golds == me.coins);
        // price 10 x the count chosen x two seats
        int count = gifts.sent.get(0).getJSONObject("notice").getJSONObject("gift").getInt("giftCountPerPerson");
        assertEquals(10, count);
        assertEquals(1000 - 10 * count * 2, me.coins);
        assertEquals(10 * count, host.income);
        assertEquals(10 * count, guest.income);
        // the sender's message flow shows the gift; the guest's IM queue on the stand-in holds its notice
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) ((LiveAudioPlayerActivity) panel.getActivity()).playerFragment.coreDataManager;
        assertTrue(core.seatManager.getMessages().toString().contains("MessageFlowUserItem"));
        List<JSONObject> got = StandInApp.server().area(ImRelay.class).received(guest.uid);
        assertEquals("live:giftmsgcontent", new JSONObject(got.get(got.size() - 1).getString("content")).getString("type"));
        assertTrue(got.get(got.size() - 1).getString("content").contains(roomId));
        // a combo: the combo button stands in for the send button, and sends the gift again
        assertEquals(View.VISIBLE, panel.rootView.findViewById(R.id.gift_combo_new_root).getVisibility());
        panel.rootView.findViewById(R.id.combo_rpb).performClick();
        // the app has the answer (its coins follow the stand-in's) before it sends again
        StandInApp.waitFor(() -> gifts.sent.size() == 2 && UserAccountManager.instance.getCurrentAccount().golds == me.coins);
        assertEquals(1000 - 10 * count * 2 * 2, me.coins);

        // choosing one seat user: the host's row above the gifts is tapped off, the next gift goes to the guest alone
        RecyclerView seats = panel.rootView.findViewById(R.id.topRecycler);
        List<ReceiveGiftUserInfo> rows = ((GiftPanelTopAdapter) seats.getAdapter()).items;
        int hostRow = rows.get(0).userId.equals(host.uid) ? 0 : 1;
        seats.findViewHolderForAdapterPosition(hostRow).itemView.performClick();
        send(panel);
        StandInApp.waitFor(() -> gifts.sent.size() == 3);
        assertEquals("[\"" + guest.uid + "\"]", gifts.sent.get(2).getJSONArray("to").toString());
        assertEquals(1000 - 10 * count * 5, me.coins);
        assertEquals(10 * count * 2, host.income);
        assertEquals(10 * count * 3, guest.income);
    }

    @Test
    public void backpackGiftsShowTheirCountAndExpiry() throws Exception {
        Accounts.Account guest = RoomPageForTest.host("Guest");
        Accounts.Account me = StandInApp.signIn("Me");
        // two roses in the backpack for three days and an hour more
        StandInApp.server().area(GiftRoutes.class).giveBagGift(me, "g_rose", 2, 3 * 86400 + 3600);
        GiftPanelFragment panel = openPanel(guest, me, 0);
        for (int i = 0; i < panel.tabs.size(); i++) {
            if (panel.tabs.get(i).groupId == 100) {
                panel.viewPager.setCurrentItem(i, false);
            }
        }
        StandInApp.waitFor(() -> bagGift(panel) != null);
        View gift = bagGift(panel);
        assertEquals("2", ((TextView) gift.findViewById(R.id.gift_item_bottom_right)).getText().toString());
        assertEquals("3 days", ((TextView) gift.findViewById(R.id.gift_item_time_text)).getText().toString());
    }

    @Test
    public void tooFewCoinsOpensTheRecharge() throws Exception {
        Accounts.Account guest = RoomPageForTest.host("Guest");
        Accounts.Account me = StandInApp.signIn("Me");
        // the app's own balance check: 15 coins for a gift of 10 to two seats
        GiftPanelFragment panel = openPanel(guest, me, 15);
        send(panel);
        StandInApp.waitFor(() -> recharge(panel) != null);
        assertEquals(15, me.coins);
        assertFalse(StandInApp.server().wasRequested("/gift_jade/v1/gift/send"));
    }

    @Test
    public void coinsSpentElsewhereAreRefusedByTheServerAndOpenTheRecharge() throws Exception {
        Accounts.Account guest = RoomPageForTest.host("Guest");
        Accounts.Account me = StandInApp.signIn("Me");
        GiftPanelFragment panel = openPanel(guest, me, 25);
        // the same account spends on another device: the app still shows 25, the stand-in holds 15
        StandInApp.call("/gift_jade/v1/gift/send", me.token, "giftId", "g_rose", "rid", guest.uid, "send_num", "1");
        send(panel);
        StandInApp.waitFor(() -> recharge(panel) != null);
        assertEquals(15, me.coins);
        assertEquals(1, StandInApp.server().area(GiftRoutes.class).sent.size());
    }
}
