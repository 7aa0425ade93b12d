/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.live.splash;

public class EmptyPlaceholder {}
