package base.app.proxy;

import android.content.Context;

/**
 * Holds the one local proxy server of the app.
 */
public class ProxyManager {

    private static volatile ProxyManager instance;

    public final Context context;
    public final ProxyServer server;

    private ProxyManager(Context context) {
        this.context = context;
        this.server = new ProxyServer(0);
    }

    public static ProxyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ProxyManager.class) {
                if (instance == null) {
                    instance = new ProxyManager(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }
}
