/*
 * Produces room user info as an RxJava Observable. Without the precondition flag, it emits the
 * given user info once and completes during subscribe. With the flag, it sends a QueryRoomRequest
 * for the room's id through HttpManager and emits from the request callback instead. A result code
 * of 1 with a RoomUserInfo object emits that object. Anything else becomes an exception whose
 * message carries both the code and the object.
 */
package app.room.callback;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.RoomViewModel;
import com.app.common.http.HttpManager;

import feed.ResultCallback;
import app.room.request2.QueryRoomRequest;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 用户信息源，用于获取用户信息
 */
public class RoomUserInfoSource implements ObservableOnSubscribe<RoomUserInfo> {
    public final RoomUserInfo userInfo;
    /**
     * When true, the room is queried before anything is emitted; when false, userInfo is emitted
     * as given.
     */
    public final boolean isPrecondition;

    public RoomUserInfoSource(RoomViewModel roomViewModel, boolean isPrecondition, RoomUserInfo roomUserInfo) {
        this.isPrecondition = isPrecondition;
        this.userInfo = roomUserInfo;
    }
    /**
     * 订阅时调用，向发射器发射用户信息
     *
     * @param emitter 发射器
     */
    @Override
    public void subscribe(ObservableEmitter<RoomUserInfo> emitter) throws Exception {
        // 当不需要查询房间数据时，直接返回用户信息
        if (!this.isPrecondition) {
            RoomUserInfo userInfo = this.userInfo;
            ObservableEmitter<RoomUserInfo> createEmitter = emitter;
            createEmitter.onNext(userInfo);
            createEmitter.onComplete();
            return;
        }
        // 构建查询房间请求，并发送请求
        QueryRoomRequest queryRoomRequest = new QueryRoomRequest(this.userInfo.roomInfo.roomId, new ResultCallback() {
            /**
             * 查询房间信息的回调方法
             * @param result 结果码
             * @param obj    结果
             */
            @Override
            public void onResult(int result, Object obj) {
                // 已取消订阅时不再发射事件
                if (emitter.isDisposed()) {
                    return;
                }
                // 当查询房间信息成功时，发射用户信息事件
                if (result == 1 && (obj instanceof RoomUserInfo)) {
                    ObservableEmitter<RoomUserInfo> objectEmitter = emitter;
                    RoomUserInfo userInfo = (RoomUserInfo) obj;
                    ObservableEmitter<RoomUserInfo> createEmitter = objectEmitter;
                    createEmitter.onNext(userInfo);
                } else { // 查询失败时，发射异常事件
                    ObservableEmitter<RoomUserInfo> objectEmitter = emitter;
                    Exception exception = new Exception("result = " + result + " objParam = " + obj);
                    ObservableEmitter<RoomUserInfo> createEmitter = objectEmitter;
                    createEmitter.onError(exception);
                }
                // 结束事件流
                emitter.onComplete();
            }
        });
        // 发送查询房间请求
        HttpManager.getInstance().sendMessage(queryRoomRequest);
    }
}
