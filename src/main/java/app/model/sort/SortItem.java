/*
 * Mutable pair of a display label and the key RecordSortComparator orders by.
 */
package app.model.sort;

public class SortItem {
    public String label;
    public Long sortKey;
}
