/*
 * These views write through to the owning ArrayMap. Each size is read live from owner.size,
 * clear() clears the owner, and removals go through owner.removeAt, owner.remove or an iterator.
 * KeySet and Values iterate with ArrayIterator, choosing keys or values by offset. EntrySet
 * iterates with MapEntryIterator, one object that is both the iterator and the current Map.Entry,
 * so an entry taken from it is usable only until the next next() or remove(). Only EntrySet.addAll
 * adds mappings, through owner.put.
 */
package app.chance;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Set and collection views over an ArrayMap owner whose array keeps the key of entry i at slot
 * 2*i and its value at 2*i+1. In elementAt, offset 0 selects keys and offset 1 selects values.
 */
public abstract class MapCollections<K, V> {
   /**
    * Slots for the three view objects; this class never fills them.
    */
   public EntrySet entrySet;
   public KeySet keySet;
   public Values values;

   /**
    * Two sets are equal when they have the same size and the first contains every element of the
    * second; a NullPointerException or ClassCastException from containsAll counts as not equal.
    * Example: {a, b} against {b, a} has sizes 2 and 2 and containsAll true, so the result is true,
    * while any non-Set object gives false.
    */
   public static <T> boolean setEquals(Set<T> set, Object object) {
      if (set == object) {
         return true;
      } else {
         if (object instanceof Set) {
            try {
               Set other = (Set)object;
               if (set.size() != other.size() || !set.containsAll(other)) {
                  return false;
               }
            } catch (NullPointerException e) {
               return false;
            } catch (ClassCastException e) {
               return false;
            }

            return true;
         }

         return false;
      }
   }

   public abstract Object elementAt(int index, int offset);

   /**
    * A negative result means the key is absent, as callers test with < 0 and >= 0.
    */
   public abstract int indexOfKey(Object key);

   /**
    * Reads the size through ArrayMap.MapCollectionsImpl, so any other subclass fails with
    * ClassCastException.
    */
   public Object[] toObjectArray(int offset) {
      int size = ((ArrayMap.MapCollectionsImpl)this).owner.size;
      Object[] result = new Object[size];

      for(int i = 0; i < size; ++i) {
         result[i] = this.elementAt(i, offset);
      }

      return result;
   }

   /**
    * Fills the caller's array when it is large enough, otherwise allocates one of the same
    * component type and exact size. When the array is longer, the slot right after the last
    * element is set to null: for size 3 and length 5, slots 0 to 2 are written, slot 3 is nulled
    * and slot 4 is left as it was.
    */
   public <T> T[] toTypedArray(T[] array, int offset) {
      int size = ((ArrayMap.MapCollectionsImpl)this).owner.size;
      T[] result = array;
      if (array.length < size) {
         result = (T[])Array.newInstance(array.getClass().getComponentType(), size);
      }

      for(int i = 0; i < size; ++i) {
         result[i] = (T) this.elementAt(i, offset);
      }

      if (result.length > size) {
         result[size] = null;
      }

      return result;
   }

   /**
    * size is captured at construction and lowered only by this iterator's own remove, so hasNext
    * does not see map changes made by other means.
    */
   public final class ArrayIterator<T> implements Iterator<T> {
      public boolean canRemove = false;
      public int cursor;
      public final int offset;
      public int size;

      public ArrayIterator(int offset) {
         this.offset = offset;
         this.size = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size;
      }

      public boolean hasNext() {
         boolean hasNext;
         if (this.cursor < this.size) {
            hasNext = true;
         } else {
            hasNext = false;
         }

         return hasNext;
      }

      public T next() {
         T element = (T) MapCollections.this.elementAt(this.cursor, this.offset);
         ++this.cursor;
         this.canRemove = true;
         return element;
      }

      /**
       * Steps cursor back before removing, so the element that shifts into the freed slot is
       * returned next. Example: after next() returned index 1, cursor is 2; remove() sets it to 1,
       * removes index 1, and the old index 2 is read next from index 1. canRemove blocks a second
       * remove until next() runs again.
       */
      public void remove() {
         if (!this.canRemove) {
            throw new IllegalStateException();
         } else {
            --this.cursor;
            --this.size;
            this.canRemove = false;
            ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.removeAt(this.cursor);
         }
      }
   }

