package app.toast;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * One background thread with a looper for short jobs that must not run on the main thread; jobs
 * run one after another in the order posted.
 */
public class BackgroundExecutor {

    private static volatile BackgroundExecutor instance;

    private final Handler handler;

    private BackgroundExecutor() {
        HandlerThread thread = new HandlerThread("BackgroundExecutor", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler() {
        return getInstance().handler;
    }

    public static void execute(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void execute(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
