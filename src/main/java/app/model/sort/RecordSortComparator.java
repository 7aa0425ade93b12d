/*
 * Stateless comparator for SortItem objects; the one shared INSTANCE can serve every sort because
 * it holds no fields.
 */
package app.model.sort;

import java.util.Comparator;

/**
 * Orders {@link SortItem}s by descending sort key.
 */
public final class RecordSortComparator implements Comparator {
    public static final RecordSortComparator INSTANCE = new RecordSortComparator();

    @Override
    public final int compare(Object a, Object b) {
        SortItem vfa = (SortItem)a;
        SortItem vfb = (SortItem)b;
        // Arguments are swapped to reverse the order: keys 5 and 3 give Long.compare(3, 5) < 0, so
        // 5 sorts first; a null sortKey throws on unboxing.
        return Long.compare(vfb.sortKey, vfa.sortKey);
    }
}
