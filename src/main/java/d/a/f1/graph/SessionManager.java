/*
 * Lazily creates one shared instance, taking the class lock only while instance is still null; the
 * listener field starts out null.
 */
package d.a.f1.graph;

public class SessionManager {
    public static SessionManager instance;
    public SessionListener listener;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                // This second check under the lock means two threads that both saw null create
                // only one instance.
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public interface SessionListener {
    }
}
