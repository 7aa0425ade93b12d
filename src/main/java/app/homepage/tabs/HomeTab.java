/*
 * Contract for a home tab that exposes its name and its number, both as strings.
 */
package app.homepage.tabs;

public interface HomeTab {
    String getTabName();
    String getTabNumber();
}
