/*
 * Result callback for an invite-list request that hands the outcome to a Consumer on the view
 * model's handler. A list arrives as itself, and every other outcome arrives as null.
 */
package app.beam.invite.listener;

import androidx.core.util.Consumer;

import feed.ResultCallback;

import com.app.audio.room.max.presenter.beam.invite.RoomBeamInviteListViewModel;

import java.util.List;

public class InviteListEventCallback implements ResultCallback {
    public final RoomBeamInviteListViewModel viewModel;
    public final Consumer consumer;

    public InviteListEventCallback(RoomBeamInviteListViewModel viewModel, Consumer consumer) {
        this.viewModel = viewModel;
        this.consumer = consumer;
    }

    @Override
    public void onResult(int code, Object data) {
        // Posting moves the consumer call onto the handler's thread, whatever thread delivered the
        // result.
        this.viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // Only code 1 with List data passes the list on. For example, code 1 with a
                // String, code 0 with a List, or null data all reach the consumer as null.
                if (code == 1) {
                    Object value = data;
                    if (value instanceof List) {
                        InviteListEventCallback.this.consumer.accept((List) value);
                        return;
                    }
                }
                InviteListEventCallback.this.consumer.accept(null);
            }
        });
    }
}
