/*
 * Runs on the main thread to finish an image send once an asynchronous result arrives. It hands
 * the content, consumer and message to the machine's success or failure handler.
 */
package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import io.rong.imlib.model.Message;

public final class ResendTask implements Runnable {
    public final IMStateMachine machine;
    public final int type;
    public final Object result;
    public final ChatImageContent content;
    public final Consumer callback;
    public final Message message;

    @Override
    public final void run() {
        IMStateMachine machine = this.machine;
        int type = this.type;
        Object result = this.result;
        ChatImageContent content = this.content;
        Consumer callback = this.callback;
        Message message = this.message;
        // Only type 1 with a Boolean true result counts as success. Type 1 with Boolean.FALSE, any
        // other type, or a result that is not a Boolean all go to failure, with a null message and
        // a null error code.
        if (type == 1 && (result instanceof Boolean) && ((Boolean) result).booleanValue()) {
            machine.onImageSendSuccess(content, callback, message);
        } else {
            IMStateMachine.onImageSendFailed(machine, content, callback, null, null);
        }
    }

    public ResendTask(IMStateMachine machine, int type, Object result, ChatImageContent content, Consumer callback, Message message) {
        this.machine = machine;
        this.type = type;
        this.result = result;
        this.content = content;
        this.callback = callback;
        this.message = message;
    }
}
