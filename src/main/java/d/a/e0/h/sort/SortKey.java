/*
 * Comparable key type; compareTo casts and null-checks its argument, then throws instead of
 * returning.
 */
package d.a.e0.h.sort;

import androidx.annotation.NonNull;

import java.util.Objects;

public class SortKey implements Comparable {

    @Override
    public int compareTo(@NonNull Object o) {
        Objects.requireNonNull((SortKey) o);
        throw null;
    }


}
