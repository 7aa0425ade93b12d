package app.room.callback;

import androidx.core.util.Consumer;

import com.app.audio.room.core.RoomViewModel;

/**
 * 错误结果消费者，将错误信息转换为失败结果并交给内部 Consumer 处理
 */
public final class ErrorResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * 内部的 Consumer 实例
     */
    public final Consumer consumer;
    /**
     * 构造器
     *
     * @param consumer  内部的 Consumer 实例
     */
    public ErrorResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }
    /**
     * 接收错误信息，构建失败的加入结果对象，并交给内部 Consumer
     *
     * @param obj 错误信息（Throwable）
     */
    @Override
    public final void accept(Object obj) {
        Consumer consumer = this.consumer;
        Throwable throwable = (Throwable) obj;
        // The error itself is discarded, so the consumer only ever sees a failed JoinResult. With
        // a null consumer, nothing happens.
        RoomViewModel.JoinRoomResult joinResult = new RoomViewModel.JoinRoomResult();
        joinResult.success = false;
        if (consumer != null) {
            consumer.accept(joinResult);
        }
    }
}
