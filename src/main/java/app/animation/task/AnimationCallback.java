package app.animation.task;

/**
 * Task lifecycle events; the code here calls onReady, onFailure, onEndWithResult and onEnd. The
 * download manager calls onFinished or onFailed when the task's resource download ends.
 */
public interface AnimationCallback {

    void onStart();

    void onReady();

    void onEnd();

    void onFailure(Object o);

    void onEndWithResult(Object o);

    void onProgress();

    void onPause();

    void onCancel();

    /** The task's resource has been downloaded; the task starts next. */
    void onFinished();

    /** The task's resource could not be downloaded; the task does not play. */
    void onFailed();

}
