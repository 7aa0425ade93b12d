/*
 * Marker interface with no methods, passed to NavigationView's click-listener setter.
 */
package app.ui.navigation;

public interface NavigationClickListener {
}
