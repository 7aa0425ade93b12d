/*
 * Callback with a single onDraw hook that LuckyWheelPanel accepts through
 * setOnLuckyWheelDrawListener.
 */
package app.luckywheel.view;

public interface DrawListener {
    void onDraw();
}
