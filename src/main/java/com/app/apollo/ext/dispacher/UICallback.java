package com.app.apollo.ext.dispacher;

/**
 * A custom UI for a processor's events, installed in UIDispatcher. callUI returns whether it
 * showed the event; release takes it out of the dispatcher again.
 */
public abstract class UICallback {

    private Runnable releaseRunnable;

    public abstract boolean callUI(int eventType, java.util.Map<String, Object> data);

    public void registerReleaseRunnable(Runnable releaseRunnable) {
        this.releaseRunnable = releaseRunnable;
    }

    public void release() {
        Runnable runnable = releaseRunnable;
        releaseRunnable = null;
        if (runnable != null) {
            runnable.run();
        }
    }
}
