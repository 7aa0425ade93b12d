package com.app.apollo.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import app.common.helper.CommonHelper;

/**
 * Holds three nullable values in final fields. Equality and hashing go by the values, so a Triple
 * can serve as a map or set key as long as its elements keep stable equals and hashCode.
 */
public class Triple<F, S, T> {
    /**
     * The first element of this <code>Triple</code>
     */
    @Nullable
    public final F first;

    /**
     * The second element of this <code>Triple</code>
     */
    @Nullable
    public final S second;

    @Nullable
    public final T three;

    /**
     * Constructor for a Triple.
     *
     * @param first  the first object in the Triple
     * @param second the second object in the Triple
     * @param three  the third object in the Triple
     */
    public Triple(@Nullable F first, @Nullable S second, @Nullable T three) {
        this.first = first;
        this.second = second;
        this.three = three;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Triple} to which this one is to be checked for equality
     * @return true if the underlying objects of the Triple are all considered
     * equal
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null and accepts any subclass, so equals(null) is false without
        // a separate check.
        if (!(o instanceof Triple<?, ?, ?>)) {
            return false;
        }
        Triple<?, ?, ?> p = (Triple<?, ?, ?>) o;
        // All three slots must match. Null equals only null, so Triple(null, b, c) never equals
        // Triple(a, b, c) for a non-null a.
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second)
                && ObjectsCompat.equals(p.three, three);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Triple
     */
    @Override
    public int hashCode() {
        // The element hashes are XORed and a null slot counts as 0. Equal elements cancel out. For
        // example, Triple(x, x, null) hashes to 0, the same as Triple(null, null, null), though
        // the two are not equal.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode())^
                    (three== null ? 0 : three.hashCode());
    }

    /**
     * Convenience method for creating an appropriately typed Triple.
     * @param a the first object in the Triple
     * @param b the second object in the Triple
     * @param c the third object in the Triple
     * @return a Triple that is inferred to be of the type Triple&lt;A, B, C
     * &gt; using the values of <code>a</code>, <code>b</code> and <code>c</code>
     */
    @NonNull
    public static <A, B, C> Triple<A, B, C> create(@Nullable A a, @Nullable B b, @Nullable C c) {
        return new Triple<>(a, b, c);
    }

    /**
     * Returns a string representation of the object. In this case,
     * the string representation of a Triple is a
     * string 'Triple{a b c}' where 'a', 'b' and 'c' are the string representations of the underlying objects.
     */
    @NonNull
    @Override
    public String toString() {
        return CommonHelper.builderOfString("Triple{").append(first).append(" ").append(second).append(" ").append(three).append("}").toString();
    }
}
