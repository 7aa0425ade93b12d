package feed;

import java.util.Map;

/**
 * Sends the feed requests for FeedShareApi. The app sets its implementation as FeedShareApi's client
 * at start-up; the raw response body reaches the callback.
 */
public interface FeedRequestHandler {
    /** Sends a GET request with params as its query. */
    String sendStatRequest(String path, Map<String, String> params, ResultCallback callback);

    /** Sends a POST request with params as its form body. */
    String sendRequest(String path, Map<String, String> params, ResultCallback callback);
}
