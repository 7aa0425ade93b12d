/*
 * Receives IM messages and joins chat rooms. getInstance creates one shared client and registers
 * its imListener with IMManager. imListener filters by channel and passes messages to
 * messageListener.onReceived. onReceived checks the current user's uid, then either runs chat room
 * traffic through a room-id check and a content-type switch, or hands other conversations to the
 * message hub. joinRoom asks IMManager to join a room and reports the outcome to IMStats.
 */
package app.chat.room;

import android.os.SystemClock;
import android.text.TextUtils;

import com.im.imcore.IMCore;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.stats.IMStats;
import com.live.immsgmodel.BaseLayerMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.imutil.IMManager;

import chat.message.ContentMessage;
import chat.message.TaggedContentMessage;
import app.common.helper.CommonHelper;
import app.letter.chat.AppMessageHub;
import app.chat.send.ChatRoomState;
import app.net.request.UserAccountManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Routes incoming IM messages. Chat room messages for the current room are posted through
 * de.greenrobot.event.EventBus.getDefault().h, while private, group and system messages go to AppMessageHub's message bus.
 */
public class ChatRoomClient {
    public static int sendCount = 0;
    /**
     * Created lazily by getInstance.
     */
    public static ChatRoomClient instance;
    /**
     * Incremented once for each message accepted for the current room, before its content type is
     * checked, so it also counts text messages whose conversion yields null.
     */
    public static AtomicInteger receivedCount = new AtomicInteger(0);
    /**
     * Every branch returns true, so the caller always sees the message as consumed, whether it was
     * dispatched or dropped.
     */
    public RongIMClient.OnReceiveMessageListener messageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            message.toString();
            message.getContent().toString();
            String uid = UserAccountManager.instance.getCurrentAccount().uid;

            // With an empty uid the message is consumed without any dispatch, since the
            // join-message ownership check below compares against this uid.
            if (TextUtils.isEmpty(uid)) {
                return true;
            }

            message.getContent().toString();
            if (message.getContent() != null && !(message.getContent() instanceof JoinChatRoomMsgContent)) {
                boolean isLeave = message.getContent() instanceof LeaveChatRoomMsgContent;
            }

