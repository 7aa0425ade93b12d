package com.app.audio.room.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.core.module.audiencelist.view.room.InRoomAudienceListFra;
import com.app.audio.room.module.ModuleType;
import com.app.dialog.LMDialogFragment;
import com.app.livesdk.R;
import com.app.report.ReportAct;
import com.app.report.ReportInfoBean;

import app.audience.list.presenter.AudienceListPresenter;
import app.room.bottombutton.RoomPageForTest;
import app.room.messageflow.MessageFlowPresenter;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;


/** Job C7: user card: the card shows the user's profile and follow state as the stand-in holds them; follow, block, admin, report and kick from it. */
@RunWith(RobolectricTestRunner.class)
public class UserCardInformationDialogTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    /** A member's row in the room's audience list opens her card, filled from her profile on the stand-in; its button unfollows and follows her. */
    @Test
    public void cardShowsTheUsersProfileAndFollowStateFromTheServer() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u100", 0);
        Accounts.Account mia = RoomPageForTest.host("Mia");
        mia.info.put("usign", "Hi there");
        StandInApp.server().accounts.follow(room.me, mia, true);
        StandInApp.call("/nujoom-room/v1/room/join", mia.token, "room_id", room.roomId);
        AudienceListPresenter audience = room.chat.getModule(ModuleType.Audience_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the count drops taps within 600 ms of uptime 0
        audience.countView.performClick();
        ShadowLooper.idleMainLooper();
        InRoomAudienceListFra inRoom = (InRoomAudienceListFra) audience.dialog.fragments.get(0);
        StandInApp.waitFor(() -> row(inRoom.rc, R.id.audience_list_nick_name, "Mia") != null);
        row(inRoom.rc, R.id.audience_list_nick_name, "Mia").performClick();
        StandInApp.waitFor(() -> shown(room, R.id.tv_room_desc) != null && "Hi there".contentEquals(((TextView) shown(room, R.id.tv_room_desc)).getText()));

        assertEquals("Mia", ((TextView) shown(room, R.id.tv_room_name)).getText().toString());
        TextView follow = (TextView) shown(room, R.id.tv_user_follow);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_followed), follow.getText().toString());
        assertEquals(true, follow.isEnabled());

        follow.performClick(); // followed: the tap unfollows her, the next one follows her again
        StandInApp.waitFor(() -> !room.me.following.contains(mia.uid) && follow.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.voice_follow)));
        Thread.sleep(600); // taps within half a second of the last one are dropped
        follow.performClick();
        StandInApp.waitFor(() -> room.me.following.contains(mia.uid) && follow.getText().toString().equals(RuntimeEnvironment.getApplication().getString(R.string.voice_followed)));
    }

    /**
     * The room's owner taps a member's picture in the chat flow and, from her card's More menu, blocks her (the owner's
     * block list), makes her an admin and removes it (the room's admins), reports her (ReportAct for her) and kicks her
     * (out of the room, her entry refused).
     */
    @Test
    public void ownerModeratesAMemberFromHerCard() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("h1", 0).connected();
        Accounts.Account mia = RoomPageForTest.host("Mia");
        StandInApp.call("/nujoom-room/v1/room/join", mia.token, "room_id", room.roomId);
        StandInApp.call("/im/connect", mia.token);
        StandInApp.call("/im/joinRoom", mia.token, "roomId", room.roomId);
        StandInApp.call("/im/send", mia.token, "type", "CHATROOM", "targetId", room.roomId, "objectName", "RC:TxtMsg",
                "content", new JSONObject().put("content", "hi all").put("user", new JSONObject().put("id", mia.uid).put("name", "Mia")).toString());
        RecyclerView flow = ((MessageFlowPresenter) room.chat.getModule(ModuleType.Message_Flow)).controller.recyclerView;
        StandInApp.waitFor(() -> row(flow, R.id.messageFlowChatTitle, "Mia") != null);
        fromHerCard(room, flow, R.id.cl_block);
        StandInApp.waitFor(() -> room.host.blocked.contains(mia.uid));

        RoomRoutes.Room onServer = StandInApp.server().area(RoomRoutes.class).find(room.roomId);
        fromHerCard(room, flow, R.id.cl_set_role);
        StandInApp.waitFor(() -> onServer.admins.contains(mia.uid));
        fromHerCard(room, flow, R.id.cl_set_role); // her card now reads her role on the stand-in: the row removes it
        StandInApp.waitFor(() -> !onServer.admins.contains(mia.uid));

        fromHerCard(room, flow, R.id.cl_report);
        Intent report = Shadows.shadowOf(room.activity).getNextStartedActivity();
        assertEquals(ReportAct.class.getName(), report.getComponent().getClassName());
        assertEquals(mia.uid, ((ReportInfoBean) report.getParcelableExtra("report_bean")).targetId);

        fromHerCard(room, flow, R.id.cl_kick_room); // her own app's side: LiveAudioPlayerActivityTest
        StandInApp.waitFor(() -> onServer.kicked.contains(mia.uid) && !onServer.online.contains(mia.uid));
        assertEquals(40302, StandInApp.call("/nujoom-room/v1/room/join", mia.token, "room_id", room.roomId).getJSONObject("data").getInt("code"));
    }

    /** Opens Mia's card from her picture in the chat flow, taps its More menu and that row, and confirms the app's question. */
    private static void fromHerCard(RoomPageForTest room, RecyclerView flow, int action) throws Exception {
        Thread.sleep(600); // the flow and the sheet ignore taps within half a second of the last one
        ((View) row(flow, R.id.messageFlowChatTitle, "Mia").getParent()).findViewById(R.id.messageFlowChatImage).performClick();
        StandInApp.waitFor(() -> shown(room, R.id.tv_room_name) != null && "Mia".contentEquals(((TextView) shown(room, R.id.tv_room_name)).getText()));
        shown(room, R.id.more_img).performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        shown(room, action).performClick();
        ShadowLooper.idleMainLooper();
        confirm(room.activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View card = shown(room, R.id.tv_room_name).getRootView(); // the card stays open under its menu: back closes it
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        StandInApp.waitFor(() -> shown(room, R.id.tv_room_name) == null);
    }

    /** Taps the second button ("yes") of the app's two-button question wherever the page shows it. */
    private static void confirm(FragmentManager fragments) {
        for (Fragment dialog : fragments.getFragments()) {
            if (dialog instanceof LMDialogFragment && ((LMDialogFragment) dialog).proxy instanceof TwoButtonWithTitleDialog) {
                ((TwoButtonWithTitleDialog) ((LMDialogFragment) dialog).proxy).secondButton.performClick();
            } else if (dialog.isAdded()) {
                confirm(dialog.getChildFragmentManager());
            }
        }
    }

    /** The view of that id in the room page's windows (its dialogs), or null. */
    private static View shown(RoomPageForTest room, int id) {
        View found = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
            found = window.findViewById(id) != null ? window.findViewById(id) : found;
        }
        return found;
    }

    /** The text view of that id showing text in one of the list's rows, or null. */
    private static TextView row(RecyclerView list, int id, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(id);
            if (name != null && text.contentEquals(name.getText())) {
                return name;
            }
        }
        return null;
    }
}
