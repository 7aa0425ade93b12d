/*
 * Posts a network result to a Consumer on the view model's handler, passing the payload as a List
 * on status 1 and null on any other status, so receivers must treat null as failure.
 */
package app.audio.room.userrole.ui;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.user.RoomUserRoleViewModel;

import java.util.List;

import feed.ResultCallback;

public class ListResultCallback implements ResultCallback {
    public final RoomUserRoleViewModel viewModel;
    public final Consumer callback;

    public ListResultCallback(RoomUserRoleViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResult(final int status, final Object ret) {
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                // status 1 means success and carries the list
                if (status == 1) {
                    // Unchecked cast: a status 1 payload that is not a List throws
                    // ClassCastException inside the posted task.
                    callback.accept((List) ret);
                } else {
                    callback.accept(null);
                }
            }
        });
    }
}
