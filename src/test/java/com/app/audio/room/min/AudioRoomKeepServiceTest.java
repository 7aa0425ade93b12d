package com.app.audio.room.min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.app.audio.room.PageKeepHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Job C11: leave/minimise — the keep service started for a room with no kept host stops itself. */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomKeepServiceTest {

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
