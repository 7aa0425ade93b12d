package core.app.network.url;

import android.net.Uri;

/**
 * A URL taken apart (scheme, host, query) so that parameters can be read and added; toString()
 * gives the URL back with the added parameters.
 */
public class UrlParser {
    public Uri uri;
    public String scheme;
    public String host;
    public String query;

    public UrlParser(String url) {
        setUri(Uri.parse(url));
    }

    private void setUri(Uri newUri) {
        uri = newUri;
        scheme = uri.getScheme();
        host = uri.getHost();
        query = uri.getEncodedQuery();
    }

    /**
     * The first value of the query parameter name, or null.
     */
    public String getParameter(String name) {
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }

    /**
     * Appends name=value to the query (the value is encoded).
     */
    public void addParameter(String name, String value) {
        setUri(uri.buildUpon().appendQueryParameter(name, value == null ? "" : value).build());
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
