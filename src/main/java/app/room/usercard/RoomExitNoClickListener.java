/*
 * Click handler that calls minimizeRoom on the RoomExitDialog given at construction, whatever view
 * was clicked; the view is ignored.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitDialog;

public final class RoomExitNoClickListener implements View.OnClickListener {
	public final RoomExitDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.minimizeRoom();
	}

	public RoomExitNoClickListener(RoomExitDialog roomExitDialog) {
		this.exitDialog = roomExitDialog;
	}
}
