/*
 * Empty marker type; LuckyGift casts it to LuckyWheelView before posting.
 */
package app.luckywheel.view;

public interface PlateView {
}
