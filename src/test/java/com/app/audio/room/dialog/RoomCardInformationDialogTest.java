package com.app.audio.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.CreateRoomActivity;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.dialog.activity.ActivityWatcher;
import app.dialog.core.DialogManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job C8: room card and follow — a visitor's room card shows the room with a follow button; its id copies. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardInformationDialogTest {

    @Before
    public void startDialogsForThisAppStart() {
        // The dialog watcher is set up once per process; each test starts a new app in the same JVM.
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void visitorCardShowsRoomAndFollowButton() {
        RoomUserInfo info = new RoomUserInfo();
        info.roomInfo = new RoomInfo();
        info.roomInfo.roomId = "r5";
        info.roomInfo.roomShortId = "10086";
        info.roomInfo.title = "Late jazz";
        info.accountInfo = new AccountInfo();
        info.accountInfo.nickname = "Hostess";
        FragmentActivity host = Robolectric.buildActivity(CreateRoomActivity.class, new Intent()).setup().get();

        RoomCardInformationDialog card = new RoomCardInformationDialog(host, info, false);
        card.popup.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Late jazz", card.nameView.getText().toString());
        assertEquals("Hostess", card.signView.getText().toString());
        assertEquals(host.getString(R.string.room_card_follow), card.followText.getText().toString());
        assertEquals(View.VISIBLE, card.actionLayout.getVisibility());

        card.idView.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.hasPrimaryClip());
        assertEquals("10086", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
