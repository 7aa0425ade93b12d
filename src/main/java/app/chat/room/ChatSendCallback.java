/*
 * Wraps an optional IMManager callback for a sent message. Each event is first forwarded to the
 * delegate. Error and success are then logged and reported to IMStats with the stored IM type and
 * room id. The client passed to the constructor is not kept.
 */
package app.chat.room;

import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.stats.IMStats;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ChatSendCallback implements IMManager.IMCallback {
    /**
     * May be null; every forwarding method checks it before calling.
     */
    public final IMManager.IMCallback delegate;
    public final MessageContent content;
    public final IMStats.IMType imType;
    public final String roomId;

    public ChatSendCallback(ChatRoomClient client, IMManager.IMCallback callback, MessageContent msgContent,
                            IMStats.IMType type,
                            String chatroomId) {
        this.delegate = callback;
        this.content = msgContent;
        this.imType = type;
        this.roomId = chatroomId;
    }

    @Override
    public void onProgress(int progress) {
        IMManager.IMCallback callback = this.delegate;
        if (callback != null) {
            callback.onProgress(progress);
        }

    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        IMManager.IMCallback callback = this.delegate;
        if (callback != null) {
            callback.onError(message, errorCode);
        }

        KewlLiveLogger.log("ChatRoomClient::sendMessage:: error");
        // The report runs after the delegate, so an exception thrown by the delegate skips it.
        IMStats.getInstance().reportSendMessage(this.imType, this.roomId, false);
    }

    @Override
    public void onSuccess(Message msg) {
        IMManager.IMCallback callback = this.delegate;
        if (callback != null) {
            callback.onSuccess(msg);
        }

        this.content.toString();
        KewlLiveLogger.log("ChatRoomClient::sendMessage:: success");
        MessageContent sent = this.content;
        if (!(sent instanceof TextMessage)) {
            boolean isLeave = sent instanceof LeaveChatRoomMsgContent;
        }

        // As with errors, the success report depends on the delegate returning normally first.
        IMStats.getInstance().reportSendMessage(this.imType, this.roomId, true);
    }
}
