/*
 * Reports whether a per-user request succeeded by posting a (status == 1, uid) pair to
 * toastLiveData on the view model's handler; the result object is ignored.
 */
package app.room.beam.apply.ui;

import androidx.core.util.Pair;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyViewModel;

import feed.ResultCallback;

public class ApplyFlagCallback implements ResultCallback {
    public final BeamApplyViewModel viewModel;
    public final String uid;

    public ApplyFlagCallback(BeamApplyViewModel viewModel, String uid) {
        this.viewModel = viewModel;
        this.uid = uid;
    }

    @Override
    public void onResult(final int status, Object result) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.toastLiveData.setValue(Pair.create(status == 1, uid));
            }
        });
    }
}
