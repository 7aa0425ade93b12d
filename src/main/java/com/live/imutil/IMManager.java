/*
 * Routes events from one pluggable IM client to the app's listeners. getListener takes the client
 * from IMClientHolder and falls back to NO_OP_LISTENER, and every public operation delegates to
 * that client. connect attaches one listener of each kind to the client, and each forwards into
 * one of three ListenerDispatcher subclasses. Each subclass keeps a lock-guarded set of registered
 * listeners and fans every event out over a snapshot of that set. Connection and chat room events
 * are delivered through ThreadUtils.execute, while messages are delivered on the calling thread or
 * sent on to EventBus. reset logs out and clears the wiring, so connect must run again.
 */
package com.live.imutil;

import android.app.Application;

import com.live.immsgmodel.BaseOpenContent;

import app.chat.room.ChatRoomClient;
import app.context.AppContext;
import app.thread.ThreadUtils;

import app.im.messages.IMClientHolder;
import app.im.messages.MessageTypeRegistry;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * IM监听者管理
 */
public class IMManager {

    /**
     * Tag the client hands to its MessageListener, passed unchanged through MessageDispatcher to
     * every registered MessageListener.
     */
    public enum IMType {
        CMIM
    }

    /**
     * Created eagerly when the class loads, so the MessageDispatcher built with it registers with
     * EventBus at that moment.
     */
    private static final IMManager INSTANCE = new IMManager();

    /** Listeners registered with the manager; connect() feeds them the client's events. */
    public final MessageDispatcher messageDispatcher = new MessageDispatcher();
    public final ConnectionDispatcher connectionDispatcher = new ConnectionDispatcher();
    /**
     * Receives the chat room id as payload and a boxed joining flag as payload2; the flag comes
     * from a primitive boolean, so the unboxing in invoke never meets null.
     */
    public final ChatRoomDispatcher chatRoomDispatcher = new ChatRoomDispatcher();

    /** The client connect() last wired the dispatchers to, or null. */
    private IMClient connectedClient;

    /**
     * The same instance on every call, so listeners registered anywhere share these three
     * dispatchers.
     */
    public static IMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Wires the current client's connection, message and chat room events to the registered
     * listeners (ChatRoomClient routes the messages) and starts the client's connection. A client
     * is wired once; calling again for the same client does nothing.
     */
    public synchronized void connect() {
        // With no client in IMClientHolder this is NO_OP_LISTENER, which is compared and wired
        // like any client; its add methods and init do nothing, so a later real client still gets
        // wired.
        IMClient client = getListener();
        // Identity comparison: only a different client object, or a null set by reset, gets
        // through to the wiring below.
        if (client == connectedClient) {
            return;
        }
        connectedClient = client;
        client.addConnectionListener(new ConnectionListener() {
            @Override
            public void onConnected() {
                // ConnectionDispatcher ignores every payload, so nulls are enough here.
                connectionDispatcher.dispatch(null, null, null);
            }
        });
        client.addMessageListener(new MessageListener() {
            @Override
            public void onMessage(IMType imType, Message message) {
                // The message goes first and the type second, matching how
                // MessageDispatcher.dispatch and invoke read their arguments.
                messageDispatcher.dispatch(message, imType, null);
            }
        });
        client.addChatRoomListener(new ChatRoomActionListener() {
            @Override
            public void onChatRoomAction(String chatroomId, boolean isJoining) {
                // The boolean is boxed here; ChatRoomDispatcher.invoke casts it back to Boolean.
                chatRoomDispatcher.dispatch(chatroomId, isJoining, null);
            }
        });
        ChatRoomClient.getInstance();
        // The three listeners are attached before init, so the client already holds them when it
        // starts its connection.
        client.init(AppContext.application);
    }

    /**
     * On logout: the client logs out and must be wired again by the next connect().
     */
    public synchronized void reset() {
        // Goes to whatever client is current now, which may differ from connectedClient.
        getListener().logout();
        connectedClient = null;
    }

    /**
     * False whenever no client is set, because NO_OP_LISTENER always answers false.
     */
    public boolean isConnected() {
        return getListener().isConnected();
    }

    /**
     * Objects the dispatcher does not accept, including null, are ignored, and registering the
     * same listener twice keeps one entry; the same holds for every add and remove pair below.
     */
    public void addConnectionListener(ConnectionListener listener) {
        connectionDispatcher.register(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionDispatcher.unregister(listener);
    }

    public void addMessageListener(MessageListener listener) {
        messageDispatcher.register(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageDispatcher.unregister(listener);
    }

    public void addChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomDispatcher.register(listener);
    }

    public void removeChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomDispatcher.unregister(listener);
    }

    /**
     * With no client set, the callback still hears back, through an onError(null, null) from
     * NO_OP_LISTENER.
     */
    public void joinChatRoom(String chatroomId, IMCallback callback) {
        getListener().joinChatRoom(chatroomId, callback);
    }

