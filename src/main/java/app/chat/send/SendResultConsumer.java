/*
 * Receives the status of an image send and reacts only when it is not Success. Three known
 * statuses each show their own error toast first. Every non-Success status, null included, then
 * posts SendImageTask to run the failure handling on the main thread.
 */
package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.app.audio.im.IMStatusSendStatus;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

public class SendResultConsumer implements Consumer {

    public final IMStateMachine machine;
    public final ChatImageContent content;
    public final Consumer callback;

    public SendResultConsumer(IMStateMachine machine, ChatImageContent content, Consumer callback) {
        this.machine = machine;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        IMStatusSendStatus status = (IMStatusSendStatus) result;
        if (status != IMStatusSendStatus.Success) {
            if (status == IMStatusSendStatus.SensitiveWords) {
                IMStateMachine.showErrorToast(this.machine, R.string.bad_comment_liveroom);
            } else if (status == IMStatusSendStatus.NotJoinRoom) {
                IMStateMachine.showErrorToast(this.machine, R.string.try_later_chatroom);
            } else if (status == IMStatusSendStatus.NotConnect) {
                IMStateMachine.showErrorToast(this.machine, R.string.try_later);
            }
            // A non-Success status with no matching toast, or a null status, still reaches this
            // line, so the failure handling runs even without a message shown.
            this.machine.mainHandler.post(new SendImageTask(this, this.content, this.callback));
        }
    }
}
