package com.app.audio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.json.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.page.RoomFromType;
import com.app.livesdk.R;
import com.app.dialog.LMDialogFragment;
import com.app.view.LowMemImageView;
import com.torrovex.video.chat.presenter.diamond.ContributorView;
import com.app.audio.room.dialog.BaseRoomExitDialog;

import com.lanvitor.rtc.LVRTCEngine;
import app.beam.presenter.BeamPresenter;
import app.room.bottombutton.RoomPageForTest;
import com.app.letter.view.chat.LetterChatActTest;

import org.junit.After;
import org.junit.Test;
import android.widget.EditText;
import androidx.fragment.app.FragmentManager;
import com.app.audio.room.home.RoomPasswordDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import server.Accounts;
import server.ImRelay;
import server.RoomRoutes;
import server.StandInApp;

/** Job C1: enter and listen — a room another user opened on the stand-in, entered by id, joins it there and shows it. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioPlayerActivityTest {

    private String roomId;
    private Accounts.Account host;

    @After
    public void tearDown() {
        RoomPageForTest.leave(roomId, host.uid);
    }

    /** Lets the main looper's clock run on a little (the room posts its leave steps with delays). */
    public static boolean advanced() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return true;
    }

    /** The room's exit dialog (RoomExitDialog, the host's RoomExitHostDialog), as the chat screen shows it. */
    public static BaseRoomExitDialog exitDialog(ChatRoomOrdinaryFra chat) {
        for (androidx.fragment.app.Fragment shown : chat.getChildFragmentManager().getFragments()) {
            if (shown instanceof LMDialogFragment && ((LMDialogFragment) shown).proxy instanceof BaseRoomExitDialog) {
                return (BaseRoomExitDialog) ((LMDialogFragment) shown).proxy;
            }
        }
        throw new AssertionError("no exit dialog");
    }

    @Test
    public void enterRoomByIdJoinsOnTheStandInAndShowsTheRoom() throws Exception {
        host = RoomPageForTest.host("Host Nine");
        roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = StandInApp.signIn("Mia");
        // today in the room the host sent Mia one rose, Lea two
        Accounts.Account lea = RoomPageForTest.host("Lea");
        for (Accounts.Account sender : new Accounts.Account[] {host, lea}) {
            sender.info.put("face", StandInApp.server().url() + "/faces/" + sender.uid + ".png");
            StandInApp.server().accounts.addCoins(sender, sender == lea ? 20 : 10);
            StandInApp.call("/gift_jade/v1/gift/send", sender.token, "giftId", "g_rose", "rid", me.uid,
                    "send_num", sender == lea ? "2" : "1", "resourceId", roomId);
        }

        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) activity.playerFragment.coreDataManager;
        StandInApp.waitFor(() -> core.joinedRoom);

        assertEquals(RoomFromType.HomePage, activity.fromType);
        LiveAudioPlayerFragment fragment = activity.playerFragment;
        assertEquals(host.uid, fragment.hostId);
        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) fragment.chatSdk;
        assertSame(chat, fragment.getChildFragmentManager().findFragmentById(R.id.input_view_container_layout));
        TextView title = chat.getView().findViewById(R.id.roomTitle);
        assertEquals("Evening talk", title.getText().toString());
        BeamPresenter beam = chat.getModule(ModuleType.Beam);
        assertNotNull(beam.beamControl);
        // the row of the day's top gift senders in the room, the most coins first
        ContributorView senders = chat.getView().findViewById(R.id.layout_contributor);
        StandInApp.waitFor(() -> senders.getChildCount() == 2);
        assertEquals(lea.info.getString("face"), ((LowMemImageView) senders.getChildAt(0)).imageUrl);
        assertEquals(host.info.getString("face"), ((LowMemImageView) senders.getChildAt(1)).imageUrl);
        // The RTC client logged in and found the host publishing: the listener stays.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
        RoomRoutes.Room room = StandInApp.server().area(RoomRoutes.class).find(roomId);
        assertTrue(room.online.contains(me.uid));
        assertEquals(2, room.online.size());

        // Back offers to leave; exit leaves the room: the stand-in's member count drops, the visit stays.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        exitDialog(chat).findView(R.id.exitImage).performClick();
        // (the stand-in lists a request as it comes in, before it has answered it: wait for the member count itself)
        StandInApp.waitFor(() -> advanced() && activity.isFinishing() && room.online.size() == 1);
        assertTrue(StandInApp.server().wasRequested("/nujoom-room/v1/room/quit"));
        assertTrue(room.visits.containsKey(me.uid));
    }

    @Test
    public void aUserKickedOutOfTheRoomIsRefusedWithTheAppsMessage() throws Exception {
        host = RoomPageForTest.host("Host Nine");
        roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        Accounts.Account me = LetterChatActTest.signInConnected("Mia");
        LiveAudioPlayerActivity inRoom = RoomPageForTest.enterById(roomId);
        StandInApp.waitFor(() -> StandInApp.server().area(ImRelay.class).members(roomId).contains(me.uid));
        // The host's kick reaches the user's app over IM and it leaves the room.
        StandInApp.call("/nujoom-room/v1/room/kick_out", host.token, "room_id", roomId, "to_uid", me.uid);
        StandInApp.waitFor(() -> advanced() && inRoom.isFinishing());
        ShadowToast.reset();

        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        StandInApp.waitFor(() -> advanced() && ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_room_block_enter_room), ShadowToast.getTextOfLatestToast());
        StandInApp.waitFor(() -> advanced() && activity.isFinishing());
        assertFalse(StandInApp.server().area(RoomRoutes.class).find(roomId).online.contains(me.uid));
    }

    @Test
    public void roomWithNobodyPublishingIsLeftWithANetworkError() throws Exception {
        host = RoomPageForTest.host("Host Nine");
        roomId = RoomPageForTest.openRoom(host, "Evening talk", false);
        StandInApp.signIn("Mia");
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        // A listener who finds nobody in the room: the app treats it as a failed login, shows the network
        // error with reason 20002 and leaves the room.
        StandInApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(20002)"));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPasswordRoomRefusesAWrongPasswordAndEntersWithTheRightOne() throws Exception {
        host = RoomPageForTest.host("Host Nine");
        roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        StandInApp.call("/nujoom-room/v1/room/update", host.token, "room_id", roomId, "pwd", "1357");
        Accounts.Account me = StandInApp.signIn("Mia");
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) activity.playerFragment.coreDataManager;
        FragmentManager pages = core.getFragmentManager();
        StandInApp.waitFor(() -> pages.findFragmentByTag("") instanceof LMDialogFragment);
        RoomPasswordDialog dialog = (RoomPasswordDialog) ((LMDialogFragment) pages.findFragmentByTag("")).proxy;
        RoomRoutes.Room room = StandInApp.server().area(RoomRoutes.class).find(roomId);

        type(dialog, "1111");
        StandInApp.waitFor(() -> room.wrongPasswords.containsKey(me.uid));
        StandInApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.voice_password_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(room.online.contains(me.uid));

        type(dialog, "1357");
        StandInApp.waitFor(() -> room.online.contains(me.uid));
        StandInApp.waitFor(() -> pages.findFragmentByTag("") == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPasswordRoomsAskTheHostLinkSendsTheHostTheAsk() throws Exception {
        host = RoomPageForTest.host("Host Nine");
        roomId = RoomPageForTest.openRoom(host, "Evening talk", true);
        StandInApp.call("/nujoom-room/v1/room/update", host.token, "room_id", roomId, "pwd", "1357");
        Accounts.Account me = StandInApp.signIn("Mia");
        LiveAudioPlayerActivity activity = RoomPageForTest.enterById(roomId);
        FragmentManager pages = ((BaseRoomCoreDataManager) activity.playerFragment.coreDataManager).getFragmentManager();
        StandInApp.waitFor(() -> pages.findFragmentByTag("") instanceof LMDialogFragment);
        RoomPasswordDialog dialog = (RoomPasswordDialog) ((LMDialogFragment) pages.findFragmentByTag("")).proxy;

        // the link is the end of the content, "ask the host"
        Spanned content = (Spanned) dialog.contentView.getText();
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(activity.getString(R.string.room_password_enter_content_flash),
                content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        links[0].onClick(dialog.contentView);
        StandInApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.request_sent), ShadowToast.getTextOfLatestToast());
        // the host gets the visitor's ask as a letter of the password-ask type
        JSONObject letter = new JSONObject(StandInApp.server().area(ImRelay.class).received(host.uid).stream()
                .filter(m -> m.optString("senderId").equals(me.uid)).findFirst().get().getString("content"));
        assertEquals(51, letter.getInt("type"));
        assertEquals(roomId, new JSONObject(letter.getString("extra")).getString("room_id"));
    }

    /** Clears the password boxes (back key on the code field) and types the digits. */
    private static void type(RoomPasswordDialog dialog, String digits) {
        EditText field = dialog.identifyCodeView.getEdit();
        for (int i = 0; i < digits.length(); i++) {
            field.setText(" ");
            field.setText("");
        }
        for (char digit : digits.toCharArray()) {
            field.setText(String.valueOf(digit));
        }
        dialog.secondButton.performClick();
    }
}
