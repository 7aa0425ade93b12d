/*
 * Marker interface that declares no methods.
 */
package app.live.splash;

public interface PlaceholderListener {
}
