package app.dns;

/**
 * Resolves the base host a request goes to. No host is replaced so far, so every url resolves to
 * itself; HostUrls passes each of its hosts through here.
 */
public class HostResolver {

    public static final HostResolver instance = new HostResolver();

    public static String resolve(String url) {
        return url;
    }
}
