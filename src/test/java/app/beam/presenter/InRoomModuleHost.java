package app.beam.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerActivity;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.livesdk.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

import app.audio.room.beam.BeamViewHost;
import app.beam.invite.callback.BeamInviteListener;
import app.module.base.BaseModule;
import app.room.chat.listener.ChatFraAccessor;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.view.RoomView;
import app.room.bottombutton.RoomPageForTest;
import com.app.letter.view.chat.LetterChatActTest;
import com.app.audio.im.IMStateMachine;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import server.Accounts;
import server.StandInApp;

/**
 * The voice room page's objects for a room module under test: a room its host opened on the server stand-in, entered
 * by the signed-in user (IM connected, as after the app's start) through the app's own path (RoomPageForTest.enterById), and the chat screen's accessor
 * answering from them as the chat fragment does (the full chat screen is being made to run by another helper).
 */
public final class InRoomModuleHost {

    public LiveAudioPlayerActivity activity;
    public LiveAudioPlayerFragment page;
    public RoomUserInfo roomUserInfo;
    public BeamViewHost seats;
    public ChatFraAccessor accessor;
    public View chatView;
    public String publisherUid;
    public Accounts.Account host;
    public Accounts.Account me;

    /**
     * A room opened on the stand-in with the title (and mic_mode, if given) of roomDetailData (the "data" of
     * room/detail) by its host; userId
     * equal to the host's uid there signs in the host itself (a speaker publishes), any other a new user.
     */
    public static InRoomModuleHost enter(String userId, String roomDetailData) throws Exception {
        InRoomModuleHost host = new InRoomModuleHost();
        JSONObject detail = new JSONObject(roomDetailData);
        JSONObject owner = detail.getJSONObject("user");
        boolean isOwner = owner.optString("uid").equals(userId);
        host.host = isOwner ? LetterChatActTest.signInConnected(owner.optString("nickname")) : RoomPageForTest.host(owner.optString("nickname"));
        String roomId = RoomPageForTest.openRoom(host.host, detail.getJSONObject("room_info").optString("title"), !isOwner);
        if (detail.getJSONObject("room_info").has("mic_mode")) {
            StandInApp.call("/nujoom-room/v1/room/update", host.host.token, "room_id", roomId, "mic_mode",
                    detail.getJSONObject("room_info").optString("mic_mode"));
        }
        host.publisherUid = host.host.uid;
        if (isOwner) {
            host.me = host.host;
            Accounts.Account speaker = RoomPageForTest.host("Speaker");
            RoomPageForTest.openRoomPublisher(roomId, speaker);
            host.publisherUid = speaker.uid;
        } else {
            host.me = LetterChatActTest.signInConnected("Me");
        }
        host.activity = RoomPageForTest.enterById(roomId);
        host.page = host.activity.playerFragment;
        BaseRoomCoreDataManager core = (BaseRoomCoreDataManager) host.page.coreDataManager;
        StandInApp.waitFor(() -> core.joinedRoom);
        host.roomUserInfo = core.getCurrentUser();
        RoomInfo.RoomType type = RoomInfo.RoomType.getRoomType(host.roomUserInfo.roomInfo.vTypes);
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

    /**
     * The page's room IM ends (a page of an earlier test would otherwise take the next room's notices: the
     * event bus outlives the app) and the publisher leaves the room's RTC stand-in.
     */
    public void close() {
        IMStateMachine im = ((BaseRoomCoreDataManager) page.coreDataManager).imStateMachine;
        if (im != null) {
            im.release();
        }
        RoomPageForTest.leave(roomUserInfo.roomInfo.roomId, publisherUid);
    }
}
