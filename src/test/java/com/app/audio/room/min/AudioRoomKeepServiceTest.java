package com.app.audio.room.min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.app.audio.room.LiveAudioPlayerActivityTest;
import com.app.audio.room.PageKeepHelper;
import com.app.livesdk.R;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import app.room.bottombutton.RoomPageForTest;
import server.RoomRoutes;
import server.StandInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Job C11: leave/minimise — minimising keeps the user in the room with the keep service; without a kept room it stops. */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomKeepServiceTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void minimisingFromTheExitDialogKeepsTheUserInTheRoomWithTheKeepService() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 0);
        room.activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        LiveAudioPlayerActivityTest.exitDialog(room.chat).findView(R.id.keepImage).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent keep = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioRoomKeepService.class.getName(), keep.getComponent().getClassName());
        // Minimised, not left: the stand-in still counts the user in the room.
        assertTrue(StandInApp.server().area(RoomRoutes.class).find(room.roomId).online.contains(room.me.uid));
        assertFalse(StandInApp.server().wasRequested("/nujoom-room/v1/room/quit"));
    }

    @Test
    public void floatingRequestForRoomWithoutKeptHostStopsService() {
        Application app = RuntimeEnvironment.getApplication();
        PageKeepHelper.startKeepService(app, "r1", PageKeepHelper.Operate.ShowFloating);
        Intent intent = shadowOf(app).getNextStartedService();

        ServiceController<AudioRoomKeepService> controller = Robolectric.buildService(AudioRoomKeepService.class, intent).create();
        int result = controller.get().onStartCommand(intent, 0, 1);

        assertEquals(Service.START_NOT_STICKY, result);
        assertEquals("r1", controller.get().roomId);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
