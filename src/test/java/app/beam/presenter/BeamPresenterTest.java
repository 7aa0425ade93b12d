package app.beam.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.livesdk.R;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

/**
 * Job C5: mic seats. The seat panel of a voice room shows the stand-in's seats; a free seat is taken on
 * the stand-in, a locked one refuses, the host's invitation seats the invitee, the owner unlocks a seat.
 */
@RunWith(RobolectricTestRunner.class)
public class BeamPresenterTest {

    private InRoomModuleHost room;
    private BeamPresenter beam;
    private GridBeamControl seats;
    private RoomRoutes.Room standIn;

    @Before
    public void enterRoomAsAudience() throws Exception {
        enterRoomAs("u100");
    }

    /**
     * Enters a room of host h1 as userId ("h1": the host itself); before the entry the host sits on seat 1
     * and locks seat 3 from its device.
     */
    private void enterRoomAs(String userId) throws Exception {
        if (room != null) {
            room.close();
        }
        room = InRoomModuleHost.enter(userId, "{\"room_info\":{\"title\":\"Talk\"},\"user\":{\"uid\":\"h1\",\"nickname\":\"Host\"}}");
        String roomId = room.roomUserInfo.roomInfo.roomId;
        standIn = StandInApp.server().area(RoomRoutes.class).find(roomId);
        StandInApp.call("/nujoom-room/v1/mic/online", room.host.token, "roomid", roomId, "position", "1");
        StandInApp.call("/nujoom-room/v1/mic/offon", room.host.token, "roomid", roomId, "position", "3", "disable", "1");
        beam = room.install(new BeamPresenter());
        seats = (GridBeamControl) beam.beamControl;
        // The seat list is asked again as a seat-change notice makes the page do (the relay carries no seat notices yet).
        room.page.beamDataProxy.reset();
        StandInApp.waitFor(() -> seats.gridView.getChildCount() > 3 && "Host".equals(seatName(1)));
    }

    @After
    public void tearDown() {
        room.close();
    }

    private View seat(int position) {
        return seats.gridView.getChildAt(position);
    }

    private String seatName(int position) {
        return ((TextView) seat(position).findViewById(R.id.user_name)).getText().toString();
    }

    @Test
    public void seatListFromServerFillsSeatsAndTappingAnEmptySeatTakesIt() {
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
    public void lockedSeatRefusesAndTakenSeatShowsItsUser() {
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
        StandInApp.call("/nujoom-room/v1/mic/invite", room.host.token, "roomid", standIn.id, "online_uid", room.me.uid,
                "position", "2", "invite_type", "2");
        // The invitation reaches the page as the room's IM client hands it on (the page's IM client does not
        // join the relay's room yet).
        RoomInviteMessage invite = new RoomInviteMessage();
        invite.assign(new JSONObject().put("roomId", standIn.id).put("inviterName", "Host").put("inviterUserId", room.host.uid)
                .put("invitedUserId", room.me.uid).put("inviteType", 2).toString());
        room.page.getMessageManager().onRoomInvite(invite);
        ShadowLooper.idleMainLooper();
        assertTrue(beam.beamControl.inviteDialog.isShowing());
        BeInviteToBeamDialog dialog = (BeInviteToBeamDialog) beam.beamControl.inviteDialog;
        assertEquals("@Host", dialog.titleView.getText().toString());

        dialog.inviteButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        StandInApp.waitFor(() -> room.me.uid.equals(standIn.seats.get(2)));
    }

    @Test
    public void ownerUnlocksALockedSeat() throws Exception {
        enterRoomAs("h1");
        seat(3).findViewById(R.id.beamImageView).performClick();
        ShadowLooper.idleMainLooper();

        View confirm = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
            TextView title = window.findViewById(R.id.title);
            if (title != null && title.getText().toString().equals(
                    RuntimeEnvironment.getApplication().getString(R.string.voice_vcall_seat_unlocked_title))) {
                confirm = window.findViewById(R.id.secondButton);
            }
        }
        assertTrue(standIn.lockedSeats.contains(3));
        confirm.performClick();
        StandInApp.waitFor(() -> !standIn.lockedSeats.contains(3));
    }
}
