/*
 * Finishes a take-mic request. On success the consumer gets Success with the stored seat position,
 * and the result's time is copied into viewMode.timestamp; on failure it gets a parsed code with
 * position -1. In both outcomes viewMode.isRequestingJoinRoom is cleared, all on the view mode's
 * mainHandler.
 */
package app.audio.room.beam;

import com.app.audio.room.core.module.beam.BeamViewMode;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.google.android.gms.common.util.BiConsumer;

import app.audio.room.beam.mic.request.OnlineRequest;
import feed.ResultCallback;
import app.common.helper.AppUtils;

public class TakeMicResultCallback implements ResultCallback {
    public final BiConsumer<BeamResponseCode, Integer> resultConsumer;
    /**
     * Seat position, echoed back to the consumer on success only.
     */
    public final int position;
    public final BeamViewMode viewMode;

    public TakeMicResultCallback(BeamViewMode viewMode,
            BiConsumer<BeamResponseCode, Integer> resultConsumer, int position) {
        this.viewMode = viewMode;
        this.resultConsumer = resultConsumer;
        this.position = position;
    }

    @Override
    public void onResult(final int code, final Object parseObject) {
        viewMode.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // code 为 1 表示请求成功
                if (code == 1 && parseObject instanceof OnlineRequest.OnlineResult) {
                    OnlineRequest.OnlineResult result = (OnlineRequest.OnlineResult) parseObject;
                    // Runs before timestamp is updated, so the consumer still sees the previous
                    // value; resultConsumer is not null-checked and must be set.
                    resultConsumer.accept(BeamResponseCode.Success, position);
                    viewMode.timestamp = result.time;
                    AppUtils.logRoomCall("VCallViewMode",
                            "sendTakeMicRequest 加入成功 ++++++++++++++", true);
                } else {
                    resultConsumer.accept(BeamResponseCode.parse(parseObject), -1);
                    AppUtils.logRoomCall("VCallViewMode",
                            "sendTakeMicRequest error" + " mMyVcallPosition = -1 ", true);
                }
                // Cleared after the consumer returns in either branch, so the flag still reads
                // true while the consumer runs.
                viewMode.isRequestingJoinRoom = false;
            }
        });
    }
}
