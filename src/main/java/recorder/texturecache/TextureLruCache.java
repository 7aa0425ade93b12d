/*
 * LruCache whose Integer values double as entry sizes, and whose removal hook frees the GL texture
 * recorded for the key in TextureCache.textureIds.
 */
package recorder.texturecache;

import android.util.LruCache;

import com.ralviria.recordlib.service.glrecoder.filter.OpenGlUtils;

public class TextureLruCache extends LruCache {
    public final TextureCache cache;
    public TextureLruCache(TextureCache cache , int maxSize) {
        super(maxSize);
        this.cache =cache;
    }


    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Integer hashKey  = (Integer)key;
        Integer oldT     = (Integer)oldValue;
        Integer newT     = (Integer)newValue;
        // A put that replaces a value passes a non-null newValue and is skipped. The texture is
        // freed only on the thread matching cache.threadId, but the id mapping is deleted either
        // way.
        if (evicted || (!evicted && newT == null) ) {
            int reqKey =TextureCache.textureIds.get(hashKey, -1);
            // 只在缓存所属的线程里释放纹理
            if (reqKey != -1 && Thread.currentThread().getId() == cache.threadId) {
                int glTextures[] = new int[]{reqKey};
                OpenGlUtils.releaseTexture(glTextures);
            }

            TextureCache.textureIds.delete(hashKey);
        }

    }

    @Override
    public int sizeOf(Object key, Object value) {
        // Each value counts as its own size, so 70*1024*1024 holds about seventy values of
        // 1048576.
        return (Integer)value;
    }
}
