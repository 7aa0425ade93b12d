/*
 * Lazily creates one process-wide SharedInstance; locking on LOCK makes concurrent first calls get
 * the same object.
 */
package app.player.callback;

public class SharedInstance implements Tag {
    public static final Object LOCK = new Object();
    public static SharedInstance instance;

    public static SharedInstance getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new SharedInstance();
            }

            return instance;
        }
    }
}
