package app.beam.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;
import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.lanvitor.rtc.LVRTCEngine;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.audio.room.beam.BeamViewHost;
import app.audio.room.live.RoomStartUpManager;
import app.beam.invite.callback.BeamInviteListener;
import app.common.helper.AppUtils;
import app.dialog.activity.ActivityWatcher;
import app.dialog.core.DialogManager;
import app.module.base.BaseModule;
import app.net.request.AccountManager2;
import app.room.callback.keep.KeepStore;
import app.net.request.SessionManager;
import app.room.chat.listener.ChatFraAccessor;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.view.RoomView;

/**
 * The voice room page's objects for a room module under test: the real room page (opened by id as the app does), its
 * room data entered with the server's room info, and the chat screen's accessor answering from them as the chat
 * fragment does (the full chat screen is being made to run by another helper). HTTP is recorded, never sent.
 */
public final class InRoomModuleHost {

    public final List<HttpMsg> sent = new ArrayList<>();
    public LiveAudioPlayerActivity activity;
    public LiveAudioPlayerFragment page;
    public RoomUserInfo roomUserInfo;
    public BeamViewHost seats;
    public ChatFraAccessor accessor;
    public View chatView;
    public String publisherUid;

    /** Signs in userId and enters the room the server describes in roomDetailData (the "data" of room/detail). */
    public static InRoomModuleHost enter(String userId, String roomDetailData) throws Exception {
        InRoomModuleHost host = new InRoomModuleHost();
        // The dialog watcher and the kept room are process-wide; each test starts a new app in the same JVM.
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(RuntimeEnvironment.getApplication());
        KeepStore.InstanceHolder.INSTANCE.pair = null;
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                host.sent.add(msg);
                return 0;
            }
        };
        AccountInfo account = new AccountInfo();
        account.uid = userId;
        account.nickname = "Me";
        account.loginType = new ILoginRunner.LOGIN_TYPE(1);
        AccountManager2.instance.saveAccount(account);

        host.roomUserInfo = AppUtils.parseRoomUserInfo(new JSONObject(roomDetailData));
        Application app = RuntimeEnvironment.getApplication();
        RoomStartUpManager.startRoomById(app, host.roomUserInfo.roomInfo.roomId, RoomFromType.HomePage);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The host publishes in the room from another device (the RTC stand-in keeps the room's publishers); in the
        // signed-in user's own room a speaker does.
        String hostUid = host.roomUserInfo.accountInfo.uid;
        host.publisherUid = hostUid.equals(userId) ? "speaker1" : hostUid;
        LVRTCEngine rtc = LVRTCEngine.getInstance(app);
        rtc.loginRoom(host.roomUserInfo.roomInfo.roomId, host.publisherUid, true, true, null);
        rtc.startPublishing();
        ShadowLooper.idleMainLooper();
        host.activity = Robolectric.buildActivity(LiveAudioPlayerActivity.class, intent).setup().get();
        host.page = host.activity.playerFragment;
        RoomInfo.RoomType type = RoomInfo.RoomType.getRoomType(host.roomUserInfo.roomInfo.vTypes);
        host.page.coreDataManager.enterRoom(host.roomUserInfo, type, RoomFromType.HomePage, false);
        host.seats = host.page.coreDataManager.getRoomStateManager();

        RoomView room = (RoomView) Proxy.newProxyInstance(RoomView.class.getClassLoader(), new Class<?>[] {RoomView.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getActivity":
                        case "getContext": return host.activity;
                        case "getBaseFragment": return host.page;
                        case "getRoomModel": return host.seats;
                        case "getChildFragmentManager": return host.page.getChildFragmentManager();
                        case "getFragmentManager": return host.activity.getSupportFragmentManager();
                        case "getMicManager": return host.page.getPermissionManager();
                        case "getUserInfoManager":
                        case "getRoomUserInfoManager": return host.page.coreDataManager.getUserInfoManager();
                        case "getRoomType": return type;
                        case "getRoomId": return host.roomUserInfo.roomInfo.roomId;
                        case "getCurrentUser": return host.roomUserInfo;
                        case "addUiListener": host.seats.addBeamListener((BeamInviteListener) args[0]); return null;
                        case "addRoomEventCallback": host.page.getMessageManager().onKickHandled((RoomMessageCallback) args[0]); return null;
                        // The other listener hooks are not needed by the seat and audience jobs.
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
        host.accessor = new ChatFraAccessor(room);
        ViewGroup container = host.page.getView().findViewById(R.id.input_view_container_layout);
        host.chatView = LayoutInflater.from(host.activity).inflate(R.layout.fra_room_ordinary, container, false);
        container.addView(host.chatView);
        return host;
    }

    /** Takes a room module up to its view, as the chat screen's module manager does. */
    public <T extends BaseModule> T install(T module) {
        module.onAttach2(accessor);
        module.onCreate2();
        module.createView(chatView);
        module.onViewCreated2(chatView);
        ShadowLooper.idleMainLooper();
        return module;
    }

    /** The last request of the given type that went out. */
    public <T extends HttpMsg> T last(Class<T> type) {
        T found = null;
        for (HttpMsg msg : sent) {
            if (type.isInstance(msg)) {
                found = type.cast(msg);
            }
        }
        return found;
    }

    /** Answers a request with the server's body, as the transport does. */
    public static void answer(SessionManager.SessionHttpMsg request, String body) {
        request.setResultObject(body);
        int code = request.onRawResultContent(body);
        request.mCb.onResult(code, request.mResultObj);
        ShadowLooper.idleMainLooper();
    }

    public void close() {
        HttpManager.instance = null;
        // the publisher leaves the room
        LVRTCEngine rtc = LVRTCEngine.getInstance(RuntimeEnvironment.getApplication());
        rtc.loginRoom(roomUserInfo.roomInfo.roomId, publisherUid, true, true, null);
        rtc.logoutRoom(null);
    }
}
