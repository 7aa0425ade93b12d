package app.room.bottombutton;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.page.RoomFromType;
import com.app.letter.view.chat.LetterChatActTest;
import com.app.user.account.AccountInfo;
import com.lanvitor.rtc.LVRTCEngine;

import app.audio.room.live.RoomStartUpManager;
import app.net.request.UserAccountManager;
import app.room.callback.keep.KeepStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Accounts;
import server.ImRelay;
import server.StandInApp;

/**
 * Enters a voice room on the server stand-in as the app does: the room's host (a stand-in account) created it and
 * opened it from another device (its own calls to the stand-in, its stream in the RTC stand-in); the signed-in user
 * enters it by id (RoomStartUpManager.startRoomById → LiveAudioPlayerActivity → room detail → join).
 */
public final class RoomPageForTest {

    public LiveAudioPlayerActivity activity;
    public ChatRoomOrdinaryFra chat;
    public BaseRoomCoreDataManager core;
    public String roomId;
    public Accounts.Account host;
    public Accounts.Account me;

    private static String openRoomId;
    private static Accounts.Account openHost;
    private static BaseRoomCoreDataManager openCore;

    /** A stand-in account with a nickname, as another device signed it up. */
    public static Accounts.Account host(String nickname) throws Exception {
        Accounts.Account account = StandInApp.server().accounts.create();
        account.info.put("nickname", nickname);
        return account;
    }

    /** The host creates a room on the stand-in and enters it; publishing, it speaks in the RTC stand-in. */
    public static String openRoom(Accounts.Account host, String title, boolean publishing) throws Exception {
        String roomId = StandInApp.call("/nujoom-room/v1/room/create", host.token, "v_types", "0", "title", title)
                .getJSONObject("data").getJSONObject("room_info").getString("room_id");
        if (publishing) {
            openRoomPublisher(roomId, host);
        } else {
            StandInApp.call("/nujoom-room/v1/room/join", host.token, "room_id", roomId);
        }
        return roomId;
    }

    /** The account joins the room from another device and speaks in the RTC stand-in. */
    public static void openRoomPublisher(String roomId, Accounts.Account speaker) throws Exception {
        StandInApp.call("/nujoom-room/v1/room/join", speaker.token, "room_id", roomId);
        LVRTCEngine rtc = LVRTCEngine.getInstance(RuntimeEnvironment.getApplication());
        rtc.loginRoom(roomId, speaker.uid, true, true, null);
        rtc.startPublishing();
    }

    /** Opens the room page by the room's id as the app does and returns it (the join answers later). */
    public static LiveAudioPlayerActivity enterById(String roomId) {
        Application app = RuntimeEnvironment.getApplication();
        // The kept room is process-wide; each test starts a new app in the same JVM.
        KeepStore.InstanceHolder.INSTANCE.pair = null;
        RoomStartUpManager.startRoomById(app, roomId, RoomFromType.HomePage);
        Intent intent = shadowOf(app).getNextStartedActivity();
        LiveAudioPlayerActivity activity = Robolectric.buildActivity(LiveAudioPlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Enters the room as enterById does and waits until the page has joined it on the stand-in. */
    public static LiveAudioPlayerActivity enterJoined(String roomId) {
        LiveAudioPlayerActivity activity = enterById(roomId);
        StandInApp.waitFor(() -> ((BaseRoomCoreDataManager) activity.playerFragment.coreDataManager).joinedRoom);
        return activity;
    }

    /** The host's stream leaves the RTC stand-in (it keeps publishers for the whole process). */
    public static void leave(String roomId, String publisherUid) {
        if (roomId == null) {
            return;
        }
        LVRTCEngine rtc = LVRTCEngine.getInstance(RuntimeEnvironment.getApplication());
        rtc.loginRoom(roomId, publisherUid, true, true, null);
        rtc.logoutRoom(null);
    }

    /**
     * The user enters a room that its host opened on the stand-in; "h1" signs in the host itself (its room's owner,
     * with a speaker publishing), any other uid a new user with golds coins on the stand-in.
     */
    public static RoomPageForTest open(String myUid, long myGolds) throws Exception {
        return open(myUid, myGolds, 0);
    }

    /** As open(myUid, myGolds), in a room whose mic mode its host set first from its device (1: listeners apply for a seat). */
    public static RoomPageForTest open(String myUid, long myGolds, int micMode) throws Exception {
        RoomPageForTest page = new RoomPageForTest();
        boolean owner = myUid.equals("h1");
        page.host = owner ? StandInApp.signIn("Host") : host("Host");
        page.roomId = openRoom(page.host, "Evening talk", !owner);
        if (micMode != 0) {
            StandInApp.call("/nujoom-room/v1/room/update", page.host.token, "room_id", page.roomId, "mic_mode", "" + micMode);
        }
        openRoomId = page.roomId;
        openHost = page.host;
        if (owner) {
            page.me = page.host;
            openHost = host("Speaker");
            openRoomPublisher(page.roomId, openHost);
        } else {
            page.me = StandInApp.signIn("Me");
        }
        if (myGolds > 0) {
            StandInApp.server().accounts.addCoins(page.me, myGolds);
            AccountInfo account = UserAccountManager.instance.getCurrentAccount();
            account.golds = myGolds;
            UserAccountManager.instance.saveAccount(account);
        }
        page.activity = enterJoined(page.roomId);
        page.core = openCore = (BaseRoomCoreDataManager) page.activity.playerFragment.coreDataManager;
        page.chat = (ChatRoomOrdinaryFra) page.activity.playerFragment.chatSdk;
        return page;
    }

    /** The user's IM client connects after entering, as after sign-in; the page then joins the room's IM on the stand-in. */
    public RoomPageForTest connected() {
        LetterChatActTest.imConnected(me);
        StandInApp.waitFor(() -> StandInApp.server().area(ImRelay.class).members(roomId).contains(me.uid));
        return this;
    }

    /**
     * The page open() entered ends its room IM (the event bus outlives the page: the next test's page of the same room
     * id would share its notices) and the room's publisher leaves the RTC stand-in.
     */
    public static void close() {
        if (openCore != null && openCore.imStateMachine != null) {
            openCore.imStateMachine.release();
        }
        openCore = null;
        leave(openRoomId, openHost == null ? null : openHost.uid);
        openRoomId = null;
    }
}
