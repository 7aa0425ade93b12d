/*
 * Declares an empty public class with no fields or methods.
 */
package letter.gallery.placeholder;

public class Placeholder {
}
