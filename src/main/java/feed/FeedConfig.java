/*
 * Holds name, which FeedUrls uses as the base URL when non-empty.
 */
package feed;

public class FeedConfig {
    public String name;

    public FeedConfig(Builder builder) {
    }

    public static class Builder {
    }
}
