/*
 * Wraps each validation code it receives in a new SaveProfileTask and queues that task on the
 * activity's mainHandler.
 */
package app.person.edit;

import android.os.Handler;

import com.app.audio.person.EditPersonalActivity;

import app.net.request.NicknameCheckListener;

/**
 * 保存资料校验得到结果后的回调，在主线程执行 SaveProfileTask
 */
public final class ValidationResultHandler implements NicknameCheckListener {

    public final EditPersonalActivity activity;

    public ValidationResultHandler(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckResult(int errorCode) {
        // 创建和设置任务
        SaveProfileTask task = new SaveProfileTask(activity, errorCode);

        // 将任务放入消息队列
        Handler performanceHandler = activity.mainHandler;
        // With no mainHandler, the task is dropped and the save goes no further.
        if (performanceHandler != null) {
            performanceHandler.post(task);
        }
    }
}
