package app.callback;

/**
 * A web view host as the request interceptors see it. Marker is what the host hands to
 * WebInterceptor with each request, so an updated cached resource can be reported back to it.
 */
public interface WebViewHost {

    interface Marker {
    }
}
