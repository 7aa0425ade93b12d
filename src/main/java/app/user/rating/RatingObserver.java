/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.user.rating;

public interface RatingObserver {
}
