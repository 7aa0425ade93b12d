package app.data.job;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands lists between a job and its caller in memory instead of in the result Bundle, which has a
 * size limit: cacheList keeps a list under a new key, fetchList gives it back once and forgets it.
 */
public final class TempDataCache {

    private static final Map<String, ArrayList<?>> lists = new ConcurrentHashMap<>();

    private static final AtomicLong nextKey = new AtomicLong();

    private TempDataCache() {
    }

    public static String cacheList(ArrayList<?> list) {
        String key = "temp_list_" + nextKey.incrementAndGet();
        lists.put(key, list);
        return key;
    }

    /**
     * Null for an unknown, empty or already fetched key.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> fetchList(String key) {
        if (key == null) {
            return null;
        }
        return (ArrayList<T>) lists.remove(key);
    }
}
