package app.audio.room.event;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;

import app.audio.callback.BeamSeatList;
import app.audio.data.RoomEnvelope;

/**
 * The room's event listeners. The room events it receives itself are handed on to each of them,
 * in the order they were added; the last join result is kept for observers.
 */
public class HeartInfoListener extends BeamSeatList<RoomEventListener> implements RoomEventListener {

    /**
     * The user and the result of the last room join.
     */
    public final MutableLiveData<Pair<RoomUserInfo, RoomJoinRequest.JoinResult>> joinRoomData = new MutableLiveData<>();

    public void observeJoinResult(@NonNull LifecycleOwner owner, @NonNull Observer<Pair<RoomUserInfo, RoomJoinRequest.JoinResult>> observer) {
        joinRoomData.observe(owner, observer);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onRoomTypeChanged(oldType, newType);
        }
    }

    @Override
    public void onLeaveRequested(RoomLeaveType type) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onLeaveRequested(type);
        }
    }

    @Override
    public void onEventReceived(RoomEnvelope envelope) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onEventReceived(envelope);
        }
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo userInfo) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onUserInfoChanged(userInfo);
        }
    }

    @Override
    public void onRoomClosed() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onRoomClosed();
        }
    }

    @Override
    public void onRoomLeft(RoomLeaveType type) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onRoomLeft(type);
        }
    }
}
