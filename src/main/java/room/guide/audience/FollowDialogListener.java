/*
 * Follow-dialog listener that keeps the FollowGuideTask which built the dialog, giving
 * DismissDialogTask a path to the guide.
 */
package room.guide.audience;

import com.app.audio.room.max.presenter.guide.audience.RoomAudienceFollowDialog;

public class FollowDialogListener implements RoomAudienceFollowDialog.FollowListener {
    public final FollowGuideTask task;

    public FollowDialogListener(FollowGuideTask task) {
        this.task = task;
    }
}
