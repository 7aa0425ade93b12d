/*
 * Loads the native library "appgraphics" at most once per process. The first caller flips
 * loadAttempted from true to false inside a class lock, then calls System.loadLibrary, printing
 * any error and returning false if it fails. Every later call sees false and returns true without
 * loading, whatever the first call returned.
 */
package app.graphics;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibLoader {
    public static AtomicBoolean loadAttempted = new AtomicBoolean(true);

    public static boolean loadNativeLibrary() {
        boolean firstAttempt;
        synchronized (NativeLibLoader.class) {
            if (loadAttempted.compareAndSet(true, false)) {
                loadAttempted.set(false);
                firstAttempt = true;
            } else {
                firstAttempt = false;
            }
        }

        if (!firstAttempt) {
            return true;
        }

        try {
            System.loadLibrary("appgraphics");
            return true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }
}
