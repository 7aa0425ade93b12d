package com.app.audio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.page.RoomFromType;
import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.livesdk.R;

import app.audio.room.live.RoomStartUpManager;

import com.lanvitor.rtc.LVRTCEngine;
import app.beam.presenter.BeamPresenter;
import app.room.request2.QueryRoomRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** Job C1: enter and listen — a room entered by id loads its info, puts in its chat screen, seats and RTC client. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioPlayerActivityTest {

    /** The room detail reply as QueryRoomRequest's parser reads it (status, data.room_info, data.user). */
    static final String ROOM_DETAIL = "{\"status\":200,\"data\":{"
            + "\"room_info\":{\"room_id\":\"r7\",\"title\":\"Evening talk\",\"v_types\":0,\"mic_number\":5},"
            + "\"user\":{\"uid\":\"host9\",\"nickname\":\"Host Nine\"}}}";

    // requests go out from the main thread and from the room's background join
    final List<HttpMsg> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                // answered as the transport does once it has read and decrypted a reply: parser, then callback
                if (msg instanceof QueryRoomRequest) {
                    QueryRoomRequest request = (QueryRoomRequest) msg;
                    int code = request.onRawResultContent(ROOM_DETAIL);
                    request.getCallBack().onResult(code, request.getResultObj());
                }
                return 0;
            }
        };
    }

    @After
    public void tearDown() {
        // the listener leaves the room page, then the host leaves r7 (as in the first test, from another device)
        page.pause().stop().destroy();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        HttpManager.instance = null;
        LVRTCEngine host = LVRTCEngine.getInstance(RuntimeEnvironment.getApplication());
        host.loginRoom("r7", "host9", true, true, null);
        host.logoutRoom(null);
    }

    ActivityController<LiveAudioPlayerActivity> page;

    /** Enters room r7 from the home page as the app does and returns the room page. */
    private LiveAudioPlayerActivity enterRoom() {
        Application app = RuntimeEnvironment.getApplication();
        RoomStartUpManager.startRoomById(app, "r7", RoomFromType.HomePage);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        page = Robolectric.buildActivity(LiveAudioPlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return page.get();
    }

    @Test
    public void enterRoomByIdLoadsRoomInfoAndEntersTheRoom() {
        // The host publishes in r7 (from another device: the RTC stand-in keeps the room's publishers).
        LVRTCEngine host = LVRTCEngine.getInstance(RuntimeEnvironment.getApplication());
        host.loginRoom("r7", "host9", true, true, null);
        host.startPublishing();
        ShadowLooper.idleMainLooper();

        LiveAudioPlayerActivity activity = enterRoom();

        assertEquals(RoomFromType.HomePage, activity.fromType);
        LiveAudioPlayerFragment fragment = activity.playerFragment;
        assertEquals("r7", ((QueryRoomRequest) sent.get(0)).roomId);
        assertEquals("host9", fragment.hostId);
        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) fragment.chatSdk;
        assertTrue(chat.isAdded());
        assertSame(chat, fragment.getChildFragmentManager().findFragmentById(R.id.input_view_container_layout));
        TextView title = chat.getView().findViewById(R.id.roomTitle);
        assertEquals("Evening talk", title.getText().toString());
        BeamPresenter beam = chat.getModule(ModuleType.Beam);
        assertNotNull(beam.beamControl);
        // The RTC client (made by the module d.a.n0.a) logged in and found the host: the listener stays.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void roomWithNobodyPublishingIsLeftWithANetworkError() {
        LiveAudioPlayerActivity activity = enterRoom();
        // A listener who finds nobody in the room: the app treats it as a failed login, shows the network
        // error with reason 20002 and leaves the room.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(20002)"));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
