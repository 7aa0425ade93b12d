/*
 * Marker interface with no methods, typed by result; ImageLoadCallback implements it.
 */
package app.animation.task.video.scheduler;

public interface ResponseCallback<T> {
}
