package com.app.audio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.app.audio.room.page.RoomFromType;

import app.audio.room.live.RoomStartUpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job C1: enter and listen — entering a room by id opens the audio room page with its player fragment. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioPlayerActivityTest {

    @Test
    public void enterRoomByIdOpensRoomPage() {
        Application app = RuntimeEnvironment.getApplication();
        RoomStartUpManager.startRoomById(app, "r7", RoomFromType.HomePage);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);

        LiveAudioPlayerActivity activity = Robolectric.buildActivity(LiveAudioPlayerActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(RoomFromType.HomePage, activity.fromType);
        assertEquals("r7", activity.playerFragment.roomUserInfo.roomInfo.roomId);
        assertNotNull(activity.playerFragment.getView());
        // Only the id is known: the page waits for the room info before it puts in the chat screen.
        assertNull(activity.playerFragment.chatSdk);
    }
}
