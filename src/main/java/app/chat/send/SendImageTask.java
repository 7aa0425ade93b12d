/*
 * Posted by SendResultConsumer when a send status is not Success. It runs the machine's image
 * failure handling with no message and no error code.
 */
package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

public final class SendImageTask implements Runnable {
    public final SendResultConsumer resultHandler;
    public final ChatImageContent content;
    public final Consumer callback;

    @Override
    public final void run() {
        IMStateMachine.onImageSendFailed(this.resultHandler.machine, this.content, this.callback, null, null);
    }

    public SendImageTask(SendResultConsumer resultHandler, ChatImageContent content, Consumer callback) {
        this.resultHandler = resultHandler;
        this.content = content;
        this.callback = callback;
    }
}
