package app.audio.room.event;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;

import java.util.ArrayList;
import java.util.List;

import app.audio.data.RoomEnvelope;
import app.room.dialog.RoomUpdateEvent;

/**
 * Keeps the room event listeners of one room and passes each room event (heart info included) on
 * to all of them, in the order they were added. Each dispatch walks a copy, so a listener may
 * remove itself while it is called.
 */
public class HeartInfoListener implements RoomEventListener {
    public final List<RoomEventListener> listeners = new ArrayList<>();
    /** Last join result, for pages that observe it. */
    public final MutableLiveData<Pair<RoomUserInfo, RoomJoinRequest.JoinResult>> joinRoomData = new MutableLiveData<>();
    /** The room user info of the last successful join. */
    public RoomUserInfo userInfo;
    /** Set by start() once the room's managers are registered. */
    public boolean started;

    public void addListener(RoomEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RoomEventListener listener) {
        listeners.remove(listener);
    }

    public void observeJoinResult(@NonNull LifecycleOwner owner, @NonNull Observer<Pair<RoomUserInfo, RoomJoinRequest.JoinResult>> observer) {
        joinRoomData.observe(owner, observer);
    }

    public void start() {
        started = true;
    }

    public void addUser(RoomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** A heart info envelope (pushed or answered) reaches the listeners as a received event. */
    public void onHeartInfo(RoomEnvelope envelope) {
        onEventReceived(envelope);
    }

    public void notifyBeforeLeave(RoomLeaveType type) {
        onLeaveRequested(type);
    }

    public void notifyAfterLeave(RoomLeaveType type) {
        onRoomLeft(type);
    }

    public List<RoomEventListener> copy() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void showPage(IRoomPage page, RoomUIType roomUIType) {
        for (RoomEventListener listener : copy()) {
            listener.showPage(page, roomUIType);
        }
    }

    @Override
    public void onRoomTypeUpdated(RoomInfo.RoomType oldType, RoomInfo.RoomType newType, RoomUpdateEvent event) {
        for (RoomEventListener listener : copy()) {
            listener.onRoomTypeUpdated(oldType, newType, event);
        }
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
        for (RoomEventListener listener : copy()) {
            listener.onRoomTypeChanged(oldType, newType);
        }
    }

    @Override
    public void onEnterUiType(RoomUIType type) {
        for (RoomEventListener listener : copy()) {
            listener.onEnterUiType(type);
        }
    }

    @Override
    public void onExitUiType(RoomUIType type) {
        for (RoomEventListener listener : copy()) {
            listener.onExitUiType(type);
        }
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo userInfo) {
        for (RoomEventListener listener : copy()) {
            listener.onUserInfoChanged(userInfo);
        }
    }

    @Override
    public void onRoomClosed() {
        for (RoomEventListener listener : copy()) {
            listener.onRoomClosed();
        }
    }

    @Override
    public void onRoomLeft(RoomLeaveType type) {
        for (RoomEventListener listener : copy()) {
            listener.onRoomLeft(type);
        }
    }

    @Override
    public void onLeaveRequested(RoomLeaveType type) {
        for (RoomEventListener listener : copy()) {
            listener.onLeaveRequested(type);
        }
    }

    @Override
    public void onJoinRequest(RoomUserInfo userInfo, RoomJoinRequest.JoinResult result, Consumer<RoomJoinRequest.ResponseCode> callback) {
        for (RoomEventListener listener : copy()) {
            listener.onJoinRequest(userInfo, result, callback);
        }
    }

    @Override
    public void onJoinRoom(RoomUserInfo userInfo, RoomJoinRequest.JoinResult result) {
        for (RoomEventListener listener : copy()) {
            listener.onJoinRoom(userInfo, result);
        }
    }

    @Override
    public void onEventReceived(RoomEnvelope envelope) {
        for (RoomEventListener listener : copy()) {
            listener.onEventReceived(envelope);
        }
    }
}
