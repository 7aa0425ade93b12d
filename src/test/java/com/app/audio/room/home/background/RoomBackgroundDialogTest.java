package com.app.audio.room.home.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.CreateRoomActivity;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.info.RoomUserInfoManager;
import com.app.dialog.LMDialogFragment;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;

import app.common.helper.AppUtils;

import app.room.chat.listener.ChatFraAccessor;
import app.room.dialog.RoomSharePresenter;
import app.room.view.RoomView;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.dialog.activity.ActivityWatcher;
import app.dialog.core.DialogManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.InRoomRoutes;
import server.StandInApp;

/**
 * Job C4: background shop. The owner's "change background" row lists the stand-in's backgrounds;
 * buying one takes its price from the host's coins, using it puts it up in the room, and a renewal
 * the host can't pay for is refused with the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBackgroundDialogTest {

    @Before
    public void startDialogsForThisAppStart() {
        // The dialog watcher is set up once per process; each test starts a new app in the same JVM.
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void buysAndUsesABackgroundWithTheHostsCoins() throws Exception {
        Accounts.Account host = StandInApp.signIn("Nick");
        StandInApp.server().accounts.addCoins(host, 500);
        RoomUserInfo info = new RoomUserInfo();
        info.roomInfo = new RoomInfo();
        info.roomInfo.roomId = "r9";
        info.roomInfo.roleInRoom = 1;
        info.accountInfo = new AccountInfo();
        RoomUserInfoManager owner = new RoomUserInfoManager();
        owner.updateUserInfo(info, RoomInfoUpdateReason.FirstRequest);
        RoomView roomView = (RoomView) Proxy.newProxyInstance(RoomView.class.getClassLoader(), new Class<?>[] {RoomView.class},
                (proxy, method, args) -> "getCurrentUser".equals(method.getName()) ? info : null);
        FragmentActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, new Intent()).setup().get();
        RoomSharePresenter presenter = new RoomSharePresenter();
        presenter.showEditDialog(true, activity.getSupportFragmentManager(), owner, new ChatFraAccessor(roomView));
        shadowOf(Looper.getMainLooper()).idle();
        RoomEditForHostFragment edit = (RoomEditForHostFragment) presenter.editFragment;

        edit.changeBackgroundView.performClick();
        RoomBackgroundDialog shop = proxy(edit.getChildFragmentManager(), RoomBackgroundDialog.class);
        StandInApp.waitFor(() -> shop.adapter.backgrounds.size() == 3); // the coin-type background is left out
        assertEquals("r9", shop.roomId);

        RoomBackgroundAdapter.MyViewHolder paid = holder(shop, 2);
        assertEquals("300", paid.topText.getText().toString());
        paid.buttonText.performClick();
        confirm(shop);
        StandInApp.waitFor(() -> shop.adapter.backgrounds.get(2).isOwn());
        assertEquals(200, host.coins);
        assertEquals(AppUtils.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());

        holder(shop, 2).buttonText.performClick();
        StandInApp.waitFor(() -> shop.adapter.backgrounds.get(2).getUsed());
        assertEquals("3", StandInApp.server().area(InRoomRoutes.class).roomBackground.get("r9"));
        assertEquals("https://img.example/room/bg3_room.png", owner.getRoomUserInfo().roomInfo.backgroundThumbnailInfo.bigImg);

        holder(shop, 2).image.performClick(); // the preview offers renewal of the owned background
        shop.renewButton.performClick();
        confirm(shop);
        StandInApp.waitFor(() -> AppUtils.getString(R.string.room_background_point_purchase_not_enough)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, host.coins);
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
