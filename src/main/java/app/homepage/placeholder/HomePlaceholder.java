/*
 * Empty class with no fields, methods or behavior.
 */
package app.homepage.placeholder;

public class HomePlaceholder {
}
