/*
 * Pairs a gift animation task with the runnable to call when it completes, exposed as a GiftItem.
 */
package app.animation.task;

import app.animation.task.listener.GiftItem;

/**
 * 任务回调包装
 */
public class TaskCallbackWrapper implements GiftItem {

    public final GiftAnimTask task;
    public final Runnable onDone;

    public TaskCallbackWrapper(GiftAnimTask task, Runnable onDone) {
        this.task = task;
        this.onDone = onDone;
    }

}
