/*
 * Holds the state and requests for leaving and confirming a mic seat. sendLeaveMicRequest allows
 * one leave request at a time through isRequestingQuitRoom. Its LeaveMicCallback posts a
 * LeaveMicResult onto mainHandler, which calls the consumer and clears the flag.
 * sendTakeMicConfirmRequest also handles its result on the main thread, and on success stores the
 * server time in onlineConfirmTime. onCleared drops posted work and resets both flags.
 */
package com.app.audio.room.core.module.beam;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import app.audio.room.beam.mic.request.OnlineConfirmRequest;
import app.audio.room.beam.mic.request.OutlineRequest;
import com.app.common.http.HttpManager;
import feed.ResultCallback;
import app.common.helper.AppUtils;
import com.google.android.gms.common.util.BiConsumer;

public class BeamViewMode extends ViewModel {

    /**
     * Request results are posted through this main-looper handler, so consumers and field updates
     * run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Logged and reset to false in this class; no method here sets it to true.
     */
    public boolean isRequestingJoinRoom;

    /**
     * Set before a leave request is sent and cleared after its result is handled. A second call in
     * between returns without sending and without calling its consumer.
     */
    public boolean isRequestingQuitRoom;


    public String tag = "1";


    public void sendLeaveMicRequest(
        final String roomId,
        final int micSid, final String uid,
        final int position,
        final boolean hasRed,
        final String muid,
        final BiConsumer<Boolean, Integer> consumer
    ) {

        AppUtils.logRoomCall(
            "VCallViewMode", "----------->> sendLeaveMicRequest position = " + position + ", mIsRequestingQuitRoom = " + isRequestingQuitRoom,
            true
        );

        if (this.isRequestingQuitRoom) {
            return;
        }

        // Only LeaveMicResult and onCleared set this back to false.
        this.isRequestingQuitRoom = true;

        OutlineRequest outlineRequest = new OutlineRequest(
            roomId, position, uid, micSid,
            hasRed, muid,
            new LeaveMicCallback(this, consumer, position)
        );

        HttpManager.getInstance().sendMessage(outlineRequest);

    }


    public void sendTakeMicConfirmRequest(
        String roomKey,
        int sid,
        int position,
        String roomId
    ) {
        AppUtils.logRoomMessage(
            "VCallViewMode", "sendTakeMicConfirmRequest：position：   " + position + ", mIsRequestingJoinRoom = " + isRequestingJoinRoom,
            true
        );

        OnlineConfirmRequest onlineConfirmRequest = new OnlineConfirmRequest(
            roomKey, position, sid, roomId,
            new ResultCallback() {
                @Override
                public void onResult(final int resultCode, final Object objParam) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.logRoomCall(
                                "VCallViewMode", "sendTakeMicConfirmRequest：onResult：   " + resultCode, true
                            );

                            // Only resultCode 1 with an OnlineConfirmResult updates
                            // onlineConfirmTime; any other result is only logged.
                            if (resultCode == 1) {
                                if (objParam instanceof OnlineConfirmRequest.OnlineConfirmResult) {
                                    OnlineConfirmRequest.OnlineConfirmResult onlineConfirmResult = (OnlineConfirmRequest.OnlineConfirmResult) objParam;
                                    onlineConfirmTime = onlineConfirmResult.time;
                                    AppUtils.logRoomCall("VCallViewMode", "sendTakeMicConfirmRequest：mOnlineConfirmTime：   " + onlineConfirmTime, true);
                                }
                            }
                        }
                    });
                }
            }
        );

        HttpManager.getInstance().sendMessage(onlineConfirmRequest);
    }

    /**
     * Time from the last successful confirm; 0 until one arrives.
     */
    public long onlineConfirmTime;
    public long timestamp ;


    @Override
    public void onCleared() {
        super.onCleared();
        // Results already posted but not yet run are dropped, so their consumers are never called.
        // That is why both flags are reset here directly.
        mainHandler.removeCallbacksAndMessages(null);

        isRequestingJoinRoom = false;
        isRequestingQuitRoom = false;
    }
}
