/*
 * Contract for receiving room leave, pause and resume events, as RoomJoinPresenter passes them on.
 */
package app.room.join;

import com.app.audio.room.request.RoomLeaveType;

public interface RoomLeaveListener {
	void onRoomLeave(RoomLeaveType roomLeaveType);

	void onPause();

	void onResume();
}
