/*
 * Marker type for countdown callbacks; the Rx handlers cast it to CountdownCallbackImpl.
 */
package ambientsound.presenter;

public interface CountdownCallback {
}
