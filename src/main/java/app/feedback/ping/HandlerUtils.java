package app.feedback.ping;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on a given handler's thread.
 */
public final class HandlerUtils {

    private HandlerUtils() {
    }

    /**
     * Runs inline when already on the handler's looper, and posts otherwise.
     */
    public static void runOnHandler(Handler handler, Runnable runnable) {
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * A handler on the context's main looper.
     */
    public static Handler getHandler(Context context) {
        return new Handler(context.getMainLooper());
    }
}
