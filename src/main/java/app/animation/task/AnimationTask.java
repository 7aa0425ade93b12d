/*
 * Base for queued animation tasks: each instance keeps its AnimationContext and result info, and
 * takes its tag from its runtime class name.
 */
package app.animation.task;

import androidx.annotation.NonNull;

import com.app.animation.AnimationPriority;

import app.animation.task.result.BaseResult;
import app.common.helper.CommonHelper;

public abstract class AnimationTask {

    public static int idCounter = 0;

    public final String tag = this.getClass().getSimpleName();
    /**
     * Ids come from the shared static counter, so successive tasks get ATId_0, ATId_1 and so on,
     * in creation order.
     */
    public final String id = CommonHelper.builderOfString("ATId_").append(idCounter++).toString();

    public BaseResult info;
    public AnimationContext manager;

    public AnimationTask(@NonNull AnimationContext manager, @NonNull BaseResult info) {
        this.manager = manager;
        this.info = info;
        AnimationPriority priority = AnimationPriority.Low;
    }

    /**
     * 定义任务的抽象执行方法
     */
    public abstract class TaskRunnable implements Runnable {

    }
}
