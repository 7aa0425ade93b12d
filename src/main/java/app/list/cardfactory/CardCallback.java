/*
 * Empty marker type for a card's callback; the list click handlers cast it to a concrete callback
 * class.
 */
package app.list.cardfactory;

public interface CardCallback<R> {
}
