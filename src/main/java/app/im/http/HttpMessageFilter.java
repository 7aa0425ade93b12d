package app.im.http;

/**
 * Which request paths may go over the IM long connection, loaded once from the "cmim3_http" cloud
 * config by HttpManager: filterMode 1 uses whiteList (only listed paths), 2 blackList (all but
 * listed paths); any other mode keeps every request on plain http. blocked shuts the IM channel
 * for all requests.
 */
public class HttpMessageFilter {

    public static volatile boolean initialized;

    public static int filterMode;

    public static String[] whiteList;

    public static String[] blackList;

    public static volatile boolean blocked;

    private static final HttpMessageFilter instance = new HttpMessageFilter();

    public static HttpMessageFilter getInstance() {
        return instance;
    }
}
