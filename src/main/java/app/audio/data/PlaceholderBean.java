/*
 * An empty type with no fields or methods of its own.
 */
package app.audio.data;

public class PlaceholderBean {
}
