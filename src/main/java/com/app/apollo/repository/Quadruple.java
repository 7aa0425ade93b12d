/*
 * Holds four nullable values of independent types in public final fields and treats two instances
 * as equal when all four fields are pairwise equal. The static create factory lets the compiler
 * infer the four type arguments, and hashCode combines the field hashes so that equal instances
 * hash alike.
 */
package com.app.apollo.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import app.common.helper.CommonHelper;

public class Quadruple<A, B, C, D> {
    @Nullable
    public final A first;
    @Nullable
    public final B second;
    @Nullable
    public final C three;
    @Nullable
    public final D four;

    public Quadruple(@Nullable A first, @Nullable B second, @Nullable C three,@Nullable D four) {
        this.first = first;
        this.second = second;
        this.three = three;
        this.four = four;
    }

    @NonNull
    public static <A, B, C, D> Quadruple<A, B, C, D> create(@Nullable A a, @Nullable B b, @Nullable C c,@Nullable D d) {
        return new Quadruple<>(a, b, c ,d);
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test rejects null and any other type; the wildcards mean type arguments
        // are never compared, so only the field values decide equality.
        if (!(o instanceof Quadruple<?, ?, ?, ?>)) {
            return false;
        }
        Quadruple<?, ?, ?, ?> p = (Quadruple<?, ?, ?, ?>) o;
        // ObjectsCompat.equals counts two nulls as equal, so create(null, null, null, null) equals
        // any other all-null Quadruple.
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second)
                && ObjectsCompat.equals(p.three, three) && ObjectsCompat.equals(p.four, four);
    }

    /**
     * Plain XOR lets equal fields cancel: with first and second both "x", those two contribute 0,
     * so the hash matches that of two nulls in those places.
     */
    @Override
    public int hashCode() {
        // the hash of four only takes part when three is not null
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode())^
                    (three== null ? 0 : three.hashCode() ^ (four== null ? 0 : four.hashCode()));
    }

    @NonNull
    @Override
    public String toString() {
        return CommonHelper.builderOfString("Quadruple{").append(first).append(" ").append(second).append(" ").append(three).append(" ").append(four).append("}").toString();
    }
}
