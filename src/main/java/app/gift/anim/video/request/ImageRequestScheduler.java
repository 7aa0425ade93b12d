/*
 * Empty generic base type for image request schedulers, extended by MultipleImageRequestScheduler.
 */
package app.gift.anim.video.request;

abstract public class ImageRequestScheduler<T> {
}
