package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAct;
import com.app.live.activity.SplashActivity;
import com.app.live.activity.VideoListActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.torrovex.push.fcmpush.service.FcmPushService;

import app.net.request.UserAccountManager;
import app.toast.BackgroundExecutor;
import app.room.bottombutton.RoomPageForTest;
import app.room.callback.keep.KeepStore;
import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job J2: opening the app from a notification: a push as FCM hands it to the app, tapped (before the usage agreement is accepted and after). */
@RunWith(RobolectricTestRunner.class)
public class NotificationCommonActTest {

    /** The user's tap on a push: FCM hands the service the data message, the app posts it, the user taps it. */
    private static Intent tap(String action, String scheme) throws Exception {
        Robolectric.buildService(FcmPushService.class).create().get().onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("msg", new JSONObject().put("pushid", "p" + action).put("action", action).put("source", "3").put("channel", "0")
                        .put("title", "Nia").put("content", "Night talk").put("scheme", scheme).toString()).build());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StandInApp.waitFor(() -> {
            shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();
            return !shadowOf(nm).getAllNotifications().isEmpty();
        });
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstTapAsksForTheAgreementAndATapWithoutTargetPageOpensTheSplash() throws Exception {
        Intent tap = tap("0", null);
        ActivityController<NotificationCommonAct> controller =
                Robolectric.buildActivity(NotificationCommonAct.class, tap).setup();
        NotificationCommonAct act = controller.get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement != null && agreement.isShowing());
        assertEquals("UsageAgreeDialog", agreement.getClass().getSimpleName());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());

        controller.newIntent(new Intent(tap));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    private static Intent opened(Intent tap) {
        NotificationCommonAct act = Robolectric.buildActivity(NotificationCommonAct.class, tap).setup().get();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void eachTypeOpensItsPageARoomPushJoinsTheRoomAndSignedOutGoesThroughLogin() throws Exception {
        Accounts.Account host = RoomPageForTest.host("Nia");
        String roomId = RoomPageForTest.openRoom(host, "Night talk", true);
        Accounts.Account me = StandInApp.signIn("Nick");
        UserInfo sender = new UserInfo();
        sender.userId = host.uid;
        Intent letter = new Intent(RuntimeEnvironment.getApplication(), NotificationCommonAct.class)
                .putExtra("noti_key_type", 2).putExtra("letter_key_userinfo", sender);

        Intent chat = opened(new Intent(letter));
        assertEquals(LetterChatAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(host.uid, ((UserInfo) chat.getParcelableExtra("msg_user_info")).userId);
        // a system letter opens the Messages tab
        Intent messages = opened(new Intent(letter).putExtra("letter_key_user_msg_cloud_value", 1));
        assertEquals(VideoListActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(5, messages.getIntExtra("open_param", -1));

        // a room push opens the room, which joins it on the stand-in
        Intent room = opened(tap("2", "joymenujoom://openroom?roomid=" + roomId));
        assertEquals(LiveAudioPlayerActivity.class.getName(), room.getComponent().getClassName());
        KeepStore.InstanceHolder.INSTANCE.pair = null;
        ActivityController<LiveAudioPlayerActivity> pageController =
                Robolectric.buildActivity(LiveAudioPlayerActivity.class, room).setup();
        LiveAudioPlayerActivity page = pageController.get();
        try {
            StandInApp.waitFor(() -> ((BaseRoomCoreDataManager) page.playerFragment.coreDataManager).joinedRoom);
            assertTrue(StandInApp.server().area(RoomRoutes.class).find(roomId).online.contains(me.uid));
        } finally {
            pageController.pause().stop().destroy();
            RoomPageForTest.leave(roomId, host.uid);
        }

        // signed out, the letter waits behind the login
        UserAccountManager.instance.saveAccount(UserAccountManager.instance.guestAccount.clone());
        Intent login = opened(new Intent(letter)).getParcelableExtra("login_intent");
        assertEquals(LetterChatAct.class.getName(), login.getStringExtra("LOGIN_PARAM_GOTO_CLAZZ"));
    }
}
