/*
 * Fresco bucketed bitmap pool that passes its trim registry, pool params, stats tracker and
 * allowNewBuckets flag straight to BucketsBitmapPool; free is the only behaviour it overrides.
 */
package app.core;

import android.graphics.Bitmap;

import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.BucketsBitmapPool;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

public class ReusableBitmapPool extends BucketsBitmapPool {
    public ReusableBitmapPool(MemoryTrimmableRegistry memoryTrimmableRegistry, PoolParams poolParams,
                              PoolStatsTracker poolStatsTracker, boolean allowNewBuckets) {
        super(memoryTrimmableRegistry, poolParams, poolStatsTracker, allowNewBuckets);
    }

    @Override
    public void free(Bitmap value) {
        // Does nothing: freed bitmaps are not recycled here.
    }
}
