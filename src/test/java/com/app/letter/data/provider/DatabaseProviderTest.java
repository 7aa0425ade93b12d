package com.app.letter.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.app.letter.view.chat.LetterChatActTest;
import com.app.live.activity.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.db.ConversationStore;
import app.data.job.MsgDbHelper;
import app.data.job.MsgTables;
import app.msg.ui.MessageListPresenter;
import server.Accounts;
import server.StandInApp;

// Job E5: letters and conversations are kept in the SQLite store and read back through the letter
// provider (authority com.app.live.letter.provider) and by the message page after the app let go of them,
// with their unread counts
@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {

    @Test
    public void letterReceivedOverImIsReadBackThroughTheProviderAndTheMessagePageOnceTheAppLetGoOfItAndIsDeletedThere() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Nick");
        Accounts.Account peer = StandInApp.server().accounts.create();
        StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "hi");
        StandInApp.call("/VoiceConverse/pushConverseData", peer.token, "rid", me.uid, "content", "see you");
        StandInApp.waitFor(() -> ConversationStore.getInstance().findConversation(peer.uid) != null
                && "see you".equals(ConversationStore.getInstance().findConversation(peer.uid).lastMsg));

        // what the app lets go of at sign-out: the list in memory and the open database (the
        // provider's next query opens msg.db anew)
        MessageListPresenter.SingletonHolder.INSTANCE.reset();
        MsgDbHelper.getInstance(RuntimeEnvironment.getApplication()).closeDataBase();
        assertNull(MsgDbHelper.instance);

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri conversations = Uri.parse("content://com.app.live.letter.provider/userinfo/" + MsgTables.getTableName(3));
        try (Cursor row = resolver.query(conversations, new String[]{"last_msg", "follow", "extra_int_3"}, "uid=?", new String[]{peer.uid}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("see you", row.getString(0));
            assertEquals(50009, row.getInt(1));
            assertEquals(2, row.getInt(2)); // its unread count
        }
        Uri letters = Uri.parse("content://com.app.live.letter.provider/msgrecord/" + MsgTables.getTableName(1));
        try (Cursor row = resolver.query(letters, new String[]{"msg"}, "uid=?", new String[]{peer.uid}, "_id DESC")) {
            assertTrue(row.moveToFirst());
            assertEquals("see you", row.getString(0));
        }

        // the message page opened again lists it from the store (in the strangers' folder), unread
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("open_param", 1);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        home.switchToMessage(1);
        MessageListPresenter list = MessageListPresenter.SingletonHolder.INSTANCE;
        StandInApp.waitFor(() -> list.strangerList.contains(peer.uid));
        assertEquals("see you", list.chatList.find(9, MessageListPresenter.STRANGERS_ID).getContent());
        assertEquals(2, list.strangerList.get(peer.uid).getPriority());
        assertEquals(2, list.unreadCount);

        assertEquals(1, resolver.delete(conversations, "uid=?", new String[]{peer.uid}));
        // watchers of the conversation list are told
        assertTrue(shadowOf(resolver).getNotifiedUris().stream().anyMatch(n -> conversations.equals(n.uri)));
        assertNull(ConversationStore.getInstance().findConversation(peer.uid));
    }
}
