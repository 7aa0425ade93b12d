/*
 * Click handler that calls minimizeRoom on the RoomExitDialog it holds, ignoring which view fired
 * the click.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitDialog;

public final class RoomExitStayClickListener implements View.OnClickListener {
	public final RoomExitDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.minimizeRoom();
	}

	public RoomExitStayClickListener(RoomExitDialog roomExitDialog) {
		this.exitDialog = roomExitDialog;
	}
}
