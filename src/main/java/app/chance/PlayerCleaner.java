package app.chance;

import com.app.kewlplayer.KewlPlayerVideoHolder;

/**
 * Called from the onDestroy of the pages that show players (home, audio room): the player holders
 * left in KewlPlayerVideoHolder.sharedCache are released and the cache emptied, as the audio room
 * does in finish().
 */
public class PlayerCleaner {

    public static void clean() {
        if (KewlPlayerVideoHolder.sharedCache == null || KewlPlayerVideoHolder.sharedCache.isEmpty()) {
            return;
        }
        for (Object item : KewlPlayerVideoHolder.sharedCache.values()) {
            if (item instanceof KewlPlayerVideoHolder) {
                ((KewlPlayerVideoHolder) item).release();
            }
        }
        KewlPlayerVideoHolder.sharedCache.clear();
    }
}
