/*
 * Handles one page of the apply list. Each page is appended to the view model's applyList and
 * published on applyResult as (true, accumulated list, hasMore), or (false, null, false) on
 * failure. The requesting flag is cleared after either branch, so another page can be requested.
 */
package app.room.beam.apply.ui;

import com.app.audio.room.max.auth.presenter.apply.BeamApplyViewModel;

import java.util.List;

import kotlin.Triple;

import feed.ResultCallback;

public class ApplyLoadCallback implements ResultCallback {

    public final BeamApplyViewModel viewModel;

    public ApplyLoadCallback(BeamApplyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(final int status, final Object result) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == 1 && result instanceof List) {
                    List<BeamApplyUser> list = (List<BeamApplyUser>) result;
                    // 没有更多
                    if (list.size() < 25) {
                        viewModel.hasMore = false;
                    }
                    viewModel.applyList.addAll(list);
                    // The same applyList instance is published each time, so observers see every
                    // page loaded so far, not just this one.
                    viewModel.applyResult.setValue(new Triple<>(true, viewModel.applyList, viewModel.hasMore));
                } else {
                    viewModel.applyResult.setValue(new Triple<>(false, null, false));
                }
                viewModel.requesting.set(false);
            }
        });
    }
}