    /**
     * pushContent and pushData reach the client as its msgToSend and retToSend parameters, in that
     * order.
     */
    public void sendMessage(Conversation.ConversationType type, String id, MessageContent content, String pushContent, String pushData, IMCallback callback) {
        getListener().sendMessage(type, id, content, pushContent, pushData, callback);
    }

    /**
     * Looked up on every call rather than cached, so a client set in IMClientHolder later is
     * picked up at once.
     */
    public static IMClient getListener() {
        IMClient client = IMClientHolder.getClient();
        return client == null ? NO_OP_LISTENER : client;
    }

    /**
     * Fallback client: it keeps no state, reports not connected, and fails each operation that
     * takes a callback instead of leaving that callback unanswered.
     */
    public static final IMClient NO_OP_LISTENER = new IMClient() {
        @Override
        public void init(Application app) {

        }

        @Override
        public void addConnectionListener(ConnectionListener listener) {

        }

        @Override
        public void removeConnectionListener(ConnectionListener listener) {

        }

        @Override
        public void disconnect() {

        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public void sendMessage(Conversation.ConversationType type, String id, MessageContent content, String msgToSend, String retToSend, IMCallback callback) {
            notifyError(callback);
        }

        @Override
        public void addChatRoomListener(ChatRoomActionListener listener) {

        }

        @Override
        public void addMessageListener(MessageListener listener) {

        }

        @Override
        public void removeChatRoomListener(ChatRoomActionListener listener) {

        }


        @Override
        public void logout() {

        }

        @Override
        public void joinChatRoom(final String chatroomId, final IMCallback callback) {
            notifyError(callback);
        }

        @Override
        public void quitChatRoom(final String chatroomId, final IMCallback callback, boolean isAsync) {
            notifyError(callback);
        }

        // A null callback is skipped; otherwise onError(null, null) is posted through
        // ThreadUtils.post instead of being called inline, so the caller always hears back after
        // its own call has returned.
        public final void notifyError(IMCallback callback) {
            if (callback == null)
                return;

            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null);
                }
            });
        }
    };


    /**
     * Delivers incoming messages, and logs every tenth listener call through AppContext.d.
     */
    public static class MessageDispatcher extends ListenerDispatcher {
        public int messageCount = 0;
        public StringBuilder logBuilder = new StringBuilder();

        /**
         * Registration lets EventBus find onEventMainThread by its name and call it on the main
         * thread for each BaseOpenContent that is posted.
         */
        public MessageDispatcher() {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }

        @Override
        public boolean accepts(Object listener) {
            return listener != null && listener instanceof MessageListener;
        }

        /**
         * Unlike the base class, this runs listeners on the calling thread, not through
         * ThreadUtils.execute. Payloads that are not a Message are dropped. BaseOpenContent is
         * handed to de.greenrobot.event.EventBus.getDefault().h and never reaches the listeners.
         */
        @Override
        public void dispatch(final Object message, final Object imType, Object payload) {
            // The listener set is copied under the read lock, so the loop below runs without the
            // lock and is unaffected by a register or unregister made meanwhile.
            HashSet<Object> listens = new HashSet<Object>();
            lock.readLock().lock();
            listens.addAll(listeners);
            lock.readLock().unlock();

            if (message instanceof Message) {
                MessageContent content = ((Message) message).getContent();
                if (content instanceof BaseOpenContent) {
                    de.greenrobot.event.EventBus.getDefault().post(content);
                } else {
                    MessageTypeRegistry registry = MessageTypeRegistry.getInstance();
                    Class contentClz = content.getClass();
                    // Content whose class is listed in MessageTypeRegistry.types is also posted to
                    // EventBus instead of reaching the listeners; only other Message content gets
                    // to invoke.
                    if (contentClz == null ? false : registry.types.contains(contentClz)) {
                        de.greenrobot.event.EventBus.getDefault().post(content);
                    } else {
                        long begin = System.currentTimeMillis();
                        Iterator<Object> it = listens.iterator();
                        while (it.hasNext()) {
                            Object l = it.next();
                            // Each listener is called in turn on the current thread, with the
                            // message as payload and the IMType as the second argument.
                            invoke(l, message, imType, null);
                        }
                        long end = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public void invoke(Object listener, Object payload, Object imType, Object payload2
        ) {
            ((MessageListener) listener).onMessage((IMType) imType, (Message) payload
            );
            // The counter rises once per listener call, not once per message, and the
            // post-increment logs at counts 0, 10, 20 and so on; for example, three listeners and
            // four messages make counts 0 to 11, logged at 0 and 10.
            if (messageCount++ % 10 == 0) {
                // The one builder is reused for every log line, so it is emptied before each new
                // line is built.
                logBuilder.setLength(0);
                logBuilder.append("onMessageReceived: IMType: ").append(imType).append(" senderUserId: ").append(((Message) payload).getSenderUserId()).append(" targetId: ").append(((Message) payload).getTargetId());
                logBuilder.append(" MsgContentClass: ").append(((Message) payload).getContent().getClass());
                logBuilder.append(" ConversationType: ").append(((Message) payload).getConversationType().getName());
                logBuilder.append(" Extra: ").append(((Message) payload).getExtra());
                logBuilder.append(" MessageId: ").append(((Message) payload).getMessageId());
                logBuilder.append(" ObjectName: ").append(((Message) payload).getObjectName());
                AppContext.d(logBuilder.toString());
            }
        }

        /**
         * EventBus calls this on the main thread for each BaseOpenContent that dispatch posts
         * while this dispatcher is registered.
         */
        public void onEventMainThread(BaseOpenContent listener) {
            HashSet<Object> listens = new HashSet<Object>();
            lock.readLock().lock();
            listens.addAll(listeners);
            lock.readLock().unlock();

            long begin = System.currentTimeMillis();
            long end = System.currentTimeMillis();
        }
    }

    /**
     * Calls onConnected on each listener and then writes one debug line per listener; it reads no
     * payload.
     */
    public static class ConnectionDispatcher extends ListenerDispatcher {
        @Override
        public boolean accepts(Object listener) {
            return listener != null && listener instanceof ConnectionListener;
        }

        @Override
        public void invoke(Object listener, Object payload, Object payload2, Object payload3) {
            ((ConnectionListener) listener).onConnected();
            AppContext.d("onConnected");
        }
    }

    /**
     * Passes the room id and joining flag to each listener, then logs "joined" or "quitted" to
     * match the flag.
     */
    public static class ChatRoomDispatcher extends ListenerDispatcher {
        @Override
        public boolean accepts(Object listener) {
            return listener != null && listener instanceof ChatRoomActionListener;
        }

        @Override
        public void invoke(Object listener, Object payload, Object payload2, Object payload3) {
            ((ChatRoomActionListener) listener).onChatRoomAction((String) payload, (Boolean) payload2);
            AppContext.d(String.format("onChatRoomActionChanged: %s : %s.", (String) payload, (Boolean) payload2 ? "joined" : "quitted"));
        }
    }

    /**
     * Contract for the client that IMClientHolder supplies; IMManager relies on the add, init,
     * logout, isConnected, joinChatRoom and sendMessage methods.
     */
    public interface IMClient {
        void init(Application app);

        void addConnectionListener(ConnectionListener listener);

        void removeConnectionListener(ConnectionListener listener);

        void disconnect();

        boolean isConnected();

        void sendMessage(Conversation.ConversationType type, String id, MessageContent content, String msgToSend, String retToSend, IMCallback callback);

        void addChatRoomListener(ChatRoomActionListener listener);

        void removeChatRoomListener(ChatRoomActionListener listener);

        void addMessageListener(MessageListener listener);

        void logout();

        void joinChatRoom(final String chatroomId, final IMCallback callback);

        void quitChatRoom(String chatroomId, IMCallback callback, boolean isAsync);
    }

    public interface ConnectionListener {
        void onConnected();
    }

    public interface ChatRoomActionListener {
        void onChatRoomAction(String chatroomId, boolean isJoining);
    }

    public interface MessageListener {
        void onMessage(IMType imType, Message message);
    }

    /**
     * Told when joining a chat room ends; errorCode is null on success.
     */
    public interface RoomListener {
        /**
         * success and errorCode are object types, so implementers have to allow for null.
         */
        void onJoinRoom(String roomId, Boolean success, RongIMClient.ErrorCode errorCode);
    }

    public interface IMCallback {
        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onProgress(int position);
    }

    /**
     * The private constructor limits subclasses to classes nested inside IMManager, as the three
     * dispatchers are. listeners is changed only under the write lock and copied only under the
     * read lock.
     */
    public static abstract class ListenerDispatcher {
        public HashSet<Object> listeners;
        public ReentrantReadWriteLock lock =new ReentrantReadWriteLock();

        private ListenerDispatcher() {
            listeners = new HashSet<>();
        }

        public abstract boolean accepts(Object listener);

        public abstract void invoke(Object listener, Object payload, Object payload2, Object payload3);

        /**
         * Snapshots the listeners, then runs one task on ThreadUtils.execute that calls invoke for
         * each of them. A listener added after the snapshot misses this event, and one removed
         * after it still gets it. payload3 is always sent on as null.
         */
        public void dispatch(final Object payload,final Object payload2,final Object payload3) {
            final HashSet<Object> listens = new HashSet<Object>();
            lock.readLock().lock();
            listens.addAll(listeners);
            lock.readLock().unlock();
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    Iterator<Object> it = listens.iterator();
                    while (it.hasNext()) {
                        Object l = it.next();
                        invoke(l, payload, payload2, null);
                    }
                }
            });
        }

        /**
         * accepts lets each subclass turn away listeners of the wrong type; the contains check
         * under the write lock keeps one entry per listener.
         */
        public void register(Object o) {
            if (accepts(o)) {
                lock.writeLock().lock();
                if (!listeners.contains(o)) {
                    listeners.add(o);
                }
                lock.writeLock().unlock();
            }
        }

        /**
         * Removing a listener that was never registered changes nothing.
         */
        public void unregister(Object o) {
            if (accepts(o)) {
                lock.writeLock().lock();
                listeners.remove(o);
                lock.writeLock().unlock();
            }
        }
    }
}
