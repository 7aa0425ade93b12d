/*
 * Runnable that sends a user request for the signed-in user's id through RecordManager, with the
 * answer going to an AccountChangeCallback bound to the presenter.
 */
package app.recharge;

import app.net.request.UserAccountManager;

import com.app.search.db.RecordManager;
import com.torrovex.money.RechargePresenter;

public final class RecordQueryRunnable implements Runnable {

    public final RechargePresenter presenter;

    public RecordQueryRunnable(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        RechargePresenter presenter = this.presenter;
        // The user id is read when the runnable runs, not when it is created.
        RecordManager.sendUserRequest(UserAccountManager.instance.getUserId(), 0, new AccountChangeCallback(presenter), null);
    }
}
