/*
 * Loads pages of a room's audience list over HTTP and delivers each parsed page to a caller's
 * Consumer on the main thread. loadAudienceList sends the request with an AudienceInfoCallback,
 * whose onResult posts an AudienceListParseTask to the shared main-thread Handler. onCleared drops
 * any tasks still queued, so none run after the ViewModel is gone.
 */
package com.app.audio.room.max.presenter.audiencelist;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;

import com.app.audio.bean.AudienceListInfo;
import app.room.request2.RoomAudienceListRequest;
import feed.ResultCallback;
import app.audience.list.presenter.AudienceListParseTask;
import com.app.common.http.HttpManager;

/**
 * 观众列表ViewModel
 */
public class AudienceListViewModel extends ViewModel {
    public final Handler mainHandler;
    /**
     * Page number to request next; it starts at 1 and loadAudienceList sets it.
     */
    public int page;

    public AudienceListViewModel() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.page = 1;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // A null token removes every pending callback and message, so a queued parse task never
        // reaches a caller after clearing.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void loadAudienceList(String roomId, int page, Consumer<AudienceListInfo> callback) {
        // Records the page after the one requested: loading page 1 leaves this field at 2, while
        // the request still carries 1.
        this.page = page;
        this.page += 1;
        ResultCallback resultCallback = new AudienceInfoCallback(callback);
        HttpManager.getInstance().sendMessage(new RoomAudienceListRequest(roomId, page, resultCallback));

    }

    /**
     * Receives one audience page from the network.
     */
    public class AudienceInfoCallback implements ResultCallback {
        public final Consumer<AudienceListInfo> callback;

        public AudienceInfoCallback(Consumer<AudienceListInfo> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(int code, Object data) {
            // Whatever thread onResult runs on, parsing and delivery to the callback happen on the
            // main looper.
            mainHandler.post(new AudienceListParseTask(this, code, data, callback));
        }
    }
}
