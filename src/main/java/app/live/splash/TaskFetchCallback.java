/*
 * Fetch callback that, on success, posts to the activity's main handler and clears the home
 * task-entry text when the current user's task receive status is 0; onFail takes no action.
 */
package app.live.splash;

import app.net.request.UserAccountManager;

import com.app.apollo.ext.FetchCallBack;
import com.app.apollo.ext.TaskSystem;
import com.app.audio.home.HomePageFra;
import com.app.audio.home.view.LMTaskCenterHomeEnterLayout;
import com.app.live.activity.VideoListActivity;

public class TaskFetchCallback implements FetchCallBack {
    public final VideoListActivity activity;

    public TaskFetchCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoListActivity act = TaskFetchCallback.this.activity;
                // The update is skipped when the activity is destroyed (by its own flag or by the
                // platform's check), is finishing, or has no home fragment, so no view of a closed
                // screen is touched.
                if (!act.destroyed && !act.isFinishing() && !TaskFetchCallback.this.activity.isDestroyed() && TaskFetchCallback.this.activity.homePageFragment != null) {
                    HomePageFra homePageFra = TaskFetchCallback.this.activity.homePageFragment;
                    // Status 0 is the only value that clears the text; any other status leaves it
                    // unchanged.
                    if (TaskSystem.getTaskReceiveStatus(UserAccountManager.instance.getUserId()) == 0) {
                        LMTaskCenterHomeEnterLayout lMTaskCenterHomeEnterLayout = homePageFra.taskEnterLayout;
                        // The entry layout may not exist yet, and in that case nothing is changed.
                        if (lMTaskCenterHomeEnterLayout != null) {
                            lMTaskCenterHomeEnterLayout.setText("");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFail() {
    }
}
