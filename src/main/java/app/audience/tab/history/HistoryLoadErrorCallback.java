/*
 * Receives a follow result pair and posts it to the fragment's handler as a HistoryResultTask,
 * which, unlike the success task, also reports failures with a toast. The page given at
 * construction travels with the result.
 */
package app.audience.tab.history;

import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

public class HistoryLoadErrorCallback implements BiConsumer<Boolean, ServerReturnCode> {

    public final HistoryAudienceListFra fragment;
    public final int page;

    public HistoryLoadErrorCallback(HistoryAudienceListFra fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void accept(Boolean resultData, ServerReturnCode serverCode) {
        fragment.handler.post(new HistoryResultTask(this, resultData, serverCode, page));
    }
}
