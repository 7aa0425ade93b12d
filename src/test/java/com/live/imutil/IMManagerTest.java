package com.live.imutil;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import app.cache.db.ConversationStore;
import app.chat.room.ChatRoomClient;
import app.chat.send.ChatRoomState;
import app.net.request.UserAccountManager;

import com.app.letter.data.UserInfo;
import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import app.data.job.MsgTables;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.ImRelay;
import server.StandInApp;

// Job E5: IM connection, routing and local store
@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {

    @Test
    public void returningUsersClientConnectsAtHomeStoresAReceivedLetterAndDisconnectsAtSignOut() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        peer.info.put("nickname", "Alice");
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        // a returning user: the home page's signed-in start-up connects (the manager outlives app starts)
        IMManager.getInstance().reset();
        Robolectric.buildActivity(VideoListActivity.class).setup();
        StandInApp.waitFor(() -> relay.isConnected(me.uid) && IMManager.getInstance().isConnected());

        StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "hello");
        StandInApp.waitFor(() -> {
            UserInfo conversation = ConversationStore.getInstance().findConversation(peer.uid);
            return conversation != null && "hello".equals(conversation.lastMsg);
        });
        // neither follows the other
        assertEquals(50009, ConversationStore.getInstance().findConversation(peer.uid).followStatus);
        assertEquals(1, relay.received(me.uid).size());

        app.user.session.SessionManager.onLogoutComplete();
        StandInApp.waitFor(() -> !relay.isConnected(me.uid));
    }

    @Test
    public void chatRoomMessagesReachTheRoomsOtherMembersAndTheSendersOwnIsNotHandedBack() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        IMManager.getInstance().connect();
        StandInApp.waitFor(() -> relay.isConnected(me.uid) && IMManager.getInstance().isConnected());
        // as the room page does on entry (BaseRoomCoreDataManager)
        ChatRoomState.currentRoomId = "room1";
        ChatRoomClient.getInstance().joinRoom("room1");
        StandInApp.waitFor(() -> relay.members("room1").contains(me.uid));

        StandInApp.call("/im/joinRoom", peer.token, "roomId", "room1");
        int received = ChatRoomClient.receivedCount.get();
        StandInApp.call("/im/send", peer.token, "type", "CHATROOM", "targetId", "room1", "objectName", "RC:TxtMsg",
                "content", new JSONObject().put("content", "hi all").toString());
        StandInApp.waitFor(() -> ChatRoomClient.receivedCount.get() == received + 1);

        IMManager.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, "room1", TextMessage.obtain("hello"), null, null, null);
        StandInApp.waitFor(() -> relay.received(peer.uid).size() == 1);
        assertEquals(1, relay.received(me.uid).size());
        assertEquals(received + 1, ChatRoomClient.receivedCount.get());
    }

    @Test
    public void conversationWrittenThroughTheProviderIsFoundByTheStore() {
        // The message tables exist for a signed-in account only.
        AccountInfo signedOut = UserAccountManager.instance.currentAccount;
        AccountInfo account = new AccountInfo();
        account.uid = "10001";
        account.loginType = new ILoginRunner.LOGIN_TYPE(1);
        UserAccountManager.instance.saveAccount(account);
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
            UserAccountManager.instance.currentAccount = signedOut;
        }
    }
}
