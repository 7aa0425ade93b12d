package live.vcall.player;

import app.feedback.ping.FeatureFlags;

public class VcallSingleton {

    public static VcallSingleton instance;
    public static final Object lock = new Object();

    /**
     * Read once, when the class initializes.
     */
    public static final boolean debug = FeatureFlags.enabled;

    /**
     * Whether the RTC engine is authorised with the alternate key instead of the main one.
     */
    public static boolean useAltAuthKey = false;

    /**
     * The lock makes concurrent first calls share one lazily created instance.
     */
    public static VcallSingleton getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new VcallSingleton();
            }
            return instance;
        }
    }


}
