/*
 * Receives spin start, the won gift and spin end from LuckyWheelPanel.
 */
package app.luckywheel.view;

public interface PlateListener {
    void onSpinBegin();
    void onGiftResult(GiftItem gift);
    void onSpinEnd();
}
