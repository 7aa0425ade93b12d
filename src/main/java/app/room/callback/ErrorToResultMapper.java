/*
 * Turns any stream error into a JoinRoomResult with only success set to false. A failed join then
 * reaches downstream handlers as an ordinary value instead of an error.
 */
package app.room.callback;

import com.app.audio.room.core.RoomViewModel;

import io.reactivex.functions.Function;

/**
 * 错误结果映射器，将错误信息转换为默认的失败结果对象
 */
public final class ErrorToResultMapper implements Function {
    /**
     * 单例实例
     */
    public static final ErrorToResultMapper INSTANCE = new ErrorToResultMapper();
    /**
     * 将错误信息转换为失败的加入结果对象
     *
     * @param obj 错误信息（Throwable）
     * @return 失败的加入结果对象实例
     */
    @Override
    public final Object apply(Object obj) {
        Throwable throwable = (Throwable) obj;
        RoomViewModel.JoinRoomResult joinResult = new RoomViewModel.JoinRoomResult();
        joinResult.success = false;
        return joinResult;
    }
}
