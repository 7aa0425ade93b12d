/*
 * Error handler for the countdown stream. It ends the countdown just as completion does, so the
 * rows are re-enabled and countingDown is cleared.
 */
package ambientsound.presenter;

import io.reactivex.functions.Consumer;

public final class CountdownErrorConsumer implements Consumer {

    public final CountdownCallback callback;

    public CountdownErrorConsumer(CountdownCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {

        final CountdownCallback countdownCallback = this.callback;
        final Throwable error = (Throwable) object;
        if (countdownCallback != null) {
            ((AmbientSoundPresenter.CountdownCallbackImpl) countdownCallback).onFinish();
        }

    }
}
