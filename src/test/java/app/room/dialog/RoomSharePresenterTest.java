package app.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.dialog.RoomCardInformationDialog;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.home.RoomPasswordDialog;
import com.app.audio.room.max.presenter.bottombutton.fold.admin.AdminListFra;
import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;
import com.app.audio.room.max.presenter.host.LiveHostPresenter;
import com.app.audio.room.max.presenter.host.RoomContentModifyDialog;
import com.app.audio.room.module.ModuleType;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.tag.TagAct;
import com.app.audio.tag.TagActTest;
import com.app.dialog.LMDialogFragment;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import java.util.concurrent.TimeUnit;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.LiveAudioPlayerActivityTest;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.home.RoomEditForAdminFragment;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.net.request.UserAccountManager;
import app.room.bottombutton.RoomPageForTest;
import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

/** Job C3: edit a room — the host's editor (from the room card) changes the room (title, notice, password, mic mode, tag, admins, kick-outs) on the stand-in; another user sees it; an admin gets the admin editor. */
@RunWith(RobolectricTestRunner.class)
public class RoomSharePresenterTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    /** The latest dialog shown in the fragment manager. */
    @SuppressWarnings("unchecked")
    public static <T extends LMDialogFragmentProxy> T latest(FragmentManager manager) {
        ShadowLooper.idleMainLooper();
        LMDialogFragment last = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof LMDialogFragment) {
                last = (LMDialogFragment) fragment;
            }
        }
        return (T) last.proxy;
    }

    @Test
    public void theHostEditsTheRoomAndAnotherUserSeesTheNewSettings() throws Exception {
        RoomPageForTest page = RoomPageForTest.open("h1", 0);
        RoomRoutes.Room room = StandInApp.server().area(RoomRoutes.class).find(page.roomId);
        Accounts.Account rex = RoomPageForTest.host("Rex");
        StandInApp.call("/nujoom-room/v1/room/kick_out", page.host.token, "room_id", page.roomId, "to_uid", rex.uid);
        Accounts.Account ann = RoomPageForTest.host("Ann");
        StandInApp.call("/nujoom-room/v1/member/role/set", page.host.token, "room_id", page.roomId, "user_id", ann.uid);

        page.chat.getView().findViewById(R.id.iv_room_cover).performClick();
        ShadowLooper.idleMainLooper();
        RoomCardInformationDialog card = ((LiveHostPresenter) page.chat.getModule(ModuleType.Room_Info_UI)).cardDialog;
        card.actionIcon.performClick();
        ShadowLooper.idleMainLooper();
        RoomEditForHostFragment editor = (RoomEditForHostFragment) page.chat.getRoomMenu().editFragment;
        assertEquals("Evening talk", editor.roomTitleView.getText().toString());
        FragmentManager dialogs = editor.getChildFragmentManager();

        editor.rootView.findViewById(R.id.roomTitleRoot).performClick();
        RoomContentModifyDialog title = latest(dialogs);
        title.editText.setText("Late talk");
        title.findView(R.id.button).performClick();
        StandInApp.waitFor(() -> "Late talk".equals(editor.roomTitleView.getText().toString()));

        editor.rootView.findViewById(R.id.roomDesRoot).performClick();
        RoomContentModifyDialog notice = latest(dialogs);
        notice.editText.setText("Bring tea");
        notice.findView(R.id.button).performClick();
        StandInApp.waitFor(() -> "Bring tea".equals(editor.roomDesView.getText().toString()));

        editor.passwordButton.performClick();
        RoomPasswordDialog password = latest(dialogs);
        for (char digit : "2468".toCharArray()) {
            password.identifyCodeView.getEdit().append(String.valueOf(digit));
        }
        password.secondButton.performClick();
        StandInApp.waitFor(editor.passwordButton::isSelected);

        boolean wasApply = !editor.micButton.isSelected();
        editor.micButton.performClick();
        StandInApp.waitFor(() -> editor.micButton.isSelected() == wasApply);

        editor.kickOutView.performClick();
        KickOutListDialog kicked = latest(dialogs);
        StandInApp.waitFor(() -> kicked.adapter.getItemCount() > 0 && kicked.recycler.getChildCount() > 0);
        RecyclerView.ViewHolder row = kicked.recycler.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.button).performClick();
        LMDialogFragmentProxy confirm = latest(kicked.getChildFragmentManager());
        confirm.findView(R.id.secondButton).performClick();
        StandInApp.waitFor(() -> room.kicked.isEmpty());

        // the tag: the picker saves it to the room and the editor shows it
        editor.rootView.findViewById(R.id.roomTagRoot).performClick();
        Intent pick = shadowOf(page.activity).getNextStartedActivity();
        TagAct tags = Robolectric.buildActivity(TagAct.class, pick).setup().get();
        StandInApp.waitFor(() -> TagActTest.find(tags.findViewById(R.id.recyclerView), "Friends") != null);
        TagActTest.find(tags.findViewById(R.id.recyclerView), "Friends").performClick();
        tags.findViewById(R.id.voiceCreateRoom).performClick();
        StandInApp.waitFor(tags::isFinishing);
        shadowOf(page.activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("Friends", editor.roomTagView.getText().toString());
        assertEquals("103", UserAccountManager.instance.getCurrentAccount().roomInfo.tagInfo.getTagId());

        // the admins: the list shows Ann; removing her (confirmed) takes her role on the stand-in
        editor.adminListRootView.performClick();
        AdminListFra admins = latest(dialogs);
        StandInApp.waitFor(() -> admins.adapter.getItemCount() == 1 && admins.adminList.getChildCount() > 0);
        View adminRow = admins.adminList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) adminRow.findViewById(R.id.tv_name)).getText().toString());
        adminRow.findViewById(R.id.low_delete_admin).performClick();
        TwoButtonWithTitleDialog removal = latest(admins.getChildFragmentManager());
        removal.secondButton.performClick();
        StandInApp.waitFor(() -> room.admins.isEmpty() && admins.emptyLayout.getVisibility() == View.VISIBLE);

        assertEquals("Late talk", room.title);
        assertEquals("Bring tea", room.notice);
        assertEquals("2468", room.password);
        // another user entering sees the new settings: a password room with the new title and notice
        JSONObject seen = StandInApp.call("/nujoom-room/v1/room/detail", rex.token, "room_id", page.roomId)
                .getJSONObject("data").getJSONObject("room_info");
        assertEquals("Late talk", seen.getString("title"));
        assertEquals("Bring tea", seen.getString("descriptions"));
        assertEquals(wasApply ? 1 : 0, seen.getInt("mic_mode"));
        assertTrue(seen.has("ext"));
        assertEquals("Friends", seen.getJSONObject("tag").getString("name"));
        assertFalse(room.kicked.contains(rex.uid));
    }

    /** The kicked list pages: scrolled to its end, it loads the next page, so 51 kicked users show once each. */
    @Test
    public void theKickedListLoadsItsNextPageAtTheEnd() throws Exception {
        RoomPageForTest page = RoomPageForTest.open("h1", 0);
        for (int i = 0; i < 51; i++) {
            StandInApp.call("/nujoom-room/v1/room/kick_out", page.host.token, "room_id", page.roomId, "to_uid", RoomPageForTest.host("Rex" + i).uid);
        }
        page.chat.getView().findViewById(R.id.iv_room_cover).performClick();
        ShadowLooper.idleMainLooper();
        ((LiveHostPresenter) page.chat.getModule(ModuleType.Room_Info_UI)).cardDialog.actionIcon.performClick();
        ShadowLooper.idleMainLooper();
        RoomEditForHostFragment editor = (RoomEditForHostFragment) page.chat.getRoomMenu().editFragment;
        StandInApp.waitFor(editor::isResumed);
        editor.kickOutView.performClick();
        KickOutListDialog kicked = latest(editor.getChildFragmentManager());
        StandInApp.waitFor(() -> kicked.adapter.getItemCount() == 51); // the first page of 50 and its footer
        kicked.recycler.smoothScrollToPosition(50);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the scroll settles at the list's end
        StandInApp.waitFor(() -> kicked.adapter.getItemCount() > 51);
        assertEquals(52, kicked.adapter.getItemCount()); // 51 users and the end footer
    }

    @Test
    public void anAdminGetsOnlyTheAdminEditor() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Host");
        String roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = StandInApp.signIn("Ann");
        StandInApp.call("/nujoom-room/v1/member/role/set", host.token, "room_id", roomId, "user_id", me.uid);
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) activity.playerFragment.coreDataManager;
        StandInApp.waitFor(() -> core.joinedRoom);
        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) activity.playerFragment.chatSdk;

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        LiveAudioPlayerActivityTest.exitDialog(chat).findView(R.id.settingImage).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(chat.getRoomMenu().editFragment instanceof RoomEditForAdminFragment);
        RoomPageForTest.leave(roomId, host.uid);
    }
}
