/*
 * Runnable that tells the plate view's listener that the spin has ended, if a listener is set. It
 * then calls setEnd(false) on the view whether or not a listener exists.
 */
package app.wellania.task;

import com.app.game.wellania.view.LuckyTurnPlateView;

import app.luckywheel.view.PlateListener;

public final class PlateEndTask implements Runnable {
    public final LuckyTurnPlateView plateView;

    public PlateEndTask(LuckyTurnPlateView plateView) {
        this.plateView = plateView;
    }

    @Override
    public final void run() {
        LuckyTurnPlateView view = this.plateView;
        PlateListener plateListener = view.plateListener;
        if (plateListener != null) {
            plateListener.onSpinEnd();
        }
        view.setEnd(false);
    }
}
