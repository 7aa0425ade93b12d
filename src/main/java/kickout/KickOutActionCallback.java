/*
 * Result callback of the kick-out removal request. It posts onto the view model's handler and
 * publishes a pair on errorLiveData, which KickOutRemoveObserver reads.
 */
package kickout;

import androidx.core.util.Pair;

import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutViewModel;

import feed.ResultCallback;

/**
 * Posts the result of removing a user from the kick-out list to the view model
 */
public class KickOutActionCallback implements ResultCallback {
    public final KickOutViewModel viewModel;
    public final String uid;

    public KickOutActionCallback(KickOutViewModel viewModel, String uid) {
        this.viewModel = viewModel;
        this.uid = uid;
    }

    @Override
    public void onResult(int code, Object d) {
        // LiveData.setValue must be called on the main thread, so the update goes through the
        // handler instead of running on the caller's thread.
        this.viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // Code 1 sends (true, (uid, d)), and d must then be an Integer or the cast throws
                // inside the runnable. Any other code sends (false, null).
                if (code == 1) {
                    viewModel.errorLiveData.setValue(new Pair(Boolean.TRUE, new Pair(uid, ((Integer) d).intValue())));
                } else {
                    viewModel.errorLiveData.setValue(new Pair(Boolean.FALSE, null));
                }
            }
        });
    }

}
