/*
 * Click handler that calls closeAndExit on its RoomExitHostDialog for any click; the clicked view
 * plays no part in what happens.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitHostDialog;

public final class RoomExitHostDismissClickListener implements View.OnClickListener {
	public final RoomExitHostDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.closeAndExit();
	}

	public RoomExitHostDismissClickListener(RoomExitHostDialog roomExitHostDialog) {
		this.exitDialog = roomExitHostDialog;
	}
}
