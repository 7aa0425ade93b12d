/*
 * Receives upload callbacks for one image send. Progress and errors are moved onto the machine's
 * main handler as UploadProgressTask and SendErrorTask. Success goes directly to the machine along
 * with the sent message.
 */
package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class ImageSendListener implements IMManager.IMCallback {

    public final IMStateMachine machine;
    public final ChatImageContent content;
    public final Consumer callback;

    public ImageSendListener(IMStateMachine machine, ChatImageContent content, Consumer callback) {
        this.machine = machine;
        this.content = content;
        this.callback = callback;
    }

    /**
     * A new task is posted for each progress value, so the updates reach listeners in the order
     * they were reported.
     */
    @Override
    public void onProgress(int progress) {
        this.machine.mainHandler.post(new UploadProgressTask(this, this.content, progress));
    }

    /**
     * The failed message and the error code are carried along, so onImageSendFailed can use them.
     */
    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        this.machine.mainHandler.post(
                new SendErrorTask(this, this.content, this.callback, message, errorCode));
    }

    @Override
    public void onSuccess(Message message) {
        // Success is passed straight to sendImageMessage with the sent message, without going through
        // the handler.
        this.machine.sendImageMessage(this.content, this.callback, message);
    }
}
