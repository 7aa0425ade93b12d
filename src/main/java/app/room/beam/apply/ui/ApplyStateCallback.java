/*
 * Publishes status == 1 on finishLiveData from the view model's handler, ignoring the result
 * payload.
 */
package app.room.beam.apply.ui;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyViewModel;

import feed.ResultCallback;

public class ApplyStateCallback implements ResultCallback {
    public final BeamApplyViewModel viewModel;

    public ApplyStateCallback(BeamApplyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(final int status, Object result) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.finishLiveData.setValue(status == 1);
            }
        });
    }
}
