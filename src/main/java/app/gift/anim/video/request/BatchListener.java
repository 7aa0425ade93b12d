/*
 * Marker interface for batch result listeners. It declares no methods, so the scheduler casts to
 * GiftImageBatchCallback.
 */
package app.gift.anim.video.request;

public interface BatchListener<T> {
}
