/*
 * Orders Strings descending, "b" before "a"; other element types throw ClassCastException.
 */
package app.crash;

import java.util.Comparator;

/**
 * 逆序排序
 */
public class ReverseOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((String) o2).compareTo((String) o1);
    }

}
