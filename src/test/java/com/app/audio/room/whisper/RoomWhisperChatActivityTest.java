package com.app.audio.room.whisper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatActTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.ImRelay;
import server.StandInApp;

/**
 * Job C10: whisper. A private chat with a room user opens with the user's name; the peer's profile
 * comes from the stand-in (/braravel/getprofile); its follow row follows the user; text sent from
 * the input box reaches the user over the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomWhisperChatActivityTest {

    @Test
    public void opensChatWithTheUserAndTheirProfile() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Nick");
        Accounts.Account nora = StandInApp.server().accounts.create();
        nora.info.put("nickname", "Nora");
        UserInfo user = new UserInfo();
        user.userId = nora.uid;
        user.userNickName = "N"; // as the room knew her before she renamed
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_user_info", user);
        Intent intent = new Intent().putExtra("bundle_info", bundle);

        RoomWhisperChatActivity activity =
                Robolectric.buildActivity(RoomWhisperChatActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("N", activity.userName.getText().toString());
        assertSame(activity.chatAdapter, activity.messageList.getAdapter());

        StandInApp.waitFor(() -> activity.userInfo != null && "Nora".equals(activity.userInfo.userNickName));
        assertEquals(nora.uid, activity.viewModel.user.userId);
        assertEquals(View.VISIBLE, activity.followLayout.getVisibility());

        activity.followLayout.performClick();
        StandInApp.waitFor(() -> activity.followLayout.getVisibility() == View.GONE);
        assertTrue(me.following.contains(nora.uid));

        activity.inputBox.setText("hi Nora");
        activity.inputBox.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        StandInApp.waitFor(() -> relay.received(nora.uid).size() == 2); // after the follow notice
        assertTrue(relay.received(nora.uid).get(1).getString("content").contains("hi Nora"));
        StandInApp.waitFor(() -> !activity.viewModel.messages.isEmpty());
        assertEquals("hi Nora", activity.viewModel.messages.get(0).content);
        assertEquals("", activity.inputBox.getText().toString());
    }
}
