package com.app.apollo.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Posts tasks to the main thread's queue, so they run after the caller returns, in post order.
 */
public class MainThreadExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        Holder.INSTANCE.execute(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    public static class Holder {
        private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

        private Holder() {}
    }
}