            // Every conversation type other than private, group or system, chat room included,
            // takes the room path.
            if (message.getConversationType() != Conversation.ConversationType.PRIVATE &&
                    message.getConversationType() != Conversation.ConversationType.GROUP &&
                    message.getConversationType() != Conversation.ConversationType.SYSTEM) {
                String roomId = message.getTargetId();
                String curRoom = ChatRoomState.currentRoomId;
                // True when either id is empty, so with no current room set every room message is
                // dropped.
                boolean missingRoom = TextUtils.isEmpty(roomId) || TextUtils.isEmpty(curRoom);
                // Only messages of the chat room currently joined are dispatched
                if (roomId.equals(curRoom) && !missingRoom) {
                    ChatRoomClient.receivedCount.getAndIncrement();
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMsg = (TextMessage) message.getContent();
                        textMsg.getContent();
                        textMsg.getExtra();
                        // If conversion yields null, the message is consumed without posting
                        // anything.
                        ChatMsgContent chatMsg = ChatMsgContent.createChatMsgFromTextMessage(textMsg);
                        if (chatMsg == null) {
                            return true;
                        }

                        de.greenrobot.event.EventBus.getDefault().post(chatMsg);
                    } else if (message.getContent() instanceof ChatMsgContent) {
                        ChatMsgContent msgContent = (ChatMsgContent) message.getContent();
                        // Chat content is posted wrapped together with the message's target id
                        // rather than on its own.
                        TaggedContentMessage taggedMessage = new TaggedContentMessage(message.getTargetId(), msgContent);
                        de.greenrobot.event.EventBus.getDefault().post(taggedMessage);
                    } else if (message.getContent() instanceof JoinChatRoomMsgContent) {
                        JoinChatRoomMsgContent joinMsgContent = (JoinChatRoomMsgContent) message.getContent();
                        String nickname = joinMsgContent.getNickName();
                        // The join is marked as the local user's own only when the sender id is
                        // "1" and the join's uid equals the current uid; for example, sender "1"
                        // carrying another user's uid is marked not mine.
                        if (!TextUtils.isEmpty(message.getSenderUserId()) && message.getSenderUserId().equals("1") &&
                                TextUtils.equals(uid, joinMsgContent.getUid())) {
                            joinMsgContent.setMine(true);
                        } else {
                            joinMsgContent.setMine(false);
                        }

                        ContentMessage contentMessage = new ContentMessage(message.getTargetId(), joinMsgContent);
                        de.greenrobot.event.EventBus.getDefault().post(contentMessage);

                    } else if (message.getContent() instanceof BaseLayerMsgContent) {
                        // Layered content posts only its wrapped target object; a null target
                        // posts nothing.
                        Object obj = ((BaseLayerMsgContent) message.getContent()).getTargetObject();
                        if (obj != null) {
                            de.greenrobot.event.EventBus.getDefault().post(obj);
                        }

                    } else {
                        // Any other content type is posted as-is.
                        de.greenrobot.event.EventBus.getDefault().post(message.getContent());
                    }

                    return true;
                } else {
                    // Messages for another room, or with a missing room id, are written to the
                    // local log and the IM core log and then consumed.
                    String err = CommonHelper.builderOfString("ChatRoomClient::onReceived. skipped. targetId:")
                            .append(message.getTargetId()).append(", currentChatroom:").append(curRoom)
                            .append(", msgId:").append(message.getMessageId()).toString();
                    KewlLiveLogger.log(err);
                    IMCore.writeLogContent(true, "CHATROOM_DROP_RECEIVED_DIFF_ROOM_MESSAGE : " + err);

                    return true;
                }
            } else {
                // Private, group and system messages skip the room check entirely and are handed
                // whole to the app message hub.
                MessageContent contentMessage = message.getContent();
                LogHelper.d("DataUtil", message.toString() + "\nMsgId:" + message.getMessageId() + ", ConversationType:" + message.getConversationType() + ", MsgClass:" + contentMessage.getClass());
                AppMessageHub.getInstance().messageBus.onRongMessage(message);

                return true;
            }
        }
    };
    /**
     * Ignores a null type or message, and drops chat room messages unless they come from the CMIM
     * channel; other conversation types pass from any channel.
     */
    public IMManager.MessageListener imListener = new IMManager.MessageListener() {
        @Override
        public void onMessage(IMManager.IMType imType, Message message) {
            if (imType != null && message != null) {
                if (imType != IMManager.IMType.CMIM && message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                    return;
                }

                // Forwards with a left count of 0; onReceived never reads that argument.
                ChatRoomClient.this.messageListener.onReceived(message, 0);
            }
        }
    };

    public ChatRoomClient() {
    }

    /**
     * Only the first call creates the instance, but every call registers the same imListener with
     * IMManager again.
     */
    public static ChatRoomClient getInstance() {
        if (instance == null) {
            instance = new ChatRoomClient();
        }

        IMManager.MessageListener listener = instance.imListener;
        IMManager.getInstance().addMessageListener(listener);
        return instance;
    }

    /**
     * The elapsed-realtime start time is captured before the request and passed to IMStats on both
     * success and failure.
     */
    public void joinRoom(final String chatroomId) {
        KewlLiveLogger.log("ChatRoomClient::add2Chatroom. chatroomId:" + chatroomId);
        final long startTime = SystemClock.elapsedRealtime();
        IMManager.IMCallback tempCallback = new IMManager.IMCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                IMStats.getInstance().reportJoinRoom(IMStats.IMType.CMIM, chatroomId, false, startTime);
                KewlLiveLogger.log("ChatRoomClient::add2Chatroom:: error");
                // On failure it reports to IMStats, then posts a ContentMessage built with 101 and
                // two nulls for EventBus subscribers.
                ContentMessage errorMessage = new ContentMessage(101, null, null);
                de.greenrobot.event.EventBus.getDefault().post(errorMessage);
            }

            @Override
            public void onSuccess(Message message) {
                IMStats.getInstance().reportJoinRoom(IMStats.IMType.CMIM, chatroomId, true, startTime);
                KewlLiveLogger.log("ChatRoomClient::add2Chatroom:: success");
            }
        };

        IMManager.IMCallback callback = tempCallback;
        IMManager.getInstance().joinChatRoom(chatroomId, callback);
    }

    /**
     * Passes the listener straight to IMManager for removal; this class keeps no reference to it.
     */
    public void removeListener(IMManager.ChatRoomActionListener chatRoomActionListener) {
        IMManager.getInstance().removeChatRoomActionListener(chatRoomActionListener);
    }
}
