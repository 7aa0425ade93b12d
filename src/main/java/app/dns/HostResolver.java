package app.dns;

import android.text.TextUtils;

import app.context.AppContext;
import app.crash.PrefsHelper;

/**
 * Resolves the base host a request goes to; HostUrls passes each of its hosts through here. When the
 * server setting (the preference debug_server_url, which ServerUrls reads too) is set, every host is
 * replaced by it, path and query kept; otherwise a url resolves to itself.
 */
public class HostResolver {

    public static final HostResolver instance = new HostResolver();

    public static final String SERVER_SETTING = "debug_server_url";

    public static String resolve(String url) {
        String server = AppContext.application == null ? null
                : PrefsHelper.of(AppContext.application).getString(SERVER_SETTING, null);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        int query = url.indexOf('?', scheme + 3);
        if (query >= 0 && (path < 0 || query < path)) {
            return server + "/" + url.substring(query);
        }
        return path < 0 ? server : server + url.substring(path);
    }
}
