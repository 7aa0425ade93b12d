package com.app.audio.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.CreateRoomActivity;
import com.app.livesdk.R;
import com.torrovex.video.chat.recycler.HeadIcon;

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

import server.Accounts;
import server.StandInApp;


/** Job C7: user card: the card shows the user's profile and follow state as the stand-in holds them. */
@RunWith(RobolectricTestRunner.class)
public class UserCardInformationDialogTest {

    @Before
    public void startDialogsForThisAppStart() {
        // The dialog watcher is set up once per process; each test starts a new app in the same JVM.
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(RuntimeEnvironment.getApplication());
    }

    private static UserCardInformationDialog card(String uid, HeadIcon icon) {
        FragmentActivity host = Robolectric.buildActivity(CreateRoomActivity.class, new Intent()).setup().get();
        UserCardInformationDialog.Builder builder = new UserCardInformationDialog.Builder();
        builder.context = host;
        builder.roomId = "r1";
        builder.uid = uid;
        builder.icon = icon;
        // The room screen's accessor, answering only for the room's owner info.
        RoomUserInfo owner = new RoomUserInfo();
        owner.roomInfo = new RoomInfo();
        builder.room = new ChatFraAccessor((RoomView) Proxy.newProxyInstance(RoomView.class.getClassLoader(),
                new Class<?>[] {RoomView.class}, (proxy, method, args) -> "getCurrentUser".equals(method.getName()) ? owner : null));
        UserCardInformationDialog dialog = new UserCardInformationDialog(builder);
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void cardShowsTheUsersProfileAndFollowStateFromTheServer() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account mia = StandInApp.server().accounts.create();
        mia.info.put("nickname", "Mia").put("usign", "Hi there");
        StandInApp.server().accounts.follow(me, mia, true);
        HeadIcon icon = new HeadIcon(); // as the room's list knew her before she renamed
        icon.uid = mia.uid;
        icon.nickname = "M";
        icon.shortId = "777";
        UserCardInformationDialog dialog = card(mia.uid, icon);
        StandInApp.waitFor(() -> dialog.accountInfo != null);

        assertTrue(dialog.dialog.isShow());
        assertEquals("Mia", dialog.tvNickname.getText().toString());
        assertEquals("Hi there", dialog.tvUserDesc.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_followed), dialog.btnFollow.getText().toString());
        assertTrue(dialog.btnFollow.isEnabled());
    }
}
