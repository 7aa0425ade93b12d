/*
 * Completion handler for the countdown stream: after the last tick, zero, has been delivered, it
 * ends the countdown through CountdownCallbackImpl.onFinish.
 */
package ambientsound.presenter;

import io.reactivex.functions.Action;

public final class CountdownCompleteAction implements Action {

    public final CountdownCallback callback;

    public CountdownCompleteAction(CountdownCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final CountdownCallback countdownCallback = this.callback;
        if (countdownCallback != null) {
            ((AmbientSoundPresenter.CountdownCallbackImpl) countdownCallback).onFinish();
        }
    }
}
