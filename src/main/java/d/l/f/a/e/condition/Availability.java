/*
 * Declares one boolean query, isEnabled, for implementers to answer.
 */
package d.l.f.a.e.condition;

public interface Availability
{
    boolean isEnabled();
}
