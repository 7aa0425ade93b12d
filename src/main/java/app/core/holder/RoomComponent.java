/*
 * Declares what a room screen offers its collaborators on top of BaseRoomView. It hands out room
 * helpers for messages, music, beam display, votes, permissions, following, scenes and lifecycle
 * listeners. It also has calls that mark the room ready, close the chat panel, and look up a
 * user's status or flag asynchronously.
 */
package app.core.holder;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.page.RoomFromType;

import app.room.presenter.ambient.AmbientSoundView;
import app.audio.room.beam.BeamViewHost;
import app.room.lifecycle.RoomLifecycleListeners;
import app.room.message.dispatch.RoomMessageDispatcher;
import app.audio.room.event.HeartInfoListener;
import app.room.message.dispatch.RoomMessageListener;
import app.room.message.RoomMessageRegistry;
import chat.message.sender.MessageSender;
import app.audio.room.music.beam.MusicProvider;
import app.permission.PermissionManager;
import app.room.dialog.SceneHolder;
import app.room.dialog.FollowController;
import d.a.s.o.vote.presenter.VoteView;
import app.room.view.BaseRoomView;
import live.vcall.player.VcallAudiencePlayer;

public interface RoomComponent extends BaseRoomView {
    AmbientSoundView getAmbientSoundView();

    IRoomUserInfoManager getRoomUserInfoManager();

    MessageSender getMessageSender();

    MusicProvider getMusicProvider();

    BeamViewHost getBeamViewHost();

    HeartInfoListener getHeartInfoListener();

    RoomMessageRegistry getRoomMessageRegistry();

    VcallAudiencePlayer getVcallAudiencePlayer();

    void setRoomReady(boolean ready);

    /**
     * Answers through the callback rather than a return value; the pair carries a boolean and an
     * integer whose meaning the implementation defines.
     */
    void requestUserStatus(String uid, String roomId, Consumer<Pair<Boolean, Integer>> callback);

    /**
     * Same lookup style as requestUserStatus, but the callback receives a single boolean.
     */
    void requestUserFlag(String uid, String roomId, Consumer<Boolean> callback);

    RoomMessageListener getRoomMessageListener();

    /**
     * Returns a RoomMessageDispatcher despite the method name; the flow-based MessageManager comes
     * from getMessageFlowProxy instead.
     */
    RoomMessageDispatcher getMessageManager();

    room.message.flow.MessageManager getMessageFlowProxy();

    /**
     * Closes the chat panel and asks whether to leave the room.
     */
    void closeChatAndLeave(boolean force);

    PermissionManager getPermissionManager();

    RoomFromType getRoomFromType();

    SceneHolder getSceneHolder();

    FollowController getFollowController();

    RoomLifecycleListeners getLifecycleListeners();

    VoteView getVoteView();


}
