/*
 * Declares native entry points to a player in the dalbebex library: initialization from a path
 * with optional caching, release, surface events, playback control, duration, state and seeking.
 */
package com.dalbebex.dalbebex.runtime;

import app.flags.RuntimeFlags;

public class DalbeBexPlayerRuntime {

    static {
        // Only the class that flips the shared flag from false to true loads the library; both
        // runtimes lock the same flag, so the other one waits until that load ends.
        synchronized (RuntimeFlags.initialized) {
            if (RuntimeFlags.initialized.compareAndSet(false, true)) {
                try {
                    System.loadLibrary("dalbebex");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static native int initialize(String path, boolean enableCache);

    public static native int release();

    public static native int onDeviceCreated(Object surface);

    public static native int onDeviceChanged(Object surface);

    public static native int onDeviceDestroyed(Object surface);

    public static native boolean invalid();

    public static native int play();

    public static native int stop();

    public static native int pause();

    public static native float duration();

    public static native int state();

    public static native int seek(float val);
}
