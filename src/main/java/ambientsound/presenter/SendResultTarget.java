/*
 * Marker type for send result targets; tasks cast it to SendResultHandler.
 */
package ambientsound.presenter;

public interface SendResultTarget {
}
