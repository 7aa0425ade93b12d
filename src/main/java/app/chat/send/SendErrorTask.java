/*
 * Carries an upload error from ImageSendListener onto the main handler and passes it to the
 * machine's image failure handling.
 */
package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public final class SendErrorTask implements Runnable {
    public final ImageSendListener sendListener;
    public final ChatImageContent content;
    public final Consumer callback;
    public final Message message;
    public final RongIMClient.ErrorCode errorCode;

    @Override
    public final void run() {
        // The machine comes from the listener that saw the error, so the failure is handled by the
        // machine that started the send.
        IMStateMachine.onImageSendFailed(sendListener.machine, content, callback, message, errorCode);
    }

    public SendErrorTask(ImageSendListener sendListener, ChatImageContent content, Consumer callback, Message message, RongIMClient.ErrorCode errorCode) {
        this.sendListener = sendListener;
        this.content = content;
        this.callback = callback;
        this.message = message;
        this.errorCode = errorCode;
    }
}
