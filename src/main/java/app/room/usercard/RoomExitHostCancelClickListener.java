/*
 * Click handler that calls minimizeRoom on the RoomExitHostDialog given at construction, whatever
 * view fired the click; the view is ignored.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitHostDialog;

public final class RoomExitHostCancelClickListener implements View.OnClickListener {
	public final RoomExitHostDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.minimizeRoom();
	}

	public RoomExitHostCancelClickListener(RoomExitHostDialog roomExitHostDialog) {
		this.exitDialog = roomExitHostDialog;
	}
}
