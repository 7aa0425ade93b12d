/*
 * Sends room creation and cover upload requests through HttpManager and posts each reply to a
 * main-looper Handler before calling the caller's BiConsumer. detach clears the view and drops
 * replies still queued on that handler, so no callback runs after it. createRoom also queries the
 * account on success and records a tracking event for both outcomes.
 */
package app.room.home;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.net.request.UserAccountManager;
import app.net.request.AccountQuery;
import app.net.request.UploadCoverRequest;
import app.room.request.CreateRoomRequest;
import feed.ResultCallback;
import app.common.helper.AppUtils;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.home.request.RoomResponseCode;
import com.app.common.http.HttpManager;
import com.app.search.db.RecordManager;
import com.google.android.gms.common.util.BiConsumer;

public class RoomPresenter extends RoomApiClient {
    public final Handler mainHandler;

    public RoomPresenter() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void detach() {
        this.view = null;
        // Passing null removes every pending Runnable posted by createRoom and uploadCover.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void createRoom(int roomType, final String password, final String topic, String notice, String cover,
                           final BiConsumer<RoomResponseCode, RoomUserInfo> callback) {

        ResultCallback callback2 = new ResultCallback() {
            @Override
            public void onResult(final int code, final Object data) {
                // Only code 1 counts as success, and the payload is kept only when it is a
                // RoomUserInfo.
                boolean success = code == 1;
                RoomUserInfo user = data instanceof RoomUserInfo ? (RoomUserInfo) data : null;

                RoomResponseCode code2;
                if (success) {
                    AccountQuery.queryAccount(null, "");
                    code2 = RoomResponseCode.Success;
                } else {
                    // On failure the raw payload, which may be an error string, is mapped to a
                    // RoomResponseCode.
                    code2 = RoomResponseCode.parse(data);
                }

                RoomUserInfo user2 = user;
                final RoomUserInfo finalUser = user2;
                final RoomResponseCode finalCode = code2;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The caller's callback may be null; the request is still sent and
                        // tracked.
                        if (callback != null) {
                            callback.accept(finalCode, finalUser);
                        }
                    }
                });

                if (success) {
                    if (user != null) {
                        AppUtils.trackCreateRoom(user.roomInfo.roomId, 1, 1, "", user.roomInfo.vTypes);
                    }
                } else {
                    // This local shadows the roomType parameter, so a failed creation is tracked
                    // with the type from the reply, or with Others when there is none.
                    int roomType = user != null ? user.roomInfo.vTypes : RoomInfo.RoomType.Others.getType();
                    // Only a String payload becomes the error text; a null payload, for example,
                    // tracks an empty message.
                    String errorMsg = data instanceof String ? (String) data : "";
                    AppUtils.trackCreateRoom("", 0, -1, errorMsg, roomType);
                }
            }
        };
        CreateRoomRequest reqData = new CreateRoomRequest(roomType, password, topic, notice, cover, callback2);
        HttpManager.getInstance().sendMessage(reqData);
    }

    @Override
    public void uploadCover(final Bitmap cover, final BiConsumer<Boolean, String> callback) {

        ResultCallback callback2 = new ResultCallback() {
            @Override
            public void onResult(int code, Object data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1) {
                            // Success reports the account's cover as read on the main thread at
                            // that moment, not a value from the upload reply.
                            callback.accept(true, UserAccountManager.instance.getCurrentAccount().cover);
                        } else {
                            callback.accept(false, "");
                        }
                    }
                });
            }
        };
        // The bitmap is sent both as it is and as JPEG bytes from RecordManager.
        UploadCoverRequest reqData = new UploadCoverRequest(true, cover, RecordManager.bitmapToJpegBytes(cover), callback2);
        HttpManager.getInstance().sendMessage(reqData);
    }
}
