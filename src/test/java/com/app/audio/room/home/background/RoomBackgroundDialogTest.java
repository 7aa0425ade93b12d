package com.app.audio.room.home.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.max.presenter.host.LiveHostPresenter;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragment;
import com.app.livesdk.R;

import app.common.helper.AppUtils;
import app.room.bottombutton.RoomPageForTest;

import org.junit.After;
import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.room.msg.listener.RoomBackgroundControl;
import server.Accounts;
import server.InRoomRoutes;
import server.StandInApp;

/**
 * Job C4: background shop. In the owner's room page, the room card's editor has a "change background"
 * row that lists the stand-in's backgrounds;
 * buying one takes its price from the host's coins, using it puts it up in the room, and a renewal
 * the host can't pay for is refused with the app's message; a member's page shows the background the host puts up.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBackgroundDialogTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void buysAndUsesABackgroundWithTheHostsCoins() throws Exception {
        RoomPageForTest page = RoomPageForTest.open("h1", 500);
        Accounts.Account host = page.me;
        page.chat.getView().findViewById(R.id.iv_room_cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((LiveHostPresenter) page.chat.getModule(ModuleType.Room_Info_UI)).cardDialog.actionIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomEditForHostFragment edit = (RoomEditForHostFragment) page.chat.getRoomMenu().editFragment;

        edit.changeBackgroundView.performClick();
        RoomBackgroundDialog shop = proxy(edit.getChildFragmentManager(), RoomBackgroundDialog.class);
        StandInApp.waitFor(() -> shop.adapter.backgrounds.size() == 3); // the coin-type background is left out
        assertEquals(page.roomId, shop.roomId);

        RoomBackgroundAdapter.MyViewHolder paid = holder(shop, 2);
        assertEquals("300", paid.topText.getText().toString());
        paid.buttonText.performClick();
        confirm(shop);
        StandInApp.waitFor(() -> shop.adapter.backgrounds.get(2).isOwn());
        assertEquals(200, host.coins);
        assertEquals(AppUtils.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());

        holder(shop, 2).buttonText.performClick();
        StandInApp.waitFor(() -> shop.adapter.backgrounds.get(2).getUsed());
        assertEquals("3", StandInApp.server().area(InRoomRoutes.class).roomBackground.get(page.roomId));
        assertEquals("https://img.example/room/bg3_room.png",
                page.chat.getLiveRoomInfo().getOwnerInfo().roomInfo.backgroundThumbnailInfo.bigImg);

        holder(shop, 2).image.performClick(); // the preview offers renewal of the owned background
        shop.renewButton.performClick();
        confirm(shop);
        StandInApp.waitFor(() -> AppUtils.getString(R.string.room_background_point_purchase_not_enough)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, host.coins);
    }

    @Test
    public void theBackgroundTheHostPutsUpShowsInAMembersPage() throws Exception {
        RoomPageForTest page = RoomPageForTest.open("me", 0).connected();
        RoomBackgroundControl background = page.chat.getModule(ModuleType.RoomBackground);
        assertEquals(View.GONE, background.backgroundImage.getVisibility());

        StandInApp.call("/nujoom-room/v1/goods/use", page.host.token, "roomid", page.roomId, "goodsid", "2");
        StandInApp.waitFor(() -> background.backgroundImage.getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(background.backgroundImage.getController()).contains("bg2_room.png"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(FragmentManager manager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof LMDialogFragment && type.isInstance(((LMDialogFragment) f).proxy)) {
                return (T) ((LMDialogFragment) f).proxy;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    /** The buy dialog's second button is its "yes". */
    private static void confirm(RoomBackgroundDialog shop) {
        proxy(shop.getChildFragmentManager(), TwoButtonWithTitleDialog.class).secondButton.performClick();
    }

    private static RoomBackgroundAdapter.MyViewHolder holder(RoomBackgroundDialog shop, int position) {
        shop.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shop.recyclerView.layout(0, 0, 720, 1280);
        return (RoomBackgroundAdapter.MyViewHolder) shop.recyclerView.findViewHolderForAdapterPosition(position);
    }
}
