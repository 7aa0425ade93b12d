/*
 * Turns the result of an apply-agree request into a response code for one user. onResult posts to
 * the view model's handler, picks the code, and publishes a (code, uid) pair on responseLiveData,
 * so observers learn both the outcome and which applicant it belongs to.
 */
package app.room.beam.apply.ui;

import androidx.core.util.Pair;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyViewModel;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;

import feed.ResultCallback;
import app.room.beam.apply.BeamApplyAgreeRequest;

public class ApplyCodeCallback implements ResultCallback {
    public final BeamApplyViewModel viewModel;
    public final String uid;

    public ApplyCodeCallback(BeamApplyViewModel viewModel, String uid) {
        this.viewModel = viewModel;
        this.uid = uid;
    }

    @Override
    public void onResult(final int status, final Object result) {
        // LiveData.setValue must run on the main thread, so the write is posted to the view
        // model's handler instead of running on the thread that delivered the result.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                BeamResponseCode code;
                // Success needs both status 1 and an ApplyAgreeResult payload; status 1 with any
                // other payload still falls through to parse.
                if (status == 1 && result instanceof BeamApplyAgreeRequest.ApplyAgreeResult) {
                    code = BeamResponseCode.Success;
                } else {
                    code = BeamResponseCode.parse(result);
                }
                viewModel.responseLiveData.setValue(Pair.create(code, uid));
            }
        });
    }

}
