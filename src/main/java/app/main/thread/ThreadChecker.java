package app.main.thread;

import android.os.Looper;

/**
 * Guards data that only the main thread may touch. isAllowed tells whether the calling thread is
 * the main thread; onViolation is what a debug build does when another thread gets in.
 */
public class ThreadChecker {

    public static boolean isAllowed() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Fails loudly so that the wrong-thread call is found during development.
     */
    public static void onViolation() {
        throw new IllegalStateException("called from thread " + Thread.currentThread().getName()
                + ", only the main thread is allowed");
    }
}
