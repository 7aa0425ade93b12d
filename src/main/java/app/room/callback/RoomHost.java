/*
 * Defines what a room host offers to room code. It gives access to the session, the current user,
 * the page, the view model and a set of helper objects. It answers queries on role, UI type and
 * whether the user is in the room. It also carries actions that attach a page, enter, leave or
 * close a room, show toasts and confirm or picker dialogs, and add to a total time.
 */
package app.room.callback;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.im.IMStateMachine;
import com.app.audio.room.core.RoomViewModel;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomLeaveType;

import app.room.presenter.ambient.AmbientSoundView;
import app.room.beam.player.BeamPlayerBase;
import app.audio.room.beam.BeamViewHost;
import app.audio.room.music.beam.MusicProvider;
import app.room.message.RoomMessageRegistry;
import chat.message.sender.MessageSender;
import app.audio.room.event.HeartInfoListener;
import app.audio.room.event.RoomEventListener;
import room.message.flow.MessageManager;
import app.room.message.RoomMessageListener;
import d.a.s.o.vote.presenter.VoteView;

/**
 * Gathers room state, helpers and page actions behind one interface. Extending RoomEventListener
 * means every host also receives the core room callbacks.
 */
public interface RoomHost extends RoomEventListener {
    String getSessionId();
    RoomUserInfo getCurrentUser();
    /**
     * Each getter's return type, not its name, tells what it gives; getRoomDataManager, for
     * example, returns an AmbientSoundView.
     */
    AmbientSoundView getRoomDataManager();
    IRoomPage getRoomPage();
    RoomViewModel getRoomViewModel();
    IMStateMachine getImStateMachine();
    FragmentManager getFragmentManager();
    BeamPlayerBase getStreamManager();
    MusicProvider getRoomMsgManager();
    RoomMessageRegistry getRoomGiftPanel();
    VoteView getRoomAudienceManager();
    MessageSender getRoomGiftManager();
    /**
     * Returns the listener type from the dispatch package, which is a different type from the
     * imported app.room.message.RoomMessageListener.
     */
    app.room.message.dispatch.RoomMessageListener getSeatState();
    HeartInfoListener getRoomEventDispatcher();
    BeamViewHost getRoomStateManager();
    MessageManager getRoomSeatManager();
    RoomUserRole getUserRole();
    RoomUIType getRoomUIType();
    IRoomUserInfoManager getUserInfoManager();
    boolean isAnchor();
    boolean isInRoom();
    void onRoomClosed();
    /** Closes what a kept manager still holds of an earlier room before it enters again. */
    void onRoomClosed2();
    void attachToRoomForPage(IRoomPage page, RoomUIType roomUIType);
    void enterRoom(@NonNull RoomUserInfo userinfo, RoomInfo.RoomType roomType, RoomFromType roomFromType, boolean z);
    void leaveRoom(RoomLeaveType roomLeaveType);
    void showToast(@StringRes int id);
    void showToast(String text);
    void showConfirmDialog(String title, String text, Consumer<Boolean> consumer);
    /**
     * The consumer receives a Pair of a Boolean and an Integer, where the confirm dialog's
     * consumer receives only a Boolean.
     */
    void showPickerDialog(String title, String text, Consumer<Pair<Boolean, Integer>> consumer);
    void addTotalTime(long totalTime);
}
