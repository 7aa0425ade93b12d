package app.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.CreateRoomActivity;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.info.RoomUserInfoManager;
import com.app.user.account.AccountInfo;

import androidx.fragment.app.FragmentActivity;

import app.room.chat.listener.ChatFraAccessor;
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

/** Job C3: edit room — the owner's settings dialog opens filled with the room's title; a visitor gets none. */
@RunWith(RobolectricTestRunner.class)
public class RoomSharePresenterTest {

    @Before
    public void startDialogsForThisAppStart() {
        // The dialog watcher is set up once per process; each test starts a new app in the same JVM.
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(RuntimeEnvironment.getApplication());
    }

    private RoomUserInfo info;

    private RoomUserInfoManager roomWithRole(int role) {
        info = new RoomUserInfo();
        info.roomInfo = new RoomInfo();
        info.roomInfo.roomId = "r9";
        info.roomInfo.title = "Night talk";
        info.roomInfo.roleInRoom = role;
        info.accountInfo = new AccountInfo();
        RoomUserInfoManager manager = new RoomUserInfoManager();
        manager.updateUserInfo(info, RoomInfoUpdateReason.FirstRequest);
        return manager;
    }

    @Test
    public void ownerGetsEditDialogVisitorNone() {
        FragmentActivity host = Robolectric.buildActivity(CreateRoomActivity.class, new Intent()).setup().get();
        RoomSharePresenter presenter = new RoomSharePresenter();

        presenter.showEditDialog(true, host.getSupportFragmentManager(), roomWithRole(0), null);
        assertNull(presenter.editFragment);

        RoomUserInfoManager owner = roomWithRole(1);
        // The room screen's accessor, answering only for the room's owner info.
        RoomView roomView = (RoomView) Proxy.newProxyInstance(RoomView.class.getClassLoader(), new Class<?>[] {RoomView.class},
                (proxy, method, args) -> "getCurrentUser".equals(method.getName()) ? info : null);
        presenter.showEditDialog(true, host.getSupportFragmentManager(), owner, new ChatFraAccessor(roomView));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.editFragment instanceof RoomEditForHostFragment);
        RoomEditForHostFragment dialog = (RoomEditForHostFragment) presenter.editFragment;
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Night talk", dialog.roomTitleView.getText().toString());
    }
}
