package com.app.letter.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.app.letter.data.UserInfo;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.db.ConversationStore;
import app.data.job.MsgTables;
import app.net.request.AccountManager2;

// Job: the letter data provider (authority com.app.live.letter.provider) over the stores' database
@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {

    @Test
    public void conversationTheStoreSavesIsServedAndDeletedThroughTheProvider() {
        // The message tables exist for a signed-in account only.
        AccountInfo account = new AccountInfo();
        account.uid = "10001";
        account.loginType = new ILoginRunner.LOGIN_TYPE(1);
        AccountManager2.instance.saveAccount(account);
        UserInfo peer = new UserInfo();
        peer.userId = "20002";
        peer.userType = 1;
        peer.lastMsg = "see you";
        peer.lastMsgTime = 2000L;
        assertTrue(ConversationStore.getInstance().addConversation(peer, null));

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://com.app.live.letter.provider/userinfo/" + MsgTables.getTableName(3));
        try (Cursor row = resolver.query(uri, new String[]{"last_msg", "last_time"}, "uid=?", new String[]{"20002"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("see you", row.getString(0));
            assertEquals(2000L, row.getLong(1));
        }

        assertEquals(1, resolver.delete(uri, "uid=?", new String[]{"20002"}));
        // watchers of the conversation list are told
        assertTrue(shadowOf(resolver).getNotifiedUris().stream().anyMatch(n -> uri.equals(n.uri)));
        assertNull(ConversationStore.getInstance().findConversation("20002"));
    }
}
