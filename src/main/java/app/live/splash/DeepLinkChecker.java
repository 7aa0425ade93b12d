/*
 * Lazily created singleton that holds one Callback, which is set through setCallback.
 */
package app.live.splash;

import com.ralviria.recordlib.service.util.LogHelper;

public class DeepLinkChecker {
    public static DeepLinkChecker instance;
    public Callback callback;

    public interface Callback {
    }

    /**
     * The null check runs once outside the class lock and again inside it, so threads racing on
     * the first call end up with a single instance.
     */
    public static DeepLinkChecker getInstance() {
        if (instance == null) {
            synchronized (DeepLinkChecker.class) {
                if (instance == null) {
                    instance = new DeepLinkChecker();
                }
            }
        }
        return instance;
    }

    public void setCallback(Callback callback2) {
        // The log line always reports mHasChecked as false.
        LogHelper.d("DeepLinkChecker", "setCallback " + callback2 + ", mHasChecked = " + false);
        this.callback = callback2;
    }
}
