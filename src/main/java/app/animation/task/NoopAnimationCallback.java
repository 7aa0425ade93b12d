package app.animation.task;

/**
 * Task callback that ignores every event; a task holds it until a real callback is set.
 */
public final class NoopAnimationCallback implements AnimationCallback {

    public static final NoopAnimationCallback INSTANCE = new NoopAnimationCallback();

    private NoopAnimationCallback() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onFailure(Object o) {
    }

    @Override
    public void onEndWithResult(Object o) {
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFailed() {
    }
}
