package live.app.audio.room.max.auth.presenter.apply;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyViewModel;

import feed.ResultCallback;

/**
 * Result of a mic apply request: publishes whether it succeeded on the view model's apply live
 * data, where MicModeManagerForApply's ApplyResultObserver picks it up. The cancel request's
 * counterpart is ApplyStateCallback.
 */
public class BeamApplyCallback implements ResultCallback {
    public final BeamApplyViewModel viewModel;

    public BeamApplyCallback(BeamApplyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(final int status, Object result) {
        // Posted to the handler so that setValue runs on its thread.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // Publishes true only for status 1; any other status gives false.
                viewModel.loadingLiveData.setValue(status == 1);
            }
        });
    }
}
