/*
 * Contract that a room screen implements so presenters and modules can reach its shared services,
 * register callbacks, and use the Android context and fragment managers. LivePresenterHelper casts
 * its BaseRoomView argument to this type before initializing a presenter.
 */
package app.room.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.common.follow.room.FollowRoomPresenter;
import com.app.audio.common.follow.user.FollowUserPresenter;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.user.fra.BaseFra;

import app.audio.room.beam.BeamViewHost;
import app.audio.room.guide.BaseRoomMsgHandler;
import app.audio.room.guide.giftsend.AbstractGiftSendGuide;
import app.audio.room.music.beam.MusicProvider;
import app.audio.room.userrole.ui.AbstractRoomUserRoleListener;
import app.audio.room.vote.bridge.VoteHistoryPresenterBase;
import app.audio.room.vote.bridge.VoteListPresenterBase;
import app.audio.room.vote.bridge.RoomMsgDispatcher;
import d.a.s.o.vote.presenter.VoteView;
import app.beam.invite.callback.BeamInviteListener;
import app.beam.seat.handler.BaseSeatClickHandler;
import app.chat.input.presenter.MessageInputBase;
import app.core.holder.RoomComponent;
import app.gartevia.GarteViaBase;
import app.gift.panel.BaseGiftPanelListener;
import app.module.base.BaseModule;
import app.permission.PermissionManager;
import app.room.bottombutton.BottomButtonPresenterBase;
import app.room.bottombutton.luckeyspin.LuckeySpinBaseDialog;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.dialog.RoomEventCallback;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomSharePresenter;
import app.room.emotion.BaseEmotionPresenter;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.message.RoomMessageListener;
import app.room.presenter.ambient.AmbientSoundView;
import room.message.flow.MessageListener;
import room.message.flow.MessageManager;
import audio.room.AudioRoomCallbacks;
import chat.message.sender.MessageSender;
import live.vcall.player.VcallAudiencePlayer;

/**
 * 房间视图
 */
public interface RoomView extends BaseRoomView {
    BaseRoomMsgHandler getRoomAudioManager();
    AudioRoomCallbacks getConfigManager();
    <T extends BaseModule> T getModule(ModuleType type);
    /**
     * Returns RoomUserInfo, the same type that RoomBaseFragment.onUserInfoChanged receives as its
     * last and current values.
     */
    RoomUserInfo getCurrentUser();
    boolean isRoomOwner();

    void addRoomStateListener(RoomLifecycleListener listener);
    void addUiListener(BeamInviteListener listener);
    void addUserListener(RoomMessageListener listener);
    void addRoomDataListener(MessageListener listener);
    void addRoomEventCallback(RoomMessageCallback listener);
    /**
     * RoomBaseFragment implements both RoomEventCallback and RoomEventListener, so it fits both
     * addMicCallback and addRoomEventListener.
     */
    void addMicCallback(RoomEventCallback listener);
    void addRoomEventListener(RoomEventListener listener);
    /**
     * Hands the room the seat click handler the beam presenter built for its seat grid.
     */
    void addBeamControl(BaseSeatClickHandler seatClickHandler);
    PermissionManager getMicManager();
    /**
     * The same RoomInfo.RoomType that RoomBaseFragment.onRoomTypeChanged reports as its old and
     * new values.
     */
    RoomInfo.RoomType getRoomType();
    BottomButtonPresenterBase getSeatStatusManager();
    MessageManager getUserStateProvider();
    VoteView getPanelController();
    VcallAudiencePlayer getStatistics();
    /**
     * Each getter's declared return type, not its name, shows what it returns; this one, for
     * instance, is typed as VoteListPresenterBase.
     */
    VoteListPresenterBase getGiftSender();
    VoteHistoryPresenterBase getGiftCache();
    AmbientSoundView getRoomAdapter();
    BaseFra getBaseFragment();
    AbstractGiftSendGuide getMicSeatView();
    BaseEmotionPresenter getRoomController();
    BaseGiftPanelListener getRoomConfig();
    RoomFromType getRoomSource();
    AbstractRoomUserRoleListener getRoomInteractor();
    MusicProvider getMessageManager();
    /**
     * Shares the IRoomUserInfoManager return type with getUserInfoManager; whether both return one
     * instance is up to the implementing class.
     */
    IRoomUserInfoManager getRoomUserInfoManager();
    RoomMsgDispatcher getGiftProvider();


    boolean isActivityAlive();
    BeamViewHost getRoomModel();
    RoomUserRole getUserRole();
    GarteViaBase getRoomTaskManager();
    String getRoomId();
    String getRoomName();
    MessageSender getRoomMode();
    LuckeySpinBaseDialog getSeatPresenter();
    RoomSharePresenter getRoomMenu();
    MessageInputBase getSeatController();
    /**
     * getContext, getActivity and the three FragmentManager getters match the signatures of
     * androidx Fragment's public methods, so a Fragment subclass that implements this interface
     * satisfies them with what it inherits.
     */
    Context getContext();
    FragmentActivity getActivity();
    FollowRoomPresenter getFollowRoomPresenter();
    FollowUserPresenter getFollowUserPresenter();
    IRoomUserInfoManager getUserInfoManager();
    /**
     * Both arguments must be non-null; each value the observer receives pairs a RoomUserInfo with
     * a RoomJoinRequest.JoinResult.
     */
    void observeRoomUser(@NonNull LifecycleOwner owner, @NonNull Observer<Pair<RoomUserInfo, RoomJoinRequest.JoinResult>> observer);
    RoomComponent getNetworkClient();
    FragmentManager getParentFragmentManager();
    FragmentManager getFragmentManager();
    FragmentManager getChildFragmentManager();
}
