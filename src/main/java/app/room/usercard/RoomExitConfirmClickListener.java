/*
 * Click handler that calls reportRoom on its RoomExitDialog for any click, ignoring which view was
 * tapped.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitDialog;

public final class RoomExitConfirmClickListener implements View.OnClickListener {
	public final RoomExitDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.reportRoom();
	}

	public RoomExitConfirmClickListener(RoomExitDialog roomExitDialog) {
		this.exitDialog = roomExitDialog;
	}
}
