/*
 * Concrete client that inherits every no-op hook of BaseWebViewClient unchanged.
 */
package app.callback;

public class DefaultWebViewClient extends BaseWebViewClient {
}
