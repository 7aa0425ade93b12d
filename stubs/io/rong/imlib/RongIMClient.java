/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: io.rong.imlib.RongIMClient.
 * A local, in-process client with no server: a sent message is stored in memory and handed to the
 * registered receive listener; chat rooms are joined and left locally.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        NOT_IN_CHATROOM(23406, "not in the chat room"),
        RC_MSG_BLOCKED_SENSITIVE_WORD(21502, "message blocked: sensitive word"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come. */
        boolean onReceived(Message message, int left);
    }

    public interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, ErrorCode errorCode);
    }

    public interface OperationCallback {
        void onSuccess();

        void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;

    private final List<Message> messages = new ArrayList<>();
    private final Set<String> chatRooms = new HashSet<>();
    private String currentUserId;
    private int nextMessageId = 1;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** Signs userId in locally; messages sent afterwards carry it as their sender. */
    public synchronized void connect(String userId) {
        currentUserId = userId;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized void logout() {
        currentUserId = null;
        chatRooms.clear();
        messages.clear();
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        boolean ok;
        synchronized (this) {
            ok = chatRoomId != null && chatRoomId.length() != 0;
            if (ok) {
                chatRooms.add(chatRoomId);
            }
        }
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
        }
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        boolean wasIn;
        synchronized (this) {
            wasIn = chatRooms.remove(chatRoomId);
        }
        if (callback != null) {
            if (wasIn) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        }
    }

    /**
     * Stores the message and hands it to the receive listener. A chat room message needs the room to
     * have been joined first; pushContent and pushData only matter to a push server and are not kept.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = null;
        synchronized (this) {
            if (type == null || targetId == null || targetId.length() == 0 || content == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else if (type == Conversation.ConversationType.CHATROOM && !chatRooms.contains(targetId)) {
                error = ErrorCode.NOT_IN_CHATROOM;
            } else {
                message.setMessageId(nextMessageId++);
                message.setSenderUserId(currentUserId);
                long now = System.currentTimeMillis();
                message.setSentTime(now);
                message.setReceivedTime(now);
                messages.add(message);
            }
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        OnReceiveMessageListener listener = receiveMessageListener;
        if (listener != null) {
            listener.onReceived(message, 0);
        }
    }

    /** The stored messages of one conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                result.add(message);
            }
        }
        return result;
    }
}
