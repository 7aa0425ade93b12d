/*
 * Runs on the main handler after an image was prepared. It shows the image in the room at once,
 * then sends it through the state machine. Two objects report back: SendResultConsumer handles the
 * send status, and ImageSendListener handles upload progress, errors and success.
 */
package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.room.message.RoomMessageRouter;

public final class CompressSuccessTask implements Runnable {
    public final ImageCompressTask compressTask;
    public final ChatImageContent content;
    public final Consumer callback;

    @Override
    public final void run() {
        // The room view gets the image before sending starts, so it can show it while it uploads.
        RoomMessageRouter roomCallback = compressTask.machine.roomCallback;
        if (roomCallback != null) {
            roomCallback.processor.dispatchChatImage(this.content);
        }
        IMStateMachine machine = compressTask.machine;
        machine.sendMessage(this.content, new SendResultConsumer(machine, this.content, this.callback),
                new ImageSendListener(machine, this.content, this.callback));
    }

    public CompressSuccessTask(ImageCompressTask compressTask, ChatImageContent content, Consumer callback) {
        this.compressTask = compressTask;
        this.content = content;
        this.callback = callback;
    }
}
