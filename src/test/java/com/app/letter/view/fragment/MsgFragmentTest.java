package com.app.letter.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import com.app.letter.data.UserInfo;
import com.app.letter.view.activity.MsgContactActivity;
import com.app.letter.view.chat.LetterChatAct;
import com.app.letter.view.adapter.MsgAdapter;
import com.app.live.activity.VideoListActivity;
import com.app.util.PermissionUtil;
import com.live.imutil.IMManager;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.cache.db.ConversationStore;
import app.cache.db.LetterStore;
import app.msg.ui.MessageListPresenter;
import d.a.k0.conversation.MsgBO;
import server.Accounts;
import server.ImRelay;
import server.StandInApp;

// Job E1: message centre
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @Test
    public void lettersReceivedWhileTheListIsOpenComeOnTopWithTheirCountsThatOpeningOneOrMarkAllReadClears() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account alice = StandInApp.server().accounts.create();
        alice.info.put("nickname", "Alice");
        alice.info.put("sex", "0");
        Accounts.Account bob = StandInApp.server().accounts.create();
        StandInApp.server().accounts.follow(me, alice, true);
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        IMManager.getInstance().connect(); // as the end of a sign-in does
        StandInApp.waitFor(() -> relay.isConnected(me.uid) && IMManager.getInstance().isConnected());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("open_param", 1);
        intent.putExtra("source", 1);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        home.switchToMessage(1);
        ShadowLooper.idleMainLooper();
        MsgFragment messages = home.messageFragment;
        assertNotNull(messages.getView());
        MessageListPresenter list = MessageListPresenter.SingletonHolder.INSTANCE;
        // no letters yet: the list shows its empty view
        StandInApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the empty view is set 50 ms later
            return messages.noMessageLayout != null && messages.noMessageLayout.getVisibility() == View.VISIBLE;
        });
        assertEquals(messages.getString(R.string.no_message_notification),
                ((TextView) messages.getView().findViewById(R.id.layout_no_message_tv)).getText().toString());

        StandInApp.call("/VoiceConverse/pushConverseData", alice.token, "rid", me.uid, "content", "hello");
        StandInApp.call("/VoiceConverse/pushConverseData", alice.token, "rid", me.uid, "content", "are you there");
        StandInApp.waitFor(() -> conversation(list, alice.uid) != null && conversation(list, alice.uid).getPriority() == 2);
        assertEquals("are you there", conversation(list, alice.uid).convInfo.lastMsg);
        assertEquals(alice.uid, list.chatList.get(0).convInfo.userId);
        // her row shows her gender
        assertEquals(View.VISIBLE, ((MsgAdapter.MessageHolder) row(messages, 0)).genderIcon.getVisibility());
        // a letter of a user one doesn't follow goes to the strangers' entry, on top
        StandInApp.call("/VoiceConverse/pushConverseData", bob.token, "rid", me.uid, "content", "hi");
        StandInApp.waitFor(() -> list.strangerList.contains(bob.uid));
        MsgBO strangers = list.chatList.get(0);
        assertEquals("9/00000000/1", strangers.convInfo.userType + "/" + strangers.convInfo.userId + "/" + strangers.getPriority());
        assertEquals(1, list.strangerList.get(bob.uid).getPriority());
        assertNull(conversation(list, bob.uid));
        TextView entry = row(messages, 0).itemView.findViewById(R.id.msg_strangers_name);
        assertEquals("1" + messages.getString(R.string.people_say_hi_to_you), entry.getText().toString());

        // a system letter shows in the system account's own entry
        JSONObject notice = new JSONObject().put("sid", "1").put("type", 1).put("content", "Welcome")
                .put("time", String.valueOf(System.currentTimeMillis()));
        relay.sendSystem(me.uid, "1", "app:lettersysmsgcontent", notice);
        StandInApp.waitFor(() -> list.chatList.find(2, "1") != null);
        assertEquals("Welcome/1", list.chatList.get(0).convInfo.lastMsg + "/" + list.chatList.get(0).getPriority());
        assertEquals("Welcome", ((MsgAdapter.MessageHolder) row(messages, 0)).msgContent.getTextView().getText().toString());

        assertEquals(4, list.unreadCount);
        // opening a conversation clears its count, in the list and in the store
        StandInApp.waitFor(() -> stored(alice.uid) == 2 && stored(bob.uid) == 1);
        UserInfo peer = new UserInfo();
        peer.userId = alice.uid;
        peer.userType = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_PERMISSIONS);
        Robolectric.buildActivity(LetterChatAct.class, new Intent(home, LetterChatAct.class)
                .putExtra("msg_user_info", peer)).setup().get().finish();
        assertEquals(0, conversation(list, alice.uid).getPriority());
        assertEquals(2, list.unreadCount);
        StandInApp.waitFor(() -> stored(alice.uid) == 0);
        // mark all read: the conversations stay, their counts clear, in the list and in the store
        messages.menuButton.performClick();
        messages.moreDialog.findViewById(R.id.layout_mark_read).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.unreadCount);
        assertEquals(0, strangers.getPriority());
        assertEquals(0, list.strangerList.get(bob.uid).getPriority());
        assertEquals(0, conversation(list, alice.uid).getPriority());
        assertNotNull(list.chatList.find(2, "1"));
        StandInApp.waitFor(() -> stored(bob.uid) == 0 && LetterStore.getInstance().getUnreadCount(0) == 0);

        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home's own starts (sign-in) are not this job's
        }
        // the system notice's row opens the system chat, available and showing the notice
        int system = list.chatList.indexOf(list.chatList.find(2, "1"));
        ((MsgAdapter.MessageHolder) row(messages, system)).avatar.performClick();
        LetterChatAct chat = StandInApp.next(home, LetterChatAct.class);
        assertTrue(chat.isChatAvailable());
        StandInApp.waitFor(() -> chat.adapter.messageList.stream().anyMatch(row -> "Welcome".equals(row.content)));

        messages.getView().findViewById(R.id.msg_contact).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.uid, next.getStringExtra("uid"));
    }

    /** The row the list binds at this place (the home's page holder has no height here, so none is laid out). */
    private static RecyclerView.ViewHolder row(MsgFragment messages, int position) {
        RecyclerView.ViewHolder row = messages.adapter.createViewHolder(messages.recyclerView, messages.adapter.getItemViewType(position));
        messages.adapter.bindViewHolder(row, position);
        return row;
    }

    /** The unread count the store keeps for the conversation with uid. */
    private static int stored(String uid) {
        return ConversationStore.getInstance().findConversation(uid).unReadNum;
    }

    private static MsgBO conversation(MessageListPresenter list, String uid) {
        return list.chatList.find(1, uid);
    }
}