   public final class EntrySet implements Set<Map.Entry<K, V>> {
      @Override
      public boolean add(Map.Entry<K, V> entry) {
         throw new UnsupportedOperationException();
      }

      /**
       * Puts each entry into the owner and returns true only when the size changed, so entries
       * whose keys already exist replace values without counting. Example: {a=1} plus [a=2] keeps
       * size 1 and returns false, while plus [b=2] grows to 2 and returns true. Every element must
       * be a Map.Entry or the cast throws.
       */
      public boolean addAll(Collection collection) {
         int oldSize = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size;
         Iterator iterator = collection.iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            ArrayMap map = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner;
            Object key = entry.getKey();
            map.put(key, entry.getValue());
         }

         if (oldSize != ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size) {
            return true;
         } else {
            return false;
         }
      }

      public void clear() {
         ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.clear();
      }

      /**
       * Matches only when the key is present and its stored value equals the entry's value under
       * CommonUtils.equalsSafe; a non-entry object is never contained.
       */
      public boolean contains(Object object) {
         if (!(object instanceof Map.Entry)) {
            return false;
         } else {
            Map.Entry entry = (Map.Entry)object;
            int index = MapCollections.this.indexOfKey(entry.getKey());
            if (index < 0) {
               return false;
            } else {
               Object value = MapCollections.this.elementAt(index, 1);
               return CommonUtils.equalsSafe(value, entry.getValue());
            }
         }
      }

      /**
       * Returns false at the first element not contained and true once the iterator is exhausted,
       * so an empty collection gives true.
       */
      public boolean containsAll(Collection collection) {
         Iterator iterator = collection.iterator();

         do {
            if (!iterator.hasNext()) {
               return true;
            }
         } while(this.contains(iterator.next()));

         return false;
      }

      public boolean equals(Object object) {
         return MapCollections.setEquals(this, object);
      }

      /**
       * Sums key hash XOR value hash over all entries, counting null as 0, so equal mappings give
       * equal hashes; running from the last index down does not change the sum.
       */
      public int hashCode() {
         int result = 0;

         for(int i = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size - 1; i >= 0; --i) {
            Object key = MapCollections.this.elementAt(i, 0);
            Object value = MapCollections.this.elementAt(i, 1);
            int keyHash;
            if (key == null) {
               keyHash = 0;
            } else {
               keyHash = key.hashCode();
            }

            int valueHash;
            if (value == null) {
               valueHash = 0;
            } else {
               valueHash = value.hashCode();
            }

            result += keyHash ^ valueHash;
         }

         return result;
      }

      public boolean isEmpty() {
         ArrayMap map = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner;
         boolean empty = true;
         if (map.size != 0) {
            empty = false;
         }

         return empty;
      }

      public Iterator<Map.Entry<K, V>> iterator() {
         return new MapEntryIterator();
      }

      /**
       * Apart from clear and iterator removal, this set cannot remove elements: remove, removeAll
       * and retainAll throw, as do both toArray forms.
       */
      public boolean remove(Object object) {
         throw new UnsupportedOperationException();
      }

      public boolean removeAll(Collection collection) {
         throw new UnsupportedOperationException();
      }

      public boolean retainAll(Collection collection) {
         throw new UnsupportedOperationException();
      }

      public int size() {
         return ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size;
      }

      public Object[] toArray() {
         throw new UnsupportedOperationException();
      }

