/*
 * Stand-in for the RongCloud IM SDK (IMLib), which no package registry serves: io.rong.imlib.RongIMClient.
 * A client of the IM server named by setServerInfo (the app passes the server stand-in's url, see
 * stubs/server/ImRelay): connect signs in with the account's token and long-polls the server on a
 * worker thread; each message it fetches is decoded by its object name (the SDK's own types and
 * those given to registerMessageType) and handed to the receive listener on the main thread. Sends,
 * chat room joins and quits go to the server; their callbacks run on the main thread. It keeps the messages sent
 * and received since connect in memory (getHistoryMessages).
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import android.os.Handler;
import android.os.Looper;

import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        NOT_IN_CHATROOM(23406, "not in the chat room"),
        RC_MSG_BLOCKED_SENSITIVE_WORD(21502, "message blocked: sensitive word"),
        REJECTED_BY_BLACKLIST(405, "rejected by the receiver's blacklist"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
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

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }


    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new ConcurrentHashMap<>();
    private static volatile OnReceiveMessageListener receiveMessageListener;
    private static volatile String server;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
    }

    private final ExecutorService requests = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rong-im");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Message> messages = new ArrayList<>();
    private String currentUserId;
    private String token;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The IM server's url (scheme, host and port); fileServer is not used. */
    public static void setServerInfo(String naviServer, String fileServer) {
        server = naviServer;
    }

    /** Lets received messages of this content class (by its @MessageTag value) be decoded. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * Signs in with the account's token on a worker thread; on success the client fetches its
     * messages until logout, disconnect or the server refusing the token.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.requests.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = post("/im/connect", token);
                JSONObject data = reply == null ? null : reply.optJSONObject("data");
                if (data == null) {
                    final ErrorCode error = reply == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR;
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(error);
                            }
                        }
                    });
                    return;
                }
                final String uid = data.optString("uid");
                synchronized (INSTANCE) {
                    INSTANCE.token = token;
                    INSTANCE.currentUserId = uid;
                    INSTANCE.messages.clear();
                }
                Thread poller = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        INSTANCE.fetch(token);
                    }
                }, "rong-im-poll");
                poller.setDaemon(true);
                poller.start();
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(uid);
                        }
                    }
                });
            }
        });
        return INSTANCE;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Leaves the server: no more messages are fetched until the next connect. */
    public void disconnect() {
        final String signedIn;
        synchronized (this) {
            signedIn = token;
            token = null;
            currentUserId = null;
        }
        if (signedIn != null) {
            requests.execute(new Runnable() {
                @Override
                public void run() {
                    post("/im/disconnect", signedIn);
                }
            });
        }
    }

    public void logout() {
        disconnect();
        synchronized (this) {
            messages.clear();
        }
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        roomRequest("/im/joinRoom", chatRoomId, callback);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        roomRequest("/im/quitRoom", chatRoomId, callback);
    }

    private void roomRequest(final String path, final String chatRoomId, final OperationCallback callback) {
        final String signedIn = currentToken();
        requests.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = chatRoomId == null || chatRoomId.length() == 0 || signedIn == null ? null
                        : post(path, signedIn, "roomId", chatRoomId);
                final ErrorCode error = reply == null ? (signedIn == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.PARAMETER_ERROR)
                        : reply.optInt("status") == 200 ? null : ErrorCode.valueOf(reply.optInt("status"));
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (error == null) {
                            callback.onSuccess();
                        } else {
                            callback.onError(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the message through the server: a chat room message to the room's other members (the
     * room must have been joined), a private one to its peer. pushContent and pushData only matter
     * to a push server and are not kept.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final ISendMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        final String signedIn;
        synchronized (this) {
            signedIn = token;
            message.setSenderUserId(currentUserId);
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        final byte[] body = content == null ? null : content.encode();
        final boolean valid = type != null && targetId != null && targetId.length() != 0 && body != null;
        requests.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = !valid || signedIn == null ? null : post("/im/send", signedIn,
                        "type", message.getConversationType().name(), "targetId", message.getTargetId(),
                        "objectName", message.getObjectName(), "content", new String(body, StandardCharsets.UTF_8));
                final ErrorCode error = !valid ? ErrorCode.PARAMETER_ERROR : reply == null ? ErrorCode.RC_NET_UNAVAILABLE
                        : reply.optInt("status") == 200 ? null : ErrorCode.valueOf(reply.optInt("status"));
                if (error == null) {
                    JSONObject data = reply.optJSONObject("data");
                    message.setMessageId((int) data.optLong("id"));
                    message.setSentTime(data.optLong("sentTime"));
                    message.setReceivedTime(data.optLong("sentTime"));
                    synchronized (INSTANCE) {
                        messages.add(message);
                    }
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (error == null) {
                            callback.onSuccess(message);
                        } else {
                            callback.onError(message, error);
                        }
                    }
                });
            }
        });
    }

    /** The messages of one conversation sent or received since connect, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                result.add(message);
            }
        }
        return result;
    }

    private synchronized String currentToken() {
        return token;
    }

    /**
     * Fetches the messages for token and hands them to the receive listener while token is signed in,
     * in the order received (a listener posting to the main thread's subscribers reaches them at once).
     */
    private void fetch(String signedIn) {
        while (signedIn.equals(currentToken())) {
            JSONObject reply = post("/im/poll", signedIn, "wait", "2000");
            JSONArray list = reply == null ? null : reply.optJSONArray("data");
            if (list == null) {
                synchronized (this) {
                    if (signedIn.equals(token)) {
                        token = null;
                        currentUserId = null;
                    }
                }
                return;
            }
            for (int i = 0; i < list.length(); i++) {
                final Message message = decode(list.optJSONObject(i));
                final OnReceiveMessageListener listener = receiveMessageListener;
                if (message == null || !signedIn.equals(currentToken())) {
                    continue;
                }
                synchronized (this) {
                    messages.add(message);
                }
                final int left = list.length() - 1 - i;
                if (listener != null) {
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReceived(message, left);
                        }
                    });
                }
            }
        }
    }

    /** A message as the server sends it; null for a content type nobody registered. */
    private static Message decode(JSONObject json) {
        Class<? extends MessageContent> type = json == null ? null : messageTypes.get(json.optString("objectName"));
        if (type == null) {
            return null;
        }
        try {
            MessageContent content = type.getConstructor(byte[].class)
                    .newInstance((Object) json.optString("content").getBytes(StandardCharsets.UTF_8));
            Message message = Message.obtain(json.optString("targetId"),
                    Conversation.ConversationType.valueOf(json.optString("type")), content);
            message.setObjectName(json.optString("objectName"));
            message.setMessageId((int) json.optLong("id"));
            message.setSenderUserId(json.optString("senderId"));
            message.setSentTime(json.optLong("sentTime"));
            message.setReceivedTime(System.currentTimeMillis());
            return message;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A form POST to the server, signed with token; null when it can't be reached or answers an HTTP error. */
    private static JSONObject post(String path, String token, String... keysAndValues) {
        String base = server;
        if (base == null) {
            return null;
        }
        try {
            StringBuilder form = new StringBuilder("token=").append(URLEncoder.encode(token, "UTF-8"));
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                form.append('&').append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
