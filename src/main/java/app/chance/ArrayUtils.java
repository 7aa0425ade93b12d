/*
 * Shared empty arrays and a binary search over the first size elements of an ascending int array.
 */
package app.chance;

public class ArrayUtils {

    public static final int[] EMPTY_INTS = new int[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public ArrayUtils() {
    }

    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        // A miss returns the insertion point inverted, so it is negative. Example: {1,3,5}, size
        // 3, value 4 ends with lo 2 and returns -3.
        return ~lo;  // value not present
    }

}
