package app.beam.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.livesdk.R;

import java.util.Map;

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

import app.audio.room.beam.mic.request.AcceptInviteRequest;
import app.audio.room.beam.mic.request.MicOffOnRequest;
import app.audio.room.beam.mic.request.OnlineListRequest;
import app.audio.room.beam.mic.request.OnlineRequest;
import app.net.request.GetProfileRequest;

/** Job C5: mic seats — the seat panel of a voice room, filled from the server's seat list, and taps on its seats. */
@RunWith(RobolectricTestRunner.class)
public class BeamPresenterTest {

    private InRoomModuleHost room;
    private BeamPresenter beam;
    private GridBeamControl seats;

    @Before
    public void enterRoomAsAudience() throws Exception {
        enterRoomAs("u100");
    }

    /** Enters room r7 of host h1 as userId; the seat panel is filled from the server's seat list. */
    private void enterRoomAs(String userId) throws Exception {
        if (room != null) {
            room.close();
        }
        room = InRoomModuleHost.enter(userId, "{\"room_info\":{\"room_id\":\"r7\",\"title\":\"Talk\",\"v_types\":0},"
                + "\"user\":{\"uid\":\"h1\",\"nickname\":\"Host\"}}");
        beam = room.install(new BeamPresenter());
        seats = (GridBeamControl) beam.beamControl;

        OnlineListRequest seatList = room.last(OnlineListRequest.class);
        assertEquals("r7", seatList.getPostTextParam().get("roomid"));
        InRoomModuleHost.answer(seatList, "{\"status\":200,\"data\":{\"roomid\":\"r7\",\"heart_interval\":10,"
                + "\"mic_disable\":[3],\"list\":[{\"uid\":\"h1\",\"nickname\":\"Host\",\"voice\":1,\"position\":1}]}}");
        room.sent.clear();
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
    public void seatListFromServerFillsSeatsAndTappingAnEmptySeatAsksForTheMic() {
        assertEquals(5, seats.gridView.getChildCount());
        assertEquals("Host", seatName(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_vcall_seat_name, 1), seatName(0));

        seat(0).findViewById(R.id.beamImageView).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(room.activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(room.last(OnlineRequest.class));

        // Once the mic is allowed, the same tap asks the server for that seat.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        seat(0).findViewById(R.id.beamImageView).performClick();
        ShadowLooper.idleMainLooper();
        Map<String, String> takeMic = room.last(OnlineRequest.class).getPostTextParam();
        assertEquals("r7", takeMic.get("roomid"));
        assertEquals("0", takeMic.get("position"));
    }

    @Test
    public void lockedSeatRefusesAndTakenSeatShowsItsUser() {
        seat(3).findViewById(R.id.beamImageView).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.voice_vcall_seat_locked),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(room.activity).getLastRequestedPermission());

        seat(1).findViewById(R.id.beamImageView).performClick();
        ShadowLooper.idleMainLooper();
        boolean cardShown = false;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(room.activity.getWindowManager())).getViews()) {
            cardShown |= window.findViewById(R.id.tv_user_follow) != null;
        }
        assertTrue(cardShown);
        assertEquals("h1", room.last(GetProfileRequest.class).getGetTextParam().get("userid"));
    }

    @Test
    public void hostsInviteShowsTheInviteAndAcceptingTakesTheMic() {
        RoomInviteMessage invite = new RoomInviteMessage();
        invite.assign("{\"roomId\":\"r7\",\"inviterName\":\"Host\",\"inviterUserId\":\"h1\","
                + "\"invitedUserId\":\"u100\",\"inviteType\":2}");
        room.page.getMessageManager().onRoomInvite(invite);
        ShadowLooper.idleMainLooper();

        BeInviteToBeamDialog dialog = (BeInviteToBeamDialog) beam.beamControl.inviteDialog;
        assertTrue(dialog.isShowing());
        assertEquals("@Host", dialog.titleView.getText().toString());

        dialog.inviteButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Map<String, String> accept = room.last(AcceptInviteRequest.class).getPostTextParam();
        assertEquals("r7", accept.get("roomid"));
        assertEquals("h1", accept.get("invite_uid"));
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
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        Map<String, String> unlock = room.last(MicOffOnRequest.class).getPostTextParam();
        assertEquals("r7", unlock.get("roomid"));
        assertEquals("3", unlock.get("position"));
        assertEquals("0", unlock.get("disable"));
    }
}
