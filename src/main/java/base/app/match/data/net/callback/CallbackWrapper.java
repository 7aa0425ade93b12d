package base.app.match.data.net.callback;

import com.google.android.gms.common.util.BiConsumer;

import feed.ResultCallback;

/**
 * Turns a request result into consumer.accept(success, result): success is code 1, and the result
 * object is passed on only on success (null otherwise).
 */
public class CallbackWrapper implements ResultCallback {
    public final BiConsumer consumer;

    public CallbackWrapper(BiConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onResult(int code, Object result) {
        if (consumer != null) {
            boolean success = code == 1;
            consumer.accept(success, success ? result : null);
        }
    }
}
