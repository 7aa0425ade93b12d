/*
 * Dismisses the follow dialog of the guide behind its listener's task, but only while the host
 * activity is alive and that dialog is showing.
 */
package room.guide.audience;

public class DismissDialogTask implements Runnable {

    public final FollowDialogListener owner;

    public DismissDialogTask(FollowDialogListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        if (owner.task.guide.activity != null
                && !owner.task.guide.activity.isFinishing()
                && !owner.task.guide.activity.isDestroyed()
                && owner.task.guide.followDialog != null
                && owner.task.guide.followDialog.isShowing()) {
            owner.task.guide.followDialog.dismiss();
        }
    }
}
