/*
 * Empty marker type for per-request completion listeners. Responses cast it to
 * BatchCompletionCallback.
 */
package app.gift.anim.video.request;

public interface ImageRequestListener {

}
