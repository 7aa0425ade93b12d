package com.app.audio.room.whisper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import com.app.letter.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job C10: whisper — a private chat with one room user opens with the user's name and the message list. */
@RunWith(RobolectricTestRunner.class)
public class RoomWhisperChatActivityTest {

    @Test
    public void opensChatWithTheGivenUser() {
        UserInfo user = new UserInfo();
        user.userId = "u42";
        user.userNickName = "Nora";
        Bundle bundle = new Bundle();
        bundle.putParcelable("param_user_info", user);
        Intent intent = new Intent().putExtra("bundle_info", bundle);

        RoomWhisperChatActivity activity =
                Robolectric.buildActivity(RoomWhisperChatActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("Nora", activity.userName.getText().toString());
        assertEquals("u42", activity.viewModel.user.userId);
        assertSame(activity.chatAdapter, activity.messageList.getAdapter());
    }
}
