package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatAct;
import com.app.live.activity.SplashActivity;
import com.app.live.activity.VideoListActivity;

import app.net.request.AccountManager2;
import app.room.bottombutton.RoomPageForTest;
import app.room.callback.keep.KeepStore;
import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job J2: opening the app from a push notification (before the usage agreement is accepted). */
@RunWith(RobolectricTestRunner.class)
public class NotificationCommonActTest {

    private static Intent tap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationCommonAct.class);
        intent.putExtra("noti_key_type", 1);
        intent.putExtra("gcm_key_to_page", 0);
        intent.putExtra("gcm_key_push_id", "p1");
        return intent;
    }

    @Test
    public void firstTapAsksForTheAgreementAndATapWithoutTargetPageOpensTheSplash() {
        ActivityController<NotificationCommonAct> controller =
                Robolectric.buildActivity(NotificationCommonAct.class, tap()).setup();
        NotificationCommonAct act = controller.get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement != null && agreement.isShowing());
        assertEquals("UsageAgreeDialog", agreement.getClass().getSimpleName());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());

        controller.newIntent(tap());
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
        Intent room = opened(tap().putExtra("gcm_key_to_page", 2)
                .putExtra("key_push_message_scheme", "joymenujoom://openroom?roomid=" + roomId));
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
        AccountManager2.instance.saveAccount(AccountManager2.instance.guestAccount.clone());
        Intent login = opened(new Intent(letter)).getParcelableExtra("login_intent");
        assertEquals(LetterChatAct.class.getName(), login.getStringExtra("LOGIN_PARAM_GOTO_CLAZZ"));
    }
}
