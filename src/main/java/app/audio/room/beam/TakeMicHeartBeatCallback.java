/*
 * Maps a heartbeat request's result onto a BeamResponseCode for the consumer: Success for code 1,
 * otherwise whatever BeamResponseCode.parse makes of the payload. The log line is written on the
 * calling thread before the mapping is posted through the view mode's mainHandler.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.BeamViewMode;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;

import feed.ResultCallback;
import app.common.helper.AppUtils;

public class TakeMicHeartBeatCallback implements ResultCallback {
    public final Consumer<BeamResponseCode> resultConsumer;
    public final BeamViewMode viewMode;

    public TakeMicHeartBeatCallback(BeamViewMode viewMode, Consumer<BeamResponseCode> resultConsumer) {
        this.viewMode = viewMode;
        this.resultConsumer = resultConsumer;
    }

    @Override
    public void onResult(final int code, final Object result) {
        // Logs the raw code and payload even on success, so the payload is recorded before any
        // parsing.
        AppUtils.logRoomCall("VCallViewMode", "sendTakeMicHeartBeatRequest：" + "result：" + "   " + code + " objParam = " + result, true);
        viewMode.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // code 为 1 表示请求成功
                if (code == 1) {
                    if (resultConsumer != null) {
                        resultConsumer.accept(BeamResponseCode.Success);
                    }
                } else {
                    if (resultConsumer != null) {
                        resultConsumer.accept(BeamResponseCode.parse(result));
                    }
                }
            }
        });
    }
}
