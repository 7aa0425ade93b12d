/*
 * Click handler that calls closeAndExit on the RoomExitDialog it holds, for every click regardless
 * of the view passed in.
 */
package app.room.usercard;

import android.view.View;

import com.app.audio.room.dialog.RoomExitDialog;

public final class RoomExitDismissClickListener implements View.OnClickListener {
	public final RoomExitDialog exitDialog;

	@Override
	public final void onClick(View view) {
		exitDialog.closeAndExit();
	}

	public RoomExitDismissClickListener(RoomExitDialog roomExitDialog) {
		this.exitDialog = roomExitDialog;
	}
}
