package app.chance;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A small-footprint Map kept in one array: the key of entry i at slot 2*i and its value at 2*i+1,
 * in insertion order. Lookups scan the array, which suits the few entries it is used for. Its
 * entry, key and value views are MapCollections over this map.
 */
public class ArrayMap<K, V> implements Map<K, V> {

    /**
     * The views' link back to the map they show.
     */
    public final class MapCollectionsImpl extends MapCollections<K, V> {
        public final ArrayMap<K, V> owner;

        public MapCollectionsImpl(ArrayMap<K, V> owner) {
            this.owner = owner;
        }

        @Override
        public Object elementAt(int index, int offset) {
            return owner.array[(index << 1) + offset];
        }

        @Override
        public int indexOfKey(Object key) {
            return owner.indexOfKey(key);
        }
    }

    public Object[] array;
    public int size;
    private MapCollectionsImpl collections;

    public ArrayMap() {
        array = new Object[8];
    }

    public ArrayMap(int capacity) {
        array = new Object[Math.max(capacity, 1) << 1];
    }

    private MapCollectionsImpl getCollections() {
        if (collections == null) {
            collections = new MapCollectionsImpl(this);
        }
        return collections;
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            Object k = array[i << 1];
            if (key == null ? k == null : key.equals(k)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index of the first entry holding value, or -1.
     */
    public int indexOf(Object value) {
        for (int i = 0; i < size; i++) {
            Object v = array[(i << 1) + 1];
            if (value == null ? v == null : value.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    /**
     * Removes entry index, keeping the order of the others, and returns its value.
     */
    public V removeAt(int index) {
        V old = valueAt(index);
        int from = (index + 1) << 1;
        System.arraycopy(array, from, array, index << 1, (size << 1) - from);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public boolean containsValue(Object value) {
        return indexOf(value) >= 0;
    }

    @Override
    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : null;
    }

    @Override
    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            V old = valueAt(index);
            array[(index << 1) + 1] = value;
            return old;
        }
        if ((size << 1) + 2 > array.length) {
            Object[] grown = new Object[Math.max(8, array.length * 2)];
            System.arraycopy(array, 0, grown, 0, size << 1);
            array = grown;
        }
        array[size << 1] = key;
        array[(size << 1) + 1] = value;
        size++;
        return null;
    }

    @Override
    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void clear() {
        for (int i = 0; i < size << 1; i++) {
            array[i] = null;
        }
        size = 0;
    }

    @Override
    public Set<K> keySet() {
        MapCollectionsImpl c = getCollections();
        if (c.keySet == null) {
            c.keySet = c.new KeySet();
        }
        return c.keySet;
    }

    @Override
    public Collection<V> values() {
        MapCollectionsImpl c = getCollections();
        if (c.values == null) {
            c.values = c.new Values();
        }
        return c.values;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        MapCollectionsImpl c = getCollections();
        if (c.entrySet == null) {
            c.entrySet = c.new EntrySet();
        }
        return c.entrySet;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Map)) {
            return false;
        }
        Map<?, ?> other = (Map<?, ?>) object;
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            Object otherValue = other.get(key);
            if (value == null ? (otherValue != null || !other.containsKey(key)) : !value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            result += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keyAt(i)).append('=').append(valueAt(i));
        }
        return builder.append('}').toString();
    }
}
