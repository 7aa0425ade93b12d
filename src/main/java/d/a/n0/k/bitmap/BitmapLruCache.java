/*
 * Caches bitmaps by string key in access order and evicts the least recently used entries once
 * their total byte size goes over 5242880 bytes. put adds the new bitmap's size, subtracts the
 * size of any bitmap it replaces, and then calls trimToSize. trimToSize removes entries from the
 * head of the map one at a time until the total fits.
 */
package d.a.n0.k.bitmap;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache {

    /**
     * LinkedHashMap是有序的，将访问（或插入）的映射条目移动到map的尾部，然后可通过迭代器删除
     */
    public final LinkedHashMap<String, Bitmap> map;

    /**
     * Running total of sizeOf2 over all cached bitmaps. If it stops matching the map's contents,
     * trimToSize throws.
     */
    public int size;

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
        map = new LinkedHashMap<>(0, 0.75f, true);
    }

    public final boolean put(String key, Bitmap value) {
        if (value == null) throw new NullPointerException("key == null || value == null");
        synchronized (this) {
            size += sizeOf2(value);
            Bitmap previous = map.put(key, value);
            if (previous != null) size -= sizeOf2(previous);
        }

        // 缓存上限固定为 5MB，构造参数只做校验
        trimToSize(5242880);//检查是否超过maxSize
        return true;
    }

    /**
     * Size is row bytes times height. For example, a bitmap 100 pixels high with 400 row bytes
     * counts as 40000.
     */
    public final int sizeOf2(Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }

    /**
     * 如果size大于maxSize，删除LinkedHashMap中的最早未使用的元素
     *
     * @param maxSize 缓存容量的最大值
     */
    public final void trimToSize(int maxSize) {
        while (true) {
            String key;
            Bitmap value;
            synchronized (this) {
                // A negative total, or a non-zero total with an empty map, means a bitmap's size
                // changed after it was inserted, and this is raised as an error.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                }
                if (size <= maxSize || map.isEmpty()) break;
                // Each pass evicts one entry while holding the lock, then releases the lock before
                // the next check.
                Map.Entry<String, Bitmap> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) break;
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= sizeOf2(value);
            }
        }
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", 5242880);
    }
}
