/*
 * Finishes a leave-mic request on the main thread. Success needs code 1 and an OutlineResult, and
 * calls the consumer with (true, position), for example (true, 3) for seat 3. Anything else gives
 * (false, -1). The quit flag is cleared last in both cases, even when there is no consumer.
 */
package com.app.audio.room.core.module.beam;

import app.audio.room.beam.mic.request.OutlineRequest;
import app.common.helper.AppUtils;

public class LeaveMicResult implements Runnable {
    public final LeaveMicCallback callback;
    public final int code;
    public final Object data;

    public LeaveMicResult(LeaveMicCallback callback, int code, Object data) {
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        AppUtils.logRoomMessage(
            "VCallViewMode",
            "sendLeaveMicRequest result = " + code + ", objParam = " + data,
            true
        );

        if (code == 1 && data instanceof OutlineRequest.OutlineResult) {
            AppUtils.logRoomMessage("VCallViewMode", "sendLeaveMicRequest：onResult：   ", true);

            if (callback.consumer != null) {
                callback.consumer.accept(true, callback.position);
            }

        } else {

            if (this.callback.consumer != null) {
                callback.consumer.accept(false, -1);
            }

        }

        callback.outer.isRequestingQuitRoom = false;
    }
}
