/*
 * Turns a request's integer result into a true or false call on a BiConsumer. The call is always
 * posted through the view model's main handler, so it runs on that handler's thread whatever
 * thread onResult came from. Only code 1 counts as success. The data object is not passed on; the
 * second argument is always null.
 */
package app.room.callback;

import com.app.audio.room.core.RoomViewModel;
import com.google.android.gms.common.util.BiConsumer;

import feed.ResultCallback;

/**
 * 把请求结果回调转成成功/失败（true/false）的 BiConsumer 回调，并通过 mainHandler 执行
 */
public class RoomCallbackAdapter implements ResultCallback {
    public final BiConsumer callback;
    public final RoomViewModel viewModel;

    public RoomCallbackAdapter(RoomViewModel viewModel, BiConsumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
    @Override
    public void onResult(int code, Object data) {
        // Because the work is posted, the callback runs later, after onResult has already
        // returned.
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    // 回调函数通知调用者成功
                    if (callback != null) {
                        callback.accept(Boolean.TRUE, null);
                    }
                } else {
                    // 回调函数通知调用者失败
                    if (callback != null) {
                        callback.accept(Boolean.FALSE, null);
                    }
                }
            }
        });
    }
}
