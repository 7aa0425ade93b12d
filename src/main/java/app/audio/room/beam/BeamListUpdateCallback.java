/*
 * Applies a fresh online-list result to BeamDataManager. It locks seats and marks the host in the
 * new user list, copies the room id and heartbeat interval, updates the seat list, then writes
 * each user into its seat and notifies listeners. A failed request only tells listeners the update
 * failed.
 */
package app.audio.room.beam;

import com.app.audio.bean.GroupAudioUser;
import com.google.android.gms.common.util.BiConsumer;

import app.audio.room.beam.mic.request.OnlineListRequest;
import app.common.helper.AppUtils;

public final class BeamListUpdateCallback implements BiConsumer<Boolean, OnlineListRequest.OnlineListResult> {

    public final BeamDataManager owner;

    public BeamListUpdateCallback(BeamDataManager manager) {
        owner = manager;
    }

    @Override
    public void accept(Boolean success, OnlineListRequest.OnlineListResult result) {
        if (success) {
            // Seat locks and the host user are set on the incoming list before updateSeatList and
            // the per-seat copy read it.
            AppUtils.lockSeats(result.userList, result.micDisableList);
            AppUtils.setHostUser(result.userList, owner.hostUid);
            owner.roomId = result.roomId;
            owner.heartbeatInterval = result.heartInterval;
            owner.updateSeatList(result.userList, owner.seatUsers);

            // A null user list still ends in a successful update notice, with no seats replaced in
            // this loop.
            if (result.userList != null) {
                AppUtils.logRoomCall("BeamDataManager",
                    "updateBeamList ： ".concat(result.userList.toString()), true);
                for (GroupAudioUser user : result.userList) {
                    int position = user.getPosition();
                    // A user replaces only a seat that isValidPosition accepts. The old seat's
                    // host-seat flag carries over to the new user.
                    if (owner.isValidPosition(position)) {
                        user.setHostSeat(owner.seatUsers.get(position).isHostSeat());
                        owner.seatUsers.set(position, user);
                        owner.seatListenerManager.onSeatUserChanged(position, user);
                    }
                }
            }
            // vcallActive is set only on success, before listeners hear of the update.
            owner.vcallActive = true;
            owner.seatListenerManager.onBeamListUpdated(true);
        } else {
            owner.seatListenerManager.onBeamListUpdated(false);
        }

    }
}
