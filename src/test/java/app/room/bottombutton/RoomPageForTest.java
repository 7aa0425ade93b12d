package app.room.bottombutton;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.max.ordinary.ChatRoomOrdinaryFra;
import com.app.audio.room.page.RoomFromType;
import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.lanvitor.rtc.LVRTCEngine;

import app.audio.room.live.RoomStartUpManager;
import app.common.helper.AppUtils;
import app.dialog.activity.ActivityWatcher;
import app.dialog.core.DialogManager;
import app.net.request.AccountManager2;
import app.net.request.SessionManager;
import app.room.request2.QueryRoomRequest;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Opens the voice room page the way a room card does (RoomStartUpManager.startRoom with the room's info), signed in
 * as the given user while its host and a speaker publish, with every HTTP request recorded and answered here instead of over the
 * network: the room's detail and a normal join, the rest by the test's answer.
 */
public final class RoomPageForTest {

    public interface Answer {
        void answer(HttpMsg msg);
    }

    // requests go out from the main thread and from the room's background join
    public final List<HttpMsg> sent = new CopyOnWriteArrayList<>();
    public LiveAudioPlayerActivity activity;
    public ChatRoomOrdinaryFra chat;
    public BaseRoomCoreDataManager core;

    /** The room r7, owned by h1, as the room detail reply carries it. */
    public static final String ROOM = "{\"room_info\":{\"room_id\":\"r7\",\"v_types\":0,\"title\":\"Evening talk\"},"
            + "\"user\":{\"uid\":\"h1\",\"nickname\":\"Host\"}}";

    static final String[] PUBLISHERS = {"h1", "s2"};

    /** Hands a JSON reply to the request as the transport does: parsed by the request, then its callback. */
    public static void reply(HttpMsg msg, String json) {
        SessionManager.SessionHttpMsg request = (SessionManager.SessionHttpMsg) msg;
        int code = request.onRawResultContent(json);
        request.getCallBack().onResult(code, request.getResultObj());
    }

    public static RoomPageForTest open(String myUid, long myGolds, final Answer answer) throws JSONException {
        final RoomPageForTest page = new RoomPageForTest();
        // The server tells the asking user its role in the room, in the room card and its detail: h1 is r7's owner.
        final String room = myUid.equals("h1") ? ROOM.replace("\"v_types\":0", "\"v_types\":0,\"role_in_room\":" + RoomUserRole.Owner.getRole()) : ROOM;
        AccountInfo me = new AccountInfo();
        me.uid = myUid;
        me.golds = myGolds;
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                page.sent.add(msg);
                if (msg instanceof QueryRoomRequest) {
                    reply(msg, "{\"status\":200,\"data\":" + room + "}");
                } else if (msg instanceof RoomJoinRequest) {
                    reply(msg, "{\"status\":200,\"data\":{\"code\":0}}");
                } else if (answer != null) {
                    answer.answer(msg);
                }
                return 0;
            }
        };
        Application application = RuntimeEnvironment.getApplication();
        // The dialog watcher is set up once per process; each test starts a new app in the same JVM.
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(application);
        RoomStartUpManager.startRoom(application, AppUtils.parseRoomUserInfo(new JSONObject(room)), RoomFromType.HomePage, false);
        Intent intent = shadowOf(application).getNextStartedActivity();
        // The host h1 and a speaker s2 publish in r7 (from other devices: the RTC stand-in keeps the room's publishers).
        LVRTCEngine rtc = LVRTCEngine.getInstance(application);
        for (String publisher : PUBLISHERS) {
            rtc.loginRoom("r7", publisher, true, true, null);
            rtc.startPublishing();
        }
        page.activity = Robolectric.buildActivity(LiveAudioPlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The join is answered on RxJava's io thread and handed back to the main thread.
        BaseRoomCoreDataManager roomData = (BaseRoomCoreDataManager) page.activity.playerFragment.coreDataManager;
        for (int i = 0; i < 100 && !roomData.joinedRoom; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        page.core = roomData;
        page.chat = (ChatRoomOrdinaryFra) page.activity.playerFragment.chatSdk;
        return page;
    }

    /** Drops what open() set for the whole process: the HTTP answers, and the publishers leave r7. */
    public static void close() {
        HttpManager.instance = null;
        LVRTCEngine rtc = LVRTCEngine.getInstance(RuntimeEnvironment.getApplication());
        for (String publisher : PUBLISHERS) {
            rtc.loginRoom("r7", publisher, true, true, null);
            rtc.logoutRoom(null);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends HttpMsg> T lastSent(Class<T> type) {
        T found = null;
        for (HttpMsg msg : sent) {
            if (type.isInstance(msg)) {
                found = (T) msg;
            }
        }
        return found;
    }
}
