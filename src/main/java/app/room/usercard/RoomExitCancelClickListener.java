/*
 * Click handler that calls closeAndExit on the RoomExitDialog given at construction, whatever view
 * was clicked; the view argument is ignored.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitDialog;

public final class RoomExitCancelClickListener implements View.OnClickListener {
	public final RoomExitDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.closeAndExit();
	}

	public RoomExitCancelClickListener(RoomExitDialog roomExitDialog) {
		this.exitDialog = roomExitDialog;
	}
}
