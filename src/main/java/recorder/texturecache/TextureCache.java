/*
 * Holds texture ids in static state: textureIds maps keys to texture ids, and bitmapCache, a
 * TextureLruCache, frees those textures when entries leave. Each constructor call replaces both
 * static fields.
 */
package recorder.texturecache;

import android.util.LruCache;
import android.util.SparseIntArray;

/**
 * 纹理缓存：记录纹理id，并按LRU方式回收。
 */

public class TextureCache {

    public static LruCache<Integer, Integer> bitmapCache = null;


    public static class SingletonHolder {
        public static final TextureCache INSTANCE = new TextureCache();

    }

    static   public String tag ="";
    static  public SparseIntArray textureIds = null;
    public long threadId;

    public void clear() {
        bitmapCache.size();
        // evictAll runs entryRemoved for each entry, which frees textures on the owner thread and
        // deletes their ids.
        bitmapCache.evictAll();
        int len = textureIds.size();
        // Keys are copied first because deleting from a SparseIntArray while walking it by index
        // would shift the remaining entries.
        int[] nkey = new int[len];

        try {
            int i;
            for(i = 0; i < len; ++i) {
                nkey[i] = textureIds.keyAt(i);
            }


            for(i = 0; i < len; ++i) {
                textureIds.delete(nkey[i]);
            }

            textureIds.clear();
        } catch (Exception e) {

            e.printStackTrace();
        }
        tag ="";
    }


    // 缓存上限 70M
    public TextureCache() {
        textureIds = new SparseIntArray();
        bitmapCache = new TextureLruCache(this, 70*1024*1024);
    }
}
