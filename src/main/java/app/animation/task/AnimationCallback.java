package app.animation.task;

/**
 * Task lifecycle events; the code here calls onReady, onFailure, onEndWithResult and onEnd.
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

}
