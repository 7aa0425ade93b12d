/*
 * Click handler that calls minimizeRoom on its RoomExitHostDialog for each click, no matter which
 * view was tapped.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitHostDialog;

public final class RoomExitHostStayClickListener implements View.OnClickListener {
	public final RoomExitHostDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.minimizeRoom();
	}

	public RoomExitHostStayClickListener(RoomExitHostDialog roomExitHostDialog) {
		this.exitDialog = roomExitHostDialog;
	}
}