      public <T> T[] toArray(T[] array) {
         throw new UnsupportedOperationException();
      }
   }

   /**
    * index is the current entry, -1 before the first next(); lastIndex comes from the size at
    * creation and is lowered by remove. valid is true only between next() and remove(), and each
    * Map.Entry method throws IllegalStateException outside that window.
    */
   public final class MapEntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
      public boolean valid = false;
      public int lastIndex;
      public int index;

      public MapEntryIterator() {
         this.lastIndex = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size - 1;
         this.index = -1;
      }

      public final boolean equals(Object object) {
         if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else if (!(object instanceof Map.Entry)) {
            return false;
         } else {
            Map.Entry entry = (Map.Entry)object;
            if (CommonUtils.equalsSafe(entry.getKey(), MapCollections.this.elementAt(this.index, 0)) && CommonUtils.equalsSafe(entry.getValue(), MapCollections.this.elementAt(this.index, 1))) {
               return true;
            } else {
               return false;
            }
         }
      }

      public K getKey() {
         if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            return (K) MapCollections.this.elementAt(this.index, 0);
         }
      }

      public V getValue() {
         if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            return (V) MapCollections.this.elementAt(this.index, 1);
         }
      }

      /**
       * Example: with size 3, lastIndex is 2, so next() can be called three times, moving index
       * through 0, 1 and 2 before hasNext turns false.
       */
      public boolean hasNext() {
         boolean hasNext;
         if (this.index < this.lastIndex) {
            hasNext = true;
         } else {
            hasNext = false;
         }

         return hasNext;
      }

      public final int hashCode() {
         if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            Object key = MapCollections.this.elementAt(this.index, 0);
            Object value = MapCollections.this.elementAt(this.index, 1);
            int keyHash;
            if (key == null) {
               keyHash = 0;
            } else {
               keyHash = key.hashCode();
            }

            int valueHash;
            if (value == null) {
               valueHash = 0;
            } else {
               valueHash = value.hashCode();
            }

            return keyHash ^ valueHash;
         }
      }

      /**
       * Returns the iterator itself as the entry, so a kept reference reports whatever entry is
       * current after later next() calls; no bound check is made here.
       */
      public Map.Entry<K, V> next() {
         ++this.index;
         this.valid = true;
         return this;
      }

      /**
       * After removeAt shifts later entries down by one, stepping index and lastIndex back makes
       * the next next() land on the entry that moved into the removed slot.
       */
      public void remove() {
         if (this.valid) {
            ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.removeAt(this.index);
            --this.index;
            --this.lastIndex;
            this.valid = false;
         } else {
            throw new IllegalStateException();
         }
      }

      /**
       * Writes straight into the owner's array instead of calling put, so key order and size are
       * untouched. Example: index 3 writes slot 7 and returns the value that was there.
       */
      public V setValue(V value) {
         if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         } else {
            ArrayMap map = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner;
            // each value is stored right after its key in the backing array
            int slot = (this.index << 1) + 1;
            Object[] array = map.array;
            Object oldValue = array[slot];
            array[slot] = value;
            return (V) oldValue;
         }
      }

      /**
       * Formats the entry as key=value through getKey and getValue, so it throws when no entry is
       * current.
       */
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         Object part = this.getKey();
         StringBuilder chain = builder.append(part).append("=");
         part = this.getValue();
         return chain.append(part).toString();
      }
   }

   public final class KeySet implements Set<K> {
      @Override
      public boolean add(K key) {
         throw new UnsupportedOperationException();
      }

      @Override
      public boolean addAll(Collection<? extends K> collection) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.clear();
      }

      public boolean contains(Object object) {
         boolean contains;
         if (MapCollections.this.indexOfKey(object) >= 0) {
            contains = true;
         } else {
            contains = false;
         }

         return contains;
      }

      /**
       * Checks each element with owner.containsKey and stops at the first missing one; an empty
       * collection returns true.
       */
      public boolean containsAll(Collection<?> collection) {
         ArrayMap map = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner;
         for (Object object : collection) {
            if (!map.containsKey(object)) {
               return false;
            }
         }

         return true;
      }

      public boolean equals(Object object) {
         return MapCollections.setEquals(this, object);
      }

      /**
       * Adds each key's hash, counting a null key as 0. keyHash is added in the loop's update step
       * after each body, so an empty map returns 0.
       */
      public int hashCode() {
         int result = 0;

         int keyHash;
         for(int i = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size - 1; i >= 0; result += keyHash) {
            Object key = MapCollections.this.elementAt(i, 0);
            if (key == null) {
               keyHash = 0;
            } else {
               keyHash = key.hashCode();
            }

            --i;
         }

         return result;
      }

      public boolean isEmpty() {
         ArrayMap map = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner;
         boolean empty = true;
         if (map.size != 0) {
            empty = false;
         }

         return empty;
      }

      public Iterator<K> iterator() {
         return MapCollections.this.new ArrayIterator<K>(0);
      }

      /**
       * Removes the one entry for that key by its index and reports whether it existed.
       */
      public boolean remove(Object object) {
         int index = MapCollections.this.indexOfKey(object);
         if (index >= 0) {
            ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.removeAt(index);
            return true;
         } else {
            return false;
         }
      }

      /**
       * Calls owner.remove for each element and returns true only if the size dropped, so elements
       * that are not keys change nothing.
       */
      public boolean removeAll(Collection<?> collection) {
         ArrayMap map = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner;
         int oldSize = map.size();
         for (Object object : collection) {
            map.remove(object);
         }

         return oldSize != map.size();
      }

      /**
       * Walks the owner's key iterator and drops keys missing from the collection through that
       * iterator's remove; the result is true only if the size dropped.
       */
      public boolean retainAll(Collection<?> collection) {
         ArrayMap map = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner;
         int oldSize = map.size();
         Iterator iterator = map.keySet().iterator();
         while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
               iterator.remove();
            }
         }

         return oldSize != map.size();
      }

      public int size() {
         return ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size;
      }

      public Object[] toArray() {
         return MapCollections.this.toObjectArray(0);
      }

      public <T> T[] toArray(T[] array) {
         return MapCollections.this.toTypedArray(array, 0);
      }
   }

   public final class Values implements Collection<V> {
      @Override
      public boolean add(V value) {
         throw new UnsupportedOperationException();
      }

      @Override
      public boolean addAll(Collection<? extends V> collection) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.clear();
      }

      /**
       * Treats any non-negative owner.indexOf result as present.
       */
      public boolean contains(Object object) {
         boolean contains;
         if (((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.indexOf(object) >= 0) {
            contains = true;
         } else {
            contains = false;
         }

         return contains;
      }

      public boolean containsAll(Collection<?> collection) {
         Iterator iterator = collection.iterator();

         do {
            if (!iterator.hasNext()) {
               return true;
            }
         } while(this.contains(iterator.next()));

         return false;
      }

      public boolean isEmpty() {
         boolean empty;
         if (((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size == 0) {
            empty = true;
         } else {
            empty = false;
         }

         return empty;
      }

      public Iterator<V> iterator() {
         return MapCollections.this.new ArrayIterator<V>(1);
      }

      /**
       * Removes the one entry at the index owner.indexOf returns; other entries holding an equal
       * value are left in place.
       */
      public boolean remove(Object object) {
         int index = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.indexOf(object);
         if (index >= 0) {
            ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.removeAt(index);
            return true;
         } else {
            return false;
         }
      }

      /**
       * Walks entries by index, and after each removeAt steps i and size back by one so the entry
       * that shifted into slot i is tested next. Example: values [x, y, z] with {x, y}: at i=0, x
       * is removed, y moves to 0 and is removed too, then z at 0 is kept, leaving [z] and
       * returning true.
       */
      public boolean removeAll(Collection<?> collection) {
         boolean changed = false;
         int size = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size;

         for(int i = 0; i < size; ++i) {
            if (collection.contains(MapCollections.this.elementAt(i, 1))) {
               ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.removeAt(i);
               --i;
               --size;
               changed = true;
            }
         }

         return changed;
      }

      /**
       * Mirrors removeAll with the same step-back, but removes entries whose value is not in the
       * collection. An empty collection therefore removes every entry, returning true when the map
       * was not empty.
       */
      public boolean retainAll(Collection<?> collection) {
         boolean changed = false;
         int size = ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size;

         for(int i = 0; i < size; ++i) {
            if (!collection.contains(MapCollections.this.elementAt(i, 1))) {
               ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.removeAt(i);
               --i;
               --size;
               changed = true;
            }
         }

         return changed;
      }

      public int size() {
         return ((ArrayMap.MapCollectionsImpl)MapCollections.this).owner.size;
      }

      public Object[] toArray() {
         return MapCollections.this.toObjectArray(1);
      }

      public <T> T[] toArray(T[] array) {
         return MapCollections.this.toTypedArray(array, 1);
      }
   }
}
