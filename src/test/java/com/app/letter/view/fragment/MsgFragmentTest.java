package com.app.letter.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.letter.view.activity.MsgContactActivity;
import com.app.live.activity.VideoListActivity;
import com.live.imutil.IMManager;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.msg.ui.MessageListPresenter;
import d.a.k0.conversation.MsgBO;
import server.Accounts;
import server.ImRelay;
import server.StandInApp;

// Job E1: message centre
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @Test
    public void lettersReceivedWhileTheListIsOpenComeOnTopWithTheirCountsAndMarkAllReadClearsThem() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Accounts.Account alice = StandInApp.server().accounts.create();
        alice.info.put("nickname", "Alice");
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

        StandInApp.call("/VoiceConverse/pushConverseData", alice.token, "rid", me.uid, "content", "hello");
        StandInApp.call("/VoiceConverse/pushConverseData", alice.token, "rid", me.uid, "content", "are you there");
        StandInApp.waitFor(() -> conversation(list, alice.uid) != null && conversation(list, alice.uid).getPriority() == 2);
        assertEquals("are you there", conversation(list, alice.uid).convInfo.lastMsg);
        assertEquals(alice.uid, list.chatList.get(0).convInfo.userId);
        StandInApp.call("/VoiceConverse/pushConverseData", bob.token, "rid", me.uid, "content", "hi");
        StandInApp.waitFor(() -> conversation(list, bob.uid) != null && conversation(list, bob.uid).getPriority() == 1);
        assertEquals(bob.uid, list.chatList.get(0).convInfo.userId); // the newest on top

        assertEquals(3, list.unreadCount);
        messages.menuButton.performClick();
        messages.moreDialog.findViewById(R.id.layout_mark_read).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.unreadCount);

        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home's own starts (sign-in) are not this job's
        }
        messages.getView().findViewById(R.id.msg_contact).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me.uid, next.getStringExtra("uid"));
    }

    private static MsgBO conversation(MessageListPresenter list, String uid) {
        return list.chatList.find(1, uid);
    }
}
