/*
 * Runs on the fragment's handler to apply one follow result. A true result with a Success code
 * toggles follow for the captured page, and any other result shows a fail toast for that code.
 */
package app.audience.tab.history;

import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.follow.ServerReturnCode;

import app.common.helper.AppUtils;

public final class HistoryResultTask implements Runnable {

    public final HistoryLoadErrorCallback callback;
    public final Boolean mResultData;
    public final ServerReturnCode mServerCode;
    public final int mCallbackPage;

    public HistoryResultTask(HistoryLoadErrorCallback callback, Boolean mResultData, ServerReturnCode mServerCode, int mCallbackPage) {
        this.callback = callback;
        this.mResultData = mResultData;
        this.mServerCode = mServerCode;
        this.mCallbackPage = mCallbackPage;
    }

    @Override
    public final void run() {
        final HistoryLoadErrorCallback callback = this.callback;
        final Boolean mResultData = this.mResultData;
        final ServerReturnCode mServerCode = this.mServerCode;
        final int mCallbackPage = this.mCallbackPage;
        // Once the fragment reports its activity is no longer alive, nothing happens, not even the
        // toast.
        if (callback.fragment.isActivityAlive()) {
            // Both checks must hold: a true result with any non-Success code, or Success with
            // false, lands in the toast branch.
            if (mResultData && mServerCode == ServerReturnCode.Success) {
                HistoryAudienceListFra.toggleFollow(callback.fragment, mCallbackPage);
            } else {
                AppUtils.showFollowFailToast(callback.fragment.getContext(), mServerCode);
            }
        }
    }
}
