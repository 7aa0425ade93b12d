/*
 * Applies a follow result on the fragment's handler. Follow is toggled for the captured page only
 * when the activity is alive, the result is true and the code is Success; every other case is
 * dropped without any toast.
 */
package app.audience.tab.history;

import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.follow.ServerReturnCode;

public final class HistorySuccessTask implements Runnable {

    public final HistoryLoadCallback callback;
    public final Boolean mResultData;
    public final ServerReturnCode mServerCode;
    public final int mCallbackPage;

    public HistorySuccessTask(HistoryLoadCallback callback, Boolean mResultData, ServerReturnCode mServerCode, int mCallbackPage) {
        this.callback = callback;
        this.mResultData = mResultData;
        this.mServerCode = mServerCode;
        this.mCallbackPage = mCallbackPage;
    }

    @Override
    public final void run() {
        final HistoryLoadCallback callback = this.callback;
        final Boolean mResultData = this.mResultData;
        final ServerReturnCode mServerCode = this.mServerCode;
        final int mCallbackPage = this.mCallbackPage;
        // The alive check comes first, so for a dead fragment the Boolean result is never unboxed.
        if (callback.fragment.isActivityAlive()
                && (mResultData && mServerCode == ServerReturnCode.Success)) {
            HistoryAudienceListFra.toggleFollow(callback.fragment, mCallbackPage);
        }
    }
}
