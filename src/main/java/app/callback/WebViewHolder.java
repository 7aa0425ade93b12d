/*
 * Singleton holder whose instance is built with a null client when InstanceHolder is first loaded.
 */
package app.callback;

import java.util.LinkedList;

public class WebViewHolder {

    public WebViewHolder(DefaultWebViewClient client) {
        new LinkedList<>();
    }

    public static class InstanceHolder {
        public static final WebViewHolder instance = new WebViewHolder(null);
    }
}
