package com.app.audio.room.max.ordinary;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.core.RoomCoreDataManager;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.page.RoomFromType;
import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.livesdk.R;
import com.app.user.account.AccountInfo;

import app.dialog.activity.ActivityWatcher;
import app.dialog.core.DialogManager;
import app.net.request.AccountManager2;
import app.room.chat.listener.ChatFraAccessor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room's objects for an in-room module under test: the room page entering room r7 as its owner (the room page
 * is not attached: full room entry is another job), the room info answered, and the chat page it made attached and
 * created, bound to the room page as ChatFraBase.onViewCreated binds it, its modules at the view level on the room
 * layout. HTTP is recorded, never sent.
 */
public final class EnteredChatPage {

    public final List<HttpMsg> sent = new ArrayList<>();
    public FragmentActivity activity;
    public LiveAudioPlayerFragment page;
    public RoomCoreDataManager core;
    public ChatRoomOrdinaryFra chat;
    public ChatFraAccessor host;
    public View roomView;

    public static EnteredChatPage enterAsOwner() {
        EnteredChatPage room = new EnteredChatPage();
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                room.sent.add(msg);
                return 0;
            }
        };
        // The dialog watcher is set up once per process; each test starts a new app in the same JVM.
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(RuntimeEnvironment.getApplication());
        room.activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RoomUserInfo info = new RoomUserInfo();
        info.roomInfo = new RoomInfo();
        info.roomInfo.roomId = "r7";
        info.roomInfo.vTypes = RoomInfo.RoomType.Common.getType();
        info.roomInfo.roleInRoom = RoomUserRole.Owner.getRole();
        info.accountInfo = new AccountInfo();
        info.accountInfo.uid = AccountManager2.instance.getUserId();
        room.page = new LiveAudioPlayerFragment();
        room.page.roomUserInfo = info;
        room.page.fromType = RoomFromType.HomePage;
        room.page.selfId = info.accountInfo.uid;
        room.page.coreDataManager = new RoomCoreDataManager();
        room.page.enterRoom();
        room.core = (RoomCoreDataManager) room.page.coreDataManager;
        room.core.userInfoManager.updateUserInfo(info, RoomInfoUpdateReason.FirstRequest);

        ChatRoomOrdinaryFra chat = (ChatRoomOrdinaryFra) room.page.chatSdk;
        room.chat = chat;
        room.activity.getSupportFragmentManager().beginTransaction().add(chat, "chat")
                .setMaxLifecycle(chat, Lifecycle.State.CREATED).commitNow();
        room.host = (ChatFraAccessor) chat.roomCallback;
        chat.userInfoManagerProxy.bindDelegate(room.page.getRoomUserInfoManager());
        chat.beamDataProxy.setDelegate(room.page.getBeamViewHost());
        chat.musicPlayProxy.presenter = room.page.getMusicProvider();
        chat.musicPlayProxy.presenter.addStateListener(chat.musicPlayProxy.refreshListener);
        chat.ambientSoundProxy.delegate = room.page.getAmbientSoundView();
        chat.ambientSoundProxy.delegate.addListener(chat.ambientSoundProxy.listener);
        chat.announcementBoardProxy.delegate = room.page.getVoteView();
        chat.announcementBoardProxy.delegate.addListener(chat.announcementBoardProxy.listener);
        room.roomView = LayoutInflater.from(room.activity).inflate(R.layout.fra_room_ordinary, null);
        room.activity.setContentView(room.roomView);
        chat.moduleManager.rootView = room.roomView;
        chat.moduleManager.moveToLevel(2);
        return room;
    }

    /** The newest recorded request of the given type, or null. */
    public <T extends HttpMsg> T last(Class<T> type) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (type.isInstance(sent.get(i))) {
                return type.cast(sent.get(i));
            }
        }
        return null;
    }
}
