/*
 * Combines user info from one source and a join response from another into one JoinRoomResult, as
 * the combiner of two RxJava sources. Both inputs are stored unchanged. success becomes true for
 * the Normal code. For RoomPasswordInput it becomes true only when the mapper was built with
 * password input enabled. Any other code leaves success as constructed.
 */
package app.room.callback;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.RoomViewModel;
import com.app.audio.room.request.RoomJoinRequest;

import io.reactivex.functions.BiFunction;

/**
 * 加入结果映射器，将房间用户信息和加入请求结果组合为一个JoinResult对象
 */
public final class JoinResultMapper implements BiFunction {
    /**
     * 是否允许密码输入
     */
    public final boolean passwordInputEnabled;
    /**
     * 构造器
     *
     * @param passwordInputEnabled 是否允许密码输入
     */
    public JoinResultMapper(boolean passwordInputEnabled) {
        this.passwordInputEnabled = passwordInputEnabled;
    }
    /**
     * 将房间用户信息和加入请求结果组合成JoinResult对象
     *
     * @param user 房间用户信息
     * @param response 加入请求结果
     * @return JoinResult对象
     */
    @Override
    public final Object apply(Object user, Object response) {
        boolean passwordInputEnabled = this.passwordInputEnabled;
        RoomUserInfo userInfo = (RoomUserInfo) user;
        RoomJoinRequest.JoinResult joinResponse = (RoomJoinRequest.JoinResult) response;
        RoomViewModel.JoinRoomResult joinResult = new RoomViewModel.JoinRoomResult();
        joinResult.userInfo = userInfo;
        joinResult.response = joinResponse;

        // The response is read without a check, so a null response throws a NullPointerException
        // here before any result is returned.
        RoomJoinRequest.ResponseCode code = joinResponse.code;
        if (code == RoomJoinRequest.ResponseCode.Normal) {
            // 当返回码为正常码时表示成功
            joinResult.success = true;
        }

        // Example: with passwordInputEnabled true and code RoomPasswordInput, success becomes
        // true, and JoinResultHandler then enters the room instead of prompting.
        if (passwordInputEnabled && code == RoomJoinRequest.ResponseCode.RoomPasswordInput) {
            // 允许密码输入且返回码为需要密码时也视为成功
            joinResult.success = true;
        }

        return joinResult;
    }
}
