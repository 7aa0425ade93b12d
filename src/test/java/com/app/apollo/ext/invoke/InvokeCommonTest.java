package com.app.apollo.ext.invoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import app.audio.room.live.RoomStartUpManager;
import app.room.bottombutton.RoomPageForTest;
import app.room.callback.keep.KeepStore;

import com.app.apollo.LMEventManager;
import com.app.apollo.ext.bean.InvokeBean;
import com.app.apollo.watcher.AppWatcher;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.live.activity.VideoListActivity;
import com.app.search.SearchAct;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;
import server.TaskRoutes;

/** Job H8: task centre, a task's button carried out on the screen on top (the app's task system watches it). */
@RunWith(RobolectricTestRunner.class)
public class InvokeCommonTest {

    private String roomId;
    private Accounts.Account host;

    /**
     * The app's start installs the activity watcher once per process. Tests share one JVM, so an
     * earlier test's start may have installed it on that test's application: install it afresh
     * on this one, as a new process would.
     */
    @Before
    public void watchThisProcess() throws Exception {
        Field installed = AppWatcher.class.getDeclaredField("installed");
        installed.setAccessible(true);
        installed.setBoolean(null, false);
        AppWatcher.manualInstall(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsAndTaskCentreTasksOpenTheirPagesAndHiddenMomentsTaskDoesNothing() {
        SearchAct top = Robolectric.buildActivity(SearchAct.class).setup().get();
        shadowOf(top.getApplication()).clearNextStartedActivities();

        assertTrue(InvokeCommon.invoke(InvokeBean.parseJson("{\"invoke_type\":21}")));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + top.getPackageName(), next.getDataString());

        // moments are off unless the config shows them: the post task is not handled
        assertFalse(InvokeCommon.invoke(InvokeBean.parseJson("{\"invoke_type\":15}")));
        assertNull(shadowOf(top).getNextStartedActivity());

        // the task centre's page opens from the award dialog's task
        assertTrue(InvokeCommon.invoke(InvokeBean.parseJson("{\"invoke_type\":4,\"args\":\"{\\\"url\\\":\\\"https://h5.example/task\\\"}\"}")));
        assertEquals(CommonWebViewActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enteringARoomCompletesItsTaskOnTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        host = RoomPageForTest.host("Host");
        roomId = RoomPageForTest.openRoom(host, "Tasks", true);
        // checked in today already: the home page shows no check-in dialog
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<VideoListActivity> home = Robolectric.buildActivity(VideoListActivity.class,
                new Intent(app, VideoListActivity.class).putExtra("source", 8)).setup();
        StandInApp.waitFor(() -> LMEventManager.getInstance().findConditions("enter_room_trigger") != null);

        // the user enters a room: the app reports it, the stand-in completes the task and credits its coins;
        // the app notices the task's trigger and finish (its award dialog shows outside rooms only)
        TaskRoutes tasks = StandInApp.server().area(TaskRoutes.class);
        long coins = me.coins;
        KeepStore.InstanceHolder.INSTANCE.pair = null;
        RoomStartUpManager.startRoomById(home.get(), roomId, RoomFromType.HomePage);
        home.pause();
        ActivityController<LiveAudioPlayerActivity> room = Robolectric.buildActivity(LiveAudioPlayerActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        home.stop();
        StandInApp.waitFor(() -> tasks.of(me.uid).noticed.contains("enter_room@2"));
        assertEquals(coins + 20, me.coins);
        assertTrue(tasks.of(me.uid).noticed.contains("enter_room@1"));
        assertFalse(tasks.of(me.uid).completed.contains("take_seat"));
        room.pause().stop().destroy();
        home.destroy();
    }

    @After
    public void tearDown() {
        RoomPageForTest.leave(roomId, host == null ? null : host.uid);
    }
}
