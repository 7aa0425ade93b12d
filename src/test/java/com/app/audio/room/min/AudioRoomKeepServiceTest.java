package com.app.audio.room.min;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.LiveAudioPlayerActivityTest;
import com.app.audio.room.min.floating.FloatingViewPresenter;
import com.app.audio.room.min.floating.view.MinimizeDragFrameLayout;
import com.app.audio.room.PageKeepHelper;
import com.app.livesdk.R;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.room.bottombutton.RoomPageForTest;
import server.RoomRoutes;
import server.StandInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Job C11: leave/minimise — minimising keeps the user in the room with the keep service, whose bubble returns to the room; without a kept room it stops. */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomKeepServiceTest {

    @After
    public void tearDown() {
        RoomPageForTest.close();
    }

    @Test
    public void minimisingFromTheExitDialogKeepsTheUserInTheRoomWithTheKeepService() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u5", 0);
        ShadowSettings.setCanDrawOverlays(true); // the user let the app draw over other apps
        room.activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        LiveAudioPlayerActivityTest.exitDialog(room.chat).findView(R.id.keepImage).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // entered, the room keeps the app alive in the foreground; minimised, it asks the service for its bubble
        Intent keep = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioRoomKeepService.class.getName(), keep.getComponent().getClassName());
        assertEquals(PageKeepHelper.Operate.KeepLive, keep.getSerializableExtra("operate_action"));
        Intent floating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PageKeepHelper.Operate.ShowFloating, floating.getSerializableExtra("operate_action"));
        // Minimised, not left: the stand-in still counts the user in the room.
        assertTrue(StandInApp.server().area(RoomRoutes.class).find(room.roomId).online.contains(room.me.uid));
        assertFalse(StandInApp.server().wasRequested("/nujoom-room/v1/room/quit"));

        // the service runs in the foreground and shows the room's bubble; tapping it takes the bubble away and returns to the room
        ServiceController<AudioRoomKeepService> service = Robolectric.buildService(AudioRoomKeepService.class, keep).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(service.get().getString(R.string.room_keep_live_notify_title), "" + shown.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(service.get().getString(R.string.room_keep_live_notify_content), "" + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        service.withIntent(floating).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        MinimizeDragFrameLayout bubble = ((FloatingViewPresenter) service.get().floatingPresenter).dragFrameLayout;
        assertTrue(bubble.isAttachedToWindow());
        // a slow drag upwards, a pixel a move, still carries the bubble along
        int y = bubble.layoutParams.y;
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int i = 1; i <= bubble.touchSlop; i++) {
            bubble.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 100, 500 - i, 0));
        }
        assertTrue(bubble.layoutParams.y > y);
        bubble.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(bubble.isAttachedToWindow());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveAudioPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(room.roomId, back.<RoomUserInfo>getParcelableExtra("extra_video_info").roomInfo.roomId);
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
