package com.app.audio.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragment;
import app.room.bottombutton.RoomPageForTest;
import app.room.messageflow.MessageFlowPresenter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import androidx.fragment.app.FragmentActivity;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.CreateRoomActivity;
import com.app.livesdk.R;
import com.torrovex.video.chat.recycler.HeadIcon;

import app.room.chat.listener.ChatFraAccessor;
import app.room.view.RoomView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.StandInApp;


/** Job C7: user card: the card shows the user's profile and follow state as the stand-in holds them; blocking from it. */
@RunWith(RobolectricTestRunner.class)
public class UserCardInformationDialogTest {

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

    /** The room's owner blocks a member from her card's settings: the stand-in adds her to the owner's block list. */
    @Test
    public void ownerBlocksAMemberFromHerCard() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("h1", 0);
        Accounts.Account mia = RoomPageForTest.host("Mia");
        ((MessageFlowPresenter) room.chat.getModule(ModuleType.Message_Flow)).showUserCard(mia.uid); // her name tapped in the flow
        StandInApp.waitFor(() -> shown(room, R.id.more_img) != null);
        shown(room, R.id.more_img).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(600); // the sheet ignores taps within half a second of the last one
        shown(room, R.id.cl_block).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment dialog : room.activity.playerFragment.getChildFragmentManager().getFragments()) {
            if (dialog instanceof LMDialogFragment && ((LMDialogFragment) dialog).proxy instanceof TwoButtonWithTitleDialog) {
                ((TwoButtonWithTitleDialog) ((LMDialogFragment) dialog).proxy).secondButton.performClick();
            }
        }
        StandInApp.waitFor(() -> room.host.blocked.contains(mia.uid));
        RoomPageForTest.close();
    }

    /** The view of that id in the room page's windows (its dialogs), or null. */
    private static View shown(RoomPageForTest room, int id) {
        View found = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
            found = window.findViewById(id) != null ? window.findViewById(id) : found;
        }
        return found;
    }
}
