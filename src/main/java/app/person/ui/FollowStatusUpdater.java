/*
 * Runs the UI update after a follow toggle request returns. It hides the loading indicator, then
 * either shows a failure toast or flips the viewer's side of the follow relation and refreshes the
 * bottom view. Last, it posts the resulting follow value on the default EventBus.
 */
package app.person.ui;

import com.app.audio.room.core.module.audiencelist.view.FollowType;
import app.common.helper.AppUtils;
import com.app.follow.ServerReturnCode;
import com.app.otherpage.PersonPageActivity;

import match.holder.IntHolder;

public class FollowStatusUpdater implements Runnable {

    public final PersonPageActivity activity;
    /**
     * True when the request succeeded; when it is false, accountInfo is left unchanged.
     */
    public final Boolean isFollow;
    public final ServerReturnCode serverCode;

    public FollowStatusUpdater(PersonPageActivity activity, Boolean isFollow, ServerReturnCode serverCode) {
        this.activity = activity;
        this.isFollow = isFollow;
        this.serverCode = serverCode;
    }

    @Override
    public void run() {
        activity.hideLoading();

        if (!isFollow) {
            AppUtils.showFollowFailToast(activity, serverCode);
        } else {
            // Toggle my side of the follow relation, keeping the other side as it was
            if (activity.accountInfo.isFollow == FollowType.FOLLOW_HAS.getValue()) {
                activity.accountInfo.isFollow = FollowType.FOLLOW_NOT_EACH_OTHER.getValue();
            } else if (activity.accountInfo.isFollow == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                activity.accountInfo.isFollow = FollowType.FOLLOW_HE_FOLLOW_ME.getValue();
            } else if (activity.accountInfo.isFollow == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
                activity.accountInfo.isFollow = FollowType.FOLLOW_EACH_OTHER.getValue();
            } else if (activity.accountInfo.isFollow == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
                activity.accountInfo.isFollow = FollowType.FOLLOW_HAS.getValue();
            }

            activity.bottomView.setData(activity.accountInfo);
        }

        // Posted on both paths, so listeners get the current value even after a failure.
        de.greenrobot.event.EventBus.getDefault().post(new IntHolder(activity.accountInfo.isFollow));
    }
}
