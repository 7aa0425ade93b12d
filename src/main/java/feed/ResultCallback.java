/*
 * Single-method callback that FeedShareApi.shareFeed hands to the HTTP bridge.
 */
package feed;

public interface ResultCallback {
    void onResult(int i, Object obj);
}
