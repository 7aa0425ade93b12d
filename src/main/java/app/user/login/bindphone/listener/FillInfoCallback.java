/*
 * Receives the nickname sensitivity status and posts it, wrapped in a FillInfoSubmitTask, to the
 * activity's main handler so the follow-up runs on that handler's thread.
 */
package app.user.login.bindphone.listener;

import app.net.request.NicknameCheckListener;
import com.app.user.login.view.activity.bindphone.FillInfoAct;

public final class FillInfoCallback implements NicknameCheckListener {

    public final FillInfoAct activity;

    @Override
    public final void onCheckResult(int sensitiveStatus) {
        // When the handler is null the status is dropped and no submit task is run.
        if (activity.mainHandler != null) {
            activity.mainHandler.post(new FillInfoSubmitTask(activity, sensitiveStatus));
        }
    }

    public FillInfoCallback(FillInfoAct activity) {
        this.activity = activity;
    }
}
