/*
 * Gives Fresco a ReusableBitmapPool in place of its default bitmap pool. The pool is built on
 * first request from the PoolConfig's registry, params and stats tracker, then returned on every
 * later call.
 */
package app.core;

import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;

public class BitmapPoolFactory extends PoolFactory {
    public final PoolConfig config;
    public BitmapPool bitmapPool;

    public BitmapPoolFactory(PoolConfig config) {
        super(config);
        this.config = config;
    }

    @Override
    public BitmapPool getBitmapPool() {
        if (bitmapPool == null) {
            // The last argument, true, is ReusableBitmapPool's allowNewBuckets flag.
            bitmapPool = new ReusableBitmapPool(config.getMemoryTrimmableRegistry(),
                    config.getBitmapPoolParams(), config.getBitmapPoolStatsTracker(),
                    true);
        }
        return bitmapPool;
    }
}
