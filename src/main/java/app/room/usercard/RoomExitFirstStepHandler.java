/*
 * Second link in the room-type chain: when the first request succeeds, it requests the roomType
 * held by the confirm handler and hands that result to RoomExitSecondStepHandler.
 */
package app.room.usercard;

import androidx.core.util.Consumer;

import app.room.request.UpdateRoomRequest;

public class RoomExitFirstStepHandler implements Consumer {

    public final RoomExitConfirmHandler stepTwo;

    public RoomExitFirstStepHandler(RoomExitConfirmHandler handler) {
        this.stepTwo = handler;
    }

    @Override
    public void accept(Object result) {
        // A failed first request ends the chain without any toast.
        if ((Boolean) result) {
            UpdateRoomRequest.UpdateRoomBuilder updateRoomBuilder = new UpdateRoomRequest.UpdateRoomBuilder();
            updateRoomBuilder.setRoomType(this.stepTwo.roomType.getType());
            this.stepTwo.dialog.requestRoomType(updateRoomBuilder, new RoomExitSecondStepHandler(this));
        }
    }
}
