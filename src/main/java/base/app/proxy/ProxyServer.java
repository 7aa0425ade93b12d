package base.app.proxy;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

/**
 * The app's local HTTP proxy on the loopback address. Each request's uri is listed in
 * activeTasks while it is served, and the requestListener, when set, hears of each request.
 */
public class ProxyServer extends NanoHTTPD {

    public interface RequestListener {
        void onRequest(IHTTPSession session);
    }

    public volatile RequestListener requestListener;

    public final Set<String> activeTasks = ConcurrentHashMap.newKeySet();

    /**
     * Port 0 lets the system pick a free port when the server starts.
     */
    public ProxyServer(int port) {
        super("127.0.0.1", port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        activeTasks.add(uri);
        try {
            RequestListener listener = requestListener;
            if (listener != null) {
                listener.onRequest(session);
            }
            return super.serve(session);
        } finally {
            activeTasks.remove(uri);
        }
    }
}
