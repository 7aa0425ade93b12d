/*
 * Runnable posted to the main handler by GarteViaRunnable; it hands the fetched product list to
 * showGarteViaInfo.
 */
package app.gartevia;

import app.recharge.ListResult;

public class ShowGarteViaTask implements Runnable {

    public final GarteViaPresenter.GarteViaRunnable outer;
    public final ListResult result;

    public ShowGarteViaTask(GarteViaPresenter.GarteViaRunnable outerRunnable, ListResult listResult) {
        this.outer = outerRunnable;
        this.result = listResult;
    }

    @Override
    public void run() {
        this.outer.presenter.showGarteViaInfo(this.result);
    }
}
