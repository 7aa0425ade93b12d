/*
 * Pairs a page of items with a flag saying whether more pages exist; both are copied from a
 * Builder.
 */
package app.audio.util.paged;

import java.util.List;

public class PagedResult<T> {
    public boolean hasMore;
    public List<T> items;

    public PagedResult(Builder<T> builder) {
        hasMore = builder.more;
        items = builder.list;
    }

    /**
     * loading and refreshing stay on the builder and are not copied into PagedResult.
     */
    public static class Builder<T> {
        public boolean loading;
        public boolean refreshing;

        public List<T> list;
        public boolean more;

    }
}
