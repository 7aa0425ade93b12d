/*
 * Sends room update requests and delivers each outcome on the main thread as a RoomResponseCode,
 * so callers can touch views in the callback. Code 1 maps to Success; any other code is parsed
 * from the returned object.
 */
package com.app.audio.room.home;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;

import com.app.audio.room.home.request.RoomResponseCode;
import com.app.common.http.HttpManager;

import app.room.request.UpdateRoomRequest;
import feed.ResultCallback;

public class RoomInfoUpdateViewModel extends ViewModel {

    /**
     * Bound to the main looper; onCleared removes all posts still queued, so results waiting at
     * that moment are dropped.
     */
    public final Handler mainHandler;
    public RoomInfoUpdateViewModel() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public void requestRoomUpdate(final String args, UpdateRoomRequest.UpdateRoomBuilder builder,
                           final Consumer<RoomResponseCode> callback) {

        UpdateRoomRequest request = new UpdateRoomRequest(args, builder, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                // The result is reposted to the main handler, so the callback runs on the main
                // thread whichever thread delivered it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1) {
                            callback.accept(RoomResponseCode.Success);
                        } else {
                            if (null != callback) {
                                callback.accept(RoomResponseCode.parse(obj));
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().sendMessage(request);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
