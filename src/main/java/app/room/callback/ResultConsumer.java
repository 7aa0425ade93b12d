package app.room.callback;

import androidx.core.util.Consumer;

import com.app.audio.room.core.RoomViewModel;

/**
 * 结果消费者，将加入结果对象传递给内部的 Consumer
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * 内部的 Consumer 实例
     */
    public final Consumer consumer;
    /**
     * 构造器
     *
     * @param consumer  内部的 Consumer 实例
     */
    public ResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }
    /**
     * 接收加入结果对象，并交给内部的 Consumer 处理
     *
     * @param obj 加入结果对象
     */
    @Override
    public final void accept(Object obj) {
        Consumer consumer = this.consumer;
        // The cast runs before the null check. A value that is not a JoinResult throws
        // ClassCastException even when no consumer is set.
        RoomViewModel.JoinRoomResult joinResult = (RoomViewModel.JoinRoomResult) obj;
        if (consumer != null) {
            consumer.accept(joinResult);
        }
    }
}
