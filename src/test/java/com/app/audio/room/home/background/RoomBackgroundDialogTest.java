package com.app.audio.room.home.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.CreateRoomActivity;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.info.RoomUserInfoManager;
import com.app.dialog.LMDialogFragment;
import com.app.user.account.AccountInfo;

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

/** Job C4: background shop — the owner's "change background" row opens the background shop for the room. */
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
    public void changeBackgroundRowOpensShopForRoom() {
        RoomUserInfo info = new RoomUserInfo();
        info.roomInfo = new RoomInfo();
        info.roomInfo.roomId = "r9";
        info.roomInfo.roleInRoom = 1;
        info.accountInfo = new AccountInfo();
        RoomUserInfoManager owner = new RoomUserInfoManager();
        owner.updateUserInfo(info, RoomInfoUpdateReason.FirstRequest);
        RoomView roomView = (RoomView) Proxy.newProxyInstance(RoomView.class.getClassLoader(), new Class<?>[] {RoomView.class},
                (proxy, method, args) -> "getCurrentUser".equals(method.getName()) ? info : null);
        FragmentActivity host = Robolectric.buildActivity(CreateRoomActivity.class, new Intent()).setup().get();
        RoomSharePresenter presenter = new RoomSharePresenter();
        presenter.showEditDialog(true, host.getSupportFragmentManager(), owner, new ChatFraAccessor(roomView));
        shadowOf(Looper.getMainLooper()).idle();
        RoomEditForHostFragment edit = (RoomEditForHostFragment) presenter.editFragment;

        edit.changeBackgroundView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RoomBackgroundDialog shop = null;
        for (Fragment f : edit.getChildFragmentManager().getFragments()) {
            if (f instanceof LMDialogFragment && ((LMDialogFragment) f).proxy instanceof RoomBackgroundDialog) {
                shop = (RoomBackgroundDialog) ((LMDialogFragment) f).proxy;
            }
        }
        assertNotNull(shop);
        assertEquals("r9", shop.roomId);
        assertSame(shop.adapter, shop.recyclerView.getAdapter());
    }
}
