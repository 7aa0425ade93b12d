/*
 * Supplies limits for the image memory cache, sized from the app's heap ceiling.
 */
package app.core;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * memory cache params
 */
public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    public final ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    /**
     * Picks the byte budget in tiers: a heap under 32 MB gives 4 MB, a heap under 64 MB gives 6
     * MB, and anything larger gives a fifth of the heap. For example, a 256 MB heap yields about
     * 51 MB.
     */
    public final int getMaxCacheSize() {
        final int MAX_HEAP_SIZE = (int)Runtime.getRuntime().maxMemory();
        final int MAX_SIZE = Math.min(MAX_HEAP_SIZE, Integer.MAX_VALUE);
        int EMPLOYABLE_SIZE = MAX_SIZE;
        // fall back to the large memory class when the heap limit is unknown
        if (EMPLOYABLE_SIZE == 0) {
            // getLargeMemoryClass reports megabytes, so it is multiplied by 1048576 before being
            // compared with the byte limits below.
            int memoryClass = activityManager.getLargeMemoryClass();
            EMPLOYABLE_SIZE = Math.min((int) (memoryClass * 1048576L), Integer.MAX_VALUE);
        }
        int maxMemory = EMPLOYABLE_SIZE;
        int largeMemoryClass = activityManager.getLargeMemoryClass();
        if (maxMemory < 32 * ByteConstants.MB) {
            return 1024 * 4 * 1024;
        }
        if (maxMemory < 64 * ByteConstants.MB) {
            return 1024 * 6 * 1024;
        }
        return maxMemory / 5;
    }

    @Override
    public MemoryCacheParams get() {
        // Arguments in order: cache bytes, at most 80 entries, a 10 MB eviction queue holding up
        // to 60 entries, and no size cap per entry.
        return new MemoryCacheParams(getMaxCacheSize(), 80, 10 * ByteConstants.MB, 60, Integer.MAX_VALUE);
    }
}
