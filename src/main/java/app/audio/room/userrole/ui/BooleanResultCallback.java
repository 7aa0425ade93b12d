/*
 * Reduces a network result to a success flag, with status 1 becoming true and any other status
 * false, and posts it to a Consumer through the view model's handler; the payload is ignored.
 */
package app.audio.room.userrole.ui;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.user.RoomUserRoleViewModel;

import feed.ResultCallback;

public class BooleanResultCallback implements ResultCallback {
    public final RoomUserRoleViewModel viewModel;
    public final Consumer callback;

    public BooleanResultCallback(RoomUserRoleViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResult(final int status, Object ret) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback makes the posted task a no-op.
                if (callback != null) {
                    // status 1 means success
                    callback.accept(status == 1);
                }
            }
        });
    }
}
