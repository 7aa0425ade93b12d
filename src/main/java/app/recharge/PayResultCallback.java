/*
 * Completion hook for a commodity query. It clears the presenter's querying flag, records the SDK
 * result and end time in the recharge stats when tracking is on, and posts the outcome to the UI
 * handler as a RechargeResultTask.
 */
package app.recharge;

import com.torrovex.money.RechargePresenter;

import pay.callback.PayExtraMarker;

public final class PayResultCallback implements PayExtraMarker {
    public final boolean needTrack;
    public final RechargePresenter presenter;

    public PayResultCallback(RechargePresenter presenter, boolean needTrack) {
        this.presenter = presenter;
        this.needTrack = needTrack;
    }

    public final void onQueryFinished(int result, String detail) {

        RechargePresenter presenter = this.presenter;
        boolean needTrack = this.needTrack;

        // Cleared before the task is posted, so the flag is already false when that task runs.
        presenter.commodityQuerying.set(false);
        if(needTrack) {
            final PayProcessTracker.LaunchInfo stat = presenter.rechargeStats;
            stat.sdkQueryResult = result;
            stat.sdkEndTime = System.currentTimeMillis();
        }
        presenter.uiHandler.post(new RechargeResultTask(presenter, needTrack, result, detail));
    }
}
