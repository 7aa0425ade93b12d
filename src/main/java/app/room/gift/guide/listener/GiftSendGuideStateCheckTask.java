/*
 * Runs only for a logged-in user with a state code of 17. It reads the stored first stage for the
 * presenter's user. If the config holder's flag is disabled and that stage is ING_STATE, it asks
 * the presenter to set the guide state to FINISH_STATE, passing false.
 */
package app.room.gift.guide.listener;

import app.context.AppContext;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;

import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;

public final class GiftSendGuideStateCheckTask implements Runnable {
    public final GiftClickGuidePresenter.PresenterHolder holder;
    public final int stateCode;

    public GiftSendGuideStateCheckTask(GiftClickGuidePresenter.PresenterHolder holder, int state) {
        this.holder = holder;
        this.stateCode = state;
    }

    @Override
    public void run() {
        GiftClickGuidePresenter.PresenterHolder holder = this.holder;
        int state = this.stateCode;
        // Any other state code, or a logged-out user, makes run do nothing.
        if (UserAccountManager.instance.isLoggedIn() && state == 17) {
            int doingId = PrefsHelper.getInstance(AppContext.getContext()).getFirstStage(holder.presenter.userId);
            boolean login = UserAccountManager.instance.getConfigHolder().isEnabled();
            // Both conditions must hold. An enabled flag, or a first stage other than ING,
            // requests no update.
            if (!login && doingId == GiftSendGuideState.ING_STATE.getState()) {
                holder.presenter.updateGuideState(false, GiftSendGuideState.FINISH_STATE);
            }
        }
    }
}
