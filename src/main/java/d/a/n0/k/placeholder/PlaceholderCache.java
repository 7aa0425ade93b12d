/*
 * Declares an empty class with no fields or methods.
 */
package d.a.n0.k.placeholder;

public class PlaceholderCache {
}
