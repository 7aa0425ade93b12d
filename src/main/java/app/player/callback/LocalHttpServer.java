/*
 * NanoHTTPD server kept as one lazily built instance; getInstance ignores its Context argument and
 * always returns that same object.
 */
package app.player.callback;

import android.content.Context;

import fi.iki.elonen.NanoHTTPD;

import java.util.concurrent.ConcurrentHashMap;

public class LocalHttpServer extends NanoHTTPD {
    /**
     * Port 0 lets the socket layer choose any free port when the server starts.
     */
    public static final int DEFAULT_PORT = 0;

    public final ConcurrentHashMap<String, ?> sessions = new ConcurrentHashMap<>();

    public ServerListener listener;

    /**
     * Holder-class idiom: the JVM builds INSTANCE once, thread-safely, on first access to this
     * class.
     */
    public static class SingletonHolder {
        public static final LocalHttpServer INSTANCE = new LocalHttpServer();
    }

    private LocalHttpServer() {
        super(DEFAULT_PORT);
    }

    public static LocalHttpServer getInstance(Context context) {
        return SingletonHolder.INSTANCE;
    }

    public interface ServerListener {
    }
}
