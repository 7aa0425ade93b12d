/*
 * Runnable that asks the wheel view's draw listener to draw. The listener is read when run
 * executes, and nothing happens if none is set.
 */
package app.wellania.task;

import com.app.game.wellania.view.LuckyWheelView;

import app.luckywheel.view.DrawListener;

public final class WheelRefreshTask implements Runnable {
    public final LuckyWheelView wheelView;

    public WheelRefreshTask(LuckyWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        DrawListener drawListener = this.wheelView.wheelDrawListener;
        if (drawListener != null) {
            drawListener.onDraw();
        }
    }
}
