/*
 * Click handler that calls closeAndExit on the RoomExitHostDialog it was built with, ignoring the
 * view argument on every click.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitHostDialog;

public final class RoomExitHostLeaveClickListener implements View.OnClickListener {
	public final RoomExitHostDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.closeAndExit();
	}

	public RoomExitHostLeaveClickListener(RoomExitHostDialog roomExitHostDialog) {
		this.exitDialog = roomExitHostDialog;
	}
}
