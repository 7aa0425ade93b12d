package app.beam.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.max.auth.presenter.apply.BeamApplyListDialog;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.livesdk.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

import app.room.bottombutton.RoomPageForTest;
import server.Accounts;
import server.InRoomRoutes;
import server.ImRelay;
import server.RoomRoutes;
import server.StandInApp;

/**
 * Job C5: mic seats. The seat panel of a voice room shows the stand-in's seats; a free seat is taken on
 * the stand-in, a locked one refuses, the host's invitation seats the invitee, the owner unlocks a seat; in apply
 * mode a seat tap applies, the host lists and agrees to applications and the applicant is seated until leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class BeamPresenterTest {

    private RoomPageForTest room;
    private BeamPresenter beam;
    private GridBeamControl seats;
    private RoomRoutes.Room standIn;

    /**
     * Enters a room of the host as userId ("h1": the host itself) whose mic mode the host set first (1: listeners
     * apply for a seat); after the entry the host sits on seat 1 and locks seat 3 from its device.
     */
    private void enterRoomAs(String userId, int micMode) throws Exception {
        room = RoomPageForTest.open(userId, 0, micMode).connected();
        standIn = StandInApp.server().area(RoomRoutes.class).find(room.roomId);
        StandInApp.call("/nujoom-room/v1/mic/online", room.host.token, "roomid", room.roomId, "position", "1");
        StandInApp.call("/nujoom-room/v1/mic/offon", room.host.token, "roomid", room.roomId, "position", "3", "disable", "1");
        beam = room.chat.getModule(ModuleType.Beam);
        seats = (GridBeamControl) beam.beamControl;
        // the host's seat and the lock reach the page in the stand-in's seat notices over IM (the lock's notice may
        // come in a later poll than the seat's)
        StandInApp.waitFor(() -> seats.gridView.getChildCount() > 3 && "Host".equals(seatName(1))
                && seats.gridAdapter.items.get(3).user.isLocked());
    }

    /** The page's room IM ends (the event bus outlives the page) and the room's publisher leaves the RTC stand-in. */
    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    private View seat(int position) {
        return seats.gridView.getChildAt(position);
    }

    /** The name on a seat as laid out in the next frame (a changed seat is bound again in a layout pass). */
    private String seatName(int position) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        return ((TextView) seat(position).findViewById(R.id.user_name)).getText().toString();
    }

    /** The visibility of the mute mark on the host's seat (1). */
    private int hostMute() {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        return seat(1).findViewById(R.id.seatMute).getVisibility();
    }

    @Test
    public void seatListFromServerFillsSeatsAndTappingAnEmptySeatTakesIt() throws Exception {
        enterRoomAs("u100", 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_vcall_seat_name, 1), seatName(0));

        seat(0).findViewById(R.id.beamImageView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(room.activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("", standIn.seats.get(0));

        // Once the mic is allowed, the same tap takes that seat on the stand-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        seat(0).findViewById(R.id.beamImageView).performClick();
        StandInApp.waitFor(() -> room.me.uid.equals(standIn.seats.get(0)));
    }

    @Test
    public void lockedSeatRefusesAndTakenSeatShowsItsUser() throws Exception {
        enterRoomAs("u100", 0);
        seat(3).findViewById(R.id.beamImageView).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_vcall_seat_locked),
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(room.activity).getLastRequestedPermission());

        seat(1).findViewById(R.id.beamImageView).performClick();
        StandInApp.waitFor(() -> {
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
                TextView name = window.findViewById(R.id.tv_room_name);
                if (window.findViewById(R.id.tv_user_follow) != null && name != null && "Host".contentEquals(name.getText())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void hostsInviteShowsTheInviteAndAcceptingTakesTheSeat() throws Exception {
        enterRoomAs("u100", 0);
        StandInApp.call("/nujoom-room/v1/mic/invite", room.host.token, "roomid", standIn.id, "online_uid", room.me.uid,
                "position", "2", "invite_type", "2");
        // the invitation comes to the invitee's own IM client
        StandInApp.waitFor(() -> beam.beamControl.inviteDialog != null && beam.beamControl.inviteDialog.isShowing());
        BeInviteToBeamDialog dialog = (BeInviteToBeamDialog) beam.beamControl.inviteDialog;
        assertEquals("@Host", dialog.titleView.getText().toString());

        dialog.inviteButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        StandInApp.waitFor(() -> room.me.uid.equals(standIn.seats.get(2)));
    }

    @Test
    public void hostsMuteAndLeavingTheSeatReachTheSeatsOverIm() throws Exception {
        enterRoomAs("u100", 0);
        assertEquals(View.GONE, hostMute());
        StandInApp.call("/nujoom-room/v1/mic/shutVoice", room.host.token, "roomid", standIn.id);
        StandInApp.waitFor(() -> hostMute() == View.VISIBLE);
        StandInApp.call("/nujoom-room/v1/mic/openVoice", room.host.token, "roomid", standIn.id);
        StandInApp.waitFor(() -> hostMute() == View.GONE);

        StandInApp.call("/nujoom-room/v1/mic/outline", room.host.token, "roomid", standIn.id);
        StandInApp.waitFor(() -> !"Host".equals(seatName(1)));
    }

    @Test
    public void ownerUnlocksALockedSeat() throws Exception {
        enterRoomAs("h1", 0);
        seat(3).findViewById(R.id.beamImageView).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(standIn.lockedSeats.contains(3));
        confirmDialog(R.string.voice_vcall_seat_unlocked_title).performClick();
        StandInApp.waitFor(() -> !standIn.lockedSeats.contains(3));
    }

    @Test
    public void inApplyModeASeatTapAppliesTheHostsAgreementSeatsTheUserAndLeavingFreesTheSeat() throws Exception {
        enterRoomAs("u100", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        seat(0).findViewById(R.id.beamImageView).performClick();
        InRoomRoutes inRoom = StandInApp.server().area(InRoomRoutes.class);
        StandInApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.room_take_mic_apply_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(room.me.uid), inRoom.applications.get(standIn.id));
        assertEquals("", standIn.seats.get(0));

        // The host agrees from its device; the answer reaches the page over IM.
        StandInApp.call("/nujoom-room/v1/mic/apply/agree", room.host.token, "room_id", standIn.id, "uid", room.me.uid);
        StandInApp.waitFor(() -> room.me.uid.equals(standIn.seats.get(0)) && "Me".equals(seatName(0)));

        // The bottom bar's apply button now leaves the seat once confirmed.
        room.chat.getView().findViewById(R.id.roomBeamApply).performClick();
        ShadowLooper.idleMainLooper();
        confirmDialog(R.string.voice_site_vcall_exit).performClick();
        StandInApp.waitFor(() -> "".equals(standIn.seats.get(0)));
    }

    @Test
    public void hostSeesTheApplicationsAndAgreeingSeatsTheApplicant() throws Exception {
        enterRoomAs("h1", 1);
        Accounts.Account other = RoomPageForTest.host("Ann");
        StandInApp.call("/nujoom-room/v1/room/join", other.token, "room_id", standIn.id);
        StandInApp.call("/nujoom-room/v1/mic/apply", other.token, "room_id", standIn.id);

        room.chat.getView().findViewById(R.id.roomBeamApply).performClick();
        ShadowLooper.idleMainLooper();
        BeamApplyListDialog dialog = (BeamApplyListDialog) room.activity.playerFragment.getChildFragmentManager().findFragmentByTag("");
        StandInApp.waitFor(() -> dialog.recyclerView.getChildCount() == 1);
        View row = dialog.recyclerView.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.agree).performClick();
        StandInApp.waitFor(() -> dialog.adapter.items.isEmpty());
        assertTrue(StandInApp.server().area(InRoomRoutes.class).applications.get(standIn.id).isEmpty());
        // The applicant's app takes the seat it was invited to (mic/accept); the host's seat list shows it.
        StandInApp.call("/nujoom-room/v1/mic/accept", other.token, "roomid", standIn.id, "invite_uid", room.me.uid);
        room.activity.playerFragment.beamDataProxy.reset();
        StandInApp.waitFor(() -> "Ann".equals(seatName(0)));
    }

    private View confirmDialog(int title) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
            TextView shown = window.findViewById(R.id.title);
            if (shown != null && shown.getText().toString().equals(RuntimeEnvironment.getApplication().getString(title))) {
                return window.findViewById(R.id.secondButton);
            }
        }
        throw new AssertionError("no dialog");
    }
}
