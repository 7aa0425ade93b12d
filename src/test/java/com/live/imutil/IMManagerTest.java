package com.live.imutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.cache.db.ConversationStore;
import app.net.request.AccountManager2;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import app.data.job.MsgTables;
import app.im.messages.IMClientHolder;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Job E5: IM connection, routing and local store
@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {

    /** An IM client as the app sets one: it hands its events to the listeners IMManager wires. */
    static class RecordingClient implements IMManager.IMClient {
        final List<IMManager.ConnectionListener> connectionListeners = new ArrayList<>();
        final List<IMManager.MessageListener> messageListeners = new ArrayList<>();
        @Override public void init(Application app) { }
        @Override public void addConnectionListener(IMManager.ConnectionListener l) { connectionListeners.add(l); }
        @Override public void removeConnectionListener(IMManager.ConnectionListener l) { connectionListeners.remove(l); }
        @Override public void disconnect() { }
        @Override public boolean isConnected() { return true; }
        @Override public void sendMessage(Conversation.ConversationType type, String id, MessageContent content, String msgToSend, String retToSend, IMManager.IMCallback callback) { }
        @Override public void addChatRoomListener(IMManager.ChatRoomActionListener l) { }
        @Override public void removeChatRoomListener(IMManager.ChatRoomActionListener l) { }
        @Override public void addMessageListener(IMManager.MessageListener l) { messageListeners.add(l); }
        @Override public void logout() { }
        @Override public void joinChatRoom(String chatroomId, IMManager.IMCallback callback) { }
        @Override public void quitChatRoom(String chatroomId, IMManager.IMCallback callback, boolean isAsync) { }
    }

    @After
    public void tearDown() {
        IMManager.getInstance().reset();
        IMClientHolder.setClient(null);
    }

    @Test
    public void connectedClientRoutesConnectionAndMessagesToTheListeners() throws InterruptedException {
        RecordingClient client = new RecordingClient();
        IMClientHolder.setClient(client);
        IMManager manager = IMManager.getInstance();
        // Connection events reach the listeners on a background task.
        final CountDownLatch connected = new CountDownLatch(1);
        final List<Message> received = new ArrayList<>();
        IMManager.ConnectionListener connection = connected::countDown;
        IMManager.MessageListener messages = (type, message) -> received.add(message);
        manager.addConnectionListener(connection);
        manager.addMessageListener(messages);
        try {
            manager.connect();
            manager.connect(); // wired once per client
            assertEquals(1, client.messageListeners.size());

            client.connectionListeners.get(0).onConnected();
            Message message = Message.obtain("20001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
            client.messageListeners.get(0).onMessage(IMManager.IMType.CMIM, message);
            ShadowLooper.idleMainLooper();

            assertTrue(connected.await(5, TimeUnit.SECONDS));
            assertEquals(1, received.size());
            assertSame(message, received.get(0));
        } finally {
            manager.removeConnectionListener(connection);
            manager.removeMessageListener(messages);
        }
    }

    @Test
    public void conversationWrittenThroughTheProviderIsFoundByTheStore() {
        // The message tables exist for a signed-in account only.
        AccountInfo signedOut = AccountManager2.instance.currentAccount;
        AccountInfo account = new AccountInfo();
        account.uid = "10001";
        account.loginType = new ILoginRunner.LOGIN_TYPE(1);
        AccountManager2.instance.saveAccount(account);
        try {
            String table = MsgTables.getTableName(3);
            ContentValues values = new ContentValues();
            values.put("uid", "20001");
            values.put("last_msg", "hello");
            values.put("last_time", 1000L);
            values.put("user_type", 1);
            Uri uri = Uri.parse("content://com.app.live.letter.provider/userinfo/" + table);
            assertEquals(uri, RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values));
            assertEquals("hello", ConversationStore.getInstance().findConversation("20001").lastMsg);
        } finally {
            AccountManager2.instance.currentAccount = signedOut;
        }
    }
}
