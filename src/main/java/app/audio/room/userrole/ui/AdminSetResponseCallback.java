/*
 * Adapts a raw status and payload network result into an AdminSetResponseCode and delivers it to a
 * Consumer on the view model's handler.
 */
package app.audio.room.userrole.ui;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.user.AdminSetResponseCode;
import com.app.audio.room.max.presenter.user.RoomUserRoleViewModel;

import feed.ResultCallback;

public class AdminSetResponseCallback implements ResultCallback {
    public final RoomUserRoleViewModel viewModel;
    /**
     * Raw Consumer; receivers cast the argument to AdminSetResponseCode, and a null value here
     * makes the result get dropped.
     */
    public final Consumer callback;

    public AdminSetResponseCallback(RoomUserRoleViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResult(final int status, final Object ret) {
        // Posting moves both the decision and the callback off whatever thread invoked onResult
        // onto the handler's thread.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // status 1 means success, otherwise the response is parsed into an error code
                    AdminSetResponseCode code = (status == 1)
                            ? AdminSetResponseCode.SUCCESS
                            : AdminSetResponseCode.parse(ret);
                    callback.accept(code);
                }
            }
        });
    }
}
