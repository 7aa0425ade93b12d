/*
 * Sends room chat messages through the IM state machine that attachRoom copies from the room, so
 * attachRoom must run first or every send method falls through with nothing sent. Text is sent by
 * a task posted to the state machine's main handler, with a status callback that turns IM send
 * statuses into toasts and a boolean result. Image content goes straight to the state machine when
 * it already has a thumbnail URL, and otherwise goes through the state machine's send call with
 * send-status and upload handlers. Raw image sources are posted as compression tasks to a
 * background handler.
 */
package chat.message.sender;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.app.audio.im.IMStatusSendStatus;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.chat.send.ChatTextMessage;
import app.chat.send.ImageSource;
import app.chat.send.ImageCompressTask;
import app.chat.send.ImageSendListener;
import app.chat.send.SendResultConsumer;
import app.chat.send.TextSendTask;
import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.context.AppContext;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

public class ChatMessageSender  extends RoomPresenter implements MessageSender {
    /**
     * Null until attachRoom reads it from the room; each send method checks it before doing
     * anything.
     */
    public IMStateMachine stateMachine;

    @Override
    public void attachRoom(@NonNull RoomHost room) {
        this.room = room;
        // The room field assigned above is inherited from RoomPresenter; only the state machine is
        // kept in this class.
        stateMachine = room.getImStateMachine();
    }

    @Override
    public void sendTextMessage(ChatTextMessage message, Consumer<Boolean> resultConsumer) {
        // Without a state machine the caller gets false straight away and no task is posted.
        if (stateMachine != null) {
            Consumer<IMStatusSendStatus> sendStatusConsumer = new Consumer<IMStatusSendStatus>() {
                @Override
                public void accept(IMStatusSendStatus status) {
                    // Only Success gives true. Every other status gives false, and three of them
                    // first show a toast, so the toast appears before resultConsumer runs.
                    if (status == IMStatusSendStatus.Success) {
                        if (resultConsumer != null) {
                            resultConsumer.accept(true);
                        }
                    } else {
                        if (status == IMStatusSendStatus.SensitiveWords) {
                            showToast(R.string.bad_comment_liveroom);
                        } else if (status == IMStatusSendStatus.NotJoinRoom) {
                            showToast(R.string.try_later_chatroom);
                        } else if (status == IMStatusSendStatus.NotConnect) {
                            showToast(R.string.try_later);
                        }
                        if (resultConsumer != null) {
                            resultConsumer.accept(false);
                        }
                    }
                    // Logged for every status, after the result callback has run.
                    AppUtils.logRoomMessage("RoomMessageSendManager", new StringBuilder().append(" chatMessageText = ").append(message).append(" status = ").append(status).toString(), true);
                }
            };
            // The send happens when the posted task runs on the state machine's main handler, not
            // inside this call, so the status callback fires later.
            stateMachine.mainHandler.post(new TextSendTask(stateMachine, message, sendStatusConsumer));
        } else {
            if (resultConsumer != null) {
                resultConsumer.accept(false);
            }
        }
    }

    @Override
    public void sendImageMessage(ChatImageContent content, Consumer<Boolean> resultConsumer) {
        // Unlike the text path, neither a missing state machine nor null content calls
        // resultConsumer, so callers get no callback in those cases.
        if (stateMachine != null) {
            if (content == null) {
                return;
            }
            // Content with a thumbnail URL is sent directly, otherwise the image goes through the upload step first
            if (!TextUtils.isEmpty(content.getThumbnailUrl())) {
                stateMachine.sendImageMessage(content, resultConsumer, null);
            } else {
                // The consumer goes to the send status and upload handlers together with the same
                // content; it is not called here.
                stateMachine.sendMessage(content, new SendResultConsumer(stateMachine, content, resultConsumer), new ImageSendListener(stateMachine, content, resultConsumer));
            }
        }
    }

    @Override
    public void sendIMMessage(ImageSource imageSource, Consumer<Boolean> resultConsumer) {
        if (stateMachine != null) {
            if (imageSource == null) {
                return;
            }
            // Compression is handed off to the background executor's handler, with the state
            // machine and consumer passed into the task.
            BackgroundExecutor.getHandler().post(new ImageCompressTask(stateMachine, imageSource, resultConsumer));
        }
    }

    /**
     * Resolves the string resource and shows it as a short toast through the application context.
     */
    public void showToast(@StringRes int id) {
        ToastUtils.showTextToast(AppContext.application, AppUtils.getString(id), Toast.LENGTH_SHORT);
    }

}
