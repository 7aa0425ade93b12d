/*
 * Click handler that calls reportRoom on its RoomExitDialog for every click, regardless of the
 * view passed in.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitDialog;

public final class RoomExitOkClickListener implements View.OnClickListener {
	public final RoomExitDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.reportRoom();
	}

	public RoomExitOkClickListener(RoomExitDialog roomExitDialog) {
		this.exitDialog = roomExitDialog;
	}
}
