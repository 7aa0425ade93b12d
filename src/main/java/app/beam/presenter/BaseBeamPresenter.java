/*
 * Receives room events, lifecycle callbacks and mic-seat state changes, and forwards each one to a
 * static helper, passing this fragment as the first argument. Block and kick-out messages go to
 * RoomMessageHandler. Release, activity results and configuration changes go to
 * RoomLifecycleHelper. Mic-seat state changes (talking, apply status, self mute, take-mic start
 * and stop, seat user list, room mute, apply badge, list-request finish) go to BeamInviteStateKt.
 * The class keeps no state of its own, so a subclass changes this behaviour either by overriding a
 * method or through what the helpers do with the fragment.
 */
package app.beam.presenter;

import android.content.Intent;
import android.content.res.Configuration;

import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

import audio.room.AudioRoomCallbacks;
import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.message.dispatch.RoomMessageHandler;
import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import app.room.view.RoomBaseFragment;

import java.util.List;

/**
 * 房间收发麦
 */
public abstract class BaseBeamPresenter extends RoomBaseFragment
        implements RoomLifecycleListener,
        RoomMessageCallback, BeamInviteListener,
        AudioRoomCallbacks {

    @Override
    public void onUserBlocked(UserBlockMessage blockMessage) {
        // Block and kick-out messages both go through RoomMessageHandler with this fragment, so
        // the handler can act on the fragment that received the message.
        RoomMessageHandler.handleBlock(this, blockMessage);
    }

    @Override
    public void onRelease() {
        RoomLifecycleHelper.dispatchCreate(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the request and result codes and the intent through unchanged; this class does
        // not check or filter any of them.
        RoomLifecycleHelper.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBeamAllTalking(boolean allTalking) {
        BeamInviteStateKt.notifyAllTalking(this, allTalking);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus applyStatus, ApplyRejectReason applyRejectReason) {
        BeamInviteStateKt.notifyApplyStatusChange(this, applyStatus, applyRejectReason);
    }

    @Override
    public void onBeamSelfMuteChange(boolean isMute) {
        BeamInviteStateKt.notifySelfMuteChange(this, isMute);
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType takeMicType) {
        BeamInviteStateKt.notifySelfTakeMicStart(this, takeMicType);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason beamStopReason, TakeMicType takeMicType) {
        BeamInviteStateKt.notifySelfTakeMicStop(this, beamStopReason, takeMicType);
    }

    @Override
    public void onBeamTakeMicUserListChange(List groupAudioUsers) {
        // The list is a raw List and is handed on unchecked, so the helper decides what element
        // type it expects.
        BeamInviteStateKt.notifyTakeMicUserListChange(this, groupAudioUsers);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new configuration is forwarded as given; nothing here is rebuilt on a rotation or
        // locale change.
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRoomMute(boolean isMute) {
       BeamInviteStateKt.notifyRoomMute(this, isMute);
    }

    @Override
    public void onShowApplyHostHot(boolean show) {
        BeamInviteStateKt.notifyShowApplyHostHot(this, show);
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean isFinish) {
        BeamInviteStateKt.notifyTakeMicUserListRequestFinish(this, isFinish);
    }

    @Override
    public void onRoomKickOut(RoomKickOutMessage kickOutMessage) {
        RoomMessageHandler.handleKickOut(this, kickOutMessage);
    }
}
