/*
 * Shared comparator that casts both arguments to String and compares the second with the first, so
 * sorting puts "b" before "a". Non-string arguments throw ClassCastException.
 */
package rtc.cache;

import com.lanvitor.rtc.internal.network.LVUploadManager;

import java.util.Comparator;

// Orders strings in descending order.
public final class ReverseStringComparator implements Comparator {
    public static final ReverseStringComparator INSTANCE = new ReverseStringComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        String first = (String) obj1;
        String second = (String) obj2;
        int n = LVUploadManager.a;
        return second.compareTo(first);
    }
}
