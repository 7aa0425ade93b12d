package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import io.rong.imlib.model.Message;

/**
 * Turns an image result into the final outcome. It succeeds only when type is 1 and result is
 * Boolean true; any other type, a non-Boolean result or false counts as an error.
 */
public final class ResendTask implements Runnable {
    public final IMStateMachine.ImageResultCallback listener;
    public final int type;
    public final Object result;
    public final ChatImageContent content;
    public final Consumer callback;
    public final Message message;

    @Override
    public final void run() {
        IMStateMachine.ImageResultCallback listener = this.listener;
        int type = this.type;
        Object result = this.result;
        ChatImageContent content = this.content;
        Consumer callback = this.callback;
        Message message = this.message;
        if (type == 1 && (result instanceof Boolean) && ((Boolean) result).booleanValue()) {
            // The message is handed on only on success; the error path passes no message or error
            // code.
            listener.this$0.notifyUploadSuccess(content, callback, message);
        } else {
            IMStateMachine.notifyUploadError(listener.this$0, content, callback, null, null);
        }
    }

    public ResendTask(IMStateMachine.ImageResultCallback listener, int type, Object result, ChatImageContent content, Consumer callback, Message message) {
        this.listener = listener;
        this.type = type;
        this.result = result;
        this.content = content;
        this.callback = callback;
        this.message = message;
    }
}
