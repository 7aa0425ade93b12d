/*
 * Marker interface with no methods; GiftParams keeps one in item.
 */
package app.animation.task.listener;

public interface GiftItem {
}
