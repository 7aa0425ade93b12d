/*
 * An immutable three-value tuple that compares and hashes by its values.
 */
package app.audio.util.tuple;

import app.common.helper.CommonHelper;

import java.util.Objects;

public class Triple<F, S, T> {

    public final F first;
    public final S second;
    public final T third;

    public Triple(F f, S s, T t) {
        first = f;
        second = s;
        third = t;
    }

    @Override
    public boolean equals(Object o) {
        // Matches any Triple whatever its type arguments; null gives false.
        if (!(o instanceof Triple)) return false;

        Triple<?, ?, ?> p = (Triple<?, ?, ?>) o;

        // Compares field by field with Objects.equals, so null matches only null.
        return Objects.equals(p.first, first) && Objects.equals(p.second, second) && Objects.equals(p.third, third);
    }

    @Override
    public int hashCode() {
        // XOR of the field hashes, with null counted as 0. Equal triples hash equally, but (a,b,c)
        // and (b,a,c) also collide.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode()) ^ (third == null ? 0 : third.hashCode());
    }

    @Override
    public String toString() {
        // Joins the values with single spaces, and String.valueOf shows a null as "null".
        return CommonHelper.builderOfString("Triple{").append(String.valueOf(first)).append(" ").append(String.valueOf(second)).append(" ").append(String.valueOf(third)).append("}").toString();
    }

}
